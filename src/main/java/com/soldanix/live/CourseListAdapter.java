/*
 * Binds each CourseItem into a row of the given layout. The picture is loaded through ImageLoader2
 * with no_img as the fallback, then the name and description are set. The video and train-camp
 * markers are shown or hidden by the item's flags, and each row gets two click listeners bound to
 * that item.
 */
package com.soldanix.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;

import java.util.List;

class CourseListAdapter extends SimpleListAdapter<CourseItem> {

	final FreeCBGListFragment fragment;

	CourseListAdapter(FreeCBGListFragment fragment, Context context,
			List<CourseItem> datas, int layoutId) {
		super(context, datas, layoutId);
		this.fragment = fragment;
	}

	@Override
	public void bindView(ViewHolder holder, CourseItem item) {
		ImageLoader2.display(5, item.picUrl,
				(ImageView) holder.getView(R.id.iv_pic), null,
				new int[] { R.drawable.no_img });

		holder.setText2(R.id.tv_course_name, item.name);
		holder.setText2(R.id.tv_descrip, item.description);
		holder.getView(R.id.iv_video_flag).setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
		holder.getView(R.id.tv_traincamp).setVisibility(item.isTrainCamp ? View.VISIBLE : View.GONE);
		// Fresh listeners are made on every bind, so a recycled row never keeps the previous item.
		// The train-camp label gets its listener even when it is GONE, but a GONE view takes no
		// clicks.
		holder.getView(R.id.tv_traincamp).setOnClickListener(new TrainCampClickListener(this, item));
		holder.getView(R.id.rela_detail).setOnClickListener(new CourseDetailClickListener(this, item));
	}
}
