/*
 * Opens SelectGroupActivity on click, using the fragment's hostActivity as context.
 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.customStock.SelectGroupActivity;

class SelectGroupClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;

    SelectGroupClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.hostActivity, SelectGroupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(intent);
    }
}
