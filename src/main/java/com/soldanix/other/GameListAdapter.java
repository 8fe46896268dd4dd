/*
 * Binds game rows, each a String array of columns, into list items. The item count comes from the
 * fragment's gameRows list, not from the adapter's own data. Each count query also shows or hides
 * the fragment's not-joined layout.
 */
package com.soldanix.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;

import java.util.List;

class GameListAdapter extends SimpleListAdapter<String[]> {
    final GameListFragment fragment;
    GameListAdapter(GameListFragment fragment, Context context, List<String[]> data, int layoutId) {
        super(context, data, layoutId);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // This side effect runs every time the list asks for its count. An empty gameRows shows
        // notJoinedLayout and makes the list bind nothing.
        if (fragment.gameRows.size() == 0){
            fragment.notJoinedLayout.setVisibility(View.VISIBLE);
        }else {
            fragment.notJoinedLayout.setVisibility(View.GONE);
        }
        return fragment.gameRows.size();
    }
    @Override
    public void bindView(ViewHolder holder, String[] row) {
        //        更新控件属性
        holder.setText2(R.id.game_name, row[1])
                .setText2(R.id.game_guize, row[3])
                .setText2(R.id.game_time, row[4] + "至" + row[5])
                .setText2(R.id.game_creator, row[7])
                .setText2(R.id.game_count, row[8]);
        // If column 14 is missing, the exception is swallowed and the award text is cleared.
        try {
            holder.setText2(R.id.game_award, row[14]);
        } catch (Exception e) {
            holder.setText2(R.id.game_award, "");
        }
        // Loads the image URL from column 2 into game_img, with no_img as the fallback drawable.
        ImageLoader2.displayImage(fragment.getActivity(), row[2], (ImageView) holder.getView(R.id.game_img),
                null, new int[]{R.drawable.no_img});
        // Only the exact string "1" shows the badge. Any other value hides it, so a recycled view
        // never keeps a stale badge.
        if (row[9].equals("1")) {   //有奖品显示奖品标志，否则不显示
            holder.getView(R.id.game_isAward).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.game_isAward).setVisibility(View.GONE);
        }
        if (row[10].equals("1")) {  //有密码显示密码标志，否则不显示
            holder.getView(R.id.game_isPwd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.game_isPwd).setVisibility(View.GONE);
        }
        if (row[12].equals("1")) {  //已参赛显示参赛标志，否则不显示
            holder.getView(R.id.game_img_isAdd).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.game_img_isAdd).setVisibility(View.GONE);
        }
    }
}
