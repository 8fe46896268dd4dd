package com.soldanix.push;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Confirm action for deleting a warning: it records the row position and passes field 0 of that
 * row, parsed as an int, to deleteWarning.
 */
class WarningDeleteConfirmListener implements View.OnClickListener {
    final WarningDeleteClickListener holder;

    WarningDeleteConfirmListener(WarningDeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Set first, so that WarningDeleteCallback knows which row to remove when the reply
        // arrives.
        holder.holder.activity.pendingIndex = holder.position;
        int code = ToolUtils
                .parseInt(holder.holder.activity.warnings.get(this.holder.position)[0]);
        holder.holder.activity.deleteWarning(code);
    }
}
