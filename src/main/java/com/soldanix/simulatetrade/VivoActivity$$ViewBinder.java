/*
 * ButterKnife binder that fills the activity's gview field from R.id.gview, failing when that view
 * is missing, and sets it to null on unbind.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

public class VivoActivity$$ViewBinder<T extends VivoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.gview = finder.castView(finder.findRequiredView(source, R.id.gview, "field 'gview'"), R.id.gview, "field 'gview'");
  }

  @Override public void unbind(T target) {
    target.gview = null;
  }
}
