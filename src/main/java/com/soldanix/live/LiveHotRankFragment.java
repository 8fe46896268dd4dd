/*
 * Shows a paged live-room ranking in an XRecyclerView with pull-to-refresh and load-more. The
 * "type" argument picks the request: 1 asks for list type 2, any other value for type 5. Each
 * reply is parsed into dataList, page 1 replacing it and later pages appending. refreshItems then
 * rebuilds the adapter's items, wrapping each row as AdRowData and, once tags exist, adding a
 * RowValues block before the third row.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.AdRowData;
import com.soldanix.live.livebg.ItemHotrankADViewProvider;
import com.soldanix.live.livebg.ItemHotrankNViewProvider;
import com.soldanix.live.livebg.RowValues;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.RecyclerDecoration;

import java.util.LinkedList;

public class LiveHotRankFragment extends BaseFragment implements XRecyclerView.LoadingListener, NetworkRequester.ResponseCallback {

    public static LiveHotRankFragment newInstance(int type) {
        LiveHotRankFragment newFragment = new LiveHotRankFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        newFragment.setArguments(args);
        return newFragment;
    }

    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    private View rootView;
    private XRecyclerView recyclerView;
    /**
     * Page of the current request; onLoadMore raises it before requesting, and onError2 lowers it
     * again if that request fails.
     */
    public int page = 1;
    /**
     * Every row received so far, each a String[] of fields; a page-1 reply clears it first.
     */
    protected LinkedList<String[]> dataList = new LinkedList<>();
    protected Object lock = new Object();
    private me.drakeet.multitype.Items items;
    private me.drakeet.multitype.MultiTypeAdapter adapter;
    private LinearLayout loadingLayout;

    /**
     * Builds a fresh view and starts a load on every call. dataList keeps its values across
     * calls; page is reset to 1 so the load starts over from the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        page = 1;
        loadData();
        return rootView;
    }

    private void initViews() {
        rootView = inflateView(R.layout.fragment_hot_rank);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrv);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
        recyclerView.setLoadingListener(this);
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        items = new me.drakeet.multitype.Items();
        adapter = new me.drakeet.multitype.MultiTypeAdapter(items);
        // MultiTypeAdapter picks the provider by each item's class: RowValues for the tag block,
        // AdRowData for ranking rows, whose provider also gets type.
        adapter.register(RowValues.class, new ItemHotrankNViewProvider(hostActivity));
        adapter.register(AdRowData.class, new ItemHotrankADViewProvider(hostActivity, type));
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // pull to refresh
    @Override
    public void onRefresh() {
        // Back at page 1, onSuccess clears dataList, so a refresh replaces the rows instead of
        // appending to them.
        page = 1;
        loadData();
    }

    // load next page
    @Override
    public void onLoadMore() {
        // From page 2 this requests page 3, and its rows are appended after the existing ones.
        page++;
        loadData();
    }

    @Override
    public void onSuccess(String response) {
        loadingLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Fields are split on "<|>": [0] status, [1] message, [2] more-pages flag, [3] rows. For
        // "1<|>ok<|>0<|>a<^>b<~>c", row a<^>b becomes {a, b} and is kept, c has one field and is
        // dropped, and load-more is switched off because [2] is not "1".
        String[] values = response.split("<\\|>");
        if (values[0].equals("1")) {
            recyclerView.setLoadingMoreEnabled(values[2].equals("1") ? true : false);
            if (page == 1) {
                dataList.clear();
            }

            String[] rows = values[3].split("<~>");
            for (String row : rows) {
                String[] fields = row.split("<\\^>");
                if (fields.length > 1) {
                    dataList.add(fields);
                }
            }
            refreshItems();
        } else {
            // On any status other than "1", [1] is toasted and dataList is left as it was.
            ToastUtil.showShortToast(getContext(), values[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Undoes the increment from onLoadMore so the failed page is requested again: a failed
        // page 3 leaves page at 2, and the next onLoadMore asks for 3 once more.
        if (page > 1) {
            page--;
        }
        loadingLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void loadData() {
        String url = "";
        if (type == 1) {
            url = String.format(ApiUrls.LIVE_LIST_URL, 2, page, AppSession.getInstance().getUser().getUserId());
        } else {
            url = String.format(ApiUrls.LIVE_LIST_URL, 5, page, AppSession.getInstance().getUser().getUserId());
        }
        getDataRequest2().requestGet(url, this);
    }

    protected String[] tags;

    private void loadTags() {
        new NetworkRequester(hostActivity).requestGet(String.format(ApiUrls.LIVE_TAGS_URL, 15), new LiveHotRankResponseCallback(this));
    }

    /**
     * An empty result is ignored, a [2] of exactly "0" keeps the current tags, and otherwise the
     * "<~>"-separated tags replace them and the list is rebuilt.
     */
    void handleTagsResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] values = result.split("<\\|>");
            if (values[0].equals("1")) {
                if (!values[2].equals("0")) {
                    tags = values[2].split("<~>");
                    refreshItems();
                }
            } else {
                ToastUtil.showShortToast(hostActivity, values[1]);
            }
        }
    }

    private void refreshItems() {
        items.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // The tag block is added only when index 2 is reached: with 5 rows items reads row0,
            // row1, tags, row2, row3, row4, and with 2 rows no tag block appears.
            if (tags != null && i == 2) {
                RowValues rowValues = new RowValues(tags);
                items.add(rowValues);
            }
            AdRowData rowValues = new AdRowData(dataList.get(i));
            items.add(rowValues);
        }
        adapter.notifyDataSetChanged();
    }
}
