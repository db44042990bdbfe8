/*
 * Opens the store as the consent screen's accept does and checks that the settings extras pass
 * through. Against the local server, it checks the list shows three rows with names, types and
 * logos. A row click opens a Play Store view intent, next leads to ActivitySeparatorA with the
 * same settings, and back finishes the store. Without a server, the progress bar still goes and
 * the list stays empty.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import static evdanex.ljmbraubkkjckqr.handymand.Steps.assertSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.opened;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.serverSettings;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.settingsIntent;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.tap;
import static evdanex.ljmbraubkkjckqr.handymand.Steps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityStoreTest {

	// the store, opened as the consent screen opens it
	private ActivityStore openStore(JSONObject settings) {
		// settingsIntent puts each of the seven keys as a string extra, and a key absent from the
		// JSON becomes "" through optString.
		ActivityGDPR consent = Robolectric.buildActivity(ActivityGDPR.class, settingsIntent(settings)).setup().get();
		tap(consent, R.id.accept);
		ActivityStore store = opened(consent, ActivityStore.class);
		assertSettings(settings, store.getIntent());
		return store;
	}

	@Test
	public void storeListsTheServersAppsAndLeadsOn() throws Exception {
		JSONObject settings = serverSettings();
		try (SettingsServer server = new SettingsServer()) {
			ActivityStore store = openStore(settings);
			// The bar going away marks the end of the load, whether it succeeded or failed.
			waitUntil(() -> store.findViewById(R.id.progressBar).getVisibility() == View.GONE);
			RecyclerView list = store.findViewById(R.id.recyclerView);
			assertEquals(3, list.getAdapter().getItemCount());
			// The adapter's count is set once the data arrives, but rows are laid out later, so
			// the test waits for the children before reading one.
			waitUntil(() -> list.getChildCount() == 3);
			View row = list.getChildAt(1);
			assertEquals("Handy Torch", ((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals("Utilities", ((TextView) row.findViewById(R.id.type)).getText().toString());
			// The logo arrives later than the text, so the test waits for a drawable.
			waitUntil(() -> ((ImageView) row.findViewById(R.id.logo)).getDrawable() != null);

			row.performClick();
			// getNextStartedActivity removes the intent it returns, so the opened() call below
			// reads the intent started by next, not this link.
			Intent link = shadowOf(store).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=evdanex.handy.torch", link.getDataString());

			tap(store, R.id.next);
			assertSettings(settings, opened(store, ActivitySeparatorA.class).getIntent());
			tap(store, R.id.back);
			assertTrue(store.isFinishing());
		}
	}

	@Test
	public void withoutTheServerTheBarGoesAndTheListStaysEmpty() throws Exception {
		// With no server listening, the load fails, yet the bar must still be hidden.
		ActivityStore store = openStore(serverSettings());
		waitUntil(() -> store.findViewById(R.id.progressBar).getVisibility() == View.GONE);
		assertEquals(0, ((RecyclerView) store.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
	}
}
