/*
 * Binds five views of the course intro fragment by id into its fields and attaches a
 * CourseIntroClickListener, built from this binder and the target, to the study button. Unbind
 * sets the five fields back to null.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseIntroFragment$$ViewBinder<T extends com.soldanix.video.CourseIntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_course_list_about, "field 'linCourseListAbout'");
    target.linCourseListAbout = finder.castView(view, R.id.lin_course_list_about, "field 'linCourseListAbout'");
    view = finder.findRequiredView(source, R.id.lin_course_list_content_provider, "field 'linCourseListContentProvider'");
    target.linCourseListContentProvider = finder.castView(view, R.id.lin_course_list_content_provider, "field 'linCourseListContentProvider'");
    view = finder.findRequiredView(source, R.id.tv_course_list_disclaimer, "field 'tvCourseListDisclaimer'");
    target.tvCourseListDisclaimer = finder.castView(view, R.id.tv_course_list_disclaimer, "field 'tvCourseListDisclaimer'");
    view = finder.findRequiredView(source, R.id.lin_course_list_disclaimer, "field 'linCourseListDisclaimer'");
    target.linCourseListDisclaimer = finder.castView(view, R.id.lin_course_list_disclaimer, "field 'linCourseListDisclaimer'");
    // The description names both the field and the onClick method, so an error for a missing id
    // shows that both depend on it.
    view = finder.findRequiredView(source, R.id.bt_to_study, "field 'btToStudy' and method 'onClick'");
    target.btToStudy = finder.castView(view, R.id.bt_to_study, "field 'btToStudy'");
    // The listener goes on the same view that was stored in btToStudy, so a tap on the button is
    // handled by CourseIntroClickListener.
    view.setOnClickListener(
      new CourseIntroClickListener(this, target) 
    );
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set in bind stays attached to the button view
    // itself.
    target.linCourseListAbout = null;
    target.linCourseListContentProvider = null;
    target.tvCourseListDisclaimer = null;
    target.linCourseListDisclaimer = null;
    target.btToStudy = null;
  }
}
