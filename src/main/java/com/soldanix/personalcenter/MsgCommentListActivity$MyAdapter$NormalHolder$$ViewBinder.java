/*
 * Binds the five views of a normal comment row (an image, name, title, content and time) by id
 * from the inflated row, so NormalHolder can fill them in getView. Each lookup is required, so a
 * row layout without one of these ids fails at bind time.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MsgCommentListActivity$MyAdapter$NormalHolder$$ViewBinder<T extends MsgCommentListActivity.MyAdapter.NormalHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears the same five references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.cbpostsTx = null;
    target.name = null;
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
