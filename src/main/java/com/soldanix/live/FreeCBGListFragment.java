/*
 * Lists one broadcaster's video courses, page by page, in a pull-to-refresh list. The
 * broadcaster's uid comes from the arguments. onRefresh and onLoadMore set page and call loadList,
 * and onSuccess parses the reply into CourseItem rows in items, a list the adapter shares. Page 1
 * replaces the list and later pages append, and after each reply the empty-state view shows when
 * items is empty. onError2 stops the list's indicators and undoes a failed page step.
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
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 *
 */
public class FreeCBGListFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {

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

    /**
     * Broadcaster whose courses are listed; stays 0 when no arguments were given.
     */
    int uid;
    int pageSize;
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged.
     */
    List<CourseItem> items = new ArrayList<>();
    SimpleListAdapter<CourseItem> adapter;

    public static FreeCBGListFragment newInstance(int factoryID) {
        FreeCBGListFragment fragment = new FreeCBGListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", factoryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
        View view = inflater.inflate(R.layout.fragment_my_cbg, container, false);
        ButterKnife.bind(this, view);
        initViews();
        // Loads page 1 as soon as the view is built.
        onRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        tvTop.setText("该播主未发布课程");
        loading.setVisibility(View.VISIBLE);
        // Load-more starts off and is enabled only when a reply says another page exists.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);

        xlv.setOnItemClickListener(new FreeCBGItemClickListener(this));
        xlv.setOnItemLongClickListener(new FreeCBGLongClickListener(this));

        tvBottom.setOnClickListener(new LiveRoomClickListener(this));

        adapter = new CourseListAdapter(this, hostActivity, items, R.layout.item_free_course);
        xlv.setAdapter(adapter);
    }

    private void requestDetail(int factoryId) {
        //0 用户ID<,>1 主播用户ID
        DialogUtils.showProgress(getActivity(), "请稍后...");
        // The URL is filled with the current user id and the given id; the reply goes to a
        // DeleteCallback that holds this fragment.
        String url = String.format(ApiUrls.COURSE_OPERATE_URL, AppSession.getInstance().getUser().getUserId(), factoryId);
        getDataRequest2().requestGet(url, new DeleteCallback(this));
    }

    /**
     * The 1-based page of the last request: onRefresh resets it, onLoadMore advances it before
     * loading, and onError2 steps it back.
     */
    int page = 1;

    private void loadList() {
        //0 自己的用户id-1<,>1  页码（第几页）<,>2 查看播主的用户id<,>3 课程类型 (1:直播,2:视频,4:训练营 ) 以上标识相加的值
        String url = String.format(ApiUrls.COURSE_LIST_URL, AppSession.getInstance().getUser().getUserId(), page, uid, 2);
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadList();
    }

    @Override
    public void onSuccess(String data) {
        try {
            // Both indicators stop before parsing, whatever the reply holds.
            loading.setVisibility(View.GONE);
            xlv.stopRefresh();
            xlv.stopLoadMore();
            if (!TextUtils.isEmpty(data)) {

                //0 operationflag<|>1 提示内容<|>2 是否还有下一页<|>3 列表数据(课程id<^>课程名称<^>课程头像<^>简述<^>购买/订阅按钮显示文字<^>课程购买状态(购买id/if no)<^>课程精髓<^>主播ID<^>课程类型<^>是否训练营<^> 开始时间<^>截止时间) <~>

                String[] splits = data.split("<\\|>", -1);
                if (splits[0].equals("1")) {
                    xlv.setPullLoadEnable(splits[2].equals("1"));
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1)
                        items.clear();
                    String listStr = splits[3];
                    String[] row = ToolUtils.splitNonEmpty(listStr, "<~>");
                    for (int i = 0; i < row.length; i++) {
                        String rowStr = row[i];
                        String[] columns = rowStr.split("<\\^>", -1);
                        // A row with one column or fewer ends the whole loop, not just that row.
                        // Rows need at least 10 columns, and a shorter one throws into the catch
                        // below before the adapter is notified.
                        if (columns.length <= 1) {
                            break;
                        }
                        CourseItem item = new CourseItem();
                        item.courseId = ToolUtils.parseInt(columns[0]);
                        item.name = columns[1];
                        item.picUrl = columns[2];
                        item.description = columns[3];
                        // Empty button text or an empty purchase status becomes "0".
                        item.selectedPos = TextUtils.isEmpty(columns[4]) ? "0" : columns[4];
                        item.extra = TextUtils.isEmpty(columns[5]) ? "0" : columns[5];
                        item.isVideo = columns[8].equals("1");
                        item.isTrainCamp = columns[9].equals("0");
                        items.add(item);
                    }

                    adapter.notifyDataSetChanged();

                } else {
                    // A status other than "1" shows field 1 as a toast and leaves items as they
                    // were.
                    ToastUtil.showShortToast(getContext(), splits[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs after success, a failure status or an exception, so the empty-state view
                // matches items.
                if (items.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                } else {
                    kc.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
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
        // Clears the bound view fields after the view is torn down.
        ButterKnife.unbind(this);
    }
}
