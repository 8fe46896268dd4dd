/*
 * Supplies the ad pager's pages from the fragment's adFragments list, while the page count comes
 * from adItems.
 */
package com.soldanix.tzgd;

import android.support.v4.app.Fragment;

/**
 * ViewPager适配器
 */
class TzgdPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final TzgdFragment fragment;

    TzgdPagerAdapter(TzgdFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions reach adItems.size() - 1, so adFragments needs at least as many entries as
        // adItems.
        return fragment.adFragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.adItems.size();
    }
}
