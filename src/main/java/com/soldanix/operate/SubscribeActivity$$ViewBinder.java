/*
 * Wires SubscribeActivity's views for ButterKnife. bind looks up ten views by id in source and
 * casts each into its field on the target. It also attaches click listeners, built from this
 * binder and the target, to the subscribe, service-terms and risk-disclosure views. unbind sets
 * all ten fields back to null, so the activity must not read them again until it is bound once
 * more.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted field text in its message if
   * the layout lacks that id. The single view variable is reused, so each setOnClickListener must
   * come right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_tv_count, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.subscribe_tv_count, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.subscribe_tv_price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.subscribe_tv_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.subscribe_tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_one, "field 'oneMonthTv'");
    target.oneMonthTv = finder.castView(view, R.id.subscribe_tv_one, "field 'oneMonthTv'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_three, "field 'threeMonthTv'");
    target.threeMonthTv = finder.castView(view, R.id.subscribe_tv_three, "field 'threeMonthTv'");
    view = finder.findRequiredView(source, R.id.subscribe_checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.subscribe_checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.subscribe_tv_subscribe, "field 'subscibeTv' and method 'ViewClick'");
    target.subscibeTv = finder.castView(view, R.id.subscribe_tv_subscribe, "field 'subscibeTv'");
    // Setting a click listener makes the view clickable. SubscribeActivity therefore turns the
    // subscribe view back off after bind returns.
    view.setOnClickListener(
      new SubscribeNowClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.subscribe_tv_book2, "field 'book2Tv' and method 'ViewClick'");
    target.book2Tv = finder.castView(view, R.id.subscribe_tv_book2, "field 'book2Tv'");
    view.setOnClickListener(
      new SubscribeServiceTermsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.subscribe_tv_book1, "field 'book1Tv' and method 'ViewClick'");
    target.book1Tv = finder.castView(view, R.id.subscribe_tv_book1, "field 'book1Tv'");
    view.setOnClickListener(
      new SubscribeRiskDisclosureClickListener(this, target)
    );
  }

  /**
   * Clears the same ten fields that bind filled. The listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.countTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.oneMonthTv = null;
    target.threeMonthTv = null;
    target.checkbox = null;
    target.subscibeTv = null;
    target.book2Tv = null;
    target.book1Tv = null;
  }
}
