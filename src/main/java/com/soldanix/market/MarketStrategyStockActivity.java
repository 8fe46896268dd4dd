/*
 * Shows one market strategy: a header with labels and a description, a second header with day,
 * price and change figures, and a pull-to-refresh list of stocks. onCreate builds the list and
 * headers and sends the first request; onRefresh and onLoadMore adjust page and call requestData,
 * and onSuccess parses the delimited text reply into both headers, the title and items. page is
 * the only paging state: raised before a load-more request and lowered again when that request
 * fails.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MarketStrategyStockActivity extends BaseActivity implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    private XListView listView;
    private StockAdapter adapter;
    private HeaderView headerView;
    private HeaderViewOne headerViewOne;
    View loadingView;

    private int type = 0;
    List<String[]> items = new ArrayList<>();

    private TextView dayText;
    private TextView changeText;
    private TextView priceText;
    LinearLayout stickyLayout;

    /**
     * Callers must pass a non-null bundle holding "name" and "type", since onCreate reads the
     * extras without a null check; with FLAG_ACTIVITY_CLEAR_TOP, activities above an existing
     * instance in the task are cleared.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MarketStrategyStockActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_strategy_stock);

        listView = (XListView) findViewById(R.id.xlv);
        loadingView = findViewById(R.id.loading);
        // Load-more stays off until a reply reports more data in field [2].
        listView.setPullLoadEnable(false);

        // These views belong to the activity layout itself, separate from the same ids inside
        // headerViewOne; onSuccess writes the same figures to both copies.
        dayText = (TextView) findViewById(R.id.mt_day);
        changeText = (TextView) findViewById(R.id.mt_zhangfu);
        priceText = (TextView) findViewById(R.id.mt_price);

        stickyLayout = (LinearLayout) findViewById(R.id.ll_sticky);


        Bundle bundle = getIntent().getExtras();
        String pageTitle = bundle.getString("name");
        type = bundle.getInt("type", 0);

        setTitleText(pageTitle);

        headerView = new HeaderView();
        headerViewOne = new HeaderViewOne();
        adapter = new StockAdapter(
                this,
                items,
                R.layout.qm_realmarket1
        );
        // Both headers are added before setAdapter, which older ListView versions require, and
        // appear above the stock rows in this order.
        listView.addHeaderView(headerView.rootView, null, true);
        listView.addHeaderView(headerViewOne.rootView, null, true);
        listView.setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);

        setupListeners();
        requestData();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * First header: two optional labels and a description, filled from the strategy segment of
     * each reply.
     */
    class HeaderView {
        @Bind(R.id.stv_label1)
        SuperTextView stvLabel1;

        @Bind(R.id.stv_label2)
        SuperTextView stvLabel2;

        @Bind(R.id.tv_descrip)
        TextView tvDescrip;
        View rootView;

        HeaderView() {
            // Inflated with no parent; ButterKnife then fills the annotated fields from this root.
            rootView = LayoutInflater.from(MarketStrategyStockActivity.this).inflate(R.layout.header_strategy_stock, null);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Second header with day, price and change, plus kc, which onSuccess shows when the list is
     * empty.
     */
    class HeaderViewOne {
        @Bind(R.id.mt_day)
        TextView mtDay;

        @Bind(R.id.mt_price)
        TextView mtPrice;

        @Bind(R.id.mt_zhangfu)
        TextView mtZhangfu;

        @Bind(R.id.kc)
        LinearLayout kc;

        View rootView;

        HeaderViewOne() {
            rootView = LayoutInflater.from(MarketStrategyStockActivity.this).inflate(R.layout.header_strategy_stock_stiky, null);
            ButterKnife.bind(this, rootView);
        }
    }

    private void setupListeners() {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MarketStrategyStockItemClickListener(this));
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new MarketStrategyStockScrollListener(this));
    }

    /**
     * 1-based page sent with each request: the last page asked for, or after a failed load-more
     * the last page that loaded.
     */
    int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; a failure lowers it again so the next load-more asks for the
        // same page. Example: page 2 loaded, load-more sets 3, the request fails, page returns to
        // 2.
        page++;
        requestData();
    }

    private void requestData() {
        // The URL carries the user id, type and page.
        String url = String.format(ApiUrls.MARKET_STRATEGY_STOCK_URL, AppSession.getInstance().getUser().getUserId(), type, page);
        getDataRequest().requestGet(url, this);
    }


    @Override
    public void onSuccess(String response) {
        // Spinners and the loading view are stopped first, so they end even when the reply is
        // empty, rejected or fails to parse.
        listView.stopLoadMore();
        listView.stopRefresh();
        loadingView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(response)) {
            try {
                // [0] 状态, [1] 提示信息, [2] 是否还有更多, [3] 策略信息, [6] 表头, [7] 股票列表
                String[] array = ToolUtils.splitNonEmpty(response, "<\\|>");
                // Load-more is enabled whenever field [2] parses above zero, before and regardless
                // of the status check.
                listView.setPullLoadEnable(ToolUtils.parseInt(array[2]) > 0);
                if (TextUtils.equals(array[0], "1")) {
                    // Two parts mean price and change with no day, so the day view is hidden;
                    // three parts mean day, price and change; any other count leaves the views
                    // unchanged. Example: "a<^>b" puts a in price and b in change.
                    String[] day_price_zhangfu = array[6].split("<\\^>");
                    if (day_price_zhangfu.length == 2) {
                        headerViewOne.mtPrice.setText(day_price_zhangfu[0]);
                        headerViewOne.mtZhangfu.setText(day_price_zhangfu[1]);
                        headerViewOne.mtDay.setVisibility(View.GONE);
                    } else if (day_price_zhangfu.length == 3) {
                        headerViewOne.mtDay.setText(day_price_zhangfu[0]);
                        headerViewOne.mtPrice.setText(day_price_zhangfu[1]);
                        headerViewOne.mtZhangfu.setText(day_price_zhangfu[2]);
                    }

                    if (day_price_zhangfu.length == 2) {
                        priceText.setText(day_price_zhangfu[0]);
                        changeText.setText(day_price_zhangfu[1]);
                        dayText.setVisibility(View.GONE);
                    } else if (day_price_zhangfu.length == 3) {
                        dayText.setText(day_price_zhangfu[0]);
                        priceText.setText(day_price_zhangfu[1]);
                        changeText.setText(day_price_zhangfu[2]);
                    }
                    // The strategy segment splits on <^>: part [1] becomes the title, [2] the
                    // description and [3] the label text, itself split on <*>. String.split drops
                    // trailing empty parts, so an empty last part counts as missing; fewer than
                    // four parts throws ArrayIndexOutOfBoundsException, which the catch below
                    // logs, leaving the list unrefreshed.
                    String[] headerString = array[3].split("<\\^>")[3].split("<\\*>");
                    setTitleText(array[3].split("<\\^>")[1]);
                    if (headerString.length > 1) {
                        headerView.stvLabel1.setText(headerString[0]);
                        headerView.stvLabel2.setText(headerString[1]);
                        headerView.stvLabel2.setVisibility(View.VISIBLE);
                        headerView.stvLabel1.setVisibility(View.VISIBLE);
                    } else {

                        // An empty label text splits into one empty string, so both labels are
                        // hidden.
                        if (TextUtils.isEmpty(headerString[0])) {
                            headerView.stvLabel2.setVisibility(View.GONE);
                            headerView.stvLabel1.setVisibility(View.GONE);
                        } else {
                            headerView.stvLabel1.setText(headerString[0]);
                            headerView.stvLabel2.setVisibility(View.GONE);
                            headerView.stvLabel1.setVisibility(View.VISIBLE);

                        }

                    }
                    headerView.tvDescrip.setText(array[3].split("<\\^>")[2]);


                    // The first page replaces the list; later pages append to it.
                    if (page == 1) {
                        items.clear();
                    }
                    for (String item : array[7].split("<~>")) {
                        String[] item_array = item.split("<\\^>");
                        // Rows with two or fewer fields, such as one left by an empty segment, are
                        // skipped.
                        if (item_array.length > 2) {
                            items.add(item_array);
                        }

                    }
                    // kc is visible only when no rows remain after this reply, hidden otherwise.
                    if (items.size() == 0&&headerViewOne.kc!=null) {
                        headerViewOne.kc.setVisibility(View.VISIBLE);
                    } else {
                        if (headerViewOne.kc!=null)
                        headerViewOne.kc.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();


                } else {
                    // A rejected load-more rolls page back so the same page can be requested
                    // again; field [1] holds the message shown.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showShortToast(this, array[1]);
                }
            } catch (Exception ex) {
                // Parse failures are only logged; headers already set keep their new values and
                // the adapter is not notified.
                AppLogger.logException(ex);
            }
        } else {
            // An empty reply shows kc but leaves items and page untouched.
            if (headerViewOne.kc!=null){
                headerViewOne.kc.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Same rollback as a rejected reply: a failed load-more returns page to the last page
        // loaded.
        if (page > 1) {
            page--;
        }
        listView.stopLoadMore();
        listView.stopRefresh();

        loadingView.setVisibility(View.GONE);
    }

    /**
     * Maps the sign of a change to a text colour: red above zero, neutral at exactly zero, green
     * below.
     */
    private int colorForChange(float change) {
        if (change > 0) {
            return getResources().getColor(R.color.col_tvColor_red);
        } else if (change == 0) {
            return getResources().getColor(R.color.col_tvColor2);
        } else {
            return getResources().getColor(R.color.col_tvColor_green);
        }
    }

    private class StockAdapter extends SimpleListAdapter<String[]> {

        public StockAdapter(Context context, List<String[]> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, String[] item) {
            // Name and code are set for every row; the code is taken modulo 1000000 and
            // zero-padded, so "1000001" shows "000001" and "600000" stays "600000".
            holder.setText2(R.id.hq_ranklist2_item_name, item[1])
                    .setText2(R.id.hq_ranklist2_item_code, String.format("%06d", ToolUtils.parseInt(item[0]) % 1000000));
            // 4 列：代码、名称、现价、涨幅；5 列时多一列日期
            if (item.length == 4) {
                // Only positive changes get a "+": "1.5" shows "+1.5%", "0" shows "0%", "-2" shows
                // "-2%".
                float change = ToolUtils.parseFloat(item[3]);
                holder.getView(R.id.hq_day).setVisibility(View.GONE);
                holder.setText2(R.id.hq_ranklist2_item_nowprice, item[2]);
                holder.setText2(R.id.hq_ranklist2_item_changerate, (change > 0 ? "+" : "") + item[3] + "%");
                setChangeColor(change, (TextView) holder.getView(R.id.hq_ranklist2_item_changerate));

            } else if (item.length == 5) {
                // The day at [2] shifts price and change one place right, and the day view is made
                // visible because a reused row may have hidden it.
                float change = ToolUtils.parseFloat(item[4]);

                holder.setText2(R.id.hq_day, item[2]);
                holder.getView(R.id.hq_day).setVisibility(View.VISIBLE);
                holder.setText2(R.id.hq_ranklist2_item_nowprice, item[3]);
                holder.setText2(R.id.hq_ranklist2_item_changerate, (change > 0 ? "+" : "") + item[4] + "%");
                setChangeColor(change, (TextView) holder.getView(R.id.hq_ranklist2_item_changerate));
            }
        }
    }


    /**
     * Same sign rule as colorForChange but with the stock colour resources; list rows use this
     * one.
     */
    private void setChangeColor(float change, TextView textView) {
        if (change > 0) {
            textView.setTextColor(getResources().getColor(R.color.col_gupiao_red));
        } else if (change == 0) {
            textView.setTextColor(getResources().getColor(R.color.col_gray));
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_gupiao_green));
        }
    }
}
