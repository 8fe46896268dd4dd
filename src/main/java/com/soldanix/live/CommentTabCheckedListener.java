package com.soldanix.live;

import android.widget.RadioGroup;

/**
 * CBGCommentListActivity's tabs: the n-th button of the group shows commentLists[n] (all, good,
 * medium, bad) and loads that kind.
 */
class CommentTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CBGCommentListActivity activity;

    CommentTabCheckedListener(CBGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int tab = currentTab(activity);
        activity.comments = activity.commentLists[tab];
        activity.adapter.notifyDataSetChanged();
        activity.loadComments(tab);
    }

    /** Index of the checked tab, 0 (all) when none is checked. */
    static int currentTab(CBGCommentListActivity activity) {
        RadioGroup group = activity.tabGroup;
        int tab = group == null ? -1 : group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        return tab < 0 || tab >= activity.commentLists.length ? 0 : tab;
    }
}
