/*
 * Looks up the thirteen views of one course-deal list row by id and stores them in the row's
 * holder, then nulls them on unbind. The holder's constructor calls ButterKnife.bind, which
 * reaches bind here with the inflated row as source; most lookups are a findRequiredView followed
 * by castView to the field's declared type, and either step throws if the view is missing or of
 * the wrong widget type.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AllFragment$MyAdapter$CourseDealHolder$$ViewBinder<T extends AllFragment.MyAdapter.CourseDealHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.click, "field 'click'");
        // The click field is declared as a plain View, so the found view is stored directly
        // without a castView type check.
        target.click = view;
        view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
        target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
        view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
        target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        // The holder declares v as ImageView, so castView fails if the row layout's view under id
        // v is of another type.
        target.v = finder.castView(view, R.id.v, "field 'v'");
        view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
        target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
        view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
        target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.buy_sell, "field 'buySell'");
        target.buySell = finder.castView(view, R.id.buy_sell, "field 'buySell'");
        view = finder.findRequiredView(source, R.id.deal_stock, "field 'dealStock'");
        target.dealStock = finder.castView(view, R.id.deal_stock, "field 'dealStock'");
        view = finder.findRequiredView(source, R.id.deal_price, "field 'dealPrice'");
        target.dealPrice = finder.castView(view, R.id.deal_price, "field 'dealPrice'");
        view = finder.findRequiredView(source, R.id.stock_price, "field 'stockPrice'");
        target.stockPrice = finder.castView(view, R.id.stock_price, "field 'stockPrice'");
        view = finder.findRequiredView(source, R.id.follow_buy, "field 'followBuy'");
        target.followBuy = finder.castView(view, R.id.follow_buy, "field 'followBuy'");
        view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
        target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");

    }

    /**
     * Clearing every field releases the holder's references to the row's views; it must list the
     * same fields as bind so none is left behind.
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
