/*
 * Reloads comments for whichever tab is checked when the task runs.
 */
package com.soldanix.live;

/** Pull-up on CBGCommentListActivity: loads the current tab's kind again. */
class LoadMoreTask implements Runnable {
    final CBGCommentListActivity.RefreshListener listener;

    LoadMoreTask(CBGCommentListActivity.RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CBGCommentListActivity activity = listener.activity();
        // currentTab returns 0 (all) when no tab is checked or the index is out of range, so an
        // index of -1 never reaches loadComments.
        activity.loadComments(CommentTabCheckedListener.currentTab(activity));
    }
}
