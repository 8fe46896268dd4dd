/*
 * Binds each trader row, a String array, to an item: avatar URL from field 2, name from 1, type
 * from 3 and count from 4. The avatar opens the trader's profile, and the ask button opens a
 * question form addressed to that trader.
 */
package com.soldanix.question;

import android.content.Context;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class QuestionUserAdapter extends SimpleListAdapter<String[]> {

    final QuestionActivity activity;

    QuestionUserAdapter(QuestionActivity activity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageLoader3.getInstance().displayImage(item[2],
                (ImageView) holder.getView(R.id.iv_tx),
                ImageLoaders.getAvatarOptions());

        // This listener gets the holder, not the row. When tapped, it looks the row up in
        // activity.traders by the holder's position.
        holder.getView(R.id.iv_tx).setOnClickListener(
                new QuestionUserAvatarClickListener(this, holder)
        );

        holder.setText2(R.id.tv_name, item[1]).setText2(R.id.tv_type, item[3]).setText2(R.id.tv_count, item[4]);
        holder.getView(R.id.tv_ask).setOnClickListener(
                new QuestionUserAskClickListener(this, item)
        );
    }
}
