/*
 * Shows an options panel that slides down over a dimmed game background, offering help and
 * settings buttons plus a title area, and slides out before switching to the chosen screen.
 * panelOffsetY drives the motion. Each frame, draw lowers it by one thirty-second of the screen
 * height, first until the panel rests and then, once a release sets exiting, until the panel has
 * left past the bottom. handleTouch rebuilds the static hit rectangles from the current offset and
 * stores the release point; once the exit ends, draw tests that point to open help, open settings
 * or return to the start screen. GameBitmaps.loadBitmaps must run before construction, because the
 * initial offset reads the panel bitmap.
 */
package com.galvatro.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;

public class OptionsScreen {

	/**
	 * menuEnabled is static so MainMenuScreen can set it when it opens options; choosing help or
	 * settings clears it.
	 */
	public static boolean isSettingsOpen=false,showingHelp=false,menuEnabled=true;
	/**
	 * Static hit rectangles are written by handleTouch and read by draw. draw reads them only
	 * after a release has cleared animatingIn, which happens only after handleTouch has built
	 * them.
	 */
	public static Rect optionRect,helpRect,settingsRect;
	
	/**
	 * animatingIn stays true while the panel is entering or resting, not only while it moves;
	 * exiting is true during the slide out.
	 */
	boolean optionPressed=false,exiting,animatingIn = true,helpPressed=false,settingsPressed=false;
	Paint strokePaint,textPaint;
	/**
	 * Starts at the panel height plus 0.1 of the screen height, which puts the panel (drawn at
	 * 0.1H minus the offset) just above the top edge; with a 720-pixel height and a 432-pixel
	 * panel the value is 504.
	 */
	int touchX,touchY,panelOffsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight()+ApplicationView.screenHeight*0.1f);
	
	 public OptionsScreen() {
			

		 strokePaint = new Paint();
	     textPaint = new Paint();
	}
	
	
	 	/**
	 	 * Draws the help page: background, panel, a centred title at 0.3 of the height, and each
	 	 * help line centred below it.
	 	 */
	 	private void drawHelpScreen(Canvas canvas) {
	 		int line=1;
	 	
	 	    Paint helpPaint = new Paint();
	 	    helpPaint.setStyle(Paint.Style.FILL);
	        helpPaint.setTextSize(ApplicationView.screenHeight/15f);
	        helpPaint.setAntiAlias(true);
	        helpPaint.setTypeface(Typeface.SERIF);
	        helpPaint.setColor(Color.BLACK);
	      
	        canvas.drawBitmap(GameBitmaps.gameBackground, 0, 0,null);	
	        canvas.drawBitmap(GameBitmaps.levelCompleteBitmap, ApplicationView.screenWidth*0.25f, ApplicationView.screenHeight*0.1f,null);
	       
	       
	        canvas.drawText(ApplicationView.context.getString(R.string.Help), (int) (ApplicationView.screenWidth*0.5-helpPaint.measureText(ApplicationView.context.getString(R.string.Help))*0.5), ApplicationView.screenHeight*0.30f, helpPaint);
	      
	    

	        Paint helpTextPaint = new Paint();
	        helpTextPaint.setStyle(Paint.Style.FILL);
	        helpTextPaint.setTextSize(ApplicationView.screenHeight/30f);
	        helpTextPaint.setAntiAlias(true);
	        helpTextPaint.setTypeface(Typeface.SERIF);
	        helpTextPaint.setColor(Color.BLACK);

	       
	        // help text lines are separated by the character '9'
	        String []lines=ApplicationView.context.getString(R.string.helptext).split("9");
	        // Lines start at 0.33 of the height and advance by the font's line height, but every
	        // baseline is multiplied by 1.2. The block therefore starts at 0.396 of the height
	        // with spacing of 1.2 lines; at a height of 720 the text size is 24 and the first
	        // baseline is at 285.12.
	        float lineY=ApplicationView.screenHeight*0.33f;
	        
	        canvas.drawText(lines[0], (int) (ApplicationView.screenWidth*0.5-helpTextPaint.measureText(lines[0])*0.5), (float) (lineY*1.2),helpTextPaint);
	       
	          while(line<lines.length){
	        	  lineY+=-helpTextPaint.ascent() + helpTextPaint.descent();
	        	canvas.drawText(lines[line], (int) (ApplicationView.screenWidth*0.5-helpTextPaint.measureText(lines[line])*0.5), (float) (lineY*1.2),helpTextPaint); 
	        	line++;
	          }
	
}






	public void draw(Canvas canvas) {


		if (showingHelp){
			drawHelpScreen(canvas);
		}else {

			canvas.drawBitmap(GameBitmaps.gameBackground, 0, 0, null);

			// Black at alpha 100 of 255 darkens the background by about 40 percent while leaving
			// it visible.
			Rect backgroundRect = new Rect(0, 0, (int) ApplicationView.screenWidth, (int) ApplicationView.screenHeight);
			Paint backgroundDim = new Paint();
			backgroundDim.setColor(Color.BLACK);
			backgroundDim.setAlpha(100);
			canvas.drawRect(backgroundRect, backgroundDim);

			if (animatingIn) {
				// The compound subtraction truncates toward zero each frame. At a height of 720
				// the step is 22.5, so 504 drops by 23 at a time (481, 458 and so on) and after 22
				// frames stops at -1, one pixel below the resting place.
				if (panelOffsetY > 0)
					panelOffsetY -= ApplicationView.screenHeight * 0.03125f;
			}
			if (exiting) {
				// Keeps lowering past zero until the offset reaches minus (panel height plus 1.5
				// baseSize), which carries the panel below the bottom; the next frame clears
				// exiting.
				if (panelOffsetY > -(GameBitmaps.levelCompleteBitmap.getHeight() + ApplicationView.baseSize * 1.5)) {
					panelOffsetY -= ApplicationView.screenHeight * 0.03125f;

				} else if (exiting) {
					exiting = false;
				}

			}

			// The panel and every button and label subtract panelOffsetY from their y, so they all
			// move together.
			canvas.drawBitmap(GameBitmaps.levelCompleteBitmap, ApplicationView.screenWidth * 0.25f, ApplicationView.screenHeight * 0.1f - panelOffsetY, null);

			float cx = ApplicationView.screenWidth * 0.5f - GameBitmaps.largeButton.getWidth() * 0.5f;
			if (helpPressed) {
				// The destination height is 0.7 of the bitmap height, which squashes the button; a
				// 108-pixel button spans 288 to 363 at a height of 720, before the offset.
				canvas.drawBitmap(GameBitmaps.largeButtonPressed, new Rect(0, 0, GameBitmaps.largeButton.getWidth(), GameBitmaps.largeButton.getHeight()), new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.4) - panelOffsetY, (int) (GameBitmaps.largeButton.getWidth() + cx), (int) (ApplicationView.screenHeight * (0.4) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY), null);

			} else {
				canvas.drawBitmap(GameBitmaps.largeButton, new Rect(0, 0, GameBitmaps.largeButton.getWidth(), GameBitmaps.largeButton.getHeight()), new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.4) - panelOffsetY, (int) (GameBitmaps.largeButton.getWidth() + cx), (int) (ApplicationView.screenHeight * (0.4) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY), null);
			}

			if (settingsPressed) {
				// The settings top is at 0.53 of the height but its bottom uses 0.534, so it is a
				// few pixels taller than the help button: 381 to 460 at a height of 720.
				canvas.drawBitmap(GameBitmaps.largeButtonPressed, new Rect(0, 0, GameBitmaps.largeButton.getWidth(), GameBitmaps.largeButton.getHeight()), new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.53) - panelOffsetY, (int) (cx + GameBitmaps.largeButton.getWidth()), (int) (ApplicationView.screenHeight * (0.534) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY), null);

			} else {
				canvas.drawBitmap(GameBitmaps.largeButton, new Rect(0, 0, GameBitmaps.largeButton.getWidth(), GameBitmaps.largeButton.getHeight()), new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.53) - panelOffsetY, (int) (cx + GameBitmaps.largeButton.getWidth()), (int) (ApplicationView.screenHeight * (0.534) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY), null);

			}


			drawLabels(canvas);
			// The transition to help or settings runs here, one frame after the release, using the
			// last touch point stored by handleTouch. It happens only once both animation flags
			// are false, after exiting has finished; a release on the title area returns to the
			// start screen.
			if (!exiting && !animatingIn) {


				// Help is tried first, against the rectangles built at the release event. Every
				// branch resets the offset and sets animatingIn, so this block does not run again
				// and the panel is ready to slide in next time.
				if (helpRect.contains(touchX, touchY)) {
					showingHelp = true;
					menuEnabled = false;
					panelOffsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + ApplicationView.screenHeight * 0.1f);
					animatingIn = true;
					exiting = false;

				} else if (settingsRect.contains(touchX, touchY)) {
					// Settings also switches off MainMenuScreen touches, and clearing menuEnabled
					// leaves this screen's buttons inert until it is set again.
					ApplicationView.showSettings = true;
					MainMenuScreen.touchEnabled = false;
					menuEnabled = false;
					panelOffsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + ApplicationView.screenHeight * 0.1f);
					animatingIn = true;
					exiting = false;

				} else if (optionRect.contains(touchX, touchY)) {
					// Returning sets MainMenuScreen touches on again; menuEnabled is left
					// unchanged.
					ApplicationView.showOptions = false;
					MainMenuScreen.touchEnabled = true;
					panelOffsetY = (int) (GameBitmaps.levelCompleteBitmap.getHeight() + ApplicationView.screenHeight * 0.1f);
					animatingIn = true;
					exiting = false;

				}

			}
		}
	}



	public boolean handleTouch(MotionEvent event) {
		float cx;
		// Touches are handled only while the panel is entering or resting; during the slide out
		// they are ignored but still consumed.
		if (animatingIn && !exiting) {
			cx = ApplicationView.screenWidth * 0.5f - GameBitmaps.largeButton.getWidth() * 0.5f;


			// optionRect is the title area at 0.27 of the height; it has no button bitmap but
			// takes the button's size.
			optionRect = new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.27) - panelOffsetY, (int) (GameBitmaps.largeButton.getWidth() + cx), (int) (ApplicationView.screenHeight * (0.27) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY);
			helpRect = new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.40) - panelOffsetY, (int) (GameBitmaps.largeButton.getWidth() + cx), (int) (ApplicationView.screenHeight * (0.4) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY);
			settingsRect = new Rect((int) cx, (int) (ApplicationView.screenHeight * 0.53) - panelOffsetY, (int) (cx + GameBitmaps.largeButton.getWidth()), (int) (ApplicationView.screenHeight * (0.534) + (GameBitmaps.largeButton.getHeight() * 0.7)) - panelOffsetY);


			if (menuEnabled) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					touchX = (int) event.getX();
					touchY = (int) event.getY();

					// A press marks at most one button, tried in the order settings, option, help.
					if (settingsRect.contains(touchX, touchY)) {
						settingsPressed = true;

					} else if (optionRect.contains(touchX, touchY)) {
						optionPressed = true;
					} else if (helpRect.contains(touchX, touchY)) {

						helpPressed = true;

					}


				}
				if (event.getAction() == MotionEvent.ACTION_UP) {

					// The point stored here is what draw tests after the exit, so the last release
					// decides the destination.
					touchX = (int) event.getX();
					touchY = (int) event.getY();

					if (settingsPressed) {
						settingsPressed = false;
					} else if (optionPressed) {
						optionPressed = false;
					} else if (helpPressed) {

						helpPressed = false;
					}

					// A release on any of the three areas starts the slide out, and draw chooses
					// the destination later; a release elsewhere leaves the panel in place.
					if (optionRect.contains(touchX, touchY)) {
						animatingIn = false;
						exiting = true;
					} else if (helpRect.contains(touchX, touchY)) {
						animatingIn = false;
						exiting = true;
					} else if (settingsRect.contains(touchX, touchY)) {
						animatingIn = false;
						exiting = true;
					}


				}

			}
		} return true;
	
	}
  


	/**
	 * Sets up the outline and fill paints as MainMenuScreen does, then draws each label twice,
	 * outline first and fill second.
	 */
	public void drawLabels(Canvas canvas) {
		 strokePaint.setAntiAlias(true);
	        strokePaint.setSubpixelText(true);
	        strokePaint.setStyle(Paint.Style.STROKE);
	        strokePaint.setStrokeWidth(2);
	     
	        textPaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
	        textPaint.setAntiAlias(true);
	        textPaint.setSubpixelText(true);
	     
		    strokePaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
			strokePaint.setTextSize(ApplicationView.screenHeight/20f);
			textPaint.setTextSize(ApplicationView.screenHeight/20f);
			textPaint.setTypeface(Typeface.SERIF);
			strokePaint.setTypeface(Typeface.SERIF);
		// The title baseline is at 0.25 of the height minus the offset, 180 at a height of 720,
		// with text one twentieth of the height.
		canvas.drawText(ApplicationView.context.getString(R.string.option),(float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.option))*0.5),(float) (ApplicationView.screenHeight*0.25-panelOffsetY), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.option),(float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.option))*0.5),(float) (ApplicationView.screenHeight*0.25-panelOffsetY), textPaint);

		// The help and settings labels use a smaller size, one twenty-second of the height, with
		// baselines at 0.47 and 0.6 that fall inside their buttons: 338 within 288 to 363, and 432
		// within 381 to 460.
		strokePaint.setTextSize(ApplicationView.screenHeight/22f);
		textPaint.setTextSize(ApplicationView.screenHeight/22f);

		canvas.drawText(ApplicationView.context.getString(R.string.Help),(float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.Help))*0.5),(float) (ApplicationView.screenHeight*0.47-panelOffsetY), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.Help),(float) (ApplicationView.screenWidth*0.5-textPaint.measureText(ApplicationView.context.getString(R.string.Help))*0.5),(float) (ApplicationView.screenHeight*.47-panelOffsetY), textPaint);

		canvas.drawText(ApplicationView.context.getString(R.string.setting),(float) (ApplicationView.screenWidth*.5-strokePaint.measureText(ApplicationView.context.getString(R.string.setting))*.5),(float) (ApplicationView.screenHeight*.6-panelOffsetY), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.setting),(float) (ApplicationView.screenWidth*.5-textPaint.measureText(ApplicationView.context.getString(R.string.setting))*.5),(float) (ApplicationView.screenHeight*.6-panelOffsetY), textPaint);

	}
	
}
