/*
 * Binds DraftActivity's views for ButterKnife: bind looks up four required views by id in source,
 * casts each into the matching activity field, and attaches click listeners to the delete and
 * select-all buttons. unbind sets the same four fields to null.
 */
package com.soldanix.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class DraftActivity$$ViewBinder<T extends com.soldanix.bbs.DraftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // The listener is given both this binder and the activity, which it needs to route the click
    // back.
    view.setOnClickListener(
      new DraftDeleteClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.select_all, "field 'SelectAll' and method 'onClick'");
    target.SelectAll = finder.castView(view, R.id.select_all, "field 'SelectAll'");
    view.setOnClickListener(
      new DraftSelectAllClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.linBottom = null;
    target.delete = null;
    target.SelectAll = null;
  }
}
