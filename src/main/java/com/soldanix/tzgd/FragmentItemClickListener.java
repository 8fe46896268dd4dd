/*
 * Opens the content screen for the tapped article in the fragment's list, passing the id parsed
 * from item[0].
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 文章列表项点击监听器
 */
class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    final TzgdFragment fragment;

    FragmentItemClickListener(TzgdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Positions count header rows: two when headerAdded is set, otherwise one. Position 3
        // therefore maps to index 1 with the extra header and to index 2 without it.
        int index = fragment.headerAdded ? position - 2 : position - 1;
        try {
            Intent intent = new Intent(fragment.getContext(), TzgdContentActivity.class);
            intent.putExtra("id", ToolUtils.parseInt(fragment.items.get(index)[0]));
            // If a content screen is already in the task, CLEAR_TOP closes the screens above it
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
