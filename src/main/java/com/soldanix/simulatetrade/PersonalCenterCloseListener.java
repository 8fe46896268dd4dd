/*
 * Closes the personal center by finishing the fragment's host activity, whichever view was
 * clicked.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class PersonalCenterCloseListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    PersonalCenterCloseListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
