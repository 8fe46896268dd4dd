/*
 * Binds rows of the send-result list with the same field layout as the question list: avatar URL
 * at 5, question at 1, name at 4, time at 6, icon flag at 7 and answer text at 8. Unlike the
 * question list it adds no avatar click and no empty-state handling.
 */
package com.soldanix.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class SendResultAdapter extends SimpleListAdapter<String[]> {

    final SendResultActivity activity;

    SendResultAdapter(SendResultActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageLoader3.getInstance().displayImage(item[5], (ImageView) holder.getView(R.id.iv_tx), ImageLoaders.getAvatarOptions());
        holder.setText2(R.id.tv_question, item[1])
                .setText2(R.id.tv_name, item[4])
                .setText2(R.id.tv_time, item[6]);
        // "1" selects ic_zhang and "0" ic_die; any other value clears the image so a reused row
        // keeps no stale icon.
        if (item[7].equals("1")) holder.setImageResource2(R.id.iv_zhangdie, R.drawable.ic_zhang);
        else if (item[7].equals("0")) holder.setImageResource2(R.id.iv_zhangdie, R.drawable.ic_die);
        else holder.setImageDrawable2(R.id.iv_zhangdie, (Drawable) null);
        holder.setText2(R.id.tv_answer, item[8]);
    }
}
