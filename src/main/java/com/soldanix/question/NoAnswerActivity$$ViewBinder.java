/*
 * Binds NoAnswerActivity's view fields by id from the given source and registers a click listener
 * on the stock row; unbind sets those same seven fields back to null.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class NoAnswerActivity$$ViewBinder<T extends NoAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvAnswerNum = finder.castView(finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'"), R.id.tv_answer_num, "field 'tvAnswerNum'");
        target.tvStockName = finder.castView(finder.findRequiredView(source, R.id.tv_stock_name, "field 'tvStockName'"), R.id.tv_stock_name, "field 'tvStockName'");
        // linStock is found once into the local, because that same instance is both stored in the
        // field and given NoAnswerClickListener with this binder and the target.
        view = finder.findRequiredView(source, R.id.lin_stock, "field 'linStock' and method 'onClick'");
        target.linStock = finder.castView(view, R.id.lin_stock, "field 'linStock'");
        view.setOnClickListener(new NoAnswerClickListener(this, target));
        // The views that have no listener are found and cast inline, in a single call each.
        target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    }

    /**
     * Clears every field assigned in bind, so the activity keeps no view references after it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target.tvQuestion = null;
        target.tvTime = null;
        target.tvAnswerNum = null;
        target.tvStockName = null;
        target.linStock = null;
        target.lv = null;
        target.loading = null;
    }
}
