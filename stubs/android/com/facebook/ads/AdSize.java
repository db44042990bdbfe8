// Stand-in for Facebook Audience Network's banner size: the one height the screens ask for, in dp.
package com.facebook.ads;

public class AdSize {

	public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

	public final int height;

	public AdSize(int height) {
		this.height = height;
	}
}
