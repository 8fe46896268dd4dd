/*
 * Binds the eight views of a game row into its holder and nulls them on unbind, running when
 * GameHolder's constructor calls ButterKnife.bind on a newly inflated row. Missing ids make
 * findRequiredView throw, and wrong widget types make castView throw.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AllFragment$MyAdapter$GameHolder$$ViewBinder<T extends AllFragment.MyAdapter.GameHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
        target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
        view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
        target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
        view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
        target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
        view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
        target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
        view = finder.findRequiredView(source, R.id.msg_game_content, "field 'msgGameContent'");
        target.msgGameContent = finder.castView(view, R.id.msg_game_content, "field 'msgGameContent'");
        view = finder.findRequiredView(source, R.id.click, "field 'click'");
        // click and v are plain View fields, so they skip the cast.
        target.click = view;
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        target.v = view;
        view = finder.findRequiredView(source, R.id.game_pic, "field 'gamePic'");
        // gamePic must be an ImageView, since getView swaps its drawable depending on a content
        // field.
        target.gamePic = finder.castView(view, R.id.game_pic, "field 'gamePic'");

    }

    /**
     * Nulling each bound field lets the holder stop referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.cbpostsTx = null;
        target.cbpostsName = null;
        target.cbpostsTime = null;
        target.cbpostsFrom = null;
        target.msgGameContent = null;
        target.click = null;
        target.v = null;
        target.gamePic = null;
    }
}
