/*
 * Shows one order fetched from the server and lets the user cancel or pay it while payment is
 * pending. The order id comes from the launch Uri's "id" query parameter or from the "order_id"
 * extra. loadDetails requests the order and passes the raw response to showDetails. showDetails
 * splits the response into fields, fills the views, records payAmount, and calls showState, which
 * maps the status to an icon, a label, and the visibility of the buttons and pay-time row.
 * Cancelling and a successful payment both end in a fresh loadDetails, and the details are also
 * reloaded on each onResume.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.PayDialog;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 功能描述：订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    // 等待支付
    public static final int STATE_PENDING_PAYMENT = 0;
    // 已付款
    public static final int STATE_PAID = 1;
    // 已取消
    public static final int STATE_CANCELLED = 2;
    // 已失效
    public static final int STATE_EXPIRED = 3;
    // 已退款
    public static final int STATE_REFUNDED = 4;


    /**
     * These fields are filled by the generated binder when onCreate calls ButterKnife.bind, and
     * they are only valid after that call.
     */
    @Bind(R.id.iv_order_details_state)
    ImageView ivOrderDetailsState;          // 订单状态图片
    @Bind(R.id.tv_order_details_state)
    TextView tvOrderDetailsState;           // 订单状态
    @Bind(R.id.tv_order_details_type)
    TextView tvOrderDetailsType;
    @Bind(R.id.tv_order_details_name)
    TextView tvOrderDetailsName;
    @Bind(R.id.tv_order_details_author)
    TextView tvOrderDetailsAuthor;
    @Bind(R.id.tv_order_details_price)
    TextView tvOrderDetailsPrice;
    @Bind(R.id.tv_order_details_discounts_price)
    TextView tvOrderDetailsDiscountsPrice;  // 优惠金额
    @Bind(R.id.tv_order_details_actual_price)
    TextView tvOrderDetailsActualPrice;     // 实际支付金额
    @Bind(R.id.tv_order_details_order_id)
    TextView tvOrderDetailsOrderId;         // 订单号
    @Bind(R.id.tv_order_details_time)
    TextView tvOrderDetailsTime;            // 下单时间
    @Bind(R.id.lin_order_details_pay_time)
    LinearLayout linOrderDetailsPayTime;    // 支付时间布局
    @Bind(R.id.tv_order_details_pay_time)
    TextView tvOrderDetailsPayTime;         // 支付时间

    @Bind(R.id.tv_order_details_cancel_order)
    TextView tvOrderDetailsCancelOrder;     // 取消订单
    @Bind(R.id.tv_order_details_to_pay)
    TextView tvOrderDetailsToPay;           // 立即支付

    @Bind(R.id.lin_order_details_bottom)
    LinearLayout linOrderDetailsBottom;     // 取消和支付按钮布局

    /**
     * Set from field 10 of each successful details response. It stays null until a response parses
     * that far, and the pay button does nothing while it is null.
     */
    private String payAmount;               // 订单金额
    /**
     * Holds the dialog from the most recent pay click. It stays referenced after dismissal, so
     * onPause can still call cancel on it.
     */
    private PayDialog payTask;
    /**
     * Starts empty so the isEmpty checks are defined before onCreate runs. It can become null when
     * the Uri has no "id" parameter or the extra is absent, and TextUtils.isEmpty treats null as
     * empty.
     */
    private String orderId = "";

    /**
     * The caller supplies the bundle, which must contain "order_id" because onCreate reads it when
     * the intent carries no Uri. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * instance of this screen in the task.
     */
    public static void start(Context context, @android.support.annotation.NonNull Bundle bundle) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtras(bundle);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        setTitleText("订单详情");

        // A data Uri takes precedence over extras. Without a Uri, the intent must carry extras for
        // the getString call to succeed.
        Uri uri = getIntent().getData();
        if (uri != null) {
            orderId = uri.getQueryParameter("id");
        } else {
            orderId = getIntent().getExtras().getString("order_id");
        }
        // With no usable id, only a toast is shown and nothing is requested. onResume makes the
        // same check, so the screen keeps its layout defaults.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showShortToast(mContext, "订单错误");
        } else {
            loadDetails();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls cancel on the last PayDialog whenever the screen is paused, even if that dialog
        // was already dismissed.
        if (payTask != null) {
            payTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume when an order id is present, including the return from a
        // payment, so the status and buttons always reflect the server state.
        if (!TextUtils.isEmpty(orderId)) {
            loadDetails();
        }
    }

    @OnClick({R.id.tv_order_details_cancel_order, R.id.tv_order_details_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_details_cancel_order:    // 取消订单
                // The progress dialog is opened before the request, and each callback branch of
                // cancelOrder that reaches dismissProgress closes it.
                DialogUtils.showProgress(this, "请稍后...");
                cancelOrder();
                break;
            case R.id.tv_order_details_to_pay:          // 立即支付
                // payAmount is null until a details response succeeds, so a tap before the details
                // load is ignored.
                if (payAmount != null) {
                    // Only orderId and payAmount vary between calls. The other arguments are fixed
                    // literals.
                    payTask = new PayDialog(this, "1", "", orderId, "", payAmount);
                    payTask.buildDialog().
                            setOrderListener(new OrderDetailsNoOpClickListener(this)).
                            setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Reloads only when the dialog reports a successful payment,
                                    // so the status changes to paid and the bottom buttons
                                    // disappear. Dismissing without paying leaves the screen as it
                                    // was.
                                    if (payTask.getPayStatus()) {
                                        loadDetails();
                                    }
                                }
                            }).show();
                }
                break;
        }
    }

    private void cancelOrder() {
        // The URL pattern takes the logged-in user's id and then the order id, so AppSession must
        // hold a user when this runs.
        String url = String.format(ApiUrls.CANCEL_ORDER_URL, AppSession.getInstance().getUser().getUserId(), orderId);
        getDataRequest().sendRequest(url, new DefaultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The response is a list of fields separated by <|>. A first field of "1"
                    // means success, and otherwise the second field holds a message that is shown
                    // as a toast.
                    String[] resultArray = ToolUtils.splitString(result, "<\\|>");
                    if (TextUtils.equals(resultArray[0], "1")) {
                        DialogUtils.dismissProgress();
                        // Does not update the views locally. The reload lets the server's new
                        // status drive showState, which hides the buttons for a cancelled order.
                        loadDetails();
                    } else {
                        DialogUtils.dismissProgress();
                        ToastUtil.showShortToast(OrderDetailsActivity.this, resultArray[1]);
                    }
                } catch (Exception e) {
                    // A malformed response, such as one with too few fields, is only logged.
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * 获取订单详情
     */
    final void loadDetails() {
        // Uses the same URL pattern as cancelOrder: the user id, then the order id.
        String url = String.format(ApiUrls.ORDER_DETAILS_URL, AppSession.getInstance().getUser().getUserId(), orderId);
        getDataRequest().sendRequest(url, new DefaultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                showDetails(result);
            }

            // On failure the views keep whatever the previous load showed.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * 展示订单详情
     */
    void showDetails(String result) {
        // An empty response is ignored without a message.
        if (!TextUtils.isEmpty(result)) {
            try {
                String[] resultArray = ToolUtils.splitString(result, "<\\|>");
                if (TextUtils.equals(resultArray[0], "1")) {
                    // The record is the third top-level field, split on <^>. The indices used
                    // below map to author 2, type 4, name 5, status 6, price 7, discount 8, actual
                    // amount 10, order time 11, pay time 12, and order number 13.
                    String[] dataArray = ToolUtils.splitNonEmpty(resultArray[2], "<\\^>");
                    tvOrderDetailsAuthor.setText(dataArray[2]);
                    tvOrderDetailsType.setText(dataArray[4]);
                    tvOrderDetailsName.setText(dataArray[5]);
                    // Server codes "1" to "5" map to the constants 0 to 4. For example, "3"
                    // becomes STATE_CANCELLED. Any other code skips showState, so the icon and
                    // sections keep their previous state.
                    if (TextUtils.equals(dataArray[6], "1")) {
                        showState(OrderDetailsActivity.STATE_PENDING_PAYMENT);
                    } else if (TextUtils.equals(dataArray[6], "2")) {
                        showState(OrderDetailsActivity.STATE_PAID);
                    } else if (TextUtils.equals(dataArray[6], "3")) {
                        showState(OrderDetailsActivity.STATE_CANCELLED);
                    } else if (TextUtils.equals(dataArray[6], "4")) {
                        showState(OrderDetailsActivity.STATE_EXPIRED);
                    } else if (TextUtils.equals(dataArray[6], "5")) {
                        showState(OrderDetailsActivity.STATE_REFUNDED);
                    }
                    tvOrderDetailsPrice.setText(dataArray[7]);
                    float discountsPrice = ToolUtils.parseFloat(dataArray[8]);
                    // A discount that parses to 0 is shown unchanged, and any other value gets a
                    // minus sign. For example, "5.00" is shown as "-5.00" and "0" as "0".
                    tvOrderDetailsDiscountsPrice.setText(discountsPrice == 0 ? dataArray[8] : "-" + dataArray[8]);
                    tvOrderDetailsActualPrice.setText(dataArray[10]);
                    // The amount shown as actually payable is the same string passed to PayDialog.
                    payAmount = dataArray[10];
                    tvOrderDetailsTime.setText(dataArray[11]);
                    tvOrderDetailsPayTime.setText(dataArray[12]);
                    tvOrderDetailsOrderId.setText(dataArray[13]);
                } else {
                    ToastUtil.showShortToast(this, resultArray[1]);
                }
            } catch (Exception e) {
                // If an index is out of range, the views set before the failing line keep their
                // new values and the rest keep their old ones.
                AppLogger.logException(e);
            }
        }

    }

    /**
     * 展示状态
     *
     * @param state 订单状态
     */
    private void showState(int state) {
        // Only the pending state shows the cancel and pay buttons, and only the paid state shows
        // the pay-time row. Cancelled, expired, refunded, and default all use the same icon.
        // showDetails passes only the five constants, so the default branch is reached only by
        // other callers.
        switch (state) {
            case STATE_PENDING_PAYMENT:
                ivOrderDetailsState.setImageResource(R.drawable.dd_dd);
                tvOrderDetailsState.setText("等待支付");
                linOrderDetailsBottom.setVisibility(View.VISIBLE);
                linOrderDetailsPayTime.setVisibility(View.GONE);
                break;
            case STATE_PAID:
                ivOrderDetailsState.setImageResource(R.drawable.dd_yfk);
                tvOrderDetailsState.setText("已付款");
                linOrderDetailsBottom.setVisibility(View.GONE);
                linOrderDetailsPayTime.setVisibility(View.VISIBLE);
                break;
            case STATE_CANCELLED:
                ivOrderDetailsState.setImageResource(R.drawable.dd_yqx);
                tvOrderDetailsState.setText("订单已取消");
                linOrderDetailsBottom.setVisibility(View.GONE);
                linOrderDetailsPayTime.setVisibility(View.GONE);
                break;
            case STATE_EXPIRED:
                ivOrderDetailsState.setImageResource(R.drawable.dd_yqx);
                tvOrderDetailsState.setText("订单已失效");
                linOrderDetailsBottom.setVisibility(View.GONE);
                linOrderDetailsPayTime.setVisibility(View.GONE);
                break;
            case STATE_REFUNDED:
                ivOrderDetailsState.setImageResource(R.drawable.dd_yqx);
                tvOrderDetailsState.setText("已退款");
                linOrderDetailsBottom.setVisibility(View.GONE);
                linOrderDetailsPayTime.setVisibility(View.GONE);
                break;
            default:
                ivOrderDetailsState.setImageResource(R.drawable.dd_yqx);
                tvOrderDetailsState.setText("订单已取消");
                linOrderDetailsBottom.setVisibility(View.GONE);
                linOrderDetailsPayTime.setVisibility(View.GONE);
                break;
        }
    }
}
