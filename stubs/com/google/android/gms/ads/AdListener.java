// Stand-in for Google AdMob's AdListener.
package com.google.android.gms.ads;

/**
 * Concrete here; the real AdListener is abstract.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
