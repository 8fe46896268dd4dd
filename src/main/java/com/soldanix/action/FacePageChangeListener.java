/*
 * Keeps a RadioGroup of page markers in step with a ViewPager by checking the radio id stored at
 * the selected page's index.
 */
package com.soldanix.action;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

final class FacePageChangeListener
        implements ViewPager.OnPageChangeListener {
    final RadioGroup radioGroup;
    final int[] radioIds;

    FacePageChangeListener(RadioGroup rg, int[] radioBtnIds) {
        this.radioGroup = rg;
        this.radioIds = radioBtnIds;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int page) {
        // Needs one radio id per page; page n checks radioIds[n], and a page past the array's end
        // throws.
        radioGroup.check(radioIds[page]);
    }
}
