package com.soldanix.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.List;

class QuestionListAdapter2 extends org.a.a.g<String[]> {

    final MyQuestionListFragment fragment;

    QuestionListAdapter2(MyQuestionListFragment fragment,
            Context context, List list, org.a.a.b_2 layoutConfig) {
        super(context, list, layoutConfig);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        try {
            if (d.size() == 0) {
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
    public void a(org.a.a.b.l holder, int position, int viewType,
            String[] item) {
        try {
            if (fragment.type == 2 || fragment.type == 5) {
                ImageLoader3.getInstance().displayImage(
                        item[6],
                        (ImageView) holder.d(R.id.iv_tx),
                        ImageLoaders.getDisplayOptions());
                holder.b(R.id.tv_question, item[1])
                        .b(R.id.tv_name, item[5])
                        .b(R.id.tv_time, item[7]);
                if (item[8].equals("1")) {
                    holder.j(R.id.iv_zhangdie,
                            R.drawable.ic_zhang);
                } else if (item[8].equals("0")) {
                    holder.j(R.id.iv_zhangdie,
                            R.drawable.ic_die);
                } else {
                    holder.b(R.id.iv_zhangdie,
                            (Drawable) null);
                }
                holder.b(R.id.tv_answer, item[9]);
                holder.b(R.id.iv_tx, new AvatarClickListener2(this, item));
            } else {
                if (fragment.type == 1 || fragment.type == 3
                        || fragment.type == 4) {
                    holder.b(R.id.tv_question, item[1]).b(
                            R.id.tv_time, item[2]);
                    if (fragment.type == 1) {
                        holder.b(R.id.tv_name, "");
                    } else {
                        if (fragment.type == 3) {
                            holder.b(R.id.tv_name,
                                    item[3] + "人抢答");
                        } else {
                            if (fragment.type == 4) {
                                holder.b(R.id.tv_name,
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
