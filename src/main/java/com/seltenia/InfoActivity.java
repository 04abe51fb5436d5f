/*
 * Only inflates a fixed layout; it reads no extras and keeps no state, so any screen can start it.
 */
package com.seltenia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Tells how to use the main screen's buttons. */
public class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
