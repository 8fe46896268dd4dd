package com.soldanix.cattleman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

/**
 * Binds the list, kc and loading views of the fragment. findRequiredView throws if any id is
 * missing, so all three fields are non-null after bind.
 */
public class CattleManTeacherOpinionFragment$$ViewBinder<T extends CattleManTeacherOpinionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_teacher_opinion, "field 'xlvCattleManTeacherOpinion'");
    target.xlvCattleManTeacherOpinion = finder.castView(view, R.id.xlv_cattle_man_teacher_opinion, "field 'xlvCattleManTeacherOpinion'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView. From then on the fragment's null checks on the list view
   * and kc are what keep late calls from failing.
   */
  @Override
  public void unbind(T target) {
    target.xlvCattleManTeacherOpinion = null;
    target.kc = null;
    target.loading = null;
  }
}
