/*
 * Finds the coupon list and its empty-state text by id in the activity's layout and stores them in
 * xlv and tvNodata, failing if either is missing. unbind sets both fields back to null.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class PastCouponActivity$$ViewBinder<T extends com.soldanix.personalcenter.PastCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.tvNodata = null;
  }
}
