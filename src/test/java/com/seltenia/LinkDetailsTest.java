/*
 * Runs LinkDetails end to end against a local FeedServer. Each test writes a feed file, serves it,
 * opens the screen with a button key and waits for its background fetch. It then checks the list,
 * the date, what a tap starts, and the toasts. FeedServer points the JVM's HTTP proxy at itself,
 * so the screen's feed request reaches it. Key 1 reads the 'Spin Link' category and key 2 reads
 * 'Get free spin for third app', as the first test shows.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkDetailsTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String feeds) throws Exception {
        // Each test gets its own file, removed when the JVM exits; org.json reads the
        // single-quoted feed text leniently.
        Path data = Files.createTempFile("feeds", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, feeds);
        server = FeedServer.start(data);
    }

    /** Opens LinkDetails as the main screen does and waits until its feed is shown. */
    private static LinkDetails open(int btnKey) throws Exception {
        Intent intent = new Intent().putExtra("BtnKey", btnKey);
        LinkDetails activity = Robolectric.buildActivity(LinkDetails.class, intent).setup().get();
        // LinkDetails fetches in the background; without this wait the list would still be empty
        // when it is checked.
        StartApp.awaitTasks();
        return activity;
    }

    @Test
    public void eachKeyShowsItsFeedAndATapOpensTheLink() throws Exception {
        serve("{'Spin Link': [{'title': 'A', 'linkname': 'http://a.example/'},"
                + " {'title': 'B', 'linkname': 'https://b.example/'}],"
                + " 'Get free spin for third app': [{'title': 'C', 'linkname': 'http://c.example/'}]}");
        LinkDetails activity = open(1);
        TextView date = activity.findViewById(R.id.date);
        // FeedServer sends LocalDate.now() as todaydate, so the screen shows it unchanged in
        // yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), date.getText().toString());
        assertTrue((date.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("A", list.getItemAtPosition(0));
        assertEquals("B", list.getItemAtPosition(1));
        // Position 1 is B, so the view intent must carry B's https link unchanged.
        shadowOf(list).performItemClick(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://b.example/", view.getDataString());

        // A second screen on the same server shows only the other category's single entry.
        ListView second = open(2).findViewById(R.id.list);
        assertEquals(1, second.getCount());
        assertEquals("C", second.getItemAtPosition(0));
    }

    @Test
    public void aTapOnANonHttpLinkOpensNothing() throws Exception {
        // Neither the ftp scheme nor a bare host name counts as a web link, so both taps must
        // start nothing.
        serve("{'Spin Link': [{'title': 'A', 'linkname': 'ftp://a.example/'}, {'title': 'B', 'linkname': 'b.example'}]}");
        LinkDetails activity = open(1);
        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAnswerFromTheServerIsToldInAToast() throws Exception {
        serve("{}");
        // The server is stopped before the screen opens, while the proxy properties still name its
        // port, so the fetch fails.
        server.stop(0);
        server = null;
        LinkDetails activity = open(1);
        assertEquals("Couldn't get json from server. Check LogCat for possible", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
    }

    @Test
    public void aBrokenEntryIsToldInAToastAndEarlierEntriesStay() throws Exception {
        // B has no linkname, so reading it fails after A was added: the toast appears and A is
        // kept.
        serve("{'Spin Link': [{'title': 'A', 'linkname': 'http://a.example/'}, {'title': 'B'}]}");
        LinkDetails activity = open(1);
        assertEquals("Data is not available today", ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        assertEquals("A", list.getItemAtPosition(0));
    }
}
