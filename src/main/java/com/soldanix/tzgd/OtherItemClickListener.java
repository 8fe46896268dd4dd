/*
 * Opens the content screen for a tapped row in TzgdOtherActivity's list, passing the id parsed
 * from item[0].
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 事件项点击监听器
 */
class OtherItemClickListener implements AdapterView.OnItemClickListener {
    final TzgdOtherActivity activity;

    OtherItemClickListener(TzgdOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Two rows sit above the items, so position 2 maps to index 0. Taps on those top rows give
        // a negative index and are ignored.
        final int index = position - 2;
        if (index >= 0) {
            try {
                String[] item = activity.items.get(index);
                Intent intent = new Intent(activity.mContext, TzgdContentActivity.class);
                intent.putExtra("id", ToolUtils.parseInt(item[0]));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
