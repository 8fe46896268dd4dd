/*
 * Binds the nine views of an ItemRecomProvider row to the holder's fields by id and clears them on
 * unbind. findRequiredView throws, naming the quoted field, when an id is not in the inflated
 * layout. castView throws when the found view is not of the field's declared class, such as
 * CircleImageView for dtTx or LinearLayout for nrv.
 */
package com.soldanix.live.livebg;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemRecomProvider$ViewHolder$$ViewBinder<T extends ItemRecomProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Lookups run in declaration order, so the first missing id stops the binding with an
     * exception and leaves the later fields null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.dtTx = finder.castView((View) finder.findRequiredView(source, R.id.dt_tx, "field 'dtTx'"), R.id.dt_tx, "field 'dtTx'");
        target.dtName = finder.castView((View) finder.findRequiredView(source, R.id.dt_name, "field 'dtName'"), R.id.dt_name, "field 'dtName'");
        target.tvTypeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");
        target.dtTitle = finder.castView((View) finder.findRequiredView(source, R.id.dt_title, "field 'dtTitle'"), R.id.dt_title, "field 'dtTitle'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.nrv = finder.castView((View) finder.findRequiredView(source, R.id.nrv, "field 'nrv'"), R.id.nrv, "field 'nrv'");
        target.tvGetinType = finder.castView((View) finder.findRequiredView(source, R.id.tv_getin_type, "field 'tvGetinType'"), R.id.tv_getin_type, "field 'tvGetinType'");
        target.tvTzgdTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_tzgd_title, "field 'tvTzgdTitle'"), R.id.tv_tzgd_title, "field 'tvTzgdTitle'");
        target.relaTx = finder.castView((View) finder.findRequiredView(source, R.id.rela_tx, "field 'relaTx'"), R.id.rela_tx, "field 'relaTx'");
    }

    /**
     * Every field is null afterwards, so the holder must be bound again before bindItem touches
     * it.
     */
    @Override
    public void unbind(T target) {
        target.dtTx = null;
        target.dtName = null;
        target.tvTypeName = null;
        target.dtTitle = null;
        target.tvContent = null;
        target.nrv = null;
        target.tvGetinType = null;
        target.tvTzgdTitle = null;
        target.relaTx = null;
    }
}
