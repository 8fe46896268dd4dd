/*
 * Lists question-and-answer entries for a user, twenty per request, with pull-to-refresh and
 * load-more. onViewCreated reads the arguments, falls back to the signed-in user when uid is not
 * positive, and requests page 0. onSuccess splits the delimited response into String[] rows in
 * items, and ScripListAdapter draws those rows. The page, type and uid fields are shared with the
 * refresh and load-more listeners, which receive the fragment. Every response, success or error,
 * hides the loading panel and ends both refresh states.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.question.QuestionActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.LinkedList;

public class LiveAskSharesFragment extends BaseFragment implements NetworkRequester.ResponseCallback {
    public LiveAskSharesFragment() {
    }

    /**
     * Stores member, author and name under the keys "type", "uid" and "name", which are the keys
     * onViewCreated reads back.
     */
    public static LiveAskSharesFragment newInstance(int member, int author, String name) {
        LiveAskSharesFragment profileInfoFrg = new LiveAskSharesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", member);
        bundle.putInt("uid", author);
        bundle.putString("name", name);
        profileInfoFrg.setArguments(bundle);
        return profileInfoFrg;
    }

    @Bind(R.id.srl_live_ask_shares_refreshLayout)
    SmartRefreshLayout srlLiveAskSharesRefreshLayout;
    @Bind(R.id.kc)
    TextView noData;
    @Bind(R.id.rv_live_ask_shares)
    RecyclerView rvLiveAskShares;
    @Bind(R.id.loading)
    LinearLayout loadView;
    String name;
    @Bind(R.id.btn_nodata)
    TextView btnNodata;
    ScripListAdapter adapter;
    int type, uid, page = 0;
    /**
     * Rows of fields from the answer list, which onBindViewHolder reads by index.
     */
    LinkedList<String[]> items = new LinkedList<>();
    private TeacherProfile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(R.layout.fragment_live_ask_shares);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadView.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        uid = bundle.getInt("uid");
        // An author of 0 or below means the signed-in user's own list.
        if (uid <= 0) {
            uid = AppSession.getInstance().getUser().getUserId();
        }
        type = bundle.getInt("type");
        // Types 2 and below relabel the empty-state button; higher types keep the layout's text.
        if (type <= 2) {
            btnNodata.setText("马上提问");
        }
        // The room profile supplies the avatar drawn on every row.
        profile = MyApplication.getInstance().getRoom();
        initRefreshLayout();
        initRecyclerView();
        page = 0;
        loadQuestions();
    }

    private void initRefreshLayout() {
        srlLiveAskSharesRefreshLayout.setOnRefreshListener(new AskSharesRefreshListener(this));//下拉刷新
        srlLiveAskSharesRefreshLayout.setOnLoadMoreListener(new AskSharesLoadMoreListener(this));//上拉加载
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
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    private void initRecyclerView() {
        rvLiveAskShares.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new ScripListAdapter();
        rvLiveAskShares.setAdapter(adapter);
    }

    final void loadQuestions() {
        // The arguments fill ASK_SHARES_URL in the order uid, type, page, then page size 20; the
        // response arrives in onSuccess or onError2 on this fragment.
        String path = String.format(ApiUrls.ASK_SHARES_URL, uid, type, page, 20);
        getDataRequest2().request(path, this);
    }

    @Override
    public void onSuccess(String response) {
        loadView.setVisibility(View.GONE);
        srlLiveAskSharesRefreshLayout.finishLoadMore();
        srlLiveAskSharesRefreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(response)) {
            // Top-level fields are split on "<|>", escaped because | means alternation in a regex.
            // infos[0] is the status, infos[1] the message, infos[2] the more-pages flag and
            // infos[4] the rows.
            String[] infos = response.split("<\\|>");
            if (infos[0].equals("1")) {
                // Clearing only on page 0 makes a refresh replace the list, while later pages add
                // to it.
                if (page == 0) {
                    items.clear();
                }
                // Load more stays enabled only while infos[2] is exactly "1".
                srlLiveAskSharesRefreshLayout.setEnableLoadMore(TextUtils.equals(infos[2], "1"));
                // Rows are split on "<~>" and fields on "<^>", and a row with one field is
                // dropped: infos[4] "a<^>b<~>c" keeps [a, b] and drops [c].
                String[] questions = infos[4].split("<~>");
                for (String info : questions) {
                    String[] item = info.split("<\\^>");
                    if (item.length > 1) {
                        items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A status other than "1" leaves items untouched and shows infos[1] as a toast.
                ToastUtil.showShortToast(getContext(), infos[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // On a network error, items and the adapter stay as they were; only the progress states
        // end.
        loadView.setVisibility(View.GONE);
        srlLiveAskSharesRefreshLayout.finishLoadMore();
        srlLiveAskSharesRefreshLayout.finishRefresh();
    }

    class ScripListAdapter extends RecyclerView.Adapter<ScripListAdapter.ViewHolder> {
        final LiveAskSharesFragment fragment = LiveAskSharesFragment.this;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_question, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // noData is null after unbind, so this check lets getItemCount run after
            // onDestroyView; it also toggles the empty text each time the count is read.
            if (LiveAskSharesFragment.this.noData != null) {
                if (items.size() == 0) {
                    LiveAskSharesFragment.this.noData.setVisibility(View.VISIBLE);
                } else {
                    LiveAskSharesFragment.this.noData.setVisibility(View.GONE);
                }
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rows are read at indices 1, 7, 8 and 10, so a row needs at least eleven fields:
            // question text at 1, answerer name at 7, time at 8 and answer at 10.
            holder.tvTime.setText(items.get(position)[8]);
            String question = "<font color='#e04b48'>" + items.get(position)[5] + "：</font>" + items.get(position)[1];
            String answer = "<font color='#e04b48'>" + items.get(position)[7] + "：</font>" + items.get(position)[10];
            holder.tvQuestion.setText(items.get(position)[1]);
            holder.tvAnswer.setText(items.get(position)[10]);
            // Every row shows the same avatar, the room profile's photoUrl, with default_tx as the
            // fallback drawable.
            ImageLoader2.displayImage(profile.photoUrl, holder.ivTx, null, R.drawable.default_tx);
            holder.ivZhangdie.setVisibility(View.GONE);
            holder.tvName.setText(items.get(position)[7]);
            // The listener gets the adapter and the row's position at bind time.
            holder.itemView.setOnClickListener(new ScripItemClickListener(ScripListAdapter.this, position));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_question)
            TextView tvQuestion;
            @Bind(R.id.tv_answer)
            TextView tvAnswer;
            @Bind(R.id.iv_tx)
            ImageView ivTx;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.iv_zhangdie)
            ImageView ivZhangdie;
            @Bind(R.id.lin_question)
            LinearLayout linQuestion;

            ViewHolder(View itemView) {
                super(itemView);
                // Binding runs once per created holder, not on each rebind.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
