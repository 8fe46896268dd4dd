/*
 * Lets the user top up a balance. The screen reads a whole price from its launch intent and
 * fetches per-channel fee rates. It grosses the price up so that the amount left after the fee
 * covers it, then hands the order to a wx or zfb payment task. The pay button stays disabled from
 * the fee request until a successful fee response has set both amounts, and onPayResult re-enables
 * it when a payment returns any text other than the success text. Fee responses arrive through the
 * ResponseCallback methods onSuccess and onError2.
 */
package com.soldanix.personalcenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class PayActivity extends BaseActivity implements NetworkRequester.ResponseCallback {
    @Bind(R.id.pay_body)
    TextView payBody;
    @Bind(R.id.pay_price_2)
    TextView payPrice2;
    @Bind(R.id.pay_cb_wxmode)
    RadioButton payCbWxmode;
    @Bind(R.id.pay_cb_zfbmode)
    RadioButton payCbZfbmode;
    @Bind(R.id.pay_price)
    TextView payPrice;
    @Bind(R.id.pay_startpay)
    TextView payStartpay;
    @Bind(R.id.pay_fee_wx)
    TextView payFeeWx;
    @Bind(R.id.pay_fee_zfb)
    TextView payFeeZfb;
    protected ProgressDialog progressDialog;

    final int msgPaySuccess = 201;
    final int msgPayFailed = 202;
    final int msgFeeLoaded = 203;
    final int msgPayError = 204;

    Handler handler = new PayActivityHandler(this);
    int price;

    private String wxPayAmount = "0";//微信支付金额，单位为分
    private String zfbPayAmount = "0";//支付宝支付金额，单位为元
    float wxFeeRate;//微信费率
    float zfbFeeRate;//支付宝费率
    private final int wxMode = 1;
    private final int zfbMode = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which closes the screen; the price is in whole yuan, so 50
        // is shown as 50 and as ￥50.00.
        price = getIntent().getIntExtra("price", 0);
        if (price == 0) {
            finish();
        }
        setTitleText("充值赢家币");
        payBody.setText(price + "");
        payPrice2.setText(String.format("￥%.2f", (float) price));
        requestPayFee();
    }

    //请求充值手续费费率
    private void requestPayFee() {
        // The button is disabled here so that no order can be placed before onSuccess has computed
        // both amounts; this activity itself receives the response as the callback.
        DialogUtils.showProgress(this, "请稍后...");
        setPayButtonEnabled(false);
        getDataRequest().requestGet(ApiUrls.PAY_FEE_URL, this);
    }

    /**
     * 显示等待框
     */
    protected void showProgress8(String msg) {
        // A new non-cancelable, indeterminate dialog is created only when none is showing, so
        // repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", msg, true, false);
        }
    }

    /**
     * 处理支付结果
     */
    final void onPayResult(String retCode) {
        // A null code is ignored and leaves the button as it was. The success text or an empty
        // string closes the screen, and any other text is shown as an alert with the button
        // re-enabled for a retry.
        if (retCode != null) {
            if (retCode.equals("支付成功") || TextUtils.isEmpty(retCode)) {
                finish();
            } else {
                DialogUtils.showAlert(this, retCode);
                setPayButtonEnabled(true);
            }
        }
    }

    @Override
    protected void onRestart() {
        // Both amounts move away from "0" only after a successful fee response, so the button
        // comes back enabled on return only in that case.
        setPayButtonEnabled(!"0".equals(wxPayAmount) && !"0".equals(zfbPayAmount));
        super.onRestart();
    }

    void setPayButtonEnabled(boolean enabled) {
        if (enabled) {
            payStartpay.setTextColor(getResources().getColor(R.color.col_btnTextColor));
        } else {
            payStartpay.setTextColor(getResources().getColor(R.color.col_gray));
        }
        // The color is only the visual cue; clickability is what keeps taps from reaching
        // submitPayment.
        payStartpay.setClickable(enabled);
    }

    @OnClick({R.id.pay_startpay, R.id.pay_wxmode, R.id.pay_zfbmode})
    public void onClick(View v) {
        // The two radio buttons are kept mutually exclusive by hand here, and the total shown
        // follows the chosen mode.
        switch (v.getId()) {
            case R.id.pay_wxmode:
                payCbWxmode.setChecked(true);
                payCbZfbmode.setChecked(false);
                updatePriceDisplay(wxMode);
                break;
            case R.id.pay_zfbmode:
                payCbWxmode.setChecked(false);
                payCbZfbmode.setChecked(true);
                updatePriceDisplay(zfbMode);
                break;
            case R.id.pay_startpay:
                submitPayment();
                break;
        }
    }

    /**更新显示的支付的金额。
     *
     * @param payType 支付的方式
     */
    private void updatePriceDisplay(int payType) {
        // wxPayAmount is in fen and is divided by 100, so "10061" shows ￥100.61, while
        // zfbPayAmount is already in yuan and is shown as is. Before the fee response both are "0"
        // and show ￥0.00.
        if (payType == wxMode) {
            payPrice.setText(String.format("￥%.2f", ToolUtils.parseFloat(wxPayAmount) / 100));
        } else if (payType == zfbMode) {
            payPrice.setText(String.format("￥%.2f", ToolUtils.parseFloat(zfbPayAmount)));
        }
    }


    private void submitPayment() {
        // The wx task gets the price and the amount in fen; the zfb task gets a subject, a body
        // built from the price, and the amount in yuan. With neither box checked only a toast
        // appears.
        if (payCbWxmode.isChecked()) {// 微信
            PayWechatOrderTask payWechatOrderTask = new PayWechatOrderTask(PayActivity.this, PayActivity.this, String.valueOf(price), wxPayAmount, getDataRequest());
            payWechatOrderTask.startPay();
        } else if (payCbZfbmode.isChecked()) {// 支付宝
            PayOrderTask payOrderTask = new PayOrderTask(PayActivity.this, PayActivity.this, "赢家币", String.valueOf(price) + "赢家币",
                    zfbPayAmount, getDataRequest());
            payOrderTask.startPay();
        } else {
            ToastUtil.showShortToast(PayActivity.this, "请选择支付方式");
        }
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        // An empty result does nothing further, so the button stays disabled.
        if (!TextUtils.isEmpty(result)) {
            // The response is split on the literal separator <|>. When field 0 is "1", fields 2
            // and 3 are the wx and zfb fee rates in percent; otherwise field 1 holds the message
            // that is toasted.
            String[] strArray = result.split("<\\|>");
            if (strArray[0].equals("1")) {
                wxFeeRate = ToolUtils.parseFloat(strArray[2]);
                zfbFeeRate = ToolUtils.parseFloat(strArray[3]);
                // A rate of 0 or below leaves the fee label unchanged.
                if (wxFeeRate > 0) {
                    payFeeWx.setText(strArray[2] + "%手续费");
                }
                if (zfbFeeRate > 0) {
                    payFeeZfb.setText(strArray[3] + "%手续费");
                }
                //注意，钱的单位要换算，从元换算为分
                int wxPayResult = (int) Math.ceil(price * 100 / (1.0f - wxFeeRate / 100));//向上取整到分
                double zfbPayResult = Math.ceil(price * 100 / (1.0f - zfbFeeRate / 100)) / 100;//向上取整到分，再换算为元
                wxPayAmount = String.valueOf(wxPayResult);
                zfbPayAmount = String.valueOf(zfbPayResult);
                setPayButtonEnabled(true);
            } else {
                ToastUtil.showShortToast(this, strArray[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError err) {
        // Only the progress dialog is dismissed; the button stays disabled and both amounts stay
        // "0".
        DialogUtils.dismissProgress();
    }
}
