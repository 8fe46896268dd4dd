/*
 * Butter Knife binder for MyTreasureActivity. bind finds the balance text view and five button
 * views in the given source; findRequiredView fails if any of them is missing from the layout. It
 * routes clicks on all five buttons to the single target.onClick, which switches on the view id.
 * unbind clears only the balance field and leaves the click listeners attached to their views.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class MyTreasureActivity$$ViewBinder<T extends MyTreasureActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        // castView checks that the found view is a TextView, and the quoted field name appears in
        // the error raised on a mismatch.
        target.caifuYjb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.caifu_yjb, "field 'caifuYjb'"), R.id.caifu_yjb, "field 'caifuYjb'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.caifu_chongzhi, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so rapid taps open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.caifu_lipin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.caifu_duihuan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.caifu_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.caifu_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the balance field is bound as a field, so it is the only one cleared here.
     */
    @Override public void unbind(T target) {
        target.caifuYjb = null;
    }
}
