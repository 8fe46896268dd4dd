/*
 * Binds and clears RecentLookAdapter.ViewHolder's two views. bind finds head_img and name in the
 * source and casts them into ivHead and tvName, failing with the quoted field name if a view is
 * missing. unbind nulls both references.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;

public class RecentLookAdapter$ViewHolder$$ViewBinder<T extends RecentLookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
