/*
 * Lists today's gift ranking in a pull-to-refresh XListView. onCreate shows a loading view,
 * attaches GiftRankRefreshListener and requests a page through loadGiftRank with GiftRankCallback
 * as handler. The adapter reads each entry of gifts as a String array and shows or hides the empty
 * label as the list size changes. The first three rows get medal images instead of numbers.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiConstants;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

/**
 * 今日礼物排行
 */
public class LiveGiftRankActivity extends BaseActivity {
	View loadingView;
	XListView listView;
	GiftRankAdapter adapter;
    private TextView emptyView;
	/**
	 * Page number placed in the request URL; starts at 1.
	 */
	int page = 1;
	/**
	 * The adapter reads index 2 as the name, 3 as the avatar URL and 4 as the value, so every
	 * array needs at least five elements.
	 */
	ArrayList<String[]> gifts = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_gift_rank);
        setTitleText("今日礼物排行");
        
        listView = (XListView)findViewById(R.id.xlv);
        emptyView = (TextView)findViewById(R.id.kc);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        
        adapter = new GiftRankAdapter();
        
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        
        listView.setXListViewListener(new GiftRankRefreshListener(this));
        loadGiftRank();
        
        listView.setAdapter(adapter);
	}

	/** 加载礼物排行数据 */
	final void loadGiftRank() {
		// Fills LIVE_RANK_URL's placeholders with 3, the current page and 20, in that order.
		String url = String.format(ApiConstants.LIVE_RANK_URL, 3, page, 20);
		getDataRequest().requestGet(url, new GiftRankCallback(this));
	}
	
	/** 列表项视图持有者 */
	private class GiftRankViewHolder {
        TextView rankView;
        TextView nameView;
        TextView valueView;
        ImageView avatarView;

        public GiftRankViewHolder(View v) {
            rankView = (TextView) v.findViewById(R.id.paiming);
            nameView = (TextView) v.findViewById(R.id.mc2);
            valueView = (TextView) v.findViewById(R.id.zt);
            avatarView = (ImageView)v.findViewById(R.id.tx);
        }
	}

	/** 列表数据的适配器 */
	class GiftRankAdapter extends BaseAdapter {

		GiftRankViewHolder holder = null;
		
		@Override
		public int getCount() {
            // The empty label is toggled here as a side effect, so it tracks the list size each
            // time the list view asks for the count.
            if (gifts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            return gifts.size();
		}

		@Override
		public Object getItem(int position) {
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String[] gift = gifts.get(position);
			
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(LiveGiftRankActivity.this);
				// With a null parent, the root's layout params from the XML are not applied.
				convertView = inflater.inflate(R.layout.item_live_gift_rank, null);
                holder = new GiftRankViewHolder(convertView);
                convertView.setTag(holder);
			} else {
			    holder = (GiftRankViewHolder) convertView.getTag();
			}
			holder.nameView.setText(gift[2]);
			holder.valueView.setText(gift[4]);
			ImageLoader3.getInstance().displayImage(gift[3], holder.avatarView, DisplayOptions.getDefault());
                
			// Rows 0 to 2 show a medal and no text. Other rows show their 1-based rank with the
			// background cleared, so position 3 shows 4. Clearing matters because a recycled row
			// may still carry a medal.
			switch(position) {
			case 0:
				holder.rankView.setText("");
				holder.rankView.setBackgroundResource(R.drawable.ic_rank_1);
				break;
			case 1:
				holder.rankView.setText("");
				holder.rankView.setBackgroundResource(R.drawable.ic_rank_2);
				break;
			case 2:
				holder.rankView.setText("");
				holder.rankView.setBackgroundResource(R.drawable.ic_rank_3);
				break;
			default:
				holder.rankView.setText(""+(position+1));
				holder.rankView.setBackgroundResource(0);
				break;
			}
			
			return convertView;
		}
	}
}
