/*
 * Draws the top status bar on each frame: star icons for the lives left, then the score and best
 * score, with sizes and positions scaled from ApplicationView's screen size.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class Hud {

    public float hudY, hudX;
    Paint paint = new Paint();
    Paint paintBlack = new Paint();


    public void drawHud(Canvas canvas) {

        // Refreshed from ApplicationView sizes on every call.
        hudY = ApplicationView.unitSize;
        hudX = ApplicationView.baseSize;

        paint.setTypeface(Typeface.SERIF);
        paintBlack.setTypeface(Typeface.SERIF);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setTextSize(ApplicationView.screenHeight / 24f);
        paintBlack.setTextSize(ApplicationView.screenHeight / 24f);
        paintBlack.setAntiAlias(true);
        paintBlack.setSubpixelText(true);
        paintBlack.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));

        // Empty slots first, then the remaining lives drawn over them
        for (int i = 0; i < 3; i++) {
            // Slots sit at x = width*i + 10*(i+1), e.g. 10, 70 and 130 for a 50 px icon; lit stars
            // are drawn over the first lives slots, so more than 3 lives spill past them.
            canvas.drawBitmap(GameBitmaps.starIconPressed, (GameBitmaps.starIconPressed.getWidth()*i)+(10*(i+1)),
                     ApplicationView.screenHeight*.01F, null);

        }

        for (int i = 0; i < ApplicationView.lives; i++) {
            canvas.drawBitmap(GameBitmaps.starIcon, (GameBitmaps.starIcon.getWidth()*i)+(10*(i+1)),
                            ApplicationView.screenHeight*.01F, null);
        }

         // Drawn twice at one spot, first as a white 2 px outline, then filled in strokeColor; the
         // x shift is a tenth of the width of the score digits alone, not of the whole label.
         canvas.drawText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score, (int)( (ApplicationView.screenWidth*0.45) - (paint.measureText(""+ApplicationView.score) *0.1)), (float)(ApplicationView.screenHeight*.05), paint);
         canvas.drawText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score,(int) ((ApplicationView.screenWidth*0.45) - (paint.measureText(""+ApplicationView.score) *0.1)), (float)(ApplicationView.screenHeight*.05), paintBlack);

        // The best score goes at 75% width on the same baseline at 5% height.
        canvas.drawText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore,  (int)((ApplicationView.screenWidth * 0.75) - (paint.measureText(""+AppActivity.highestScore) *0.1)), (float)(ApplicationView.screenHeight*.05), paint);
        canvas.drawText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore,(int)((ApplicationView.screenWidth  * 0.75) - (paint.measureText(""+AppActivity.highestScore) *0.1)), (float)(ApplicationView.screenHeight*.05), paintBlack);
    }
}
