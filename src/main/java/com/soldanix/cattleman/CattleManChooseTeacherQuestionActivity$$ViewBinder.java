/*
 * Connects the activity's list view, its kc text view and its loading layout to the views found by
 * id in the given source, and nulls those three fields on unbind. Each lookup must find a view of
 * the field's type, and the description string names the field in the error raised when a lookup
 * or cast fails.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManChooseTeacherQuestionActivity$$ViewBinder<T extends CattleManChooseTeacherQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cattle_man_choose_teacher_question, "field 'lvCattleManChooseTeacherQuestion'");
    target.lvCattleManChooseTeacherQuestion = finder.castView(view, R.id.lv_cattle_man_choose_teacher_question, "field 'lvCattleManChooseTeacherQuestion'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.lvCattleManChooseTeacherQuestion = null;
    target.kc = null;
    target.loading = null;
  }
}
