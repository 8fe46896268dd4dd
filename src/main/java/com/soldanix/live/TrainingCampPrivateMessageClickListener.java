/*
 * Starts a private chat with the fragment's user through PrivateMessageActivity.startChat.
 */
package com.soldanix.live;

import android.view.View;

class TrainingCampPrivateMessageClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    TrainingCampPrivateMessageClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        // userInfo must be set before this click, since its name and uid are read unchecked.
        PrivateMessageActivity.startChat(fragment.getActivity(), fragment.userInfo.name, fragment.userInfo.uid);
    }
}
