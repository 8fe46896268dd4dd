/*
 * Looks up the eight views of one course row by id and stores each in the matching holder field,
 * then sets all eight back to null on unbind. Each pair of calls first finds a required view and
 * then casts it to the type of the field it fills. The order of the pairs has no effect because no
 * field depends on another.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseDirectoryFragment$CourseAdapter$CourseViewHolder$$ViewBinder<T extends com.soldanix.video.CourseDirectoryFragment.CourseAdapter.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names its field, so a missing id or a view of the wrong type reports
    // which field failed.
    view = finder.findRequiredView(source, R.id.iv_course_icon, "field 'ivCourseIcon'");
    target.ivCourseIcon = finder.castView(view, R.id.iv_course_icon, "field 'ivCourseIcon'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.iv_eve, "field 'ivEve'");
    target.ivEve = finder.castView(view, R.id.iv_eve, "field 'ivEve'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.tv_pub_date, "field 'tvPubDate'");
    target.tvPubDate = finder.castView(view, R.id.tv_pub_date, "field 'tvPubDate'");
    view = finder.findRequiredView(source, R.id.tv_live_enter, "field 'tvLiveEnter'");
    target.tvLiveEnter = finder.castView(view, R.id.tv_live_enter, "field 'tvLiveEnter'");
    view = finder.findRequiredView(source, R.id.rel_course_details_item, "field 'relCourseDetailsItem'");
    target.relCourseDetailsItem = finder.castView(view, R.id.rel_course_details_item, "field 'relCourseDetailsItem'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind needs a matching line
    // here.
    target.ivCourseIcon = null;
    target.tvCourseTitle = null;
    target.ivEve = null;
    target.tvInfo = null;
    target.tvEnter = null;
    target.tvPubDate = null;
    target.tvLiveEnter = null;
    target.relCourseDetailsItem = null;
  }
}
