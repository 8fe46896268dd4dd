/*
 * Fills the five widget fields of LiveFollowFragment.ViewHolder from an inflated row in bind,
 * casting each found view to its field's type, and clears them in unbind.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveFollowFragment$ViewHolder$$ViewBinder<T extends LiveFollowFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in its message, if the row has no view
    // with this id, so an incomplete layout fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx'");
    target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_zhuti, "field 'tvZhuti'");
    target.tvZhuti = finder.castView(view, R.id.tv_zhuti, "field 'tvZhuti'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
  }

  @Override public void unbind(T target) {
    target.ivTx = null;
    target.tvName = null;
    target.tvZhuti = null;
    target.tvStatus = null;
    target.tvFollow = null;
  }
}
