/*
 * Fills a SelectGroupAdapter.ViewHolder with the five views of one group row. bind finds each
 * required id in the source view and casts it to the type of the holder's field, and unbind clears
 * the same fields. findRequiredView throws when an id is absent from the row layout, so the layout
 * must define all five ids.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class SelectGroupAdapter$ViewHolder$$ViewBinder<T extends SelectGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zxg_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.zxg_del, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_stock_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_stock_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_stock_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'ivEditName'");
    target.ivEditName = finder.castView(view, R.id.edit_name, "field 'ivEditName'");
    view = finder.findRequiredView(source, R.id.zxg_drag, "field 'ivEditOrder'");
    target.ivEditOrder = finder.castView(view, R.id.zxg_drag, "field 'ivEditOrder'");
  }

  /**
   * Sets every bound field to null, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.ivDel = null;
    target.tvName = null;
    target.tvCount = null;
    target.ivEditName = null;
    target.ivEditOrder = null;
  }
}
