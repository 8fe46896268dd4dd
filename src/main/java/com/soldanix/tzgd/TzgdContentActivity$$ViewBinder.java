/*
 * Looks up each view the article activity needs by id in the given source, casts it to the field's
 * type and stores it on the target. For seven of these views, clicks are routed to the target's
 * single onClick(View), which switches on the view id. bind must run after the layout has been
 * set, because every lookup is required: a missing id or a view of the wrong type stops binding
 * with an exception naming the field. unbind clears the same fields, so the target's view fields
 * are null afterwards.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TzgdContentActivity$$ViewBinder<T extends com.soldanix.tzgd.TzgdContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field is assigned from the view just found
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null, and the quoted text goes into its
    // message. A layout that lacks any of these ids therefore fails here, not later when the field
    // is used.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tzgd_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.tzgd_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tzgd_comment, "field 'tzgdComment' and method 'onClick'");
    target.tzgdComment = finder.castView(view, R.id.tzgd_comment, "field 'tzgdComment'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and clicks are re-enabled, so a fast double tap calls onClick only once. Every click
    // listener below forwards to the same target method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The image gets no listener. The click is attached to tzgd_collect below, and the image only
    // changes its drawable through setCollectState.
    view = finder.findRequiredView(source, R.id.tzgd_collect_img, "field 'tzgdCollectImg'");
    target.tzgdCollectImg = finder.castView(view, R.id.tzgd_collect_img, "field 'tzgdCollectImg'");
    view = finder.findRequiredView(source, R.id.tzgd_collect, "field 'tzgdCollect' and method 'onClick'");
    target.tzgdCollect = finder.castView(view, R.id.tzgd_collect, "field 'tzgdCollect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tzgd_share, "field 'tzgdShare' and method 'onClick'");
    target.tzgdShare = finder.castView(view, R.id.tzgd_share, "field 'tzgdShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tzgd_zan_img, "field 'tzgdZanImg'");
    target.tzgdZanImg = finder.castView(view, R.id.tzgd_zan_img, "field 'tzgdZanImg'");
    view = finder.findRequiredView(source, R.id.tzgd_zan, "field 'tzgdZan' and method 'onClick'");
    target.tzgdZan = finder.castView(view, R.id.tzgd_zan, "field 'tzgdZan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tzgd_sec_title, "field 'secTtile'");
    target.secTtile = finder.castView(view, R.id.tzgd_sec_title, "field 'secTtile'");
    // These sticky-bar ids also exist inside the article header layout. The activity binds before
    // its headers are added to the list, so these lookups resolve to the copies in the activity's
    // own layout.
    view = finder.findRequiredView(source, R.id.tc_tx, "field 'tcStickyTx' and method 'onClick'");
    target.tcStickyTx = finder.castView(view, R.id.tc_tx, "field 'tcStickyTx'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tc_name, "field 'tcStickyName'");
    target.tcStickyName = finder.castView(view, R.id.tc_name, "field 'tcStickyName'");
    view = finder.findRequiredView(source, R.id.tc_time, "field 'tcStickyTime'");
    target.tcStickyTime = finder.castView(view, R.id.tc_time, "field 'tcStickyTime'");
    view = finder.findRequiredView(source, R.id.tc_count, "field 'tcStickyCount'");
    target.tcStickyCount = finder.castView(view, R.id.tc_count, "field 'tcStickyCount'");
    view = finder.findRequiredView(source, R.id.tc_btn_follow, "field 'tcStickyFollow' and method 'onClick'");
    target.tcStickyFollow = finder.castView(view, R.id.tc_btn_follow, "field 'tcStickyFollow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tc_btn_islive, "field 'tcStickyIsLive' and method 'onClick'");
    target.tcStickyIsLive = finder.castView(view, R.id.tc_btn_islive, "field 'tcStickyIsLive'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the target no longer holds the view tree; any later read of
    // these fields through the target sees null.
    target.loading = null;
    target.lv = null;
    target.tzgdComment = null;
    target.tzgdCollectImg = null;
    target.tzgdCollect = null;
    target.tzgdShare = null;
    target.tzgdZanImg = null;
    target.tzgdZan = null;
    target.secTtile = null;
    target.tcStickyTx = null;
    target.tcStickyName = null;
    target.tcStickyTime = null;
    target.tcStickyCount = null;
    target.tcStickyFollow = null;
    target.tcStickyIsLive = null;
  }
}
