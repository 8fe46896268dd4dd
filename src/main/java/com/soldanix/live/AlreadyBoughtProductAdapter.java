/*
 * Binds each purchased item, a String[] row whose field 0 is a type code from "1" to "5", into one
 * list row. Shared fields fill the type label, name, avatar, title, description and time. Type "5"
 * then reuses fields 6 to 10 for a service time, a yearly figure and three tags. Type "4" swaps
 * the bottom area for a tag pair and an update time.
 */
package com.soldanix.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;

import java.util.List;

class AlreadyBoughtProductAdapter extends SimpleListAdapter<String[]> {
  final AlreadyBoughtProductFragment fragment;

  AlreadyBoughtProductAdapter(AlreadyBoughtProductFragment fragment, Context context,
      List<String[]> datas, int layoutId) {
    super(context, datas, layoutId);
    this.fragment = fragment;
  }

  @Override
  public void bindView(ViewHolder holder, String[] res) {
    // Any exception, such as a row shorter than an index read, is logged and ends binding at that
    // point, so the remaining views keep whatever they showed before.
    try {
      holder.getView(R.id.fl_pic).setVisibility(View.GONE);
      TextView tvType = (TextView) holder.getView(R.id.tv_type);
      // The switch has no default, so an unknown code leaves tv_type with its previous text.
      switch (res[0]) {
        case "1":
          tvType.setText("课程");
          break;
        case "2":
          tvType.setText("锦囊");
          break;
        case "3":
          tvType.setText("文章");
          break;
        case "4":
          tvType.setText("策略选股");
          break;
        case "5":
          tvType.setText("尊享操盘");
          break;
      }

      TextView textView = (TextView) holder.getView(R.id.tv_name);
      textView.setText(res[2]);
      ImageView imageView = (ImageView) holder.getView(R.id.iv_tx);
      ImageLoader.loadStringIntoView(res[3], imageView, null, R.drawable.default_tx, R.drawable.default_tx);

      TextView textView1 = (TextView) holder.getView(R.id.tv_title);
      textView1.setText(res[5]);

      TextView textView2 = (TextView) holder.getView(R.id.tv_descrip);
      textView2.setText(res[6]);

      TextView textView3 = (TextView) holder.getView(R.id.tv_time);
      textView3.setText(res[8]);

      // 默认尊享操盘类型不显示
      holder.getView(R.id.type_layout).setVisibility(View.GONE);
      // All three areas are reset on every bind, before the type branches, so a view last bound as
      // type 4 or 5 does not keep that layout.
      holder.getView(R.id.lin_bottom).setVisibility(View.GONE);
      holder.getView(R.id.bottom_layout).setVisibility(View.VISIBLE);

      // For type 5, the description and time just set are overwritten: the time becomes the
      // service_time text with field 10, and the description becomes the year_preset text with
      // field 9 plus "%". Fields 6, 7 and 8 are then read again as tag codes.
      if (res[0].equals("5")) {
        holder.getView(R.id.type_layout)
            .setVisibility(View.VISIBLE);
        textView3.setText(
            String.format(mContext.getResources().getString(R.string.service_time), res[10]));

        textView2.setText(String.format(mContext.getResources().getString(R.string.year_preset),
            res[9] + "%"));

        TextView itemEnjoyDrillTvType1 =
            (TextView) holder.getView(R.id.item_enjoy_drill_tv_type1);
        TextView itemEnjoyDrillTvType2 =
            (TextView) holder.getView(R.id.item_enjoy_drill_tv_type2);
        TextView itemEnjoyDrillTvType3 =
            (TextView) holder.getView(R.id.item_enjoy_drill_tv_type3);

        // 长中短线
        if (res[6].equals("1")) {
          itemEnjoyDrillTvType1.setText("短线");
          itemEnjoyDrillTvType1.setBackgroundResource(R.drawable.bg_type_short);
        } else if (res[6].equals("2")) {
          itemEnjoyDrillTvType1.setText("中线");
          itemEnjoyDrillTvType1.setBackgroundResource(R.drawable.bg_type_middle);
        } else {
          itemEnjoyDrillTvType1.setText("长线");
          itemEnjoyDrillTvType1.setBackgroundResource(R.drawable.bg_type_long);
        }

        // 谨慎,稳健,积极
        if (res[7].equals("1")) {
          itemEnjoyDrillTvType2.setText("谨慎");
          itemEnjoyDrillTvType2.setBackgroundResource(R.drawable.bg_type_cautious);
        } else if (res[7].equals("2")) {
          itemEnjoyDrillTvType2.setText("稳健");
          itemEnjoyDrillTvType2.setBackgroundResource(R.drawable.bg_type_strady);
        } else if (res[7].equals("3")) {
          itemEnjoyDrillTvType2.setText("积极");
          itemEnjoyDrillTvType2.setBackgroundResource(R.drawable.bg_type_positive);
        } else {
          itemEnjoyDrillTvType2.setText("激进");
          itemEnjoyDrillTvType2.setBackgroundResource(R.drawable.bg_type_radical);
        }

        // 强势,震荡
        if (res[8].equals("1")) {
          itemEnjoyDrillTvType3.setText("强势");
          itemEnjoyDrillTvType3.setBackgroundResource(R.drawable.bg_type_strong);
        } else if (res[8].equals("2")) {
          itemEnjoyDrillTvType3.setText("震荡");
          itemEnjoyDrillTvType3.setBackgroundResource(R.drawable.bg_type_shock);
        }
      } else if (res[0].equals("4")) {
        holder.getView(R.id.bottom_layout).setVisibility(View.GONE);
        holder.getView(R.id.lin_bottom).setVisibility(View.VISIBLE);

        TextView itemSelectStockTvTime =
            (TextView) holder.getView(R.id.item_tv_update_time);
        TextView itemSelectStockTvType1 =
            (TextView) holder.getView(R.id.item_select_stock_tv_type1);
        TextView itemSelectStockTvType2 =
            (TextView) holder.getView(R.id.item_select_stock_tv_type2);

        // split takes a regex, so "<*>" is escaped. "A<*>B" shows A and B, and "A" shows only A.
        // "<*>" alone splits to an empty array, so the raw field is shown.
        String typeStrArray[] = res[7].split("<\\*>");
        itemSelectStockTvType1.setText((typeStrArray.length > 0) ? typeStrArray[0] : res[7]);
        if (typeStrArray.length > 1) {
          itemSelectStockTvType2.setText(typeStrArray[1]);
          itemSelectStockTvType2.setVisibility(View.VISIBLE);
        } else {
          itemSelectStockTvType2.setVisibility(View.GONE);
        }
        itemSelectStockTvTime.setText(res[8]);
      }
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }
}
