/*
 * Moves and draws one duck on each frame, reading pause, failure and screen size from
 * ApplicationView. Most kinds fly a launched arc under gravity, with y measured upward from the
 * screen bottom; kind 6 instead drifts left along a sine wave in plain screen coordinates. Each
 * update rebuilds bounds as the hit box and steps a sprite-sheet frame, and clears
 * ApplicationView.newDuckSpawned whenever the frame cycle wraps.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class Bird {

    /**
     * x is the left edge; y counts upward in the arc mode and is drawn at screenHeight - y, but in
     * kind 6 it is a screen top.
     */
    float x, y;
    int kind;
    double speed;
    double velocityX, velocityY, launchAngle;
    Paint paint;
    float groundY;
    double accelX = 0.0;       // No horizontal acceleration
    double gravity = -1.8;   // Gravity to pull the bird down
    double timeStep = 0.01;    // Time step for physics
    boolean active;
    int frame = 0;
    double angle = 0.0;
    double elapsed = 0;
    int frameTotal = 9;

    Rect bounds;
    int baseY;
    int frameCounter;
    int amplitude;
    int offsetY;
    int angleStep = 6;

    public Bird(float x, float y, int kind, double launchAngle, double speed, boolean active, float groundY) {
        // amplitude is still 0 here, so baseY becomes 0 and the wave in drawSwing is centred on y.
        baseY = amplitude;
        amplitude = 40;
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.launchAngle = launchAngle;
        this.speed = speed;
        this.groundY = groundY;
        this.active = active;
        // The angle is in degrees: launchAngle 30 and speed 100 give velocityX ≈ 86.6 and
        // velocityY = 50, so each update moves about 0.87 right and 0.5 up.
        velocityX = Math.cos(launchAngle * (Math.PI / 180)) * speed;
        velocityY = Math.sin(launchAngle * (Math.PI / 180)) * speed;
        paint = new Paint();
        paint.setColor(Color.parseColor("#CD5C5C"));

    }

    public void update(Canvas canvas) {


        frameCounter++;
        if (kind == 6) {
            drawSwing(canvas);
        } else {
            Matrix matrix = new Matrix();
            matrix.setTranslate(x, (ApplicationView.screenHeight - y));
            if (!ApplicationView.paused) {
                if (active && !ApplicationView.levelFailed) {
                    // groundY acts as an upper cap: y and velocityY only change while y <=
                    // groundY, so once y passes it both freeze and the bird keeps that height,
                    // moving only in x.
                    if (y <= groundY) {

                        elapsed = elapsed + timeStep;
                        // Update the bird's position in the air and the bird's velocity
                        x += velocityX * timeStep;
                        y += velocityY * timeStep;
                        // Incremental adjustments to bird's downward and horizontal speed
                        velocityX += accelX * timeStep;
                        velocityY += gravity * timeStep;
                    } else if (y > groundY) {
                        // Above the limit only the horizontal movement goes on
                        elapsed = elapsed + timeStep;
                        x += velocityX * timeStep;
                        velocityX += (accelX * timeStep);
                    }
                }
            }


            // The hit box is one frame wide and covers the band from a quarter to two thirds of
            // the bitmap height; a 900x120 sheet gives a 100-wide box from 30 to 80 px below the
            // sprite top.
            bounds = new Rect((int) x, (int) ((ApplicationView.screenHeight - y) + GameBitmaps.duckBitmap.getHeight() / 4), (int) (x + GameBitmaps.duckBitmap.getWidth() / frameTotal), (int) (ApplicationView.screenHeight - y) + ((GameBitmaps.duckBitmap.getHeight() * 2) / 3));

            canvas.drawBitmap(GameBitmaps.duckBitmap, new Rect(frame * (GameBitmaps.duckBitmap.getWidth() / frameTotal), 0, (frame + 1) * (GameBitmaps.duckBitmap.getWidth() / frameTotal), GameBitmaps.duckBitmap.getHeight()), new Rect((int) x, (int) (ApplicationView.screenHeight - y), (int) x + (GameBitmaps.duckBitmap.getWidth() / frameTotal), (int) (ApplicationView.screenHeight - y) + GameBitmaps.duckBitmap.getHeight()), null);


            // frameCounter still counts while paused, but frames only advance when unpaused, one
            // step every 5 counts, wrapping to 0 after frame 8.
            if (!ApplicationView.paused) {
                if (frameCounter % 5 == 0) {

                    if (frame < frameTotal - 1) {
                        frame++;
                    } else {

                        ApplicationView.newDuckSpawned = false;

                        frame = 0;
                    }
                }
            }
        }
    }

    // Flies left along a sine wave whose amplitude changes after each full swing
    public void drawSwing(Canvas canvas) {
        // angle steps 6 degrees per frame, so one swing takes 60 frames; at 360 the offset is used
        // once more, then amplitude is redrawn in 30..69 and angle restarts at 0.
        if (!ApplicationView.paused) {
            if (active && !ApplicationView.levelFailed) {
                offsetY = (int) (baseY
                        - (Math.sin(Math.toRadians(angle)) * amplitude));
                if (angle < 360) {
                    angle += angleStep;
                } else {
                    amplitude = ApplicationView.random.nextInt(40) + 30;
                    angle = 0;
                }

                x -= 2;
            }
        }
        bounds = new Rect((int) x, (int) (offsetY + y + GameBitmaps.duckAltBitmap.getHeight() / 4),
                (int) (x + GameBitmaps.duckAltBitmap.getWidth() / frameTotal), (int) (offsetY + y) +
                ((GameBitmaps.duckAltBitmap.getHeight() * 2) / 3));

        canvas.drawBitmap(GameBitmaps.duckAltBitmap, new Rect(frame * (GameBitmaps.duckAltBitmap.getWidth() / frameTotal), 0,
                (frame + 1) * (GameBitmaps.duckAltBitmap.getWidth() / frameTotal),
                GameBitmaps.duckAltBitmap.getHeight()),
                new Rect((int) x, (int) (offsetY + y), (int) x + (GameBitmaps.duckAltBitmap.getWidth() / frameTotal),
                        (int) (offsetY + y) + GameBitmaps.duckAltBitmap.getHeight()), null);

        if (!ApplicationView.paused) {
            // Animates faster than the arc mode, one frame every 3 counts.
            if (frameCounter % 3 == 0) {

                if (frame < frameTotal - 1) {
                    frame++;
                } else {
                    ApplicationView.newDuckSpawned = false;
                    frame = 0;
                }
            }
        }
    }


}
