/*
 * Binds five views from the activity layout by id into LiveOldCBGActivity's fields: xlv, kc,
 * loading, tvTop and tvBottom. unbind sets all five back to null.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class LiveOldCBGActivity$$ViewBinder<T extends LiveOldCBGActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is missing and castView fails if the view is not of the
        // cast type, so binding stops at the first absent or mistyped view.
        target.xlv = (XListView) finder.castView(finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
        target.kc = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
        target.loading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
        target.tvTop = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'"), R.id.tv_top, "field 'tvTop'");
        target.tvBottom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'"), R.id.tv_bottom, "field 'tvBottom'");
    }

    @Override
    public void unbind(T target) {
        // After this the activity's view fields stay null until bind runs again.
        target.xlv = null;
        target.kc = null;
        target.loading = null;
        target.tvTop = null;
        target.tvBottom = null;
    }
}
