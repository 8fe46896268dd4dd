/*
 * Binds the views of one trade-record row to a CourseDealHolder and releases them again. bind uses
 * the ButterKnife Finder to look up each of the eleven ids in the source, and the lookup fails if
 * an id is absent. It then casts each view to the type of the holder field. unbind nulls the same
 * eleven fields. Both methods must stay in step with the @Bind fields declared on
 * CourseDealHolder: a new field there needs a lookup here and a reset in unbind.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TrainCampFragment$MyAdapter$CourseDealHolder$$ViewBinder<T extends TrainCampFragment.MyAdapter.CourseDealHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup, then a cast to the field's declared type. The
   * quoted string only labels the failure raised when the id is missing or the view has the wrong
   * type, so it should name the holder field that the id feeds.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hd_tx, "field 'hdTx'");
    target.hdTx = finder.castView(view, R.id.hd_tx, "field 'hdTx'");
    view = finder.findRequiredView(source, R.id.hd_name, "field 'hdName'");
    target.hdName = finder.castView(view, R.id.hd_name, "field 'hdName'");
    view = finder.findRequiredView(source, R.id.hd_liver, "field 'hdLiver'");
    target.hdLiver = finder.castView(view, R.id.hd_liver, "field 'hdLiver'");
    view = finder.findRequiredView(source, R.id.hd_time, "field 'hdTime'");
    target.hdTime = finder.castView(view, R.id.hd_time, "field 'hdTime'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.buy_sell, "field 'buySell'");
    target.buySell = finder.castView(view, R.id.buy_sell, "field 'buySell'");
    view = finder.findRequiredView(source, R.id.deal_stock, "field 'dealStock'");
    target.dealStock = finder.castView(view, R.id.deal_stock, "field 'dealStock'");
    view = finder.findRequiredView(source, R.id.deal_price, "field 'dealPrice'");
    target.dealPrice = finder.castView(view, R.id.deal_price, "field 'dealPrice'");
    view = finder.findRequiredView(source, R.id.stock_price, "field 'stockPrice'");
    target.stockPrice = finder.castView(view, R.id.stock_price, "field 'stockPrice'");
    view = finder.findRequiredView(source, R.id.follow_buy, "field 'followBuy'");
    target.followBuy = finder.castView(view, R.id.follow_buy, "field 'followBuy'");
    view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
    target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");
  }

  /**
   * Clears every field set in bind so the holder no longer references the row's views; the views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.hdTx = null;
    target.hdName = null;
    target.hdLiver = null;
    target.hdTime = null;
    target.lin = null;
    target.buySell = null;
    target.dealStock = null;
    target.dealPrice = null;
    target.stockPrice = null;
    target.followBuy = null;
    target.huifu = null;
  }
}
