/*
 * Butter Knife binder for TzgdOtherActivity.HeadView. bind finds each required view in the source
 * by id and casts it into the matching HeadView field. For the three clickable ids (tzgd_tx,
 * tzgd_follow and btn_kc), it also routes clicks to HeadView.onClick through a
 * DebouncingOnClickListener. unbind sets the same seven fields back to null.
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

// Generated code from Butter Knife. Do not modify!
public class TzgdOtherActivity$HeadView$$ViewBinder<T extends com.soldanix.tzgd.TzgdOtherActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the header view that HeadView's constructor passes to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, for the error raised when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tzgd_tx, "field 'tzgdTx' and method 'onClick'");
    target.tzgdTx = finder.castView(view, R.id.tzgd_tx, "field 'tzgdTx'");
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tzgdName = finder.castView(finder.findRequiredView(source, R.id.tzgd_name, "field 'tzgdName'"), R.id.tzgd_name, "field 'tzgdName'");
    target.tzgdQm = finder.castView(finder.findRequiredView(source, R.id.tzgd_qm, "field 'tzgdQm'"), R.id.tzgd_qm, "field 'tzgdQm'");
    view = finder.findRequiredView(source, R.id.tzgd_follow, "field 'tzgdFollow' and method 'onClick'");
    target.tzgdFollow = finder.castView(view, R.id.tzgd_follow, "field 'tzgdFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tzgdCount = finder.castView(finder.findRequiredView(source, R.id.tzgd_count, "field 'tzgdCount'"), R.id.tzgd_count, "field 'tzgdCount'");
    view = finder.findRequiredView(source, R.id.btn_kc, "field 'btnKc' and method 'onClick'");
    target.btnKc = finder.castView(view, R.id.btn_kc, "field 'btnKc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.kc = finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tzgdTx = null;
    target.tzgdName = null;
    target.tzgdQm = null;
    target.tzgdFollow = null;
    target.tzgdCount = null;
    target.btnKc = null;
    target.kc = null;
  }
}
