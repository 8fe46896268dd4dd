/*
 * Copies five views from CollectListFragment's layout into its annotated fields and attaches a
 * click listener to tv_bottom. unbind nulls those same fields again.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CollectListFragment$$ViewBinder<T extends CollectListFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception when an id is missing from the inflated layout.
     * Each description string names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
        view = finder.findRequiredView(source, R.id.kc, "field 'noData'");
        target.noData = finder.castView(view, R.id.kc, "field 'noData'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
        target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        // This description also names the onClick method, because the tv_bottom view gets both the
        // field and the listener.
        view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
        target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
        view.setOnClickListener(new CollectListBottomClickListener(this, target));
    }
    /**
     * This is reached through ButterKnife.unbind in the fragment's onDestroyView, so after it runs
     * the fields are null until the next bind.
     */
    @Override public void unbind(T target) {
        target.xlv = null;
        target.noData = null;
        target.loadView = null;
        target.tvTop = null;
        target.tvBottom = null;
    }
}
