/*
 * Displays the trader ranking list for TraderRankActivity and wires each row's follow button. The
 * count comes from the activity's records list, not the adapter's own list, and reading it also
 * shows or hides the activity's empty view. Each bind sets the rank badge and a rate label chosen
 * by the activity's current type. It also sets the row's figures, the avatar, the follow state and
 * a row of up to twelve level icons.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class TraderRankAdapter extends SimpleListAdapter<String[]> {
    final TraderRankActivity rankActivity;

    TraderRankAdapter(TraderRankActivity activity, Context ctx, List list, int layoutId) {
        super(ctx, list, layoutId);
        this.rankActivity = activity;
    }

    @Override
    public int getCount() {
        // The empty view is toggled here so that it tracks records.size() each time the list asks
        // for its count.
        if (rankActivity.records.size() == 0) {
            rankActivity.emptyView.setVisibility(View.VISIBLE);
        } else {
            rankActivity.emptyView.setVisibility(View.GONE);
        }
        return rankActivity.records.size();
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        // Ranks 1 to 3 show a badge image with no text. Any other rank clears the background and
        // shows the number, so a recycled view does not keep an old badge.
        switch (item[0]) {
            case "1":
                holder.getView(R.id.trader_rank).setBackgroundResource(R.drawable.rank_1);
                holder.setText2(R.id.trader_rank, "");
                break;
            case "2":
                holder.getView(R.id.trader_rank).setBackgroundResource(R.drawable.rank_2);
                holder.setText2(R.id.trader_rank, "");
                break;
            case "3":
                holder.getView(R.id.trader_rank).setBackgroundResource(R.drawable.rank_3);
                holder.setText2(R.id.trader_rank, "");
                break;
            default:
                holder.getView(R.id.trader_rank).setBackgroundResource(0);
                holder.setText2(R.id.trader_rank, item[0]);
                break;
        }

        // rateLabels is indexed by the activity's type, so the type must be a valid index into
        // that array.
        holder.setText2(R.id.trader_tv_num, rankActivity.rateLabels[rankActivity.type] + "：");
        int rateColor = rankActivity.getChangeColor(item[5]);
        holder.setTextAndColor(R.id.trader_num, item[5] + "%", rateColor);
        holder.setText2(R.id.trader_name, item[3]);
        holder.setText2(R.id.trader_success, item[6] + "%");
        holder.setText2(R.id.trader_junbi, item[7] + "%");
        holder.setText2(R.id.trader_stocknum, item[8]);
        holder.setText2(R.id.trader_hold, item[9]);
        holder.setText2(R.id.trader_cangwei, item[10] + "%");
        holder.setText2(R.id.trader_dealcount, item[11]);

        ImageView avatarView = (ImageView) holder.getView(R.id.trader_tx);
        ImageLoader3.getInstance().displayImage(item[2], avatarView, ImageLoaders.getAvatarOptions());

        TextView followBtn = (TextView) holder.getView(R.id.trader_follow);
        // Field 12 equal to "1" marks a followed trader; any other value shows the follow label.
        if (item[12].equals("1")) {
            followBtn.setText("已追踪");
        } else {
            followBtn.setText("追踪");
        }

        followBtn.setOnClickListener(new TraderFollowClickListener(this, holder, item));

        int levelValue = ToolUtils.parseInt(item[4]);
        // Levels of zero or below show the no-level view, and the icon loop then hides all twelve
        // icons.
        if (levelValue <= 0) {
            holder.getView(R.id.wudengji).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.wudengji).setVisibility(View.GONE);
        }

        ImageView[] levelIcons = new ImageView[]{
                (ImageView) holder.getView(R.id.mdlv_dj1),
                (ImageView) holder.getView(R.id.mdlv_dj2),
                (ImageView) holder.getView(R.id.mdlv_dj3),
                (ImageView) holder.getView(R.id.mdlv_dj4),
                (ImageView) holder.getView(R.id.mdlv_dj5),
                (ImageView) holder.getView(R.id.mdlv_dj6),
                (ImageView) holder.getView(R.id.mdlv_dj7),
                (ImageView) holder.getView(R.id.mdlv_dj8),
                (ImageView) holder.getView(R.id.mdlv_dj9),
                (ImageView) holder.getView(R.id.mdlv_dj10),
                (ImageView) holder.getView(R.id.mdlv_dj11),
                (ImageView) holder.getView(R.id.mdlv_dj12)
        };
        // Each icon shows 25, 5 or 1 level points, largest first
        int remainingLevel = levelValue;
        // The split is greedy: 37 gives 25, 5, 5, 1 and 1 on the first five icons and hides the
        // other seven. Twelve icons cap the display at 300 points, and any remainder is not drawn.
        for (int i = 0; i < levelIcons.length; i++) {
            levelIcons[i].setVisibility(View.VISIBLE);
            if (remainingLevel >= 25) {
                levelIcons[i].setImageResource(R.drawable.img_dj_25);
                remainingLevel -= 25;
            } else if (remainingLevel >= 5) {
                levelIcons[i].setImageResource(R.drawable.img_dj_5);
                remainingLevel -= 5;
            } else if (remainingLevel > 0) {
                levelIcons[i].setImageResource(R.drawable.img_dj_1);
                remainingLevel -= 1;
            } else {
                // Clearing the image and hiding the view resets icons that a recycled row showed
                // for a larger level.
                levelIcons[i].setImageResource(0);
                levelIcons[i].setVisibility(View.GONE);
            }
        }
    }
}
