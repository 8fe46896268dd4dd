/*
 * Click handler that opens LiveRoomListTabActivity, using the fragment's host activity as context
 * and starting it through the fragment.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class LiveRoomClickListener implements View.OnClickListener {

	final FreeCBGListFragment fragment;

	LiveRoomClickListener(FreeCBGListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
			Intent intent = new Intent(fragment.getHostActivity(),
					LiveRoomListTabActivity.class);
			fragment.startActivity(intent);
	}
}
