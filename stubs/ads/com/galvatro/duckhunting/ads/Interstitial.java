/*
 * Stand-in for the AdMob and Facebook interstitial ads: no ad network can be reached here, so it
 * only logs and counts each show that it is asked for.
 */
package com.galvatro.duckhunting.ads;

import android.util.Log;

public class Interstitial {
    public final String network;
    public int shows;

    public Interstitial(String network) {
        this.network = network;
    }

    public void show() {
        shows++;
        Log.i("Interstitial", network + " interstitial asked for (" + shows + ")");
    }
}
