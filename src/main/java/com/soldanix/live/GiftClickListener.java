/*
 * Opens SendGiftActivity for the gift in the tapped row, but only when DialogUtils.showLoginPrompt
 * returns false. Before starting, it calls the fragment's backgroundController with true. The
 * gift, title and subtitle go in as extras, and request code 1 routes the result back to the
 * fragment.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

import java.io.Serializable;

class GiftClickListener implements View.OnClickListener {

	final GiftFragment.GiftViewHolder holder;
	final GiftFragment.GiftAdapter outer;

	GiftClickListener(GiftFragment.GiftAdapter outer, GiftFragment.GiftViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!DialogUtils.showLoginPrompt(outer.fragment.getHostActivity())) {
			outer.fragment.backgroundController.onChanged(true);
			Intent intent = new Intent(outer.fragment.getHostActivity(),
					SendGiftActivity.class);

			// The holder's position is read at click time, so it matches the row as shown now; the
			// gift object must be Serializable, or the cast throws.
			intent.putExtra("gift", (Serializable) outer.fragment.gifts.get(holder
					.getPosition()));
			intent.putExtra("yinjiabi",outer.fragment.title);
			intent.putExtra("score",outer.fragment.subtitle);
			outer.fragment.startActivityForResult(intent, 1);
		}
	}
}
