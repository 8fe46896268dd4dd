/*
 * Lists one user's courses in a pull-to-refresh list, one page per request. onCreateView reads the
 * uid argument, binds the views, builds the list with a help header when statistics are enabled,
 * and calls onRefresh. page starts at 1 and onLoadMore advances it. onSuccess parses each reply
 * into CourseItem objects kept in items, which the adapter shows, and switches between the list
 * and the empty view. It also drives the hosting LiveCBGTabActivity: it asks it to show content or
 * to select tab 1 when no further pages are reported.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LiverCBGListFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    LinearLayout kc;
    @Bind(R.id.loading)
    LinearLayout loading;

    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    private SimpleListAdapter<CourseItem> adapter;
    /**
     * Counts from 1. Page 1 makes onSuccess replace items, and higher values append.
     */
    private int page = 1;
    private List<CourseItem> items = new ArrayList<CourseItem>();
    private boolean hasMore = false;
    private int uid;
    LiveCBGTabActivity tabActivity;

    public static LiverCBGListFragment newInstance(int uid) {
        LiverCBGListFragment fragment = new LiverCBGListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null)
            uid = getArguments().getInt("uid");
        View view = inflater.inflate(R.layout.xlistview_course, container, false);
        ButterKnife.bind(this, view);
        // The hosting activity must be a LiveCBGTabActivity, or this cast throws
        // ClassCastException.
        tabActivity = (LiveCBGTabActivity) getContext();

        setupViews();
        onRefresh();
        return view;
    }

    private void setupViews() {
        tvTop.setText("该播主未发布课程");

        loading.setVisibility(View.VISIBLE);
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        // Load-more stays off until a successful reply enables it from the server's flag.
        xlv.setPullLoadEnable(false);

        if(MyApplication.statisticsEnabled)
            addHelpHeader();
        tvBottom.setOnClickListener(new CbgHelpClickListener(this));

        adapter = new LiverCBGListAdapter(this, hostActivity, items, R.layout.item_course_list);
        xlv.setAdapter(adapter);
    }

    /**
     * setupViews calls this before setAdapter, which older Android versions require for
     * addHeaderView. The close button's listener is given the header view itself.
     */
    private void addHelpHeader(){
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_live_help,
                null);
        header.setOnClickListener(new LiverCbgHeaderHelpClickListener(this));
        ((TextView)header.findViewById(R.id.tv_live_help_title)).setText("课程是什么");
        header.findViewById(R.id.rel_live_help_close).setOnClickListener(new HeaderDismissClickListener(this, header));
        xlv.addHeaderView(header);
    }

    private void requestData() {
        // The placeholders of COURSE_LIST are filled with the session user's id, page, the listed
        // user's id and the constant 1, in that order.
        String formatUrl = String.format(ApiUrls.COURSE_LIST,
                AppSession.getInstance().getUser().getUid(), page, uid, 1);
        getDataRequest2().request(formatUrl, this);
        AppLogger.error(Thread.currentThread().getName()+"前前");
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // page moves forward before the request, and onError2 moves it back if the request fails.
        page++;
        requestData();
    }

    @Override
    public void onSuccess(String result) {

        AppLogger.error(Thread.currentThread().getName()+"前前吼吼");

        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();

        if (!TextUtils.isEmpty(result)) {
            try {
                // Reply parts: [0] is "1" on success, [1] holds a message on failure, [2] is "1"
                // to enable load-more, [3] holds the courses joined by "<~>", and [4] is "1" when
                // more remain.
                String[] collections = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (collections[0].equals("1")) {
                    xlv.setPullLoadEnable(collections[2].equals("1"));
                    if (page == 1)
                        items.clear();

                    String[] clist = ToolUtils.splitNonEmpty(collections[3], "<\\~>");
                    for (int j = 0; j < clist.length; j++) {
                        // Fields: 0 is the id, 1 the name, 2 the picture URL and 3 the
                        // description. Fields 4 and 5 become "0" when empty, 6 means pinned when
                        // "1", 8 means video when "1", and 9 marks a training camp when "0". split
                        // drops trailing empty fields, so a course with fewer than ten fields
                        // throws, and the catch ends parsing with the courses added so far.
                        String[] citem = clist[j].split("<\\^>");
                        CourseItem item = new CourseItem();
                        item.courseId = ToolUtils.parseInt(citem[0]);
                        item.name = citem[1];
                        item.picUrl = citem[2];
                        item.description = citem[3];
                        item.selectedPos = TextUtils.isEmpty(citem[4]) ? "0" : citem[4];
                        item.extra = TextUtils.isEmpty(citem[5]) ? "0" : citem[5];
                        item.pinned = citem[6].equals("1");
                        item.isVideo = citem[8].equals("1");
                        item.isTrainCamp = citem[9].equals("0");
                        items.add(item);
                    }

                    adapter.notifyDataSetChanged();

                    hasMore = TextUtils.equals(collections[4], "1");

                    // When no more pages are reported, the tab activity is told to show its
                    // content.
                    if(tabActivity != null && !hasMore)
                        tabActivity.showContent();

                } else {
                    ToastUtil.showShortToast(getContext(), collections[1]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // This runs even after a parse failure, so the empty view always matches items. An
                // empty list with no more pages also switches the tab activity to tab 1.
                try {
                    if (items.size() == 0) {
                        kc.setVisibility(View.VISIBLE);
                        xlv.setVisibility(View.GONE);

                        if(tabActivity != null && !hasMore)
                            tabActivity.selectTab(1);

                    } else {
                        xlv.setVisibility(View.VISIBLE);
                        kc.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
        // A failed load-more leaves the page counter where it was before the request.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
