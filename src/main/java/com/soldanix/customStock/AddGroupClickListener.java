package com.soldanix.customStock;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class AddGroupClickListener implements View.OnClickListener {
    final SelectGroupDialogFragment fragment;

    AddGroupClickListener(SelectGroupDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The name dialog opens only when DialogUtils.showLoginPrompt returns false for the
        // fragment's activity.
        if (!DialogUtils.showLoginPrompt(fragment.getActivity())) {
            fragment.showEditNameDialog();
        }
    }
}
