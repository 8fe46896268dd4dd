/*
 * Binds question rows for QuestionListFragment from String[] entries and toggles the fragment's
 * empty-state view each time the list asks for its count. Each row shows the avatar from index 5,
 * question from 1, name from 4, time from 6, an icon chosen by item[7] and the answer text from 8,
 * and tapping the avatar opens the asker's home page.
 */
package com.soldanix.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class QuestionListAdapter extends SimpleListAdapter<String[]> {

    final QuestionListFragment fragment;

    QuestionListAdapter(QuestionListFragment fragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        try {
            // Visibility follows fragment.items while the count returned comes from the adapter's
            // own list; any failure here, such as a null view, is ignored and the count is still
            // returned.
            if (fragment.items.size() == 0) fragment.noData.setVisibility(View.VISIBLE);
            else fragment.noData.setVisibility(View.GONE);
        } catch (Exception e) {
            ;
        }
        return super.getCount();
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        ImageLoader3.getInstance().displayImage(item[5], (ImageView) holder.getView(R.id.iv_tx), ImageLoaders.getAvatarOptions());
        holder.getView(R.id.iv_tx).setOnClickListener(new QuestionListAvatarClickListener(this, item));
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
