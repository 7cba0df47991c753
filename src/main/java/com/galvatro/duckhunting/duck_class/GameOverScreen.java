/*
 * Draws the end-of-round panel with the title, best score, current score and home and retry
 * buttons, and turns taps on those buttons into restart flags on ApplicationView. The panel slides
 * in from above while moving is true. A press sets a highlight flag through touchHandle, and a
 * release on a button sets closing through releaseHandle. drawGameOver then slides the panel down
 * and, in the frame it is gone, applies the chosen action. Button rectangles are rebuilt from the
 * current offset on each touch because the panel moves.
 */
package com.galvatro.duckhunting.duck_class;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class GameOverScreen {

    Paint dimPaint = new Paint();
    Paint textPaint = new Paint();
    Paint blackPaint = new Paint();
    RectF rectFAll = new RectF();
    Paint paintRect = new Paint();
    Paint strokePaint = new Paint();
    Activity activity;
    Rect homeBounds;
    Rect retryBounds;

    /**
     * True while the panel accepts touches; releaseHandle clears it only after building homeBounds
     * and retryBounds, so the action step never reads them as null.
     */
    boolean moving = true;
    /**
     * Shift subtracted from every y coordinate: a positive value lifts the panel up and a negative
     * one pushes it down.
     */
    int offset = 0;
    int touchX, touchY;

    public GameOverScreen() {
        // Starts the panel a full bitmap height plus 10% of the screen above its rest spot, so it
        // can slide in.
        offset = (int) ((GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight*.1f)));
    }

    /**
     * Leaves offset at 0, so a panel built this way starts at rest with no slide-in.
     */
    public GameOverScreen(Activity activity) {
        this.activity = activity;
    }

    // Highlights the button under the finger
    public void touchHandle(int x, int y) {

        // Ignored while the panel is closing or waiting to act on a release.
        if (!moving || closing) return;
        touchX = x;
        touchY = y;
        // Home sits left of the 45% width line and retry right of the 55% line, both with their
        // top at 60% height minus offset.
        homeBounds = new Rect(
                (int) ((ApplicationView.screenWidth*0.45f) - GameBitmaps.homeButton.getWidth()),
                (int) ((ApplicationView.screenHeight*0.6) - offset),
                (int) (ApplicationView.screenWidth*0.45f),
                (int) ((ApplicationView.screenHeight*0.6) - offset) + GameBitmaps.homeButton.getHeight());

        retryBounds = new Rect(
                (int) (ApplicationView.screenWidth*0.55f),
                (int) ((ApplicationView.screenHeight*0.6) - offset),
                (int) ((ApplicationView.screenWidth*0.55f) + GameBitmaps.retryButton.getWidth()),
                (int) ((ApplicationView.screenHeight*0.6) - offset) + GameBitmaps.retryButton.getHeight());

        if (homeBounds.contains(x, y)) {
            ApplicationView.gameOverHomePressed=true;

            Log.e("rrb4", "home");
        } else if (retryBounds.contains(x, y)) {
            ApplicationView.gameOverRetryPressed=true;
            Log.e("rrb5", "retry");

        }
    }


    public void drawGameOver(Canvas canvas) {
        System.out.println("On levelFailed");

        dimPaint.setColor(Color.BLACK);
        dimPaint.setAlpha(150);
        canvas.drawRect(new Rect(0, 0, (int) ApplicationView.screenWidth, (int) ApplicationView.screenHeight), dimPaint);
        dimPaint.setColor(Color.WHITE);
        dimPaint.setAlpha(150);


        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.BLUE);
        // Slide the panel in, or out again once a button was released
        if (moving) {
            // Each frame lowers offset by a 32nd of the screen height, truncated to int; 408 on a
            // 1080-high screen falls 408, 374, 340 ... 34, 0, and other starts can stop slightly
            // below 0.
            if (offset > 0) {
                offset = (int) (offset - ApplicationView.screenHeight * 0.03125F);
            }

        }
        if (closing) {

            // Keeps sliding down until offset passes minus the bitmap height plus 1.5 baseSize;
            // the frame that clears closing also runs the action block below.
            if (offset > -(GameBitmaps.levelCompleteBitmap.getHeight() + ApplicationView.baseSize*1.5)) {
                offset = (int) (offset - ApplicationView.screenHeight * 0.03125F);
            } else if (closing) {
                closing = false;

            }
        }


        paintRect.setColor(Color.BLACK);
        paintRect.setAlpha(150);
        canvas.drawRect(new Rect(0, 0, (int) ApplicationView.screenWidth, (int) ApplicationView.screenHeight), paintRect);


        canvas.drawBitmap(GameBitmaps.levelCompleteBitmap, ApplicationView.screenWidth*.25f, (float) (ApplicationView.screenHeight*0.1 - offset), null);


        textPaint.setTextSize(ApplicationView.screenHeight / 15f);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(2);

        blackPaint.setColor(ApplicationView.context.getResources().getColor(R.color.black));
        blackPaint.setTextSize((ApplicationView.screenHeight / 15f));
        blackPaint.setAntiAlias(true);
        blackPaint.setSubpixelText(true);


        textPaint.setColor(Color.WHITE);

        textPaint.setTextSize(ApplicationView.screenHeight / 15f);
        blackPaint.setTextSize((ApplicationView.screenHeight / 15f));
        blackPaint.setTypeface(Typeface.SERIF);
        textPaint.setTypeface(Typeface.SERIF);
        // Titles longer than 18 characters shrink from a 15th to a 25th of the screen height, e.g.
        // 72 px to 43.2 px on a 1080-high screen.
        if(ApplicationView.context.getString(R.string.LevelComplted).length()>18){

            textPaint.setTextSize(ApplicationView.screenHeight / 25f);
            blackPaint.setTextSize((ApplicationView.screenHeight / 25f) );
        }

        // Each line is drawn twice at the same centred spot, first as a white 2 px outline and
        // then as the fill from blackPaint.
        canvas.drawText(ApplicationView.context.getString(R.string.LevelComplted),(int) ((ApplicationView.screenWidth)*.5 - (textPaint.measureText(ApplicationView.context.getString(R.string.LevelComplted)) *.5)), (float) (ApplicationView.screenHeight*0.3 - offset), textPaint);
        canvas.drawText(ApplicationView.context.getString(R.string.LevelComplted),(int) ((ApplicationView.screenWidth)*.5 - (blackPaint.measureText(ApplicationView.context.getString(R.string.LevelComplted)) *.5)), (float) (ApplicationView.screenHeight*0.3 - offset), blackPaint);

        textPaint.setTextSize(ApplicationView.screenHeight / 20f);
        blackPaint.setTextSize((ApplicationView.screenHeight / 20f));
         canvas.drawText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore, (int) ((ApplicationView.screenWidth)*.5 - (textPaint.measureText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore) *.5)), (float) (ApplicationView.screenHeight*0.45 - offset), textPaint);
         canvas.drawText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore, (int) ((ApplicationView.screenWidth)*.5 - (textPaint.measureText(ApplicationView.context.getString(R.string.fruithighest) + ": " + AppActivity.highestScore) *.5)), (float) (ApplicationView.screenHeight*0.45 - offset), blackPaint);

        canvas.drawText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score,  (int) ((ApplicationView.screenWidth)*.5 - (textPaint.measureText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score) *.5)), (float) (ApplicationView.screenHeight*0.55 - offset), textPaint);
        canvas.drawText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score,  (int) ((ApplicationView.screenWidth)*.5 - (textPaint.measureText(ApplicationView.context.getString(R.string.fruitCount) + ": " + ApplicationView.score) *.5)), (float) (ApplicationView.screenHeight*0.55 - offset), blackPaint);


        if (ApplicationView.gameOverHomePressed) {
            canvas.drawBitmap(GameBitmaps.homeButtonPressed, (ApplicationView.screenWidth*0.45f) - GameBitmaps.homeButton.getWidth(), (float) ((ApplicationView.screenHeight*0.6) - offset), null);
        } else {
            canvas.drawBitmap(GameBitmaps.homeButton, (ApplicationView.screenWidth*0.45f) - GameBitmaps.homeButton.getWidth(), (float) ((ApplicationView.screenHeight*0.6) - offset), null);
        }

        if (ApplicationView.gameOverRetryPressed) {
            canvas.drawBitmap(GameBitmaps.retryButtonPressed, (ApplicationView.screenWidth*0.55f), (float) ((ApplicationView.screenHeight*0.6) - offset), null);
        } else {
            canvas.drawBitmap(GameBitmaps.retryButton, (ApplicationView.screenWidth*0.55f), (float) ((ApplicationView.screenHeight*0.6) - offset), null);
        }

        // Once the panel has slid out, act on the button that was released
        if (!closing) {
            if (!moving) {
                // Home also stops play and shows the start screen; both branches reset offset and
                // moving so the panel slides in again next time.
                if (homeBounds.contains(touchX, touchY)) {
                    ApplicationView.levelFailed = false;
                    ApplicationView.restartRequested = true;
                    ApplicationView.touchEnabled = true;
                    ApplicationView.playing = false;
                    ApplicationView.showStartScreen = true;
                    ApplicationView.roundOver = false;
                    offset = (int) ((GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight*.1f)));
                    moving = true;
                    closing = false;
                } else if (retryBounds.contains(touchX, touchY)) {
                    ApplicationView.levelFailed = false;
                    ApplicationView.restartRequested = true;
                    ApplicationView.roundOver = false;
                    ApplicationView.touchEnabled = true;

                    offset = (int) ((GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight*.1f)));
                    moving = true;
                    closing = false;
                }
            }
        }


    }

    // Handles the release of a button and starts closing the panel
    public void releaseHandle(int x, int y) {

        if (!moving || closing) return;
        touchX = x;
        touchY = y;
        homeBounds = new Rect(
                (int) ((ApplicationView.screenWidth*0.45f) - GameBitmaps.homeButton.getWidth()),
                (int) ((ApplicationView.screenHeight*0.6) - offset),
                (int) (ApplicationView.screenWidth*0.45f),
                (int) ((ApplicationView.screenHeight*0.6) - offset) + GameBitmaps.homeButton.getHeight());

        retryBounds = new Rect(
                (int) (ApplicationView.screenWidth*0.55f),
                (int) ((ApplicationView.screenHeight*0.6) - offset),
                (int) ((ApplicationView.screenWidth*0.55f) + GameBitmaps.retryButton.getWidth()),
                (int) ((ApplicationView.screenHeight*0.6) - offset) + GameBitmaps.retryButton.getHeight());

        // roundOver is set on any release that passes the guard, even one that misses both
        // buttons; such a miss leaves moving true, so the panel stays open.
        ApplicationView.roundOver = true;
        // If both flags are set, only the retry flag is cleared and the home flag stays for the
        // next release.
        if (ApplicationView.gameOverRetryPressed) {
            ApplicationView.gameOverRetryPressed = false;
        } else if (ApplicationView.gameOverHomePressed) {
            ApplicationView.gameOverHomePressed = false;
        }
        if (homeBounds.contains(x, y)) {
            moving = false;
            closing = true;
        } else if (retryBounds.contains(x, y)) {
            moving = false;
            closing = true;
            retryCount++;

        }
    }

    /**
     * Incremented on each release on the retry button.
     */
    int retryCount = 0;

    /**
     * Set by a button release; while it is true the panel slides out and touches are ignored.
     */
    boolean closing;
}
