/*
 * Binds the seven views of one coupon list row onto a row holder by resource id. bind looks up
 * each required view and then casts it to the declared field type. The quoted field name is the
 * label used in the failure message when a view is absent or of the wrong class. The holder is
 * built once per inflated row and kept in the row's tag, so these lookups run only when a row is
 * first inflated, not on every reuse. unbind nulls every field that bind set.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.SuperTextView;

public class CouponActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.soldanix.personalcenter.CouponActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_max_value, "field 'tvMaxValue'");
    target.tvMaxValue = finder.castView(view, R.id.tv_max_value, "field 'tvMaxValue'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_during, "field 'tvCouponDuring'");
    target.tvCouponDuring = finder.castView(view, R.id.tv_coupon_during, "field 'tvCouponDuring'");
    view = finder.findRequiredView(source, R.id.tv_remain_date, "field 'tvRemainDate'");
    target.tvRemainDate = finder.castView(view, R.id.tv_remain_date, "field 'tvRemainDate'");
    // castView returns whatever type the target field declares, so this view comes out as the
    // holder's SuperTextView.
    view = finder.findRequiredView(source, R.id.tv_use_now, "field 'tvUseNow'");
    target.tvUseNow = finder.castView(view, R.id.tv_use_now, "field 'tvUseNow'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
    target.tvMaxValue = null;
    target.tvCouponName = null;
    target.tvCouponDuring = null;
    target.tvRemainDate = null;
    target.tvUseNow = null;
    target.tvCourse = null;
  }
}
