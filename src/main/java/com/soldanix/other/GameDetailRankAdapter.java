/*
 * Binds one ranking row of the game detail screen from a string array. Fields 1 to 3 supply the
 * avatar address, user name and rank, and the rank is colored through colorForType. For game type
 * 1, the row also shows a stock name and code plus a status-dependent value, and tapping the
 * change area opens that stock. Other game types show field 4 as a percent return.
 */
package com.soldanix.other;

import android.content.Context;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class GameDetailRankAdapter extends SimpleListAdapter<String[]> {

	GameDetailRankAdapter(GameDetailActivity activity, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}
	final GameDetailActivity activity;

	@Override
	public void bindView(ViewHolder holder, String[] gsItem)
	{
		String url = gsItem[1];

		ImageView tx = (ImageView) holder.getView(R.id.game_tx);
		ImageLoader2.loadImage(url, tx, null, new int[] {R.drawable.default_tx});

		holder.setTextAndColor(R.id.game_rank, gsItem[3], activity.colorForType(ToolUtils.parseInt(gsItem[3])))
			  .setText2(R.id.game_userName, gsItem[2]);
		
		if(activity.gameType == 1)
        {
            // The code is taken modulo 1000000 and zero-padded to six digits. For example, 1600000
            // shows as 600000, and 1 shows as 000001.
            holder.setText2(R.id.game_stockName, gsItem[4])
            	  .setText2(R.id.game_stockCode, String.format("%06d", ToolUtils.parseInt(gsItem[5]) % 1000000));
            
            // For status 0, fields 7 and 8 are shown as given. For any other status, field 6 is
            // shown with a percent sign and colored by colorForChange of its parsed value.
            if(activity.gameStatus == 0)
            {
            	holder.setText2(R.id.game_value, gsItem[7])
            		  .setText2(R.id.game_valueName, gsItem[8]);
            }
            else
            {
            	holder.setTextAndColor(R.id.game_value, (new StringBuilder()).append(gsItem[6]).append("%").toString(), activity.colorForChange(ToolUtils.parseFloat(gsItem[6])))
            		  .setText2(R.id.game_valueName, "\u65E5\u6DA8\u5E45");
            }
            
            // A new listener is set on each bind, so a recycled row always opens the stock of the
            // array it currently displays.
            holder.getView(R.id.game_lin_zhangfu).setOnClickListener(new GameDetailRankStockClickListener(this, gsItem));
        } else
        {
	        holder.setTextAndColor(R.id.game_value, (new StringBuilder()).append(gsItem[4]).append("%").toString(), activity.colorForChange(ToolUtils.parseFloat(gsItem[4])))
	        	  .setText2(R.id.game_valueName, "\u6BD4\u8D5B\u6536\u76CA");
        }
	}
}
