/*
 * Shows an entry screen that asks for an email address, with optional ads chosen by the ad_act and
 * a_f extras. An AdMob medium rectangle or a Facebook banner is placed in box_ads. On the Facebook
 * path the btns view is revealed once the ad loads or fails. When ad_act is any non-empty value
 * other than "true", btns is shown at once. After the verify animation, a simple email check gates
 * the move to ActivityWinB, which receives the same seven extras.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class ActivityWinA extends AppCompatActivity {
	
	private EditText email;
	private com.facebook.ads.AdView adView;
	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		View decorView = getWindow().getDecorView();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			decorView .setSystemUiVisibility(8);
		}else{
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		setContentView(R.layout.activity_win_a);
		_init_ids();
		_init_actions();
		_init_anim();
		// If ad_act is missing or empty, no ad is requested and btns keeps the visibility set in
		// the layout.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("ad_act"))){
			if(getIntent().getStringExtra("ad_act").equals("true")){
				// Any a_f value other than "admb" selects the Facebook banner.
				if (getIntent().getStringExtra("a_f").equals("admb")){
					_init_ads_admob();
				}else {
					_init_ads_adface();
				}
			}else{
				findViewById(R.id.btns).setVisibility(View.VISIBLE);
			}
		}
		AppConfig.overrideFonts(getApplicationContext(),
                getWindow().getDecorView().getRootView());
	}
	
	private void _init_ids() {
		email = findViewById(R.id.win_email);
	}

	 /**
	  * The listener set below has empty callbacks, so on this path btns is not revealed by this
	  * class.
	  */
	 private void _init_ads_admob() {
		final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		// The unit id comes from the ad_ban extra this activity received.
		adView.setAdUnitId(getIntent().getStringExtra("ad_ban"));
		AdRequest adRequest = new AdRequest.Builder().build();
		if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
			adView.loadAd(adRequest);
		}
		LinearLayout box = findViewById(R.id.box_ads);
		box.addView(adView);
		// The listener is attached after loadAd has already been called.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {}

			@Override
			public void onAdOpened() {}

			@Override
			public void onAdClicked() {}

			@Override
			public void onAdClosed() {}

			@Override
			public void onAdLeftApplication() {}
		});
	}

	/**
	 * The banner is built with the face_ban extra as its placement id and the 90-dp banner height.
	 * It is added to box_ads before loading starts.
	 */
	private void _init_ads_adface(){
		adView = new com.facebook.ads.AdView(this, getIntent().getStringExtra("face_ban"), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
		LinearLayout box = findViewById(R.id.box_ads);
		box.addView(adView);
		com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// Shows the SDK's error message to the user and still reveals btns, so the screen
				// stays usable without an ad.
				Toast.makeText(ActivityWinA.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
				findViewById(R.id.btns).setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				findViewById(R.id.btns).setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		};
		adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
	}
	
	private void _init_actions() {
		findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if(email.getText().toString().length()>7 && email.getText().toString().contains("@")){
								Intent intent = new Intent(getApplicationContext(), ActivityWinB.class);
								intent.putExtra("ad_aid", getIntent().getStringExtra("ad_aid"));
								intent.putExtra("ad_int", getIntent().getStringExtra("ad_int"));
								intent.putExtra("ad_ban", getIntent().getStringExtra("ad_ban"));
								intent.putExtra("face_int", getIntent().getStringExtra("face_int"));
								intent.putExtra("face_ban", getIntent().getStringExtra("face_ban"));
								intent.putExtra("ad_act", getIntent().getStringExtra("ad_act"));
								intent.putExtra("a_f", getIntent().getStringExtra("a_f"));
								// This screen stays on the back stack under ActivityWinB.
								startActivity(intent);
							}else{
								Toast.makeText(ActivityWinA.this, "the input field not filled properly !", Toast.LENGTH_LONG).show();
							}
						}
						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					_view.startAnimation(animation);
				}
			});
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
                _view.startAnimation(animation);
            }
        });
	}
	
	/**
	 * Each view loads its own instance of slide_up, so the six animations run independently.
	 */
	private void _init_anim() {
        findViewById(R.id.shape_a).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.app_title).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.win_name).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.win_email).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.box_ads).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.verify).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
	}
}
