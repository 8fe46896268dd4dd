/*
 * UI-thread task that replaces the live view's status text; an empty string clears it.
 */
package com.soldanix.video;

class ShowMessageRunnable implements Runnable {
    final CourseLiveView owner;
    final String text;

    ShowMessageRunnable(CourseLiveView owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.msgView.setText(text);
    }
}
