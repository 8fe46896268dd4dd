/*
 * Toggles the zhangfuList section when its header is tapped. It slides the list, flips slot 3 of
 * the fragment's shared pageFlags array and swaps the left icon on zhangfuText.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldanix.action.SlideAnimation;
import com.soldanix.simulatetrade.R;

/**
 * 涨幅排行展开、收缩图标点击事件监听器
 */
class HushenEyeToggle3Listener implements View.OnClickListener {

    final MarketHushenFragment fragment;

    HushenEyeToggle3Listener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zhangfuList.startAnimation(new SlideAnimation(fragment.zhangfuList, 300, 0));
        // Slot 3 belongs to this section; after the flip, true picks ic_show and false picks
        // ic_hide.
        fragment.pageFlags[3] = !fragment.pageFlags[3];
        int resourceNum = fragment.pageFlags[3] ?
                R.drawable.ic_show :
                R.drawable.ic_hide;
        Drawable drawable = fragment.getResources().getDrawable(resourceNum);
        // Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
        // current bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fragment.zhangfuText.setCompoundDrawables(drawable, null, null, null);
    }
}
