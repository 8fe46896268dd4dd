/*
 * Supplies the multitype list binder for a title row that carries no data. Each holder inflates
 * item_recent_title through the stored activity, and binding only casts the holder and item to
 * their concrete types. onCreateViewHolder delegates to createViewHolder, and onBindViewHolder
 * delegates to bindItem, so those two hooks are where subclasses can change behavior.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class ItemRecentTitleProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
	Activity activity;

	@Override
	@android.support.annotation.NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup parent) {
		return createViewHolder(inflater, parent);
	}

	public ItemRecentTitleProvider(Activity activity) {
		this.activity = activity;
	}
	
	@android.support.annotation.NonNull
	protected ItemViewHolder createViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup parent) {
		// Inflates against parent without attaching, so the RecyclerView adds the row itself; the
		// activity's inflater is used, not the one passed in.
		View convertView = LayoutInflater.from(activity).inflate(R.layout.item_recent_title,
				parent, false); 
		return new ItemViewHolder(convertView);
	}

	@Override
	protected void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder,
			@android.support.annotation.NonNull Object item) {
		// Items registered for this binder must be ItemRecentTitle, or this cast throws
		// ClassCastException.
		bindItem((ItemViewHolder) holder, (ItemRecentTitle) item);
	}

	// The title row has no data to bind.
	protected void bindItem(
		@android.support.annotation.NonNull ItemViewHolder holder,
		@android.support.annotation.NonNull ItemRecentTitle item) {
		
	}


	static class ItemViewHolder extends RecyclerView.ViewHolder {
		ItemViewHolder(View itemView) {
			super(itemView);
		}
	}
}
