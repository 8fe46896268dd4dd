/*
 * Copies the activity's tab strip and view pager out of its inflated layout into the matching
 * fields, and clears both fields on unbind. bind must run after setContentView, because
 * findRequiredView fails when an id is not in the view tree.
 */
package com.soldanix.cattleman;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherOpinionAssembleActivity$$ViewBinder<T extends CattleManTeacherOpinionAssembleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_cattle_man_teacher_opinion_assemble, "field 'tabCattleManTeacherOpinionAssemble'");
    // castView casts the found view to the field's declared type, here TabLayout.
    target.tabCattleManTeacherOpinionAssemble = finder.castView(view, R.id.tab_cattle_man_teacher_opinion_assemble, "field 'tabCattleManTeacherOpinionAssemble'");
    view = finder.findRequiredView(source, R.id.vp_cattle_man_teacher_opinion_assemble, "field 'vpCattleManTeacherOpinionAssemble'");
    target.vpCattleManTeacherOpinionAssemble = finder.castView(view, R.id.vp_cattle_man_teacher_opinion_assemble, "field 'vpCattleManTeacherOpinionAssemble'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only drops the two references and does nothing to the views themselves.
    target.tabCattleManTeacherOpinionAssemble = null;
    target.vpCattleManTeacherOpinionAssemble = null;
  }
}
