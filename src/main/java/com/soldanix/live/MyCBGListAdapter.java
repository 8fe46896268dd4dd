/*
 * Binds each CourseItem in the user's own course list to its row and attaches train camp and
 * detail click actions built for that item.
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

import java.util.List;

class MyCBGListAdapter extends SimpleListAdapter<CourseItem> {
    final MyCBGListFragment fragment;

    MyCBGListAdapter(MyCBGListFragment myCBGListFragment, Context context, List<CourseItem> list, int i) {
        super(context, list, i);
        this.fragment = myCBGListFragment;
    }

    @Override
    public void bindView(ViewHolder holder, CourseItem item) {
        ImageLoader2.loadImage(5, item.picUrl, (ImageView) holder.getView(R.id.iv_pic), null, new int[]{R.drawable.no_img});
        holder.setText(R.id.tv_course_name, item.name);
        holder.setText(R.id.tv_descrip, item.description);
        TextView tv_now_price = (TextView) holder.getView(R.id.tv_now_price);
        // Unlike LiverCBGListAdapter, a current price of "0" hides the label instead of showing
        // free text.
        if (item.extra.equals("0")) {
            tv_now_price.setVisibility(View.GONE);
        } else {
            tv_now_price.setVisibility(View.VISIBLE);
            tv_now_price.setText("¥ " + item.extra.trim());
        }
        TextView tv_native_price = (TextView) holder.getView(R.id.tv_native_price);
        // The original price in selectedPos is hidden for "0" and otherwise shown after "¥ ".
        if (item.selectedPos.equals("0")) {
            tv_native_price.setVisibility(View.GONE);
        } else {
            tv_native_price.setVisibility(View.VISIBLE);
            tv_native_price.setText("¥ " + item.selectedPos.trim());
            // setFlags replaces the paint's whole flag set with this one value, whereas
            // LiverCBGListAdapter toggles only strike-through.
            tv_native_price.getPaint().setFlags(16);
        }
        // Train camp clicks here skip the pinned check, and no visibility is set for this button.
        holder.getView(R.id.tv_traincamp).setOnClickListener(new CourseTrainCampClickListener(this, item));
        holder.getView(R.id.rela_detail).setOnClickListener(new CourseDetailsClickListener(this, item));
    }
}
