/*
 * Stand-in for the device's display surface. Robolectric's own SurfaceView holder gives no canvas
 * and never tells that a surface exists; this one draws into a Bitmap the size of the screen, and
 * create() and destroy() send the callbacks that a device sends.
 */
package com.galvatro.duckhunting.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
    private BitmapSurfaceHolder holder;

    @Implementation
    protected SurfaceHolder getHolder() {
        if (holder == null)
            holder = new BitmapSurfaceHolder(realView.getResources().getDisplayMetrics());
        return holder;
    }

    public static class BitmapSurfaceHolder extends FakeSurfaceHolder {
        public final Bitmap bitmap;

        BitmapSurfaceHolder(DisplayMetrics metrics) {
            bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored and the whole bitmap is drawable, whereas a device
            // keeps the pixels outside it.
            return lockCanvas();
        }

        public void create() {
            for (Callback callback : getCallbacks())
                callback.surfaceCreated(this);
        }

        public void destroy() {
            for (Callback callback : getCallbacks())
                callback.surfaceDestroyed(this);
        }
    }
}
