/*
 * Holds the server addresses that requests are built from, an ad switch, and two helpers the
 * screens call. The first helper sets a condensed sans-serif typeface on each TextView under a
 * view. The second wires a view's click to a zoom animation, and the given action runs only once
 * that animation ends.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class AppConfig {

	// The app's settings and store server; here the stand-in in stubs/jvm/host, on this machine.
	public static String host = "http://127.0.0.1:18423/";
	public static String actHost = host + "settings/";
	public static String storeData = host + "store";

	public static boolean admob_interstitial_ads_activate = true;

	/**
	 * Walks the tree depth-first, so a TextView nested at any depth inside ViewGroups is reached;
	 * a view that is neither kind is left as it is.
	 */
	public static void overrideFonts(final Context context, final View v) {
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				overrideFonts(context, vg.getChildAt(i));
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
		}
	}

	// A tap on the view zooms it, then runs the action, as on every screen.
	public static void onTap(final Activity activity, int id, final Runnable action) {
		// findViewById returns null for an id missing from the layout, and the call below then
		// throws a NullPointerException.
		activity.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// The action runs at the animation's end, not at the click, so a test has
						// to advance the main looper, as Steps.tap does for 500 ms, before the
						// action's effect shows.
						action.run();
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				_view.startAnimation(animation);
			}
		});
	}
}
