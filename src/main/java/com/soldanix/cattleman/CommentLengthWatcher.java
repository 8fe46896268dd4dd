/*
 * Keeps the details screen's comment box at no more than 140 characters. The text is read from the
 * box itself, not from the callback argument. A warning shows at 140 or more. Above 140, the text
 * is cut to its first 140 characters and the cursor is put back inside the shorter text.
 */
package com.soldanix.cattleman;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CommentLengthWatcher implements TextWatcher {

    final CattleManDetailsActivity activity;

    CommentLengthWatcher(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.metCattleManDetailsInputBox.getText().length() >= 140) {
            ToastUtil.showShortToast(activity, "评论内容不能超过140字哦");
        }
        Editable editable = activity.metCattleManDetailsInputBox.getText();
        int len = editable.length();
        // Example: pasting to reach 150 characters keeps indices 0 to 139, and a cursor that was
        // at 150 moves to 140.
        if (len > 140) {
            activity.showToast("超出字数限制");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 140);
            // setText replaces the box's Editable, so the new one is fetched before the selection
            // is set on it.
            activity.metCattleManDetailsInputBox.setText(newStr);
            editable = activity.metCattleManDetailsInputBox.getText();
            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
