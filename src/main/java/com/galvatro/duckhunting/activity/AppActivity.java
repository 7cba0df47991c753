/*
 * Hosts the game's view in an Android activity and turns lifecycle events and the Back key into
 * changes of static flags on ApplicationView, OptionsScreen and MainMenuScreen, which the game and
 * its tests read. Back works in three tiers: it first closes the options or settings panels,
 * otherwise sends a running round to the start screen, and only on the bare start screen raises
 * the quit prompt. The two Interstitial fields count ad requests, and goBack ends the activity.
 */
package com.galvatro.duckhunting.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;

import com.galvatro.duckhunting.R;
import com.galvatro.duckhunting.ads.Interstitial;
import com.galvatro.duckhunting.duck_class.ApplicationView;
import com.galvatro.duckhunting.duck_class.MainMenuScreen;
import com.galvatro.duckhunting.duck_class.OptionsScreen;

/**
 * Starts the game: shows the layout that holds the ApplicationView, and pauses, goes back and shows
 * the ads for it.
 */
public class AppActivity extends Activity {
    /**
     * Static, so it outlives any single view or round; the tests reset it by hand before each run
     * because of this.
     */
    public static int highestScore;
    public static Paint paint = new Paint();
    public final Interstitial adMob = new Interstitial("AdMob");
    public final Interstitial facebook = new Interstitial("Facebook");
    ApplicationView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // Kept so that Back can send a running round to the start screen.
        gameView = findViewById(R.id.gameView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Coming back shows the pause menu.
        if (ApplicationView.playing)
            ApplicationView.paused = true;
    }

    @Override
    public void onBackPressed() {
        if (ApplicationView.showOptions || ApplicationView.showSettings) {
            ApplicationView.showOptions = false;
            ApplicationView.showSettings = false;
            OptionsScreen.showingHelp = false;
            MainMenuScreen.touchEnabled = true;
        } else if (ApplicationView.playing) {
            gameView.goToStartScreen();
        } else {
            ApplicationView.showQuitDialog = true;
        }
    }

    public void showAdMobInterstitial() {
        adMob.show();
    }

    public void showFacebookInterstitial() {
        facebook.show();
    }

    public void goBack() {
        finish();
    }
}
