/*
 * Populates and clears the five view fields of a HomeTypeHolder. bind finds each required id in
 * the inflated row and casts it to the declared field type, and unbind sets every field back to
 * null.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

public class HomeTypeAdapter$HomeTypeHolder$$ViewBinder<T extends HomeTypeAdapter.HomeTypeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, so a missing id stops binding at that field with an error
        // naming it; castView takes its target type from the field being assigned.
        view = finder.findRequiredView(source, R.id.iv_hometype_icon, "field 'ivHometypeIcon'");
        target.ivHometypeIcon = finder.castView(view, R.id.iv_hometype_icon, "field 'ivHometypeIcon'");
        view = finder.findRequiredView(source, R.id.tv_hometype_name, "field 'tvHometypeName'");
        target.tvHometypeName = finder.castView(view, R.id.tv_hometype_name, "field 'tvHometypeName'");
        view = finder.findRequiredView(source, R.id.iv_hometype_more, "field 'ivHometypeMore'");
        target.ivHometypeMore = finder.castView(view, R.id.iv_hometype_more, "field 'ivHometypeMore'");
        view = finder.findRequiredView(source, R.id.home_Type_item, "field 'homeTypeItem'");
        target.homeTypeItem = finder.castView(view, R.id.home_Type_item, "field 'homeTypeItem'");
        view = finder.findRequiredView(source, R.id.home_type, "field 'homeType'");
        target.homeType = finder.castView(view, R.id.home_type, "field 'homeType'");
    }

    @Override
    public void unbind(T target) {
        target.ivHometypeIcon = null;
        target.tvHometypeName = null;
        target.ivHometypeMore = null;
        target.homeTypeItem = null;
        target.homeType = null;
    }
}
