/*
 * Butterknife-style binder for CustomStockActivity. It finds the views msg, psts and vp in the
 * source and casts them onto the activity's fields, and it attaches a click listener to view_msg,
 * which has no field of its own. findRequiredView fails when any of these ids is absent from the
 * layout. unbind clears only the three fields.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.NoConflictViewPager;
import com.soldanix.widget.PagerSlidingTabStrip;

public class CustomStockActivity$$ViewBinder<T extends CustomStockActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
        target.msg = finder.castView(view, R.id.msg, "field 'msg'");
        view = finder.findRequiredView(source, R.id.psts, "field 'psts'");
        target.psts = finder.castView(view, R.id.psts, "field 'psts'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.view_msg, "method 'onClick'");
        // The listener receives both this binder and the target. No field is kept for view_msg, so
        // unbind leaves this listener on the view.
        view.setOnClickListener(new CustomStockClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.msg = null;
        target.psts = null;
        target.vp = null;
    }
}
