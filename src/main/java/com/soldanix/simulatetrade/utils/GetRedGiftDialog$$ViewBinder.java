/*
 * Wires the views of a GetRedGiftDialog into its nine package-private view fields, and clears them
 * again. bind looks up each id in source with findRequiredView and casts the result to the field's
 * type. The quoted field name is used only in the failure message when a view is missing or of the
 * wrong type. unbind nulls the same nine fields so the dialog stops holding views after dismissal.
 * ButterKnife.bind(this, v) in GetRedGiftDialog.createView drives bind, and ButterKnife.unbind in
 * dismiss drives unbind, so any field added to the dialog needs a matching line in both methods.
 */
package com.soldanix.simulatetrade.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class GetRedGiftDialog$$ViewBinder<T extends GetRedGiftDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
        target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.rela_root, "field 'relaRoot'");
        target.relaRoot = finder.castView(view, R.id.rela_root, "field 'relaRoot'");
        view = finder.findRequiredView(source, R.id.tv_red_gift_name, "field 'tvRedGiftName'");
        target.tvRedGiftName = finder.castView(view, R.id.tv_red_gift_name, "field 'tvRedGiftName'");
    }

    @Override public void unbind(T target) {
        target.tvPrice = null;
        target.tvCondition = null;
        target.tvTime = null;
        target.tvName = null;
        target.ivNext = null;
        target.llRoot = null;
        target.ivClose = null;
        target.relaRoot = null;
        target.tvRedGiftName = null;
    }
}
