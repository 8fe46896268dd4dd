package com.soldanix.live;

class TrainCampLoadMoreTask implements Runnable {
    final TrainCampListListener parent;

    TrainCampLoadMoreTask(TrainCampListListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        // Continue after the last loaded record, or from the start if none
        if (parent.fragment.items != null && parent.fragment.items.size() > 0)
            parent.fragment.lastId = parent.fragment.items.getLast().id;
        else
            parent.fragment.lastId = 0;
        // Uses requestList with the lastId set above, where refresh calls reload instead.
        parent.fragment.requestList();
    }
}
