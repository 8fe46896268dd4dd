/*
 * Copies the views with ids rv, loading and kc from source into the matching LiveNewFollowFragment
 * fields, and unbind clears them again. findRequiredView fails when an id is absent and castView
 * fails when the view has another type, so the layout must contain all three views with these
 * types.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soldanix.simulatetrade.R;

public class LiveNewFollowFragment$$ViewBinder<T extends LiveNewFollowFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rv = (XRecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.loading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
        target.kc = (TextView) finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    }

    @Override
    public void unbind(T target) {
        // LiveNewFollowFragment reaches this through ButterKnife.unbind in onDestroyView.
        target.rv = null;
        target.loading = null;
        target.kc = null;
    }
}
