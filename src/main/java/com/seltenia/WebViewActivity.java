/*
 * Loads the address from the launching intent as given, with no check of its scheme; the main
 * screen's click button sends a page address here.
 */
package com.seltenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/** Shows the page given in the "website_address" extra. */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("website_address"));
    }
}
