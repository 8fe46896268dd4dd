/*
 * Attaches the view fields of a CourseDetailsActivity to the views in its inflated layout, and
 * detaches them again. bind looks up each resource id in the source through the ButterKnife
 * finder, casts the view to the field's declared type and assigns it. unbind sets the same
 * nineteen fields back to null. The two methods must name the same set of fields, and each field
 * matches one @Bind annotation in the activity.
 */
package com.soldanix.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the layout lacks one of these ids, findRequiredView fails,
   * and its message carries the quoted description (for example "field 'rbDetails'"), so the error
   * names the field to check. castView then checks that the view has the field's type, so changing
   * a view's class in the layout without changing the field breaks binding at this point. The
   * activity calls ButterKnife.bind(this) right after setContentView, so these fields are set
   * before any other code uses them.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Fields bindings.
    target.rbDetails = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_details, "field 'rbDetails'"), R.id.rb_details, "field 'rbDetails'");
    target.rbOnline = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_online, "field 'rbOnline'"), R.id.rb_online, "field 'rbOnline'");
    target.tvNumberWatch = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_number_watch, "field 'tvNumberWatch'"), R.id.tv_number_watch, "field 'tvNumberWatch'");
    target.linContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_content, "field 'linContent'"), R.id.lin_content, "field 'linContent'");
    target.tvGetUpMix = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_get_up_mix, "field 'tvGetUpMix'"), R.id.tv_get_up_mix, "field 'tvGetUpMix'");
    target.tvDirectory = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_directory, "field 'tvDirectory'"), R.id.tv_directory, "field 'tvDirectory'");
    target.tvNextLesson = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_next_lesson, "field 'tvNextLesson'"), R.id.tv_next_lesson, "field 'tvNextLesson'");
    target.ivCourseTx = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_tx, "field 'ivCourseTx'"), R.id.iv_course_tx, "field 'ivCourseTx'");
    target.tvCourseTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    target.tvLiveRoom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_live_room, "field 'tvLiveRoom'"), R.id.tv_live_room, "field 'tvLiveRoom'");
    target.tvSendPrivateMessages = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_send_private_messages, "field 'tvSendPrivateMessages'"), R.id.tv_send_private_messages, "field 'tvSendPrivateMessages'");
    target.linArticleBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_article_bottom, "field 'linArticleBottom'"), R.id.lin_article_bottom, "field 'linArticleBottom'");
    target.linDetails = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_details, "field 'linDetails'"), R.id.lin_details, "field 'linDetails'");
    target.linCourseBar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_course_bar, "field 'linCourseBar'"), R.id.lin_course_bar, "field 'linCourseBar'");
    target.relCourseContent = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_course_content, "field 'relCourseContent'"), R.id.rel_course_content, "field 'relCourseContent'");
    target.titleHead = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.title_head, "field 'titleHead'"), R.id.title_head, "field 'titleHead'");
    target.scrDetails = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.scr_details, "field 'scrDetails'"), R.id.scr_details, "field 'scrDetails'");
    target.fraOnline = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fra_online, "field 'fraOnline'"), R.id.fra_online, "field 'fraOnline'");
  }

  /**
   * Drops each view reference so that the target no longer holds the view tree after unbinding.
   * Any field added to bind needs a matching null assignment here, or it keeps its view alive.
   */
  @Override public void unbind(T target) {
    // Fields bindings.
    target.rbDetails = null;
    target.rbOnline = null;
    target.tvNumberWatch = null;
    target.linContent = null;
    target.tvGetUpMix = null;
    target.tvDirectory = null;
    target.tvNextLesson = null;
    target.ivCourseTx = null;
    target.tvCourseTitle = null;
    target.tvCourseName = null;
    target.tvLiveRoom = null;
    target.tvSendPrivateMessages = null;
    target.linArticleBottom = null;
    target.linDetails = null;
    target.linCourseBar = null;
    target.relCourseContent = null;
    target.titleHead = null;
    target.scrDetails = null;
    target.fraOnline = null;
  }
}
