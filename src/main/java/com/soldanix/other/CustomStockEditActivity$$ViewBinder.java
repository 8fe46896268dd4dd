/*
 * Connects CustomStockEditActivity to its layout. bind looks up the select-all, add-to-group and
 * delete views by id, stores each in the matching activity field and gives it its own click
 * listener. unbind clears those fields again. Each findRequiredView call gets a description naming
 * the field and method that depend on that view.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CustomStockEditActivity$$ViewBinder<T extends CustomStockEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
        target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
        view.setOnClickListener(new StockEditSelectAllClickListener(this, target));
        view = finder.findRequiredView(source, R.id.add_to_group, "field 'addToGroup' and method 'onClick'");
        target.addToGroup = finder.castView(view, R.id.add_to_group, "field 'addToGroup'");
        view.setOnClickListener(new StockEditAddToGroupClickListener(this, target));
        view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view.setOnClickListener(new StockEditDeleteClickListener(this, target));
    }

    /**
     * Only the three fields are cleared here; the click listeners attached in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.selectAll = null;
        target.addToGroup = null;
        target.delete = null;
    }
}
