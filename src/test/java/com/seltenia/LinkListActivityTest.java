/*
 * Checks the main screen's four buttons. Each tap opens the button's destination, but odd taps do
 * so only once an interstitial ad has closed. The first ad network differs by button: Facebook for
 * click and spin, AdMob for link and getSpin. walkCycle does the four-tap walk and returns the
 * last intent, so each test can check extras and that its counter is back to 0. The ad stubs post
 * their callbacks to the main looper, so an opened screen appears only after that looper is idled.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkListActivityTest {

    @Before
    public void resetCounters() {
        // These counters are static and survive between tests in one JVM, so each test resets them
        // to start at step 0.
        App.clickadcounterGlobal = 0;
        App.SelectadcounterGlobal = 0;
        App.ListingadcounterGlobal = 0;
        App.spinadcounterGlobal = 0;
    }

    @Test
    public void mainScreenShowsButtonsAndBanner() {
        LinkListActivity activity = Robolectric.buildActivity(LinkListActivity.class).setup().get();
        for (int id : new int[] {R.id.btnlink, R.id.btngetSpin, R.id.btnSpin, R.id.btnclick}) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
        }
        LinearLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void linkButtonStartsWithAdMob() {
        Intent intent = walkCycle(R.id.btnlink, false, LinkDetails.class);
        assertEquals(1, intent.getIntExtra("BtnKey", 0));
        assertEquals(0, App.ListingadcounterGlobal);
    }

    @Test
    public void getSpinButtonStartsWithAdMob() {
        walkCycle(R.id.btngetSpin, false, InfoActivity.class);
        assertEquals(0, App.SelectadcounterGlobal);
    }

    @Test
    public void clickButtonStartsWithFacebook() {
        Intent intent = walkCycle(R.id.btnclick, true, WebViewActivity.class);
        assertEquals("http://apps.example/FirstApp/FirstApp.html", intent.getStringExtra("website_address"));
        assertEquals(0, App.clickadcounterGlobal);
        LinkListActivity offline = Robolectric.buildActivity(LinkListActivity.class).setup().get();
        // With no active network the Facebook stub reports an error instead of loading; the tap
        // must still open a screen.
        shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline.findViewById(R.id.btnclick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no Facebook ad, nothing opened", shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void spinButtonStartsWithFacebook() {
        Intent intent = walkCycle(R.id.btnSpin, true, LinkDetails.class);
        assertEquals(2, intent.getIntExtra("BtnKey", 0));
        assertEquals(0, App.spinadcounterGlobal);
    }

    /** Taps the button four times: odd taps open the destination after an ad, even ones at once. */
    private static Intent walkCycle(int buttonId, boolean facebookFirst, Class<?> destination) {
        LinkListActivity activity = null;
        Intent intent = null;
        // A new activity on taps 1 and 3 gives each ad a fresh screen, while the static counters
        // carry the step over.
        for (int tap = 1; tap <= 4; tap++) {
            if (tap == 1 || tap == 3) {
                activity = Robolectric.buildActivity(LinkListActivity.class).setup().get();
            }
            activity.findViewById(buttonId).performClick();
            intent = shadowOf(activity).getNextStartedActivity();
            // On odd taps the destination starts only from an ad callback, which waits on the main
            // looper.
            if (tap % 2 == 1) {
                assertNull("tap " + tap + " opened before its ad closed", intent);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                // interstitialAd is set exactly when Facebook served the tap: on tap 1 when
                // facebookFirst is true, on tap 3 when it is false.
                assertEquals("tap " + tap + " network", facebookFirst == (tap == 1), activity.interstitialAd != null);
            }
            assertNotNull("tap " + tap + " opened nothing", intent);
            assertEquals(destination.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }
}
