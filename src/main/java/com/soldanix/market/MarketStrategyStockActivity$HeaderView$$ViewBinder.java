/*
 * Connects the three views of the strategy header layout to the fields of a
 * MarketStrategyStockActivity.HeaderView; bind fills them from the inflated root and unbind clears
 * them.
 */
package com.soldanix.market;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MarketStrategyStockActivity$HeaderView$$ViewBinder<T extends MarketStrategyStockActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is absent, and castView converts
        // the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.stv_label1, "field 'stvLabel1'");
        target.stvLabel1 = finder.castView(view, R.id.stv_label1, "field 'stvLabel1'");
        view = finder.findRequiredView(source, R.id.stv_label2, "field 'stvLabel2'");
        target.stvLabel2 = finder.castView(view, R.id.stv_label2, "field 'stvLabel2'");
        view = finder.findRequiredView(source, R.id.tv_descrip, "field 'tvDescrip'");
        target.tvDescrip = finder.castView(view, R.id.tv_descrip, "field 'tvDescrip'");
    }

    @Override
    public void unbind(T target) {
        target.stvLabel1 = null;
        target.stvLabel2 = null;
        target.tvDescrip = null;
    }
}
