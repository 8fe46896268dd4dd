/*
 * Opens the reply popup for a tapped training camp row.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.R;

class TrainCampItemClickListener implements AdapterView.OnItemClickListener {
    final TrainCampFragment fragment;
    TrainCampItemClickListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // items of view type 2 get no reply popup
        if (fragment.adapter.getItemViewType(position - 2) != 2) {
            // The list position runs two ahead of the adapter index, so tapping position 5 checks
            // and shows adapter item 3; the popup is anchored on the row's rel_train_camp view.
            fragment.showReplyPopup(view.findViewById(R.id.rel_train_camp), position - 2);
        }
    }
}
