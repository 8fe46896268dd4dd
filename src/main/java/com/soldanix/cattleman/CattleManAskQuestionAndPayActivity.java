/*
 * Collects a question for one teacher, lets the user insert a picked stock into it, and pays for
 * it through the channel chosen with three radio buttons. start passes the teacher uid, name and
 * price; onCreate reads them, registers with EventBus, restores the cached draft and attaches
 * listeners. payByChannel hands Wx and Zfb payments to helper objects and sends a coin payment
 * itself as a POST. Success arrives either through onPayResult or through a PayResultEvent. Both
 * paths clear the draft and its cache, open the status screen with orderId and finish.
 */
package com.soldanix.cattleman;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.BalanceLoader;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.wxapi.PayResultEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问和支付页面
 */
public class CattleManAskQuestionAndPayActivity extends BaseActivity {
    @Bind(R.id.et_ask_question_content)
    EditText etAskQuestionContent;
    @Bind(R.id.tv_ask_question_word_num)
    TextView tvAskQuestionWordNum;
    @Bind(R.id.tv_ask_question_add_stock)
    TextView tvAskQuestionAddStock;
    @Bind(R.id.rb_ask_question_and_pay_zfb)
    RadioButton rbAskQuestionAndPayZfb;
    @Bind(R.id.rb_ask_question_and_pay_wx)
    RadioButton rbAskQuestionAndPayWx;
    @Bind(R.id.rb_ask_question_and_pay_yjb)
    RadioButton rbAskQuestionAndPayYjb;
    @Bind(R.id.tv_ask_question_price)
    TextView tvAskQuestionPrice;
    @Bind(R.id.tv_ask_question_pay)
    TextView tvAskQuestionPay;
    @Bind(R.id.lin_ask_question_price)
    LinearLayout linAskQuestionPrice;

    /**
     * One fixed key serves every teacher, so a draft left for one teacher is restored when the
     * user asks any other teacher.
     */
    private final String contentCacheKey;

    private int teacherUid = -1;
    private String teacherName = "老师";
    private String stockName = "";
    private String price = "";

    String questionContent = "";
    String orderId = "";

    protected ProgressDialog progressDialog;

    public CattleManAskQuestionAndPayActivity() {
        contentCacheKey = "cattleManQuestionContent";
    }

    public static void start(Context context, int teacherUid, String teacherName, String price) {
        Intent intent = new Intent(context, CattleManAskQuestionAndPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teacherUid", teacherUid);
        bundle.putString("teacherName", teacherName);
        bundle.putString("price", price);
        intent.putExtras(bundle);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // removed before this intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cattle_man_ask_question_and_pay);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            teacherUid = bundle.getInt("teacherUid", -1);
            teacherName = bundle.getString("teacherName", "老师");
            price = bundle.getString("price", "");
        }

        // An empty name passed through start would otherwise produce an empty title, so it gets
        // the same default as a missing one.
        if (TextUtils.isEmpty(teacherName)) {
            teacherName = "老师";
        }
        setTitleText("向" + teacherName + "提问");
        // The subscriber is sticky, so a PayResultEvent posted before registration is delivered
        // right after this call. Staying registered until onDestroy lets events arrive while
        // another screen is on top.
        EventBus.getDefault().register(CattleManAskQuestionAndPayActivity.this);
        initInput();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving only when finishing means that pausing to pick a stock or to pay leaves the cache
        // alone. On success the text is cleared before finish, so this call stores "".
        if (isFinishing()) {
            PrefUtils.putCacheData(contentCacheKey, etAskQuestionContent.getText().toString()
                    .trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BalanceLoader loader = new AskQuestionPriceCallback(this);
        StringBuilder sb = new StringBuilder();
        // Puts the label and the balance on two lines, the balance shrunk by two <small> tags and
        // printed with two decimals, so 12.5 shows as 12.50.
        sb.append("赢家币").append("<br/>")
                .append("<small><small>").append(String.format("%.2f", loader.getPrimaryBalance())).append("</small></small>");
        String yjbPrice = sb.toString();
        if (rbAskQuestionAndPayYjb != null) {
            rbAskQuestionAndPayYjb.setText(Html.fromHtml(yjbPrice));
        }
        loader.loadCouponInfo(this, getDataRequest());
    }

    @Override
    protected void onRestart() {
        // Restores the pay button with the same rule initInput uses, each time the activity comes
        // back from being stopped.
        setPayEnabled(!TextUtils.isEmpty(price));
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(CattleManAskQuestionAndPayActivity.this);
        super.onDestroy();
    }

    int stockRequestCode = 205;
    int addStockRequestCode = 206;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on resultCode 292 alone, whatever requestCode was used, and expects data holding
        // "name" and "code" extras.
        if (resultCode == 292) {
            stockName = data.getStringExtra("name");
            stockCode = data.getIntExtra("code", 0);
            // Keeps the last six digits, zero-padded: code 1600519 gives 600519 and code 1 gives
            // 000001, so "ABC" becomes "ABC(600519)".
            String stock = stockName + "(" + String.format("%06d",stockCode % 1000000) + ")";
            SpannableString fenGeStr = new SpannableString(stock);
            fenGeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_blue)), 0, fenGeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The coloured label passes through the EditText's filters, so once the 200-character
            // cap is reached the appended text is cut short.
            etAskQuestionContent.append(fenGeStr);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initInput() {

        if (TextUtils.isEmpty(price)) {
            setPayEnabled(false);
        } else {
            setPayEnabled(true);
            tvAskQuestionPrice.setText(price);
        }

        // Filters run in array order, so the 200-character cap applies to text that
        // SpecialCharFilter has already handled.
        etAskQuestionContent.setFilters(new InputFilter[]{
                new SpecialCharFilter(),
                new InputFilter.LengthFilter(200)
        });

        AppLogger.error(PrefUtils.getCachePrefs().getString(
                contentCacheKey, ""));
        etAskQuestionContent.setText(PrefUtils.getCachePrefs().getString(
                contentCacheKey, ""));
    /* set link content */
        try {
            // LinkMovementMethod makes link spans in the text respond to taps; any exception is
            // only logged, so the screen still opens.
            etAskQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void bindListeners() {
        etAskQuestionContent.addTextChangedListener(new AskQuestionTextWatcher(this));
        tvAskQuestionAddStock.setOnClickListener(new AskQuestionSelectStockClickListener(this));
        tvAskQuestionPay.setOnClickListener(new AskQuestionSubmitClickListener(this));
    }

    final int wxPayCode = 201;
    final int zfbPayCode = 202;
    final int coinPayCode = 203;
    final int otherPayCode = 204;

    final void payByChannel() {
        // The first checked button wins, in the order Wx, Zfb, Yjb; when none is checked, only a
        // toast is shown and nothing is sent.
        if (rbAskQuestionAndPayWx.isChecked()) {
            new AskQuestionWxPayCallback(this, mContext, "", teacherUid, questionContent, getDataRequest()).startPay();
        } else if (rbAskQuestionAndPayZfb.isChecked()) {
            new AskQuestionPayCallback(this, this, "", teacherUid, questionContent, getDataRequest()).startPay();
        } else if (rbAskQuestionAndPayYjb.isChecked()) {
            payWithCoins();
        } else {
            ToastUtil.showShortToast(mContext, "请选择支付方式");
        }
    }

    private void payWithCoins() {
        Map<String, String> _pm = new HashMap<>();
        // The request map holds strings only, so the uid and the teacher uid are turned into text
        // by appending "".
        _pm.put("uid", AppSession.getInstance()
                .getUser().getUid() + "");
        _pm.put("tuid", teacherUid + "");
        _pm.put("content", questionContent);
        _pm.put("paytype", "3");// 赢家币支付
        getDataRequest().requestPost(_pm, ApiUrls.ASK_QUESTION_PAY_URL,
                new AskQuestionPayResultCallback(CattleManAskQuestionAndPayActivity.this));
    }

    void setPayEnabled(boolean enable) {
        if (enable) {
            tvAskQuestionPay.setBackgroundResource(R.drawable.btn_canclick_color);
        } else {
            tvAskQuestionPay.setBackgroundResource(R.drawable.btn_notclick_color);
        }
        // Background and clickability change together so that the button looks exactly as usable
        // as it is.
        tvAskQuestionPay.setClickable(enable);
    }

    final void onPayResult(String msg) {
        AppLogger.debug("msg==" + msg);
        // A null message is ignored entirely. "支付成功" or an empty string counts as success; any
        // other message is shown and re-enables the pay button.
        if (msg != null) {
            if (msg.equals("支付成功") || TextUtils.isEmpty(msg)) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "nrq_wg_gmcg_queren");
                etAskQuestionContent.setText("");
                PrefUtils.putCacheData(contentCacheKey, "");
                CattleManAskQuestionStatusActivity.start(mContext, orderId);
                finish();
            } else {
                showToast(msg);
                setPayEnabled(true);
            }
        }
    }

    protected void showProgress2(String message) {
        // A new dialog is created only when none is showing, so repeated calls keep one
        // indeterminate, non-cancelable dialog instead of stacking them.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(mContext, "", message, true,
                    false);
        }
    }

    Handler handler = new AskQuestionPayHandler(this);

    /**
     * Holds the last code chosen in onActivityResult; it is 0 when the result carried no code.
     */
    private int stockCode;

    /**
     * 订阅处理微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayEvent(PayResultEvent event) {
        // Only successful events act here and failures are ignored. The handler runs on the main
        // thread, so it can touch the views.
        if (event != null && event.success) {
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "zfym_nrqzfcg");
            etAskQuestionContent.setText("");
            PrefUtils.putCacheData(contentCacheKey, "");
            CattleManAskQuestionStatusActivity.start(mContext, orderId);
            finish();
        }
    }
}
