package com.soldanix.live;

import android.view.View;

class PrivateMessageClickListener2 implements View.OnClickListener {
    final TrainingCampFragment fragment;
    PrivateMessageClickListener2(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        // Starts a chat with the userInfo name and uid. userInfo must be non-null here.
        PrivateMessageActivity.startChat(fragment.getActivity(), fragment.userInfo.name, fragment.userInfo.uid);
    }
}
