/*
 * Binds the coupon header's code input, redeem button and input row onto a HeadHolder by resource
 * id, casting each to the field's type. The input row is later the anchor for the error popup.
 * unbind clears all three fields so the holder drops its references to the inflated header.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CouponActivity$HeadHolder$$ViewBinder<T extends com.soldanix.personalcenter.CouponActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_coupon, "field 'etCoupon'");
    target.etCoupon = finder.castView(view, R.id.et_coupon, "field 'etCoupon'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
  }

  @Override public void unbind(T target) {
    target.etCoupon = null;
    target.tvGet = null;
    target.llEdit = null;
  }
}
