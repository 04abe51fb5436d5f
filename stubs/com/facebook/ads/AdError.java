// Stand-in for Facebook Audience Network's AdError, as the stand-in interstitial reports offline.
package com.facebook.ads;

public class AdError {
    /**
     * Always "no ad" here; the real message describes the failure.
     */
    public String getErrorMessage() {
        return "no ad";
    }
}
