/*
 * Shows a paged ranking of stocks in an XListView with pull-to-refresh and load-more. loadData
 * builds a request URL from the parsed stockCode argument and the current page, then sends it
 * through getDataRequest2 with this fragment as the callback. onSuccess parses the delimited text
 * reply into String[] rows, appends them to the list the adapter shares, and advances page.
 * onRefresh resets page to 1, and reloadCurrentPage re-requests the last loaded page through a
 * separate listener.
 */
package com.soldanix.market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股列表fragment
 */
public class NewStockListFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String stockCode;
    private String extraParam;
    private NewStockListAdapter adapter;

    @Bind(R.id.xlv)
    XListView xlv;

    @Bind(R.id.loading)
    LinearLayout loading;

    @Bind(R.id.mt_price)
    TextView mtPrice;
    @Bind(R.id.mt_zhangfu)
    TextView mtZhangfu;

    /**
     * page holds the next page to request; it starts at 1 and rises by one after each successful
     * reply.
     */
    int page = 1;
    List<String[]> rows = new ArrayList<>();

    public static NewStockListFragment newInstance(String stockCode, String extraParam) {
        NewStockListFragment fragment = new NewStockListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, stockCode);
        args.putString(ARG_PARAM2, extraParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.stockCode = getArguments().getString(ARG_PARAM1);
            this.extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_stock_list, container, false);
        ButterKnife.bind(this, view);

        xlv.setPullLoadEnable(true);

        adapter = new NewStockListAdapter(this.hostActivity, rows, R.layout.qm_realmarket);
        xlv.setAdapter(adapter);

        setupListeners();
        // page and rows are fields, so when the view is recreated after onDestroyView this call
        // requests the page after the last loaded one and appends to the kept rows.
        loadData();

        return view;
    }

    private void setupListeners() {
        xlv.setXListViewListener(this);
        xlv.setOnItemClickListener(new NewStockListItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // Fills the RANK_LIST_URL template with the parsed stockCode, 0, the current page, 20 and
        // a final 0; reloadCurrentPage uses the same template with a final 1.
        String url = String.format(ApiUrls.RANK_LIST_URL, ToolUtils.parseInt(stockCode), 0, page, 20, 0);
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onSuccess(String object) {
        // Both indicators are stopped first, so the list leaves its loading state whether or not
        // the reply is usable.
        xlv.stopLoadMore();
        xlv.stopRefresh();

        if (!TextUtils.isEmpty(object)) {
            // The bar in <|> is escaped because split takes a regex. Field 0 is the status, field
            // 2 is compared with page, field 4 holds the records, and on failure field 1 is shown
            // as a toast.
            String[] data = object.split("<\\|>");
            String code = data[0];

            if (code.equals("1")) {
                // A first-page reply replaces the rows and re-enables load-more that an earlier
                // last page may have turned off; the check below can turn it off again at once,
                // for example when page is 1 and field 2 is 1.
                if (this.page == 1) {
                    this.rows.clear();
                    xlv.setPullLoadEnable(true);
                }

                if (this.page == ToolUtils.parseInt(data[2])) {
                    xlv.setPullLoadEnable(false);
                }
                String concurrent = data[4];
                // Records are separated by <~> and their fields by <^>; a record with two or fewer
                // fields is dropped.
                for (String str : concurrent.split("<~>")) {
                    String[] pac = str.split("<\\^>");
                    if (pac.length > 2) {
                        this.rows.add(pac);
                    }
                }
                // page advances only on a status 1 reply, so an error reply or a failed request
                // leaves it unchanged and the next load asks for the same page.
                this.page++;
                this.adapter.notifyDataSetChanged();
            } else {
                //异常
                ToastUtil.showShortToast(this.hostActivity, data[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        xlv.stopLoadMore();
        xlv.stopRefresh();
    }

    private int getColorForRate(float rate) {
        int color;
        if (rate > 0) {
            color = getResources().getColor(R.color.col_tvColor_red);
        } else if (rate == 0) {
            color = getResources().getColor(R.color.col_tvColor2);
        } else {
            color = getResources().getColor(R.color.col_tvColor_green);
        }
        return color;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 新股列表adapter
     */
    private class NewStockListAdapter extends SimpleListAdapter<String[]> {

        public NewStockListAdapter(Context context, List<String[]> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void bindView(ViewHolder vh, String[] item) {
            // A price field of 0 marks the row as 停牌: the rate cell shows that text, the price
            // shows a dash, and the gray background is used.
            if (ToolUtils.parseFloat(item[2]) == 0) {
                vh.setText2(R.id.hq_ranklist2_item_changerate, "停牌");
                // The code is cut to its last six digits and zero-padded, so 1234567 becomes
                // 234567 and 42 becomes 000042.
                vh.setText2(R.id.hq_ranklist2_item_name, item[1])
                        .setText2(R.id.hq_ranklist2_item_code, String.format("%06d", (ToolUtils.parseInt(item[0]) % 1000000)))
                        .setText2(R.id.hq_ranklist2_item_nowprice, "-");
                applyRateBackground(0, vh.getView(R.id.hq_ranklist2_item_changerate));
            } else {
                // A positive rate gets a leading plus before the percent sign: a field 4 of 3.5
                // shows +3.5% on red, and -1.2 shows -1.2% on green.
                String rate = item[4];
                if (ToolUtils.parseFloat(item[4]) > 0) {
                    rate = "+" + rate;
                }
                vh.setText2(R.id.hq_ranklist2_item_changerate, rate + "%");
                vh.setText2(R.id.hq_ranklist2_item_name, item[1])
                        .setText2(R.id.hq_ranklist2_item_code, String.format("%06d", (ToolUtils.parseInt(item[0]) % 1000000)))
                        .setText2(R.id.hq_ranklist2_item_nowprice, item[2]);
                applyRateBackground(ToolUtils.parseFloat(item[4]), vh.getView(R.id.hq_ranklist2_item_changerate));
            }
        }
    }

    private void applyRateBackground(float rate, View v) {
        if (rate > 0) {
            v.setBackgroundResource(R.drawable.btn_red);
        } else if (rate == 0) {
            v.setBackgroundResource(R.drawable.btn_gray);
        } else {
            v.setBackgroundResource(R.drawable.btn_green);
        }
    }

    final void reloadCurrentPage() {
        // page has already moved past the last loaded page, so page - 1 asks for that page again
        // (0 if nothing has loaded yet), with a final format argument of 1 instead of 0; the reply
        // goes to StockListResultListener, not to onSuccess.
        String url = String.format(ApiUrls.RANK_LIST_URL, ToolUtils.parseInt(stockCode), 0, this.page - 1, 20, 1);
        getDataRequest2().requestGet(url, new StockListResultListener(this));
    }
}
