/*
 * Binds the five views of a tips row (title, type icon, intro, day count and the clickable
 * container) to the holder's fields, and clears them in unbind.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MasterHandContentFragment$TipsAdapter$TipsViewHolder$$ViewBinder<T extends MasterHandContentFragment.TipsAdapter.TipsViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is required; a missing id throws, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.rel_strategy, "field 'relStrategy'");
    target.relStrategy = finder.castView(view, R.id.rel_strategy, "field 'relStrategy'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivType = null;
    target.tvIntro = null;
    target.tvDays = null;
    target.relStrategy = null;
  }
}
