/*
 * Drives the menus through GameHarness: it taps at fixed screen points, then checks static flags,
 * pixel colours of drawn frames and the intents the activity starts. One test runs the view's own
 * render thread on the Bitmap surface; the others draw frames directly through onDraw. Each test
 * starts from the state that GameHarness.startGame resets.
 */
package com.galvatro.duckhunting.duck_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.galvatro.duckhunting.activity.AppActivity;
import com.galvatro.duckhunting.host.ShadowBitmapSurfaceView.BitmapSurfaceHolder;

import org.junit.Test;

/** The start screen, Play, Back and the screens reached from the start screen. */
public class MenuScreensTest extends GameHarness {
    /**
     * Colours the frames must hold: BLUE on the buttons, HOME_BACKGROUND behind the start screen.
     */
    static final int BLUE = 0xFF1976D2, HOME_BACKGROUND = 0xFFC8E6C9;

    /**
     * Taps where the start screen's Options button is expected; tap then draws 60 frames so the
     * panel has slid in.
     */
    void options() {
        tap(73, 408);
    }

    @Test
    public void startShowsTheStartScreenWhileTheSurfaceExists() throws Exception {
        BitmapSurfaceHolder surface = (BitmapSurfaceHolder) view.getHolder();
        surface.create();
        // Polls up to 100 times at 50 ms each, about 5 seconds, until the render thread has drawn
        // the start screen's background.
        for (int i = 0; i < 100 && surface.bitmap.getPixel(600, 100) != HOME_BACKGROUND; i++)
            Thread.sleep(50);
        assertTrue(view.gameThread.isAlive());
        // Destroying the surface must stop the thread, so the bitmap holds a stable last frame for
        // the checks below.
        surface.destroy();
        assertFalse(view.gameThread.isAlive());
        // The last frame: the background, Play, More apps, Options and Share.
        assertEquals(HOME_BACKGROUND, surface.bitmap.getPixel(600, 100));
        // The point at y 480 is read at x 640; the other three are read at x 73.
        for (int y : new int[] {480, 230, 374, 518})
            assertEquals(BLUE, surface.bitmap.getPixel(y == 480 ? 640 : 73, y));
        // In play the thread draws a frame every 20 ms at the most.
        play();
        // Counting starts after play(), so frames drawn by onDraw in play() itself are left out.
        int played = view.frameCount;
        long start = System.currentTimeMillis();
        surface.create();
        Thread.sleep(500);
        surface.destroy();
        // The limit is the elapsed milliseconds over 20, plus one: about 500 ms allows at most 26
        // frames.
        assertTrue(view.frameCount - played <= (System.currentTimeMillis() - start) / 20 + 1);
    }

    @Test
    public void playStartsAFreshRoundAndAsksForAnAd() {
        // Leftovers of an earlier round: Play must reset the score and lives, drop the old bird
        // and keep the old score of 5 as the best.
        ApplicationView.score = 5;
        ApplicationView.lives = 0;
        Bird old = new Bird(w / 2, h / 2, 0, 90, 0, false, h);
        view.targets.add(old);
        play();
        assertTrue(ApplicationView.playing);
        assertFalse(ApplicationView.showStartScreen);
        assertEquals(3, ApplicationView.lives);
        assertEquals(0, ApplicationView.score);
        assertEquals(5, AppActivity.highestScore);
        assertFalse(view.targets.contains(old));
        // Pressing Play asks for exactly one interstitial.
        assertEquals(1, activity.adMob.shows);
    }

    @Test
    public void backGoesToTheStartScreenThenToTheQuitPrompt() {
        play();
        activity.onBackPressed();
        frames(1);
        assertTrue(ApplicationView.showStartScreen);
        assertFalse(ApplicationView.playing);
        options();
        // With options open, Back only closes them and turns main menu touch back on; the quit
        // prompt comes only from a second Back on the bare start screen.
        activity.onBackPressed();
        assertFalse(ApplicationView.showOptions);
        assertTrue(MainMenuScreen.touchEnabled);
        assertFalse(ApplicationView.showQuitDialog);
        activity.onBackPressed();
        assertTrue(ApplicationView.showQuitDialog);
    }

    @Test
    public void optionsOpenHelpAndSettingsAndTheTitleCloses() {
        options();
        assertTrue(ApplicationView.showOptions);
        // An offset of zero or less means the options panel has finished sliding in, so taps land
        // on its buttons.
        assertTrue(view.optionsScreen.panelOffsetY <= 0);
        tap(640, 234);
        assertFalse(ApplicationView.showOptions);
        options();
        assertTrue(view.optionsScreen.panelOffsetY <= 0);
        tap(640, 327);
        assertTrue(OptionsScreen.showingHelp);
        // The help text stands in lines, split on 9: the third line has text, the panel below none.
        assertFalse(sameArea(screen, 400, 335, 420, 480, 20));
        activity.onBackPressed();
        assertFalse(OptionsScreen.showingHelp);
        options();
        tap(640, 422);
        assertTrue(ApplicationView.showSettings);
    }

    @Test
    public void settingsTurnSoundOffAndOnAndGoHome() {
        options();
        tap(640, 422);
        // The same point toggles sound, and while sound is off the pixel there is drawn black.
        tap(800, 422);
        assertFalse(ApplicationView.soundEnabled);
        assertEquals(Color.BLACK, pixel(800, 422));
        tap(800, 422);
        assertTrue(ApplicationView.soundEnabled);
        assertNotEquals(Color.BLACK, pixel(800, 422));
        // This point on the settings panel goes home, closing both panels.
        tap(512, 422);
        assertFalse(ApplicationView.showSettings);
        assertFalse(ApplicationView.showOptions);
        assertTrue(MainMenuScreen.touchEnabled);
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        tap(73, 264);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Links.developerUrl, intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        tap(73, 552);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text carries the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Links.storeUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quitPromptCancelsOrLeaves() {
        activity.onBackPressed();
        // In the quit prompt this point cancels; the point at y 290 leaves and finishes the
        // activity.
        tap(640, 505);
        assertFalse(ApplicationView.showQuitDialog);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        tap(640, 290);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateItOpensTheStorePageAndLeaves() {
        activity.onBackPressed();
        tap(640, 397);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Links.storeUrl, intent.getDataString());
        // Rating both opens the store page and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
