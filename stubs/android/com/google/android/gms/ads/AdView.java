/*
 * Stand-in for Google AdMob's banner view: no ad network is reached. loadAd answers through the main
 * looper after it returns: loaded, with a plain label in place of the ad, when the ad unit id is set
 * and not empty, else failed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (adSize.width * density));
		setMinHeight((int) (adSize.height * density));
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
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
					setText("Ad: " + adUnitId);
					adListener.onAdLoaded();
				}
			}
		});
	}
}
