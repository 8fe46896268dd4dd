/*
 * Fills a row holder's five view fields from the inflated row by id, and clears them again in
 * unbind. MyHolder's constructor reaches this binder through ButterKnife.bind, so each row holder
 * keeps its own looked-up views.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManAlreadyBuyFragment$MyAdapter$MyHolder$$ViewBinder<T extends CattleManAlreadyBuyFragment.MyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup throws if the row layout lacks the id, so any row layout given to the
        // adapter must hold all five views.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same set.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvNotice = null;
        target.tvType = null;
    }
}
