/*
 * Shows a trader's detailed trade records in a paged list. onCreate sets up the list and adapter,
 * takes the trader and sid from the intent's bundle or falls back to the session user, then calls
 * loadData to request the current page. The result goes to TraderDetailRequestCallback, and
 * load-more events go to TraderDetailLoadMoreListener. onDataLoaded appends the parsed rows to
 * records, advances page and refreshes the adapter, whose getView maps each row's fields to text
 * and colors.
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
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

/**
 * Activity for showing detailed records of a specific trader.
 */
public class CompleteTraderDetailActivity extends BaseActivity {

    protected Object lock = new Object();
    XListView listView = null;

    View loadingView;

    private TraderDetailAdapter adapter;
    /**
     * Next page to request; starts at 1 and is advanced by onDataLoaded after each response.
     */
    private int page = 1;
    private int sid;

    private UserInfo2 trader = new UserInfo2();

    /**
     * One entry per record row, holding that row's comma-separated fields.
     */
    ArrayList<String[]> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_trader_detail);

        initViews();
        bindListeners();

        loadData();
    }

    private void initViews() {
        setTitleText("完整操盘详细");

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        listView = (XListView) findViewById(R.id.lv_detail);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);

        adapter = new TraderDetailAdapter();
        listView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();// 获得bundle数据
        if (bundle != null) {// bundle中有存入数据
            // With a bundle, the trader must be stored under "user" and sid as a numeric string
            // under "sid", which ToolUtils.parseInt converts.
            trader = (UserInfo2) bundle.getSerializable("user");
            sid = ToolUtils.parseInt(bundle.getString("sid"));
        } else {
            // Without extras the logged-in user's own records are shown and sid stays 0.
            trader = AppSession.getInstance().getUser().getUserInfo();
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new TraderDetailItemClickListener(this));
        listView.setXListViewListener(new TraderDetailLoadMoreListener(this));
    }

    final void loadData() {
        // Placeholders are filled in the order uid, aid, sid, page.
        String url = String.format(ApiUrls.TRADER_DETAIL_URL, trader.uid, trader.aid, sid, page);
        getDataRequest().request(url, new TraderDetailRequestCallback(this));
    }


    /**
     * Parses the ";"-separated records of a response and appends them to the list.
     */
    final void onDataLoaded(String data) {
        // A first-page response replaces the list; later pages append to it.
        if (page == 1) {
            records.clear();
        }
        // Rows are split on ";" and fields on ","; any row with fewer than two fields is dropped,
        // so "a,b;;c" keeps only ["a","b"].
        String[] ta = data.split(";");
        for (String t : ta) {
            String[] ss = t.split(",");
            if (ss.length > 1) {
                records.add(ss);
            }
        }
        // Advanced only once a response has been parsed, so the next loadData asks for the
        // following page.
        page++;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the record list.
     */
    private class TraderDetailAdapter extends BaseAdapter {
        /**
         * Holder of the row currently being bound; every getView call reassigns it from a new or
         * recycled view.
         */
        private TraderDetailHolder holder;

        @Override
        public int getCount() {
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
                // New rows are inflated once and their TextViews cached in a holder stored as the
                // view's tag, so recycled rows skip the findViewById lookups.
                convertView = LayoutInflater.from(CompleteTraderDetailActivity.this).inflate(R.layout.item_wanzcp_xx, null);
                holder = new TraderDetailHolder();
                holder.tvCode = (TextView) convertView.findViewById(R.id.tr_dm);
                holder.tvName = (TextView) convertView.findViewById(R.id.tr_mc);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tr_jg);
                holder.tvQty = (TextView) convertView.findViewById(R.id.tr_sl);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tr_rq);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tr_sj);
                holder.tvTrend = (TextView) convertView.findViewById(R.id.tr_tvTrend);
                holder.tvOper = (TextView) convertView.findViewById(R.id.tr_tvoper);
                convertView.setTag(holder);
            } else {
                holder = (TraderDetailHolder) convertView.getTag();
            }

            int color;
            if (records.size() != 0) {
                try {
                    // Fields used: 1 code, 2 name, 3 direction code, 4 quantity, 6 price, 7 date,
                    // 8 time, 10 entrust status code, so a row needs at least 11 fields.
                    String[] e = records.get(position);
                    holder.tvCode.setText(e[1]);
                    holder.tvName.setText(e[2]);

                    holder.tvTrend.setText(getDirectionText(e[3]));
                    holder.tvQty.setText(e[4]);
                    holder.tvPrice.setText(e[6]);


                    //交易日期, 获取yy-MM-dd
                    String t = e[7].trim();
                    // Keeps characters 2-3, 4-5 and 6-7 of the trimmed value joined by dashes,
                    // giving a yy-MM-dd text from an eight-digit yyyyMMdd value; a value shorter
                    // than eight characters throws.
                    t = String.format("%s-%s-%s", t.substring(2, 4),
                            t.substring(4, 6), t.substring(6, 8));
                    holder.tvDate.setText(t);

                    //交易时间
                    holder.tvTime.setText(e[8]);

                    // Direction "1" gives red, "2" green and any other code the default text
                    // color, applied to both the direction and the status text; this switch
                    // compares e[3] untrimmed, unlike getDirectionText.
                    switch (e[3]) {	//买卖状态
                        case "1":
                            color = getResources().getColor(R.color.col_tvColor_red);
                            break;
                        case "2":
                            color = getResources().getColor(R.color.col_tvColor_green);
                            break;
                        default:
                            color = getResources().getColor(R.color.col_tvColor1);
                            break;
                    }

                    //委托  成交状态
                    holder.tvOper.setText(getEntrustStatusText(e[10]));

                    holder.tvTrend.setTextColor(color);
                    holder.tvOper.setTextColor(color);
                } catch (Exception e) {
                    // On any failure, such as a short row or a short date, the exception is logged
                    // and the fields not yet set keep their previous text, including a recycled
                    // view's old values.
                    AppLogger.logException(e);
                }
            }
            return convertView;
        }

        /**
         * 获取交易方向
         *
         * @param direction
         * @return
         */
        private String getDirectionText(String direction) {
            String dText = "";

            // The code is trimmed first; codes other than "1" to "6" give an empty string.
            direction = direction.trim();
            switch (direction) {	//	买卖状态
                case "1":
                    dText = "买入";
                    break;
                case "2":
                    dText = "卖出";
                    break;
                case "3":
                    dText = "送/转股";
                    break;
                case "4":
                    dText = "转股";
                    break;
                case "5":
                    dText = "红利";
                    break;
                case "6":
                    dText = "配股";
                    break;
                default:
                    break;
            }

            return dText;
        }

        /**
         * Several codes share a label ("2" and "6", "3" and "7", "4" and "8"). The code is not
         * trimmed, and unlisted codes such as "10" give an empty string.
         */
        private String getEntrustStatusText(String esStr) {
            String esText = "";
            switch (esStr) {
                case "1":
                    esText = "直接买入";
                    break;
                case "2":
                    esText = "委托中";
                    break;
                case "3":
                    esText = "委托成交";
                    break;
                case "4":
                    esText = "委托撤单";
                    break;
                case "5":
                    esText = "直接卖出";
                    break;
                case "6":
                    esText = "委托中";
                    break;
                case "7":
                    esText = "委托成交";
                    break;
                case "8":
                    esText = "委托撤单";
                    break;
                case "9":
                    esText = "委托失效";
                    break;
                case "0":
                    esText = "除权";
                    break;
                case "11":
                    esText = "平仓";
                    break;
                case "12":
                    esText = "停牌平仓";
                    break;
                default:
                    break;
            }
            return esText;
        }


        /**
         * Walks up through getParent, starting with the given view itself, and returns the tag of
         * the first view that has one. For example, an untagged TextView inside a row resolves to
         * that row's holder.
         */
        public TraderDetailHolder getHolder(View parent) {
            if (parent.getTag() == null) {
                return getHolder((View) parent.getParent());
            } else {
                return (TraderDetailHolder) parent.getTag();
            }
        }

        private final class TraderDetailHolder {
            TextView tvCode;  // 代码
            TextView tvName;  // 名称
            TextView tvPrice; // 成交价
            TextView tvQty; // 成交数量
            TextView tvDate; // 记录日期
            TextView tvTime;  // 记录时间
            TextView tvTrend; // 交易方向
            TextView tvOper;  // 委托状态
        }
    }


}
