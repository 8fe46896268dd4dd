/*
 * Binds GameJianGuActivity's signStock and signLvStock fields to the sign_stock and sign_lvStock
 * views through ButterKnife's Finder, which reports the quoted field name when a required view is
 * missing.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.R;

public class GameJianGuActivity$$ViewBinder<T extends com.soldanix.other.GameJianGuActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_stock, "field 'signStock'");
    target.signStock = finder.castView(view, R.id.sign_stock, "field 'signStock'");
    view = finder.findRequiredView(source, R.id.sign_lvStock, "field 'signLvStock'");
    target.signLvStock = finder.castView(view, R.id.sign_lvStock, "field 'signLvStock'");
  }

  /**
   * Clears both fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.signStock = null;
    target.signLvStock = null;
  }
}
