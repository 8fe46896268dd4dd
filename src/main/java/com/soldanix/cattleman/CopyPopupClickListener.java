/*
 * Copy action of a comment popup: it closes the popup, puts field 4 of the comment's field array
 * on the clipboard, and shows a confirmation toast.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CopyPopupClickListener implements View.OnClickListener {

    final CattleManDetailsActivity activity;
    final PopupWindow popup;
    final Context context;
    final String[] item;

    CopyPopupClickListener(CattleManDetailsActivity activity, PopupWindow popup, Context context, String[] item) {
        this.activity = activity;
        this.popup = popup;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The clipboard service object is an android.content.ClipboardManager, which extends the
        // android.text version, so the cast holds.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setText(item[4]);
        ToastUtil.showShortToast(context, "复制成功");
    }
}
