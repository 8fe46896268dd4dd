package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.application.BaseFragment;

/**
 * A page of the message centre's tab switcher (NewMeassageActivity): the switcher tells the page
 * when it is shown and when it is left (and whether to drop its view). The pages take no extra
 * step on either, so both hooks do nothing here.
 */
public abstract class TabFragment<V extends View> extends BaseFragment {

    public void onFragmentActive() {
    }

    public void onFragmentInActive(boolean destroyView) {
    }
}
