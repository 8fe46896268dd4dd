/*
 * Finds the eight views of one course list row by id, assigns them to the holder and nulls them
 * again on unbind. CourseHolder's constructor triggers bind through ButterKnife.bind with the
 * inflated row as source; an absent view makes findRequiredView throw, and one of the wrong type
 * makes castView throw.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AllFragment$MyAdapter$CourseHolder$$ViewBinder<T extends AllFragment.MyAdapter.CourseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.click, "field 'click'");
        // click is a plain View field, so no cast is needed.
        target.click = view;
        view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
        target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
        view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
        target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        // Unlike the discuss, game and trade holders, CourseHolder declares v as ImageView, so
        // this castView requires an ImageView under id v in the course layout.
        target.v = finder.castView(view, R.id.v, "field 'v'");
        view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
        target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
        view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
        target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
        view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
        target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
        target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");

    }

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
