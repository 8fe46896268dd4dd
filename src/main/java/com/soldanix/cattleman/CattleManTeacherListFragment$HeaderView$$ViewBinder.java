/*
 * Binds the header layout's single image view into HeaderView and clears it on unbind. The lookup
 * throws if the header layout lacks that id.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherListFragment$HeaderView$$ViewBinder<T extends CattleManTeacherListFragment.HeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_teacher_list_head, "field 'ivTeacherListHead'");
    target.ivTeacherListHead = finder.castView(view, R.id.iv_teacher_list_head, "field 'ivTeacherListHead'");
  }

  @Override public void unbind(T target) {
    target.ivTeacherListHead = null;
  }
}
