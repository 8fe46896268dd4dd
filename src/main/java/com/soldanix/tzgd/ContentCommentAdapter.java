/*
 * Binds each comment row of the content screen from a String[] record, using item[6] to choose
 * between a text layout and a tc_lin_hongbao layout. Comment and reply text go through FaceUtils
 * tag replacement, and fall back to the raw text on any exception. getCount also shows or hides
 * the header's nodata view. Each bind attaches like and avatar listeners that call back into the
 * owning activity.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.action.FaceUtils;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class ContentCommentAdapter extends SimpleListAdapter<String[]> {
    final TzgdContentActivity activity;

    ContentCommentAdapter(TzgdContentActivity activity, Context context, List<String[]> data, int layoutResId) {
        super(context, data, layoutResId);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // This runs on every count query, and it checks activity.comments rather than the list
        // passed to the constructor.
        if (activity.comments.size() == 0) {
            activity.headerView.nodata.setVisibility(View.VISIBLE);
        } else {
            activity.headerView.nodata.setVisibility(View.GONE);
        }
        return super.getCount();
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        holder.setText2(R.id.tc_name, item[2])
                .setText2(R.id.tc_time, item[5]);
        ImageLoader3.getInstance().displayImage(item[3],
                (ImageView) holder.getView(R.id.tc_tx),
                ImageLoaders.getAvatarOptions());
        // Rows may be reused, so each branch sets the visibility of every view it touches. An
        // item[6] of "0" picks the text layout, and any other value picks the tc_lin_hongbao
        // layout.
        if (TextUtils.equals(item[6], "0")) {
            holder.getView(R.id.tc_lin_hongbao).setVisibility(View.GONE);
            holder.getView(R.id.tc_content).setVisibility(View.VISIBLE);
            try {
                // The pattern matches tags such as [face:12] or [C7^12], and group 2 is the text
                // between the prefix and the closing bracket.
                holder.setText2(R.id.tc_content, FaceUtils.replaceFaceTags(activity,
                        item[4], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
            } catch (Exception e) {
                e.printStackTrace();
                // If replacement fails, the unprocessed text is still set, so the row is not left
                // with stale content.
                holder.setText2(R.id.tc_content, item[4]);
            }
            if (TextUtils.isEmpty(item[7])) {
                holder.getView(R.id.tc_content_huifu).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tc_content_huifu).setVisibility(View.VISIBLE);
                try {
                    // The reply line is item[7], then a full-width colon, then item[8], so "A" and
                    // "hi" give "A：hi".
                    holder.setText2(R.id.tc_content_huifu, FaceUtils.replaceFaceTags(activity,
                            item[7] + "：" + item[8], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.setText2(R.id.tc_content_huifu, item[7] + "：" + item[8]);
                }
            }
        } else {
            holder.getView(R.id.tc_lin_hongbao).setVisibility(View.VISIBLE);
            holder.getView(R.id.tc_content).setVisibility(View.GONE);
            holder.getView(R.id.tc_content_huifu).setVisibility(View.GONE);
            holder.setText2(R.id.tc_yingjiabi, item[11] + "赢家币");
        }
        ImageView imageView = (ImageView) holder.getView(R.id.tc_like);
        if (TextUtils.equals(item[10], "1")) {
            imageView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.ic_tzgd_liked));
        } else {
            imageView.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.ic_tzgd_like));
        }
        // New listeners are made on every bind. The like listener keeps the holder and reads the
        // position when clicked, while the avatar listener keeps this row's item.
        imageView.setOnClickListener(new LikeClickListener(this, holder));
        holder.getView(R.id.tc_tx).setOnClickListener(new UserHomeClickListener(this, item));
    }
}
