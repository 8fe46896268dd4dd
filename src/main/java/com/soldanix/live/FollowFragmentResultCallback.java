/*
 * Applies the reply to an unfollow request sent from LiveFollowFragment. It reaches the fragment's
 * items and adapter through the chain of parent listeners and the position captured there.
 */
package com.soldanix.live;

import com.soldanix.action.RequestCallback;

class FollowFragmentResultCallback implements RequestCallback.ResultListener {
	final FollowFragmentConfirmClickListener parentListener;

	FollowFragmentResultCallback(FollowFragmentConfirmClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResult(String response) {
		// Only a reply of exactly "0" removes the row. Any other reply leaves items unchanged, but
		// the list is still refreshed below.
		if (response.equals("0")) {
			this.parentListener.parentListener.holder.fragment.items.remove(parentListener.parentListener.position);
		}
		this.parentListener.parentListener.holder.fragment.adapter.notifyDataSetChanged();
		// When the fragment sits inside LiveRoomListTabActivity, that activity's onPageSelected(1)
		// is called after the list has updated.
		if(this.parentListener.parentListener.holder.fragment.getContext() instanceof LiveRoomListTabActivity){
			((LiveRoomListTabActivity)this.parentListener.parentListener.holder.fragment.getContext()).onPageSelected(1);
		}
	}
}
