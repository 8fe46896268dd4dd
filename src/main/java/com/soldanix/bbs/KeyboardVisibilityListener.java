/*
 * Resizes EditActivity's content field each time the keyboard shows or hides. If the keyboard is
 * up and images are attached, the field wraps its content and the help line shows. In every other
 * case the field fills the remaining space with weight 1 and the help line is hidden.
 */
package com.soldanix.bbs;

import android.view.View;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;

class KeyboardVisibilityListener implements KeyboardHeightWatcher.OnKeyboardChangeListener {
    final EditActivity activity;

    KeyboardVisibilityListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChanged(boolean isKeyBoardVisible,
                                  int keyboardSoftInputHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                activity.contentEdit.getLayoutParams();
        if (isKeyBoardVisible) {
            if (!activity.imageList.isEmpty()) {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 0f;
                activity.helpLine.setVisibility(View.VISIBLE);
            } else {
                // Height 0 with weight 1 is the LinearLayout pattern that gives the field all the
                // leftover space.
                params.height = 0;
                params.weight = 1f;
                activity.helpLine.setVisibility(View.GONE);
            }
        } else {
            params.height = 0;
            params.weight = 1f;
            activity.helpLine.setVisibility(View.GONE);
        }
        // The params object is changed in place, but setLayoutParams is still needed to request a
        // new layout pass.
        activity.contentEdit.setLayoutParams(params);
    }
}
