/*
 * Fills each TradeHolder field from a trade row's view by id when the holder is created, and nulls
 * every one of those fields in unbind. Each lookup uses findRequiredView, so a row layout missing
 * any id fails at bind time with the field's name. Typed fields go through castView, while click
 * and v stay plain View references.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TradeFragment$MyAdapter$TradeHolder$$ViewBinder<T extends com.soldanix.personalcenter.TradeFragment.MyAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the TradeHolder constructor passes in through ButterKnife.bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
    view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
    target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
    view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
    target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
    view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
    target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
    view = finder.findRequiredView(source, R.id.deal_shoyyilv, "field 'dealShoyyilv'");
    target.dealShoyyilv = finder.castView(view, R.id.deal_shoyyilv, "field 'dealShoyyilv'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    // buySell is cast to SuperTextView, which the adapter needs for setStrokeColor.
    view = finder.findRequiredView(source, R.id.buy_sell, "field 'buySell'");
    target.buySell = finder.castView(view, R.id.buy_sell, "field 'buySell'");
    view = finder.findRequiredView(source, R.id.deal_stock, "field 'dealStock'");
    target.dealStock = finder.castView(view, R.id.deal_stock, "field 'dealStock'");
    view = finder.findRequiredView(source, R.id.text_p, "field 'textP'");
    target.textP = finder.castView(view, R.id.text_p, "field 'textP'");
    view = finder.findRequiredView(source, R.id.stock_price, "field 'stockPrice'");
    target.stockPrice = finder.castView(view, R.id.stock_price, "field 'stockPrice'");
    view = finder.findRequiredView(source, R.id.text_cw, "field 'textCw'");
    target.textCw = finder.castView(view, R.id.text_cw, "field 'textCw'");
    view = finder.findRequiredView(source, R.id.stock_cw, "field 'stockCw'");
    target.stockCw = finder.castView(view, R.id.stock_cw, "field 'stockCw'");
    // followBuy is the button whose label, background and click handler the adapter switches
    // between buy rows and sell rows.
    view = finder.findRequiredView(source, R.id.follow_buy, "field 'followBuy'");
    target.followBuy = finder.castView(view, R.id.follow_buy, "field 'followBuy'");
    view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
    target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");
    // click and v need no cast because their fields are declared as View. The adapter attaches a
    // user click listener to click and shows or hides v based on record field 5.
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    target.click = view;
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    target.v = view;
  }

  /**
   * Every field bound above is released here, so a holder kept after unbind holds no views.
   */
  @Override public void unbind(T target) {
    target.cbpostsTx = null;
    target.cbpostsName = null;
    target.cbpostsTime = null;
    target.cbpostsFrom = null;
    target.dealShoyyilv = null;
    target.lin = null;
    target.buySell = null;
    target.dealStock = null;
    target.textP = null;
    target.stockPrice = null;
    target.textCw = null;
    target.stockCw = null;
    target.followBuy = null;
    target.huifu = null;
    target.click = null;
    target.v = null;
  }
}
