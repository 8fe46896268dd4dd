/*
 * Fades the home page's top bar as the list scrolls by comparing the carousel's on-screen y
 * position with the inner header's height. Each call reads and writes several HomeActivity fields,
 * and only onScroll does any work.
 */
package com.soldanix.simulatetrade;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import com.soldanix.widget.XListView;

class HomeScrollListener implements XListView.OnXScrollListener {
	final HomeActivity activity;

	HomeScrollListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.lunboMain.getLocationOnScreen(activity.location);
		// unusedCount is the negated screen y of the carousel: it is positive once the carousel's
		// top has scrolled above the screen edge and negative while it sits lower.
		activity.unusedCount = -activity.location[1];
		activity.counter = activity.topHeadInner.getMeasuredHeight();
		if (activity.topHeadInner != null && activity.counter > 0) {
			if (activity.unusedCount < 0) {
				// While the carousel is below the top edge, the bar fades as the carousel moves
				// down: y 50 with a height of 200 gives 1 - 50/200 = 0.75, and the result is
				// clamped at 0.
				float alpha = 1 - (-activity.unusedCount / (new Float(activity.counter)));
				if (alpha < 0) {
					alpha = 0;
				}
				activity.topHead.setAlpha(alpha);
			} else {
				activity.topHead.setAlpha(1f);
				if (activity.unusedCount < activity.counter) {
					// Part-way up, the background alpha scales to 0..255, so 100 of 200 gives 127;
					// mutate() keeps this alpha change off other users of the same drawable.
					int a = (int) ((new Float(activity.unusedCount) / new Float(activity.counter)) * 255);
					activity.topHead.getBackground().mutate().setAlpha(a);
					Drawable drawable1 = activity.getResources().getDrawable(R.drawable.icon_nindex_ser);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
					activity.searchEditText.setCompoundDrawables(drawable1, null, null, null);
					activity.searchEditText.setHintTextColor(activity.getResources().getColor(R.color.white));
					activity.searchEditText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yuanbian_6));
				} else {
					// Once scrolled past the header's full height, the background is fully opaque
					// and the alternate search icon, hint colour and background are applied.
					activity.topHead.getBackground().mutate().setAlpha(255);
					Drawable drawable1 = activity.getResources().getDrawable(R.drawable.icon_nindex_ser_b);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
					activity.searchEditText.setCompoundDrawables(drawable1, null, null, null);
					activity.topHead.setBackgroundResource(R.drawable.bg_red_gradient);
					activity.searchEditText.setHintTextColor(activity.getResources().getColor(R.color.tv_666));
					activity.searchEditText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yuanbian_9));
				}
			}
		}
	}

	@Override
	public void onXScrolling(View view) {

	}
}
