/*
 * Opens the small-keyboard screen in stock-search mode and waits for its result under request code
 * 256, which the activity's result handling has to match.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.market.SmallKeyBoardActivity;

class BlogSearchStockClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogSearchStockClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SmallKeyBoardActivity.class);
        intent.putExtra("from", "searchstock");
        activity.startActivityForResult(intent, 256);
    }
}
