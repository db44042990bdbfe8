/*
 * Stand-in for Facebook Audience Network's interstitial ad: no ad network is reached. loadAd answers
 * through the main looper after it returns: loaded when the placement id is set and not empty, else
 * an error that says why; show() tells the listener that the ad is displayed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

	private final String placementId;
	private InterstitialAdListener adListener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public InterstitialLoadAdConfig buildLoadAdConfig() {
		return new InterstitialLoadAdConfig();
	}

	public void loadAd(final InterstitialLoadAdConfig config) {
		adListener = config.adListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(placementId)) {
					adListener.onError(InterstitialAd.this, new AdError("No placement id"));
				} else {
					adListener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	/**
	 * Reports display even unloaded, unlike the SDK, which shows only a loaded ad.
	 */
	public void show() {
		adListener.onInterstitialDisplayed(this);
	}

	// The load config, which is its own builder here.
	public static class InterstitialLoadAdConfig {

		private InterstitialAdListener adListener;

		public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
			this.adListener = adListener;
			return this;
		}

		public InterstitialLoadAdConfig build() {
			return this;
		}
	}
}
