package com.soldanix.video;

class PlayerEmptyRunnableA implements Runnable {
    final PlayerActivity activity;

    PlayerEmptyRunnableA(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
