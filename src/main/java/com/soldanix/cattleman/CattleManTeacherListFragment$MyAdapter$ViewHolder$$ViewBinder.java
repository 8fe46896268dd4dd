/*
 * Binds the six views of one teacher row into its ViewHolder. The fragment's getView creates the
 * holder once for each inflated row and reuses it afterwards through the row's tag. Each lookup
 * throws, naming the field, when the row layout lacks the id or the view has another type. The
 * avatar must be a CircleImageView and the other five must be TextViews.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherListFragment$MyAdapter$ViewHolder$$ViewBinder<T extends CattleManTeacherListFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_cattle_man_teacher_tx, "field 'civCattleManTeacherTx'");
    // Receives the avatar image loaded from record field 2.
    target.civCattleManTeacherTx = finder.castView(view, R.id.civ_cattle_man_teacher_tx, "field 'civCattleManTeacherTx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_teacher_name, "field 'tvCattleManTeacherName'");
    target.tvCattleManTeacherName = finder.castView(view, R.id.tv_cattle_man_teacher_name, "field 'tvCattleManTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_teacher_number, "field 'tvCattleManTeacherNumber'");
    // Later shows a fixed prefix followed by record field 4.
    target.tvCattleManTeacherNumber = finder.castView(view, R.id.tv_cattle_man_teacher_number, "field 'tvCattleManTeacherNumber'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_teacher_theme, "field 'tvCattleManTeacherTheme'");
    target.tvCattleManTeacherTheme = finder.castView(view, R.id.tv_cattle_man_teacher_theme, "field 'tvCattleManTeacherTheme'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_teacher_introduce, "field 'tvCattleManTeacherIntroduce'");
    target.tvCattleManTeacherIntroduce = finder.castView(view, R.id.tv_cattle_man_teacher_introduce, "field 'tvCattleManTeacherIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_teacher_detail_introduce, "field 'tvCattleManTeacherDetailIntroduce'");
    // This view shows no record text; getView only gives it a click listener for the row's record.
    target.tvCattleManTeacherDetailIntroduce = finder.castView(view, R.id.tv_cattle_man_teacher_detail_introduce, "field 'tvCattleManTeacherDetailIntroduce'");
  }

  @Override public void unbind(T target) {
    target.civCattleManTeacherTx = null;
    target.tvCattleManTeacherName = null;
    target.tvCattleManTeacherNumber = null;
    target.tvCattleManTeacherTheme = null;
    target.tvCattleManTeacherIntroduce = null;
    target.tvCattleManTeacherDetailIntroduce = null;
  }
}
