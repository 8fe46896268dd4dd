/*
 * Sets a holder's rv field from the required view rv, failing if none is found, and nulls the
 * field on unbind.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemFollowViewProvider$ViewHolder$$ViewBinder<T extends ItemFollowViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
