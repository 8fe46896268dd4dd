/*
 * Copies the six views of a HomeGuShiHolder row into the holder's fields, and later clears them.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by the holder's class
 * name and calls bind. Each view is looked up by its layout id and cast to the field's declared
 * type.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeTypeItemAdapter$HomeGuShiHolder$$ViewBinder<T extends HomeTypeItemAdapter.HomeGuShiHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the source view, or a view has the wrong class, an error quoting the
   * field string is raised, so the row layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gushi_tx, "field 'gushiTx'");
    target.gushiTx = finder.castView(view, R.id.gushi_tx, "field 'gushiTx'");
    view = finder.findRequiredView(source, R.id.gushi_v, "field 'gushiV'");
    target.gushiV = finder.castView(view, R.id.gushi_v, "field 'gushiV'");
    view = finder.findRequiredView(source, R.id.gushi_name, "field 'gushiName'");
    target.gushiName = finder.castView(view, R.id.gushi_name, "field 'gushiName'");
    view = finder.findRequiredView(source, R.id.gushi_label_name, "field 'gushiLabelName'");
    target.gushiLabelName = finder.castView(view, R.id.gushi_label_name, "field 'gushiLabelName'");
    view = finder.findRequiredView(source, R.id.gushi_content, "field 'gushiContent'");
    target.gushiContent = finder.castView(view, R.id.gushi_content, "field 'gushiContent'");
    view = finder.findRequiredView(source, R.id.item_home_gushi, "field 'itemHomeGushi'");
    target.itemHomeGushi = finder.castView(view, R.id.item_home_gushi, "field 'itemHomeGushi'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.gushiTx = null;
    target.gushiV = null;
    target.gushiName = null;
    target.gushiLabelName = null;
    target.gushiContent = null;
    target.itemHomeGushi = null;
  }
}
