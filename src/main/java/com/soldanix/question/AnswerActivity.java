/*
 * Screen for answering the question whose id comes from the "id" intent extra. The user types up
 * to 200 filtered characters, cycles a trend value with the icon, and can insert a stock name and
 * code picked in SelectBuyStockActivity. The submit button posts uid, qid, trend and content to
 * ANSWER_SUBMIT_URL. The server reply is split on "<|>"; a leading "1" shows the message, sets
 * result 257 and closes the screen. Leaving with unsent text asks for confirmation first.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.SelectBuyStockActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 回答
 */
public class AnswerActivity extends BaseActivity implements NetworkRequester.ResponseCallback {

    @Bind(R.id.tv_zhang)
    TextView tvZhang;
    @Bind(R.id.iv_guandian)
    ImageView ivGuandian;
    @Bind(R.id.tv_die)
    TextView tvDie;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_word_num)
    TextView tvWordNum;
    @Bind(R.id.tv_add_stock)
    TextView tvAddStock;

    /**
     * Trend value sent with the answer; it starts at 0 and cycleTrend keeps it within 0..2.
     */
    int trend = 0;
    /**
     * Defaults to 0 when the launching intent has no "id" extra.
     */
    int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        questionId = getIntent().getIntExtra("id", 0);
        // Binding must come before the lines below, which use etContent.
        ButterKnife.bind(this);
        setTitleText("回答");
        setCustomBtnText("提交");

        etContent.addTextChangedListener(new AnswerWordCountWatcher(this));
        etContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The filters run in array order: SpecialCharFilter first, then the 200-character cap on
        // what it lets through.
        etContent.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(200)});
    }

    @Override
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The text is trimmed, so input that is only whitespace counts as empty and leaves without
        // asking.
        String commentStr = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(commentStr)) {
            new AlertDialogBuilder(mContext).build().setTitle("提示").setMessage("您输入的内容尚未发布，是否要离开？")
                    .setPositiveButton("继续发布", null).setNegativeButton("我要离开", new AnswerCloseClickListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void customBtn(View v) {
        String commentStr = etContent.getText().toString().trim();
        // Input that is only whitespace is rejected with a toast rather than posted.
        if (TextUtils.isEmpty(commentStr)) {
            showToast("请输入内容");
        } else {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("uid", AppSession.getInstance().getUser().getId() + "");
            mParams.put("qid", questionId + "");
            mParams.put("trend", trend + "");
            mParams.put("content", commentStr);

            // The progress indicator stays visible until onSuccess or onError2 dismisses it.
            showProgress();
            getDataRequest().requestPost(mParams, ApiUrls.ANSWER_SUBMIT_URL, this);
        }
    }

    @OnClick({R.id.iv_guandian, R.id.tv_add_stock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_guandian:
                cycleTrend();
                break;
            case R.id.tv_add_stock:
                Intent intent = new Intent(mContext, SelectBuyStockActivity.class);
                intent.putExtra("type", 100);
                // Request code 256 is not checked on return; onActivityResult switches on the
                // result code only.
                startActivityForResult(intent, 256);
                break;
        }
    }

    /**
     * 循环切换观点趋势 0 -> 1 -> 2 -> 0
     */
    private void cycleTrend() {
        // Worked example: 2 becomes 3, which wraps to 0, and then the icon for 0 is shown.
        trend++;
        if (trend > 2) {
            trend = 0;
        }

        switch (trend) {
            case 0:
                ivGuandian.setImageResource(R.drawable.ic_trend0);
                break;
            case 1:
                ivGuandian.setImageResource(R.drawable.ic_trend1);
                break;
            case 2:
                ivGuandian.setImageResource(R.drawable.ic_trend2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 292:
                String name = data.getStringExtra("name");
                int stockCode = data.getIntExtra("code", 0);
                // Keeps the last six digits and zero-pads them; 600 becomes "000600", and 1600519
                // becomes "600519".
                String code = String.format("%06d", stockCode % 1000000);
                SpannableString spanString = new SpannableString(name + "(" + code + ")");
                // The whole "name(code)" string is coloured, then appended at the end of the text
                // rather than at the cursor.
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_blue)), 0,
                        spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                etContent.append(spanString);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String s) {
        dismissProgress();
        // The reply format is status<|>message, and the pipe is escaped because split takes a
        // regex; "1<|>ok" shows "ok" and finishes with result 257.
        String[] strArray = s.split("<\\|>");
        if (strArray[0].equals("1")) {
            showToast(strArray[1]);
            setResult(257);
            finish();
        } else {
            // A failure reply without a message part shows nothing.
            if (strArray.length > 1) showToast(strArray[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // An error only hides the progress indicator; the typed text stays so the user can submit
        // again.
        dismissProgress();
    }
}
