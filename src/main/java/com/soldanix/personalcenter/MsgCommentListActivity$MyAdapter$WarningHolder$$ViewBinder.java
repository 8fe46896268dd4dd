/*
 * Binds the four views of a warning row by id, using the same ids as the normal row except name.
 * Every lookup is required, and unbind clears all four fields.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MsgCommentListActivity$MyAdapter$WarningHolder$$ViewBinder<T extends MsgCommentListActivity.MyAdapter.WarningHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These fields must all be set before WarningHolder's constructor reads the default colors of
    // title and content.
    view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.cbpostsTx = null;
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
