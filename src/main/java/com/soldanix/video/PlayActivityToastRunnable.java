/*
 * Runnable that looks up the error text for a stored position on PlayActivity and shows it as a
 * toast; an empty text shows nothing.
 */
package com.soldanix.video;

class PlayActivityToastRunnable implements Runnable {
    final PlayActivity activity;
    final int position;

    PlayActivityToastRunnable(PlayActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        String text = this.activity.getErrorText(this.position);
        if(!"".equals(text)) {
            this.activity.showToast(text);
        }
    }
}
