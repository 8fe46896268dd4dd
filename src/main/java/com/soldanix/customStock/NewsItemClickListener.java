/*
 * Opens HelpActivity for the tapped news row, passing a fixed title and the row's sixth field as
 * "urlid". CLEAR_TOP clears any activities above an existing HelpActivity in the task.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;

/**
 * Inner AdapterView.OnItemClickListener for news list.
 * Opens HelpActivity with the news article.
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final StockInfoActivity activity;

    NewsItemClickListener(StockInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("title", "新闻资讯");
        // List positions run one ahead of items, so position 1 reads items.get(0).
        String[] item = activity.items.get(position - 1);
        intent.putExtra("urlid", item[5]);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
