/*
 * Fills a SelectGroupDialogFragment.ViewHolder with a row's checkbox, name, added marker and
 * container. Each view is found by a required id and cast to its field's type, and unbind sets
 * them all back to null.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class SelectGroupDialogFragment$ViewHolder$$ViewBinder<T extends SelectGroupDialogFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message strings name the field in the error that is thrown when a required id is missing
    // from the row layout.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.added, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.added, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  @Override
  public void unbind(T target) {
    target.cb = null;
    target.name = null;
    target.tvAdd = null;
    target.item = null;
  }
}
