/*
 * Opens the customer service conversation through PrivateMessageActivity from the fragment's
 * activity when clicked.
 */
package com.soldanix.live;

import android.view.View;

class OpenMessagesClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    OpenMessagesClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        PrivateMessageActivity.startCustomerService(fragment.getActivity());
    }
}
