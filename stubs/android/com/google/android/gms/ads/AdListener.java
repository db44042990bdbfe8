// Stand-in for Google AdMob's ad listener: the callbacks that the stand-in ads make.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(LoadAdError adError) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdClicked() {
	}
}
