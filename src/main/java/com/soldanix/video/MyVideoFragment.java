/*
 * Shows a pull-to-refresh, pageable list of the current user's videos, or their sell list when the
 * "type" argument is -1. onViewCreated reads that argument, picks the item layout, builds the
 * adapter over the shared items list and starts a first load through onRefresh. requestData builds
 * the URL from userId, offset and a page size of 20, and the answer comes back in onSuccess or
 * onError2. onSuccess parses a delimited text response and appends records to items, so refreshes
 * and page loads share the same list and cursor.
 */
package com.soldanix.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

import org.byteam.superadapter.SuperAdapter;

public class MyVideoFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener{
    @Bind(R.id.xlv)  XListView xlv;
    @Bind(R.id.kc) TextView noData;
    @Bind(R.id.loading) LinearLayout loadView;
    @Bind(R.id.btn_nodata)  TextView  btnNodata;
    int userId;
    /**
     * Paging cursor: 0 means a fresh load that replaces the list; otherwise it holds the first
     * field of the last record shown.
     */
    int offset = 0;
    int videoType;
    SuperAdapter<String[]> adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and the adapter is then notified,
     * never replaced.
     */
    LinkedList<String[]> items = new LinkedList<>();
    /**
     * Set once in onViewCreated before setupList, because the adapter is created with it.
     */
    int itemLayout;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.xlistview_notitlebar);
        // Binding here lets noData be written before the view is returned; onViewCreated binds the
        // same view again.
        ButterKnife.bind(this, view);
        noData.setText("暂未订购视频");
        return view;
    }

    /**
     * The type is stored under "type": -1 selects the sell list, and any other value is sent as
     * the video type in the list URL.
     */
    public static MyVideoFragment newInstance(int type) {
        MyVideoFragment fragment = new MyVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadView.setVisibility(View.VISIBLE);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setDivider(null);
        xlv.setXListViewListener(this);
        Bundle bundle = getArguments();
        userId = AppSession.getInstance().getUser().getUserId();
        videoType = bundle.getInt("type");
        // The sell list uses its own row layout; every other type shares item_video_list.
        if(videoType==-1){
            itemLayout=R.layout.item_video_sell;
        }else{
            itemLayout=R.layout.item_video_list;
        }
        btnNodata.setText("查看最新直播");
        setupList();
        // The first load goes through onRefresh so offset starts at 0 and the list is cleared on
        // success.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_nodata)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodata:
                Intent intent = new Intent(getActivity(), LiveRoomListTabActivity.class);
                // CLEAR_TOP reuses an existing live room list activity in the task instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    private void setupList(){
        adapter = new MyVideoAdapter(this, getActivity(), items, itemLayout);
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new MyVideoItemClickListener(this));
    }

    private void requestData()
    {
        String url;
        // The sell URL takes user id, offset and page size; the video URL also takes the video
        // type between offset and page size.
        if(videoType==-1){
            url=String.format(ApiUrls.SELL_LIST_URL, userId, offset,20);
        }else {
            url=String.format(ApiUrls.VIDEO_LIST_URL, userId, offset, videoType, 20);
        }
        // The response is delivered to this fragment's onSuccess or onError2.
        getDataRequest2().requestGet(url, this);
    }



    @Override
    public void onRefresh() {
        offset=0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Example: if the last record's first field is "57", offset becomes 57 and the next page
        // is requested from there; with no records there is no cursor, so only the footer is
        // stopped.
        if (items.size() > 0){
            offset=ToolUtils.parseInt(items.getLast()[0]);
            requestData();
        } else {
            xlv.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String responseInfo)
    {
        // Both indicators are stopped whether the request was a refresh or a page load.
        loadView.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
        if (!TextUtils.isEmpty(responseInfo))
        {
            // Sections are separated by <|>, records by <~>, record fields by <^>
            String[] rs = responseInfo.split("<\\|>");
            // The first section "1" marks success; on any other value the second section is shown
            // as a toast.
            if (rs[0].equals("1"))
            {
                // A zero offset means this answer is a refresh, so old rows are dropped before new
                // ones are added.
                if (offset == 0) {
                    items.clear();
                }
                // The third section decides whether more pages can be pulled; "1" keeps load-more
                // enabled.
                xlv.setPullLoadEnable(rs[2].equals("1"));
                for (String item : rs[4].split("<~>")) {
                    String[] fields = item.split("<\\^>");
                    // Pieces with a single field, such as the empty string from an empty record
                    // section, are skipped.
                    if (fields.length > 1) {
                        items.add(fields);
                    }
                }
                adapter.notifyDataSetHasChanged();
            }
            else
                ToastUtil.showShortToast(getActivity(), rs[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On a network error, the list keeps its current rows; only the loading view and
        // indicators are cleared.
        loadView.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }
}
