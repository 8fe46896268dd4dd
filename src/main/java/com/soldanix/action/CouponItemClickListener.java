/*
 * Handles a tap on one coupon row. It toggles that row's flag between "1" and "0" and clears every
 * other flag, so at most one stays "1". It then refreshes the list, reports the row's options to
 * the listener and closes the dialog.
 */
package com.soldanix.action;

import android.view.View;

class CouponItemClickListener implements View.OnClickListener {
    final CouponDialog.MyAdapter adapter;
    final int position;
    final String[] options;
    
    CouponItemClickListener(CouponDialog.MyAdapter myAdapter, int position, String[] options) {
        this.adapter = myAdapter;
        this.position = position;
        this.options = options;
    }
    
    public void onClick(View view) {
        // Example: flags [0,1,0] and a tap on row 0 give [1,1,0], then the loop makes [1,0,0].
        // Tapping row 1 instead gives [0,0,0], yet the options are still reported.
        this.adapter.dialog.selectedFlags.set(this.position, ((String) adapter.dialog.selectedFlags.get(this.position)).equals("1") ? "0" : "1");
        for (int i = 0; i < adapter.dialog.selectedFlags.size(); i++) {
            if (this.position != i) {
                adapter.dialog.selectedFlags.set(i, "0");
            }
        }
        this.adapter.notifyDataSetChanged();
        if (this.adapter.dialog.listener != null) {
            this.adapter.dialog.listener.onCouponSelected(this.options);
        }
        this.adapter.dialog.cancel();
    }
}
