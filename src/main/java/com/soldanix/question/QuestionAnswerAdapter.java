/*
 * Binds each answered question, a String array, to a row. Fields map as follows: avatar URL 5
 * (with a default drawable), question 1, name 4, time 6 and answer 8. A trend icon is chosen from
 * field 7, and tapping the avatar opens the answerer's profile.
 */
package com.soldanix.question;

import android.content.Context;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;

import java.util.List;

class QuestionAnswerAdapter extends SimpleListAdapter<String[]> {
    final QuestionActivity activity;

    QuestionAnswerAdapter(QuestionActivity activity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageLoader2.loadImage(item[5], (ImageView) holder.getView(R.id.iv_tx),
                null, new int[]{R.drawable.default_tx});

        holder.getView(R.id.iv_tx).setOnClickListener(
                new QuestionAnswerAvatarClickListener(this, item)
        );

        holder.setText2(R.id.tv_question, item[1]).setText2(R.id.tv_name, item[4])
                .setText2(R.id.tv_time, item[6]);

        // "1" shows ic_zhang and "0" shows ic_die. Any other value clears the icon, so a recycled
        // row does not keep the previous row's icon.
        if (item[7].equals("1")) {
            holder.setImageResource2(R.id.iv_zhangdie, R.drawable.ic_zhang);
        } else if (item[7].equals("0")) {
            holder.setImageResource2(R.id.iv_zhangdie, R.drawable.ic_die);
        } else {
            holder.setImageDrawable2(R.id.iv_zhangdie, null);
        }

        holder.setText2(R.id.tv_answer, item[8]);
    }

}
