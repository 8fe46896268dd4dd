/*
 * Click handler that opens the coupon screen with the third tag argument of its span, put in a
 * Bundle under "couponPW".
 */
package com.soldanix.action;

import android.os.Bundle;
import android.view.View;

import com.soldanix.personalcenter.CouponActivity;

class CouponClickListener implements View.OnClickListener {
    final RichTextRenderer.TagSpan holder;

    CouponClickListener(RichTextRenderer.TagSpan holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Index 2 needs the span's tagArgs to hold at least three entries.
        bundle.putString("couponPW", holder.tagArgs[2]);
        CouponActivity.start(holder.renderer.context, bundle);
    }

}
