/*
 * Checks the rules on objects built directly inside the started view: Slingshot aim limits, the
 * two Bird paths and the ApplicationView spawn cycle.
 */
package com.galvatro.duckhunting.duck_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;

/** The rules under the game: the bow's aim limits, the ducks' paths and the spawn cycle. */
public class RulesTest extends GameHarness {

    @Test
    public void theBowHoldsItsAngleAndPullWithinLimits() {
        Slingshot bow = new Slingshot(new PointF(200, 500), GameBitmaps.bowBitmap);
        // Aiming down and right of the pivot at 200, 500 gives 5.235988 radians, which is 5π/3.
        bow.aim(300, 580);
        assertEquals(5.235988f, bow.getAngle(), 1e-6);
        // A far pull is capped at an offset of 41; a pull of about 36 pixels gives 20.
        bow.aim(0, 700);
        assertEquals(41f, bow.getOffset(), 1e-4);
        bow.aim(170, 520);
        assertEquals(20f, bow.getOffset(), 1e-4);
        // Aiming above the pivot clamps to 0.155 radians with an offset of 0.001.
        bow.aim(100, 400);
        assertEquals(0.155f, bow.getAngle(), 1e-6);
        assertEquals(0.001f, bow.getOffset(), 1e-6);
    }

    @Test
    public void ducksFlyTheBallisticPathAndTheDarkBirdTheSineWave() {
        Bird duck = new Bird(600, 100, 2, 135, 100, true, 102);
        for (int i = 0; i < 5; i++)
            duck.update(canvas);
        // A heading of 135 degrees moves x by about -0.7071 a frame, so five frames take x from
        // 600 to about 596.46.
        assertEquals(600 - 5 * 0.7071, duck.x, 0.01);
        float top = duck.y;
        // Once y passes the 102 given to the constructor, it stays put while x keeps moving.
        assertTrue(top > 102);
        duck.update(canvas);
        assertEquals(top, duck.y, 0);
        assertEquals(600 - 6 * 0.7071, duck.x, 0.01);

        Bird dark = new Bird(600, 100, 6, 0, 0, true, 0);
        int swing = 0;
        for (int i = 0; i < 10; i++) {
            dark.update(canvas);
            swing = Math.max(swing, Math.abs(dark.offsetY));
        }
        // The dark bird moves 2 in x a frame, from 600 to 580 over ten frames, while offsetY
        // swings past 20.
        assertEquals(580, dark.x, 0);
        assertTrue(swing > 20);
    }

    int spawnAfter(int count) {
        view.targets.clear();
        // Setting spawnCounter just before a frame picks a step of the cycle: 2 spawns at the
        // bottom, 3 at the right edge, 4 nothing, and 7 the kind 6 bird.
        view.spawnCounter = count;
        frames(1);
        return view.targets.size();
    }

    @Test
    public void spawnsFollowTheCycleAndDropDucksThatLeave() {
        play();
        assertEquals(1, spawnAfter(2));
        Bird fromBelow = view.targets.get(0);
        assertTrue(fromBelow.y == 0 && fromBelow.x >= w * 0.5f && fromBelow.x < w * 0.9f && fromBelow.kind < 5);
        assertEquals(1, spawnAfter(3));
        assertEquals(w, view.targets.get(0).x, 0);
        assertEquals(0, spawnAfter(4));
        assertEquals(1, spawnAfter(7));
        assertEquals(6, view.targets.get(0).kind);
        Bird gone = new Bird(0, h / 2, 1, 90, 0, false, h);
        view.targets.add(gone);
        frames(1);
        assertTrue(!view.targets.contains(gone));
    }
}
