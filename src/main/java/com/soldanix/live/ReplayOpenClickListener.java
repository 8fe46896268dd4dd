/*
 * Opens the reply screen for a record in TrainCampFragment. It hides the keyboard and the popup,
 * then, only when showLoginPrompt returns false, records the newest item id and starts
 * HuiFuTrainActivity for a result.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldanix.simulatetrade.utils.DialogUtils;

class ReplayOpenClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    final TrainCampFragment.Record item;
    ReplayOpenClickListener(TrainCampFragment fragment, TrainCampFragment.Record item){this.fragment=fragment;this.item=item;}
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard and popup close even when the login check then stops the flow.
        imm.hideSoftInputFromWindow(fragment.inputView.getWindowToken(), 0);
        fragment.popupWindow.dismiss();
        if (!DialogUtils.showLoginPrompt(fragment.getContext())) {
            // lastId takes the id of the first entry in items, or 0 when items is null or empty,
            // and is sent on as the lastid extra.
            if (fragment.items != null && fragment.items.size() > 0) {
                fragment.lastId = fragment.items.getFirst().id;
            } else {
                fragment.lastId = 0;
            }
            Intent intent = new Intent(fragment.getContext(), HuiFuTrainActivity.class);
            intent.putExtra("name", item.nickname);
            intent.putExtra("con", item.content);
            intent.putExtra("yhid", item.id);
            intent.putExtra("type", 2);
            intent.putExtra("courseId", fragment.courseId);
            intent.putExtra("show_type", fragment.showType);
            intent.putExtra("lastid", fragment.lastId);
            // Request code 100 is the code the fragment's result callback receives for this reply
            // screen.
            fragment.startActivityForResult(intent, 100);
        }
    }
}
