/*
 * Connects the day, price and change views and kc of the sticky header layout to a
 * MarketStrategyStockActivity.HeaderViewOne; bind runs from the holder's constructor, before the
 * activity writes to these fields, and unbind sets them back to null.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MarketStrategyStockActivity$HeaderViewOne$$ViewBinder<T extends MarketStrategyStockActivity.HeaderViewOne> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mt_day, "field 'mtDay'");
        target.mtDay = finder.castView(view, R.id.mt_day, "field 'mtDay'");
        view = finder.findRequiredView(source, R.id.mt_price, "field 'mtPrice'");
        target.mtPrice = finder.castView(view, R.id.mt_price, "field 'mtPrice'");
        view = finder.findRequiredView(source, R.id.mt_zhangfu, "field 'mtZhangfu'");
        target.mtZhangfu = finder.castView(view, R.id.mt_zhangfu, "field 'mtZhangfu'");
        // kc is required like the others, so a layout without R.id.kc makes bind throw rather than
        // leave the field null.
        view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
        target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    }

    @Override
    public void unbind(T target) {
        target.mtDay = null;
        target.mtPrice = null;
        target.mtZhangfu = null;
        target.kc = null;
    }
}
