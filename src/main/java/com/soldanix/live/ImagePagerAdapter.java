/*
 * Pager adapter over ImageActivity's views list. Each page is the prebuilt view at its position,
 * added to the container when shown and removed when destroyed.
 */
package com.soldanix.live;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ImagePagerAdapter extends PagerAdapter {
    
    final ImageActivity activity;
    
    ImagePagerAdapter(ImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        return activity.views.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a page matches only its own
        // view.
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) activity.views.get(position));
        return activity.views.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.views.get(position));
    }
}
