/*
 * Performs a blocking GET and returns the whole body as a string, turning any I/O failure into
 * null.
 */
package com.seltenia;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Fetches a URL with a GET request. */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /** Returns the response body, or null when the server gives no answer or an error status. */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // HttpURLConnection connects here and throws for a status of 400 or more, so error
            // responses reach the null branch.
            try (InputStream in = conn.getInputStream()) {
                // Decoded as UTF-8, whatever charset the response declares.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.e(TAG, "Request failed: " + e);
            return null;
        }
    }
}
