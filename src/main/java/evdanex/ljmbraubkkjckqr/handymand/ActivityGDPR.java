/*
 * Consent screen: once the accept control is tapped, ActivityStore opens carrying this screen's
 * extras.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityGDPR extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_gdpr);
		AppConfig.onTap(this, R.id.accept, new Runnable() {
			@Override
			public void run() {
				// The incoming extras are copied onward, and this screen stays on the back stack.
				startActivity(new Intent(getApplicationContext(), ActivityStore.class).putExtras(getIntent()));
			}
		});
		AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
	}
}
