/*
 * Fills the eleven view fields of a DiscussHolder from one inflated row layout and nulls them on
 * unbind, so each list row's views are looked up once and then reused through the holder. Each
 * lookup is required, so a row layout lacking any of these ids makes bind fail.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class DiscussFragment$MyAdapter$DiscussHolder$$ViewBinder<T extends com.soldanix.personalcenter.DiscussFragment.MyAdapter.DiscussHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Nine views are cast to their declared widget types; click and v stay plain View and need no
   * cast, and v is stored in divider.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type, so changing a widget in the row layout to an
    // unrelated class fails here at bind time.
    view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
    view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
    target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
    view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
    target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
    view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
    target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
    view = finder.findRequiredView(source, R.id.cbposts_title, "field 'cbpostsTitle'");
    target.cbpostsTitle = finder.castView(view, R.id.cbposts_title, "field 'cbpostsTitle'");
    view = finder.findRequiredView(source, R.id.cbposts_content, "field 'cbpostsContent'");
    target.cbpostsContent = finder.castView(view, R.id.cbposts_content, "field 'cbpostsContent'");
    view = finder.findRequiredView(source, R.id.cbposts_sort, "field 'cbpostsSort'");
    target.cbpostsSort = finder.castView(view, R.id.cbposts_sort, "field 'cbpostsSort'");
    view = finder.findRequiredView(source, R.id.cbposts_zan, "field 'cbpostsZan'");
    target.cbpostsZan = finder.castView(view, R.id.cbposts_zan, "field 'cbpostsZan'");
    view = finder.findRequiredView(source, R.id.cbposts_comments, "field 'cbpostsComments'");
    target.cbpostsComments = finder.castView(view, R.id.cbposts_comments, "field 'cbpostsComments'");
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    target.click = view;
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    target.divider = view;
  }

  /**
   * Drops every reference that bind set, including click and divider, so the holder no longer
   * points at the row's views.
   */
  @Override public void unbind(T target) {
    target.cbpostsTx = null;
    target.cbpostsName = null;
    target.cbpostsTime = null;
    target.cbpostsFrom = null;
    target.cbpostsTitle = null;
    target.cbpostsContent = null;
    target.cbpostsSort = null;
    target.cbpostsZan = null;
    target.cbpostsComments = null;
    target.click = null;
    target.divider = null;
  }
}
