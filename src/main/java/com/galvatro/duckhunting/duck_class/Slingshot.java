/*
 * Positions and draws the bow and its two string segments around the pivot position. aim turns a
 * touch point into an angle and a pull offset, updatePoints rotates the string points by that
 * angle, and draw renders the strings under the rotated bow. draw also times
 * ApplicationView.newDuckSpawned, and reset slackens the string.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class Slingshot {
    private float angle = 0F;
    private PointF position;
    private Bitmap image;
    int frameIndex;
    private float offset = 0F;
    float length;
    int frameCount = 0;
    private Paint paint = new Paint();
    private PointF tipPoint = new PointF();
    private PointF topPoint = new PointF();
    private PointF bottomPoint = new PointF();
    int frameLimit = 8;
    public Slingshot(PointF position, Bitmap image) {
        frameIndex = 0;
        this.position = position;
        this.image = image;
        paint.setColor(Color.YELLOW);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(ApplicationView.screenWidth * 0.003F);
        updatePoints();
    }


    // Recomputes the string end points and the pulled tip from the current angle and offset
    private void updatePoints() {
        // Top and bottom are the bow's left corners (-w/2, ∓h/2) rotated around position; the tip
        // is (-(w/2 + offset), 0) rotated the same way, so a larger offset pulls it further back.
        topPoint.x = position.x + ((-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.cos(angle) - (-GameBitmaps.bowBitmap.getHeight()/2) * (float) Math.sin(angle));
        topPoint.y = position.y + ((-GameBitmaps.bowBitmap.getHeight()/2) * (float) Math.cos(angle) + (-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.sin(angle));
        bottomPoint.x = position.x + ((-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.cos(angle) - (GameBitmaps.bowBitmap.getHeight()/2) * (float) Math.sin(angle));
        bottomPoint.y = position.y + ((GameBitmaps.bowBitmap.getHeight()/2) * (float) Math.cos(angle) + (-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.sin(angle));
        tipPoint.x = position.x + (float) Math.cos(angle) * -(GameBitmaps.bowBitmap.getWidth()/2+offset) - (float) Math.sin(angle) * 0f;
        tipPoint.y = position.y + (float) Math.cos(angle) * (0f) + (float) Math.sin(angle) * -(GameBitmaps.bowBitmap.getWidth()/2+offset);
    }

    public float getAngle() {
        return angle;
    }

    public void aim(float x, float y) {
        float newAngle = 3.141593F + (float) Math.atan2(y - position.y, x - position.x);

        // Angles between about 10 degrees (0.1745 rad) and pi leave the string at rest at 0.155
        // rad with almost no pull.
        if (!(newAngle <= 0.174532925199433) && !(newAngle >= Math.PI)) {
            angle = 0.155f ;
            offset =0.001f;
            updatePoints();
        } else {
            // Distance minus 25, capped at 70 and raised to 49 when it is 39 or less, so offset
            // runs 20..41; a touch 100 px away gives 75, then 70, then offset 41.
            length = (float) Math.sqrt(Math.pow((x - position.x), 2) + Math.pow((y - position.y), 2))-25f;
            if(length>=70f){
                length=70f;
            }
            if(length<=39f){
                length=49f;
            }
            offset = length -29f;
            angle = newAngle;
            // Angles between pi and 5pi/3 snap to 5pi/3, so aiming stays at or below 10 degrees or
            // from 300 degrees up.
            if (newAngle < 5*Math.PI/3 && newAngle>Math.PI){
                angle = 5.235988F;
            }
            updatePoints();
        }
    }

    public void draw(Canvas canvas) {
        Matrix matrix = new Matrix();
        // Puts the bitmap centre 7 px left of position, then rotates about position by angle in
        // degrees.
        matrix.setTranslate(this.position.x - GameBitmaps.bowBitmap.getWidth()/2 -7f, this.position.y - GameBitmaps.bowBitmap.getHeight()/2);
        matrix.postRotate((float) Math.toDegrees(this.angle), this.position.x, this.position.y);
        frameCount++;
        canvas.drawBitmap(GameBitmaps.ractBitmap,
                (ApplicationView.screenWidth*0.14F-GameBitmaps.ractBitmap.getWidth() / 2),
                (ApplicationView.screenHeight*0.805F)-GameBitmaps.ractBitmap.getHeight()/2,
                null);
        // While a new duck is flagged, frameIndex steps every third frame and clears the flag
        // after 8 steps.
        if(ApplicationView.newDuckSpawned && !ApplicationView.levelFailed){
            if (frameCount % 3 == 0) {
                if (frameIndex < frameLimit - 1) {
                    frameIndex++;
                } else {

                    ApplicationView.newDuckSpawned = false;
                    frameIndex = 0;
                }
            }
        }



        // The strings are drawn first, so the bow bitmap covers their ends.
        canvas.drawLine(topPoint.x, topPoint.y, tipPoint.x, tipPoint.y, paint);
        canvas.drawLine(tipPoint.x, tipPoint.y, bottomPoint.x, bottomPoint.y, paint);
        canvas.drawBitmap(this.image, matrix, null);
    }

    public float getOffset() {
        return offset;
    }

    public PointF getPosition() {
        return position;
    }

    public PointF getTipPoint() {
        return tipPoint;
    }

    public void reset() {
        ApplicationView.effects.clear();
        offset = 0F;
        // Top and bottom do not depend on offset, so only the tip is moved back to the bow's left
        // edge.
        tipPoint.x = position.x + (-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.cos(angle) - (float) Math.sin(angle) * 0f;
        tipPoint.y = position.y + (float) Math.cos(angle) * (0f) + (-GameBitmaps.bowBitmap.getWidth()/2) * (float) Math.sin(angle);
    }
}
