/*
 * Runs ranking work on the handler's thread. A typeOne message parses the stored request and
 * response, redraws the list and hides the load-more footer; other messages are ignored.
 */
package com.soldanix.market;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.soldanix.simulatetrade.application.AppConstant;

class RankingHandler extends Handler {
    final Rankinglist rankinglist;

    RankingHandler(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppConstant.typeOne) {
            rankinglist.parseResponse(rankinglist.request, rankinglist.response);
            rankinglist.adapter.notifyDataSetChanged();
            rankinglist.loadMoreView.setVisibility(View.GONE);
        }
    }
}
