/*
 * Draws one bitmap at a fixed top-left position with filtering and dither on; the game view draws
 * it first in each frame, so everything else paints over it.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Background {
    public PointF position;
    private Bitmap bitmap;
    private Paint paint;

    public Background(PointF position, Bitmap bitmap) {
        paint = new Paint();
        this.position = position;
        this.bitmap = bitmap;
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, position.x, position.y, paint);
    }
}
