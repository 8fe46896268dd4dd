/*
 * Row button in RevokeActivity that revokes one entry. It shows a progress dialog and submits the
 * revoke using the entry number from column 0.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class RevokeRowClickListener implements View.OnClickListener {
    final RevokeActivity.RevokeAdapter holder;
    final int position;

    RevokeRowClickListener(RevokeActivity.RevokeAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position past the end of entries does nothing.
        if (holder.activity.entries.size() <= position) {
            return;
        }
        String entryNo = holder.activity.entries.get(position)[0];
        holder.activity.showProgress9();
        // Only rows with more than 11 columns are submitted. Column 11, trimmed and equal to "1",
        // gives the flag passed to submitRevoke.
        if (holder.activity.entries.get(position).length > 11) {
            boolean bool = holder.activity.entries.get(position)[11].trim().equals("1");
            holder.activity.submitRevoke(bool, entryNo);
        }
    }
}
