/*
 * Refresh task that resets lastId to 0, so the fragment's reload starts from the first record.
 */
package com.soldanix.live;

class TrainCampRefreshTask implements Runnable {
    final TrainCampListListener parent;

    TrainCampRefreshTask(TrainCampListListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        parent.fragment.lastId = 0;
        parent.fragment.reload();
    }
}
