/*
 * Shows a dated list of link titles fetched from a server and opens the tapped entry's http or
 * https address in an external viewer, with a banner ad under the list. onCreate binds the views,
 * creates the empty lists and starts GetLinks. Its doInBackground picks the request from the
 * BtnKey extra and parses the JSON into todaydate and the parallel titlelist and linklist.
 * onPostExecute then runs on the UI thread and fills the date view and the list adapter from that
 * shared state. Failures are reported by toast, and onPostExecute still runs with whatever was
 * parsed.
 */
package com.seltenia;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkDetails extends AppCompatActivity {

    private String TAG = LinkDetails.class.getSimpleName();
    ListView lv;
    TextView  titleView,dateView,linkView;
    public LinearLayout adContainer;
    private AdView adView;
    /**
     * Raw response body, written and read only on the background thread; it stays null when BtnKey
     * matches neither branch or the call returns null.
     */
    String jsonStr;
    Button spinCoin;
    /**
     * Parallel lists: entry i of titlelist is what the list shows, and entry i of linklist is the
     * address that row opens.
     */
    ArrayList<String> titlelist,linklist;
    /**
     * Set from the response's todaydate field in the background and shown in dateView afterwards;
     * it stays null if parsing fails before reaching it.
     */
    String todaydate;
    String title,linkname;
    Button spin,coin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkdetail_activity);
        lv = findViewById(R.id.list);
        dateView=findViewById(R.id.date);
        titleView=findViewById(R.id.title);
        titlelist = new ArrayList<>();
        linklist = new ArrayList<>();
        // The lists are created before the task starts because doInBackground appends to them
        // directly.
        new GetLinks().execute();
        // The banner is created with this activity as context, added to the banner1 container and
        // loaded, and it is released again in onDestroy.
        adView = new AdView(LinkDetails.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        adContainer = findViewById(R.id.banner1);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Work is split by thread: the network call and parsing run in doInBackground, and the view
     * updates wait for onPostExecute.
     */
    private class GetLinks extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            int btnKey = getIntent().getExtras().getInt("BtnKey");
            String url = "";
            if (btnKey == 1) {
                url = "http://apps.example/android/wordpress/site/spinlink.php?cat_id=Spin%20Link";
                jsonStr=sh.makeServiceCall(url);

            }
            if (btnKey == 2) {
                url = "http://apps.example/android/wordpress/site/spincoinlink.php?cat_id=Get%20free%20spin%20for%20third%20app";
                jsonStr=sh.makeServiceCall(url);
            }

            Log.e(TAG, "Response from url :" + jsonStr);

            if (jsonStr != null)

            {
                try {
                    // The expected shape is an object with a string todaydate and an array links
                    // whose entries hold title and linkname; a missing key throws JSONException.
                    JSONObject jsonObject=new JSONObject(jsonStr);

                    todaydate = jsonObject.getString("todaydate");
                  JSONArray links = jsonObject.getJSONArray("links");

                    for (int i = 0; i < links.length(); i++) {
                        JSONObject c = links.getJSONObject(i);
                        // getString throws before either add when a key is missing, so each entry
                        // lands in both lists or in neither; e.g. if entry 1 of 3 lacks linkname,
                        // both lists end holding only entry 0.
                        title = c.getString("title");
                        linkname = c.getString("linkname");
                        titlelist.add(title);
                        linklist.add(linkname);

                    }
                }

                catch (final JSONException e) {
                    Log.e(TAG, "Json Parsing error:" + e.getMessage());
                    // Toasts must be shown from the UI thread, so they are posted from the
                    // background thread here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Data is not available today", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            else

            {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible",
                                Toast.LENGTH_SHORT)
                                .show();

                    }
                });

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // The underline flag is OR-ed into the current paint flags so that any flags already
            // set stay on.
            dateView.setPaintFlags(dateView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            dateView.setText(todaydate);

            // The adapter is only built after the background work, so it shows exactly the titles
            // added by then, possibly none.
            lv.setAdapter(new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,titlelist));

            // Open the tapped entry's link in an external viewer
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes linklist directly. This works because linklist stays
                    // aligned with the adapter's titlelist, as both grow together for every
                    // parsed entry.
                    String link = linklist.get(position);
                    Uri uri = Uri.parse(link);
                    String scheme = uri.getScheme();
                    // Only http and https links reach ACTION_VIEW; any other scheme, or a link
                    // with no scheme, is logged and the tap is ignored.
                    if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        Log.e(TAG, "Unsupported link: " + link);
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }

            });

        }
    }}
