/*
 * Dismisses a guide overlay on tap: it removes the image from its parent and stores true under the
 * guide's key, so GuideHelper never shows that guide again.
 */
package com.soldanix.action;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soldanix.simulatetrade.utils.PrefUtils;

final class GuideDismissListener implements View.OnClickListener {
	final FrameLayout parent;
	final ImageView iv;
	final String key;

	GuideDismissListener(FrameLayout parent, ImageView iv,
			String key) {
		this.parent = parent;
		this.iv = iv;
		this.key = key;
	}

	@Override
	public void onClick(View view) {
		parent.removeView(iv);
		PrefUtils.putCacheData(key, true);
	}
}
