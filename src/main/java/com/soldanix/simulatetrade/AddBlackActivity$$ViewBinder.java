/*
 * Binds AddBlackActivity's view: bind looks up the required set_theme_cbx view in the source,
 * casts it and stores it in the target's setThemeCbx field, and unbind sets that field back to
 * null.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class AddBlackActivity$$ViewBinder<T extends com.soldanix.simulatetrade.AddBlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_theme_cbx, "field 'setThemeCbx'");
    target.setThemeCbx = finder.castView(view, R.id.set_theme_cbx, "field 'setThemeCbx'");
  }

  @Override public void unbind(T target) {
    target.setThemeCbx = null;
  }
}
