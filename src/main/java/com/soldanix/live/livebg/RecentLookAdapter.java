/*
 * Lists rows that open a live room, each with an avatar and a name, in a RecyclerView. setItems
 * supplies the rows as string arrays. Each bind loads position 1 into the avatar view, passing
 * default_tx, shows position 2 as the name, and attaches a RecentLookClickListener holding the
 * whole array. ButterKnife fills the ViewHolder's fields in its constructor.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;

import java.util.ArrayList;

public class RecentLookAdapter extends RecyclerView.Adapter {
	Activity activity;
	ArrayList<String[]> items;

	public RecentLookAdapter(Activity activity) {
		this.activity = activity;
	}
	public void setItems(ArrayList<String[]> list){
		// Keeps the caller's list itself; changes need notifyDataSetChanged, and items is null
		// until setItems runs, so call it before the adapter is queried.
		items = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(activity).inflate(R.layout.item_live_recom_recent,
				parent, false); 
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}

	public void bindItem(ViewHolder holder, int position) {
		final String[] info = items.get(position);
		ImageLoader.loadStringIntoViewWithOptions(activity, info[1], holder.ivHead, null, new int[]{R.drawable.default_tx});
		holder.tvName.setText(info[2]);
		
		// A new listener is attached on every bind, so a recycled row opens the room of the array
		// it now shows.
		holder.itemView.setOnClickListener(new RecentLookClickListener(this, info));
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.head_img)
		CircleImageView ivHead;
		@Bind(R.id.name)
		TextView tvName;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
