/*
 * Binds CattleManTeacherTipsFragment's views with ButterKnife: bind finds the list, kc and loading
 * views by id in the inflated layout and stores them in the fragment's fields, and unbind clears
 * those same three fields.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CattleManTeacherTipsFragment$$ViewBinder<T extends com.soldanix.cattleman.CattleManTeacherTipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_teacher_tips, "field 'xlvCattleManTeacherTips'");
    target.xlvCattleManTeacherTips = finder.castView(view, R.id.xlv_cattle_man_teacher_tips, "field 'xlvCattleManTeacherTips'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.xlvCattleManTeacherTips = null;
    target.kc = null;
    target.loading = null;
  }
}
