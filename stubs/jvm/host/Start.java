/*
 * The README's start: Robolectric stands in for the phone. It starts the settings server from stubs/,
 * opens the manifest's launcher activity as Android's launcher would, then does the taps that
 * -Dtaps names (ids, comma-separated; id=text types into a field) and after each prints the screen
 * that shows: the activity with the settings it was handed, its visible texts and any toast.
 * It asserts nothing.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(Start.class, "start"));
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final List<Activity> screens = new ArrayList<>();

	@Test
	public void start() throws Exception {
		try (SettingsServer server = new SettingsServer()) {
			Application app = RuntimeEnvironment.getApplication();
			// a person waits for the splash to offer its button
			open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 7000);
			for (String tap : System.getProperty("taps", "").split(",")) {
				if (tap.isEmpty()) {
					continue;
				}
				Activity screen = screens.get(screens.size() - 1);
				String[] idAndText = tap.split("=", 2);
				View view = screen.findViewById(app.getResources().getIdentifier(idAndText[0], "id", app.getPackageName()));
				System.out.println("> " + tap);
				if (idAndText.length == 2) {
					((TextView) view).setText(idAndText[1]);
				} else {
					view.performClick();
				}
				settle(screen, 3000);
			}
		}
	}

	private void open(Intent intent, long millis) throws Exception {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(activity, intent).setup().get();
		screens.add(screen);
		settle(screen, millis);
	}

	// Lets the screen run for the time given, or until it opens another, then prints what shows.
	private void settle(Activity screen, long millis) throws Exception {
		ShadowToast.reset();
		Intent next = null;
		for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
			next = shadowOf(screen).getNextStartedActivity();
		}
		screens.removeIf(Activity::isFinishing);
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
		}
		if (next != null) {
			open(next, 3000);
		} else if (!screens.isEmpty()) {
			Activity shown = screens.get(screens.size() - 1);
			StringBuilder title = new StringBuilder("== " + shown.getClass().getSimpleName());
			Bundle extras = shown.getIntent().getExtras();
			for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
				title.append(' ').append(key).append('=').append(extras.getString(key));
			}
			System.out.println(title);
			print(shown.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println("   " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
