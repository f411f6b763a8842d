/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no open registry serves: the
 * callbacks that the app overrides, doing nothing by default.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(final int errorCode) {
    }
}
