package evdanex.ljmbraubkkjckqr.handymand;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

// What the tests share: the seven settings, a tap, the screen that a screen opens, and waiting.
final class Steps {

	/**
	 * The seven extras that every screen passes on; a missing one is an empty string.
	 */
	static final String[] KEYS = {"ad_aid", "ad_int", "ad_ban", "face_int", "face_ban", "ad_act", "a_f"};

	// the settings that the server in stubs/ holds for this app
	static JSONObject serverSettings() throws Exception {
		// Relative to the working directory, so tests must run from the project root.
		String file = new String(Files.readAllBytes(Paths.get("stubs/www/settings/evdanex.ljmbraubkkjckqr.handymand")));
		// The app's settings are the first entry of result.
		return new JSONObject(file).getJSONArray("result").getJSONObject(0);
	}

	static Intent settingsIntent(JSONObject settings) {
		Intent intent = new Intent();
		for (String key : KEYS) {
			// optString turns a missing key into an empty extra, never a missing one.
			intent.putExtra(key, settings.optString(key));
		}
		return intent;
	}

	static void assertSettings(JSONObject expected, Intent intent) {
		for (String key : KEYS) {
			assertEquals(key, expected.optString(key), intent.getStringExtra(key));
		}
	}

	// a tap, and the zoom that runs before its action
	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// 500 ms must outlast the zoom, or the tap's action has not run yet.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static <T extends Activity> T opened(Activity from, Class<T> screen) {
		// Consumes the next started intent, so a second call sees the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	// runs the main looper until the condition holds; the network answers on other threads
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 s; each pass runs 20 ms of looper time, then sleeps 20 ms so other
		// threads can answer.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
