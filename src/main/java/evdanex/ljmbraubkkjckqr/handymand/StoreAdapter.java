/*
 * Fills RecyclerView cells from a list of StoreData rows, showing each row's name and type and a
 * logo fetched with Volley. Each bind clears the logo and tags it with the image URL, so a late
 * image response is shown only if the cell still shows that row. Tapping a cell opens the row's
 * link through an ACTION_VIEW intent.
 */
package evdanex.ljmbraubkkjckqr.handymand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

	private final Context context;
	private final List<StoreData> rows;
	private final RequestQueue requestQueue;

	public StoreAdapter(Context context, List<StoreData> rows) {
		this.context = context;
		this.rows = rows;
		// The adapter has one request queue, built from the application context rather than the
		// activity.
		this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final StoreData storeData = rows.get(position);
		holder.name.setText(storeData.getSubjectName());
		holder.type.setText(storeData.getType());
		// Clearing first stops a recycled cell from showing the previous row's logo while the new
		// one loads.
		holder.logo.setImageDrawable(null);
		holder.logo.setTag(storeData.getImage());
		// A max width and height of 0 make Volley decode the image at full size; with no error
		// listener, a failed load leaves the cell blank.
		requestQueue.add(new ImageRequest(storeData.getImage(), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// a recycled row may show another app by now
				if (storeData.getImage().equals(holder.logo.getTag())) {
					holder.logo.setImageBitmap(bitmap);
				}
			}
		}, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeData.getLink())));
			}
		});
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView logo;
		final TextView name;
		final TextView type;

		ViewHolder(View itemView) {
			super(itemView);
			logo = itemView.findViewById(R.id.logo);
			name = itemView.findViewById(R.id.name);
			type = itemView.findViewById(R.id.type);
		}
	}
}
