/*
 * Shows the signed-in user's subscribed courses in a pull-to-refresh list, loaded page by page
 * from the server. onCreateView binds the views, configures the list and adapter, then calls
 * onRefresh to fetch page 1. onRefresh and onLoadMore both set the shared page field and call
 * requestCurrentPage, whose reply comes back to onSuccess or onError2. onSuccess parses a
 * delimited text reply into CourseItem objects, replacing the list on page 1 and appending on
 * later pages, then toggles the empty view.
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

import com.android.volley.VolleyError;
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
 * 已订阅课程
 */
public class MyCBGListFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {

    @Bind(R.id.xlv)
    XListView xlv;

    List<CourseItem> items = new ArrayList<>();

    SimpleListAdapter<CourseItem> adapter;

    @Bind(R.id.kc)
    LinearLayout emptyView;

    @Bind(R.id.loading)
    LinearLayout loading;

    @Bind(R.id.tv_top)
    TextView tvTop;

    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * The 1-based page last requested from the course list, stepped back when a load-more fails
     * with a network error. Page 1 replaces the list and later
     * pages append to it.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_cbg, container, false);
        ButterKnife.bind(this, v);
        initView();
        // The first request is sent only after initView, so the adapter, listener and loading
        // indicator already exist when the reply arrives.
        onRefresh();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        tvTop.setText("暂无订阅课程");
        tvBottom.setText("查看最新精彩直播");
        loading.setVisibility(View.VISIBLE);
        // Load-more stays off until a reply's more-pages flag turns it on in onSuccess.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        xlv.setOnItemClickListener(new MyCBGItemClickListener(this));
        xlv.setOnItemLongClickListener(new MyCBGItemLongClickListener(this));
        tvBottom.setOnClickListener(new MyCBGAddClickListener(this));

        // The adapter wraps the same items list that onSuccess clears and fills, so
        // notifyDataSetChanged is enough to show changes.
        adapter = new MyCBGListAdapter(this, hostActivity, items, R.layout.item_subscribe_course);
        xlv.setAdapter(adapter);
    }

    int pending;

    /**
     * Shows a progress dialog and sends COURSE_ITEM_URL, filled with the user's uid and the given
     * page. The reply goes to MyCBGDeleteCallback, not to onSuccess.
     */
    private void requestSpecificPage(int page) {
        DialogUtils.showProgress(getActivity(), "请稍后...");
        String url = String.format(ApiUrls.COURSE_ITEM_URL, AppSession.getInstance().getUser().getUid(),
                page);
        getDataRequest2().requestGet(url, new MyCBGDeleteCallback(this));
    }

    private void requestCurrentPage() {
        // Uses the page field as set by onRefresh or onLoadMore, so callers must update page
        // before calling this.
        String url = String.format(ApiUrls.MY_COURSE_LIST_URL, AppSession.getInstance().getUser().getUid(), page);
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestCurrentPage();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If it fails, onError2 steps it back, so the
        // next load-more asks for the same page again.
        page++;
        requestCurrentPage();
    }

    @Override
    public void onSuccess(String url) {
        try {
            loading.setVisibility(View.GONE);
            xlv.stopRefresh();
            xlv.stopLoadMore();

            if (!TextUtils.isEmpty(url)) {
                // Fields are separated by "<|>": [0] status, [1] message, [2] more-pages flag, [3]
                // records. The -1 limit keeps trailing empty fields, so an empty record field
                // still exists at index 3.
                String[] pager = url.split("<\\|>", -1);
                if (pager[0].equals("1")) { //返回1即请求成功
                    // Records are separated by "<~>", and each record's fields by "<^>". Splitting
                    // an empty records field gives one empty string.
                    String[] data = pager[3].split("<~>"); //数据
                    xlv.setPullLoadEnable(pager[2].equals("1")); //是否还有下一页
                    // A refresh clears old rows only after a successful reply, so a failed refresh
                    // leaves the current list showing.
                    if (page == 1) items.clear();

                    for (int i = 0; i < data.length; i++) {
                        String[] one = data[i].split("<\\^>", -1); //一条课程信息
                        // A record with at most one field ends the loop. For an empty records
                        // field, data is [""], which splits to [""] of length 1, so nothing is
                        // added.
                        if (one.length <= 1) break; //最后无数据
                        CourseItem courseItem = new CourseItem();
                        courseItem.courseId = ToolUtils.parseInt(one[0]);
                        courseItem.name = one[1];
                        courseItem.picUrl = one[2];
                        courseItem.description = one[3];
                        // Blank fields 4 and 5 default to "0" rather than being left empty.
                        courseItem.selectedPos = TextUtils.isEmpty(one[4]) ? ("0") : one[4];
                        courseItem.extra =TextUtils.isEmpty(one[5])?("0"): one[5];
                        items.add(courseItem);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //提示失败信息
                    ToastUtil.showShortToast(getActivity(), pager[1]);
                }
                // Runs for both success and failure status, based on whatever items currently
                // holds.
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // Keeps page at 1 or above, and undoes onLoadMore's increment so a retry asks for the same
        // page.
        if (page > 1) page--;
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields set by the generated binder once the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
