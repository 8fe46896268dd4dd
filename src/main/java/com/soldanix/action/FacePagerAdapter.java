/*
 * Pages a ViewPager over a fixed list of prebuilt views, adding a view to the container when the
 * pager asks for its page and removing it when the pager drops it.
 */
package com.soldanix.action;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class FacePagerAdapter extends PagerAdapter {

    final List<View> mListViews;

    public FacePagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view without discarding it, so the same instance is added again when the
        // page comes back.
        container.removeView(mListViews.get(position));
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position));
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return mListViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
