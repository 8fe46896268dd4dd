/*
 * Refreshes the question list page that the ViewPager selects in MyQuestionActivity by calling its
 * onRefresh; scroll events are ignored.
 */
package com.soldanix.question;

import android.support.v4.view.ViewPager;

class MyQuestionPageChangeListener implements
        ViewPager.OnPageChangeListener {

    final MyQuestionActivity activity;

    MyQuestionPageChangeListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Assumes the fragment at every page index is a MyQuestionListFragment.
     */
    @Override
    public void onPageSelected(int position) {
        ((MyQuestionListFragment) activity.fragments.get(position)).onRefresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
