/*
 * When the popup closes, puts the down arrow back on the right of the title view.
 */
package com.soldanix.bbs;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.R;

class TitleArrowResetListener implements PopupWindow.OnDismissListener
{
	final PostListActivity activity;

	TitleArrowResetListener(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		Drawable drawableArrow = activity.getResources().getDrawable(
				R.drawable.ic_fx_down);
		// setCompoundDrawables shows a drawable only once its bounds are set, so they are sized to
		// its intrinsic width and height.
		drawableArrow.setBounds(0, 0, drawableArrow.getIntrinsicWidth(),
				drawableArrow.getIntrinsicHeight());
		activity.getTvTitle().setCompoundDrawables(null,
				null, drawableArrow, null);
	}

}
