/*
 * Shows a paged list of strategy rows for the uid passed in the arguments. The rows come either
 * from a response string handed over at creation or from network requests. onCreateView binds the
 * views and prepares the list, then parses the supplied data or requests page 0. Refresh and
 * load-more go through loadData, and replies come back through onSuccess or onError2. Both result
 * paths share items and pageIndex, and both end by showing or hiding emptyLayout depending on
 * whether items is empty.
 */
package com.soldanix.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class StrategyFragment extends BaseFragment implements
        NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    private int uid;

    private SimpleListAdapter<String[]> adapter;

    private String resData;

    /**
     * Passing resData lets onCreateView parse it directly and skip the first request; newInstance
     * leaves it absent, so page 0 is fetched instead.
     */
    public static StrategyFragment newInstanceWithData(int uid, String resData) {
        StrategyFragment strategyFragment = new StrategyFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("resData", resData);
        strategyFragment.setArguments(args);
        return strategyFragment;
    }

    public static StrategyFragment newInstance(int uid) {
        StrategyFragment strategyFragment = new StrategyFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        strategyFragment.setArguments(args);
        return strategyFragment;
    }

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    LinearLayout emptyLayout;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
            resData = getArguments().getString("resData");
        }
        View view = inflater.inflate(R.layout.fragment_strategy, container,
                false);
        ButterKnife.bind(this, view);
        initViews();
        // Supplied data replaces only the first request; later refreshes and load-more still go to
        // the network.
        if (!TextUtils.isEmpty(resData)) {
            handleResponse(resData);
        } else {
            pageIndex = 0;
            loadData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        tvTop.setText("暂无数据");
        loading.setVisibility(View.VISIBLE);
        // Load-more starts off and is switched on only by the flag in a successful response.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        if (MyApplication.showLiveHelp) {
            addHelpHeader();
        }
        tvBottom.setText("查看更多锦囊");
        tvBottom.setOnClickListener(new StrategyHelpClickListener(this));
        // The adapter is given items and this fragment; fillData changes items and then calls
        // notifyDataSetChanged.
        adapter = new StrategyListAdapter(StrategyFragment.this,
                hostActivity, items, R.layout.item_strategy);
        xlv.setAdapter(adapter);
    }

    private void addHelpHeader() {
        View header = LayoutInflater.from(getContext()).inflate(
                R.layout.item_live_help, null);
        header.setOnClickListener(new StrategyPopupClickListener(this));
        ((TextView) header.findViewById(R.id.tv_live_help_title))
                .setText("锦囊是什么");
        final View fHeader = header;
        ((View) (header.findViewById(R.id.rel_live_help_close)))
                .setOnClickListener(new StrategyHeaderRemoveListener(this,
                        fHeader));
        xlv.addHeaderView(header);
    }

    /**
     * Returns tag followed by a 57x18 dp badge chosen by state "1" to "5", and returns tag
     * unchanged for any other state. For tag "AB" the text is "AB" plus two spaces, with length 4.
     * The span covers index 3, so the badge replaces the last space and one space separates it
     * from the tag.
     */
    CharSequence buildTagText(String tag, String state) {
        CharSequence result = tag;
        int resId = -1;
        switch (state) {
            case "1":
                resId = R.drawable.bq_jn;
                break;
            case "2":
                resId = R.drawable.bq_jy;
                break;
            case "3":
                resId = R.drawable.bq_lj;
                break;
            case "4":
                resId = R.drawable.bq_px;
                break;
            case "5":
                resId = R.drawable.bq_rd;
                break;
            default:
                break;
        }

        if (resId != -1) {
            int w = DensityUtils.dipToPx(getActivity(), 57);
            int h = DensityUtils.dipToPx(getActivity(), 18);
            Drawable d = getResources().getDrawable(resId);
            d.setBounds(0, 0, w, h);
            // 占位符
            FaceUtils.CenteredImageSpan span = new FaceUtils.CenteredImageSpan(d);
            String text = tag + "  ";
            int len = text.length();
            SpannableString ss = new SpannableString(text);
            ss.setSpan(span, len - 1, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            result = ss.subSequence(0, len);
        }

        return result;
    }

    List<String[]> items = new ArrayList<>();
    /**
     * Next page to request: reset to 0 on refresh, replaced by the server's value in fillData, and
     * reused as is by onLoadMore.
     */
    private int pageIndex = 0;

    /**
     * The URL template is filled with the session user's id, this fragment's uid and pageIndex, in
     * that order.
     */
    private void loadData() {
        String url = String.format(ApiUrls.STRATEGY_LIST, AppSession.getInstance()
                .getUser().getUserId(), uid, pageIndex);
        getDataRequest2().sendRequest(url, this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onSuccess(String resp) {
        handleResponse(resp);
    }

    /**
     * Hides the loading view and ends any refresh or load-more animation before parsing. Any
     * exception while parsing is printed and swallowed, such as one from a reply with fewer than
     * five fields reaching fillData. The finally block still shows emptyLayout when items is
     * empty.
     */
    void handleResponse(String resp) {
        try {
            loading.setVisibility(View.GONE);
            xlv.stopRefresh();
            xlv.stopLoadMore();
            if (!TextUtils.isEmpty(resp)) {
                fillData(ToolUtils.splitNonEmpty(resp, "<\\|>"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (items.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 返回格式：状态(1成功)<|>提示信息<|>是否可加载更多(1是)<|>列表数据<|>下一页索引；
    // 列表数据中各项以<~>分隔，每项字段以<^>分隔
    private void fillData(String[] baseArray) {
        if (TextUtils.equals(baseArray[0], "1")) {
            xlv.setPullLoadEnable(TextUtils.equals(baseArray[2], "1"));
            // Page 0 means a fresh load, so old rows are dropped, while other pages append. For
            // example, a refresh sets pageIndex to 0 and this clears items. A reply whose last
            // field is 1 then sets pageIndex to 1, so the next load-more requests page 1 and
            // appends.
            if (pageIndex == 0) {
                items.clear();
            }
            String[] strategys = ToolUtils.splitNonEmpty(baseArray[3], "<~>");
            for (int i = 0; i < strategys.length; i++) {
                // Each row is stored as its array of fields for the adapter.
                String[] item = ToolUtils.splitNonEmpty(strategys[i], "<\\^>");
                items.add(item);
            }

            pageIndex = ToolUtils.parseInt(baseArray[4]);
            adapter.notifyDataSetChanged();
        } else {
            // On a non-success status the list stays as it was and the message in field 1 is shown
            // as a toast.
            ToastUtil.showShortToast(getContext(), baseArray[1]);
        }
    }

    /**
     * Same cleanup as handleResponse's finally block, without touching items, so rows already
     * shown stay visible after a failed refresh or load-more.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
        try {
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null through the generated binder.
        ButterKnife.unbind(this);
    }
}
