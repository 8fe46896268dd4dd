/*
 * Per-row gift click handler. It records the row index as the adapter's selection, sets the
 * dialog's selectedGift to the gift at that index, and refreshes the list so the highlight
 * redraws.
 */
package com.soldanix.action;

import android.view.View;

import com.soldanix.model.Gift;

class GiftItemClick implements View.OnClickListener {
	final int position;
	final LiveGiftDialog.GiftAdapter adapter;
	
	GiftItemClick(LiveGiftDialog.GiftAdapter adapter, int position){
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		// The position must index the dialog's gifts list, which backs this adapter.
		adapter.dialog.selectedGift = (Gift) adapter.dialog.gifts.get(position);
		adapter.notifyDataSetChanged();
	}

}
