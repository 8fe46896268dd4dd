/*
 * Fills an ExprieHolder's image, time, name and notice fields from one row view. findRequiredView
 * fails when any of the four ids is absent from the row layout, and unbind nulls the same four
 * fields.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManExpriedActivity$ExprieAdapter$ExprieHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManExpriedActivity.ExprieAdapter.ExprieHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
  }

  /**
   * Clearing the references stops the holder from keeping the row's views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvNotice = null;
  }
}
