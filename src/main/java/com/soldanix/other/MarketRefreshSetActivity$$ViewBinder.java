/*
 * Connects MarketRefreshSetActivity to its layout. For each of the eight refresh options it finds
 * an ImageView checkmark and a LinearLayout row by resource id and stores both in the activity's
 * package-visible fields. It also sends taps on each row to the activity's single onClick method.
 * bind has to run after the layout is set, because every lookup goes through findRequiredView and
 * fails when an id is absent. unbind clears the same sixteen fields so the activity no longer
 * holds the views.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class MarketRefreshSetActivity$$ViewBinder<T extends com.soldanix.other.MarketRefreshSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Options are handled in pairs, image first and then its row. The local view variable is reused,
   * so after each row lookup it still refers to that row when the click listener is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error that is raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.mr_iv1_no, "field 'mrIv1No'");
    target.mrIv1No = finder.castView(view, R.id.mr_iv1_no, "field 'mrIv1No'");
    // The description also names onClick because this row both fills a field and receives a
    // listener.
    view = finder.findRequiredView(source, R.id.mr_lin1_no, "field 'mrLin1No' and method 'onClick'");
    target.mrLin1No = finder.castView(view, R.id.mr_lin1_no, "field 'mrLin1No'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. The tapped row view is passed on, and onClick tells
    // the options apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "1" group of ids covers no refresh and 5, 15, 30 and 60 seconds; the activity stores
    // these under its mobile key.
    view = finder.findRequiredView(source, R.id.mr_iv1_5s, "field 'mrIv15s'");
    target.mrIv15s = finder.castView(view, R.id.mr_iv1_5s, "field 'mrIv15s'");
    view = finder.findRequiredView(source, R.id.mr_lin1_5s, "field 'mrLin15s' and method 'onClick'");
    target.mrLin15s = finder.castView(view, R.id.mr_lin1_5s, "field 'mrLin15s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mr_iv1_15s, "field 'mrIv115s'");
    target.mrIv115s = finder.castView(view, R.id.mr_iv1_15s, "field 'mrIv115s'");
    view = finder.findRequiredView(source, R.id.mr_lin1_15s, "field 'mrLin115s' and method 'onClick'");
    target.mrLin115s = finder.castView(view, R.id.mr_lin1_15s, "field 'mrLin115s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mr_iv1_30s, "field 'mrIv130s'");
    target.mrIv130s = finder.castView(view, R.id.mr_iv1_30s, "field 'mrIv130s'");
    view = finder.findRequiredView(source, R.id.mr_lin1_30s, "field 'mrLin130s' and method 'onClick'");
    target.mrLin130s = finder.castView(view, R.id.mr_lin1_30s, "field 'mrLin130s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mr_iv1_60s, "field 'mrIv160s'");
    target.mrIv160s = finder.castView(view, R.id.mr_iv1_60s, "field 'mrIv160s'");
    view = finder.findRequiredView(source, R.id.mr_lin1_60s, "field 'mrLin160s' and method 'onClick'");
    target.mrLin160s = finder.castView(view, R.id.mr_lin1_60s, "field 'mrLin160s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "2" group has only 5, 15 and 30 seconds and feeds the activity's Wi-Fi key; it has no
    // "no refresh" row.
    view = finder.findRequiredView(source, R.id.mr_iv2_5s, "field 'mrIv25s'");
    target.mrIv25s = finder.castView(view, R.id.mr_iv2_5s, "field 'mrIv25s'");
    view = finder.findRequiredView(source, R.id.mr_lin2_5s, "field 'mrLin25s' and method 'onClick'");
    target.mrLin25s = finder.castView(view, R.id.mr_lin2_5s, "field 'mrLin25s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mr_iv2_15s, "field 'mrIv215s'");
    target.mrIv215s = finder.castView(view, R.id.mr_iv2_15s, "field 'mrIv215s'");
    view = finder.findRequiredView(source, R.id.mr_lin2_15s, "field 'mrLin215s' and method 'onClick'");
    target.mrLin215s = finder.castView(view, R.id.mr_lin2_15s, "field 'mrLin215s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mr_iv2_30s, "field 'mrIv230s'");
    target.mrIv230s = finder.castView(view, R.id.mr_iv2_30s, "field 'mrIv230s'");
    view = finder.findRequiredView(source, R.id.mr_lin2_30s, "field 'mrLin230s' and method 'onClick'");
    target.mrLin230s = finder.castView(view, R.id.mr_lin2_30s, "field 'mrLin230s'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all sixteen fields bound above back to null; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mrIv1No = null;
    target.mrLin1No = null;
    target.mrIv15s = null;
    target.mrLin15s = null;
    target.mrIv115s = null;
    target.mrLin115s = null;
    target.mrIv130s = null;
    target.mrLin130s = null;
    target.mrIv160s = null;
    target.mrLin160s = null;
    target.mrIv25s = null;
    target.mrLin25s = null;
    target.mrIv215s = null;
    target.mrLin215s = null;
    target.mrIv230s = null;
    target.mrLin230s = null;
  }
}
