/*
 * Copies the title text, the "more" container, the nested RecyclerView and the outer container of
 * one group row into GaoShouLayoutViewProvider.ViewHolder, and nulls them in unbind. An id missing
 * from the layout, or a view of another type, fails with the quoted field description.
 */
package com.soldanix.simulatetrade.home2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class GaoShouLayoutViewProvider$ViewHolder$$ViewBinder<T extends GaoShouLayoutViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.iv_homegaoshou_more, "field 'ivHomegaoshouMore'");
    target.ivHomegaoshouMore = finder.castView(view, R.id.iv_homegaoshou_more, "field 'ivHomegaoshouMore'");
    view = finder.findRequiredView(source, R.id.home_gaoshou_data, "field 'homeGaoshouData'");
    // The explicit type argument fixes the cast target as RecyclerView, while the other lookups
    // infer their type from the field they are assigned to.
    target.homeGaoshouData = finder.<RecyclerView>castView(view, R.id.home_gaoshou_data, "field 'homeGaoshouData'");
    view = finder.findRequiredView(source, R.id.home_gao_shou, "field 'homeGaoShou'");
    target.homeGaoShou = finder.castView(view, R.id.home_gao_shou, "field 'homeGaoShou'");
  }

  @Override public void unbind(T target) {
    target.firstName = null;
    target.ivHomegaoshouMore = null;
    target.homeGaoshouData = null;
    target.homeGaoShou = null;
  }
}
