/*
 * Looks up the rv RecyclerView by id in the row, failing if it is absent or of another type,
 * assigns it to ItemRecentProvider.ViewHolder and clears it on unbind.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemRecentProvider$ViewHolder$$ViewBinder<T extends ItemRecentProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.rv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
    }
}
