/*
 * Binds the list activity's three annotated views from the given source. Each view is found by
 * resource id with findRequiredView, which fails with the quoted field description if the id is
 * missing, then cast to the field's type and stored on the target. unbind sets the same three
 * fields back to null.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

// Generated code from Butter Knife. Do not modify!
public class CattleManTipsListActivity$$ViewBinder<T extends CattleManTipsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_tips_list, "field 'xlvCattleManTipsList'");
    target.xlvCattleManTipsList = finder.castView(view, R.id.xlv_cattle_man_tips_list, "field 'xlvCattleManTipsList'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.xlvCattleManTipsList = null;
    target.kc = null;
    target.loading = null;
  }
}
