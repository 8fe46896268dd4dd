/*
 * Toggles the fiveMinutesList section when its header is tapped. It slides the list, flips slot 5
 * of the fragment's shared pageFlags array and swaps the left icon on fiveMinutesText.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldanix.action.SlideAnimation;
import com.soldanix.simulatetrade.R;

/**
 * 五分钟领涨展开、收缩图标点击监听器
 */
class HushenEyeToggle5Listener implements View.OnClickListener {

    final MarketHushenFragment fragment;

    HushenEyeToggle5Listener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fiveMinutesList.startAnimation(new SlideAnimation(fragment.fiveMinutesList, 300, 0));
        // Slot 5 belongs to this section; after the flip, true picks ic_show and false picks
        // ic_hide.
        fragment.pageFlags[5] = !fragment.pageFlags[5];
        int resourceNum = fragment.pageFlags[5] ?
                R.drawable.ic_show :
                R.drawable.ic_hide;
        Drawable drawable = fragment.getResources().getDrawable(resourceNum);
        // Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
        // current bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fragment.fiveMinutesText.setCompoundDrawables(drawable, null, null, null);
    }
}
