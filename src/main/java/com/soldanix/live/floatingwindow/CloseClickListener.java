/*
 * Close button handler for the floating card: it reports an analytics event, then asks
 * FloatService to close, which removes the card from the window manager.
 */
package com.soldanix.live.floatingwindow;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CloseClickListener implements View.OnClickListener {
    final FloatView floatView;

    CloseClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(floatView.context,"zb_pfgb");
        FloatService.close(floatView.context);
    }
}
