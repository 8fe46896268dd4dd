/*
 * Binds the six row views of a live-message list item to the holder's fields by resource id, and
 * clears them again on unbind. bind looks up each id on the given source and casts the view to the
 * field's type; unbind nulls the same six fields so the holder stops referring to the views.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveOnlineFragment$MyAdapter$ViewHolder$$ViewBinder<T extends LiveOnlineFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name is passed along so that a failed lookup or cast names the field it
        // was for.
        target.tvTime = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_time, "field 'tvTime'"), R.id.hd_time, "field 'tvTime'");
        target.tvName = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_name, "field 'tvName'"), R.id.hd_name, "field 'tvName'");
        target.tvCon = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_con, "field 'tvCon'"), R.id.hd_con, "field 'tvCon'");
        target.tvyCon = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_ycontent, "field 'tvyCon'"), R.id.hd_ycontent, "field 'tvyCon'");
        target.tvLiver = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_liver, "field 'tvLiver'"), R.id.hd_liver, "field 'tvLiver'");
        target.iv = finder.castView((android.view.View) finder.findRequiredView(source, R.id.hd_tx, "field 'iv'"), R.id.hd_tx, "field 'iv'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvName = null;
        target.tvCon = null;
        target.tvyCon = null;
        target.tvLiver = null;
        target.iv = null;
    }
}
