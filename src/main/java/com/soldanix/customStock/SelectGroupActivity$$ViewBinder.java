/*
 * Looks up SelectGroupActivity's title text view and drag-sort list by id and assigns them to its
 * fields; unbind sets both back to null.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class SelectGroupActivity$$ViewBinder<T extends SelectGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tv_left, "field 'headTvLeft'");
    target.headTvLeft = finder.castView(view, R.id.head_tv_left, "field 'headTvLeft'");
    // The list field xlv is bound to R.id.lv. A missing view makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.lv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.lv, "field 'xlv'");
  }

  @Override public void unbind(T target) {
    target.headTvLeft = null;
    target.xlv = null;
  }
}
