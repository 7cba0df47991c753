/*
 * Draws and drives the pause panel, a dimmed screen with a panel and resume and home buttons that
 * slides in from the top and, once a button is released, slides out downward. handleTouch runs on
 * the UI thread and records presses and the release point. draw runs on the render thread each
 * paused frame, moves the panel and, when the slide-out ends, applies the chosen action to
 * ApplicationView's static flags. The button rectangles are built in handleTouch from the same
 * formulas draw uses, so hit areas follow the panel as it moves.
 */
package com.galvatro.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class PauseMenu {
    /**
     * Hit areas, set only by handleTouch while the panel is shown; draw reads them only after a
     * release has started the slide-out, so they are set by then.
     */
    static Rect homeBounds;
    static Rect resumeBounds;
    static boolean pauseActive;
    Paint outlinePaint;
    Paint fillPaint;
    Paint dimPaint;
    /**
     * visible means the panel is in or sliding in; closing means it is sliding out after a release
     * on a button. Both false marks the moment the chosen action is carried out.
     */
    boolean visible;
    boolean closing;
    boolean homePressed;
    boolean restartPressed;
    boolean resumePressed;
    Paint strokePaint;
    /**
     * Last press or release point; frozen during the slide-out because handleTouch ignores events
     * then, so draw acts on the release point.
     */
    int touchX;
    int touchY;
    /**
     * Panel lift in pixels; the panel's top is drawn at 10 % of the screen height minus this.
     */
    int offsetY;
    private final AppActivity activity;

    static {
        pauseActive = false;
    }

    public PauseMenu(Context context) {
        visible = true;
        homePressed = false;
        restartPressed = false;
        resumePressed = false;
        strokePaint = new Paint();
        dimPaint = new Paint();
        touchX = 0;
        touchY = 0;
        // Starts with the panel just above the screen: its top lands at minus its own height.
        offsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight * 0.1f));
        outlinePaint = new Paint();
        fillPaint = new Paint();
        this.activity = (AppActivity) context;
    }

    /**
     * Each label is drawn twice at one spot, stroke then fill, for outlined text, and centred by
     * half its measured width. The title uses a text size of one fifteenth of the height at 30 %,
     * the labels one twenty-second at 42 % and 57 %, all lifted by offsetY, e.g. 72 px and about
     * 49 px on a 1080 px screen. Title and labels swap the white and stroke colours.
     */
    private void drawMenuText(Canvas canvas) {
        strokePaint.setTextSize(ApplicationView.screenHeight / 15f);
        strokePaint.setAntiAlias(true);
        strokePaint.setSubpixelText(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
        fillPaint.setTextSize(ApplicationView.screenHeight / 15f);
        fillPaint.setAntiAlias(true);
        fillPaint.setSubpixelText(true);
        fillPaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
        fillPaint.setTypeface(Typeface.SERIF);
        strokePaint.setTypeface(Typeface.SERIF);

        canvas.drawText(ApplicationView.context.getString(R.string.pause),
                (float) (ApplicationView.screenWidth * 0.5f - 0.5 * strokePaint.measureText(ApplicationView.context.getString(R.string.pause))),
                (float) (ApplicationView.screenHeight * 0.3 - offsetY), strokePaint);
        canvas.drawText(ApplicationView.context.getString(R.string.pause),
                (float) (ApplicationView.screenWidth * 0.5f - 0.5 * fillPaint.measureText(ApplicationView.context.getString(R.string.pause))),
                (float) (ApplicationView.screenHeight * 0.3 - offsetY), fillPaint);

        fillPaint.setTextSize(ApplicationView.screenHeight / 22f);
        strokePaint.setTextSize(ApplicationView.screenHeight / 22f);
        fillPaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
        strokePaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));

        canvas.drawText(ApplicationView.context.getString(R.string.contInue),
                (float) (ApplicationView.screenWidth * 0.5f - 0.5 * strokePaint.measureText(ApplicationView.context.getString(R.string.contInue))),
                (float) (ApplicationView.screenHeight * 0.42 - offsetY), strokePaint);
        canvas.drawText(ApplicationView.context.getString(R.string.contInue),
                (float) (ApplicationView.screenWidth * 0.5f - 0.5 * fillPaint.measureText(ApplicationView.context.getString(R.string.contInue))),
                (float) (ApplicationView.screenHeight * 0.42 - offsetY), fillPaint);

        canvas.drawText(ApplicationView.context.getString(R.string.home),
                (float) (ApplicationView.screenWidth * 0.5 - 0.5 * strokePaint.measureText(ApplicationView.context.getString(R.string.home))),
                (float) (ApplicationView.screenHeight * 0.57 - offsetY), strokePaint);
        canvas.drawText(ApplicationView.context.getString(R.string.home),
                (float) (ApplicationView.screenWidth * 0.5 - 0.5 * fillPaint.measureText(ApplicationView.context.getString(R.string.home))),
                (float) (ApplicationView.screenHeight * 0.57 - offsetY), fillPaint);
    }

    /**
     * Called each paused frame. While visible, offsetY drops by 1/32 of the height until it is at
     * or below 0, e.g. from 608 on a 1080 px screen with a 500 px panel it reaches -3 after 18
     * frames.
     */
    public void draw(Canvas canvas) {
        if (visible && offsetY > 0) {
            offsetY = (int) (offsetY - (ApplicationView.screenHeight * 0.03125f));
        }
        // While closing, offsetY keeps dropping, which moves the panel down, until it is below
        // minus the panel height plus 1.5 base units; then closing ends.
        if (closing) {
            if (offsetY > -(GameBitmaps.levelCompleteBitmap.getHeight() + (1.5 * ApplicationView.baseSize))) {
                offsetY = (int) (offsetY - (ApplicationView.screenHeight * 0.03125f));
            } else if (closing) {
                closing = false;
            }
        }
        // Alpha 150 of 255 darkens the game by about 59 %.
        dimPaint.setColor(Color.BLACK);
        dimPaint.setAlpha(150);
        canvas.drawRect(new Rect(0, 0, (int) ApplicationView.screenWidth,
                (int) ApplicationView.screenHeight), dimPaint);
        canvas.drawBitmap(GameBitmaps.levelCompleteBitmap, (ApplicationView.screenWidth * 0.5f) -
                (GameBitmaps.levelCompleteBitmap.getWidth() / 2),
                (ApplicationView.screenHeight * 0.1f) - offsetY, null);
        // Buttons are centred and drawn at 70 % of the bitmap's height, tops at 35 % and 50 % of
        // the screen height, with the pressed bitmap while held.
        float buttonLeft = (ApplicationView.screenWidth * 0.5f) - (0.5f * GameBitmaps.largeButton.getWidth());
        if (resumePressed) {
            canvas.drawBitmap(
                    GameBitmaps.largeButtonPressed,
                    new Rect(0, 0, GameBitmaps.largeButton.getWidth(),
                            GameBitmaps.largeButton.getHeight()),
                    new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.35) - offsetY),
                            (int) (GameBitmaps.largeButton.getWidth() + buttonLeft),
                            (int) ((ApplicationView.screenHeight * 0.35) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY), null);
        } else {
            canvas.drawBitmap(
                    GameBitmaps.largeButton,
                    new Rect(0, 0, GameBitmaps.largeButton.getWidth(),
                            GameBitmaps.largeButton.getHeight()),
                    new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.35) - offsetY),
                            (int) (GameBitmaps.largeButton.getWidth() + buttonLeft),
                            (int) ((ApplicationView.screenHeight * 0.35) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY), null);
        }
        if (homePressed) {
            canvas.drawBitmap(
                    GameBitmaps.largeButtonPressed,
                    new Rect(0, 0, GameBitmaps.largeButton.getWidth(),
                            GameBitmaps.largeButton.getHeight()),
                    new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.5) - offsetY),
                            (int) (buttonLeft + GameBitmaps.largeButton.getWidth()),
                            (int) ((ApplicationView.screenHeight * 0.5) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY), null);
        } else {
            canvas.drawBitmap(
                    GameBitmaps.largeButton,
                    new Rect(0, 0, GameBitmaps.largeButton.getWidth(),
                            GameBitmaps.largeButton.getHeight()),
                    new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.5) - offsetY),
                            (int) (buttonLeft + GameBitmaps.largeButton.getWidth()),
                            (int) ((ApplicationView.screenHeight * 0.5) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY), null);
        }

        drawMenuText(canvas);
        // Once the slide-out is over, the action follows the release point. Resume clears pause
        // and shows the HUD; home also clears the failed level, asks ApplicationView for a reset,
        // which runs when play next starts, and returns to the start screen. Both put the panel
        // back above the screen, ready to slide in next time.
        if (!closing && !visible) {
            if (resumeBounds.contains(touchX, touchY)) {
                ApplicationView.roundOver = false;
                ApplicationView.paused = false;
                ApplicationView.touchEnabled = true;
                ApplicationView.hudVisible = true;
                offsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight * 0.1f));
                visible = true;
                closing = false;
            } else if (homeBounds.contains(touchX, touchY)) {
                ApplicationView.bonusActive = false;
                ApplicationView.levelFailed = false;
                ApplicationView.restartRequested = true;
                ApplicationView.paused = false;
                ApplicationView.touchEnabled = true;
                ApplicationView.playing = false;
                ApplicationView.showStartScreen = true;
                ApplicationView.roundOver = false;
                ApplicationView.hudVisible = true;
                offsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + (ApplicationView.screenHeight * 0.1f));
                visible = true;
                closing = false;
            }
        }
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        float buttonLeft = (ApplicationView.screenWidth * 0.5f) - (0.5f * GameBitmaps.largeButton.getWidth());
        // Events count only while the panel is shown and not sliding out.
        if (visible && !closing) {
            // Rebuilt on every event from the current offsetY, matching the rectangles draw uses,
            // so a press during the slide-in lands where the button is drawn.
            resumeBounds = new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.35) - offsetY),
                    (int) (GameBitmaps.largeButton.getWidth() + buttonLeft),
                    (int) ((ApplicationView.screenHeight * 0.35) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY);
            homeBounds = new Rect((int) buttonLeft, (int) ((ApplicationView.screenHeight * 0.5) - offsetY),
                    (int) (buttonLeft + GameBitmaps.largeButton.getWidth()),
                    (int) ((ApplicationView.screenHeight * 0.5) + (GameBitmaps.largeButton.getHeight() * 0.7)) - offsetY);

            // A press on resume also asks the activity for an interstitial ad; a press on home
            // only marks it held.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = (int) motionEvent.getX();
                touchY = (int) motionEvent.getY();
                if (resumeBounds.contains(touchX, touchY)) {
                    if (activity != null) activity.showAdMobInterstitial();
                    resumePressed = true;
                    Log.e("rrb6", "Resume");
                } else if (homeBounds.contains(touchX, touchY)) {
                    homePressed = true;
                    Log.e("rrb7", "HomeGame");
                }
            }
            // A release clears one held flag and, if it is on either button, starts the slide-out;
            // the press need not have been on the same button. A release elsewhere leaves the
            // panel open.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                touchX = (int) motionEvent.getX();
                touchY = (int) motionEvent.getY();
                if (homePressed) {
                    homePressed = false;
                } else if (resumePressed) {
                    resumePressed = false;
                } else if (restartPressed) {
                    restartPressed = false;
                }
                if (resumeBounds.contains(touchX, touchY)) {
                    visible = false;
                    closing = true;
                } else if (homeBounds.contains(touchX, touchY)) {
                    visible = false;
                    closing = true;
                }
            }
        }
        return true;
    }
}
