/*
 * Runs the launcher screen under Robolectric and covers three things: the wave countdown, the
 * button fading in, and what the accept button leads to. Against a local SettingsServer, accept
 * forwards the server's settings to ActivityGDPR. With no server or a 404 it ends in an internet
 * toast, and with a reply lacking a result it ends in a try-again toast. Steps helpers tap views
 * and pump the main looper while network replies arrive on other threads.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import static evdanex.ljmbraubkkjckqr.handymand.Steps.assertSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.opened;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.serverSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.tap;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Checks that the manifest's launch intent targets ActivitySplash before building it, so a
	 * changed launcher fails here; setup() takes the activity through create, start and resume.
	 */
	private ActivitySplash launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
	}

	@Test
	public void launcherOpensTheSplashWithItsAcceptButton() {
		ActivitySplash splash = launch();
		assertTrue(splash.findViewById(R.id.accept).isShown());
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
	}

	@Test
	public void waveCountsDownThenTheButtonFadesIn() throws Exception {
		ActivitySplash splash = launch();
		View getIDS = splash.findViewById(R.id.getIDS);
		WaveLoadingView wave = splash.findViewById(R.id.waveLoadingView);
		assertEquals(0f, getIDS.getAlpha(), 0f);
		waitUntil(() -> wave.getProgressValue() > 0 && wave.getProgressValue() < 100);
		// the countdown's thread ends within 6 s; the button fades in on the main thread only
		Thread.sleep(7000);
		// Thread.sleep never runs the main looper, so the queued fade has not happened yet;
		// waitUntil pumps the looper until alpha reaches 1, and then progress falls back to 0.
		assertEquals(0f, getIDS.getAlpha(), 0f);
		waitUntil(() -> getIDS.getAlpha() == 1f);
		waitUntil(() -> wave.getProgressValue() == 0);
	}

	@Test
	public void acceptOpensTheConsentWithTheServersSettings() throws Exception {
		// The server binds the port of AppConfig.host, so it is closed at the end of the block to
		// free that port for the next test.
		try (SettingsServer server = new SettingsServer()) {
			ActivitySplash splash = launch();
			tap(splash, R.id.accept);
			// While the request is out, accept is hidden and the progress view shows.
			assertEquals(View.GONE, splash.findViewById(R.id.accept).getVisibility());
			assertEquals(View.VISIBLE, splash.findViewById(R.id.progress).getVisibility());
			waitUntil(splash::isFinishing);
			// Compares each of the seven keys in the server's settings file with the extras handed
			// to the consent screen.
			assertSettings(serverSettings(), opened(splash, ActivityGDPR.class).getIntent());
		}
	}

	/**
	 * Shared ending for failed replies: accept is visible again, progress is hidden, the latest
	 * toast has the given text, and the splash stays open.
	 */
	private void acceptEndsIn(String toast) throws Exception {
		ActivitySplash splash = launch();
		tap(splash, R.id.accept);
		waitUntil(() -> splash.findViewById(R.id.accept).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void withoutTheServerAcceptComesBackAfterItsTries() throws Exception {
		acceptEndsIn("You need internet to continue!");
		// a server with no settings for this package answers 404, which ends the same way
		Files.createDirectory(folder.getRoot().toPath().resolve("settings"));
		// The folder is the server's root, so settings/<package> resolves to a file that does not
		// exist and is answered with 404.
		try (SettingsServer server = new SettingsServer(folder.getRoot().toPath())) {
			acceptEndsIn("You need internet to continue!");
		}
	}

	@Test
	public void aReplyWithoutResultEndsInTryAgain() throws Exception {
		Path settings = Files.createDirectory(folder.getRoot().toPath().resolve("settings"));
		// Unlike the file in stubs/www, which Steps reads at result[0], this body has no "result"
		// key.
		Files.write(settings.resolve("evdanex.ljmbraubkkjckqr.handymand"), "{\"error\":\"unknown app\"}".getBytes());
		try (SettingsServer server = new SettingsServer(folder.getRoot().toPath())) {
			acceptEndsIn("Try again !");
		}
	}
}
