/*
 * Wires a HomeGaoShouHolder to its row views through ButterKnife's ViewBinder contract. bind looks
 * up four required ids in the source and casts each view into the matching holder field, and
 * unbind later drops all four references.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import butterknife.ButterKnife;

public class HomeTypeAdapter$HomeGaoShouHolder$$ViewBinder<T extends HomeTypeAdapter.HomeGaoShouHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails if its id is absent from the source, and the quoted text names the
        // field in that error; the first_name id fills the gaoshou_name field even though the
        // names differ.
        view = finder.findRequiredView(source, R.id.first_name, "field 'gaoshou_name'");
        target.gaoshou_name = finder.castView(view, R.id.first_name, "field 'gaoshou_name'");
        view = finder.findRequiredView(source, R.id.iv_homegaoshou_more, "field 'ivHomegaoshouMore'");
        target.ivHomegaoshouMore = finder.castView(view, R.id.iv_homegaoshou_more, "field 'ivHomegaoshouMore'");
        view = finder.findRequiredView(source, R.id.home_gaoshou_data, "field 'homeGaoshouData'");
        target.homeGaoshouData = finder.castView(view, R.id.home_gaoshou_data, "field 'homeGaoshouData'");
        view = finder.findRequiredView(source, R.id.home_gao_shou, "field 'homeGaoShou'");
        target.homeGaoShou = finder.castView(view, R.id.home_gao_shou, "field 'homeGaoShou'");
    }

    @Override
    public void unbind(T target) {
        target.gaoshou_name = null;
        target.ivHomegaoshouMore = null;
        target.homeGaoshouData = null;
        target.homeGaoShou = null;
    }
}
