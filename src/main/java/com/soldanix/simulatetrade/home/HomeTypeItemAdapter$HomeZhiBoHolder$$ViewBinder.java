/*
 * Copies the eight views of a HomeZhiBoHolder row into the holder's fields, and later clears them.
 * The holder's constructor reaches this class through ButterKnife.bind. Each view is found by its
 * layout id and cast to the type of its field.
 */
package com.soldanix.simulatetrade.home;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class HomeTypeItemAdapter$HomeZhiBoHolder$$ViewBinder<T extends HomeTypeItemAdapter.HomeZhiBoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class raises an error quoting the field string, so the row
   * layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhibo_tx, "field 'zhiboTx'");
    target.zhiboTx = finder.castView(view, R.id.zhibo_tx, "field 'zhiboTx'");
    view = finder.findRequiredView(source, R.id.zhibo_v, "field 'zhiboV'");
    target.zhiboV = finder.castView(view, R.id.zhibo_v, "field 'zhiboV'");
    view = finder.findRequiredView(source, R.id.zhibo_name, "field 'zhiboName'");
    target.zhiboName = finder.castView(view, R.id.zhibo_name, "field 'zhiboName'");
    view = finder.findRequiredView(source, R.id.zhibo_qianming, "field 'zhiboQianming'");
    target.zhiboQianming = finder.castView(view, R.id.zhibo_qianming, "field 'zhiboQianming'");
    view = finder.findRequiredView(source, R.id.zhibo_content, "field 'zhiboContent'");
    target.zhiboContent = finder.castView(view, R.id.zhibo_content, "field 'zhiboContent'");
    view = finder.findRequiredView(source, R.id.item_home_zhibo, "field 'itemHomeZhibo'");
    target.itemHomeZhibo = finder.castView(view, R.id.item_home_zhibo, "field 'itemHomeZhibo'");
    // The ids rq and sta fill hotCount and liveStatus; the field names differ from the ids, and
    // the quoted strings follow the fields.
    view = finder.findRequiredView(source, R.id.rq, "field 'hotCount'");
    target.hotCount = finder.castView(view, R.id.rq, "field 'hotCount'");
    view = finder.findRequiredView(source, R.id.sta, "field 'liveStatus'");
    target.liveStatus = finder.castView(view, R.id.sta, "field 'liveStatus'");
  }

  /**
   * Nulls all eight fields, including the two bound from the short ids.
   */
  @Override public void unbind(T target) {
    target.zhiboTx = null;
    target.zhiboV = null;
    target.zhiboName = null;
    target.zhiboQianming = null;
    target.zhiboContent = null;
    target.itemHomeZhibo = null;
    target.hotCount = null;
    target.liveStatus = null;
  }
}
