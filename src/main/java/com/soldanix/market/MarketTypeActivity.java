/*
 * Lists rows for one of two categories chosen by the "type" extra, paged with pull-to-refresh and
 * load-more. requestData sends type, order and page; onSuccess appends parsed rows and then
 * advances page, so page always holds the next page to fetch and onLoadMore just repeats
 * requestData. onRefresh resets page to 1, which makes the next reply clear the list.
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
 * 热门行业 / 热门概念列表
 */
public class MarketTypeActivity extends BaseActivity implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    private XListView listView;
    private TypeAdapter adapter;
    TextView orderText;
    View loadingView;
    /**
     * 0 and 1 set different titles; any other value leaves the title unset but is still sent in
     * requests.
     */
    private int type = 0;
    /**
     * Sort order from the "order" extra, default 0, sent with every request.
     */
    int order = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_type);

        listView = (XListView) findViewById(R.id.xlv);
        loadingView = findViewById(R.id.loading);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        orderText = (TextView) findViewById(R.id.mt_order);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        order = intent.getIntExtra("order", 0);

        if (type == 0) {
            setTitleText("热门行业");
        } else if (type == 1) {
            setTitleText("热门概念");
        }

        adapter = new TypeAdapter(
                this,
                items,
                R.layout.item_market_type
        );
        listView.setAdapter(adapter);

        setupListeners();
        requestData();
        loadingView.setVisibility(View.VISIBLE);

    }

    private void setupListeners() {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MarketTypeItemClickListener(this));
        // Loaded drawables start with empty bounds, so each is sized to its intrinsic width and
        // height before the sort listener receives it.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_zdbs_tp3x);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_zdbs_dw3x);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        orderText.setOnClickListener(new MarketTypeSortClickListener(this, drawable, drawable2));
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // page is not raised here: onSuccess raises it after a page arrives, so a failed load-more
        // retries the same page.
        requestData();
    }

    List<String[]> items = new ArrayList<>();
    private int page = 1;

    private void requestData() {
        String url = String.format(ApiUrls.MARKET_TYPE_URL, type, order, page, 20);
        getDataRequest().requestGet(url, this);
    }

    @Override
    public void onSuccess(String response) {
        listView.stopLoadMore();
        listView.stopRefresh();
        loadingView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(response)) {
            // No exception handling wraps this parsing: a status-1 reply needs at least five
            // segments or an exception propagates.
            String[] array = response.split("<\\|>");
            if (array[0].equals("1")) {

                if (page == 1) {
                    items.clear();
                    // Re-enabled on page 1 because an earlier listing may have switched it off at
                    // its last page.
                    listView.setPullLoadEnable(true);
                }
                // [2] 为总页数，到达最后一页后关闭加载更多
                if (page == ToolUtils.parseInt(array[2])) {
                    listView.setPullLoadEnable(false);
                }
                for (String str : array[4].split("<~>")) {
                    String[] item = str.split("<\\^>");
                    // Segments with two or fewer fields are skipped.
                    if (item.length > 2) {
                        items.add(item);
                    }
                }
                page++;
                adapter.notifyDataSetChanged();
            } else {
                // On a rejected reply page is unchanged, so the same page is asked for next time.
                ToastUtil.showShortToast(this, array[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Errors only stop the spinners; items and page stay as they were.
        listView.stopLoadMore();
        listView.stopRefresh();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Sign of the change picks the colour: red above zero, neutral at zero, green below.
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

    private class TypeAdapter extends SimpleListAdapter<String[]> {
        public TypeAdapter(Context context, List<String[]> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, String[] item) {

            // Reads fields [1], [6] and [8], so each row needs at least nine; a positive change
            // gets a "+", e.g. "2.1" shows "+2.1%".
            String change = item[6];
            holder.setTextAndColor(R.id.mt_zhangfu, (ToolUtils.parseFloat(item[6]) > 0 ? "+" + change : change) + "%", colorForChange(ToolUtils.parseFloat(item[6])));
            holder
                    .setText2(R.id.mt_name, item[1])
                    .setText2(R.id.mt_name2, item[8]);
        }
    }
}
