/*
 * Binds MyCommentActivity's list, empty-state text and loading layout, and clears them in unbind.
 * The list lookup's description names both the field and the method 'itemClick', the activity's
 * @OnItemClick handler. The same found view also gets a MyCommentItemClickListener built from this
 * binder and the target. findRequiredView fails with the quoted description if an id is missing.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

// Generated code from Butter Knife. Do not modify!
public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv' and method 'itemClick'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new MyCommentItemClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.tvEmpty = null;
    target.loading = null;
  }
}
