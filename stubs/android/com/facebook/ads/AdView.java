/*
 * Stand-in for Facebook Audience Network's banner view: no ad network is reached. loadAd answers
 * through the main looper after it returns: loaded, with a plain label in place of the ad, when the
 * placement id is set and not empty, else an error that says why.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private final String placementId;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
		setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
	}

	public AdViewLoadConfig buildLoadAdConfig() {
		return new AdViewLoadConfig();
	}

	public void loadAd(final AdViewLoadConfig config) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(placementId)) {
					config.adListener.onError(AdView.this, new AdError("No placement id"));
				} else {
					setText("Ad: " + placementId);
					config.adListener.onAdLoaded(AdView.this);
				}
			}
		});
	}

	// The load config, which is its own builder here.
	public static class AdViewLoadConfig {

		private AdListener adListener;

		public AdViewLoadConfig withAdListener(AdListener adListener) {
			this.adListener = adListener;
			return this;
		}

		public AdViewLoadConfig build() {
			return this;
		}
	}
}
