/*
 * Shows the stock rows of one group identified by the "id" extra, paged with load-more and
 * pull-to-refresh. requestData sends page, onSuccess appends rows and then advances page, so page
 * holds the next page to fetch. reloadPage is a separate path that refetches everything loaded so
 * far and hands the reply to MarketTypeDetailResponseCallback instead of onSuccess.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门行业 / 热门概念详细
 */
public class MarketTypeDetailActivity extends BaseActivity implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    private XListView listView;
    private DetailAdapter adapter;
    TextView priceText;
    TextView changeText;
    View loadingView;
    private int typeId = 0;
    /**
     * Sort order sent in every URL; starts at 0 and is not read from the intent.
     */
    int order = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_type_detail);

        listView = (XListView) findViewById(R.id.xlv);
        loadingView = findViewById(R.id.loading);
        listView.setPullLoadEnable(true);

        priceText = (TextView) findViewById(R.id.mt_price);
        changeText = (TextView) findViewById(R.id.mt_zhangfu);

        Intent intent = getIntent();
        String pageTitle = intent.getStringExtra("name");
        typeId = intent.getIntExtra("id", 0);
        setTitleText(pageTitle);

        adapter = new DetailAdapter(
                this,
                items,
                R.layout.qm_realmarket
        );
        listView.setAdapter(adapter);

        setupListeners();
        requestData();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MarketTypeDetailItemClickListener(this));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_zdbs_tp3x);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_zdbs_dw3x);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        // The sort control is the change header, and its listener gets this activity and both
        // bounded drawables.
        changeText.setOnClickListener(new MarketTypeDetailSortClickListener(this, drawable, drawable2));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // page advances in onSuccess, so a failed load-more repeats the same page.
        requestData();
    }

    List<String[]> items = new ArrayList<>();
    private int page = 1;

    private void requestData() {
        // Ends with 0 where reloadPage passes 1; both pass 20 in the same position.
        String url = String.format(ApiUrls.MARKET_TYPE_DETAIL_URL, typeId, order, page, 20, 0);
        getDataRequest().requestGet(url, this);
    }

    // 按已加载的页数重新请求，最后一个参数为 1
    final void reloadPage() {
        // page already points at the next page, so page - 1 counts the pages loaded: after pages 1
        // and 2, page is 3 and 2 is sent; with nothing loaded, 0 is sent. The reply goes to
        // MarketTypeDetailResponseCallback, so page and items are not changed here.
        showProgress();
        String url = String.format(ApiUrls.MARKET_TYPE_DETAIL_URL, typeId, order, page - 1, 20, 1);
        getDataRequest().requestGet(url, new MarketTypeDetailResponseCallback(this));
    }

    @Override
    public void onSuccess(String response) {
        listView.stopLoadMore();
        listView.stopRefresh();
        loadingView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(response)) {
            String[] array = response.split("<\\|>");
            // Any status other than "1" shows field [1] as a message and leaves page alone.
            if (array[0].equals("1")) {

                if (page == 1) {
                    items.clear();
                    // Re-enabled for a fresh listing because the last-page check below may have
                    // turned it off before.
                    listView.setPullLoadEnable(true);
                }
                // [2] 为总页数，到达最后一页后关闭加载更多
                if (page == ToolUtils.parseInt(array[2])) {
                    listView.setPullLoadEnable(false);
                }
                for (String str : array[4].split("<~>")) {
                    String[] item = str.split("<\\^>");
                    // Rows with two or fewer fields are dropped; kept rows need at least five for
                    // the adapter's price-nonzero branch.
                    if (item.length > 2) {
                        items.add(item);
                    }
                }


                page++;
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(this, array[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Errors only stop the spinners and hide the loading view; page and items stay.
        listView.stopLoadMore();
        listView.stopRefresh();

        loadingView.setVisibility(View.GONE);
    }

    private int colorForChange(float change) {
        if (change > 0) {
            return getResources().getColor(R.color.col_tvColor_red);
        } else if (change == 0) {
            return getResources().getColor(R.color.col_tvColor2);
        } else {
            return getResources().getColor(R.color.col_tvColor_green);
        }
    }

    /**
     * Chooses the change cell background by sign: red above zero, gray at zero, green below.
     */
    private void setChangeBackground(float change, View view) {
        if (change > 0) {
            view.setBackgroundResource(R.drawable.btn_red);
        } else if (change == 0) {
            view.setBackgroundResource(R.drawable.btn_gray);
        } else {
            view.setBackgroundResource(R.drawable.btn_green);
        }
    }

    private class DetailAdapter extends SimpleListAdapter<String[]> {

        public DetailAdapter(Context context, List<String[]> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, String[] item) {
            // 现价为 0 视为停牌
            if (ToolUtils.parseFloat(item[2]) == 0) {
                // In this branch the price shows "-" and the gray zero background is used whatever
                // item[4] holds.
                holder.setText2(R.id.hq_ranklist2_item_changerate,"停牌");
                // Code modulo 1000000, zero-padded to six digits: "2000123" shows "000123".
                holder.setText2(R.id.hq_ranklist2_item_name, item[1])
                        .setText2(R.id.hq_ranklist2_item_code, String.format("%06d", ToolUtils.parseInt(item[0]) % 1000000))
                        .setText2(R.id.hq_ranklist2_item_nowprice, "-");
                setChangeBackground(0, holder.getView(R.id.hq_ranklist2_item_changerate));
            } else {
                String change = item[4];
                // Only a positive change gets "+": "3" shows "+3%", "-0.8" shows "-0.8%".
                holder.setText2(R.id.hq_ranklist2_item_changerate, (ToolUtils.parseFloat(item[4]) > 0 ? "+" + change : change) + "%");
                holder.setText2(R.id.hq_ranklist2_item_name, item[1])
                        .setText2(R.id.hq_ranklist2_item_code, String.format("%06d", ToolUtils.parseInt(item[0]) % 1000000))
                        .setText2(R.id.hq_ranklist2_item_nowprice, item[2]);

                setChangeBackground(ToolUtils.parseFloat(item[4]), holder.getView(R.id.hq_ranklist2_item_changerate));
            }

        }
    }
}
