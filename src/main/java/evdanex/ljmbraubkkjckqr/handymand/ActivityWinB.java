/*
 * Shows a full-screen, immersive result screen whose views slide up on entry, then sets up ads
 * according to Intent string extras. An "ad_act" of "true" loads either a Google Mobile Ads medium
 * rectangle or an Audience Network banner into box_ads, chosen by the "a_f" extra. The ad
 * callbacks reveal warning_b on the Google path and btns on the other. The activate button always
 * ends with an "pin invalid !" toast after its zoom animation, and the back button closes the
 * screen once its zoom finishes.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ActivityWinB extends AppCompatActivity {
    /**
     * Audience Network banner, kept in a field so that _init_ads_adface and its listener share one
     * instance.
     */
    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Lets the window draw under the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            // Before KitKat the immersive-sticky flag is unavailable, so older releases get a raw
            // visibility value instead of the sticky hide-navigation pair.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){ decorView.setSystemUiVisibility(8);
            } else { decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); }
        setContentView(R.layout.activity_win_b);
        // Both need the content view set on the line above, because they look up views by id.
        _init_actions();_init_anim();
        // An empty or missing "ad_act" skips ads entirely and leaves btns with its layout
        // visibility. Any value other than "true" skips ads but shows btns right away.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ad_act"))){
            if(getIntent().getStringExtra("ad_act").equals("true")){
                // Only the exact string "admb" picks Google ads. Any other "a_f" value falls
                // through to Audience Network.
                if(getIntent().getStringExtra("a_f").equals("admb")){_init_ads_admob();
                }else{ _init_ads_adface(); }
            }else{
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }}
        AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
    }
    private void _init_ads_admob() {
        AdView ad_view = new AdView(this);
        // The ad unit id comes from the "ad_ban" extra.
        ad_view.setAdSize(AdSize.MEDIUM_RECTANGLE); ad_view.setAdUnitId(getIntent().getStringExtra("ad_ban"));
        AdRequest adRequest = new AdRequest.Builder().build();
        if (ad_view.getAdSize() != null || ad_view.getAdUnitId() != null) { ad_view.loadAd(adRequest); }
        ((LinearLayout)findViewById(R.id.box_ads)).addView(ad_view);
        ad_view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // On this path only a successful load changes visibility, and it shows warning_b
                // rather than btns.
                findViewById(R.id.warning_b).setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
            @Override
            public void onAdOpened() {}
            @Override
            public void onAdClicked() {}
            @Override
            public void onAdLeftApplication() {}
            @Override
            public void onAdClosed() {}});
    }
    private void _init_ads_adface() {
        // Built with the unit id from "face_ban" and a 90dp-high banner size.
        adView = new com.facebook.ads.AdView(this, getIntent().getStringExtra("face_ban"), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        ((LinearLayout)findViewById(R.id.box_ads)).addView(adView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // On failure the error message is shown, and btns is still revealed so the screen
                // stays usable without an ad.
                Toast.makeText(ActivityWinB.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                findViewById(R.id.btns).setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                findViewById(R.id.btns).setVisibility(View.VISIBLE); }
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {}
            @Override
            public void onLoggingImpression(Ad ad) {} };
        // The listener is attached through the load config, so it must be built before this call.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }
    private void _init_actions() {
        // Each button delays its action until its zoom_in animation ends, so the effect is seen
        // before the toast or finish().
        findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // No PIN is read or checked here, so every tap ends in this same toast.
                        Toast.makeText(ActivityWinB.this, "pin invalid !", Toast.LENGTH_LONG).show(); }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}});
                v.startAnimation(anim); }});
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Closes only this activity and returns to whatever started it.
                        finish(); }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}});
                v.startAnimation(anim); }});
    }
    private void _init_anim() {
        // Seven views each get their own slide_up animation instance, loaded fresh for each view,
        // so they all start together on creation.
        findViewById(R.id.shape_a).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.app_title).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.win_name).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.win_pin).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.warning_b).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.box_ads).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        findViewById(R.id.activate).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
}}
