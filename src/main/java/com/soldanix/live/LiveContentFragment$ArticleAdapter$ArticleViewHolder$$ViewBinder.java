/*
 * Looks up the eight views of an article row layout, stores them in an ArticleViewHolder, and
 * clears them on unbind. Each lookup goes through findRequiredView, so a layout that lacks any of
 * these ids fails at bind time instead of leaving a null field. castView then casts the view to
 * the field's declared type. The holder's constructor triggers bind through ButterKnife.bind(this,
 * view).
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveContentFragment$ArticleAdapter$ArticleViewHolder$$ViewBinder<T extends LiveContentFragment.ArticleAdapter.ArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each lookup names the field, so an error for a missing id can be traced
    // to that field.
    view = finder.findRequiredView(source, R.id.cb_select_status, "field 'cbSelectStatus'");
    target.cbSelectStatus = finder.castView(view, R.id.cb_select_status, "field 'cbSelectStatus'");
    view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx'");
    target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.lin_tzgd, "field 'linTzgd'");
    target.linTzgd = finder.castView(view, R.id.lin_tzgd, "field 'linTzgd'");
  }

  /**
   * Nulls all eight fields; after this the holder's views must not be read.
   */
  @Override public void unbind(T target) {
    target.cbSelectStatus = null;
    target.ivTx = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvStock = null;
    target.lin = null;
    target.linTzgd = null;
  }
}
