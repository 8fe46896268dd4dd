/*
 * Opens a training camp item's report page in HelpActivity when clicked, passing an empty string
 * as the second argument and the item's reportUrl as the third.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;

class HelpLaunchClickListener implements View.OnClickListener {
    final TrainingCampFragment.MyAdapter adapter;
    final TrainingCampFragment.TrainingCampItem item;
    HelpLaunchClickListener(TrainingCampFragment.MyAdapter adapter, TrainingCampFragment.TrainingCampItem item){this.adapter=adapter;this.item=item;}
    @Override
    public void onClick(View v) {
        HelpActivity.launch(adapter.fragment.getActivity(), "", item.reportUrl);
    }
}
