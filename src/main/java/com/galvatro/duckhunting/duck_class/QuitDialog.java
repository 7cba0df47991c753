/*
 * Draws a full-screen quit prompt with OK, rate and cancel buttons stacked down the middle, and
 * handles their touches. draw paints a dimmed backdrop and the buttons, then drawLabels writes the
 * prompt and captions over them. onTouch rebuilds the button rectangles on each press, marks the
 * touched one as pressed so draw shows its pressed bitmap, and acts on release. Results are
 * reported by changing ApplicationView's static flags or calling goBack on the activity.
 */
package com.galvatro.duckhunting.duck_class;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.activity.AppActivity;

public class QuitDialog 
{
	/**
	 * Set on ACTION_DOWN inside a button and cleared on the next ACTION_UP; draw reads them to
	 * choose the normal or pressed bitmap.
	 */
	boolean cancelPressed=false,okPressed=false,ratePressed=false;
	Paint strokePaint=new Paint(),backgroundPaint = new Paint(),paint=new Paint(),textPaint=new Paint();
	/**
	 * Hit areas rebuilt on each ACTION_DOWN; ACTION_UP tests the release point against those from
	 * the latest press.
	 */
	Rect cancelRect, okRect, rateRect;
	int touchX=0,touchY=0;
	
	public void draw(Canvas canvas)
	{
		backgroundPaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
		// Alpha 220 of 255 lets whatever was drawn earlier show faintly through the backdrop.
		backgroundPaint.setAlpha(220);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(ApplicationView.context.getResources().getColor(R.color.paincolor));
		paint.setColor(Color.BLUE);
		RectF backGround=new RectF(0,0,(int)ApplicationView.screenWidth,(int)ApplicationView.screenHeight);
		canvas.drawRect(backGround, backgroundPaint);	
        
		// Centres the button: screenWidth 1280 and a 400-pixel-wide button give x = 640 - 200 =
		// 440. onTouch repeats this formula, so both must change together.
		float x=ApplicationView.screenWidth*0.5f-GameBitmaps.largeButton.getWidth()*0.5f;
		
		if (okPressed)
		{
			// The source rectangle takes largeButton's size for the pressed image too; the
			// destination keeps the width but is 0.7 of the height, so with screenHeight 800 and a
			// 100-pixel-high button the OK slot spans y 280 to 350. Rate and cancel follow at 0.5
			// and 0.65.
			canvas.drawBitmap(GameBitmaps.largeButtonPressed,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.35),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.35+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		else
		{
			canvas.drawBitmap(GameBitmaps.largeButton,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.35),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.35+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		
		
		if (ratePressed)
		{
			canvas.drawBitmap(GameBitmaps.largeButtonPressed,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.5),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.5+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		else
		{
			canvas.drawBitmap(GameBitmaps.largeButton,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.5),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.5+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		if (cancelPressed)
		{
			canvas.drawBitmap(GameBitmaps.largeButtonPressed,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.65),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.65+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		else
		{
			canvas.drawBitmap(GameBitmaps.largeButton,new Rect(0,0,GameBitmaps.largeButton.getWidth(),GameBitmaps.largeButton.getHeight()),
					new Rect((int)x,(int)(ApplicationView.screenHeight*0.65),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.65+GameBitmaps.largeButton.getHeight()*0.7)),null);
		}
		drawLabels(canvas);
	}
	
	/**
	 * Always returns true, so every event reaching the dialog counts as handled.
	 */
	public boolean onTouch(MotionEvent event) 
	{
		float x=ApplicationView.screenWidth*0.5f-GameBitmaps.largeButton.getWidth()*0.5f;	
		
		if (event.getAction()==MotionEvent.ACTION_DOWN)
		{
			touchX = (int)event.getX();
			touchY = (int)event.getY();
			// These must match the destination rectangles in draw; the else-if chain marks at most
			// one button per press.
			okRect=new Rect((int)x,(int)(ApplicationView.screenHeight*0.35),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.35+GameBitmaps.largeButton.getHeight()*0.7));
			rateRect=new Rect((int)x,(int)(ApplicationView.screenHeight*0.5),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.5+GameBitmaps.largeButton.getHeight()*0.7));
			cancelRect=new Rect((int)x,(int)(ApplicationView.screenHeight*0.65),(int)(x+GameBitmaps.largeButton.getWidth()),(int)(ApplicationView.screenHeight*0.65+GameBitmaps.largeButton.getHeight()*0.7));

			if (okRect.contains(touchX, touchY))
			{
				okPressed = true;
			} 
			else if (rateRect.contains(touchX, touchY)) 
			{
				ratePressed = true;
			} 
			else if (cancelRect.contains(touchX, touchY)) 
			{
				cancelPressed = true;
			}
		}
		if (event.getAction()==MotionEvent.ACTION_UP)
		{
			touchX = (int)event.getX();
			touchY = (int)event.getY();
			// A press sets at most one flag, so clearing the first set one ends the pressed look.
			if (okPressed) 
			{
				okPressed = false;
			} 
			else if (ratePressed) 
			{
				ratePressed = false;
			} 
			else if (cancelPressed) 
			{
				cancelPressed = false;
			}
			// The action follows where the finger lifts, not where it went down; a release outside
			// all three buttons only clears the pressed state.
			if (okRect.contains(touchX, touchY))
			{
				// The cast requires ApplicationView.context to be an AppActivity.
				ApplicationView.showQuitDialog=false;
				((AppActivity)ApplicationView.context).goBack();
			} 
			else if (rateRect.contains(touchX, touchY)) 
			{
				ApplicationView.showQuitDialog=false;
				ApplicationView.showStartScreen=true;
				// Opens Links.storeUrl through an ACTION_VIEW intent, then goes back just as OK
				// does.
				ApplicationView.context.startActivity(
						new Intent(Intent.ACTION_VIEW,
								Uri.parse(Links.storeUrl)));
					((AppActivity)ApplicationView.context).goBack();
			} 
			else if (cancelRect.contains(touchX, touchY))
			{
				// Cancel only swaps the dialog for the start screen.
				ApplicationView.showQuitDialog=false;
				ApplicationView.showStartScreen=true;
			}
		}
		return true;
	}
	/**
	 * Each string is drawn twice at the same spot, outlined by strokePaint then filled by
	 * textPaint, and centred by subtracting half its measured width from the screen centre.
	 */
	public void drawLabels(Canvas canvas)
    {
		strokePaint.setAntiAlias(true);
		strokePaint.setSubpixelText(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);
		strokePaint.setColor(ApplicationView.context.getResources().getColor(R.color.strokeColor));
		
		textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);
		textPaint.setTypeface(Typeface.SERIF);
		strokePaint.setTypeface(Typeface.SERIF);
		textPaint.setColor(ApplicationView.context.getResources().getColor(R.color.white));

		float x=ApplicationView.screenWidth*0.5f;
		
		// Only a prompt longer than 18 characters is set to screenHeight/32; a shorter one keeps
		// the paints' current size, which after an earlier call is the screenHeight/22 set below.
		if(ApplicationView.context.getString(R.string.wanttoquite).length()>18)
		{
			strokePaint.setTextSize(ApplicationView.screenHeight/32f);
			textPaint.setTextSize(ApplicationView.screenHeight/32f);
		}
	
		canvas.drawText(ApplicationView.context.getString(R.string.wanttoquite), (float)(x-strokePaint.measureText(ApplicationView.context.getString(R.string.wanttoquite))*0.5),(float)(ApplicationView.screenHeight*0.25), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.wanttoquite), (float)(x-textPaint.measureText(ApplicationView.context.getString(R.string.wanttoquite))*0.5),(float)(ApplicationView.screenHeight*0.25), textPaint);
		
		textPaint.setTextSize(ApplicationView.screenHeight/22f);
		strokePaint.setTextSize(ApplicationView.screenHeight/22f);
		
		// Caption baselines at 0.42, 0.57 and 0.72 sit 0.07 of the height below each button top;
		// with screenHeight 800 the OK caption lands at y 336, inside its 280–350 slot.
		canvas.drawText(ApplicationView.context.getString(R.string.ok), (float)(x-strokePaint.measureText(ApplicationView.context.getString(R.string.ok))*0.5),(float)(ApplicationView.screenHeight*0.42), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.ok), (float)(x-textPaint.measureText(ApplicationView.context.getString(R.string.ok))*0.5),(float)(ApplicationView.screenHeight*0.42), textPaint);
		
		
		canvas.drawText(ApplicationView.context.getString(R.string.RateIt), (float)(x-strokePaint.measureText(ApplicationView.context.getString(R.string.RateIt))*0.5),(float)(ApplicationView.screenHeight*0.57), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.RateIt), (float)(x-textPaint.measureText(ApplicationView.context.getString(R.string.RateIt))*0.5),(float)(ApplicationView.screenHeight*0.57), textPaint);
				
		
		canvas.drawText(ApplicationView.context.getString(R.string.cancle), (float)(x-strokePaint.measureText(ApplicationView.context.getString(R.string.cancle))*0.5),(float)(ApplicationView.screenHeight*0.72), strokePaint);
		canvas.drawText(ApplicationView.context.getString(R.string.cancle), (float)(x-textPaint.measureText(ApplicationView.context.getString(R.string.cancle))*0.5),(float)(ApplicationView.screenHeight*0.72), textPaint);
			
    }
}
