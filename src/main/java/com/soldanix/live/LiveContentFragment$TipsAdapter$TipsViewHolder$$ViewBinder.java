/*
 * Binds the five views of a tip row (item_strategy) into a TipsViewHolder when its constructor
 * calls ButterKnife.bind. findRequiredView fails on a missing id, and castView casts each view to
 * its field's type. unbind nulls the same five fields.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveContentFragment$TipsAdapter$TipsViewHolder$$ViewBinder<T extends LiveContentFragment.TipsAdapter.TipsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // TipsAdapter shows ivType with a type icon, or hides it when the type code is unknown.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.rel_strategy, "field 'relStrategy'");
    target.relStrategy = finder.castView(view, R.id.rel_strategy, "field 'relStrategy'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivType = null;
    target.tvIntro = null;
    target.tvDays = null;
    target.relStrategy = null;
  }
}
