/*
 * Models the arrow: while resting it is placed 87 px beyond the bow's tip along the bow's angle,
 * and in flight each update moves it by its velocity, turns it to face its motion and adds
 * gravity. ApplicationView switches its state, calls update once per unpaused frame, draws it and
 * reads its position for hit tests.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class Projectile {
    public Slingshot launcher;
    private PointF position;
    private PointF velocity;
    private Bitmap bitmap;
    private float alpha = 1f;
    private PointF previousPosition;
    private float angle = 0f;
    private float previousAngle = 0f;
    private Paint paint = new Paint();
    // 1 follows the launcher, 2 is in flight, 0 and 3 reset to 1
    private int state = 1;

    public Projectile(PointF pos, Bitmap bitmap) {
        position = new PointF();
        previousPosition = new PointF();
        previousPosition.x = position.x = pos.x;
        previousPosition.y = position.y = pos.y;
        this.bitmap = bitmap;
        velocity = new PointF(0, 0);
        paint.setFilterBitmap(true);
    }

    public PointF getPosition() {
        return position;
    }

    /**
     * The angle is in radians; e.g. power 30 at angle 0 gives (30, 0), and at -π/4 about (21.2,
     * -21.2), up and to the right since screen y grows downward.
     */
    public void setSpeed(float power) {
        velocity.x = (float) Math.cos(angle) * power;
        velocity.y = (float) Math.sin(angle) * power;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void draw(Canvas canvas) {
        float xOffset = 90f;
        float yOffset = 6f;
        // The bitmap is shifted so its point (90, 6) lands on position, then turned about that
        // point by the angle.
        Matrix matrix = new Matrix();
        matrix.setTranslate(position.x - xOffset, position.y - yOffset);
        matrix.postRotate((float) Math.toDegrees(angle), position.x, position.y);
        int alphaValue = (int) (255f * alpha);
        paint.setAlpha(alphaValue);
        if (state == 3) {
            Bitmap crop = Bitmap.createBitmap(bitmap, 0, 0,
                    (int) (0.064f * ApplicationView.screenWidth), (int) (0.008 * ApplicationView.screenWidth));
            canvas.drawBitmap(crop, matrix, null);
            crop.recycle();
        } else if (state == 2) {
            canvas.drawBitmap(GameBitmaps.arrowRunBitmap, matrix, null);
        } else {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public float getPreviousAngle() {
        return previousAngle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getState() {
        return state;
    }

    /**
     * previousPosition is synced as well, so the first flight step starts from the bow.
     */
    public void aimAtLauncher() {
        angle = launcher.getAngle();
        PointF tip = launcher.getTipPoint();
        float radius = 87f;
        position.x = tip.x + (radius * (float) Math.cos(angle));
        previousPosition.x = position.x;
        position.y = tip.y + (radius * (float) Math.sin(angle));
        previousPosition.y = position.y;
    }

    public void update() {
        switch (state) {
        case 0:
            state = 1;
            alpha = 1f;
            aimAtLauncher();
            break;

        case 1:
            aimAtLauncher();
            break;

        // Each update moves the arrow one step of its flight, so it flies frame by frame.
        case 2:
            previousPosition.x = position.x;
            previousPosition.y = position.y;
            position.x = position.x + velocity.x;
            position.y = position.y + velocity.y;
            previousAngle = angle;
            // The angle is taken from the velocity before gravity is added, so the arrow faces the
            // direction of this step; e.g. velocity (20, -10) gives about -0.46 rad, then y speed
            // becomes -9.5.
            angle = (float) Math.atan2(velocity.y, velocity.x);
            velocity.y += 0.5f;
            alpha -= 0.04f;
            break;

        case 3:
            state = 1;
            alpha = 1f;
            aimAtLauncher();
            break;
        }
    }
}
