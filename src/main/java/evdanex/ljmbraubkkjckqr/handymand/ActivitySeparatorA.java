/*
 * Separator screen with back and next controls: back closes it, and next opens the class held in
 * nextScreen with the incoming extras passed along.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySeparatorA extends AppCompatActivity {

	// the screen that next opens; ActivitySeparatorB sets its own
	protected Class<?> nextScreen = ActivitySpamA.class;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_separator);
		AppConfig.onTap(this, R.id.back, new Runnable() {
			@Override
			public void run() {
				// finish() returns to whichever screen launched this one.
				finish();
			}
		});
		AppConfig.onTap(this, R.id.next, new Runnable() {
			@Override
			public void run() {
				// nextScreen is read when the tap happens, so a value a subclass constructor sets
				// takes effect here.
				startActivity(new Intent(getApplicationContext(), nextScreen).putExtras(getIntent()));
			}
		});
		AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
	}
}
