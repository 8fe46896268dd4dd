/*
 * Binds the single title text view from the title header's inflated root onto the header object; a
 * missing id throws, and unbind clears the field again.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TzgdContentActivity$TCHeaderViewOne$$ViewBinder<T extends com.soldanix.tzgd.TzgdContentActivity.TCHeaderViewOne> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tc_title, "field 'tcTitle'");
    target.tcTitle = finder.castView(view, R.id.tc_title, "field 'tcTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tcTitle = null;
  }
}
