/*
 * ButterKnife binder that fills the activity's kcText and loading fields from the views R.id.kc
 * and R.id.loading, failing when either view is missing from the layout, and clears both fields on
 * unbind.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.kcText = finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.kcText = null;
    target.loading = null;
  }
}
