/*
 * Reacts to the header sort radios. Each matched branch recolors via its highlight method, resets
 * the host tab, sets filterType 0 and sid 0, then reloads. Hotest uses sortType 2 with filterValue
 * 1, newest uses sortType 2 with filterValue 0, and earliest uses sortType 1 with filterValue 0.
 */
package com.soldanix.bbs;

import android.view.View;
import android.widget.RadioGroup;

import com.soldanix.simulatetrade.R;

class PostSortCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PostContentActivity activity;

    PostSortCheckListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.hotest:
                // checkedId alone does not start a load: the matching header radio must also
                // report itself checked. Otherwise the branch is skipped and nothing reloads.
                if (activity.headerHotestRadio.isChecked()) {
                    activity.highlightHotest();

                    activity.resetHostTab();
                    activity.filterType = 0;
                    activity.sid = 0;

                    activity.filterValue = 1;
                    activity.sortType = 2;
                    activity.loadPosts(activity.loadMoreType, activity.sid);
                }
                break;
            case R.id.newest:
                if (activity.headerNewestRadio.isChecked()) {
                    activity.highlightNewest();

                    activity.resetHostTab();
                    activity.filterType = 0;
                    activity.sortType = 2;
                    activity.sid = 0;
                    activity.filterValue = 0;
                    activity.loadPosts(activity.loadMoreType, activity.sid);
                }
                break;
            case R.id.earliest:
                if (activity.headerEarliestRadio.isChecked()) {
                    activity.highlightEarliest();

                    activity.resetHostTab();

                    activity.filterType = 0;

                    activity.sortType = 1;
                    activity.sid = 0;
                    activity.filterValue = 0;
                    activity.loadPosts(activity.loadMoreType, activity.sid);
                }

                break;

            default:
                break;
        }

        // Runs for every change event, including one that matched no branch and started no load.
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
