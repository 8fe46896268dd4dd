/*
 * Fades in the title bar and heading text of CattleManRecordActicity as the header image scrolls
 * up. Only onScroll acts, and it writes the activity's location, scrollPosition and defaultImage
 * fields as working state.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AbsListView;

import com.soldanix.widget.XListView;

class RecordScrollListener implements XListView.OnXScrollListener {
    final CattleManRecordActicity activity;

    RecordScrollListener(CattleManRecordActicity activity) {
        this.activity = activity;
    }



    @Override
    public void onXScrolling(View view) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /*滑动scrollview迭变颜色*/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Once the first visible item index is 2 or more, the bar is made fully opaque without
        // measuring the image.
        if (firstVisibleItem >= 2) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // background drawable.
            activity.titleRelay.getBackground().mutate().setAlpha(255);
            activity.headTv.setAlpha(1.0f);
        } else {
            activity.headImage.getLocationOnScreen(activity.location);
            // scrollPosition is the negated top of the image on screen, so it grows as the image
            // moves up past the top.
            activity.scrollPosition = -activity.location[1];
            activity.defaultImage = activity.headImage.getMeasuredHeight();
            if (activity.headImage != null && activity.defaultImage > 0) {
                if (activity.scrollPosition < 0) {
                    activity.titleRelay.getBackground().mutate().setAlpha(0);
                    activity.headTv.setAlpha(0.0f);
                } else if (activity.scrollPosition < activity.defaultImage) {
                    // Alpha scales with scroll distance: scrollPosition 150 over a height of 300
                    // gives (int)(0.5*255) = 127 for the background and 127/255 for the text.
                    int alpha = (int) (((float) activity.scrollPosition / (float) activity.defaultImage) * 255);
                    activity.titleRelay.getBackground().mutate().setAlpha(alpha);
                    activity.headTv.setAlpha(alpha / 255f);
                } else {
                    activity.titleRelay.getBackground().mutate().setAlpha(255);
                    activity.headTv.setAlpha(1.0f);
                }
            }
        }
    }

}
