/*
 * Binds recommendation rows: an optional picture from item[5], the author avatar from item[1], the
 * title from item[4], the author name from item[2] and the read count from item[7].
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;

import java.util.List;

class RecommendListAdapter extends SimpleListAdapter<String[]> {

	final HomePageView outer;

	RecommendListAdapter(HomePageView outer, Context context, List<String[]> dataList, int layoutResId) {
		super(context, dataList, layoutResId);
		this.outer = outer;
	}

	@Override
	public void bindView(ViewHolder helper, String[] item) {

		// The picture view is set to GONE or VISIBLE on every bind, so a row view that is reused
		// never keeps the previous record's visibility.
		if (TextUtils.isEmpty(item[5])) {
			helper.getView(R.id.tuijian_picture).setVisibility(View.GONE);
		} else {
			helper.getView(R.id.tuijian_picture).setVisibility(View.VISIBLE);
			ImageLoader.loadStringIntoView(outer.context, item[5],
					(ImageView) helper.getView(R.id.tuijian_picture), null, new int[]{ImageLoader.PICTURE});
		}
		ImageLoader.loadStringIntoView(outer.context, item[1],
				(CircleImageView) helper.getView(R.id.tuijian_tx), null, new int[]{ImageLoader.AVATAR});
		helper.setText2(R.id.tuijian_title, item[4]).setText2(R.id.tuijian_name, item[2])
				.setText2(R.id.tuijian_num, item[7] + "阅读");
	}
}
