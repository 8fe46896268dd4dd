/*
 * Toggles the hangyeGrid section when its header is tapped. It slides the grid, flips slot 1 of
 * the fragment's shared pageFlags array and swaps the left icon on hangyeText.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldanix.action.SlideAnimation;
import com.soldanix.simulatetrade.R;

/**
 * 行业板块展开、收缩图标点击事件监听器
 */
class HushenEyeToggle1Listener implements View.OnClickListener {

    final MarketHushenFragment fragment;

    HushenEyeToggle1Listener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hangyeGrid.startAnimation(new SlideAnimation(fragment.hangyeGrid, 300, 0));
        // Slot 1 belongs to this section; after the flip, true picks ic_show and false picks
        // ic_hide.
        fragment.pageFlags[1] = !fragment.pageFlags[1];
        int resourceNum = fragment.pageFlags[1] ?
                R.drawable.ic_show :
                R.drawable.ic_hide;
        Drawable drawable = fragment.getResources().getDrawable(resourceNum);
        // Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
        // current bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fragment.hangyeText.setCompoundDrawables(drawable, null, null, null);
    }
}
