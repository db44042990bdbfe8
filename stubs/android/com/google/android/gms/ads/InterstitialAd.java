/*
 * Stand-in for Google AdMob's interstitial ad: no ad network is reached. loadAd answers through the
 * main looper after it returns: loaded when the ad unit id is set and not empty, else failed; show()
 * logs the ad unit and tells the listener that the ad is open.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(adUnitId)) {
					adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
				} else {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * Opens even unloaded; AdMob shows only a loaded interstitial.
	 */
	public void show() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
		adListener.onAdOpened();
	}
}
