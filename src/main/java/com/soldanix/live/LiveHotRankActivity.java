/*
 * Shows the hot-room ranking in a pull-to-refresh XListView. onCreate builds the views, shows a
 * loading view and requests the current page with HotRankCallback as handler. Refresh resets page
 * to 1 and reloads, while load-more requests the current page again. onLoadFinished hides the
 * loading view and stops both list indicators. The adapter draws each LiveBroadcast with a medal
 * or numeric rank, room name, status, gift, hot count and colored live state.
 */
package com.soldanix.live;

import android.content.Context;
import android.graphics.Color;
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
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * 开播室热门排行
 */
public class LiveHotRankActivity extends BaseActivity {

    private View loadingView;
    /**
     * Only onRefresh here changes it, back to 1.
     */
    public int page = 1;
    XListView listView = null;
    HotRankAdapter adapter = null;
    // 用于显示排行列表的集合数据
    volatile LinkedList<LiveBroadcast> rooms = new LinkedList<LiveBroadcast>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadRooms();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // The content view must be set before the findViewById calls below.
        setContentView(R.layout.xlistview);
        setTitleText("热门排行");
        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new HotRankRefreshListener());
        adapter = new HotRankAdapter(this);
        listView.setAdapter(adapter);
        // Row taps go to HotRankItemClickListener; avatar taps get their own listener in getView.
        listView.setOnItemClickListener(new HotRankItemClickListener(this));
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载热门排行数据
     */
    private void loadRooms() {
        // Fills LIVE_RANK_URL with 1, the current page and 20; the gift ranking passes 3 instead
        // of 1.
        String url = String.format(ApiConstants.LIVE_RANK_URL, 1, page, 20);
        getDataRequest().get(url, new HotRankCallback(this));
    }

    /**
     * 列表项视图持有者
     */
    private final class HotRankViewHolder {
        TextView rankView;
        TextView roomView;
        TextView statusView;
        TextView giftView;
        TextView dateView;
        TextView stateView;
        ImageView avatarView;
    }

    class HotRankRefreshListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            LiveHotRankActivity.this.page = 1;
            // Pull-load is switched back on for the restarted list.
            listView.setPullLoadEnable(true);
            loadRooms();
        }

        @Override
        public void onLoadMore() {
            // Requests with the current page value; this class does not advance it.
            loadRooms();
        }

    }

    /** 适配器 */
    public class HotRankAdapter extends BaseAdapter {

        private HotRankViewHolder holder;
        private LayoutInflater inflater;

        public HotRankAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            // Yields null for an empty list instead of throwing.
            return rooms.size()==0?null:rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_broadcast_list2, null);
                holder = new HotRankViewHolder();
                holder.rankView = (TextView) convertView.findViewById(R.id.mc1);
                holder.roomView = (TextView) convertView.findViewById(R.id.mc2);
                holder.statusView = (TextView) convertView.findViewById(R.id.zt);
                holder.giftView = (TextView) convertView.findViewById(R.id.gg);
                holder.dateView = (TextView) convertView.findViewById(R.id.rq);
                holder.stateView = (TextView) convertView.findViewById(R.id.sta);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.tx);
                convertView.setTag(holder);
            } else {
                holder = (HotRankViewHolder) convertView.getTag();
            }
            // Rows are filled only while rooms has data; otherwise the row is returned as inflated
            // or recycled.
            if (rooms.size()!=0){
                // Positions 0 to 2 get medal backgrounds with empty text. From position 3 the text
                // is position+1 and the background is cleared so a recycled medal row loses its
                // image.
                if (position < 3) {
                    holder.rankView.setText("");
                    switch (position) {
                    case 0:
                        holder.rankView.setBackgroundResource(R.drawable.ic_rank_1);
                        break;
                    case 1:
                        holder.rankView.setBackgroundResource(R.drawable.ic_rank_2);
                        break;
                    case 2:
                        holder.rankView.setBackgroundResource(R.drawable.ic_rank_3);
                        break;
                    default:
                        holder.rankView.setBackgroundResource(0);
                        break;
                    }
                } else {
                    holder.rankView.setBackgroundResource(0);
                    holder.rankView.setText(String.valueOf(position + 1));
                }
                LiveBroadcast room = rooms.get(position);
                holder.roomView.setText("直播室：" + room.roomName);
                holder.statusView.setText(room.status);
                holder.giftView.setText(room.gift);
                // -1 marks an unusable count. If parsing throws or gives a negative number the
                // view is blanked; otherwise it shows the parsed value, so "120" shows 120.
                int tempH = -1;
                try {
                    tempH = ToolUtils.parseInt(room.hotCount);
                } catch (Exception e) {
                    // 如果不是数字则不转化
                }
                if(tempH >= 0){
                    holder.dateView.setText(String.valueOf(tempH));
                }else{
                    holder.dateView.setText("");
                }                

                // State 1 shows live in red (204, 0, 0), 2 shows away in gray, and any other value
                // shows not started in gray.
                if (room.liveState == 1) {
                    holder.stateView.setText("直播中");
                    holder.stateView.setTextColor(Color.rgb(204, 0, 0));
                } else if (room.liveState == 2) {
                    holder.stateView.setText("离开");
                    holder.stateView.setTextColor(Color.GRAY);
                } else {
                    holder.stateView.setText("未开播");
                    holder.stateView.setTextColor(Color.GRAY);
                }
                ImageLoader3.getInstance().displayImage(room.avatarUrl, holder.avatarView, DisplayOptions.getDefault());
                // A new listener is set on every bind so a recycled avatar reports the current
                // position.
                holder.avatarView.setOnClickListener(new HotRankClickListener(this, position));
            }
            return convertView;
        }
    }

    final void onLoadFinished() {
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
