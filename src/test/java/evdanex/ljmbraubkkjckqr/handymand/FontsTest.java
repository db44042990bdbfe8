/*
 * Builds each of the ten screens without settings extras and gathers every TextView in its window.
 * Each screen must have more than one text, and every text must carry the condensed sans-serif
 * typeface that AppConfig.overrideFonts applies.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

	/**
	 * TextView is tested first, and a TextView's own children are not searched; only ViewGroups
	 * are descended.
	 */
	private static void texts(View view, List<TextView> found) {
		if (view instanceof TextView) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	@Test
	public void everyScreenSetsTheAppsTypefaceOnItsTexts() {
		// assertEquals compares with equals, so each text's typeface must equal one created with
		// the same family and style.
		Typeface font = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
		List<Class<? extends Activity>> screens = List.of(ActivitySplash.class, ActivityGDPR.class, ActivityStore.class,
				ActivitySeparatorA.class, ActivitySpamA.class, ActivitySpamB.class, ActivitySpamC.class,
				ActivitySeparatorB.class, ActivityWinA.class, ActivityWinB.class);
		for (Class<? extends Activity> screen : screens) {
			List<TextView> found = new ArrayList<>();
			// The decor view holds the whole window, so texts outside the screen's own layout are
			// checked too.
			texts(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView(), found);
			// Requiring more than one text keeps a screen with no texts from passing the loop
			// below without checking anything.
			assertTrue(screen.getSimpleName(), found.size() > 1);
			for (TextView text : found) {
				assertEquals(screen.getSimpleName(), font, text.getTypeface());
			}
		}
	}
}
