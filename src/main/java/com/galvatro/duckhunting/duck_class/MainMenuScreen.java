/*
 * Draws the home screen: a centred play button with its label, and a left column of more-apps,
 * option and share icons. It also turns touches on those buttons into actions. handleTouch
 * rebuilds each hit rectangle from the same formulas draw uses, records which button a press
 * started on so draw shows the pressed bitmap, and then acts on where the finger is lifted. The
 * static touchEnabled flag is shared with OptionsScreen, which leaves it cleared for settings and
 * sets it again when the panel returns here. All bitmaps come from GameBitmaps, so loadBitmaps
 * must have run before the first draw or touch.
 */
package com.galvatro.duckhunting.duck_class;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class MainMenuScreen {

	/**
	 * Scratch position for the button being laid out; draw, handleTouch and setupPaints each
	 * overwrite it.
	 */
	int drawX ;
	int drawY ;

	private AppActivity activity;
	/**
	 * The vertical offset of the button being laid out, set again for each button.
	 */
	int  buttonOffsetY = 0,offsetYUnused=1;

	Rect playRect,moreAppsRect,shareRect,optionRect;

	/**
	 * Pressed flags are set on ACTION_DOWN and cleared on ACTION_UP; while one is set, draw uses
	 * the pressed bitmap for that button.
	 */
	boolean moreAppsPressed=false,optionPressed=false,playPressed=false,soundPressed=false,sharePressed=false;
	Paint strokePaint,textPaint;
	/**
	 * touchEnabled gates all of handleTouch; it is static so OptionsScreen can clear it and set it
	 * again.
	 */
	public static boolean isLoading=false,isGameOver=false,touchEnabled=true,isHelpShown=false;

	int touchX;
	int touchY;



	public MainMenuScreen(){
		 strokePaint=new Paint();
	        textPaint=new Paint();

	}

	/**
	 * Opens the system chooser to share a plain-text message carrying Links.storeUrl, started
	 * through ApplicationView.context.
	 */
	private void shareGame() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");   
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "Play with more entertaining games :");
		share.putExtra(Intent.EXTRA_TEXT, Links.storeUrl);                                              
		ApplicationView.context.startActivity(Intent.createChooser(share, "Share"));
	}

	public void draw(Canvas canvas) {
		
		//draw background
		canvas.drawBitmap(GameBitmaps.homeBackground, 0, 0,null);
	
		//draw play button
		drawX=(int) (ApplicationView.screenWidth*0.5-GameBitmaps.playButton.getWidth()/2);
		// The play button is centred horizontally with its top at 0.65 of the height; at a width
		// of 1280 with a 153-pixel button, drawX is 640-76=564.
		drawY=(int) (ApplicationView.screenHeight*0.65);
		
	if (playPressed)  {
		canvas.drawBitmap(GameBitmaps.playButtonPressed, drawX ,drawY,null);
		// The label is drawn twice at the same spot, first with the white stroke paint and then
		// with the fill paint, so the fill sits inside an outline; x centres the width measured
		// with the stroke paint, and the baseline is at 0.9 of the height.
		canvas.drawText(ApplicationView.context.getString(R.string.play), (float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.play))*0.5),(float) (ApplicationView.screenHeight*0.9), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.play), (float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.play))*0.5),(float) (ApplicationView.screenHeight*0.9), textPaint);

		
			}  else  {
		canvas.drawBitmap(GameBitmaps.playButton, drawX ,drawY,null);	
		canvas.drawText(ApplicationView.context.getString(R.string.play), (float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.play))*0.5),(float) (ApplicationView.screenHeight*0.9), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.play), (float) (ApplicationView.screenWidth*0.5-strokePaint.measureText(ApplicationView.context.getString(R.string.play))*0.5),(float) (ApplicationView.screenHeight*0.9), textPaint);
			}
		
	
		
		
	
		//draw MoreApps button
		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3);
		// The three icons share one x. Each y is 0.3 of the height plus a multiple of the icon
		// height h plus buttonOffsetY: more apps at 0, option at 1.5h and share at 3h, leaving
		// half an icon of gap between them. With a height of 720 and h=96 they start at 216, 360
		// and 504.
		buttonOffsetY=0;
		
		
	if (moreAppsPressed)  {
		canvas.drawBitmap(GameBitmaps.moreAppsButtonPressed, drawX ,drawY+buttonOffsetY,null);
		
			}  else  {
		canvas.drawBitmap(GameBitmaps.moreAppsButton, drawX ,drawY+buttonOffsetY,null);	
			}
		//draw option button
		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3+GameBitmaps.optionButton.getHeight());
		buttonOffsetY=GameBitmaps.optionButton.getHeight()/2;
		
	if (optionPressed)  {
		canvas.drawBitmap(GameBitmaps.optionButtonPressed, drawX ,drawY+buttonOffsetY,null);	
			}  else  {
		canvas.drawBitmap(GameBitmaps.optionButton, drawX ,drawY+buttonOffsetY,null);	
			}
		

	   //draw share button
		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3+GameBitmaps.optionButton.getHeight()*2);
		buttonOffsetY=GameBitmaps.optionButton.getHeight()*2/2;
		
	if (sharePressed)  {
		canvas.drawBitmap(GameBitmaps.shareButtonPressed, drawX ,drawY+buttonOffsetY,null);
			
			}  else  {
		canvas.drawBitmap(GameBitmaps.shareButton, drawX ,drawY+buttonOffsetY,null);
				}
	
		    // Paints are set up after the drawing, so each frame's label uses the settings applied
		    // at the end of the previous frame.
		    setupPaints(canvas);
		 

	}
	

	/**
	 * activity may stay null; a play release then skips the interstitial.
	 */
	public void setActivity(AppActivity act){
		activity = act;
	}




	public boolean handleTouch(MotionEvent event) {

		drawX=(int) (ApplicationView.screenWidth*0.5-GameBitmaps.playButton.getWidth()/2);
		drawY=(int) (ApplicationView.screenHeight*0.65);
	    buttonOffsetY=0;
		// Hit rectangles are rebuilt on every event from the same positions draw uses, so they
		// follow whatever bitmaps and screen size are current.
		playRect=new Rect(drawX,drawY,drawX+GameBitmaps.playButton.getWidth(),drawY+GameBitmaps.playButton.getHeight());
		
	
		
		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3);
		buttonOffsetY=0;
		moreAppsRect=new Rect(drawX,drawY+buttonOffsetY,drawX+GameBitmaps.moreAppsButton.getWidth(),drawY+buttonOffsetY+GameBitmaps.moreAppsButton.getHeight());
		
				
		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3+GameBitmaps.optionButton.getHeight());
		buttonOffsetY=GameBitmaps.optionButton.getHeight()/2;
		// optionRect takes its size from moreAppsButton; GameBitmaps scales both icons to the same
		// square.
		optionRect=new Rect(drawX,drawY+buttonOffsetY,drawX+GameBitmaps.moreAppsButton.getWidth(),drawY+buttonOffsetY+GameBitmaps.moreAppsButton.getHeight());
		

		drawX=(int) (ApplicationView.screenWidth*0.02);
		drawY=(int) (ApplicationView.screenHeight*0.3+GameBitmaps.optionButton.getHeight()*2);
		buttonOffsetY=GameBitmaps.optionButton.getHeight()/2*2;
		shareRect=new Rect(drawX,drawY+buttonOffsetY,drawX+GameBitmaps.shareButton.getWidth(),drawY+buttonOffsetY+GameBitmaps.shareButton.getHeight());


		// While touchEnabled is false, events are ignored but still reported as handled.
		if(touchEnabled){
			
			if(event.getAction()==MotionEvent.ACTION_DOWN){  

				touchX= (int) event.getX(); 
				touchY= (int) event.getY();


				// Only the first rectangle that contains the point is marked, in the order play,
				// more apps, option, share.
				if (playRect.contains(touchX ,touchY )){

					playPressed=true;

				}


				else if(moreAppsRect.contains(touchX ,touchY )){
					
					moreAppsPressed=true;

				}


				else if (optionRect.contains(touchX ,touchY)) {
					optionPressed=true;
				}

					
				else if (shareRect.contains(touchX ,touchY)) {
					sharePressed=true;
				}

			}
			if(event.getAction()==MotionEvent.ACTION_UP){

				touchX= (int) event.getX(); 
				touchY= (int) event.getY();

				
				// Only the one flag set by the press is cleared. The action below depends only on
				// where the finger is lifted, so a press that starts off a button and ends on one
				// still triggers it.
				if(playPressed){
					playPressed=false;
				}
				else if(moreAppsPressed){
					moreAppsPressed=false;
				}

				else if(optionPressed){
					optionPressed=false;
				}
				
				else if(sharePressed){
					sharePressed=false;
				}


				if(playRect.contains(touchX ,touchY)){


					// These ApplicationView flags hide the start screen and ask for a fresh game;
					// the interstitial is requested after they are set.
					ApplicationView.showStartScreen=false;
					ApplicationView.restartRequested=true;
					ApplicationView.playing=true;
					Log.e("rrb",  "Play" );
					if(activity!=null) {

						activity.showAdMobInterstitial();
					}

					System.out.println("play1");
				}
				else if(moreAppsRect.contains(touchX ,touchY)){
					// Opens Links.developerUrl with ACTION_VIEW through the shared context.
					ApplicationView.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Links.developerUrl)));
					System.out.println("moreapps");
					Log.e("rrb1",  "rateus" );

				}

				else if(optionRect.contains(touchX ,touchY)){
					// Hands input to the options screen: OptionsScreen.menuEnabled is set so its
					// buttons respond, and touchEnabled is cleared so this screen ignores touches
					// until OptionsScreen sets it again.
					ApplicationView.showOptions=true;
					OptionsScreen.menuEnabled=true;
					touchEnabled=false;
					System.out.println("option");
					Log.e("rrb2",  "option" );

				}

				else if(shareRect.contains(touchX ,touchY)){
					shareGame();
					System.out.println("share");
					Log.e("rrb3",  "share" );

				}



			}	
		}
		// Always returns true, so every event is reported as consumed.
		return true;

	}
  
	 public void setupPaints(Canvas canvas) {
		    // The stroke paint draws a 2-pixel white outline and the fill paint uses the
		    // strokeColor resource; both use serif text one twentieth of the screen height (36
		    // pixels at 720).
		    strokePaint.setAntiAlias(true);
	        strokePaint.setSubpixelText(true);
	        strokePaint.setStyle(Paint.Style.STROKE);
	        strokePaint.setStrokeWidth(2);
	     
	        textPaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
	        textPaint.setAntiAlias(true);
	        textPaint.setSubpixelText(true);
	     
		    strokePaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));
			strokePaint.setTypeface(Typeface.SERIF);
			textPaint.setTypeface(Typeface.SERIF);
			strokePaint.setTextSize(ApplicationView.screenHeight/20f);
			textPaint.setTextSize(ApplicationView.screenHeight/20f);
		
			drawX=(int) (ApplicationView.screenWidth*0.2)+GameBitmaps.smallButton.getWidth()/2;
			drawY=(int) (ApplicationView.screenHeight*0.6+GameBitmaps.smallButton.getHeight()*0.7);
			buttonOffsetY=0;
	        
	 
	 }
}
