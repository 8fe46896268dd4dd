/*
 * Supplies the three course list tabs to a ViewPager: the intro, directory and history fragments.
 * Each fragment is created on first request and cached on the activity, so the activity's fields
 * and the pager hold the same instance. Titles and the page count both come from
 * activity.tabTitles.
 */
package com.soldanix.video;

import android.support.v4.app.Fragment;

import com.soldanix.simulatetrade.application.BaseFragment;

class CourseListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final CourseListActivity activity;
    private int lastPosition;

    CourseListPagerAdapter(CourseListActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.lastPosition = -1;
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // A position beyond 2 returns null, so this only works while tabTitles has at most three
        // entries.
        if (position == 0) {
            // The null check reuses a fragment the activity already holds, for example when the
            // pager asks for position 0 again.
            if (activity.introFragment == null) {
                activity.introFragment = CourseIntroFragment.newInstance();
            }
            fragment = activity.introFragment;
        } else if (position == 1) {
            if (activity.directoryFragment == null) {
                activity.directoryFragment = CourseDirectoryFragment.newInstance();
            }
            fragment = activity.directoryFragment;
        } else if (position == 2) {
            if (activity.historyFragment == null) {
                activity.historyFragment = CourseHistoryFragment.newInstance();
            }
            fragment = activity.historyFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }
}
