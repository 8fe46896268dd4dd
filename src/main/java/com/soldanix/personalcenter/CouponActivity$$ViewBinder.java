/*
 * Binds the coupon screen's list view and loading panel onto the activity by resource id. A
 * missing view fails the bind instead of leaving a null field. unbind clears both fields so the
 * activity stops holding the views.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CouponActivity$$ViewBinder<T extends com.soldanix.personalcenter.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.loading = null;
  }
}
