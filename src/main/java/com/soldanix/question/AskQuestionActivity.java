/*
 * Lets the user write and submit a question, optionally addressed to one user and optionally
 * tagged with a stock. onCreate sets the title from the 'touid' and 'name' extras, limits input,
 * and pre-fills the editor with either a coloured stock label or the cached draft. Picking a stock
 * through onClick and onActivityResult appends another label. customBtn posts the form, onSuccess
 * opens the result screen and finishes, and onDestroy always writes the trimmed editor text back
 * as the draft.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.SelectBuyStockActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起提问
 */
public class AskQuestionActivity extends BaseActivity implements NetworkRequester.ResponseCallback {
    int stockCode;
    String stockName;
    int targetUid;
    String targetName;

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_word_num)
    TextView tvWordNum;
    @Bind(R.id.tv_add_stock)
    TextView tvAddStock;
    @Bind(R.id.sw_xianzhi)
    Switch swXianzhi;
    @Bind(R.id.lin)
    LinearLayout lin;

    /**
     * Cache-preference key shared by the draft read in onCreate and the draft write in onDestroy.
     */
    final String draftKey = "questionContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        ButterKnife.bind(this);

        targetUid = getIntent().getIntExtra("touid", 0);
        // With no target uid the title is generic and lin is hidden. customBtn likewise sends
        // is_assign only when targetUid > 0.
        if (targetUid > 0) {
            targetName = getIntent().getStringExtra("name");

            if (!TextUtils.isEmpty(targetName)) {
                setTitleText("向" + targetName + "提问");
            }
        } else {
            setTitleText("问答");
            lin.setVisibility(View.GONE);
        }
        setCustomBtnText("提交");
        etContent.requestFocus();

        stockCode = getIntent().getIntExtra("stock_code", 0);
        stockName = getIntent().getStringExtra("stock_name");


        etContent.addTextChangedListener(new QuestionTextWatcher(this));
        // Both typed and pasted text pass through SpecialCharFilter and a 200-character cap.
        etContent.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(200)});

        // The draft is loaded only when there is no stock extra, yet onDestroy overwrites it in
        // both cases.
        if (stockCode > 0) {
            // The code is reduced to its last six digits and zero-padded. For example, 1600519
            // becomes 'name(600519)' and 1 becomes 'name(000001)'.
            String stockStr = stockName + "(" + String.format("%06d", stockCode % 1000000) + ")";
            SpannableString span = new SpannableString(stockStr);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_blue)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            etContent.append(span);
        }
        else {
            //非交易里发起的提问，读取上次编辑的版本
            etContent.setText(PrefUtils.getCachePrefs().getString(draftKey,""));
        }

        etContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void customBtn(View view) {
        if (DialogUtils.showLoginPrompt(mContext)) {
            return;
        }

        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppSession.getInstance().getUser().getUid() + "");
        params.put("touid", targetUid + "");
        params.put("stock", stockCode + "");

        // touid and stock are sent as '0' when absent.
        if (targetUid > 0) {
            params.put("is_assign", swXianzhi.isChecked() ? "1" : "0");
        }
        params.put("content", content);

        showProgress();

        getDataRequest().requestPost(params, ApiUrls.ASK_QUESTION_URL, this);

    }

    @OnClick(R.id.tv_add_stock)
    public void onClick() {
        Intent intent = new Intent(mContext, SelectBuyStockActivity.class);
        intent.putExtra("type", 100);
        startActivityForResult(intent, 256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 292 is checked; request code 256 is not compared.
        if (resultCode == 292) {
            // Each pick replaces stockCode and stockName and appends another label, so only the
            // last pick's code is posted.
            stockName = data.getStringExtra("name");
            stockCode = data.getIntExtra("code", 0);

            String stockStr = stockName + "(" + String.format("%06d", stockCode % 1000000) + ")";
            SpannableString span = new SpannableString(stockStr);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_blue)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            etContent.append(span);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String response) {
        dismissProgress();

        String[] rep = response.split("<\\|>");
        if (rep[0].equals("1")) {
            // Clearing the editor before finish means onDestroy stores an empty draft after a
            // successful post.
            etContent.setText("");
            Intent intent = new Intent(mContext, SendResultActivity.class);
            // rep[2] is passed as 'count', and rep[3] as 'data' only when the reply has it, along
            // with the target uid and name.
            intent.putExtra("count", rep[2]);
            if (rep.length > 3) {
                intent.putExtra("data", rep[3]);
            }
            intent.putExtra("touid",targetUid);
            intent.putExtra("name",targetName);
            startActivity(intent);

            finish();
        } else {
            if (rep.length > 1) showToast(rep[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        PrefUtils.putCacheData(draftKey, etContent.getText().toString().trim());

        super.onDestroy();
    }
}
