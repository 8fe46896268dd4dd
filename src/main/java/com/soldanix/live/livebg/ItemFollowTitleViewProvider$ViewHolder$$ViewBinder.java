/*
 * Assigns a holder's recentTitle field from the required view recent_title, failing when that view
 * is missing, and clears the field again on unbind.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemFollowTitleViewProvider$ViewHolder$$ViewBinder<T extends ItemFollowTitleViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recent_title, "field 'recentTitle'");
    target.recentTitle = finder.castView(view, R.id.recent_title, "field 'recentTitle'");
  }

  @Override public void unbind(T target) {
    target.recentTitle = null;
  }
}
