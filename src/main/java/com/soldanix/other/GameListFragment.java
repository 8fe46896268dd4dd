/*
 * Shows one category of games as a paged list, chosen by the "type" argument, and opens a game's
 * details when a row is tapped. onCreate builds the views, and loadData requests a page using the
 * cursor in lastId and lastType. onSuccess parses the delimited text reply into gameRows, which
 * the adapter shows; onRefresh and onLoadMore reset or advance the cursor before each request. The
 * cursor is shared state: lastId of 0 marks a first-page load, so onSuccess replaces the rows
 * instead of appending.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.LinkedList;

public class GameListFragment extends BaseFragment implements AdapterView.OnItemClickListener, NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    View rootView;
    XListView listView;
    SimpleListAdapter<String[]> adapter;
    View loadingView;
    View notJoinedLayout, matchEntryView;
    TextView notJoinedText;
    /**
     * lastId and lastType form the paging cursor sent by loadData; both are 0 for the first page.
     */
    int gameType = 0, lastId = 0, lastType = 0;
    /**
     * Each entry is one row split into fields; index 0 is sent as "id", index 1 as "name" and
     * index 13 as "type" when a row is opened.
     */
    LinkedList<String[]> gameRows = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built here, not in onCreateView, so it exists before the first request and
        // onCreateView only hands it back.
        rootView = inflateView(R.layout.fragment_game_list);

        // getInt returns 0 if the key is absent, but getArguments must not be null.
        gameType = getArguments().getInt("type");

        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setDivider(null);
        listView.setDividerHeight((int) Tools.fromDpToPx(15));
        loadingView = rootView.findViewById(R.id.loading);
        notJoinedLayout = rootView.findViewById(R.id.kc);
        notJoinedText = (TextView) rootView.findViewById(R.id.tv_kc);
        matchEntryView = rootView.findViewById(R.id.bisai);
        if (gameType == 5) {
            notJoinedText.setText("您还未参加炒股比赛");
            matchEntryView.setVisibility(View.VISIBLE);
            matchEntryView.setOnClickListener(new GameListTabClickListener(this));
        }

        initAdapter();
        // The list is loaded unless the user is a guest and the type is 5; in that case only the
        // not-joined layout is shown and no request is made.
        if (!AppSession.getInstance().getUser().isGuest() || gameType != 5) {
            listView.setAdapter(adapter);
            listView.setPullLoadEnable(true);
            listView.setOnItemClickListener(this);
            listView.setXListViewListener(this);
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            notJoinedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    private void initAdapter() {
        adapter = new GameListAdapter(this, getContext(), gameRows, R.layout.item_game);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes onSuccess clear the old rows and turn load-more back on.
        lastId = 0;
        lastType = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (gameRows.size() == 0) {
            lastId = 0;
            lastType = 0;
        } else {
            // The next page starts after the last loaded row, so its id and type become the
            // cursor.
            lastType = ToolUtils.parseInt(gameRows.getLast()[13]);
            lastId = ToolUtils.parseInt(gameRows.getLast()[0]);
        }

        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 判断position是否合法
        if (position != 0) {
            Intent intent = new Intent(getContext(), GameDetailActivity.class);
            intent.putExtra("id", ToolUtils.parseInt(gameRows.get(position - 1)[0]));
            intent.putExtra("type", ToolUtils.parseInt(gameRows.get(position - 1)[13]));
            intent.putExtra("name", gameRows.get(position - 1)[1]);
            startActivity(intent);
        }

    }

    @Override
    public void onSuccess(String result) {
        int j;
        listView.stopRefresh();
        listView.stopLoadMore();
        loadingView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(result)) {
            // The reply is split on "<|>": field 0 is the status, field 1 the error message, field
            // 2 a count and field 4 the rows.
            String[] res = result.split("<\\|>");
            if (res[0].equals("1")) {
                // A first-page reply replaces the old rows instead of appending to them.
                if (lastId == 0) {
                    gameRows.clear();
                    listView.setPullLoadEnable(true);
                }
                // A count of 0 turns load-more off, for example when the last page has been
                // reached.
                if (ToolUtils.parseInt(res[2]) == 0) {
                    listView.setPullLoadEnable(false);
                }
                // Without field 4 nothing is added, but the adapter is still notified.
                if (res.length > 4) {
                    String[] rows = res[4].split("<~>");
                    j = rows.length;
                    String[] row;
                    for (int i = 0; i < j; i++) {
                        // Rows are split on "<~>" and fields on "<^>"; rows with two or fewer
                        // fields are dropped.
                        row = rows[i].split("<\\^>");
                        if (row.length > 2) {
                            gameRows.add(row);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than "1" shows field 1 as a toast and leaves the rows
                // unchanged.
                ToastUtil.showShortToast(getContext(), res[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On a network error only the refresh, load-more and loading indicators are stopped; the
        // rows and cursor stay as they were.
        listView.stopRefresh();
        listView.stopLoadMore();
        loadingView.setVisibility(View.GONE);
    }

    public void loadData() {
        // The query carries the type, the user id, the cursor and a page size of 20; this fragment
        // gets the reply through onSuccess or onError2.
        String url = String.format(ApiUrls.GAME_LIST_URL, gameType, AppSession.getInstance().getUser().getUserId(), lastId, lastType, 20);
        getDataRequest2().requestGet(url, this);
    }
}
