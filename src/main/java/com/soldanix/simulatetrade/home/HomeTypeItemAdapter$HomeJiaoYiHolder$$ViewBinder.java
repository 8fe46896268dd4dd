/*
 * Copies the eight views of a HomeJiaoYiHolder row into the holder's fields, and later clears
 * them. The holder's constructor reaches this class through ButterKnife.bind, which calls bind
 * with the inflated row as source. Each view is found by its layout id and cast to the field's
 * declared type.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeTypeItemAdapter$HomeJiaoYiHolder$$ViewBinder<T extends HomeTypeItemAdapter.HomeJiaoYiHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class raises an error quoting the field string, so the
   * type 11 row layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jiaoyi_tx, "field 'jiaoyiTx'");
    target.jiaoyiTx = finder.castView(view, R.id.jiaoyi_tx, "field 'jiaoyiTx'");
    view = finder.findRequiredView(source, R.id.jiaoyi_name, "field 'jiaoyiName'");
    target.jiaoyiName = finder.castView(view, R.id.jiaoyi_name, "field 'jiaoyiName'");
    view = finder.findRequiredView(source, R.id.jiaoyi_time, "field 'jiaoyiTime'");
    target.jiaoyiTime = finder.castView(view, R.id.jiaoyi_time, "field 'jiaoyiTime'");
    view = finder.findRequiredView(source, R.id.jiaoyi_shouyi, "field 'jiaoyiShouyi'");
    target.jiaoyiShouyi = finder.castView(view, R.id.jiaoyi_shouyi, "field 'jiaoyiShouyi'");
    view = finder.findRequiredView(source, R.id.jiaoyi_stock, "field 'jiaoyiStock'");
    target.jiaoyiStock = finder.castView(view, R.id.jiaoyi_stock, "field 'jiaoyiStock'");
    view = finder.findRequiredView(source, R.id.jiaoyi_price, "field 'jiaoyiPrice'");
    target.jiaoyiPrice = finder.castView(view, R.id.jiaoyi_price, "field 'jiaoyiPrice'");
    // jiaoyiGenmai is bound like the text views; the adapter's getView later attaches a click
    // listener to it for each row.
    view = finder.findRequiredView(source, R.id.jiaoyi_genmai, "field 'jiaoyiGenmai'");
    target.jiaoyiGenmai = finder.castView(view, R.id.jiaoyi_genmai, "field 'jiaoyiGenmai'");
    view = finder.findRequiredView(source, R.id.item_home_jiaoyi, "field 'itemHomeJiaoyi'");
    target.itemHomeJiaoyi = finder.castView(view, R.id.item_home_jiaoyi, "field 'itemHomeJiaoyi'");
  }

  /**
   * Nulls all eight fields, matching the assignments in bind one for one.
   */
  @Override public void unbind(T target) {
    target.jiaoyiTx = null;
    target.jiaoyiName = null;
    target.jiaoyiTime = null;
    target.jiaoyiShouyi = null;
    target.jiaoyiStock = null;
    target.jiaoyiPrice = null;
    target.jiaoyiGenmai = null;
    target.itemHomeJiaoyi = null;
  }
}
