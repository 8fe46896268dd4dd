/*
 * Binds the eight views of one game row to a GameHolder by id and nulls all eight fields again on
 * unbind. Six of the fields are typed views and go through castView, while the other two are plain
 * View fields and get the found view directly.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class GameFragment$MyAdapter$GameHolder$$ViewBinder<T extends GameFragment.MyAdapter.GameHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
    // castView casts the found view to the field's declared type and names the field if the cast
    // fails.
    target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
    view = finder.findRequiredView(source, R.id.game_pic, "field 'gamePic'");
    target.gamePic = finder.castView(view, R.id.game_pic, "field 'gamePic'");
    view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
    target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
    view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
    target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
    view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
    target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
    view = finder.findRequiredView(source, R.id.msg_game_content, "field 'msgGameContent'");
    target.msgGameContent = finder.castView(view, R.id.msg_game_content, "field 'msgGameContent'");
    view = finder.findRequiredView(source, R.id.click, "field 'click'");
    // click and v are plain View fields, so no cast is needed.
    target.click = view;
    view = finder.findRequiredView(source, R.id.v, "field 'v'");
    target.v = view;
  }

  @Override public void unbind(T target) {
    target.cbpostsTx = null;
    target.gamePic = null;
    target.cbpostsName = null;
    target.cbpostsTime = null;
    target.cbpostsFrom = null;
    target.msgGameContent = null;
    target.click = null;
    target.v = null;
  }
}
