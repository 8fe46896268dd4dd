/*
 * Binds each user row, a String array, to an item view: the avatar URL comes from field 2, the
 * name from field 1 and the sign text from field 3. The ask button gets a listener that carries
 * the row.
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

class NoAnswerAdapter extends SimpleListAdapter<String[]> {

    final NoAnswerActivity activity;

    NoAnswerAdapter(NoAnswerActivity activity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageLoader3.getInstance().displayImage(item[2],
                (ImageView) holder.getView(R.id.iv_tx),
                ImageLoaders.getAvatarOptions());

        holder.setText2(R.id.tv_name, item[1]).setText2(R.id.tv_sign, item[3]);
        // A new listener is made on each bind and captures this row's array, so a recycled view
        // asks about the row it now shows.
        holder.getView(R.id.tv_ask).setOnClickListener(new NoAnswerAskClickListener(this, item));
    }
}
