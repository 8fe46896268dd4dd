/*
 * Validates the group name typed in the name dialog. If it passes, it shows a progress dialog,
 * closes the name dialog and asks the fragment to create the group.
 */
package com.soldanix.customStock;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ConfirmGroupClickListener implements View.OnClickListener {
    final SelectGroupDialogFragment fragment;
    final Dialog dialog;

    ConfirmGroupClickListener(SelectGroupDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String s = fragment.nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShortToast(fragment.getActivity(), "内容不能为空");
        } else if (s.length() > 9) {
            ToastUtil.showShortToast(fragment.getActivity(), "超过长度限制");
        } else {
            DialogUtils.showProgress(fragment.getActivity(), "");
            dialog.dismiss();
            fragment.createGroup(s);
        }
    }
}
