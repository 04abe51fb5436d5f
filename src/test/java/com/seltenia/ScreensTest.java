/*
 * Opens the info and web screens in Robolectric and checks what each shows: the info string
 * resource, and the address handed over in the intent extra.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void infoScreenShowsItsText() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.info);
        assertEquals(activity.getString(R.string.info), info.getText().toString());
    }

    @Test
    public void webPageLoadsTheGivenAddress() {
        Intent intent = new Intent().putExtra("website_address", "http://apps.example/FirstApp/FirstApp.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's WebView fetches nothing; its shadow only records the URL passed to
        // loadUrl.
        assertEquals("http://apps.example/FirstApp/FirstApp.html", shadowOf(webView).getLastLoadedUrl());
    }
}
