/*
 * Connects a TzgdAdviewFragment to its layout views: each required view is found by id and cast
 * into the matching target field. The ad_layout container also gets a TzgdAdviewClickListener;
 * unbind clears every field it set.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TzgdAdviewFragment$$ViewBinder<T extends TzgdAdviewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // inflated layout, so a layout change shows up at bind time.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tzgd_tx, "field 'tzgdTx'");
        target.tzgdTx = finder.castView(view, R.id.tzgd_tx, "field 'tzgdTx'");
        view = finder.findRequiredView(source, R.id.tzgd_name, "field 'tzgdName'");
        target.tzgdName = finder.castView(view, R.id.tzgd_name, "field 'tzgdName'");
        view = finder.findRequiredView(source, R.id.tzgd_time, "field 'tzgdTime'");
        target.tzgdTime = finder.castView(view, R.id.tzgd_time, "field 'tzgdTime'");
        view = finder.findRequiredView(source, R.id.tzgd_title, "field 'tzgdTitle'");
        target.tzgdTitle = finder.castView(view, R.id.tzgd_title, "field 'tzgdTitle'");
        view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout' and method 'onClick'");
        target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
        // The listener gets both this binder and the target, so the click is routed to the
        // fragment through it.
        view.setOnClickListener(new TzgdAdviewClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after onDestroyView lets the fragment drop its old view hierarchy.
        target.iv = null;
        target.tzgdTx = null;
        target.tzgdName = null;
        target.tzgdTime = null;
        target.tzgdTitle = null;
        target.adLayout = null;
    }
}
