// Stand-in for Facebook Audience Network's banner AdView: a plain grey placeholder of the banner's
// height, with no ad in it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        int height = Math.round(size.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Does nothing here; the real banner fetches and shows an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
