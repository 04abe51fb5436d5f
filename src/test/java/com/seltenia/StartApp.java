/*
 * Runs the whole app inside a Robolectric test, with the feed server answering from
 * stubs/feeds.json, and prints every screen it opens. It starts the launcher activity. Then, for
 * each id name in the comma-separated taps property, it clicks that button and lets the ads'
 * main-thread callbacks run. It then opens and prints whatever activity the tap started. Every tap
 * goes to the main screen, not to the screen just opened. LinkDetailsTest also uses awaitTasks.
 */
package com.seltenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import feed.FeedServer;

import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The README's start: the app from its launcher, with -Dtaps tapping main-screen buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // The path is relative to the working directory; the server is never stopped, so it
        // answers until the JVM ends.
        FeedServer.start(Paths.get("stubs/feeds.json"));
        Activity main = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seltenia"));
        // An unset property gives an empty string, and empty pieces, as in "btnlink,,btnclick",
        // are skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("tap " + tap);
                // A name with no such id makes getIdentifier return 0, so no view is found.
                main.findViewById(main.getResources().getIdentifier(tap, "id", "com.seltenia")).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null) {
                    open(next);
                }
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so only explicit intents can be opened
        // here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitTasks();
        System.out.println("== " + intent + " " + intent.getExtras() + " ==");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /** Waits for the app's background tasks, then runs what they posted to the main thread. */
    static void awaitTasks() throws Exception {
        // An empty task queued behind the app's tasks. SERIAL_EXECUTOR runs one task at a time in
        // order, so when this one completes, every task queued before it has finished. Waiting
        // more than 10 seconds throws TimeoutException.
        FutureTask<Void> tasksDone = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone);
        tasksDone.get(10, TimeUnit.SECONDS);
        // Runs the work the tasks posted back to the main thread, which is where the screen gets
        // its data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        // TextView comes first so buttons print their label; ListView comes before ViewGroup so a
        // list prints all adapter items, not only its visible rows.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ListView) {
            for (int i = 0; i < ((ListView) view).getCount(); i++) {
                System.out.println("list item: " + ((ListView) view).getItemAtPosition(i));
            }
        } else if (view instanceof WebView) {
            System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            // Leaf views with no text, such as the banner placeholder, print only their class
            // name.
            System.out.println(view.getClass().getSimpleName());
        }
    }
}
