/*
 * Shows one question and the answer given to it, and lets the user adopt that answer. start passes
 * the question id in the intent; onCreate binds the views, reads the id and issues a GET built
 * from the session user's uid and that id, and adoptAnswer sends a second GET with the same pair.
 * showQuestion and showAnswer fill the views from response strings cut at the <^> separator.
 * showQuestion also overwrites questionId, so a later adopt request uses the id the server
 * returned.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.TextViewFixTouchConsume;

public class CattleManAskDetailActivity extends BaseActivity {

    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.ask_detali_iv_tx)
    CircleImageView askDetaliIvTx;
    @Bind(R.id.ask_detali_tv_name)
    TextView tvName;
    @Bind(R.id.ask_detali_tv_time)
    TextView tvAnswerTime;
    @Bind(R.id.ask_time)
    TextView tvAskTime;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.tv_liveroom)
    TextView tvLiveroom;
    @Bind(R.id.ask_detali_tv_answer)
    TextViewFixTouchConsume tvAnswer;

    @Bind(R.id.ask_detali_tv_adopt_answer)
    TextView tvAnswerOk;
    @Bind(R.id.ask_detali_tv_answer_result)
    TextView tvAnswerDes;
    @Bind(R.id.ask_detail_iv_img)
    ImageView ivAnswerImg;

    @Bind(R.id.ask_detail_no_ancer)
    LinearLayout askDetailNoAncer;
    @Bind(R.id.ask_detail_already_ancer)
    LinearLayout askDetailAlreadyAncer;

    /**
     * start never puts a "type" extra, so for launches through start Bundle.getInt leaves this at
     * 0.
     */
    private int questionType = 0;

    private String questionId;
    /**
     * Assigned before its length is checked, so a too-short response still replaces the previous
     * array.
     */
    String[] answerFields;

    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, CattleManAskDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("questionId", questionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ask_detail_mai);

        // Binding must come before bindAvatarClick, which sets a listener on askDetaliIvTx and
        // would find the field null if run first.
        ButterKnife.bind(this);
        setTitleText("问答详情");

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.questionType = bundle.getInt("type");
            // Falls back to "" when the key is missing; if the intent carries no extras at all,
            // questionId stays null.
            questionId = bundle.getString("questionId", "");
        }

        loadDetail();

        bindAvatarClick();
    }

    private void bindAvatarClick() {
        askDetaliIvTx.setOnClickListener(new AskDetailHomeClickListener(this));
    }

    @OnClick({R.id.ask_detali_tv_adopt_answer})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.ask_detali_tv_adopt_answer:
                adoptAnswer();
                break;
        }
    }

    private void loadDetail() {
        // The template receives the uid first and the question id second; adoptAnswer fills its
        // template in the same order.
        String _url = String.format(ApiUrls.ASK_DETAIL_URL,
                AppSession.getInstance().getUser().getUid(), questionId);
        AppLogger.debug("_url=" + _url);
        getDataRequest().requestGet(_url, new AskDetailLoadCallback(this));
    }

    private void adoptAnswer() {
        String _url = String.format(ApiUrls.ADOPT_ANSWER_URL, AppSession.getInstance()
                .getUser().getUid(), questionId);
        AppLogger.debug("_url=" + _url);
        getDataRequest().requestGet(_url, new AskDetailAdoptCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    final void showQuestion(String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            // Needs at least three fields: 0 is the question id, 1 its text and 2 its time, so
            // "q7<^>Why?<^>09:30" sets the id to "q7". With fewer fields no view changes.
            String[] questionFields = ToolUtils.splitNonEmpty(resultString, "<\\^>");
            if (questionFields != null && questionFields.length > 2) {
                questionId = questionFields[0];
                tvQuestion.setText(questionFields[1]);
                tvAskTime.setText(questionFields[2]);
            }
        }
    }

    final void showAnswer(String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            answerFields = ToolUtils.splitNonEmpty(resultString, "<\\^>");
            // Needs at least eight fields: 1 name, 2 avatar, 3 answer text, 4 optional image, 5
            // status flag, 6 answer time, 7 adoption flag; field 0 is not read here. Shorter
            // arrays leave every view as it was.
            if (answerFields != null && answerFields.length > 7) {

                tvName.setText(answerFields[1]);

                ImageLoader.loadStringIntoViewWithOptions(
                        mContext,
                        answerFields[2],
                        askDetaliIvTx,
                        null,
                        new int[]{ImageLoader.placeholderResId});

                // When field 4 is empty, the image view's visibility and listener stay as they
                // were.
                if (!TextUtils.isEmpty(answerFields[4])) {
                    ivAnswerImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringIntoViewWithOptions(
                            mContext,
                            answerFields[4],
                            ivAnswerImg,
                            null,
                            new int[]{ImageLoader.placeholderResId});
                    ivAnswerImg.setOnClickListener(new AskDetailImageClickListener(this));
                }

                // Flag "1" prefixes "Z " and flag "0" prefixes "D " so that withStatusIcon can
                // draw an icon over that letter. For flag "1" and the text "Buy", the view shows
                // the ic_zhang icon, a space and "Buy". Any other flag shows the text alone.
                if (answerFields[5].equals("1")) {
                    tvAnswer.setText(withStatusIcon("Z " + answerFields[3]));
                } else if (answerFields[5].equals("0")) {
                    tvAnswer.setText(withStatusIcon("D " + answerFields[3]));
                } else {
                    tvAnswer.setText(answerFields[3]);
                }

                tvAnswerTime.setText(answerFields[6]);

                if (answerFields[7].equals("1")) { // 已采纳
                    tvAnswerOk.setVisibility(View.GONE);
                    tvAnswerDes.setVisibility(View.VISIBLE);
                } else if (answerFields[7].equals("0")) { // 未采纳
                    tvAnswerOk.setVisibility(View.VISIBLE);
                    tvAnswerDes.setVisibility(View.GONE);
                } else {
                    // Any flag other than "1" or "0" hides both the adopt button and the result
                    // text.
                    tvAnswerOk.setVisibility(View.GONE);
                    tvAnswerDes.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses the icon from the first character only, so any string starting with "Z" or "D", even
     * an ordinary word, loses that letter to the icon. Other strings, "" included, come back
     * without a span.
     */
    public SpannableStringBuilder withStatusIcon(String str) {
        SpannableStringBuilder text = new SpannableStringBuilder(str);
        int drawable_id = 0;
        if (str.startsWith("Z")) {
            drawable_id = R.drawable.ic_zhang;
        } else if (str.startsWith("D")) {
            drawable_id = R.drawable.ic_die;
        } else {
            return text;
        }
        // The span covers index 0 to 1 and replaces only the marker letter; the space after it
        // stays as a gap before the text.
        text.setSpan(new ImageSpan(mContext, drawable_id), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

}
