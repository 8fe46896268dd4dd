/*
 * Binds the view holder's FrameLayout field to the view with id home_weida_item_frag1 when a
 * holder is created, and clears that field again on unbind.
 */
package com.soldanix.simulatetrade.home2;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * 问答滚动布局
 */
public class WenDaLayoutViewProvider$ViewHolder$$ViewBinder<T extends WenDaLayoutViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent from source.
        target.homeWeidaItemFrag = (FrameLayout)finder.castView(
                (View)finder.findRequiredView(source, R.id.home_weida_item_frag1, "field 'homeWeidaItemFrag'"),
                R.id.home_weida_item_frag1, "field 'homeWeidaItemFrag'");
    }

    @Override
    public void unbind(T target) {
        target.homeWeidaItemFrag = null;
    }
}
