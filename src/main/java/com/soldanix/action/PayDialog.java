/*
 * Bottom-sheet payment dialog that charges an amount through one of three modes: yjb, wx or zfb.
 * Callers construct it and call buildDialog (or build) before any other setter, then attach a
 * pay-button listener and call show. show asks for the channel fees, and OrderFeeCallback
 * re-enables paying once they arrive. The pay button then routes through createOrder or payOrder,
 * depending on the checked radio button. yjb posts a request directly and answers in
 * YjbOrderCallback or YjbPayCallback. The other modes use task classes that post START and RESULT
 * messages to PayDialogHandler, ending in handleOrderResult.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class PayDialog
{
    /**
     * Mode values passed to selectMode by YjbModeListener (0), WxModeListener (1) and
     * ZfbModeListener (2).
     */
    private static final int MODE_YJB  = 0;
    private static final int MODE_WX  = 1;
    private static final int MODE_ZFB = 2;

    /**
     * These only decide whether handleOrderResult makes the extra MobclickAgent.onEvent call. The
     * constructors set ONE and setPayInfo sets TWO.
     */
    private static final int LEGACY_MODE_ONE = 1;
    private static final int LEGACY_MODE_TWO = 2;

    /**
     * The what codes posted by the task classes and dispatched by PayDialogHandler. The START
     * codes show progress and disable paying. The RESULT codes carry the outcome text in obj.
     */
    final int MSG_COIN_START = 201;
    final int MSG_COIN_RESULT = 202;
    final int MSG_WX_START = 203;
    final int MSG_WX_RESULT = 204;

    /**
     * Shared with PayDialogHandler and both yjb callbacks, which dismiss it when a request ends.
     * showProgress reuses it while it is still showing.
     */
    protected ProgressDialog progressDialog;

    /** True once a payment of this dialog went through (coins, WeChat or Alipay). */
    boolean payStatus;

    private LinearLayout yjbModeLayout;
    private LinearLayout wxModeLayout;
    private LinearLayout zfbModeLayout;
    private TextView     priceText;
    private TextView     usableYjbText;
    TextView             wxFeeText;
    TextView             zfbFeeText;
    private RadioButton  yjbModeRadio;
    private RadioButton  wxModeRadio;
    private RadioButton  zfbModeRadio;
    private TextView     payButton;
    private Dialog       dialog;

    private Display display;

    /**
     * These empty defaults stay in effect when the one-argument constructor is used and setPayInfo
     * is not called.
     */
    private String productId = "";
    private String qid = "";
    private String orderId = "";
    private String extraInfo = "";
    /**
     * Amount as text, read through ToolUtils.parseFloat by the price label and by the fee
     * computation in OrderFeeCallback.
     */
    String amount = "";

    /**
     * Filled by OrderFeeCallback after a fee reply: the wx amount in whole cents, the zfb amount
     * in yuan.
     */
    String wxPayAmount = "0";
    String zfbPayAmount = "0";

    private int payMode = LEGACY_MODE_ONE;

    /**
     * Built with Handler's no-argument constructor, so handler messages run on the thread that
     * constructs this PayDialog. That thread must have a Looper.
     */
    Handler handler = new PayDialogHandler(this);

    BaseActivity app;
    Context context;

    /**
     * Leaves qid and amount empty; setPayInfo supplies them for the payOrder path.
     */
    public PayDialog(BaseActivity context) {
        this.app = context;
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * payType is stored as orderId and questionType as extraInfo; null for either keeps the empty
     * default.
     */
    public PayDialog(BaseActivity context, @android.support.annotation.NonNull String productId, @android.support.annotation.NonNull String questionId,
                     String payType, String questionType, @android.support.annotation.NonNull String amount) {
        this.app = context;
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        this.productId = productId;
        this.qid = questionId;
        if(payType!=null) {
            this.orderId = payType;
        }
        if(questionType!=null) {
            this.extraInfo = questionType;
        }
        this.amount = amount;
        this.payMode = LEGACY_MODE_ONE;
    }

    /**
     * Also switches handleOrderResult to its LEGACY_MODE_TWO analytics behaviour; returns this for
     * chaining.
     */
    public PayDialog setPayInfo(String qid, @android.support.annotation.NonNull String amount) {
        this.qid = qid;
        this.amount = amount;
        this.payMode = LEGACY_MODE_TWO;
        return this;
    }

    /** Whether a payment of this dialog went through. */
    public boolean getPayStatus() {
        return payStatus;
    }

    /** The name some screens use for {@link #buildDialog()}. */
    public PayDialog build() {
        return buildDialog();
    }

    /**
     * Must run first, because setCancelable, setOnDismissListener, the listener setters and show
     * all use dialog or payButton, which are assigned only here.
     */
    public PayDialog buildDialog() {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_paydialog, null);
        // Setting the minimum width to the display width makes the sheet span the screen.
        layout.setMinimumWidth(display.getWidth());
        yjbModeLayout = (LinearLayout) layout.findViewById(R.id.lin_pay_yjbmode);
        wxModeLayout = (LinearLayout) layout.findViewById(R.id.lin_pay_wxmode);
        zfbModeLayout = (LinearLayout) layout.findViewById(R.id.lin_pay_zfbmode);
        priceText = (TextView) layout.findViewById(R.id.tv_pay_price);
        usableYjbText = (TextView) layout.findViewById(R.id.tv_pay_usable_yjb);
        wxFeeText = (TextView) layout.findViewById(R.id.tv_pay_fee_wx);
        zfbFeeText = (TextView) layout.findViewById(R.id.tv_pay_fee_zfb);
        yjbModeRadio = (RadioButton) layout.findViewById(R.id.rb_pay_yjbmode);
        wxModeRadio = (RadioButton) layout.findViewById(R.id.rb_pay_wxmode);
        zfbModeRadio = (RadioButton) layout.findViewById(R.id.rb_pay_zfbmode);
        payButton = (TextView) layout.findViewById(R.id.tv_to_pay);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        // Anchored bottom-left with zero offsets, so the sheet sits flush against the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        refreshPrice();
        // Only the three mode rows get listeners here; the pay button gets its handler later from
        // setOrderListener or setPayListener.
        bindModeClicks();
        return this;
    }

    private void refreshPrice() {
        // Example: amount "12.5" is shown as "12.50".
        priceText.setText(String.format("%.2f", ToolUtils.parseFloat(amount)));
    }


    private void bindModeClicks()
    {
        yjbModeLayout.setOnClickListener(new YjbModeListener(this));
        wxModeLayout.setOnClickListener(new WxModeListener(this));
        zfbModeLayout.setOnClickListener(new ZfbModeListener(this));
    }

    public PayDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public PayDialog setUsableYjb(String usableYjb) {
        // Before buildDialog the label is still null, and the call does nothing.
        if (usableYjbText != null) {
            usableYjbText.setText(String.format("%.2f", ToolUtils.parseFloat(usableYjb)));
        }
        return this;
    }

    public PayDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(new DismissListenerWrapper(this, onDismissListener));
        return this;
    }

    /**
     * setOrderListener and setPayListener replace each other on the same button, so the last call
     * decides between createOrder and payOrder. Call either one before show:
     * View.setOnClickListener makes a view clickable again, which would undo the disabling that
     * show applies.
     */
    public PayDialog setOrderListener(final View.OnClickListener onClickListener) {
        payButton.setOnClickListener(new OrderClickWrapper(this, onClickListener));
        return this;
    }

    public PayDialog setPayListener(View.OnClickListener onClickListener) {
        payButton.setOnClickListener(new PayClickWrapper(this, onClickListener));
        return this;
    }

    /**
     * Needs buildDialog first, because requestFeeInfo disables the pay button straight away.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
        requestFeeInfo();
    }

    /**
     * Calls cancle on the app's data request and then dismisses, but only while the dialog is
     * showing. Repeat calls after dismissal do nothing.
     */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            this.app.getDataRequest().cancle();
            dialog.dismiss();
        }
    }

    /**
     * Opens an indeterminate, non-cancelable progress dialog unless one is already showing, so
     * repeated START messages don't stack dialogs.
     */
    protected void showProgress(String msg) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, "", msg, true, false);
        }
    }

    /**
     * A null message is ignored. Any non-empty text other than the success text counts as a
     * failure: it appears in an alert and paying is re-enabled for a retry. The success text or an
     * empty string closes the dialog. payStatus becomes true only for the success text, and in
     * LEGACY_MODE_TWO an analytics event is also logged.
     */
    final void handleOrderResult(String message) {
        if (message != null) {
            if ((!message.equals("支付成功")) && (!TextUtils.isEmpty(message))) {
                DialogUtils.showAlert(app, message);
                setPayEnabled(true);
            } else {
                payStatus = message.equals("支付成功");
                if (payMode == LEGACY_MODE_TWO) {
                    com.umeng.analytics.MobclickAgent.onEvent(context, "zfym_nrqzfcg");
                }
                cancel();
            }
        }
    }

    private void requestFeeInfo()
    {
        DialogUtils.showProgress(app, "请稍后...");
        // The pay button stays disabled until OrderFeeCallback receives a fee reply with status
        // "1".
        setPayEnabled(false);
        app.getDataRequest().request(ApiUrls.URL_PAY_FEE, new OrderFeeCallback(this));
    }

    /**
     * Called by OrderClickWrapper. The radios are tested in the order wx, zfb, yjb, and the first
     * checked one decides. With none checked, a toast asks the user to choose a method.
     */
    final void createOrder()
    {
        if (wxModeRadio.isChecked()) {
            // The task's START and RESULT messages drive the progress dialog and handleOrderResult
            // through PayDialogHandler.
            new WxOrderTask(this, app, "", "", "", "",
                    orderId, "", app.getDataRequest()).startOrderPayment();
        } else if (zfbModeRadio.isChecked()) {
            new CoinOrderTask(this, app, "赢家币", "", "", "", "",
                    orderId, "", app.getDataRequest()).startOrderPayment();
        } else if (yjbModeRadio.isChecked()) {
            // The yjb path posts a request itself rather than using a task, so it shows progress
            // here; YjbOrderCallback dismisses it.
            showProgress("正在生成订单，请稍候...");
            submitOrder();
        } else {
            ToastUtil.showShortToast(context, "请选择支付方式");
        }
    }

    /**
     * Submits an order of type 3 for the stored orderId and the session user's uid; the other
     * fields are sent empty.
     */
    private void submitOrder()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUid());
        params.put("type", "3");
        params.put("target_type", "");
        params.put("target_id", "");
        params.put("qty", "");
        params.put("order_id", orderId);
        params.put("coupon_id", "");
        app.getDataRequest().requestWithParams(params, ApiUrls.URL_SUBMIT_ORDER, new YjbOrderCallback(this));
    }

    /**
     * Called by PayClickWrapper. It pays by qid rather than orderId and passes -1 as the question
     * type to the wx and zfb tasks.
     */
    final void payOrder()
    {
        if (wxModeRadio.isChecked()) {
            new WxPayTask(this, app, qid, -1, "", app.getDataRequest()).startPayment();
        } else if (zfbModeRadio.isChecked()) {
            new ZfbPayTask(this, app, qid, -1, "", app.getDataRequest()).startPayment();
        } else if (yjbModeRadio.isChecked()) {
            showProgress("正在生成订单，请稍候...");
            submitCoinPay();
        } else {
            ToastUtil.showShortToast(context, "请选择支付方式");
        }
    }

    /**
     * Pays for qid with paytype 3 on behalf of the session user's uid; YjbPayCallback handles the
     * reply.
     */
    private void submitCoinPay()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUid());
        params.put("qid", qid);
        params.put("paytype", "3");
        app.getDataRequest().requestWithParams(params, ApiUrls.URL_COIN_PAY, new YjbPayCallback(this));
    }

    /**
     * The grey text and setClickable(false) together mark the button as inactive; enabling
     * restores both.
     */
    void setPayEnabled(boolean enabled)
    {
        if (enabled) {
            payButton.setTextColor(app.getResources().getColor(R.color.col_btnTextColor));
        } else {
            payButton.setTextColor(app.getResources().getColor(R.color.col_gray));
        }
        payButton.setClickable(enabled);
    }

    /**
     * Checks the chosen radio and unchecks the other two, so createOrder and payOrder see at most
     * one mode. An unknown value changes nothing.
     */
    void selectMode(int mode) {
        switch (mode) {
            case MODE_YJB:
                yjbModeRadio.setChecked(true);
                wxModeRadio.setChecked(false);
                zfbModeRadio.setChecked(false);
                break;
            case MODE_WX:
                wxModeRadio.setChecked(true);
                yjbModeRadio.setChecked(false);
                zfbModeRadio.setChecked(false);
                break;
            case MODE_ZFB:
                zfbModeRadio.setChecked(true);
                yjbModeRadio.setChecked(false);
                wxModeRadio.setChecked(false);
                break;
        }
    }

}
