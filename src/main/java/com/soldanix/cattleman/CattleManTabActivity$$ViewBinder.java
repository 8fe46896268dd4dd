/*
 * Fills the activity's three view fields from its layout on bind and clears them on unbind. Each
 * lookup throws an exception naming the field when the layout lacks the id or the view has another
 * type.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTabActivity$$ViewBinder<T extends CattleManTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_cattle_man, "field 'tabCattleMan'");
    target.tabCattleMan = finder.castView(view, R.id.tab_cattle_man, "field 'tabCattleMan'");
    view = finder.findRequiredView(source, R.id.vp_cattle_man, "field 'vpCattleMan'");
    target.vpCattleMan = finder.castView(view, R.id.vp_cattle_man, "field 'vpCattleMan'");
    view = finder.findRequiredView(source, R.id.barrageView, "field 'barrageView'");
    target.barrageView = finder.castView(view, R.id.barrageView, "field 'barrageView'");
  }

  /**
   * Sets the three bound fields back to null, so code that runs after unbinding finds null views.
   */
  @Override public void unbind(T target) {
    target.tabCattleMan = null;
    target.vpCattleMan = null;
    target.barrageView = null;
  }
}
