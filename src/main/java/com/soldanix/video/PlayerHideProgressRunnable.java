package com.soldanix.video;

class PlayerHideProgressRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerHideProgressRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.setVisibility(8);
    }
}
