/*
 * Binds and releases the two views of a banner row holder: bind resolves each id inside the source
 * view and casts it into the holder's field, and unbind nulls both fields.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

public class HomeTypeAdapter$HomeGGHolder$$ViewBinder<T extends HomeTypeAdapter.HomeGGHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing iv_gg makes findRequiredView fail with an error naming the quoted field.
        view = finder.findRequiredView(source, R.id.iv_gg, "field 'ivGg'");
        target.ivGg = finder.castView(view, R.id.iv_gg, "field 'ivGg'");
        view = finder.findRequiredView(source, R.id.home_gg, "field 'homeGg'");
        target.homeGg = finder.castView(view, R.id.home_gg, "field 'homeGg'");
    }

    @Override
    public void unbind(T target) {
        target.ivGg = null;
        target.homeGg = null;
    }
}
