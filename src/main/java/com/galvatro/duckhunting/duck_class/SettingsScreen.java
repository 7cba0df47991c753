/*
 * Draws a settings screen over the game background with a home button and a sound button, and
 * handles their touches. draw lays out the buttons from the screen size and the retry button's
 * dimensions; onTouch rebuilds matching hit rectangles on each press and acts on release. The
 * sound button flips ApplicationView.soundEnabled, which draw shows by crossing out the icon, and
 * home clears the options and settings flags.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class SettingsScreen
{
    boolean homePressed = false, resetPressed = false, extraPressed = false;
    Paint borderPaint = new Paint(),dimPaint=new Paint(),textPaint=new Paint();
    int touchX=0,touchY=0;
    /**
     * Static, so every SettingsScreen instance shares the rectangles from the latest press.
     */
    static Rect homeRect,resetRect,toggleRect ;
    public SettingsScreen() 
    {
    }
    public void draw(Canvas canvas)
    {
    	
    	borderPaint.setColor(Color.BLUE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3.0f);
		
        dimPaint.setColor(Color.WHITE); 
   	    dimPaint.setAlpha(100);
        // With screenWidth 1280, screenHeight 720 and a 100×100 retry button, buttonX = 512 - 50 =
        // 462, buttonY = 230 and gap = 48; onTouch repeats these formulas.
        int buttonX =(int) (ApplicationView.screenWidth * 0.4 - GameBitmaps.retryButton.getWidth() * 0.5);
        int buttonY =(int) (0.32 * ApplicationView.screenHeight);
        int buttonHeight = GameBitmaps.retryButton.getHeight();
        int gap =(int) (ApplicationView.screenHeight / 15f);
        canvas.drawBitmap(GameBitmaps.gameBackground, 0, 0, null);
        Paint popupBackground = new Paint();
        Paint popupPaint=new Paint();
        popupBackground.setColor(Color.BLACK); 
        popupBackground.setAlpha(150);
        canvas.drawRect(new Rect(0, 0, (int)ApplicationView.screenWidth,(int)ApplicationView.screenHeight), popupBackground);
        
        //popBox layout
        
        popupBackground.setColor(Color.WHITE);
        popupBackground.setAlpha(150);
        popupPaint.setStyle(Paint.Style.STROKE);
        popupPaint.setStrokeWidth(3);
        popupPaint.setColor(Color.BLUE);
        
        canvas.drawBitmap(GameBitmaps.levelCompleteBitmap ,ApplicationView.screenWidth*0.25f,ApplicationView.screenHeight*0.2f, null);
        if (homePressed) 
        {
        	// Home sits one button height plus a gap below buttonY: y = 230 + 100 + 48 = 378 in
        	// the example.
        	canvas.drawBitmap(GameBitmaps.homeButtonPressed, buttonX, buttonY + buttonHeight + gap, AppActivity.paint);
        } 
        else 
        {
        	canvas.drawBitmap(GameBitmaps.homeButton, buttonX , buttonY+buttonHeight+gap,AppActivity.paint);
        }

        // sound off is shown by a line crossed over the sound button
        if (ApplicationView.soundEnabled) 
        {
        	// Two button heights and two gaps right of home: x = 462 + 200 + 96 = 758.
        	canvas.drawBitmap(GameBitmaps.soundOnButton, buttonX + buttonHeight * 2+gap + gap, buttonY + buttonHeight + gap,AppActivity.paint);
        } 
        else 
        {
        	canvas.drawBitmap(GameBitmaps.soundOnButton, buttonX + buttonHeight * 2+gap + gap, buttonY + buttonHeight + gap,AppActivity.paint);
        	// Opaque black replaces the translucent white set above; the line runs from 25% to 75%
        	// of the icon on both axes.
        	dimPaint.setColor(Color.BLACK);
        	dimPaint.setStrokeWidth(5);
            canvas.drawLine(
                    buttonX + buttonHeight * 2 + gap+gap + GameBitmaps.soundOnButton.getWidth()*0.25f, 
                    buttonY + buttonHeight + gap+GameBitmaps.soundOnButton.getHeight()*0.25f,
                    buttonX + buttonHeight * 2 + GameBitmaps.soundOnButton.getWidth()*0.75f + gap + gap,
                    buttonY + buttonHeight + gap+GameBitmaps.soundOnButton.getHeight()*0.75f, dimPaint);
        }
        borderPaint.setAntiAlias(true);
        borderPaint.setSubpixelText(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
		borderPaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
		textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
		textPaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
		borderPaint.setTextSize(ApplicationView.screenHeight/15f);
		textPaint.setTextSize(ApplicationView.screenHeight/15f);
		textPaint.setTypeface(Typeface.SERIF);
		borderPaint.setTypeface(Typeface.SERIF);
		
		// Both layers are measured with borderPaint, whose size and typeface match textPaint, so
		// outline and fill align; the baseline at 0.4 of the height is 288 for 720.
		canvas.drawText(ApplicationView.context.getString(R.string.setting), (float)(ApplicationView.screenWidth*0.5-borderPaint.measureText(ApplicationView.context.getString(R.string.setting))*0.5),(float)(ApplicationView.screenHeight*0.4), borderPaint);
		canvas.drawText(ApplicationView.context.getString(R.string.setting), (float)(ApplicationView.screenWidth*0.5-borderPaint.measureText(ApplicationView.context.getString(R.string.setting))*0.5),(float)(ApplicationView.screenHeight*0.4), textPaint);
		
			
    }
    /**
     * Always returns true, consuming every event.
     */
    public boolean onTouch(MotionEvent event) 
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) 
        {
           touchX = (int) event.getX();
           touchY = (int) event.getY();
           
            int buttonX =(int) (ApplicationView.screenWidth * 0.4 - GameBitmaps.retryButton.getWidth() * 0.5);
            int buttonY =(int) (0.32 * ApplicationView.screenHeight);
            int buttonWidth = GameBitmaps.retryButton.getWidth();
            int buttonHeight = GameBitmaps.retryButton.getHeight();
            int gap =(int) (ApplicationView.screenHeight / 15f);

            // Every hit area uses retryButton's size, so it matches the drawn home and sound
            // images only while they share it; in the example toggleRect spans x 758–858, y
            // 378–478.
            homeRect = new Rect(buttonX,buttonY+ buttonHeight + gap,buttonX+ buttonWidth,buttonY+ buttonHeight + gap + buttonHeight);
            resetRect = new Rect(buttonX+ buttonHeight + gap,buttonY+ buttonHeight + gap,buttonX+ buttonHeight + gap + buttonWidth,buttonY+ buttonHeight * 2 + gap);
            toggleRect = new Rect(buttonX + buttonHeight * 2+gap + gap,buttonY+ buttonHeight + gap,buttonX+ buttonHeight * 2 + gap + gap + buttonWidth,buttonY+ buttonHeight * 2 + gap);
            // The sound button gets no pressed state; it acts only on release.
            if (resetRect.contains(touchX, touchY)) 
            {
                resetPressed = true;
                Log.e("rrb8","Reset");
            } 
            else if (homeRect.contains(touchX, touchY)) 
            {
                homePressed = true;
                Log.e("rrb9","HomeSetting");
            } 
        }
        if (event.getAction() == MotionEvent.ACTION_UP) 
        {
           touchX = (int) event.getX();
           touchY = (int) event.getY();
            // A press sets at most one flag, so clearing the first set one ends the pressed look.
            if (resetPressed) 
            {
                resetPressed = false;
            } 
            else if (homePressed) 
            {
            	homePressed = false;
            } 
            else if (extraPressed) 
            {    
            	extraPressed = false;
            } 
            // Actions follow the release point, wherever the press began.
            if(homeRect.contains(touchX, touchY))
            {
            	// Leaving re-enables main-menu touches and hides both options and settings.
            	MainMenuScreen.touchEnabled=true;
            	ApplicationView.showOptions= false;
            	ApplicationView.showSettings = false;
            }
            else if (toggleRect.contains(touchX, touchY)) 
            {
                // Each release inside toggleRect flips the flag once; the next draw adds or
                // removes the cross.
                if (ApplicationView.soundEnabled) 
                {
                    ApplicationView.soundEnabled = false;
                }
                else 
                {
                    ApplicationView.soundEnabled = true;
                }
            }
        }
        return true;
    }
}
