/*
 * Runs a splash screen. A background thread counts a wave progress view down from 100 to 0 and
 * then reveals the getIDS view. A tap on accept plays a zoom animation and then fetches a remote
 * JSON config keyed by the package name. The seven trimmed fields of its first result entry are
 * passed as extras to ActivityGDPR, and the splash screen closes. Failed fetches are retried until
 * the shared attempt counter passes 3; after that the accept button comes back with a toast.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
	
	
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	private String ad_aid;
	private String ad_int;
	private String ad_ban;
	private String face_int;
	private String face_ban;
	private String ad_act;
	private String a_f;
	
	/**
	 * Built when the activity is constructed on the main thread, so the runnables posted from the
	 * counting thread run on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Shared between the counting thread and the posted UI runnables; it falls by 1 every 50 ms,
	 * from 100 down to 0.
	 */
	private int progressStatus = 100;
	private WaveLoadingView  mWaveLoadingView;
	/**
	 * Counts calls to _check_validity over the activity's lifetime and is never reset. The first
	 * tap can make up to four requests (counter 1 to 4); once it exceeds 3, each later tap makes a
	 * single attempt.
	 */
	private int counter = 0;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		_init_actions();
		AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
	}
	
	/**
	 * Left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}
	
	/**
	 * Hides accept and shows the progress view, then sends a GET to AppConfig.actHost with the
	 * package name appended. Both the parse-failure path and the network-failure path call this
	 * method again until counter is above 3.
	 */
	public void _check_validity () {
		    counter++;
			findViewById(R.id.accept).setVisibility(View.GONE);
		    findViewById(R.id.progress).setVisibility(View.VISIBLE);
			
			RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, AppConfig.actHost + getApplicationContext().getPackageName(), null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {

						// Throws JSONException if "result" is absent or its first entry is
						// missing, which sends control to the retry branch below. optString
						// returns an empty string for a missing key, so absent fields still become
						// extras.
						jsonArray = response.getJSONArray("result");
						jsonObject = jsonArray.getJSONObject(0);
						ad_aid = jsonObject.optString("ad_aid").trim();
						ad_int = jsonObject.optString("ad_int").trim();
						ad_ban = jsonObject.optString("ad_ban").trim();
						face_int = jsonObject.optString("face_int").trim();
						face_ban = jsonObject.optString("face_ban").trim();
						ad_act = jsonObject.optString("ad_act").trim();
						a_f = jsonObject.optString("a_f").trim();
						Intent intent = new Intent(getApplicationContext(), ActivityGDPR.class);
						intent.putExtra("ad_aid", ad_aid);
						intent.putExtra("ad_int", ad_int);
						intent.putExtra("ad_ban", ad_ban);
						intent.putExtra("face_int", face_int);
						intent.putExtra("face_ban", face_ban);
						intent.putExtra("ad_act",ad_act);
						intent.putExtra("a_f", a_f);
						startActivity(intent);
						// Closes the splash screen so that back from the next screen does not
						// return here.
						finish();
					} catch (JSONException e) {
						if(counter>3){
							findViewById(R.id.accept).setVisibility(View.VISIBLE);
							findViewById(R.id.progress).setVisibility(View.GONE);
							Toast.makeText(ActivitySplash.this, "Try again !", Toast.LENGTH_SHORT).show();
						}else{
							_check_validity();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if(counter>3) {
						findViewById(R.id.accept).setVisibility(View.VISIBLE);
						findViewById(R.id.progress).setVisibility(View.GONE);
						Toast.makeText(ActivitySplash.this, "You need internet to continue!", Toast.LENGTH_SHORT).show();
					}else {
						_check_validity();
					}
				}
			});
			
			requestQueue.add(jsonObjectRequest);
			
		}
		
		
		private void _init_actions() {
			mWaveLoadingView = findViewById(R.id.waveLoadingView);
			mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.SQUARE);
			mWaveLoadingView.setAmplitudeRatio(25);
			mWaveLoadingView.setWaveColor(getResources().getColor(R.color.mainColor));
			mWaveLoadingView.setAnimDuration(500);
			mWaveLoadingView.startAnimation();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Counting trace: when progressStatus is 1, the branch below sleeps 500 ms and
					// reveals getIDS, then the value drops to 0 and the loop ends. The whole run
					// is about 100 × 50 ms + 500 ms, roughly 5.5 s.
					while (progressStatus>0) {

                        if(progressStatus<2){
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.getIDS).setAlpha(1);
                                }
                            });
                        }
						progressStatus = progressStatus-1;
						
						handler.post(new Runnable() {
							@Override
							public void run() {
								mWaveLoadingView.setProgressValue(progressStatus);
							}
						});
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
			findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							// The check starts only after the zoom animation finishes, so the
							// button's animation plays out before the button is hidden.
							_check_validity();
						}
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
					_view.startAnimation(animation);
				}
			});
		}
	}
