package com.soldanix.push;

import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

/**
 * Delete handler for one warning row that asks for confirmation first. Only the positive button
 * goes on, through WarningDeleteConfirmListener; the negative button has no listener and just
 * closes the dialog.
 */
class WarningDeleteClickListener implements View.OnClickListener {
    final WarningListActivity.WarningAdapter holder;
    final int position;

    WarningDeleteClickListener(WarningListActivity.WarningAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(holder.activity);
        // The message embeds field 1 of the warning at the captured position.
        builder.build().setTitle(
                "提示")
                .setMessage("取消" + holder.activity.warnings.get(this.position)[1] + "的预警？")
                .setPositiveButton(
                        "确认",
                        new WarningDeleteConfirmListener(this))
                .setNegativeButton("取消",
                        null)
                .show();
    }
}
