/*
 * Binds one strategy card from a "<^>"-delimited row: fields 1, 2 and 4 fill the type, name and
 * time texts, field 3 splits on "<*>" into up to two labels, field 5 shows or hides the stock
 * grid, and field 6 styles the look button. Fields from index 7 on, each a "<*>"-delimited code,
 * name and income, feed the grid adapter. Any exception, such as a row with too few fields, is
 * caught and logged, leaving the row partly bound.
 */
package com.soldanix.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.UnclickableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PopularListAdapter extends SimpleListAdapter<String> {

  final PopularFragment fragment;

  PopularListAdapter(PopularFragment fragment, Context context, List<String> list,
      int layoutId) {
    super(context, list, layoutId);
    this.fragment = fragment;
  }

  @Override
  public void bindView(ViewHolder holder, String data) {
    try {
      String[] s = ToolUtils.splitNonEmpty(data, "<\\^>");
      holder.setText2(R.id.tv_type, s[1]);
      holder.setText2(R.id.tv_name, s[2]);
      String[] labels = ToolUtils.splitNonEmpty(s[3], "<\\*>");
      // The v view is shown by default and hidden only in the no-label branch below.
      holder.getView(R.id.v).setVisibility(View.VISIBLE);
      // With three or more labels only the first two are shown.
      if (labels.length > 1) {
        holder.getView(R.id.stv_label1).setVisibility(View.VISIBLE);
        holder.getView(R.id.stv_label2).setVisibility(View.VISIBLE);
        holder.setText2(R.id.stv_label1, labels[0]);
        holder.setText2(R.id.stv_label2, labels[1]);
      }
      else if (labels.length == 1) {
        holder.getView(R.id.stv_label1).setVisibility(View.VISIBLE);
        holder.getView(R.id.stv_label2).setVisibility(View.GONE);
        holder.setText2(R.id.stv_label1, labels[0]);
      }
      else {
        holder.getView(R.id.stv_label1).setVisibility(View.GONE);
        holder.getView(R.id.stv_label2).setVisibility(View.GONE);
        holder.getView(R.id.v).setVisibility(View.GONE);
      }
      holder.setText2(R.id.tv_time, s[4] + "更新");
      LinearLayout ly_look = holder.getView(R.id.lin_look);
      ImageView iv_look = holder.getView(R.id.iv_look);
      TextView tv_look = holder.getView(R.id.tv_look);
      UnclickableGridView gv = holder.getView(R.id.gv);
      // Field 5 "1" shows the grid, but it is hidden again below when no stock entries follow.
      if (TextUtils.equals(s[5], "1")) {
        gv.setVisibility(View.VISIBLE);
      }
      else {
        gv.setVisibility(View.GONE);
      }
      // Only a field 6 of exactly "0" gets the red unlock style with the icon; any other value
      // gets the outlined view style with the icon hidden.
      if (TextUtils.equals(s[6], "0")) {
        ly_look.setBackgroundResource(R.drawable.btn_red_2);
        tv_look.setText("解锁查看");
        tv_look.setTextColor(fragment.getResources().getColor(R.color.white));
        iv_look.setVisibility(View.VISIBLE);
      }
      else {
        ly_look.setBackgroundResource(R.drawable.btn_yuanjiaoxian);
        tv_look.setText("立即查看");
        tv_look.setTextColor(fragment.getResources().getColor(R.color.col_mainColor));
        iv_look.setVisibility(View.GONE);
      }

      // Stock entries start at index 7; a row of 7 fields or an empty field 7 leaves no grid
      // whatever field 5 said.
      if (s.length > 7 && !TextUtils.isEmpty(s[7])) {
        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        for (int i = 7; i < s.length; i++) {
          Map<String, String> map = new HashMap<String, String>();
          // Each entry is split once per key and read at indexes 0 to 2, so an entry with fewer
          // than three parts throws and ends in the catch.
          map.put("stockCode", ToolUtils.splitString(s[i], "<\\*>")[0]);
          map.put("stockName", ToolUtils.splitString(s[i], "<\\*>")[1]);
          map.put("stockIncome", ToolUtils.splitString(s[i], "<\\*>")[2]);
          dataList.add(map);
        }
        // Grid mode 1 applies when fragment.type is 1 or field 6 is "1". Any other field 6 value, not
        // only "0", gives mode 0.
        if (fragment.type == 1 || TextUtils.equals(s[6], "1")) {
          gv.setAdapter(fragment.new PopularAdapter(dataList, 1));
        }
        else {
          gv.setAdapter(fragment.new PopularAdapter(dataList, 0));
        }
      }
      else {
        // This overrides the visibility set from field 5 above.
        gv.setVisibility(View.GONE);
      }
    }
    catch (Exception e) {
      AppLogger.logException(e);
    }

  }

}
