/*
 * Copies the avatar, name, label and container views of one GaoShouAdapter row into its ViewHolder
 * fields, and nulls them in unbind. Each lookup fails with the quoted field description if the id
 * is missing from the row layout or the view has another type.
 */
package com.soldanix.simulatetrade.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class GaoShouAdapter$ViewHolder$$ViewBinder<T extends GaoShouAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gaoshou_tx, "field 'gaoshouTx'");
    target.gaoshouTx = finder.castView(view, R.id.gaoshou_tx, "field 'gaoshouTx'");
    view = finder.findRequiredView(source, R.id.gaoshou_name, "field 'gaoshouName'");
    target.gaoshouName = finder.castView(view, R.id.gaoshou_name, "field 'gaoshouName'");
    view = finder.findRequiredView(source, R.id.gaoshou_label, "field 'gaoshouLabel'");
    target.gaoshouLabel = finder.castView(view, R.id.gaoshou_label, "field 'gaoshouLabel'");
    view = finder.findRequiredView(source, R.id.item_home_gaoshou, "field 'itemHomeGaoshou'");
    target.itemHomeGaoshou = finder.castView(view, R.id.item_home_gaoshou, "field 'itemHomeGaoshou'");
  }

  /**
   * Releases the four views the holder kept.
   */
  @Override public void unbind(T target) {
    target.gaoshouTx = null;
    target.gaoshouName = null;
    target.gaoshouLabel = null;
    target.itemHomeGaoshou = null;
  }
}
