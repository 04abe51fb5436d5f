/*
 * Runs a four-button menu that leads to spin links, spin-coin links, a web page or an info screen,
 * with interstitial ads on alternating taps and a banner ad at the bottom. Each button stores a
 * destination code in checkinfoposition and calls a handler that reads and advances its own
 * counter on App through 0 to 3. Two of those four steps try an interstitial, Facebook or Google
 * in a per-button order, and the other two open the destination directly. Interstitial steps open
 * the destination later from the ad callbacks, which read checkinfoposition at that moment, so
 * that field is the state shared between a tap and its ad.
 */
package com.seltenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkListActivity extends AppCompatActivity {

	private String TAG = LinkListActivity.class.getSimpleName();

	ListView lv;
	public LinearLayout adContainer;
	private AdView adView;
	/**
	 * Destination code read by the ad callbacks: 0 spin links, 1 info, 2 web page, 3 spin-coin
	 * links; the click button uses 2 and the spin button 3.
	 */
	private int checkinfoposition;
	ArrayList<HashMap<String, String>> contactlist;
	Button link,getspin,spin,click;

	/**
	 * Holds the latest Facebook interstitial so the next call can destroy it before replacing it.
	 */
	public com.facebook.ads.InterstitialAd interstitialAd;

	// Add the following line to create an interstitial ad.
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_link_list);
		contactlist = new ArrayList<>();

		// Loaded here so an ad may already be ready by the first tap that reaches
		// googleInterstitialShow.
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());


		lv = findViewById(R.id.list);
		link=findViewById(R.id.btnlink);
		getspin=findViewById(R.id.btngetSpin);
		spin=findViewById(R.id.btnSpin);
		click=findViewById(R.id.btnclick);
		link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each listener sets checkinfoposition before calling its handler, because the
				// handler or a later ad callback uses it to choose the destination.
				checkinfoposition = 0;
				adShow();
			}
		});
		getspin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkinfoposition = 1;
				adShowinfo();
			}
		});
		spin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkinfoposition = 3;
				adShowspin();
			}
		});
		click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkinfoposition = 2;
				adShowClick();
			}
		});

		adView = new AdView(LinkListActivity.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		adContainer = findViewById(R.id.banner);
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

		public void openWebPage(){
			Intent I = new Intent(LinkListActivity.this,WebViewActivity.class);
			// WebViewActivity receives the page address under the website_address extra.
			I.putExtra("website_address","http://apps.example/FirstApp/FirstApp.html");
			startActivity(I);


		}

	public void openInfo(){
		Intent I = new Intent(LinkListActivity.this,InfoActivity.class);
		startActivity(I);

	}
			public void openSpinLinks(){
			Intent I = new Intent(LinkListActivity.this,LinkDetails.class);
			// BtnKey 1 makes LinkDetails fetch the spin-link category; openSpinCoinLinks passes 2
			// for the spin-coin category.
			I.putExtra("BtnKey",1);
			startActivity(I);
		}
		public void openSpinCoinLinks(){
			Intent I = new Intent(LinkListActivity.this,LinkDetails.class);
			I.putExtra("BtnKey",2);
			startActivity(I);
	}

	/**
	 * Cycles App.clickadcounterGlobal 0, 1, 2, 3, 0: the first tap tries a Facebook interstitial,
	 * the second opens the page, the third tries a Google interstitial and the fourth opens the
	 * page again. A counter value outside 0 to 3 matches no case, so that tap does nothing.
	 */
	private void adShowClick(){
		switch (App.clickadcounterGlobal){
			case 0:
				facebookInterstitialShow();
				App.clickadcounterGlobal = 1;
				break;
			case 1:
				openWebPage();
				App.clickadcounterGlobal = 2;
				break;
			case 2:
				googleInterstitialShow();
				App.clickadcounterGlobal = 3;
				break;
			case 3:
				openWebPage();
				App.clickadcounterGlobal = 0;
				break;
		}
	}

	/**
	 * Same four-step rotation on App.SelectadcounterGlobal, with Google first, then Facebook, and
	 * InfoActivity as the destination.
	 */
	private void adShowinfo(){
		switch (App.SelectadcounterGlobal){
			case 0:
				googleInterstitialShow();
				App.SelectadcounterGlobal = 1;
				break;
			case 1:
				openInfo();
				App.SelectadcounterGlobal = 2;
				break;
			case 2:
				facebookInterstitialShow();
				App.SelectadcounterGlobal = 3;
				break;
			case 3:
				openInfo();
				App.SelectadcounterGlobal = 0;
				break;
		}
	}

	/**
	 * Same rotation on App.ListingadcounterGlobal, with Google first, then Facebook, and the
	 * spin-link list as the destination.
	 */
	private void adShow(){
		switch (App.ListingadcounterGlobal){
			case 0:
				googleInterstitialShow();
				App.ListingadcounterGlobal = 1;
				break;
			case 1:
				openSpinLinks();
				App.ListingadcounterGlobal = 2;
				break;
			case 2:
				facebookInterstitialShow();
				App.ListingadcounterGlobal = 3;
				break;
			case 3:
				openSpinLinks();
				App.ListingadcounterGlobal = 0;
				break;
		}
	}

	/**
	 * Same rotation on App.spinadcounterGlobal, with Facebook first, then Google, and the
	 * spin-coin list as the destination.
	 */
	private void adShowspin(){
		switch (App.spinadcounterGlobal){
			case 0:
				facebookInterstitialShow();
				App.spinadcounterGlobal = 1;
				break;
			case 1:
				openSpinCoinLinks();
				App.spinadcounterGlobal = 2;
				break;
			case 2:
				googleInterstitialShow();
				App.spinadcounterGlobal = 3;
				break;
			case 3:
				openSpinCoinLinks();
				App.spinadcounterGlobal = 0;
				break;
		}
	}
	/**
	 * A new Facebook interstitial is built on every call and shown from onAdLoaded. The
	 * destination opens only from onInterstitialDismissed, which onError also calls, using
	 * checkinfoposition as it stands then.
	 */
	public void facebookInterstitialShow() {
		// The previous ad, if any, is destroyed before the field is overwritten with the new one.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		interstitialAd = new com.facebook.ads.InterstitialAd(LinkListActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
				Log.e(TAG, "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.e(TAG, "Interstitial ad dismissed.");
				if (checkinfoposition == 0) {
					openSpinLinks();
				}
				else if (checkinfoposition == 2){
					openWebPage();
				}
				else if(checkinfoposition ==1){
					openInfo();
				}
				else if(checkinfoposition ==3){
					openSpinCoinLinks();
				}

			}

			@Override
			public void onError(Ad ad, AdError adError) {

				// Ad error callback
				Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
				onInterstitialDismissed(ad);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
				// Show the ad
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				Log.d(TAG, "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		});

		// Loading is what drives the callbacks above; the ad is shown from onAdLoaded, not here.
		interstitialAd.loadAd();
	}
	public void googleInterstitialShow() {

		// If the preloaded Google ad is not ready, the destination opens at once and no ad is
		// shown for this tap.
		if (mInterstitialAd.isLoaded()) {

			mInterstitialAd.show();

			// The listener is attached after show(), and it is what routes the user on once the ad
			// closes.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Code to be executed when an ad finishes loading.
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
				}

				@Override
				public void onAdOpened() {
					// Code to be executed when the ad is displayed.
				}

				@Override
				public void onAdLeftApplication() {
					// Code to be executed when the user has left the app.
				}

				@Override
				public void onAdClosed() {
					// Code to be executed when when the interstitial ad is closed.
					super.onAdClosed();
					// A new ad instance is created and loaded before navigating, so that a later
					// googleInterstitialShow has a fresh ad to check.
					loadInterAd();
					if (checkinfoposition == 0) {
						openSpinLinks();
					}
					else if (checkinfoposition == 2){
						openWebPage();
					}
					else if(checkinfoposition ==1){
						openInfo();
					}
					else if(checkinfoposition ==3){
						openSpinCoinLinks();
					}
				}
			});


		} else {
			if (checkinfoposition == 0) {
				openSpinLinks();

			}
			else if (checkinfoposition == 2){
				openWebPage();

			}
			else if(checkinfoposition ==1){
				openInfo();

			}
			else if(checkinfoposition ==3){
				openSpinCoinLinks();

			}
		}

	}
	/**
	 * The field is replaced rather than reloaded, so the old instance's listener does not carry
	 * over; googleInterstitialShow attaches a new one each time it shows an ad.
	 */
	public void loadInterAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		mInterstitialAd.loadAd(adRequest);
	}

}
