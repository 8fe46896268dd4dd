/*
 * Looks up the rank screen's list and loading views in the source and assigns them to the
 * activity's fields; unbind sets both fields back to null. The description string names the field
 * in the error raised when a required view is absent.
 */
package com.soldanix.question;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class QuestionRankActivity$$ViewBinder<T extends QuestionRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    // castView converts the found view to the field's declared type.
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.loading = null;
  }
}
