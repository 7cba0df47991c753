package com.galvatro.duckhunting;

import android.graphics.Bitmap;

import com.galvatro.duckhunting.activity.AppActivity;
import com.galvatro.duckhunting.duck_class.ApplicationView;
import com.galvatro.duckhunting.host.ShadowBitmapSurfaceView;
import com.galvatro.duckhunting.host.ShadowBitmapSurfaceView.BitmapSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game under Robolectric, its host here: launches AppActivity, lets the view's own
 * RenderThread draw on the Bitmap-backed surface for a few seconds, then writes the last frame to
 * target/screen.png and prints which screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ApplicationView view = activity.findViewById(R.id.gameView);
        // The cast holds only because @Config installs ShadowBitmapSurfaceView as the SurfaceView
        // shadow.
        BitmapSurfaceHolder surface = (BitmapSurfaceHolder) view.getHolder();
        // surfaceCreated starts the view's RenderThread; destroy() stops it before the bitmap is
        // compressed, so no frame is drawn mid-write.
        surface.create();
        // The thread draws in real time, so the wait sets how far the game gets.
        Thread.sleep(3000);
        surface.destroy();
        // FileOutputStream throws FileNotFoundException if target does not exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            surface.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + (ApplicationView.showStartScreen ? "the start screen" : "the game")
                + "; last frame in target/screen.png");
    }
}
