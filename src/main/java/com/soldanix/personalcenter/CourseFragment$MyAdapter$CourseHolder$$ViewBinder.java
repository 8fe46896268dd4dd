/*
 * Fills a CourseHolder from one item_course row: bind looks up eight ids in the row view passed as
 * source, casts each to its field type and assigns it, and unbind nulls the same eight fields. The
 * CourseHolder constructor reaches this binder through ButterKnife.bind(this, view).
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CourseFragment$MyAdapter$CourseHolder$$ViewBinder<T extends CourseFragment.MyAdapter.CourseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // click is typed as a plain View, so it needs no castView.
    target.click = (View) finder.findRequiredView(source, R.id.click, "field 'click'");
    target.cbpostsTx = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'"), R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsName = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'"), R.id.cbposts_name, "field 'cbpostsName'");
    target.v = finder.castView((View) finder.findRequiredView(source, R.id.v, "field 'v'"), R.id.v, "field 'v'");
    target.cbpostsTime = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'"), R.id.cbposts_time, "field 'cbpostsTime'");
    target.cbpostsFrom = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'"), R.id.cbposts_from, "field 'cbpostsFrom'");
    // This layout's title view id is course_name, where the deal row uses tv_course_name.
    target.courseName = finder.castView((View) finder.findRequiredView(source, R.id.course_name, "field 'courseName'"), R.id.course_name, "field 'courseName'");
    target.huifu = finder.castView((View) finder.findRequiredView(source, R.id.huifu, "field 'huifu'"), R.id.huifu, "field 'huifu'");
  }

  /**
   * Any field added to bind must also be nulled here to keep the two lists matched.
   */
  @Override public void unbind(T target) {
    target.click = null;
    target.cbpostsTx = null;
    target.cbpostsName = null;
    target.v = null;
    target.cbpostsTime = null;
    target.cbpostsFrom = null;
    target.courseName = null;
    target.huifu = null;
  }
}
