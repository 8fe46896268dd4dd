/*
 * Re-sorts the ranking by column 0: selects the column, resets the list, then requests fresh
 * rankings.
 */
package com.soldanix.market;

import android.view.View;

class RankingSortByNameClickListener implements View.OnClickListener {
    final Rankinglist rankinglist;

    RankingSortByNameClickListener(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void onClick(View v) {
        rankinglist.selectColumn(0);
        rankinglist.resetList();
        rankinglist.sendRankRequest();
    }

}
