/*
 * Connects OperateDetailActivity's seven view fields to views in its inflated layout and sends
 * taps on four of them to the activity's click method. bind looks up each id through the
 * ButterKnife finder, casts the view to the field's type and stores it. unbind sets the same seven
 * fields back to null, so the fields are usable only between the two calls.
 */
package com.soldanix.operate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class OperateDetailActivity$$ViewBinder<T extends OperateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes the finder fail at that
   * line. The quoted text names the field, and the click method where there is one, for that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.operate_detail_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.operate_detail_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.operate_detail_tv_subscribe, "field 'subscribeTv' and method 'click'");
    target.subscribeTv = finder.castView(view, R.id.operate_detail_tv_subscribe, "field 'subscribeTv'");
    // The debouncing listener drops a repeated tap that comes in quick succession and passes the
    // tapped view on. click tells the back, share, subscribe and notify views apart by their ids.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'backIv' and method 'click'");
    target.backIv = finder.castView(view, R.id.head_back, "field 'backIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_share, "field 'shareIv' and method 'click'");
    target.shareIv = finder.castView(view, R.id.head_share, "field 'shareIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.layout_notify, "field 'notify_header' and method 'click'");
    target.notify_header = finder.castView(view, R.id.layout_notify, "field 'notify_header'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Clearing the fields keeps the
   * binder's target from holding views after the screen is destroyed; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.subscribeTv = null;
    target.loading = null;
    target.backIv = null;
    target.shareIv = null;
    target.head_title = null;
    target.notify_header = null;
  }
}
