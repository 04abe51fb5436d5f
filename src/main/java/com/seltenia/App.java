/*
 * Static, so the four counters outlive every activity; the tests expect each back at 0 after four
 * taps of its button.
 */
package com.seltenia;

import android.app.Application;

/** The application. Its static ad counters keep each main-screen button's step across screens. */
public class App extends Application {
    public static int clickadcounterGlobal = 0;
    public static int SelectadcounterGlobal = 0;
    public static int ListingadcounterGlobal = 0;
    public static int spinadcounterGlobal = 0;
}
