/*
 * Opens ImageActivity for the picture of the message at a fixed adapter position, passing its full
 * picurl as a one-element list under the "url" extra and bringing an existing instance to the
 * front.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.CommunityFeedItem;

import java.util.ArrayList;

// 小图预览监听器
class ImageClickListener implements View.OnClickListener {
	final LiveMessageAdapter adapter;
	final int index;

	ImageClickListener(LiveMessageAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(adapter.context, ImageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		ArrayList<String> list = new ArrayList<String>();
		// The message is looked up when the click happens, so the picture shown is whatever item
		// holds this position at that moment.
		list.add(adapter.messages.get(index).picurl);
		intent.putStringArrayListExtra("url", list);
		adapter.context.startActivity(intent);
	}
}
