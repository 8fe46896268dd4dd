/*
 * Wires the fragment's three annotated fields to views in its layout and clears them again;
 * ButterKnife.bind(this, rootView) runs bind, and ButterKnife.unbind(this) in onDestroyView runs
 * unbind.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout has no view with the id, so xlv, kc and loading
        // must all exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
        view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
        target.kc = finder.castView(view, R.id.kc, "field 'kc'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");

    }

    @Override public void unbind(T target) {
        target.xlv = null;
        target.kc = null;
        target.loading = null;
    }
}
