/*
 * Binds the course directory fragment's list and refresh-layout fields to the views with those ids
 * in the given source, and sets both fields back to null on unbind.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseDirectoryFragment$$ViewBinder<T extends com.soldanix.video.CourseDirectoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the field description so that, if the id is absent from the inflated
    // layout, its error names the field that needed it.
    view = finder.findRequiredView(source, R.id.rv_course_directory, "field 'rvCourseDirectory'");
    target.rvCourseDirectory = finder.castView(view, R.id.rv_course_directory, "field 'rvCourseDirectory'");
    view = finder.findRequiredView(source, R.id.refreshlayout_course_list, "field 'refreshLayoutCourseList'");
    target.refreshLayoutCourseList = finder.castView(view, R.id.refreshlayout_course_list, "field 'refreshLayoutCourseList'");
  }

  @Override
  public void unbind(T target) {
    target.rvCourseDirectory = null;
    target.refreshLayoutCourseList = null;
  }
}
