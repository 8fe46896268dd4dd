/*
 * Fills a FollowAdapter.ViewHolder's avatar and name fields from the views head_img and name;
 * findRequiredView fails when either is missing, and unbind sets both fields back to null.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class FollowAdapter$ViewHolder$$ViewBinder<T extends FollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.head_img, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
  }
}
