/*
 * Runs the same screen flow as the other spam screens, with its own layout, and its next button
 * leads to ActivitySpamC. When ads are on, it also loads an interstitial from the same network as
 * the banner and shows it as soon as it loads, without waiting for the user. The banner callbacks
 * alone control when btns appears; the interstitial never touches it. All seven ad extras are
 * forwarded unchanged.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ActivitySpamB extends AppCompatActivity {
    /**
     * Log tag used by the Facebook interstitial listener.
     */
    private final String TAG = ActivitySpamB.class.getSimpleName();
    private AdView adView;
    /**
     * Facebook interstitial: assigned in _init_interstitial_adface and shown from
     * interstitialAdListener.onAdLoaded, so it must be set before the load starts.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial: assigned in _init_interstitial_admob and shown from its own onAdLoaded
     * callback.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View decorView = getWindow().getDecorView();
        // Below KitKat a raw flag value of 8 is used; from KitKat on, navigation is hidden in
        // sticky immersive mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(8);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Views are looked up by id below, so the content view must be set first.
        setContentView(R.layout.activity_spam_b);
        _init_actions();
        _init_anim();

        // Each network loads its banner first and then its interstitial. For example, ad_act
        // "true" with a_f "fb" runs _init_ads_adface and then _init_interstitial_adface. A missing
        // or empty ad_act skips everything, and btns keeps its layout visibility.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ad_act"))){
            if(getIntent().getStringExtra("ad_act").equals("true")){
                // a_f has no check of its own and must be present whenever ad_act is "true".
                if(getIntent().getStringExtra("a_f").equals("admb")){
                    _init_ads_admob();

                    // Interstitial ad
                    _init_interstitial_admob();
                }else{
                    _init_ads_adface();

                    // Interstitial ad
                    _init_interstitial_adface();
                }
            }else{
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }
        }
        // This comes after the banner is added, so the font override sees that view too.
        AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
    }

    /**
     * Runs only when AppConfig.admob_interstitial_ads_activate is true. It initializes Mobile Ads
     * with an empty completion callback, requests an interstitial for the ad_int unit id, and
     * shows it from onAdLoaded.
     */
    private void _init_interstitial_admob() {
        if (AppConfig.admob_interstitial_ads_activate){
            MobileAds.initialize(ActivitySpamB.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ActivitySpamB.this);
            mInterstitialAd.setAdUnitId(getIntent().getStringExtra("ad_int"));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);


            mInterstitialAd.setAdListener(new AdListener(){

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    // The interstitial appears over this screen as soon as it loads. Every other
                    // callback is empty, so a failed load leaves the screen as it was.
                    mInterstitialAd.show();
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdClicked() {
                }
            });

        }
    }

    /**
     * Medium rectangle AdMob banner for ad_ban. Both the load and failure callbacks reveal btns,
     * so the buttons appear once the request ends either way.
     */
    private void _init_ads_admob() {
        com.google.android.gms.ads.AdView ads_view = new com.google.android.gms.ads.AdView(ActivitySpamB.this);
        ads_view.setAdSize(AdSize.MEDIUM_RECTANGLE);
        ads_view.setAdUnitId(getIntent().getStringExtra("ad_ban"));
        AdRequest adRequest = new AdRequest.Builder().build();
        if(ads_view.getAdSize() != null || ads_view.getAdUnitId() != null){
            ads_view.loadAd(adRequest);
        }
        ((LinearLayout) findViewById(R.id.box_ads)).addView(ads_view);
        ads_view.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

    /**
     * Requests a Facebook interstitial for the face_int placement. Unlike the AdMob path, no
     * AppConfig flag gates it, and showing it is left to interstitialAdListener.
     */
    private void _init_interstitial_adface(){
        interstitialAd = new InterstitialAd(ActivitySpamB.this, getIntent().getStringExtra("face_int"));
        // interstitialAdListener is a field initialized when the activity object is constructed,
        // so it already exists when onCreate reaches this call.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Facebook banner of BANNER_HEIGHT_90 size for face_ban. It is added to box_ads and then
     * loaded with a listener that reveals btns on success or on error.
     */
    private void _init_ads_adface() {

        // Instantiate an AdView view
        adView = new AdView(ActivitySpamB.this, getIntent().getStringExtra("face_ban"), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) findViewById(R.id.box_ads)).addView(adView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error message goes to a long toast, and btns is still revealed so the user
                // can move on.
                Toast.makeText(ActivitySpamB.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad successfully loaded
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Every callback here logs under TAG. Only onAdLoaded does more: it calls show on the
     * interstitialAd field, which _init_interstitial_adface assigns before the load begins.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial Ad Displayed
            Log.e(TAG, "Interstitial ad displayed.");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            Log.e(TAG, "Interstitial ad dismissed.");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {

            // Interstitial ad is loaded and ready to be displayed
            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            // Show the ad
            interstitialAd.show();
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
            Log.d(TAG, "Interstitial ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
            Log.d(TAG, "Interstitial ad impression logged!");
        }
    };

    /**
     * Both buttons wait for the zoom_in animation to end: back then finishes this activity, and
     * next opens ActivitySpamC.
     */
    private void _init_actions() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finish();
                    }
                });
                v.startAnimation(anim);
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(getApplicationContext(), ActivitySpamC.class);

                        // Extras are passed through as read; a missing one becomes null in the
                        // next screen, which then makes the same ad choice.
                        intent.putExtra("ad_aid", getIntent().getStringExtra("ad_aid"));
                        intent.putExtra("ad_int", getIntent().getStringExtra("ad_int"));
                        intent.putExtra("ad_ban", getIntent().getStringExtra("ad_ban"));
                        intent.putExtra("face_int", getIntent().getStringExtra("face_int"));
                        intent.putExtra("face_ban", getIntent().getStringExtra("face_ban"));
                        intent.putExtra("ad_act", getIntent().getStringExtra("ad_act"));
                        intent.putExtra("a_f", getIntent().getStringExtra("a_f"));
                        startActivity(intent);
                    }
                });
                v.startAnimation(anim);
            }
        });
    }

    /**
     * Header views and box_ads slide up, while the two buttons and the second subtitle use zin,
     * each with a freshly loaded animation.
     */
    private void _init_anim() {
        findViewById(R.id.shape_a).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.app_title).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.app_subtitle).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.box_ads).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));

        findViewById(R.id.back).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zin));
        findViewById(R.id.app_subtitle_2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zin));
        findViewById(R.id.next).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zin));
    }
}
