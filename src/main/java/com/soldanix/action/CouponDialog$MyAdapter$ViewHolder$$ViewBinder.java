/*
 * Fills the seven view fields of a coupon-row holder from a row layout and clears them again.
 * CouponDialog's ViewHolder reaches this class through ButterKnife.bind.
 */
package com.soldanix.action;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CouponDialog$MyAdapter$ViewHolder$$ViewBinder<T extends CouponDialog.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field description if the layout lacks it. castView then converts the view to the
   * field's declared type, so a layout id bound to a view of another type also fails here.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_max_value, "field 'tvMaxValue'");
    target.tvMaxValue = finder.castView(view, R.id.tv_max_value, "field 'tvMaxValue'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_during, "field 'tvCouponDuring'");
    target.tvCouponDuring = finder.castView(view, R.id.tv_coupon_during, "field 'tvCouponDuring'");
    view = finder.findRequiredView(source, R.id.rb_coupon_dialog_select, "field 'rbCouponDialogSelect'");
    target.rbCouponDialogSelect = finder.castView(view, R.id.rb_coupon_dialog_select, "field 'rbCouponDialogSelect'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.rel_coupon_dialog_item, "field 'relCouponDialogItem'");
    target.relCouponDialogItem = finder.castView(view, R.id.rel_coupon_dialog_item, "field 'relCouponDialogItem'");
  }

  /**
   * Nulls every bound field so the holder keeps no views after unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.tvValue = null;
    target.tvMaxValue = null;
    target.tvCouponName = null;
    target.tvCouponDuring = null;
    target.rbCouponDialogSelect = null;
    target.tvCourse = null;
    target.relCouponDialogItem = null;
  }
}
