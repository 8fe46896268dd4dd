/*
 * List adapter for strategy rows, each held as a string array. bindView fills the title, intro and
 * running days from fixed array positions, picks a type icon from field 3, and attaches a listener
 * that opens the row's page.
 */
package com.soldanix.live;

import android.content.Context;
import android.view.View;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class StrategyListAdapter extends SimpleListAdapter<String[]> {
    final StrategyFragment fragment;

    StrategyListAdapter(StrategyFragment fragment, Context context, List list, int itemLayout) {
        super(context, list, itemLayout);
        this.fragment = fragment;
    }

    @Override
    public void bindView(ViewHolder holder, final String[] item) {
        // Fields 1 and 2 build the title through the fragment, field 6 is the intro and field 4 is
        // the day count.
        holder.setText2(R.id.tv_title,
                fragment.buildTagText(item[1], item[2])).setText2(
                R.id.tv_intro, item[6]).setText2(R.id.tv_days,
                "已运行" + item[4] + "天");

        // -1 means no icon. Codes "1" to "4" map to drawables, while "5" or any other code keeps
        // -1 and hides the icon.
        int res = -1;
        switch (item[3]) {
            case "1":
                res = R.drawable.icon_zs;
                break;
            case "2":
                res = R.drawable.icon_ts;
                break;
            case "3":
                res = R.drawable.icon_ys;
                break;
            case "4":
                res = R.drawable.icon_tz;
                break;
            case "5":
                res = -1;
                break;
        }
        // Resource ids are positive, so res > 0 tells a chosen drawable apart from the -1 default.
        if (res > 0) {
            holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);
            holder.setImageDrawable2(
                    R.id.iv_type,
                    fragment.getResources().getDrawable(
                            res));
        } else {
            holder.getView(R.id.iv_type).setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a reused row opens the item it currently shows.
        holder.getView(R.id.rel_strategy).setOnClickListener(new StrategyItemClickListener(this, item));
    }
}
