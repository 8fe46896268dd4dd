/*
 * Fills a coupon row's ViewHolder with the five text views of its inflated item layout, looking
 * each one up by id in the row view passed as source. The holder's constructor triggers this
 * through ButterKnife.bind(this, view), so each newly inflated row is bound once. Recycled rows
 * reuse the holder stored in the view's tag. A missing id makes findRequiredView fail with the
 * quoted field name. unbind nulls the same five fields.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class PastCouponActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.soldanix.personalcenter.PastCouponActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
  }

  @Override public void unbind(T target) {
    target.tvValue = null;
    target.tvMaxValue = null;
    target.tvCouponName = null;
    target.tvCouponDuring = null;
    target.tvCourse = null;
  }
}
