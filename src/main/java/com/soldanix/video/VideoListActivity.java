/*
 * Shows a paged list of one user's videos below a header with that user's avatar, name, signature,
 * follow label and video count. onCreate takes the user id from the intent's data URI or an int
 * extra, builds the header and adapter, then calls onRefresh, which issues a GET through loadData.
 * onSuccess parses the delimited reply, refreshes the header and fills videoList, which the
 * adapter renders. pageIndex is shared between request and reply: when it is 0 the list is cleared
 * before new rows are added, and onLoadMore takes the next value from the last loaded row.
 */
package com.soldanix.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class VideoListActivity extends BaseActivity implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {

    View loadingView;

    private XListView listView;
    private SimpleListAdapter<String[]> adapter;
    /**
     * Each entry is one video row split on "<^>"; rows keep at least two fields, and field 0 is
     * read back as the next page index.
     */
    LinkedList<String[]> videoList = new LinkedList<>();
    private UserInfo2 userInfo = new UserInfo2();

    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        setTitleText("视频列表");
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A missing or non-numeric query parameter goes through ToolUtils.parseInt; without a
            // URI the extra defaults to 0.
            userInfo.uid = ToolUtils.parseInt(uri.getQueryParameter("uid"));
        } else {
            userInfo.uid = getIntent().getIntExtra("uid", 0);
        }

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        initHeadView();
        listView.addHeaderView(headView.headerView);

        initAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setXListViewListener(this);
        // The loading view shown above stays visible until onSuccess or onError2 hides it.
        onRefresh();
        listView.setOnItemClickListener(new VideoListItemClickListener(this));

    }

    private void loadData() {
        // The format arguments are, in order: the signed-in user's id, the viewed user's uid,
        // pageIndex and a page size of 20.
        String url = String.format(ApiUrls.VIDEO_LIST_URL,
                AppSession.getInstance().getUser().getUserId(),
                userInfo.uid,
                pageIndex,
                20);
        getDataRequest().requestGet(url, this);
    }

    private void initAdapter() {
        adapter = new VideoListAdapter(this,
                mContext,
                videoList,
                R.layout.item_video_list);
    }

    HeadView headView;

    private void initHeadView() {
        headView = new HeadView();
        // Only uid is set at this point, so the name and avatar come from UserInfo2's initial
        // values until onSuccess fills them from the reply.
        headView.tzgdName.setText(userInfo.nickName);
        ImageLoader3.getInstance().displayImage(userInfo.txUrl, headView.tzgdTx, ImageLoaders.getDefaultOptions());
    }

    class HeadView {
        final VideoListActivity activity = VideoListActivity.this;
        @Bind(R.id.tzgd_tx)
        ImageView tzgdTx;
        @Bind(R.id.tzgd_name)
        TextView tzgdName;
        @Bind(R.id.tzgd_qm)
        TextView tzgdQm;
        @Bind(R.id.tzgd_follow)
        TextView tzgdFollow;
        @Bind(R.id.tzgd_count)
        TextView tzgdCount;
        @Bind(R.id.btn_kc)
        Button btnKc;
        @Bind(R.id.kc)
        LinearLayout kc;
        @Bind(R.id.tv_kc)
        TextView tvKc;
        /**
         * Field initializers run before the constructor body, so headerView is already inflated
         * when ButterKnife.bind uses it.
         */
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_tzgd_other, null);

        HeadView() {
            ButterKnife.bind(this, headerView);
            tvKc.setText("暂无数据");
            btnKc.setVisibility(View.GONE);
        }

        @OnClick({R.id.tzgd_tx, R.id.tzgd_follow, R.id.btn_kc})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tzgd_tx:
                    // Passes the whole userInfo, including fields filled by onSuccess; CLEAR_TOP
                    // reuses an existing UserHomeActivity in the task if there is one.
                    Intent it = new Intent(mContext, UserHomeActivity.class);
                    it.putExtra("user", userInfo);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    break;
                case R.id.tzgd_follow:
                    // When showLoginPrompt returns true, no progress dialog is shown and no
                    // request is sent.
                    if (DialogUtils.showLoginPrompt(mContext)) return;
                    DialogUtils.showProgress((Activity) mContext, "加载中，请稍后...");
                    // The arguments are the viewed uid and then the signed-in user's id; the reply
                    // goes to a FollowResultListener built from this HeadView, not to the
                    // activity's onSuccess.
                    getDataRequest().requestGet(String.format(ApiUrls.FOLLOW_USER_URL,
                                    userInfo.uid,
                                    AppSession.getInstance().getUser().getUserId()),
                            new FollowResultListener(this));
                    break;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes onSuccess clear videoList before adding the first page.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {

        // With no rows there is no last index to continue from, so only the footer is stopped.
        if (videoList.size() > 0) {
            // The index comes from the data rather than a counter: if the last row is {"40", …},
            // the next request asks for page index 40.
            pageIndex = ToolUtils.parseInt(videoList.getLast()[0]);
            loadData();
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String response) {
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();

        // An empty or null reply leaves the list and header unchanged; only the indicators above
        // are stopped.
        if (!TextUtils.isEmpty(response)) {

            //1<|>消息<|>是否存在下一页（0否，1是）<|>总记录数<|>用户信息<|>视频列表
            String[] array = response.split("<\\|>");
            // The reply must have at least five fields for indexes 1 to 4. A status other than "1"
            // shows field 1 as a toast and changes nothing else.
            if (array[0].equals("1")) {
                if (pageIndex == 0) {
                    videoList.clear();
                }

                // A next-page flag of "0" hides pull-to-load; any other value enables it.
                if (array[2].equals("0")) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

                // For a total of "12", the label reads 视频（12）.
                headView.tzgdCount.setText("视频（" + array[3] + "）");

                String[] temp = array[4].split("<\\^>");
                // The user block is applied only when it has at least five "<^>" fields; otherwise
                // the header keeps its previous values.
                if (temp.length > 4) {
                    //用户ID<^>用户昵称<^>用户头像URL<^>个性签名<^>是否已订阅
                    userInfo.uid = ToolUtils.parseInt(temp[0]);
                    userInfo.nickName = temp[1];
                    userInfo.txUrl = temp[2];
                    userInfo.sign = temp[3];

                    // A subscribed flag of "1" shows the cancel label; any other value shows the
                    // subscribe label.
                    String isFollow = (temp[4].equals("1") ? "取消订阅" : "订阅");
                    headView.tzgdFollow.setText(isFollow);
                    headView.tzgdName.setText(userInfo.nickName);
                    headView.tzgdQm.setText(userInfo.sign);

                    ImageLoader3.getInstance().displayImage(userInfo.txUrl, headView.tzgdTx, ImageLoaders.getDefaultOptions());
                }

                if (array.length>5) {
                    // Rows are split on "<~>" and their fields on "<^>". A row with one field,
                    // such as a trailing empty piece, is skipped, so "7<^>a<~>8<^>b" adds two
                    // rows.
                    String[] snArray = array[5].split("<~>");
                    for (String itemTz : snArray) {
                        String[] arr = itemTz.split("<\\^>");
                        if (arr.length > 1) {
                            videoList.add(arr);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShortToast(mContext, array[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
