/*
 * Runs a checkout screen for buying an item. It reads what is being bought (type, id and quantity)
 * from the launching intent, posts to PAY_INFO and fills its views from the delimited reply in
 * onSuccess. The buy button walks a chain of checks before pay() dispatches on whichever payment
 * radio button is checked, either to a task object or to payByYjb. Results arrive two ways, as a
 * message string to handlePayResult or as a sticky PayEvent to onPayEvent, and success in either
 * sets result code 273 and finishes the screen. Order info is reloaded after returning from
 * another screen and after a pay message that does not finish the screen.
 */
package com.soldanix.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.CouponDialog;
import com.soldanix.action.NetworkRequester;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.personalcenter.MyOrderActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.wxapi.PayEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own callback for the order info request, so the PAY_INFO reply is handled by
 * onSuccess below.
 */
public class VideoBuyActivity extends BaseActivity implements NetworkRequester.ResponseCallback {

    @Bind(R.id.dy_tx)
    ImageView dyTx;
    @Bind(R.id.dy_title)
    TextView dyTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.dy_price)
    TextView dyPrice;
    @Bind(R.id.dy_yue)
    TextView dyYue;
    @Bind(R.id.dy_chongzhi)
    TextView dyChongzhi;
    @Bind(R.id.dy_buy)
    TextView dyBuy;
    @Bind(R.id.sw_agree)
    CheckBox swAgree;
    @Bind(R.id.ic_warning)
    ImageView icWarning;
    @Bind(R.id.rl_risk)
    RelativeLayout rlRisk;

    @Bind(R.id.tv_actual_price_b)
    TextView tvActualPriceB;
    @Bind(R.id.tv_tv)
    TextView tvTv;
    @Bind(R.id.tv_index_self)
    TextView tvIndexSelf;
    @Bind(R.id.tv_index_product)
    TextView tvIndexProduct;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_tv_tv)
    TextView tvTvTv;
    @Bind(R.id.tv_protocol_1)
    TextView tvProtocol1;
    @Bind(R.id.tv_protocol_2)
    TextView tvProtocol2;
    @Bind(R.id.tv_protocol_3)
    TextView tvProtocol3;
    @Bind(R.id.rb_pay_yjbmode)
    RadioButton rbPayYjbmode;
    @Bind(R.id.rb_pay_wxmode)
    RadioButton rbPayWxmode;
    @Bind(R.id.rb_pay_zfbmode)
    RadioButton rbPayZfbmode;

    /**
     * These are the flags selectPayMode switches on. pay() itself reads the radio buttons, not
     * these constants.
     */
    private static final int PAY_MODE_YJB = 0;
    private static final int PAY_MODE_WX = 1;
    private static final int PAY_MODE_ZFB = 2;

    /**
     * targetType and targetId identify what is being bought and go into every request. The
     * protocol URLs and couponSummary are filled in by onSuccess.
     */
    private String targetType, protocolUrl1, protocolUrl2, protocolUrl3, couponSummary;
    private int targetId;
    private boolean highRisk;
    /**
     * Quantity sent as qty or paynum. onCreate replaces a missing or empty value with "0", so it
     * is never null after creation.
     */
    private String days = "0";//天數

    /**
     * Handed to each new coupon dialog, and emptied at the end of every successful info load.
     */
    ArrayList<String> couponList = new ArrayList<>();

    /**
     * Starts true; the buy branch shows a prompt and stops when it is false.
     */
    boolean agreed = true;

    final int requestCodeOne = 201, requestCodeTwo = 202, requestCodeThree = 203, requestCodeFour = 204;

    int codeFive = 205, codeSix = 206;

    String orderId = "";

    Handler handler = new VideoBuyMessageHandler(this);

    @OnClick({R.id.dy_buy, R.id.dy_chongzhi, R.id.tv_protocol_1, R.id.tv_protocol_2,
            R.id.tv_protocol_3, R.id.sw_agree, R.id.lin_pay_zfbmode, R.id.lin_pay_wxmode
            , R.id.lin_pay_coupon, R.id.lin_pay_yjbmode})
    public void onClick(View view) {
        // Token appended to the protocol URLs: the uid encrypted by AesCipher, or the plain uid
        // text if encryption throws. It is computed on every click, even for ids that never use
        // it.
        String token = "";
        try {
            token = new AesCipher().encrypt(AppSession.getInstance().getUser().getUid() + "");
        } catch (Exception e) {
            token = AppSession.getInstance().getUser().getUid() + "";
        }
        switch (view.getId()) {
            // Checks run in a fixed order, and each failing one shows a dialog and returns:
            // agreement flag, then showIfUnbound (a true result skips the rest), then risk
            // assessment, then the product risk warning. pay() is called only after all of them
            // pass.
            case R.id.dy_buy: //去购买
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "zfym_qrzf");
                if (!this.agreed) {
                    new AlertDialogBuilder(this).builder().setTitle("温馨提示").setMsg("请阅读并勾选协议，否则无法进行操作。").setPositiveButton("我知道了", null).show();
                    return;
                }
                if (!BindPhoneDialog.showIfUnbound(this)) {
                    // riskTested comes from the last PAY_INFO reply. Before the first reply
                    // arrives it is false, so a tap at that point always gets the assessment
                    // prompt.
                    if (!riskTested) {
                        new AlertDialogBuilder(mContext).builder().setMsg(
                                "\n" +
                                        "尊敬的用户：为了更好的了解自身风险承受能力，选择合适的产品。请先完成风险承受能力测评，谢谢。\n"
                        ).setPositiveButton("立即评测", new VideoBuyHelpClickListener(this)).show();
                        return;
                    }
                    // The warning applies only when the server asked for the risk section (strs[7]
                    // is "1") and userInfo[3] was "0". The positive button's action is left to
                    // VideoBuyCalcClickListener.
                    if (rlRisk.getVisibility() == View.VISIBLE && highRisk) {
                        new AlertDialogBuilder(this).builder().setPositiveButton("订阅", new VideoBuyCalcClickListener(this)).
                                setNegativeButton("取消", null).
                                setMsg(
                                        "\n" +
                                                "尊敬的用户，此产品高于您的风险承受能力，是否继续订阅？\n"
                                ).show();
                        return;
                    }
                    pay();
                }
                break;
            case R.id.dy_chongzhi: //充值
                startActivity(new Intent(mContext, ChongzhiActivity.class));
                break;
            case R.id.tv_protocol_1:
                // An unset or empty URL makes the link do nothing; a URL is set only when the
                // protocol list had two or three entries. The token is joined with "&", so the
                // stored URL must already carry a query string.
                if (!TextUtils.isEmpty(protocolUrl1)) {
                    showProtocolDialog(protocolUrl1 + "&token=" + token);
                }
                break;
            case R.id.tv_protocol_2:
                if (!TextUtils.isEmpty(protocolUrl2)) {
                    showProtocolDialog(protocolUrl2 + "&token=" + token);
                }
                break;
            case R.id.tv_protocol_3:
                if (!TextUtils.isEmpty(protocolUrl3)) {
                    showProtocolDialog(protocolUrl3 + "&token=" + token);
                }
                break;
            case R.id.sw_agree:
                // Tapping the checkbox enables or disables the buy button to match its new checked
                // state.
                setBuyButtonEnabled(swAgree.isChecked());
                break;
            case R.id.lin_pay_yjbmode:
                selectPayMode(PAY_MODE_YJB);
                break;
            case R.id.lin_pay_wxmode:
                selectPayMode(PAY_MODE_WX);
                break;
            case R.id.lin_pay_zfbmode:
                selectPayMode(PAY_MODE_ZFB);
                break;
            case R.id.lin_pay_coupon://优惠券购买
                // A new dialog is built on each tap from the current type, id, quantity, coupon
                // list and summary. Its result comes back through VideoBuyCouponCallback.
                couponDialog = new CouponDialog(this, targetType, targetId + "", days, couponList, couponSummary);
                couponDialog.setListener(new VideoBuyCouponCallback(this));
                couponDialog.build().show();
                break;
        }
    }


    /**
     * Set by onSuccess: true when the user's risk level text is not blank.
     */
    private boolean riskTested;

    /**
     * Handles the title bar's custom button, whose label onCreate sets, by opening the order list.
     */
    @Override
    public void customBtn(View v) {
        MyOrderActivity.start(this);
    }

    String price;
    String actualPrice;

    private CouponDialog couponDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_buy);
        setTitleText("支付");
        setCustomBtnText("查看订单");
        // Binding must come before any view access below, including the checkbox listener attached
        // once loading starts.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // A data URI, when present, wins over extras. For example, a URI with type=a&id=7 and no
        // days gives targetType "a", targetId from ToolUtils.parseInt("7") and days "0". Extras
        // use the keys targetType, cid and days, with cid defaulting to 0.
        Uri data = getIntent().getData();
        if (data != null) {
            targetType = data.getQueryParameter("type");
            targetId = ToolUtils.parseInt(data.getQueryParameter("id"));
            days = data.getQueryParameter("days");
            days = TextUtils.isEmpty(days) ? "0" : days;
        } else {
            targetType = getIntent().getStringExtra("targetType");
            targetId = getIntent().getIntExtra("cid", 0);
            days = getIntent().getStringExtra("days");
            days = TextUtils.isEmpty(days) ? "0" : days;
        }
        // Registered before loading starts. Because the subscription is sticky, a PayEvent already
        // posted is delivered at this point. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // With no target type no request is sent, and the checkbox listener is never attached.
        if (TextUtils.isEmpty(targetType)) {
            showToast("网络错误");
        } else {
            loadOrderInfo();
            swAgree.setOnCheckedChangeListener(new VideoBuyCheckedListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Coming back from another screen re-enables the buy button, which payByYjb disables.
        setBuyButtonEnabled(true);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen, whatever its request or result code, triggers a fresh info load,
        // so the balance, coupons and risk level reflect changes made there.
        loadOrderInfo();
    }

    private String wxPayType = "0";
    private String zfbPayType = "0";

    String couponId = "";
    String remark = "";

    final void pay() {
        // Radio buttons are tested in the order WX, ZFB, YJB, and the first checked one is used;
        // selectPayMode leaves only one checked. The WX and ZFB paths hand the pay type, quantity,
        // target and couponId to a task object along with the request helper. With none checked
        // only a toast appears.
        if (rbPayWxmode.isChecked()) {
            new VideoBuyOrderTaskCallback(this, this, wxPayType, days, targetType, targetId + "", "",
                    couponId, getDataRequest()).execute();
        } else if (rbPayZfbmode.isChecked()) {
            new VideoBuyCallback(this, this, "", zfbPayType, days, targetType, targetId + "", "", couponId, getDataRequest()).execute();
        } else if (rbPayYjbmode.isChecked()) {
            payByYjb();
        } else {
            ToastUtil.showShortToast(mContext, "请选择支付方式");
        }
    }

    /**
     * 赢家币支付
     */
    private void payByYjb() {
        // Disabled before the request so repeated taps cannot post a second order. onRestart, a
        // failed handlePayResult or the agreement checkbox turn it back on.
        setBuyButtonEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUid());
        // type is fixed at "3" for this path, qty carries days and order_id is sent empty. The
        // reply goes to BuyResultListener, not to onSuccess.
        params.put("type", "3");
        params.put("target_type", targetType);
        params.put("target_id", targetId + "");
        params.put("qty", days);
        params.put("order_id", "");
        params.put("coupon_id", couponId);
        getDataRequest().requestPost(params, ApiUrls.PAY_ORDER, new BuyResultListener(this));
    }

    /**
     * Passes this activity as the callback, so the reply lands in onSuccess. It is called at
     * creation, after any returning screen, and after handlePayResult whenever it does not finish
     * the screen.
     */
    final void loadOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUid());
        params.put("target_type", targetType);
        params.put("target_id", targetId + "");
        params.put("paynum", days);
        getDataRequest().requestPost(params, ApiUrls.PAY_INFO, this);
    }


    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                AppLogger.debug("resData==" + result);
                // Reply fields are split on "<|>". strs[0] equal to "1" means success; otherwise
                // strs[1] holds the text to show. Sections 2 to 9 hold user info, product info,
                // avatar, the coupon flag, the coupon count, the risk section flag, protocols and
                // coupon info, each split on "<~>".
                String[] strs = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (TextUtils.equals(strs[0], "1")) {
                    String userInfo[] = ToolUtils.splitNonEmpty(strs[2], "<~>");
                    String productInfo[] = ToolUtils.splitNonEmpty(strs[3], "<~>");
                    String avatar[] = ToolUtils.splitNonEmpty(strs[4], "<~>");
                    String couponinfo[] = ToolUtils.splitNonEmpty(strs[9], "<~>");
                    linPayCoupon.setVisibility(TextUtils.equals(strs[5], "1") ? View.VISIBLE : View.GONE); //1 可用优惠券
                    // With a count of "0" only the count text is shown. Otherwise the amount in
                    // couponinfo[0] is shown as a deduction when present. couponinfo[1] replaces
                    // couponId only when it is non-empty, so an earlier id is kept if the server
                    // sends none.
                    if (TextUtils.equals(strs[6], "0")) {
                        tvPayCouponPrice.setText(strs[6] + "个可用");
                    } else {
                        tvPayCouponPrice.setText(TextUtils.isEmpty(couponinfo[0]) ? strs[6] + "个可用" : "- ¥ " + couponinfo[0]);
                        if (!TextUtils.isEmpty(couponinfo[1])) {
                            couponId = couponinfo[1];
                        }
                    }
                    // couponSummary always takes couponinfo[1], even when it is empty, unlike
                    // couponId above.
                    couponSummary = couponinfo[1];
                    rlRisk.setVisibility(TextUtils.equals(strs[7], "1") ? View.VISIBLE : View.GONE);
                    String protocolinfo[] = ToolUtils.splitString(strs[8], "<~>");
                    dyYue.setText(TextUtils.isEmpty(userInfo[1]) ? "0.00" : userInfo[1]);
                    tvPayUsableYjb.setText("可用赢家币：" + (TextUtils.isEmpty(userInfo[1]) ? "0.00" : userInfo[1]));
                    // A blank or whitespace-only level counts as untested and shows a placeholder
                    // label. The text after the fixed prefix is coloured red by a span that starts
                    // at the prefix length.
                    riskTested = !TextUtils.isEmpty(userInfo[2].trim());
                    final String levelname = riskTested ? userInfo[2] : "未评测";
                    SpannableString riskTypeText = new SpannableString("您的风险类型：" + levelname);
                    riskTypeText.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.col_tvColor_red)), "您的风险类型：".length(), riskTypeText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvIndexSelf.setText(riskTypeText);
                    // True only when userInfo[3] is exactly "0". It shows the hint and the warning
                    // icon, and it feeds the buy-time risk check.
                    highRisk = TextUtils.equals(userInfo[3], "0");
                    if (highRisk) {
                        tvHint.setVisibility(View.VISIBLE);
                        icWarning.setVisibility(View.VISIBLE);
                    } else {
                        icWarning.setVisibility(View.GONE);
                        tvHint.setVisibility(View.GONE);
                    }
                    dyTitle.setText(productInfo[1]);
                    price = productInfo[2];

                    // Actual price is the list price minus the coupon amount, computed as floats
                    // and formatted by String.valueOf. For example, if they parse to 100 and 20,
                    // both price views show "¥ 80.0".
                    actualPrice = String.valueOf(ToolUtils.parseFloat(price) - ToolUtils.parseFloat(couponinfo[0]));
                    dyPrice.setText("¥ " + price);
                    tvActualPrice.setText("¥ " + actualPrice);
                    tvActualPriceB.setText("¥ " + actualPrice);

                    SpannableString productRiskText = new SpannableString("产品风险等级：" + productInfo[3]);
                    productRiskText.setSpan(new ForegroundColorSpan(getResources().getColor(
                            R.color.col_tvColor_red)), "产品风险等级：".length(), productRiskText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvIndexProduct.setText(productRiskText);
                    tvTime.setText("时间: " + productInfo[4]);

                    ImageLoader.loadStringIntoView(avatar[1], dyTx, null, new int[]{R.drawable.default_tx});

                    // Each protocol entry is "title<^>url". Two entries hide the third link and
                    // three show it. Any other count leaves the labels and URLs from the previous
                    // load unchanged.
                    if (protocolinfo.length == 2) {
                        tvProtocol1.setText(ToolUtils.splitString(protocolinfo[0], "<\\^>")[0]);
                        tvProtocol2.setText(ToolUtils.splitString(protocolinfo[1], "<\\^>")[0]);
                        tvProtocol3.setVisibility(View.GONE);
                        protocolUrl1 = ToolUtils.splitString(protocolinfo[0], "<\\^>")[1];
                        protocolUrl2 = ToolUtils.splitString(protocolinfo[1], "<\\^>")[1];
                    } else if (protocolinfo.length == 3) {
                        protocolUrl1 = ToolUtils.splitString(protocolinfo[0], "<\\^>")[1];
                        protocolUrl2 = ToolUtils.splitString(protocolinfo[1], "<\\^>")[1];
                        protocolUrl3 = ToolUtils.splitString(protocolinfo[2], "<\\^>")[1];

                        tvProtocol3.setVisibility(View.VISIBLE);
                        tvProtocol1.setText(ToolUtils.splitString(protocolinfo[0], "<\\^>")[0]);
                        tvProtocol2.setText(ToolUtils.splitString(protocolinfo[1], "<\\^>")[0]);
                        tvProtocol3.setText(ToolUtils.splitString(protocolinfo[2], "<\\^>")[0]);
                    }
                    couponList.clear();
                } else {
                    showToast(strs[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }

    /**
     * 查看协议
     */
    private void showProtocolDialog(String urlString) {
        // Shows the URL in a WebView inside a dialog centred vertically. The dialog closes on its
        // OK button, on back, or on a tap outside it.
        final Dialog mDialog = new Dialog(this, R.style.AlertDialogStyle);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View contentView = mLayoutInflater.inflate(R.layout.dialog__protocol, null);
        WebView wb = (WebView) contentView.findViewById(R.id.wb);

        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        ok.setOnClickListener(new DismissDialogClickListener(this, mDialog));

        wb.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置可以支持缩放
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setSupportZoom(true);
        wb.loadUrl(urlString);

        mDialog.setContentView(contentView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // 设置窗口执行动画
        dialogWindow.setWindowAnimations(R.style.AnimationPreview);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Size is the screen minus fixed margins. If the screen is 1080 px wide and 60 dp converts
        // to 180 px, the width is 900 px; the height loses 150 dp the same way.
        lp.width = (int) DensityUtils.getScreenWidth(this)
                - DensityUtils.dipToPx(this, 60); // 宽度
        lp.height = (int) DensityUtils.getScreenHeight(this)
                - DensityUtils.dipToPx(this, 150); // 高度
        dialogWindow.setAttributes(lp);

        mDialog.show();
    }

    void setBuyButtonEnabled(boolean enabled) {
        // Background and clickability change together, so the button looks disabled exactly when
        // taps are ignored.
        if (enabled) {
            dyBuy.setBackgroundResource(R.drawable.btn_canclick_color);
        } else {
            dyBuy.setBackgroundResource(R.drawable.btn_notclick_color);
        }
        dyBuy.setClickable(enabled);
    }

    final void handlePayResult(String msg) {
        // A null message only reloads info. The exact success text or an empty message counts as
        // paid: it logs an analytics event, sets result code 273, finishes, and returns before any
        // reload. Any other text becomes a toast, then the leave dialog shows, the buy button is
        // re-enabled and info reloads.
        AppLogger.debug("msg==" + msg);
        if (msg != null) {
            if (TextUtils.equals(msg, "支付成功") || TextUtils.isEmpty(msg)) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "zfym_zfcg");
                setResult(273, new Intent());
                finish();
                return;
            } else {
                showToast(msg);
                showLeaveDialog();
                setBuyButtonEnabled(true);
            }
        }
        loadOrderInfo();
    }

    protected ProgressDialog progressDialog;

    protected void showLoading(String msg) {
        // Creates an indeterminate, non-cancelable progress dialog only when none is on screen, so
        // calls made while one is showing do nothing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(mContext, "", msg, true, false);
        }
    }

    /**
     * 选择支付方式
     *
     * @param flag 0 赢家币  1 微信 2 支付宝
     */
    private void selectPayMode(int flag) {
        // Clicks on the payment rows land here. Each case checks one radio button and clears the
        // other two; an unknown flag changes nothing.
        switch (flag) {
            case PAY_MODE_YJB:
                rbPayYjbmode.setChecked(true);
                rbPayWxmode.setChecked(false);
                rbPayZfbmode.setChecked(false);
                break;
            case PAY_MODE_WX:
                rbPayWxmode.setChecked(true);
                rbPayYjbmode.setChecked(false);
                rbPayZfbmode.setChecked(false);
                break;
            case PAY_MODE_ZFB:
                rbPayZfbmode.setChecked(true);
                rbPayYjbmode.setChecked(false);
                rbPayWxmode.setChecked(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayEvent(PayEvent event) {
        // Delivered on the main thread. Success mirrors handlePayResult's success branch. Failure
        // only shows the leave dialog, without re-enabling the button or reloading.
        if (event != null) {
            if (event.success) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "zfym_zfcg");
                setResult(273, new Intent());
                finish();
            } else {
                showLeaveDialog();
            }
        }
    }

    private void showLeaveDialog() {
        // Its two buttons are handled by VideoBuyMyOrdersClickListener and
        // VideoBuyOrderClickListener.
        new AlertDialogBuilder(mContext).builder().setMsg("\n" +
                "您的订单在23小时59分钟内未支付将被取消,请尽快完成支付\n"
        ).setPositiveButton("确认离开", new VideoBuyMyOrdersClickListener(this)).setNegativeButton("继续支付", new VideoBuyOrderClickListener(this)).show();
    }

    /**
     * These four fields are declared at the end of the class, but the binder fills them like the
     * ones above.
     */
    @Bind(R.id.tv_actual_price)
    TextView tvActualPrice;
    @Bind(R.id.tv_pay_coupon_price)
    TextView tvPayCouponPrice;
    @Bind(R.id.lin_pay_coupon)
    LinearLayout linPayCoupon;
    @Bind(R.id.tv_pay_usable_yjb)
    TextView tvPayUsableYjb;
}
