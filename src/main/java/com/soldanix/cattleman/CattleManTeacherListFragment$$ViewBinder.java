/*
 * Fills the fragment's list, empty-hint and loading views from its inflated root, and clears them
 * on unbind. A missing id or a view of another type throws with the field's name.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManTeacherListFragment$$ViewBinder<T extends CattleManTeacherListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_teacher, "field 'xlvCattleManTeacher'");
    target.xlvCattleManTeacher = finder.castView(view, R.id.xlv_cattle_man_teacher, "field 'xlvCattleManTeacher'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * The fragment checks xlvCattleManTeacher and kc for null after its view is destroyed; those
   * checks depend on this clearing.
   */
  @Override public void unbind(T target) {
    target.xlvCattleManTeacher = null;
    target.kc = null;
    target.loading = null;
  }
}
