/*
 * Builds the question home screen: a trader grid and a question list, both filled from one summary
 * request. A second request uses the AD_LIST_URL pattern with the value 19 and is handled by
 * QuestionAdCallback. onCreate binds views, creates both adapters over the traders and questions
 * lists, attaches them, shows the loading panel and sends both requests. onSuccess splits the
 * summary response and appends rows to each list before notifying its adapter. hideView and
 * showView slide a view by translationY and pass completion to listener classes that receive this
 * activity.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.NoScrollGridView;
import com.soldanix.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements NetworkRequester.ResponseCallback {
    @Bind(R.id.lin_ask)
    LinearLayout linAsk;

    @Bind(R.id.tv_more_trader)
    TextView tvMoreTrader;

    @Bind(R.id.tv_more_question)
    TextView tvMoreQuestion;

    @Bind(R.id.lv_questions)
    ListView lvQuestions;

    @Bind(R.id.iv_question_gg)
    ImageView ivQuestionGg;

    @Bind(R.id.loading)
    LinearLayout loading;

    @Bind(R.id.iv_question)
    ImageView ivQuestion;

    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;

    @Bind(R.id.gv_trader)
    NoScrollGridView gvTrader;

    /**
     * Only ever appended to, never cleared here. The summary is requested once from onCreate, so
     * each list is filled once.
     */
    List<String[]> traders = new ArrayList<>();
    List<String[]> questions = new ArrayList<>();

    SimpleListAdapter<String[]> traderAdapter;
    SimpleListAdapter<String[]> questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        ButterKnife.bind(this);
        setTitleText("问答");

        // Must run before the setAdapter calls below, because the adapter fields are null until
        // then.
        initAdapters();

        gvTrader.setAdapter(traderAdapter);
        lvQuestions.setAdapter(questionAdapter);

        loading.setVisibility(View.VISIBLE);
        // Both requests go out from onCreate. Only loadSummary's response reaches this class's
        // onSuccess, because loadAd passes its own callback.
        loadSummary();
        loadAd();

        scrollView.setScrollChangeListener(new QuestionScrollListener(this));
    }

    private void initAdapters() {
        traderAdapter = new QuestionUserAdapter(this, mContext, traders, R.layout.item_que_trader);
        questionAdapter = new QuestionAnswerAdapter(this, mContext, questions, R.layout.item_question);

        lvQuestions.setOnItemClickListener(new QuestionItemClickListener(this));
    }

    @OnClick({R.id.tv_more_trader, R.id.tv_more_question, R.id.iv_question, R.id.lin_ask})
    public void onClick(View view) {
        // Stays null when showLoginPrompt returns true, so the final check starts nothing in that
        // case.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.lin_ask:
                if (!DialogUtils.showLoginPrompt(mContext)) {
                    intent = new Intent(mContext, AskQuestionActivity.class);

                }
                break;
            // The icon behaves the same as lin_ask: AskQuestionActivity opens only when no login
            // prompt was shown.
            case R.id.iv_question:
                if (!DialogUtils.showLoginPrompt(mContext)) {
                    intent = new Intent(mContext, AskQuestionActivity.class);

                }
                break;
            case R.id.tv_more_question:
                intent = new Intent(mContext, QuestionListActivity.class);
                break;
            case R.id.tv_more_trader:
                intent = new Intent(mContext, QuestionRankActivity.class);
                break;
        }

        if (intent != null) startActivity(intent);
    }


    private void loadSummary() {

        String url = String.format(ApiUrls.QUESTION_HOME_URL,
                AppSession.getInstance().getUser().getUid());

        getDataRequest().requestGet(url, this);
    }

    private void loadAd() {
        getDataRequest().requestGet(String.format(ApiUrls.AD_LIST_URL, 19),
                new QuestionAdCallback(QuestionActivity.this));
    }

    @Override
    public void onSuccess(String result) {
        loading.setVisibility(View.GONE);

        // The -1 limit keeps trailing empty fields. Field 2 holds the trader rows and field 3 the
        // question rows, and field 0 must equal "1" for success.
        String[] data = result.split("<\\|>", -1);

        if (data[0].equals("1")) {
            // 投资达人

            String[] rows = data[2].split("<~>");

            for (String row : rows) {

                // Trader rows drop trailing empty columns here, while the question rows below keep
                // them through -1.
                String[] cols = row.split("<\\^>");

                // A row that splits into a single column, such as the lone empty string from an
                // empty field, is skipped.
                if (cols.length > 1) {
                    traders.add(cols);
                }
            }

            traderAdapter.notifyDataSetChanged();

            // 问答列表
            rows = data[3].split("<~>");

            for (String row : rows) {

                String[] cols = row.split("<\\^>", -1);

                if (cols.length > 1) {
                    questions.add(cols);
                }
            }

            questionAdapter.notifyDataSetChanged();
            linAsk.requestFocus();
        } else {
            // The failure message is shown only when a second field exists.
            if (data.length > 1) showToast(data[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loading.setVisibility(View.GONE);
    }

    boolean hidden;

    void hideView(View view) {
        // Slides the view 300 pixels down over 200 ms. translationY leaves layout alone, so the
        // space the view held stays reserved.
        ViewPropertyAnimator animator = view.animate().translationY(300).setDuration(200);
        animator.setListener(new QuestionHideAnimatorListener(this, view));
        animator.start();
    }

    final void showView(View view) {
        // Brings the view back to its laid-out position. Starting this animation replaces any
        // translationY animation still running on the same view.
        ViewPropertyAnimator animator = view.animate().translationY(0).setDuration(200);
        animator.setListener(new QuestionShowAnimatorListener(this, view));
        animator.start();
    }

}
