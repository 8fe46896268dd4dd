/*
 * Binds the eleven views of a course row (item_course_list) into a CourseViewHolder when its
 * constructor calls ButterKnife.bind, and nulls them again in unbind. Every id is required:
 * findRequiredView fails at bind time when the layout lacks one. castView casts each view to its
 * field's type, including the two SuperTextView fields tvCourse and tvTraincamp.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveContentFragment$CourseAdapter$CourseViewHolder$$ViewBinder<T extends LiveContentFragment.CourseAdapter.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_video_flag, "field 'ivVideoFlag'");
    target.ivVideoFlag = finder.castView(view, R.id.iv_video_flag, "field 'ivVideoFlag'");
    view = finder.findRequiredView(source, R.id.fl_pic, "field 'flPic'");
    target.flPic = finder.castView(view, R.id.fl_pic, "field 'flPic'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_descrip, "field 'tvDescrip'");
    target.tvDescrip = finder.castView(view, R.id.tv_descrip, "field 'tvDescrip'");
    // CourseAdapter uses tvNowPrice for the current price and tvNativePrice for the original
    // price, striking the original through and hiding it when it is "0".
    view = finder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'");
    target.tvNowPrice = finder.castView(view, R.id.tv_now_price, "field 'tvNowPrice'");
    view = finder.findRequiredView(source, R.id.tv_native_price, "field 'tvNativePrice'");
    target.tvNativePrice = finder.castView(view, R.id.tv_native_price, "field 'tvNativePrice'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.tv_traincamp, "field 'tvTraincamp'");
    target.tvTraincamp = finder.castView(view, R.id.tv_traincamp, "field 'tvTraincamp'");
    view = finder.findRequiredView(source, R.id.rela_detail, "field 'relaDetail'");
    target.relaDetail = finder.castView(view, R.id.rela_detail, "field 'relaDetail'");
    // CourseAdapter shows ivYdy and tvCourse alternately, depending on the row's flag column.
    view = finder.findRequiredView(source, R.id.iv_ydy, "field 'ivYdy'");
    target.ivYdy = finder.castView(view, R.id.iv_ydy, "field 'ivYdy'");
  }

  /**
   * Nulls the same eleven fields, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.ivVideoFlag = null;
    target.flPic = null;
    target.tvCourseName = null;
    target.tvDescrip = null;
    target.tvNowPrice = null;
    target.tvNativePrice = null;
    target.tvCourse = null;
    target.tvTraincamp = null;
    target.relaDetail = null;
    target.ivYdy = null;
  }
}
