/*
 * Binds the five views of an announcement row into an AnnouncementHolder and nulls them in unbind.
 * The holder's constructor passes the inflated row as source, so ids such as civ_cattle_man_tx,
 * which trading rows also use, are looked up only within that one row.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManOpinionFragment$MyAdapter$AnnouncementHolder$$ViewBinder<T extends com.soldanix.cattleman.CattleManOpinionFragment.MyAdapter.AnnouncementHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the field name when the row layout lacks the id; castView then casts
    // to the field's own type, here a CircleImageView.
    view = finder.findRequiredView(source, R.id.civ_cattle_man_tx, "field 'civCattleManTx'");
    target.civCattleManTx = finder.castView(view, R.id.civ_cattle_man_tx, "field 'civCattleManTx'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_name, "field 'tvCattleManName'");
    target.tvCattleManName = finder.castView(view, R.id.tv_cattle_man_name, "field 'tvCattleManName'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_date, "field 'tvCattleManDate'");
    target.tvCattleManDate = finder.castView(view, R.id.tv_cattle_man_date, "field 'tvCattleManDate'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_look_count, "field 'tvCattleManLookCount'");
    target.tvCattleManLookCount = finder.castView(view, R.id.tv_cattle_man_look_count, "field 'tvCattleManLookCount'");
    view = finder.findRequiredView(source, R.id.tv_cattle_man_announcement_con, "field 'tvCattleManAnnouncementCon'");
    target.tvCattleManAnnouncementCon = finder.castView(view, R.id.tv_cattle_man_announcement_con, "field 'tvCattleManAnnouncementCon'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind sets.
    target.civCattleManTx = null;
    target.tvCattleManName = null;
    target.tvCattleManDate = null;
    target.tvCattleManLookCount = null;
    target.tvCattleManAnnouncementCon = null;
  }
}
