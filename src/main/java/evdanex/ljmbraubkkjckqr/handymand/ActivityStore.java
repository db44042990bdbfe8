/*
 * Shows a single-column list of store entries taken from the JSON array at AppConfig.storeData, in
 * an immersive full-screen window. _init_store creates rowsStore and hands that same list to the
 * adapter. The network callback appends to the list and then notifies the adapter. The back button
 * closes the screen. The next button opens ActivitySeparatorA, forwarding the seven extras this
 * activity received.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStore extends AppCompatActivity {
    
	RecyclerView recyclerView;
	private StoreAdapter adapterStore;
	private List<StoreData> rowsStore;
	private JSONObject jsonObject_p;
	private JSONArray jsonArray_p;
	/**
	 * Together with start_p and limit_p, selects the slice of the response that is shown: indices
	 * 0 to 29.
	 */
	private int index = 0;
	private int start_p = 0;
	private int limit_p = 30;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		View decorView = getWindow().getDecorView();
		// Releases before KitKat get a raw visibility flag value; newer ones hide the navigation
		// bar with the sticky immersive mode.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			decorView .setSystemUiVisibility(8);
		}else{
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		setContentView(R.layout.activity_store);
		_init_actions();
		_init_store();
		AppConfig.overrideFonts(getApplicationContext(), getWindow().getDecorView().getRootView());
	}
    
	/**
	 * Must run after setContentView, because it looks up recyclerView and progressBar in the
	 * layout.
	 */
	private void _init_store() {
		rowsStore = new ArrayList<>();
		// The adapter holds rowsStore itself, so rows added in the callback appear once
		// notifyDataSetChanged is called.
		adapterStore = new StoreAdapter(this, rowsStore);
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapterStore);
		RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
		JsonObjectRequest jsonObjectRequest = new  JsonObjectRequest(Request.Method.GET, AppConfig.storeData, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {

					jsonArray_p = response.getJSONArray("result");
					index = start_p;
					// If the array has fewer than 30 entries, getJSONObject throws at the first
					// missing index. The catch below then keeps the rows already added; for
					// example, with 12 entries, rows 0 to 11 are shown.
					while (index < limit_p) {
						jsonObject_p = jsonArray_p.getJSONObject(index);
						StoreData storeData = new StoreData();
						storeData.setSubjectName(jsonObject_p.optString("name"));
						storeData.setImage(jsonObject_p.optString("logo"));
						storeData.setLink(jsonObject_p.optString("link"));
						storeData.setType(jsonObject_p.optString("type"));
						rowsStore.add(storeData);
						index++;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed outside the try block, so the list refreshes and the spinner hides even
				// when parsing stopped early.
				adapterStore.notifyDataSetChanged();
				findViewById(R.id.progressBar).setVisibility(View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// On a network error the list stays empty and only the spinner is hidden.
				findViewById(R.id.progressBar).setVisibility(View.GONE);
			}
		});
		requestQueue.add(jsonObjectRequest);
	}

	private void _init_actions() {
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
						// Closes the screen only after the zoom animation ends.
						finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
                _view.startAnimation(animation);
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// The current activity is not finished, so back from ActivitySeparatorA
						// returns to this list.
						Intent intent = new Intent(getApplicationContext(), ActivitySeparatorA.class);
						intent.putExtra("ad_aid", getIntent().getStringExtra("ad_aid"));
						intent.putExtra("ad_int", getIntent().getStringExtra("ad_int"));
						intent.putExtra("ad_ban", getIntent().getStringExtra("ad_ban"));
						intent.putExtra("face_int", getIntent().getStringExtra("face_int"));
						intent.putExtra("face_ban", getIntent().getStringExtra("face_ban"));
						intent.putExtra("ad_act", getIntent().getStringExtra("ad_act"));
						intent.putExtra("a_f", getIntent().getStringExtra("a_f"));
						startActivity(intent);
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
