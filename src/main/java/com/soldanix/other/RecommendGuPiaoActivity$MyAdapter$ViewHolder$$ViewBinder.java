/*
 * Fills the nine view fields of an adapter ViewHolder from one inflated grid cell, and nulls them
 * on unbind. It runs when the ViewHolder constructor calls ButterKnife.bind(this, view), which
 * happens once for each newly inflated cell in getView. Recycled cells reuse the holder already
 * stored in the view tag, so binding is not repeated for them.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class RecommendGuPiaoActivity$MyAdapter$ViewHolder$$ViewBinder<T extends RecommendGuPiaoActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the cell layout, because findRequiredView fails for a missing view and
   * the quoted string names the field in that error. castView then converts the found View to the
   * field's type, so each layout element must match it, for example a TextView for gp_price.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gp_price, "field 'gpPrice'");
    target.gpPrice = finder.castView(view, R.id.gp_price, "field 'gpPrice'");
    view = finder.findRequiredView(source, R.id.gp_zhangfu, "field 'gpZhangfu'");
    target.gpZhangfu = finder.castView(view, R.id.gp_zhangfu, "field 'gpZhangfu'");
    view = finder.findRequiredView(source, R.id.gp_zhangfubi, "field 'gpZhangfubi'");
    target.gpZhangfubi = finder.castView(view, R.id.gp_zhangfubi, "field 'gpZhangfubi'");
    view = finder.findRequiredView(source, R.id.gp_name, "field 'gpName'");
    target.gpName = finder.castView(view, R.id.gp_name, "field 'gpName'");
    view = finder.findRequiredView(source, R.id.gp_id, "field 'gpId'");
    target.gpId = finder.castView(view, R.id.gp_id, "field 'gpId'");
    view = finder.findRequiredView(source, R.id.lin_gp, "field 'linGp'");
    target.linGp = finder.castView(view, R.id.lin_gp, "field 'linGp'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.item_gp, "field 'itemGp'");
    target.itemGp = finder.castView(view, R.id.item_gp, "field 'itemGp'");
    view = finder.findRequiredView(source, R.id.lin_gpbuju, "field 'linGpBuJu'");
    target.linGpBuJu = finder.castView(view, R.id.lin_gpbuju, "field 'linGpBuJu'");
  }

  @Override public void unbind(T target) {
    target.gpPrice = null;
    target.gpZhangfu = null;
    target.gpZhangfubi = null;
    target.gpName = null;
    target.gpId = null;
    target.linGp = null;
    target.ivSelect = null;
    target.itemGp = null;
    target.linGpBuJu = null;
  }
}
