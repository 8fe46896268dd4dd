/*
 * Routes a tap on a hot-rank item to AdRouter with its type and id. The item's link is passed when
 * type is "3", and its url for every other type.
 */
package com.soldanix.live.livebg;

import android.view.View;

import com.soldanix.action.AdRouter;

class HotRankClickListener implements View.OnClickListener {
    final HotRankADAdapter adapter;
    final HotRankItem item;

    HotRankClickListener(HotRankADAdapter adapter, HotRankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // type must be non-null, since equals is called on it.
        if (item.type.equals("3")) {
            AdRouter.openTarget(adapter.activity, item.type, item.id, item.link);
        } else {
            AdRouter.openTarget(adapter.activity, item.type, item.id, item.url);
        }
    }
}
