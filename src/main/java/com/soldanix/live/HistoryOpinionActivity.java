/*
 * Shows the header of one past broadcast and pages through its opinions. onCreate reads the row
 * passed in the intent into the header and into the user and live ids, then loads the first page.
 * Each pull-to-load-more asks for the page after the last loaded opinion.
 * HistoryOpinionLoadCallback passes replies to handleResponse, which hands valid ones to
 * LiveMessageAdapter.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.model.CommunityFeedItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class HistoryOpinionActivity extends BaseActivity {

    LiveMessageAdapter opinionAdapter;
    XListView listView;
    LinkedList<CommunityFeedItem> opinions = new LinkedList<>();
    private int userId;
    private int liveId;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        setTitleText("历史直播");

        View headerView = LayoutInflater.from(this).inflate(
                R.layout.header_ls, null);

        ImageView headpic = (ImageView) headerView.findViewById(R.id.lsgd_tx);
        Intent data = getIntent();

        // The "data" extra must hold at least four strings: user id, live id, date and state, in
        // that order.
        String[] items = data.getStringArrayExtra("data");
        String url = data.getStringExtra("txurl");
        ImageLoader3.getInstance().displayImage(url, headpic, ImageLoaders.avatarOptions());

        TextView name = (TextView) headerView.findViewById(R.id.lsgd_name);
        TextView state = (TextView) headerView.findViewById(R.id.lsgd_zt);
        TextView date = (TextView) headerView.findViewById(R.id.lsgd_date);
        String nameValue = data.getStringExtra("name");
        name.setText(nameValue);
        state.setText(items[3]);
        date.setText(items[2]);

        userId = ToolUtils.parseInt(items[0]);
        liveId = ToolUtils.parseInt(items[1]);


        listView = (XListView) findViewById(R.id.xlv);
        // The header is added before setAdapter, which is the order ListView requires on older
        // Android versions.
        listView.addHeaderView(headerView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new OpinionListListener());

        opinionAdapter = new LiveMessageAdapter(this, opinions, nameValue);


        listView.setAdapter(opinionAdapter);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        loadOpinions();
    }


    private class OpinionListListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            loadOpinions();
        }
    }


    private void loadOpinions() {
        // Paging is by id. The first request sends 0, and later ones send the id of the last
        // opinion held, for example 42 once the list ends with opinion 42.
        int lastId = 0;

        if (opinions.size() > 0) {
            lastId = opinions.getLast().id;
        }


        String url = String.format(ApiUrls.HISTORY_OPINION_LIST, userId, liveId, lastId);
        getDataRequest().requestGet(url, new HistoryOpinionLoadCallback(this));

    }


    /**
     * Returns false for a null or empty reply and for "-1", which also shows a toast. Any other
     * reply is parsed by the adapter, and its result is returned.
     */
    final boolean handleResponse(String json) {
        if (json != null && json.length() != 0) {
            if (json.equals("-1")) {
                ToolUtils.showToast(this, "获取观点失败：-1");
                return false;
            }
        } else {
            return false;
        }


        return opinionAdapter.loadMessages(json, false);
    }


}
