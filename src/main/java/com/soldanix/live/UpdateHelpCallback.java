/*
 * Opens arrowLink in HelpActivity when the update entry is chosen.
 */
package com.soldanix.live;

import com.soldanix.action.DialogBuilder;
import com.soldanix.other.HelpActivity;

class UpdateHelpCallback implements DialogBuilder.SelectionListener {
    final TrainCampUpdateClickListener listener;
    UpdateHelpCallback(TrainCampUpdateClickListener listener){this.listener=listener;}
    @Override
    public void onSelected(int which) {
        // which is ignored, and arrowLink is read when the item is chosen, not when the dialog was
        // built.
        HelpActivity.launch(listener.fragment.getActivity(), "", listener.fragment.arrowLink);
    }
}
