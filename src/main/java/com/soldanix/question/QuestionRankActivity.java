/*
 * Shows a paged ranking list backed by items, 20 rows per request to QUESTION_RANK_URL. onRefresh
 * and onLoadMore set offset and call loadData. onSuccess parses the reply, clears items when
 * offset is 0, appends the new rows and refreshes the adapter. Row taps go to
 * RankItemClickListener.
 */
package com.soldanix.question;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionRankActivity extends BaseActivity implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Cursor sent with each request. It is 0 for the first page; after that it is field 0 of the
     * last loaded row, not a row count.
     */
    int offset = 0;
    List<String[]> items = new ArrayList<>();
    SimpleListAdapter<String[]> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_rank);
        ButterKnife.bind(this);
        setTitleText("高手回答排行榜");

        xlv.setPullLoadEnable(true);
        adapter = new QuestionRankAdapter(this, mContext, items, R.layout.item_que_rank);
        xlv.setAdapter(adapter);
        xlv.setXListViewListener(this);
        onRefresh();
        // The loading panel stays up until onSuccess or onError2 hides it.
        loading.setVisibility(View.VISIBLE);

        xlv.setOnItemClickListener(new RankItemClickListener(this));
    }

    /**
     * Asks for 20 rows for the current user at the current offset. The reply arrives in onSuccess
     * or onError2.
     */
    private void loadData() {
        (getDataRequest()).requestGet(String.format(ApiUrls.QUESTION_RANK_URL, AppSession.getInstance().getUser().getUid(), offset, 20), this);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (items.size() > 0) {
            // For example, if the last row starts with "57", the next request sends offset 57. A
            // row whose field 0 does not parse gives whatever ToolUtils.parseInt returns.
            offset = ToolUtils.parseInt(items.get(items.size() - 1)[0]);
        } else {
            offset = 0;
        }
        loadData();
    }

    @Override
    public void onSuccess(String resData) {
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
        // A limit of -1 keeps trailing empty fields. Field 0 is the status, field 2 the has-more
        // flag and field 4 the row list.
        String[] arrayData = resData.split("<\\|>", -1);
        if (arrayData[0].equals("1")) {
            xlv.setPullLoadEnable(arrayData[2].equals("1"));
            // offset 0 means a refresh, so old rows are dropped before the new page is added.
            if (offset == 0) items.clear();
            String[] list = arrayData[4].split("<~>");
            for (String item : list) {
                String[] subItem = item.split("<\\^>");
                // Rows with a single field are dropped; for example, an empty field 4 splits to
                // one empty string and adds nothing.
                if (subItem.length > 1) {
                    items.add(subItem);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // On any other status, field 1 is shown as a toast when it exists.
            if (arrayData.length > 1) showToast(arrayData[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // Stops both list indicators so a failed request does not leave them spinning.
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }

}
