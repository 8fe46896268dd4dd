/*
 * Opens HelpActivity for a tapped news row, passing a fixed title and the row's column [5] as the
 * urlid extra; InfoLoadCallback stores only rows with more than five columns, so that index is
 * present.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;

class InfoNewsItemClickListener implements AdapterView.OnItemClickListener {
    final InfoFragment fragment;

    InfoNewsItemClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        Intent i = new Intent(this.fragment.hostActivity, HelpActivity.class);
        i.putExtra("title", "新闻资讯");
        i.putExtra("urlid", this.fragment.newsList.get(position)[5]);
        // CLEAR_TOP removes any activities above an existing HelpActivity in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(i);
    }
}
