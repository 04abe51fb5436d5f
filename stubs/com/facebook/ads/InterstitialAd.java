// Stand-in for Facebook Audience Network's InterstitialAd. loadAd reports it loaded, or an error
// when offline, on the main thread; show reports it displayed, then dismissed. A destroyed ad
// reports nothing more.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean online = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                if (online) listener.onAdLoaded(this); else listener.onError(this, new AdError());
            }
        });
    }

    public void show() {
        // Returns only after both callbacks ran, with nothing shown; the real ad waits for the
        // user to close it.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        listener = null;
    }
}
