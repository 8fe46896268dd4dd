/*
 * Lists the transaction records of one operation and holding, page by page, in an XListView.
 * onCreate reads operate_id, type and holdPosition_id from the intent and, when the network is up,
 * requests page 1. Refresh resets the page field to 1, and load-more increments it before its
 * request. Replies fill records through updateList, and a failed page is undone through
 * rollbackPage. The page field is shared by the request methods, the reply callbacks and
 * updateList, which reads it to decide whether records is cleared first.
 */
package com.soldanix.operate;

import com.android.volley.VolleyError;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.operate.adapter.RecordAdapter;
import com.soldanix.operate.bean.RecordItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity implements XListView.IXListViewListener {

    private String operateId = "";  // 操盘id
    private String holdPositionId = "";  // 持仓id
    /**
     * Defaults to 1 when the intent has no "type" extra, and is sent as text in the URL.
     */
    private int type = 1;   // 类型

    private RecordAdapter adapter;
    @Bind(R.id.transaction_record_xlv)
    XListView mListView;
    @Bind(R.id.empty_tv_nodata)
    TextView emptyTv;
    @Bind(R.id.loading)
    LinearLayout loading;
    
    /**
     * Backing list for the adapter. It is only cleared and refilled in place, never reassigned, so
     * one adapter serves every page.
     */
    List<RecordItem> records = new ArrayList<RecordItem>(); // 页面listView的数据源

    /**
     * Last page asked for. rollbackPage moves it back when that page fails.
     */
    private int page = 1; // 当前页
    private int pageSize = 15; // 每页显示的条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        operateId = getIntent().getStringExtra("operate_id");
        type = getIntent().getIntExtra("type", 1);
        holdPositionId = getIntent().getStringExtra("holdPosition_id");
        // 使用 butterknife
        ButterKnife.bind(this);

        setTitleText(getResources().getString(R.string.transaction_record));
        mListView.setXListViewListener(this);
        // Without a network no request is sent and the empty view shows; onRefresh can still start
        // one later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loading.setVisibility(View.VISIBLE);
            requestPage(1);
        } else {
            emptyTv.setVisibility(View.VISIBLE);
            ToastUtil.showShortToast(this, getResources().getString(R.string.no_net));
        }
    }

    @OnItemClick(R.id.transaction_record_xlv)
    public void onItemClick(int position) {

    }

    /**
     * 拿取数据的地方
     */
    private void requestPage(final int page) {
        // Arguments fill the URL template in this order: operate id, type as text, holding id,
        // requested page and pageSize.
        String url = String.format(ApiUrls.TRANSACTION_RECORD_URL, operateId, "" + type, holdPositionId, page, pageSize);
        AppLogger.debug("url===" + url);
        // 这个getDataRequest是用来请求网络的
        NetworkRequester request = getDataRequest();
        // The page parameter shadows the field. The callbacks use this requested number, while
        // updateList reads the field.
        request.requestGet(url, new NetworkRequester.ResponseCallback() {
            @Override
            public void onSuccess(String resData) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                loading.setVisibility(View.GONE);
                AppLogger.debug("data===" + resData);
                // 返回格式: 状态<|>提示信息<|>是否有下一页<|>以<~>分隔的条目
                if (!TextUtils.isEmpty(resData)) {
                    String[] params = ToolUtils.splitNonEmpty(resData, "<\\|>");
                    if (params.length > 3 && params[0].equals("1")) {
                        String isEndPage = params[2];
                        updateList(params[3]);
                        emptyTv.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // 根据返回标志决定是否允许上拉加载更多
                        mListView.setPullLoadEnable(isEndPage.equals("1"));
                    } else {
                        // Only a failed load-more is stepped back. records is not touched here, so
                        // already loaded rows stay in the list.
                        rollbackPage(page);
                        // 请求失败时根据已有数据决定显示列表还是空视图
                        if (records.size() > 0) {
                            emptyTv.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                        if (params.length > 1) {
                            ToastUtil.showShortToast(TransactionRecordActivity.this, params[1]);
                        }
                    }
                } else {
                    // An empty body shows the empty view even when earlier pages are in records,
                    // and the page is not rolled back.
                    emptyTv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    ToastUtil.showShortToast(TransactionRecordActivity.this, "数据为空");
                }
            }

            @Override
            public void onError2(VolleyError error) {
                // A transport error undoes the page step but leaves the list and the empty view as
                // they were.
                rollbackPage(page);
                loading.setVisibility(View.GONE);
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
    }

    /**
     * 根据数据更新ListView
     *
     * @param items
     */
    private void updateList(String items) {
        // An empty item field clears records on the first page, otherwise leaves them untouched,
        // and picks the list or the empty view by what is loaded.
        if (TextUtils.isEmpty(items)) {
            if (page == 1) {
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (records.size() > 0) {
                emptyTv.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                emptyTv.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        } else {
            // Rows are separated by <~> and the fields within a row by <^>.
            String[] itemArray = ToolUtils.splitNonEmpty(items, "<~>");
            // 如果当前请求的是第一页,就要先清空数据源
            if (page == 1) {
                records.clear();
            }
            for (String item : itemArray) {
                String[] params = ToolUtils.splitNonEmpty(item, "<\\^>");
                // A row needs at least eight fields, mapped in order to id, code, name, date,
                // time, direction, count and price. Shorter rows are skipped without notice, and
                // fields after the eighth are ignored.
                if (params.length > 7) {
                    RecordItem bean = new RecordItem();
                    bean.setId(params[0]);
                    bean.setCode(params[1]);
                    bean.setName(params[2]);
                    bean.setDate(params[3]);
                    bean.setTime(params[4]);
                    bean.setDirection(params[5]);
                    bean.setCount(params[6]);
                    bean.setPrice(params[7]);
                    records.add(bean);
                }
            }
            //每一次更新数据之后, 都需要刷新一下Adapter
            if (adapter == null) {
                // Only the first non-empty update creates the adapter. The empty-item branch never
                // does, which is why it checks for null.
                adapter = new RecordAdapter(this, records, R.layout.item_transaction_record);
                mListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉刷新回调方法
     */
    @Override
    public void onRefresh() {
        page = 1; // 下拉刷新,将页面改为第一页
        requestPage(page); // 从第一页开始，重新拉取数据
    }

    /**
     * 上拉加载更多回调方法
     */
    @Override
    public void onLoadMore() {
        page++; // 请求下一页
        requestPage(page);
    }

    /**
     * Steps page back by one only for a failed page above 1 that is still the current page. For
     * example, load-more sets page to 3, page 3 fails, page returns to 2, and the next load-more
     * asks for 3 again. If a refresh has already reset page to 1, a late failure for page 3 leaves
     * it alone.
     */
    private void rollbackPage(int requested) {
        if (requested > 1 && page == requested) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view binder's unbind, which sets mListView, emptyTv and loading to null.
        ButterKnife.unbind(this);
    }
}
