/*
 * Connects CourseFragment to three views of its inflated layout: bind looks up xlv, kc and loading
 * by id in source, casts each to its field type and stores it, and unbind, reached from
 * onDestroyView, sets the same three fields back to null.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.xlv = finder.castView((View) finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
    target.kc = finder.castView((View) finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.loading = finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
  }
}
