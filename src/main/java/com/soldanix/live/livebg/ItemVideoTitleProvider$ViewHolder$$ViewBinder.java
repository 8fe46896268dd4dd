/*
 * Assigns the video_history TextView of an ItemVideoTitleProvider.ViewHolder when ButterKnife.bind
 * runs in its constructor, failing with the quoted field description if the id is absent, and
 * clears it on unbind.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemVideoTitleProvider$ViewHolder$$ViewBinder<T extends ItemVideoTitleProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_history, "field 'tvHis'");
    target.tvHis = finder.castView(view, R.id.video_history, "field 'tvHis'");
  }

  @Override public void unbind(T target) {
    target.tvHis = null;
  }
}
