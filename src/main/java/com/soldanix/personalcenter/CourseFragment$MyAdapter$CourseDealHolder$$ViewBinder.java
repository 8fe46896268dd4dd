/*
 * Fills a CourseDealHolder from one item_course_deal row: bind looks up thirteen ids in the row
 * view passed as source and assigns each to the matching holder field, and unbind nulls the same
 * thirteen. The holder's constructor calls ButterKnife.bind(this, view), which reaches this
 * binder, so every field is set before getView stores the holder as the row's tag.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.SuperTextView;

public class CourseFragment$MyAdapter$CourseDealHolder$$ViewBinder<T extends CourseFragment.MyAdapter.CourseDealHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // click is declared as a plain View, so the found view is stored without castView.
    target.click = (View) finder.findRequiredView(source, R.id.click, "field 'click'");
    // castView converts to the field's declared type, ImageView for cbpostsTx, and reports the
    // field description if the layout's view has another type; findRequiredView likewise fails
    // with that description when the id is absent.
    target.cbpostsTx = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'"), R.id.cbposts_tx, "field 'cbpostsTx'");
    target.cbpostsName = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'"), R.id.cbposts_name, "field 'cbpostsName'");
    target.v = finder.castView((View) finder.findRequiredView(source, R.id.v, "field 'v'"), R.id.v, "field 'v'");
    target.cbpostsTime = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'"), R.id.cbposts_time, "field 'cbpostsTime'");
    target.cbpostsFrom = finder.castView((View) finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'"), R.id.cbposts_from, "field 'cbpostsFrom'");
    target.tvCourseName = finder.castView((View) finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    // buySell is cast to SuperTextView, the type whose stroke colour getView sets.
    target.buySell = finder.castView((View) finder.findRequiredView(source, R.id.buy_sell, "field 'buySell'"), R.id.buy_sell, "field 'buySell'");
    target.dealStock = finder.castView((View) finder.findRequiredView(source, R.id.deal_stock, "field 'dealStock'"), R.id.deal_stock, "field 'dealStock'");
    target.dealPrice = finder.castView((View) finder.findRequiredView(source, R.id.deal_price, "field 'dealPrice'"), R.id.deal_price, "field 'dealPrice'");
    target.stockPrice = finder.castView((View) finder.findRequiredView(source, R.id.stock_price, "field 'stockPrice'"), R.id.stock_price, "field 'stockPrice'");
    target.followBuy = finder.castView((View) finder.findRequiredView(source, R.id.follow_buy, "field 'followBuy'"), R.id.follow_buy, "field 'followBuy'");
    target.huifu = finder.castView((View) finder.findRequiredView(source, R.id.huifu, "field 'huifu'"), R.id.huifu, "field 'huifu'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.click = null;
    target.cbpostsTx = null;
    target.cbpostsName = null;
    target.v = null;
    target.cbpostsTime = null;
    target.cbpostsFrom = null;
    target.tvCourseName = null;
    target.buySell = null;
    target.dealStock = null;
    target.dealPrice = null;
    target.stockPrice = null;
    target.followBuy = null;
    target.huifu = null;
  }
}
