/*
 * Adapter for the my questions list, whose rows are String arrays read by column index. The
 * fragment's type picks which columns fill which views. getCount also shows or hides the
 * fragment's empty-state views each time the list asks for its size. On rows of type 2 and 5 a tap
 * on the avatar opens the user home for column 4.
 */
package com.soldanix.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class MyQuestionListAdapter extends org.byteam.superadapter.SuperAdapter<String[]> {

    final MyQuestionListFragment fragment;

    MyQuestionListAdapter(MyQuestionListFragment fragment,
            Context context, List list, org.byteam.superadapter.IMulItemViewType layoutConfig) {
        super(context, list, layoutConfig);
        this.fragment = fragment;
    }

    /**
     * The empty views follow the data without a separate refresh call: with no rows noData is
     * shown, and btnNodata too only when type is 2 or less, so a higher type leaves the button as
     * it was.
     */
    @Override
    public int getCount() {
        // Any exception here, such as a null view, is swallowed, and the count is still returned.
        try {
            if (mData.size() == 0) {
                fragment.noData.setVisibility(View.VISIBLE);
                if (fragment.type <= 2) {
                    fragment.btnNodata.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.noData.setVisibility(View.GONE);
                fragment.btnNodata.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        return super.getCount();
    }

    @Override
    public void onBind(org.byteam.superadapter.internal.SuperViewHolder holder, int viewType, int position,
            String[] item) {
        try {
            // Types 2 and 5 use the long row: column 6 avatar URL, 1 question, 5 name, 7 time, 8 a
            // flag, 9 answer; a shorter row throws, and the catch below only logs it.
            if (fragment.type == 2 || fragment.type == 5) {
                ImageLoader3.getInstance().displayImage(
                        item[6],
                        (ImageView) holder.getView(R.id.iv_tx),
                        ImageLoaders.getDisplayOptions());
                holder.setText(R.id.tv_question, item[1])
                        .setText(R.id.tv_name, item[5])
                        .setText(R.id.tv_time, item[7]);
                // Column 8 "1" and "0" pick the two icons; any other value clears the image, so a
                // recycled row does not keep the previous row's icon.
                if (item[8].equals("1")) {
                    holder.setImageResource(R.id.iv_zhangdie,
                            R.drawable.ic_zhang);
                } else if (item[8].equals("0")) {
                    holder.setImageResource(R.id.iv_zhangdie,
                            R.drawable.ic_die);
                } else {
                    holder.setImageDrawable(R.id.iv_zhangdie,
                            null);
                }
                holder.setText(R.id.tv_answer, item[9]);
                holder.setOnClickListener(R.id.iv_tx, new MyQuestionListAvatarClickListener(this, item));
            } else {
                // Types 1, 3 and 4 use column 1 question, 2 time and 3 a name part; type 1 sets an
                // empty name to clear recycled text, and any other type binds nothing.
                if (fragment.type == 1 || fragment.type == 3
                        || fragment.type == 4) {
                    holder.setText(R.id.tv_question, item[1]).setText(
                            R.id.tv_time, item[2]);
                    if (fragment.type == 1) {
                        holder.setText(R.id.tv_name, "");
                    } else {
                        if (fragment.type == 3) {
                            holder.setText(R.id.tv_name,
                                    item[3] + "人抢答");
                        } else {
                            if (fragment.type == 4) {
                                holder.setText(R.id.tv_name,
                                        item[3] + "提问");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
