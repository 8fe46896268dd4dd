/*
 * Toggles the gainianGrid section when its header is tapped. It slides the grid, flips slot 2 of
 * the fragment's shared pageFlags array and swaps the left icon on gainianText.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldanix.action.SlideAnimation;
import com.soldanix.simulatetrade.R;

/**
 * 概念板块展开、收缩图标点击事件监听器
 */
class HushenEyeToggle2Listener implements View.OnClickListener {

    final MarketHushenFragment fragment;

    HushenEyeToggle2Listener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gainianGrid.startAnimation(new SlideAnimation(fragment.gainianGrid, 300, 0));
        // Slot 2 belongs to this section; after the flip, true picks ic_show and false picks
        // ic_hide.
        fragment.pageFlags[2] = !fragment.pageFlags[2];
        int resourceNum = fragment.pageFlags[2] ?
                R.drawable.ic_show :
                R.drawable.ic_hide;
        Drawable drawable = fragment.getResources().getDrawable(resourceNum);
        // Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
        // current bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fragment.gainianText.setCompoundDrawables(drawable, null, null, null);
    }
}
