package evdanex.ljmbraubkkjckqr.handymand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

	@Test
	public void launcherOpensTheSplashWithItsAcceptButton() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
		assertTrue(splash.findViewById(R.id.accept).isShown());
	}
}
