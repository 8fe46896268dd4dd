/*
 * Opens the fragment's topicLink in HelpActivity with an empty first string argument.
 * TextUtils.isEmpty treats both null and "" as empty, and then the tap does nothing.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;

class OpinionHelpClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionHelpClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(fragment.topicLink)) {
            HelpActivity.launch(fragment.getActivity(), "", fragment.topicLink);
        }
    }
}
