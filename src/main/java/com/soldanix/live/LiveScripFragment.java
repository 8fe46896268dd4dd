/*
 * Shows a paged list of two-part message rows for one user, loaded from the server as delimited
 * text. onViewCreated reads the type, uid and name arguments, puts the session user's id in place
 * of a non-positive uid, sets up the adapter and starts onRefresh. onRefresh and onLoadMore set
 * page and call requestData. The reply goes to onSuccess, which parses it into rows, or to
 * onError2, and both stop the list's indicators. The refreshing flag is shared by these four
 * methods, so a load-more is not sent while a refresh is still unanswered.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.question.AskQuestionActivity;
import com.soldanix.question.QuestionActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class LiveScripFragment extends BaseFragment implements NetworkRequester.ResponseCallback, XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    TextView noData;
    @Bind(R.id.loading)
    LinearLayout loadView;
    @Bind(R.id.btn_nodata)
    TextView btnNodata;
    @Bind(R.id.btn_answer)
    Button btnAnswer;

    int uid;
    String name;
    ScripAdapter adapter;
    /**
     * 0 marks a first-page request and makes onSuccess clear rows. After a load-more it holds the
     * value parsed from field 0 of the last row.
     */
    int page = 0;
    /**
     * Each entry is one response item split on "<^>". getView reads fields 1, 5, 7, 8 and 10 of
     * it.
     */
    LinkedList<String[]> rows = new LinkedList<String[]>();
    int type;
    /** True while a refresh request has not yet been answered. */
    boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_my_que_list);
        ButterKnife.bind(this, view);
        return view;
    }
    public static LiveScripFragment newInstance(int type, int uid, String name) {
        LiveScripFragment fragment = new LiveScripFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("uid", uid);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        loadView.setVisibility(View.VISIBLE);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);

        Bundle args = getArguments();
        name = args.getString("name");
        uid = args.getInt("uid");

        // Without a target user the list shows the current user's own messages
        if (uid <= 0) {
            btnAnswer.setVisibility(View.GONE);
            uid = AppSession.getInstance().getUser().getUid();
        }
        type = args.getInt("type");
        if(type <= 2){
            btnNodata.setText("马上提问");
        }
        // setupList has to run first, because the reply to onRefresh calls
        // adapter.notifyDataSetChanged, which needs a non-null adapter.
        setupList();
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Both buttons are handled here. Each start uses FLAG_ACTIVITY_CLEAR_TOP, so if the target
     * activity is already in the task, the activities above it are closed and it is brought
     * forward.
     */
    @OnClick({R.id.btn_nodata, R.id.btn_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodata: {
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case R.id.btn_answer: {
                if(!DialogUtils.showLoginPrompt(getContext())){
                    Intent intent = new Intent(getContext(), AskQuestionActivity.class);
                    intent.putExtra("touid", uid);
                    intent.putExtra("name", name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }
    private void setupList() {
        adapter = new ScripAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new QuestionItemClickListener(this));
    }
    /**
     * getCount also shows or hides the empty-state view, so that view follows every
     * notifyDataSetChanged. getItem and getItemId return fixed values, so row data has to be read
     * from rows by position.
     */
    public class ScripAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(noData != null){
                if(rows.size() == 0){
                    noData.setVisibility(View.VISIBLE);
                }else{
                    noData.setVisibility(View.GONE);
                }
            }
            return rows.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ScripHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_scrip, null);
                holder = new ScripHolder();
                holder.timeText = (TextView) convertView.findViewById(R.id.scrip_time);
                holder.scripText = (TextView) convertView.findViewById(R.id.scrip_scon);
                holder.hconText = (TextView) convertView.findViewById(R.id.scrip_hcon);
                holder.fromText = (TextView) convertView.findViewById(R.id.scrip_from);
                convertView.setTag(holder);
            } else {
                holder = (ScripHolder) convertView.getTag();
            }
            holder.timeText.setText(rows.get(position)[8]);

            // Each line is a red label, a full-width colon, then the text. With field 5 "A" and
            // field 1 "hi", the first line renders a red "A：" followed by "hi". The second line
            // uses fields 7 and 10 the same way.
            String scon = "<font color='#e04b48'>" + rows.get(position)[5] + "：</font>" + rows.get(position)[1];
            String hcon = "<font color='#e04b48'>" + rows.get(position)[7] + "：</font>" + rows.get(position)[10];

            holder.scripText.setText(Html.fromHtml(scon));
            holder.hconText.setText(Html.fromHtml(hcon));
            return convertView;
        }

        private final class ScripHolder {
            TextView timeText;
            TextView scripText;
            TextView hconText;
            TextView fromText;
        }
    }

    private void requestData() {
        String formatUrl = String.format(ApiUrls.QUESTION_LIST, uid, type, page, 20);
        getDataRequest2().request(formatUrl, this);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes onSuccess replace rows instead of appending. refreshing blocks
        // load-more until the reply arrives.
        page = 0;
        refreshing = true;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The next page is requested from the id of the last loaded row
        if (rows.size() > 0 && !refreshing) {
            // A last row whose field 0 is "1534" makes the next request carry 1534 as its page
            // value.
            page = ToolUtils.parseInt(rows.getLast()[0]);
            requestData();
        } else {
            xlv.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String result) {
        refreshing = false;
        loadView.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();

        if (!TextUtils.isEmpty(result)) {
            // The reply is split with limit -1, so trailing empty parts keep their positions. Part
            // [0] is "1" on success, [1] holds a message on failure, [2] is "1" when more can be
            // loaded, and [4] holds the items joined by "<~>".
            String[] collections = result.split("<\\|>", -1);
            if (collections[0].equals("1")) {
                if (page == 0)
                    rows.clear();

                xlv.setPullLoadEnable(collections[2].equals("1"));
                String[] items = collections[4].split("<~>");
                for (String item : items) {
                    // Items with fewer than two fields are skipped, which drops the lone empty
                    // string that an empty item list splits into. For example, "a<^>b<~>c<^>d"
                    // yields two rows.
                    String[] element = item.split("<\\^>", -1);
                    if (element.length > 1) {
                        rows.add(element);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(getContext(), collections[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A failed request leaves rows and page unchanged. It only clears the flag, hides the
        // loading view and stops the indicators.
        refreshing = false;
        loadView.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }
}
