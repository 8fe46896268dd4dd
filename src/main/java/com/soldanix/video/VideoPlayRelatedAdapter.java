/*
 * Binds each related video row on the play screen from a String[] record, filling the text fields
 * and loading the thumbnail from field 3.
 */
package com.soldanix.video;

import android.content.Context;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class VideoPlayRelatedAdapter extends org.byteam.superadapter.SuperAdapter<String[]> {
    final VideoPlayActivity activity;

    VideoPlayRelatedAdapter(VideoPlayActivity activity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = activity;
    }

    @Override
    public void onBind(org.byteam.superadapter.internal.SuperViewHolder viewholder, int i, int j, String[] as) {
        try {
            // The count comes from field 7 here, not field 6 as in the course list, and a price
            // that parses to zero shows "免费". An exception while binding, such as a record that is
            // too short, is printed, and the row keeps whatever was set before it.
            viewholder.setText(R.id.tv_name, as[2])
                    .setText(R.id.tv_time, as[4])
                    .setText(R.id.tv_price, ToolUtils.parseFloat(as[5]) == 0.0F ? "免费" : as[5] + " 赢家币")
                    .setText(R.id.tv_count, as[7]);
            ImageLoader3.getInstance().displayImage(as[3], (ImageView) viewholder.findViewById(R.id.iv_pic), ImageLoaders.getDisplayOptions());
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
