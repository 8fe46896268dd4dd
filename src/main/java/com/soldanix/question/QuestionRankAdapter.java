/*
 * Binds each row of the rank list from a String[] holding uid, name, avatar URL and a sign line.
 * The avatar loads from index 2, the texts come from 1 and 3, and the ask button gets a
 * RankAskClickListener holding the whole array.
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

class QuestionRankAdapter extends SimpleListAdapter<String[]> {

    final QuestionRankActivity activity;

    QuestionRankAdapter(QuestionRankActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] myItem) {
        ImageLoader3.getInstance().displayImage(myItem[2], (ImageView) holder.getView(R.id.iv_tx), ImageLoaders.getAvatarOptions());
        holder.setText2(R.id.tv_name, myItem[1]).setText2(R.id.tv_sign, myItem[3]);
        holder.getView(R.id.tv_ask).setOnClickListener(new RankAskClickListener(this, myItem));
    }
}
