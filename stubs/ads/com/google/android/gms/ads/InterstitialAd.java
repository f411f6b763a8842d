/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no open registry serves. Like the
 * real one, loadAd reports the ad loaded later, on the main thread, to the listener set by then;
 * isLoaded() and show() answer to that. No ad is fetched or shown: show() only logs under the tag
 * "InterstitialAd" and uses the ad up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(final Context context) {
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, no ad appears here and onAdClosed is never called.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
