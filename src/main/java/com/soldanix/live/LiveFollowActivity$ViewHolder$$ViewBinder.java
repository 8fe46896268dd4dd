/*
 * Connects the five row widgets of LiveFollowActivity.ViewHolder to views in an inflated row: bind
 * finds each view by id in the source and casts it into the matching holder field, and unbind sets
 * those fields back to null.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveFollowActivity$ViewHolder$$ViewBinder<T extends LiveFollowActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name goes into the
    // error, so a row layout missing any of these ids fails during binding.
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
