/*
 * Binds a HotRankADAdapter.ViewHolder's ad image and more-courses text to the views iv_ad and
 * tv_more_course; findRequiredView fails if either is absent. unbind clears both fields so the
 * holder no longer references its views.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HotRankADAdapter$ViewHolder$$ViewBinder<T extends HotRankADAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd'");
    target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'");
    view = finder.findRequiredView(source, R.id.tv_more_course, "field 'tvMoreCourse'");
    target.tvMoreCourse = finder.castView(view, R.id.tv_more_course, "field 'tvMoreCourse'");
  }

  @Override public void unbind(T target) {
    target.ivAd = null;
    target.tvMoreCourse = null;
  }
}
