/*
 * Opens TzgdContentActivity for a tapped article in MyTzgdActivity's list, passing the article id
 * as an int "id" extra with CLEAR_TOP set.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MyTzgdItemClickListener implements AdapterView.OnItemClickListener {

    final MyTzgdActivity activity;

    MyTzgdItemClickListener(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, TzgdContentActivity.class);
        // The list position is one ahead of articles, so row 1 reads articles[0]; column 0 of each
        // entry holds the id text.
        intent.putExtra("id", ToolUtils.parseInt(activity.articles.get(position - 1)[0]));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
