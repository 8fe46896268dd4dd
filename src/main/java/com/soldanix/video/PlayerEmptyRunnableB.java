package com.soldanix.video;

class PlayerEmptyRunnableB implements Runnable {
    final PlayerActivity activity;

    PlayerEmptyRunnableB(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
