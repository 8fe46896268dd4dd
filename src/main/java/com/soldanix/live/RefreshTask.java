package com.soldanix.live;

/** Pull-down on CBGCommentListActivity: empties the current tab's list and loads it again. */
class RefreshTask implements Runnable {
    final CBGCommentListActivity.RefreshListener listener;

    RefreshTask(CBGCommentListActivity.RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CBGCommentListActivity activity = listener.activity();
        int tab = CommentTabCheckedListener.currentTab(activity);
        activity.commentLists[tab].clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadComments(tab);
    }
}
