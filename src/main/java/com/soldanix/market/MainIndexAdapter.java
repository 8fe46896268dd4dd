/*
 * List adapter for index names that colours the row at the activity's indexPosition with the
 * qm_tvcolor resource and every other row white.
 */
package com.soldanix.market;

import android.content.Context;
import android.graphics.Color;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class MainIndexAdapter extends SimpleListAdapter<String> {

  final QMH_MainActivity activity;

  MainIndexAdapter(QMH_MainActivity activity, Context context, List<String> list,
      int layoutId) {
    super(context, list, layoutId);
    this.activity = activity;
  }

  @Override
  public void bindView(ViewHolder holder, String item) {
    // The match is made only when a row is bound, so changing indexPosition shows no new colours
    // until the rows are bound again.
    if (activity.indexPosition == holder.getPosition()) {
      holder.setTextAndColor(R.id.qmh_index_name, item,
          activity.getResources().getColor(R.color.qm_tvcolor));
    }
    else {
      holder.setTextAndColor(R.id.qmh_index_name, item, Color.WHITE);
    }
  }

}
