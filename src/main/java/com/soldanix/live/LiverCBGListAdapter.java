/*
 * Binds each CourseItem in the liver course list to its row: picture, name, description, price
 * labels, flags and click actions. The row and train camp listeners are built again on every bind,
 * so a reused row always acts on its current item.
 */
package com.soldanix.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.widget.SuperTextView;

import java.util.List;

class LiverCBGListAdapter extends SimpleListAdapter<CourseItem> {
    final LiverCBGListFragment fragment;

    LiverCBGListAdapter(LiverCBGListFragment liverCBGListFragment, Context context, List<CourseItem> list, int i) {
        super(context, list, i);
        this.fragment = liverCBGListFragment;
    }

    @Override
    public void bindView(ViewHolder holder, CourseItem item) {
        ImageLoader2.loadImage(5, item.picUrl, (ImageView) holder.getView(R.id.iv_pic), null, new int[]{R.drawable.no_img});
        holder.setText(R.id.tv_course_name, item.name);
        holder.setText(R.id.tv_descrip, item.description);
        TextView tv_now_price = (TextView) holder.getView(R.id.tv_now_price);
        // extra holds the current price text. "0" shows 免费 instead of a price, and any other value
        // is shown trimmed after a yen sign, e.g. " 99 " gives "¥ 99".
        if (item.extra.equals("0")) {
            tv_now_price.setText("免费");
        } else {
            tv_now_price.setVisibility(View.VISIBLE);
            tv_now_price.setText("¥ " + item.extra.trim());
        }
        TextView tv_native_price = (TextView) holder.getView(R.id.tv_native_price);
        // selectedPos holds the original price. "0" hides it; any other value is shown struck
        // through.
        if (item.selectedPos.equals("0")) {
            tv_native_price.setVisibility(View.GONE);
        } else {
            tv_native_price.setVisibility(View.VISIBLE);
            tv_native_price.setText("¥ " + item.selectedPos.trim());
            tv_native_price.getPaint().setStrikeThruText(true);
        }
        holder.getView(R.id.iv_video_flag).setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        SuperTextView tv_course = (SuperTextView) holder.getView(R.id.tv_course);
        // A pinned item shows iv_ydy and hides tv_course with INVISIBLE, which keeps its space in
        // the layout.
        if (item.pinned) {
            holder.getView(R.id.iv_ydy).setVisibility(View.VISIBLE);
            tv_course.setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_ydy).setVisibility(View.GONE);
            tv_course.setVisibility(View.VISIBLE);
        }
        // The train camp button's visibility follows isTrainCamp, but its listener is attached
        // either way.
        holder.getView(R.id.tv_traincamp).setVisibility(!item.isTrainCamp ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_traincamp).setOnClickListener(new LiverCbgTrainCampClickListener(this, item));
        holder.getView(R.id.rela_detail).setOnClickListener(new LiverCbgCourseDetailClickListener(this, item));
    }
}
