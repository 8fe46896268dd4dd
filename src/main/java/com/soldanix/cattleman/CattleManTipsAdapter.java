/*
 * Binds each tip row, a String array, into a list item: the code in item[0] picks a label and a
 * rounded background drawable, the prices in item[3] and item[4] are joined into one text, and
 * name, code, price and position are written through the ViewHolder's chained setText2 calls. Any
 * exception while binding, such as a null item[0] or an array shorter than six elements, is
 * logged, and the row keeps whatever was set before the failure.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.text.TextUtils;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.List;

class CattleManTipsAdapter extends SimpleListAdapter<String[]> {
    final CattleManDetailsActivity activity;

    CattleManTipsAdapter(CattleManDetailsActivity activity, Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        try{
            int type = 0;
            // Only "1", "2" and "3" are known and become 0, 1 and 2. Any other code gives -1,
            // which matches no case in the next switch, so the label stays empty and the red
            // default background stays.
            switch (item[0]){
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
                default:
                    type = -1;
            }

            String typeText = "";
            // The red background is the fallback for unknown codes; only the two cases below
            // replace it.
            int typeColor = R.drawable.btn_yuanbian_red;

            switch (type){
                case 0:
                    typeText = "买入";
                    typeColor = R.drawable.btn_yuanbian_red;
                    break;
                case 1:
                    typeText = "卖出";
                    typeColor = R.drawable.btn_yuanbian_green;
                    break;
                case 2:
                    typeText = "关注";
                    typeColor = R.drawable.btn_yuanbian_yellow;
                    break;
            }
            String fdj ;
            // TextUtils.equals also treats two nulls as equal. With "10.5" and "10.5" only "10.5"
            // is shown, while "10.5" and "10.8" give "10.5 - 10.8".
            if (TextUtils.equals(item[3],item[4]))
                fdj = item[3];
            else
                fdj = item[3] + " - " + item[4];
            holder.setText2(R.id.tv_tips_stock_type,typeText)
                    .setText2(R.id.tv_tips_stock_name,item[1])
                    .setText2(R.id.tv_tips_stock_code, item[2])
                    .setText2(R.id.tv_tips_stock_entrusted_price,"参考价委托价 "+fdj)
                    .setText2(R.id.tv_tips_stock_position,"参考仓位 "+item[5]);
            holder.getView(R.id.tv_tips_stock_type).setBackgroundResource(typeColor);

        }catch (Exception e){
            AppLogger.logException(e);
        }

    }


}
