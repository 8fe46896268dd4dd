/*
 * Copies view references from an inflated row into the eleven view fields of
 * ItemHotrankADViewProvider.ViewHolder and clears them again. bind looks up each id in source
 * through the finder and casts it to the field's type. unbind sets every field back to null.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemHotrankADViewProvider$ViewHolder$$ViewBinder<T extends ItemHotrankADViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws an exception naming the quoted field when an id is absent from the
     * row layout, and castView throws likewise if the found view's class does not match the field.
     * Lookups run in order, so the first failure leaves later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        target.tx = finder.castView((View) finder.findRequiredView(source, R.id.tx, "field 'tx'"), R.id.tx, "field 'tx'");
        target.mc1 = finder.castView((View) finder.findRequiredView(source, R.id.mc1, "field 'mc1'"), R.id.mc1, "field 'mc1'");
        target.mc2 = finder.castView((View) finder.findRequiredView(source, R.id.mc2, "field 'mc2'"), R.id.mc2, "field 'mc2'");
        target.zt = finder.castView((View) finder.findRequiredView(source, R.id.zt, "field 'zt'"), R.id.zt, "field 'zt'");
        target.gg = finder.castView((View) finder.findRequiredView(source, R.id.gg, "field 'gg'"), R.id.gg, "field 'gg'");
        target.rq = finder.castView((View) finder.findRequiredView(source, R.id.rq, "field 'rq'"), R.id.rq, "field 'rq'");
        target.sta = finder.castView((View) finder.findRequiredView(source, R.id.sta, "field 'sta'"), R.id.sta, "field 'sta'");
        target.llRq = finder.castView((View) finder.findRequiredView(source, R.id.ll_rq, "field 'llRq'"), R.id.ll_rq, "field 'llRq'");
        target.llFollower = finder.castView((View) finder.findRequiredView(source, R.id.ll_follower, "field 'llFollower'"), R.id.ll_follower, "field 'llFollower'");
        target.tvFollowers = finder.castView((View) finder.findRequiredView(source, R.id.tv_followers, "field 'tvFollowers'"), R.id.tv_followers, "field 'tvFollowers'");
        target.tvLiveState = finder.castView((View)finder.findRequiredView(source, R.id.tv_live_state,"field 'tvLiveState'"),R.id.tv_live_state,"field 'tvLiveState'");
    }

    /**
     * After this call every field is null, so the holder must be bound again before its views are
     * used.
     */
    @Override
    public void unbind(T target) {

        target.tx = null;
        target.mc1 = null;
        target.mc2 = null;
        target.zt = null;
        target.gg = null;
        target.rq = null;
        target.sta = null;
        target.llRq = null;
        target.llFollower = null;
        target.tvFollowers = null;
        target.tvLiveState = null;
    }
}
