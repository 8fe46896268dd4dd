/*
 * Binds each course row of the video list from a String[] record. Whenever the list asks for the
 * count, it also shows the header's empty notice, but only while the activity's video list is
 * empty.
 */
package com.soldanix.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

// 视频课程列表
class VideoListAdapter extends SimpleListAdapter<String[]> {
    final VideoListActivity activity;

    VideoListAdapter(VideoListActivity activity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The check reads activity.videoList rather than the adapter's own data, so the notice
        // follows that list; the count itself still comes from the superclass.
        if (activity.videoList.size() == 0)
            // 暂时没有内容
            activity.headView.kc.setVisibility(View.VISIBLE);
        else
            activity.headView.kc.setVisibility(View.GONE);
        return super.getCount();
    }

    /**
     * A price that parses to zero shows "免费"; any other shows the raw field followed by " 赢家币", so
     * "12.5" becomes "12.5 赢家币".
     */
    @Override
    public void bindView(ViewHolder viewholder, String[] as) {
        // course_cid,course_detail_id,course_name,course_photo,course_publish_time,course_price,course_study_num
        viewholder.setText(R.id.tv_name, as[2])
                .setText(R.id.tv_time, as[4])
                .setText(R.id.tv_price, ToolUtils.parseFloat(as[5]) == 0.0F ? "免费" : as[5] + " 赢家币")
                .setText(R.id.tv_count, as[6]);
        ImageLoader3.getInstance().displayImage(as[3], (ImageView) viewholder.getView(R.id.iv_pic), ImageLoaders.getDisplayOptions());
    }
}
