/*
 * Keeps the message list in step with the soft keyboard. When the keyboard opens, the list scrolls
 * by the keyboard's height; when it closes, the list scrolls back by the height saved when it
 * opened.
 */
package com.soldanix.live;

import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;

class PrivateMsgKeyboardListener implements KeyboardHeightWatcher.OnKeyboardChangeListener {
    final SendPrivateMsgFragment fragment;

    PrivateMsgKeyboardListener(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardChanged(boolean shown, int height) {
        try {
            if (shown) {
                // The height is kept on the fragment because the hide event's height is not used.
                // For example, showing with 600 scrolls by 600, and hiding then scrolls by -600.
                fragment.scrollOffset = height;
                fragment.messageList.smoothScrollBy(height, 100);
            } else {
                fragment.messageList.smoothScrollBy(-fragment.scrollOffset, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
