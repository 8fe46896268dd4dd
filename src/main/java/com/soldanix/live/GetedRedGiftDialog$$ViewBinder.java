/*
 * Binds the six view fields of GetedRedGiftDialog for ButterKnife: bind finds each view by
 * resource id in the source, casts it to the field's declared type and assigns it, and unbind
 * clears the same fields so the dialog no longer holds its views.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class GetedRedGiftDialog$$ViewBinder<T extends GetedRedGiftDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent, and
        // castView throws likewise on a type mismatch, so the layout must contain all six ids with
        // these view types.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = (TextView) finder.castView(view, R.id.iv_next, "field 'ivNext'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.rela_root, "field 'relaRoot'");
        target.relaRoot = (RelativeLayout) finder.castView(view, R.id.rela_root, "field 'relaRoot'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvName = null;
        target.ivNext = null;
        target.llRoot = null;
        target.ivClose = null;
        target.relaRoot = null;
    }
}
