/*
 * Binds the fragment's list xlv, text view kc and loading layout from source into the matching
 * fields; any missing id fails through findRequiredView. unbind nulls all three. The fragment
 * binds in onCreateView and unbinds in onDestroyView.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManFragment$$ViewBinder<T extends com.soldanix.personalcenter.CattleManFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
  }
}
