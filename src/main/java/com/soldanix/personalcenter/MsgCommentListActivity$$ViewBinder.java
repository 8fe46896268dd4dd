/*
 * Wires MsgCommentListActivity's four view fields and two click targets to views found by id in
 * the given source, and each lookup is required. bind must run before the activity touches those
 * fields, and unbind clears only the fields.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MsgCommentListActivity$$ViewBinder<T extends MsgCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom'");
    target.linearBottom = finder.castView(view, R.id.linear_bottom, "field 'linearBottom'");
    // Both click targets get a listener object built from this binder and the target, and the
    // description string for each names onClick, the activity's shared handler.
    view = finder.findRequiredView(source, R.id.tv_yjsz, "method 'onClick'");
    view.setOnClickListener(new MsgCommentWarningListClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mncg, "method 'onClick'");
    view.setOnClickListener(new MsgCommentMncgClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.kc = null;
    target.loading = null;
    target.linearBottom = null;
  }
}
