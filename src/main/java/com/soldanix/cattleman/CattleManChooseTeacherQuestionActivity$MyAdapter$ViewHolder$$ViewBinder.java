/*
 * Attaches the six views of one list row to a row holder, using the inflated row as source: the
 * circular avatar image and the name, licence number, theme, question price and introduction text
 * views. MyAdapter.getView builds a holder only when no recycled row is passed in. So each row
 * view is bound once, and its holder is then reused through the row's tag. unbind nulls all six
 * fields.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;

public class CattleManChooseTeacherQuestionActivity$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManChooseTeacherQuestionActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A row layout that lacks one of these ids, or holds a view of another type at one of them,
   * stops bind at that field with an error naming it. Fields bound before it keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_cattle_man_choose_teacher_tx, "field 'civCattleManChooseTeacherTx'");
    target.civCattleManChooseTeacherTx = finder.castView(view, R.id.civ_cattle_man_choose_teacher_tx, "field 'civCattleManChooseTeacherTx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_choose_teacher_name, "field 'tvCattleManChooseTeacherName'");
    target.tvCattleManChooseTeacherName = finder.castView(view, R.id.tv_cattle_man_choose_teacher_name, "field 'tvCattleManChooseTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_choose_teacher_number, "field 'tvCattleManChooseTeacherNumber'");
    target.tvCattleManChooseTeacherNumber = finder.castView(view, R.id.tv_cattle_man_choose_teacher_number, "field 'tvCattleManChooseTeacherNumber'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_choose_teacher_theme, "field 'tvCattleManChooseTeacherTheme'");
    target.tvCattleManChooseTeacherTheme = finder.castView(view, R.id.tv_cattle_man_choose_teacher_theme, "field 'tvCattleManChooseTeacherTheme'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_choose_teacher_ask, "field 'tvCattleManChooseTeacherAsk'");
    target.tvCattleManChooseTeacherAsk = finder.castView(view, R.id.tv_cattle_man_choose_teacher_ask, "field 'tvCattleManChooseTeacherAsk'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_choose_teacher_introduce, "field 'tvCattleManChooseTeacherIntroduce'");
    target.tvCattleManChooseTeacherIntroduce = finder.castView(view, R.id.tv_cattle_man_choose_teacher_introduce, "field 'tvCattleManChooseTeacherIntroduce'");
  }

  @Override public void unbind(T target) {
    target.civCattleManChooseTeacherTx = null;
    target.tvCattleManChooseTeacherName = null;
    target.tvCattleManChooseTeacherNumber = null;
    target.tvCattleManChooseTeacherTheme = null;
    target.tvCattleManChooseTeacherAsk = null;
    target.tvCattleManChooseTeacherIntroduce = null;
  }
}
