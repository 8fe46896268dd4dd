/*
 * Re-sorts the ranking by column 2: selects the column, resets the list, then requests fresh
 * rankings.
 */
package com.soldanix.market;

import android.view.View;

class RankingSortByChangeClickListener implements View.OnClickListener {
    final Rankinglist rankinglist;

    RankingSortByChangeClickListener(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void onClick(View v) {
        rankinglist.selectColumn(2);
        rankinglist.resetList();
        rankinglist.sendRankRequest();
    }

}
