/*
 * Decodes every image the game draws from app resources, scales each one once to the current
 * screen size, and keeps the results in static fields that the menu, options and game screens read
 * directly. loadBitmaps must run before any of those readers. That includes building an
 * OptionsScreen, whose field initializer reads the height of levelCompleteBitmap. Most sizes are
 * fractions of the screen width in both dimensions, so icons stay square and sprites keep their
 * proportions on any screen height. Only the full-screen backgrounds, the level panel and the two
 * rectangular button sizes use the screen height.
 */
package com.galvatro.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvatro.duckhunting.R;

/**
 * Only the screen size lives in the instance; the bitmaps are static, so loading through any
 * instance replaces them for every reader.
 */
public class GameBitmaps {

	public static Bitmap duckBurstBitmap;
	public static Bitmap  duckBitmap;
	public static Bitmap  bowBitmap;
	public static Bitmap  arrowBitmap;
	
	public static Bitmap arrowRunBitmap,duckHuntBitmap;
	
	public static Bitmap ractBitmap;
	public static Bitmap  levelCompleteBitmap;
	public static Bitmap  gameBackground;
	public static Bitmap playButton,playButtonPressed,homeBackground;
	public static Bitmap  homeButton,retryButton,soundOnButton,largeButton,largeButtonPressed,pauseButton;
	public static Bitmap  smallButton,optionButton,shareButton,moreAppsButton;
	public static Bitmap  duckAltBitmap;
	public static Bitmap homeButtonPressed,retryButtonPressed,
						optionButtonPressed,smallButtonPressed,shareButtonPressed,moreAppsButtonPressed;
	
	public static Bitmap  starIcon;
	public static Bitmap  starIconPressed;
	public static float scaleReferenceX,scaleReferenceY;
	/**
	 * Screen size used for scaling, set by loadBitmaps to one more than ApplicationView's values;
	 * a 1280 by 720 screen gives 1281 and 721.
	 */
	public float screenWidth,screenHeight;
	
	public void loadBitmaps(Context context){
		scaleReferenceX=ApplicationView.baseSize;
		scaleReferenceY=ApplicationView.unitSize;
		// With the extra pixel, the full-screen bitmaps scaled to (int) of these values come out
		// one pixel wider and taller than the ApplicationView size whenever that size is a whole
		// number.
		screenWidth=ApplicationView.screenWidth+1;
		screenHeight=ApplicationView.screenHeight+1;
		
		

		// Each image is decoded at resource size and then replaced by a filtered scaled copy, so
		// the field ends up holding only the scaled bitmap.
		duckBurstBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.duckbrust);
		// The width is one cell width truncated to an int and then multiplied by 7, so the strip
		// divides into seven equal whole-pixel cells; at a width of 1281 that is 179*7=1253 by
		// 137.
		duckBurstBitmap=Bitmap.createScaledBitmap(duckBurstBitmap, (int)(screenWidth*.14f)*7, (int)(screenWidth*.107f),true);
		
		duckBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.duck);
		// Same pattern with nine cells: (int)(1281*0.13)=166, giving 1494 by 153.
		duckBitmap=Bitmap.createScaledBitmap(duckBitmap, (int)(screenWidth*.13f)*9, (int)(screenWidth*.12f),true);
		
		duckAltBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.duck2);
		duckAltBitmap=Bitmap.createScaledBitmap(duckAltBitmap, (int)(screenWidth*.135f)*9, (int)(screenWidth*.12f),true);
		
		duckHuntBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.duckhunt);
		// Scaled to a single cell of the duck strip, 166 by 153 at 1281, with no multiplier.
		duckHuntBitmap=Bitmap.createScaledBitmap(duckHuntBitmap, (int)(screenWidth*.13f), (int)(screenWidth*.12f),true);

		
		bowBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.bow);
		// Tall and narrow: 70 by 192 at a width of 1281.
		bowBitmap=Bitmap.createScaledBitmap(bowBitmap, (int)(screenWidth*.05515625f), (int)(screenWidth*.150625f),true);
		
		arrowBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow);
		// Both arrow images share a height of 0.012 of the width (15 pixels at 1281) but differ in
		// length: 143 here and 207 for arrowRunBitmap.
		arrowBitmap=Bitmap.createScaledBitmap(arrowBitmap, (int)(screenWidth*.112f), (int)(screenWidth*.012f),true);
		
		arrowRunBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.arrowrun);
		arrowRunBitmap=Bitmap.createScaledBitmap(arrowRunBitmap, (int)(screenWidth*.162f), (int)(screenWidth*.012f),true);
		
		ractBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.ract);
		ractBitmap=Bitmap.createScaledBitmap(ractBitmap,(int)(screenWidth*.2),(int) (screenWidth*.2f),true);
		
		
		
		levelCompleteBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.levelcomplete);
		// Half the width and 0.6 of the height, 640 by 432 at 1281x721; OptionsScreen uses this
		// height as the distance its panel slides.
		levelCompleteBitmap=Bitmap.createScaledBitmap(levelCompleteBitmap,(int)(screenWidth*.5),(int) (screenHeight*.6f),true);
		
		gameBackground=BitmapFactory.decodeResource(context.getResources(), R.drawable.gamepage);
		gameBackground=Bitmap.createScaledBitmap(gameBackground,(int)screenWidth,(int) (screenHeight),true);
		
		homeBackground=BitmapFactory.decodeResource(context.getResources(), R.drawable.homebg);
		homeBackground=Bitmap.createScaledBitmap(homeBackground,(int)screenWidth,(int) (screenHeight),true);
		
		largeButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.btn);
		// largeButton and smallButton decode the same btn image at two sizes, and their pressed
		// forms do the same with btn1: 320 by 108 and 256 by 72 at 1281x721.
		largeButton=Bitmap.createScaledBitmap(largeButton,(int) (screenWidth*.25),(int) (screenHeight*.15),true);
		
		largeButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.btn1);
		largeButtonPressed=Bitmap.createScaledBitmap(largeButtonPressed,(int) (screenWidth*.25),(int) (screenHeight*.15),true);
		
		smallButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.btn);
		smallButton=Bitmap.createScaledBitmap(smallButton,(int) (screenWidth*.2),(int) (screenHeight*.1),true);
		
		smallButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.btn1);
		smallButtonPressed=Bitmap.createScaledBitmap(smallButtonPressed,(int) (screenWidth*.2),(int) (screenHeight*.1),true);
	
		
		homeButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.home);
		// Icon buttons are squares 0.075 of the width on a side, 96 pixels at 1281; MainMenuScreen
		// stacks its left column using this height.
		homeButton=Bitmap.createScaledBitmap(homeButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		homeButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.home1);
		homeButtonPressed=Bitmap.createScaledBitmap(homeButtonPressed,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
	
		playButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.play);
		// Play buttons are 153-pixel squares at a width of 1281.
		playButton=Bitmap.createScaledBitmap(playButton,(int) (screenWidth*.12),(int) (screenWidth*.12),true);
		
		playButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.play1);
		playButtonPressed=Bitmap.createScaledBitmap(playButtonPressed,(int) (screenWidth*.12),(int) (screenWidth*.12),true);
		
		
		starIcon=BitmapFactory.decodeResource(context.getResources(),R.drawable.star);
		// Star icons are 44-pixel squares at 1281.
		starIcon=Bitmap.createScaledBitmap(starIcon,(int) (screenWidth*.035),(int) (screenWidth*.035),true);
	
		starIconPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.star1);
		starIconPressed=Bitmap.createScaledBitmap(starIconPressed,(int) (screenWidth*.035),(int) (screenWidth*.035),true);
	
		
		retryButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.retry);
		retryButton=Bitmap.createScaledBitmap(retryButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		
		
		retryButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.retry1);
		retryButtonPressed=Bitmap.createScaledBitmap(retryButtonPressed,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
	
		
		
		soundOnButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.soundon);
		soundOnButton=Bitmap.createScaledBitmap(soundOnButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		optionButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.option);
		optionButton=Bitmap.createScaledBitmap(optionButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		optionButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.option1);
		optionButtonPressed=Bitmap.createScaledBitmap(optionButtonPressed,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		shareButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.shre);
		shareButton=Bitmap.createScaledBitmap(shareButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		shareButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.shre1);
		shareButtonPressed=Bitmap.createScaledBitmap(shareButtonPressed,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		moreAppsButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.moreapps);
		moreAppsButton=Bitmap.createScaledBitmap(moreAppsButton,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		moreAppsButtonPressed=BitmapFactory.decodeResource(context.getResources(),R.drawable.moreapps1);
		moreAppsButtonPressed=Bitmap.createScaledBitmap(moreAppsButtonPressed,(int) (screenWidth*.075),(int) (screenWidth*.075),true);
		
		
		pauseButton=BitmapFactory.decodeResource(context.getResources(),R.drawable.pause);
		// The pause button is a 64-pixel square at 1281.
		pauseButton=Bitmap.createScaledBitmap(pauseButton,(int) (screenWidth*.05),(int) (screenWidth*.05),true);
		

		
	}
	
	
}
