/*
 * Opens the article detail screen, TzgdContentActivity, for one row of the article list in
 * MasterHandContentFragment when that row is clicked.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class ArticleItemClickListener implements View.OnClickListener {
    final MasterHandContentFragment.ArticleAdapter adapter;
    final String[] items;

    ArticleItemClickListener(MasterHandContentFragment.ArticleAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        Intent tzgdIntent = new Intent(adapter.fragment.getActivity(), TzgdContentActivity.class);
        // The row's first field holds the article id. ToolUtils.parseInt converts it, and the
        // result goes under the "id" extra.
        tzgdIntent.putExtra("id", ToolUtils.parseInt(items[0]));
        tzgdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(tzgdIntent);
    }
}
