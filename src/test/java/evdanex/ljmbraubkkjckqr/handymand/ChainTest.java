package evdanex.ljmbraubkkjckqr.handymand;

import static evdanex.ljmbraubkkjckqr.handymand.Steps.assertSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.opened;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.serverSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.settingsIntent;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChainTest {

	/**
	 * The three screens that show a banner and hide their buttons until it resolves.
	 */
	private static final List<Class<? extends Activity>> GUIDES = List.of(ActivitySpamA.class, ActivitySpamB.class, ActivitySpamC.class);

	// the screen, started with the server's settings but for the ad network and every ad id
	private static Activity show(Class<? extends Activity> screen, String network, String adId) throws Exception {
		JSONObject settings = serverSettings().put("a_f", network);
		// Both networks' ids get the same value, so whichever network a_f names receives adId.
		for (String key : new String[] {"ad_int", "ad_ban", "face_int", "face_ban"}) {
			settings.put(key, adId);
		}
		// Clears toasts so each screen's toasts are counted from zero, as shownToastCount below
		// relies on.
		ShadowToast.reset();
		return Robolectric.buildActivity(screen, settingsIntent(settings)).setup().get();
	}

	private static int buttons(Activity screen) {
		return screen.findViewById(R.id.btns).getVisibility();
	}

	/**
	 * One child per banner added to the box.
	 */
	private static int banners(Activity screen) {
		return ((ViewGroup) screen.findViewById(R.id.box_ads)).getChildCount();
	}

	@Test
	public void withAdsOffEachScreenLeadsOnWithTheSettings() throws Exception {
		// With ads off, buttons show at once and no banner is added.
		JSONObject settings = serverSettings().put("ad_act", "false");
		Activity screen = Robolectric.buildActivity(ActivitySeparatorA.class, settingsIntent(settings)).setup().get();
		for (Class<? extends Activity> next : List.of(ActivitySpamA.class, ActivitySpamB.class, ActivitySpamC.class,
				ActivitySeparatorB.class, ActivityWinA.class)) {
			tap(screen, R.id.next);
			Activity before = screen;
			screen = opened(before, next);
			assertSettings(settings, screen.getIntent());
			// Back on the earlier screen, after it has opened the next, must finish it.
			tap(before, R.id.back);
			assertTrue(before.isFinishing());
			// Screens without an ad box skip the ad checks.
			if (screen.findViewById(R.id.box_ads) != null) {
				assertEquals(View.VISIBLE, buttons(screen));
				assertEquals(0, banners(screen));
			}
		}

		((TextView) screen.findViewById(R.id.win_email)).setText("ab");
		tap(screen, R.id.verify);
		assertEquals("the input field not filled properly !", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		((TextView) screen.findViewById(R.id.win_email)).setText("user@example.org");
		tap(screen, R.id.verify);
		ActivityWinB winB = opened(screen, ActivityWinB.class);
		assertSettings(settings, winB.getIntent());
		assertEquals(View.VISIBLE, buttons(winB));

		tap(winB, R.id.activate);
		assertEquals("pin invalid !", ShadowToast.getTextOfLatestToast());
		tap(winB, R.id.back);
		assertTrue(winB.isFinishing());
	}

	@Test
	public void admobBannersLoadOrFailThenRevealTheButtons() throws Exception {
		for (Class<? extends Activity> guide : GUIDES) {
			Activity loaded = show(guide, "admb", "ca-app-pub-1/2");
			assertEquals(1, banners(loaded));
			assertEquals(View.VISIBLE, buttons(loaded));
			// An empty ad id fails the load, yet the buttons still appear.
			assertEquals(View.VISIBLE, buttons(show(guide, "admb", "")));
		}
		assertEquals(1, banners(show(ActivityWinA.class, "admb", "ca-app-pub-1/2")));
		assertEquals(View.VISIBLE, show(ActivityWinB.class, "admb", "ca-app-pub-1/2").findViewById(R.id.warning_b).getVisibility());
		// The warning shows only when the banner loads.
		assertEquals(View.INVISIBLE, show(ActivityWinB.class, "admb", "").findViewById(R.id.warning_b).getVisibility());
	}

	@Test
	public void facebookBannersRevealTheButtonsAndToastTheirErrors() throws Exception {
		for (Class<? extends Activity> screen : List.of(ActivitySpamA.class, ActivitySpamB.class, ActivitySpamC.class,
				ActivityWinA.class, ActivityWinB.class)) {
			Activity loaded = show(screen, "face", "1111_3333");
			assertEquals(1, banners(loaded));
			assertEquals(View.VISIBLE, buttons(loaded));
			// A set placement id loads without any toast.
			assertEquals(0, ShadowToast.shownToastCount());
			Activity failed = show(screen, "face", "");
			// The stub's message with the screen's own prefix.
			assertEquals("Error: No placement id", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, buttons(failed));
		}
	}

	@Test
	public void spamBShowsItsInterstitialOnceLoaded() throws Exception {
		show(ActivitySpamB.class, "admb", "ca-app-pub-1/3");
		// The AdMob stub logs the unit id on show; get(0) needs that to be this tag's first log.
		assertEquals("shown: ca-app-pub-1/3", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		show(ActivitySpamB.class, "face", "1111_2222");
		// The Facebook path logs through the screen's own tag instead.
		assertTrue(ShadowLog.getLogsForTag("ActivitySpamB").stream().anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
	}
}
