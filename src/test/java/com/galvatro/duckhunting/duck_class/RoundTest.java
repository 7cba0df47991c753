/*
 * Plays rounds through GameHarness, reading the private launcher, projectile and soundPool fields
 * of ApplicationView by reflection and its static score, lives and flags directly. Ducks are
 * placed by hand in the arrow's path so that a hit lands within a known number of frames after
 * shoot(). Sounds are checked through Robolectric's SoundPool shadow.
 */
package com.galvatro.duckhunting.duck_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

import org.junit.Test;

/**
 * A round of play: aiming, shooting, ducks, hits, game over, the HUD and pause; then the rules of
 * shots and hits.
 */
public class RoundTest extends GameHarness {
    /**
     * Colours of the lives markers: YELLOW for a life left, GREY for one spent.
     */
    static final int YELLOW = 0xFFFFD600, GREY = 0xFF9E9E9E;

    /** An idle duck of the given kind across the arrow's path some frames after shoot(). */
    Bird duckInThePath(int kind) {
        // Kind 6 is placed at y 400, any other kind at h minus 400; both sit at x 300.
        Bird duck = new Bird(300, kind == 6 ? 400 : h - 400, kind, 90, 0, false, 0);
        view.targets.add(duck);
        return duck;
    }

    /** Plays a round down to its last arrow and misses with it. */
    void loseTheRound() {
        play();
        // With one life left, the shot uses the last arrow, and the 80 frames let it miss and end
        // the round.
        ApplicationView.lives = 1;
        shoot();
        frames(80);
    }

    boolean played(int sound) throws Exception {
        SoundPool pool = field("soundPool");
        // Asks Robolectric's SoundPool shadow whether the given raw resource was played.
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    @Test
    public void dragAimsAndReleaseFiresAnArrowThatComesBack() throws Exception {
        Slingshot bow = field("launcher");
        Projectile arrow = field("projectile");
        // The first arrow drops off the bow one step a frame.
        float rest = arrow.getPosition().y;
        pressPlay();
        frames(2);
        assertEquals(rest + 0.5f, arrow.getPosition().y, 0.01);
        frames(60);
        touch(MotionEvent.ACTION_DOWN, w * 0.15f - 90, h * 0.8f + 75);
        float pull = bow.getOffset();
        // Pulling below and left of the bow gives an angle above 5π/3 radians and a positive pull.
        assertTrue(bow.getAngle() > 5 * Math.PI / 3 && pull > 0);
        touch(MotionEvent.ACTION_UP, w * 0.15f - 90, h * 0.8f + 75);
        // State 2 is an arrow in flight and state 1 an arrow back on the bow; the shot costs a
        // life at once.
        assertEquals(2, arrow.getState());
        assertEquals(2, ApplicationView.lives);
        assertTrue(played(R.raw.arrowsound));
        PointF start = new PointF(arrow.getPosition().x, arrow.getPosition().y);
        frames(1);
        PointF first = new PointF(arrow.getPosition().x, arrow.getPosition().y);
        // The first frame moves the arrow exactly the pull distance.
        assertEquals(pull, PointF.length(first.x - start.x, first.y - start.y), 0.01);
        frames(1);
        // Each later frame adds 0.5 to the downward step: a first step of dy gives a second of dy
        // + 0.5, so the path bends.
        assertEquals(first.y - start.y + 0.5f, arrow.getPosition().y - first.y, 0.01);
        frames(40);
        assertEquals(1, arrow.getState());
        // The missed arrow is back on the bow, and the life spent on it is not returned.
        assertEquals(2, ApplicationView.lives);
    }

    @Test
    public void wavesSpawnAndTheNewestIsSetFlyingEvery120Frames() {
        play();
        assertFalse(view.targets.isEmpty());
        // After 61 frames some bird must be active, and 20 more frames must move it.
        frames(61);
        Bird flying = null;
        for (Bird duck : view.targets)
            if (duck.active)
                flying = duck;
        assertTrue(flying != null);
        float x = flying.x, y = flying.y;
        frames(20);
        assertTrue(flying.x != x || flying.y != y);
    }

    @Test
    public void aHitScoresGivesTheLifeBackAndCountsForTheBestScore() throws Exception {
        play();
        Bird duck = duckInThePath(0);
        shoot();
        frames(10);
        // A hit adds one to the score, gives back the spent life, removes the duck and adds two
        // effects.
        assertEquals(1, ApplicationView.score);
        assertEquals(3, ApplicationView.lives);
        assertFalse(view.targets.contains(duck));
        assertEquals(2, ApplicationView.effects.size());
        assertTrue(played(R.raw.cropdie));
        // Back, then Play, ends the round: the score of 1 becomes the best and the score resets.
        activity.onBackPressed();
        play();
        assertEquals(1, AppActivity.highestScore);
        assertEquals(0, ApplicationView.score);
    }

    @Test
    public void hittingTheDarkBirdEndsTheRound() {
        play();
        duckInThePath(6);
        shoot();
        frames(10);
        assertTrue(ApplicationView.levelFailed);
        assertTrue(ApplicationView.roundOver);
    }

    @Test
    public void runningOutOfLivesShowsTheGameOverPanelWhoseHomeGoesToTheStartScreen() {
        loseTheRound();
        assertTrue(ApplicationView.levelFailed);
        // An offset of zero or less means the game-over panel has slid in; reaching it also asked
        // for a facebook interstitial.
        assertTrue(view.loseScreen.offset <= 0);
        assertTrue(activity.facebook.shows > 0);
        // This point is Home on the game-over panel; in the retry test, 752, 482 is Retry.
        tap(528, 482);
        assertTrue(ApplicationView.showStartScreen);
        assertFalse(ApplicationView.playing);
        assertFalse(ApplicationView.levelFailed);
    }

    @Test
    public void hudShowsTheLivesLeftTheScoreAndTheBest() {
        play();
        shoot();
        // Clears the ducks so nothing covers the HUD during the pixel checks.
        view.targets.clear();
        frames(1);
        // One shot leaves two lives: the markers at x 32 and 86 are yellow, the one at x 140 grey.
        assertEquals(YELLOW, pixel(32, 29));
        assertEquals(YELLOW, pixel(86, 29));
        assertEquals(GREY, pixel(140, 29));
        Bitmap before = screen.copy(Bitmap.Config.ARGB_8888, false);
        ApplicationView.score = 12;
        frames(1);
        // A new score changes the area at x 560 but not the one at x 950; a new best then changes
        // that one.
        assertFalse(sameArea(before, 560, 5, 5, 200, 40));
        assertTrue(sameArea(before, 950, 5, 5, 200, 40));
        AppActivity.highestScore = 30;
        frames(1);
        assertFalse(sameArea(before, 950, 5, 5, 200, 40));
    }

    @Test
    public void leavingTheAppPausesAndContinueResumes() {
        play();
        // Pausing the activity during play sets paused; 60 frames slide the pause menu in.
        controller.pause();
        frames(60);
        assertTrue(ApplicationView.paused);
        assertTrue(view.pauseMenu.offsetY <= 0);
        tap(640, 291);
        assertFalse(ApplicationView.paused);
        assertTrue(ApplicationView.touchEnabled);
        // Continue asks for a second interstitial, after the one from Play.
        assertEquals(2, activity.adMob.shows);
        controller.resume().pause();
        frames(60);
        // After a second pause, the lower button leads to the start screen.
        tap(640, 400);
        assertTrue(ApplicationView.showStartScreen);
        assertFalse(ApplicationView.playing);
    }

    @Test
    public void retryOnTheGameOverPanelStartsANewRound() {
        loseTheRound();
        tap(752, 482);
        assertFalse(ApplicationView.levelFailed);
        assertTrue(ApplicationView.playing);
        assertEquals(3, ApplicationView.lives);
    }

    @Test
    public void aHitWithTheLastArrowKeepsTheRoundGoing() {
        play();
        ApplicationView.lives = 1;
        duckInThePath(0);
        shoot();
        // The hit gives the life back, so lives stays 1 and the round does not fail.
        frames(60);
        assertFalse(ApplicationView.levelFailed);
        assertEquals(1, ApplicationView.lives);
    }

    @Test
    public void aDuckOverTheRestingArrowScoresNothing() {
        play();
        // At x 200, h minus 500 the duck overlaps the resting arrow; it is removed with no score
        // and no life lost.
        Bird duck = new Bird(200, h - 500, 0, 90, 0, false, 0);
        view.targets.add(duck);
        frames(1);
        assertFalse(view.targets.contains(duck));
        assertEquals(0, ApplicationView.score);
        assertEquals(3, ApplicationView.lives);
    }

    @Test
    public void withSoundOffNothingPlays() throws Exception {
        ApplicationView.soundEnabled = false;
        play();
        duckInThePath(0);
        shoot();
        frames(10);
        // The hit still scores; only the sounds are muted.
        assertEquals(1, ApplicationView.score);
        assertFalse(played(R.raw.arrowsound));
        assertFalse(played(R.raw.cropdie));
        assertFalse(played(R.raw.cropfly));
    }
}
