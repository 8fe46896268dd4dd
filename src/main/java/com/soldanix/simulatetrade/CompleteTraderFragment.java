/*
 * Fragment listing a trader's completed trades together with summary statistics. onCreate inflates
 * the layout once into rootView, reads the trader from the "user" argument, sets up views and
 * listeners and starts a load-more on the list; onCreateView returns that same rootView each time.
 * loadData requests the current page and passes the result to CompleteTraderCallback. onDataLoaded
 * fills the statistics views (first page only) and the records list, advances page, and turns
 * load-more off once a page adds fewer than 10 rows.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.model.UserInfo2;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.CircleView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class CompleteTraderFragment  extends BaseFragment {
    private View rootView;

    protected Object lock = new Object();
    XListView listView = null;
    /**
     * Next page to request; onDataLoaded resets the list and statistics when it is 1 and
     * increments it after every response.
     */
    int page = 1;

    ArrayList<String[]> records = new ArrayList<>();

    UserInfo2 trader;

    private TraderRecordAdapter adapter;

    /**
     * Stats data
     */
    private CircleView circleView;
    private TextView tvProfitRate;
    private TextView tvLossRate;

    private TextView tvProfitCount;
    private TextView tvLossCount;
    private TextView tvAvgProfit;
    private TextView tvAvgPosition;
    private TextView tvEmpty;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateView(R.layout.activity_complete_trader);

        trader = (UserInfo2) getArguments()
                .getSerializable("user");


        initViews();
        bindListeners();
        listView.startLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, so the cached rootView is detached from the
            // container it was last added to before it is returned again; otherwise adding it
            // would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews() {
        circleView = (CircleView) rootView.findViewById(R.id.wzcp_c1);
        tvAvgProfit = (TextView) rootView.findViewById(R.id.wzcp_pingjunyingkui);
        tvProfitRate = (TextView) rootView.findViewById(R.id.wzcp_yinglilv);
        tvLossRate = (TextView) rootView.findViewById(R.id.wzcp_kuisunlv);
        tvProfitCount = (TextView) rootView.findViewById(R.id.wzcp_yinglishu);
        tvLossCount = (TextView) rootView.findViewById(R.id.wzcp_kuisunshu);
        tvAvgPosition = (TextView) rootView.findViewById(R.id.wzcp_pingjunshicang);
        tvEmpty = (TextView) rootView.findViewById(R.id.kc);

        listView = (XListView) rootView.findViewById(R.id.lv_completelist);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        adapter = new TraderRecordAdapter();
        listView.setAdapter(adapter);

        // A missing trader, or one whose uid equals the logged-in user's, is replaced by the
        // session user's own info.
        if (trader == null || trader.uid == AppSession.getInstance().getUser().getUid()) {
            trader = AppSession.getInstance().getUser().getUserInfo();
        }

        loadingView = rootView.findViewById(R.id.loading);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CompleteTraderItemClickListener(this));
        listView.setXListViewListener(new CompleteTraderRefreshListener(this));
    }

    /**
     * 取完整操盘
     */
    final void loadData() {
        // Fills the URL with the viewed trader's uid and aid, then the page, then the logged-in
        // user's uid, in that order.
        String url = String.format(ApiUrls.COMPLETE_TRADER_URL,
                trader.uid, trader.aid, page,
                AppSession.getInstance().getUser().getUid());
        ((BaseActivity) getActivity()).getDataRequest().request(url, new CompleteTraderCallback(this));
    }

    /**
     * Parses a response: statistics (first page only) and the record rows.
     *
     * @param data
     */
     void onDataLoaded(String data) {
        // Part 0 holds the statistics joined by "<~>"; part 1 holds the records, joined by "<~>"
        // with fields joined by "<^>".
        String[] dt = ToolUtils.splitString(data, "<\\|>");
        if (page == 1) {
            records.clear();
            // Re-enables load-more, which an earlier short page may have turned off.
            listView.setPullLoadEnable(true);
            // Statistics fields: 0 goes to the profit count, 1 to the loss count, 2 to the profit
            // rate, 3 to the average profit and 4 to the average position days.
            String[] re = ToolUtils.splitString(dt[0], "<~>");
            float ps = 0;
            // Any parse or index failure jumps to the empty catch, keeping the statistics set so
            // far and skipping the rest.
            try {
                ps = ToolUtils.parseFloat(re[3]);
                // A negative average profit shows green, zero the default text color and a
                // positive value red, the same convention getProfitColor uses for rows.
                if (ps < 0) {
                    tvAvgProfit.setTextColor(getResources().getColor(R.color.col_tvColor_green));
                } else if (ps == 0) {
                    tvAvgProfit.setTextColor(getResources().getColor(R.color.col_tvColor1));
                } else {
                    tvAvgProfit.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                }
                tvProfitCount.setText(re[0] + "笔");
                tvLossCount.setText(re[1] + "笔");
                tvAvgProfit.setText(re[3] + "%");
                tvAvgPosition.setText(re[4] + "天");

                int winCount = ToolUtils.parseInt(re[0]);
                int lossCount = ToolUtils.parseInt(re[1]);
                // With no counted trades both rates show "-" and the circle keeps its previous
                // state, which also avoids dividing by zero below.
                if (winCount + lossCount <= 0) {
                    tvLossRate.setText("-");
                    tvProfitRate.setText("-");
                } else {
                    tvProfitRate.setText(re[2]+"%");
                    // The loss rate is derived as 100 minus the profit rate, so "62.5" gives
                    // "37.50%".
                    tvLossRate.setText(String.format("%.2f", 100 - Double.parseDouble(re[2]))+"%");
                    // Integer share of a full circle for wins: 5 wins and 3 losses give 5 * 360 /
                    // 8 = 225 degrees.
                    int d = winCount * 360 / (winCount + lossCount);
                    circleView.setAngle(d);
                    circleView.setColor(0);
                }
            } catch (Exception e) {

            }
        }
        // Row count before this page, used below to count how many rows the page added.
        int s = records.size();
        String[] et = ToolUtils.splitString(dt[1], "<~>");
        for (String e : et) {
            String[] ss = ToolUtils.splitNonEmpty(e, "<\\^>");
            // Rows with fewer than two fields are dropped, so they do not count toward the 10-row
            // threshold.
            if (ss.length > 1) {
                records.add(ss);
            }
        }
        page++;
        adapter.notifyDataSetChanged();

        // fewer than 10 new rows: no more pages
        if (records.size() - s < 10) {
            // A page adding 7 rows, or one whose rows were all dropped, disables load-more until a
            // first-page load re-enables it.
            listView.setPullLoadEnable(false);
        }
    }


    /**
     * Adapter for the record list.
     */
    private class TraderRecordAdapter extends BaseAdapter {

        private TraderRecordHolder holder;

        private int getProfitColor(String sProfit) {
            int color = 0;
            float profit = ToolUtils.parseFloat(sProfit);
            if (profit > 0) {
                color = getResources().getColor(R.color.col_tvColor_red);
            } else if (profit == 0) {
                color = getResources().getColor(R.color.col_tvColor1);
            } else {
                color = getResources().getColor(R.color.col_tvColor_green);
            }

            return color;
        }

        @Override
        public int getCount() {
            // Counting also toggles the empty-state label: it is shown while records is empty and
            // hidden otherwise, so it follows each adapter refresh.
            if (records.size() == 0)
                tvEmpty.setVisibility(View.VISIBLE);
            else
                tvEmpty.setVisibility(View.GONE);

            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.size() == 0 ? null : records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // New rows are inflated once and their TextViews cached in a holder kept as the
                // view's tag.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_wanzcp, null);
                holder = new TraderRecordHolder();
                holder.tvCode = (TextView) convertView.findViewById(R.id.tr_dm);
                holder.tvName = (TextView) convertView.findViewById(R.id.tr_mc);
                holder.tvQty = (TextView) convertView.findViewById(R.id.tr_sl);
                holder.tvDays = (TextView) convertView.findViewById(R.id.tr_ts);
                holder.tvProfit = (TextView) convertView.findViewById(R.id.tr_yk);
                holder.tvProfitRate = (TextView) convertView.findViewById(R.id.tr_ykl);
                convertView.setTag(holder);
            } else {
                holder = (TraderRecordHolder) convertView.getTag();
            }

            String[] ss = records.get(position);
            // Null rows and rows with fewer than 7 fields are not bound, so a recycled view keeps
            // its previous text. Fields used: 1 code, 2 name, 3 quantity, 4 profit, 5 profit rate,
            // 6 days.
            if (ss != null && ss.length >= 7) {
                holder.tvCode.setText(ss[1]);
                holder.tvName.setText(ss[2]);
                holder.tvQty.setText(ss[3]);
                holder.tvDays.setText(ss[6] + "天");
                // Profit and profit rate share one color taken from the sign of the profit field.
                int color = getProfitColor(ss[4]);
                holder.tvProfit.setText(ss[4]);
                holder.tvProfit.setTextColor(color);
                holder.tvProfitRate.setText(ss[5]);
                holder.tvProfitRate.setTextColor(color);
            }

            return convertView;
        }

        /**
         * 列表项的视图
         */
        private final class TraderRecordHolder {
            TextView tvCode;  // 代码
            TextView tvName;  // 名称
            TextView tvQty; // 数量
            TextView tvDays;  // 天数
            TextView tvProfit; // 盈亏
            TextView tvProfitRate; // 盈亏率
        }
    }
}
