/*
 * Shows one paged list of question rows, parsed from a delimited text response, for a uid and type
 * number taken from its arguments. onViewCreated reads the arguments, falls back to the session
 * user's uid when none is positive, builds the adapter over the shared items list and calls
 * onRefresh. onRefresh and onLoadMore set offset and call requestData. onSuccess and onError2 then
 * stop the list's refresh and load-more indicators, and onSuccess also fills items. Requests and
 * responses are ignored once onDestroyView has set rootView to null.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class MyQuestionListFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;

    @Bind(R.id.kc)
    TextView noData;

    @Bind(R.id.loading)
    LinearLayout loadView;

    org.byteam.superadapter.SuperAdapter<String[]> adapter;

    BaseActivity activity;

    View rootView;
    /**
     * Copied from the "type" argument and sent in every list URL; values of 2 or less also change
     * the empty-state button text.
     */
    int type;
    String name;
    /**
     * The uid whose questions are listed. A non-positive argument is replaced with the session
     * user's uid in onViewCreated.
     */
    int uid;

    @Bind(R.id.btn_nodata)
    TextView btnNodata;

    @Bind(R.id.btn_answer)
    Button btnAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflateView(R.layout.fragment_my_que_list);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * The keys "type", "uid" and "name" are read back from the bundle in onViewCreated.
     */
    public static MyQuestionListFragment newInstance(int type, int uid, String name) {
        MyQuestionListFragment fragment = new MyQuestionListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("uid", uid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Leaves "name" unset and stores uid 0. onViewCreated treats that 0 as a request to use the
     * session user, and it also hides btnAnswer.
     */
    public static MyQuestionListFragment newInstanceOfType(int type) {
        MyQuestionListFragment fragment = new MyQuestionListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("uid", 0);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);

        // The loading panel stays visible until the first onSuccess or onError2 hides it.
        loadView.setVisibility(View.VISIBLE);

        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);

        Bundle bun = getArguments();
        name = bun.getString("name");
        uid = bun.getInt("uid");

        // A uid of 0 or below means no target user was passed. In that case btnAnswer is hidden
        // and the list loads for the session user instead.
        if (uid <= 0) {
            btnAnswer.setVisibility(View.GONE);
            uid = AppSession.getInstance().getUser().getUid();
        }

        type = bun.getInt("type");

        // For type 2 and below only the empty-state button text changes; a click on that button
        // still opens QuestionActivity.
        if (type <= 2) {
            btnNodata.setText("马上提问");
        }

        // initAdapter has to run before onRefresh, because onSuccess notifies the adapter after it
        // changes items.
        initAdapter();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        // Clearing rootView is what makes requestData, onSuccess and onError2 return early after
        // the view is gone.
        rootView = null;
    }

    @OnClick({R.id.btn_nodata, R.id.btn_answer})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_answer:
                // When showLoginPrompt returns true, the switch breaks here and no activity is
                // started.
                if (DialogUtils.showLoginPrompt(getContext())) {
                    break;
                }

                intent = new Intent(getContext(), AskQuestionActivity.class);
                intent.putExtra("touid", uid);
                intent.putExtra("name", name);

                // If AskQuestionActivity is already in this task, CLEAR_TOP closes the activities
                // above it instead of stacking another instance on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            case R.id.btn_nodata:

                intent = new Intent(getContext(), QuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
        }
    }

    private void initAdapter() {
        // The adapter is built over the items list itself, so onSuccess only changes that list and
        // then notifies the adapter.
        adapter = new MyQuestionListAdapter(this, getContext(), items, new QuestionListConfig(this));
        xlv.setAdapter(adapter);

        xlv.setOnItemClickListener(new MyQuestionListItemClickListener(this));
    }

    /**
     * Each entry holds the columns of one response row. The first column of the last entry becomes
     * the offset for the next load-more.
     */
    LinkedList<String[]> items = new LinkedList<>();
    /**
     * A value of 0 marks a fresh load. Only in that case does onSuccess clear items before adding
     * rows.
     */
    int offset = 0;

    private void requestData() {
        if (rootView == null) return;

        // The values fill the URL pattern's placeholders in order: uid, type, offset and then the
        // fixed 20. For example, uid 7, type 3 and offset 0 give the arguments 7, 3, 0, 20.
        String url = String.format(ApiUrls.MY_QUESTION_LIST_URL,
                uid, type, offset, 20);

        // The host is cast to BaseActivity on each request, so this fragment must be attached to a
        // BaseActivity to reach getDataRequest.
        activity = (BaseActivity) hostActivity;

        activity.getDataRequest().requestGet(url, this);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {

        if (items.size() > 0) {
            // The next request starts from the number in the last row's first column, not from a
            // row count. For example, a last row beginning "1052" gives offset 1052.
            offset = ToolUtils.parseInt(items.getLast()[0]);
            requestData();
        } else {
            // With no rows there is no value to page from, so the load-more indicator is simply
            // stopped.
            xlv.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (rootView == null) return;

        loadView.setVisibility(View.GONE);

        xlv.stopRefresh();
        xlv.stopLoadMore();

        // The indicators are stopped before this check, so an empty body still ends the spinners
        // but leaves items unchanged.
        if (TextUtils.isEmpty(result)) return;

        // The -1 limit keeps trailing empty fields, so the indexes stay fixed. Field 0 must equal
        // "1" for success and field 1 is toasted otherwise. When field 2 equals "1", load-more
        // stays enabled, and field 4 holds the rows.
        String[] data = result.split("<\\|>", -1);

        if (data[0].equals("1")) {
            // Clearing only at offset 0 means a refresh replaces the list while a load-more
            // appends to it.
            if (offset == 0) items.clear();

            xlv.setPullLoadEnable(data[2].equals("1"));

            // Rows are separated by "<~>" and columns by "<^>". A row that splits into a single
            // column, such as the lone empty string from an empty field, is skipped.
            String[] rows = data[4].split("<~>");

            for (String row : rows) {

                String[] cols = row.split("<\\^>");

                if (cols.length > 1) {
                    items.add(cols);
                }
            }

            adapter.notifyDataSetHasChanged();
        } else {
            ToastUtil.showShortToast(getContext(), data[1]);
        }

    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Uses the same early return as onSuccess. A failed request only hides the loading panel
        // and stops both indicators, and it keeps the rows already shown.
        if (rootView == null) return;

        loadView.setVisibility(View.GONE);

        xlv.stopRefresh();
        xlv.stopLoadMore();
    }


}
