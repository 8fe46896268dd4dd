/*
 * Binds the seven views of one recommendation row into a MyAdapter.ViewHolder. The ViewHolder
 * constructor passes the row's inflated view as the source, so every lookup searches only inside
 * that row. Each id must exist in the row layout, because findRequiredView fails otherwise. unbind
 * sets all seven fields back to null so the holder no longer refers to the row's views.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class RecommendGaoShouActivity$MyAdapter$ViewHolder$$ViewBinder<T extends RecommendGaoShouActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // getView shows this first view only on row 0 and hides it on every other row.
    view = finder.findRequiredView(source, R.id.item_fenge, "field 'itemFenge'");
    target.itemFenge = finder.castView(view, R.id.item_fenge, "field 'itemFenge'");
    view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx'");
    target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_zhuti, "field 'tvZhuti'");
    target.tvZhuti = finder.castView(view, R.id.tv_zhuti, "field 'tvZhuti'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_label_name, "field 'tvLabelName'");
    target.tvLabelName = finder.castView(view, R.id.tv_label_name, "field 'tvLabelName'");
  }

  @Override public void unbind(T target) {
    target.itemFenge = null;
    target.ivTx = null;
    target.ivV = null;
    target.tvName = null;
    target.tvZhuti = null;
    target.ivSelect = null;
    target.tvLabelName = null;
  }
}
