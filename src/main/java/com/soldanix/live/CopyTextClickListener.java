/*
 * Copies a TrainCampFragment record's text to the clipboard from the reply popup, closing the
 * popup first and confirming with a short toast.
 */
package com.soldanix.live;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyTextClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    final TrainCampFragment.Record item;
    CopyTextClickListener(TrainCampFragment fragment, TrainCampFragment.Record item){this.fragment=fragment;this.item=item;}
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The content goes through the fragment's textRenderer, so the clipboard gets the rendered
        // output, not the content field as stored.
        cmb.setText(fragment.textRenderer.render(item.content));
        Toast.makeText(fragment.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
