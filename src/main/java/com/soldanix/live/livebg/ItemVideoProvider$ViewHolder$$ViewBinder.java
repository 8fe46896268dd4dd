/*
 * Fills the seven view fields of an ItemVideoProvider.ViewHolder from a row view and nulls them
 * again on unbind. Each field is looked up by its resource id with findRequiredView, which fails
 * with the quoted field description if the layout lacks that id. castView then casts the view to
 * the field's declared type. bind runs from ButterKnife.bind in the holder's constructor.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemVideoProvider$ViewHolder$$ViewBinder<T extends ItemVideoProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.head_img, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.living, "field 'tvLiving'");
    target.tvLiving = finder.castView(view, R.id.living, "field 'tvLiving'");
    view = finder.findRequiredView(source, R.id.foreshow, "field 'tvForeshow'");
    target.tvForeshow = finder.castView(view, R.id.foreshow, "field 'tvForeshow'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.promotion, "field 'promotion'");
    target.promotion = finder.castView(view, R.id.promotion, "field 'promotion'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvLiving = null;
    target.tvForeshow = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.promotion = null;
  }
}
