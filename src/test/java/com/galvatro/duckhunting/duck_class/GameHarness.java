package com.galvatro.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;
import com.galvatro.duckhunting.host.ShadowBitmapSurfaceView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

/**
 * Builds AppActivity as the app starts it, draws frames through the view's onDraw on a Bitmap and
 * sends touches into its onTouchEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
    ActivityController<AppActivity> controller;
    AppActivity activity;
    ApplicationView view;
    Bitmap screen;
    Canvas canvas;
    float w, h;

    @Before
    public void startGame() {
        // The game keeps its state in static fields, which outlive a test in Robolectric's sandbox.
        ApplicationView.playing = ApplicationView.paused = ApplicationView.levelFailed = false;
        ApplicationView.roundOver = ApplicationView.restartRequested = ApplicationView.showQuitDialog = false;
        ApplicationView.showOptions = ApplicationView.showSettings = OptionsScreen.showingHelp = false;
        ApplicationView.soundEnabled = ApplicationView.touchEnabled = MainMenuScreen.touchEnabled = true;
        ApplicationView.lives = 3;
        ApplicationView.score = AppActivity.highestScore = 0;
        // A fixed seed makes spawned kinds and positions repeat from run to run.
        ApplicationView.random = new Random(7);
        // setup() runs create, start and resume, as a device does on launch.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.gameView);
        // Publishes the surface holder as surfaceCreated does, without starting the thread.
        new RenderThread(view.getHolder(), view);
        // The bitmap takes the game's own screen size, so test coordinates are game pixels.
        w = ApplicationView.screenWidth;
        h = ApplicationView.screenHeight;
        screen = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(screen);
    }

    /**
     * Each call is one frame, drawn on the test thread; no RenderThread runs here.
     */
    void frames(int count) {
        for (int i = 0; i < count; i++)
            view.onDraw(canvas);
    }

    void touch(int action, float x, float y) {
        // Down and event times are both 0; no test depends on event timing.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Presses and releases at one point, then draws the frames that the screens slide in. */
    void tap(float x, float y) {
        press(x, y);
        frames(60);
    }

    /** Play on the start screen; the frames let the first arrow fall back onto the bow. */
    void play() {
        pressPlay();
        frames(60);
    }

    void pressPlay() {
        // The centre of Play: 0.65 of the height plus half the button's height.
        press(w * 0.5f, h * 0.65f + GameBitmaps.playButton.getHeight() / 2f);
    }

    /** Pulls the string down and back from the bow and lets go: the arrow flies up and right. */
    void shoot() {
        // 90 px left of and 75 px below the bow at (0.15w, 0.8h), with no move between down and
        // up.
        touch(MotionEvent.ACTION_DOWN, w * 0.15f - 90, h * 0.8f + 75);
        touch(MotionEvent.ACTION_UP, w * 0.15f - 90, h * 0.8f + 75);
    }

    int pixel(float x, float y) {
        return screen.getPixel((int) x, (int) y);
    }

    /** Whether an area of the screen looks as it does in another frame, or at another spot. */
    boolean sameArea(Bitmap other, int x, int y, int otherY, int width, int height) {
        // Both areas share x; createBitmap throws IllegalArgumentException if an area leaves its
        // bitmap.
        return Bitmap.createBitmap(other, x, otherY, width, height).sameAs(Bitmap.createBitmap(screen, x, y, width, height));
    }

    @SuppressWarnings("unchecked")
    <T> T field(String name) throws Exception {
        java.lang.reflect.Field field = ApplicationView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(view);
    }
}
