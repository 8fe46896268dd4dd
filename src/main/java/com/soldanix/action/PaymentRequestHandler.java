/*
 * Requests a product's payment data for the current user and hands the result to a ResultCallback.
 * requestData proceeds only when no login prompt is shown; it then shows a progress dialog and
 * sends a GET built from the user id and product id, with this object as the response callback.
 * onSuccess splits the response on the literal "<|>" separator: a first field of "1" sends the
 * third field to the callback, and anything else shows the second field as a toast.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class PaymentRequestHandler implements NetworkRequester.ResponseCallback {
    private NetworkRequester requester;
    private Context context;
    private int productId;
    private ResultCallback callback;
    
    /**
     * The context must be an Activity, because requestData casts it to show the progress dialog.
     */
    public PaymentRequestHandler(Context context, NetworkRequester requester, int productId, ResultCallback callback) {
        this.context = context;
        this.productId = productId;
        this.requester = requester;
        this.callback = callback;
    }
    
    public void requestData() {
        if (!DialogUtils.showLoginPrompt(context)) {
            DialogUtils.showProgress((Activity) this.context, "请稍后...");
            requester.requestGet(String.format(ApiUrls.PRODUCT_REQUEST_URL, AppSession.getInstance().getUser().getUserId(), Integer.valueOf(this.productId)), this);
        }
    }
    
    public void onSuccess(String res) {
        try {
            DialogUtils.dismissProgress();
            
            // An empty or null response only closes the progress dialog; the callback is not
            // called.
            if (!TextUtils.isEmpty(res)) {
                // The pipe is escaped in the regex, so the separator is the three characters
                // "<|>". For example, "1<|>ok<|>data" gives ["1","ok","data"], and "data" goes to
                // the callback.
                String[] resP = ToolUtils.splitNonEmpty(res, "<\\|>");
                if (resP[0].equals("1")) {
                    this.callback.onSuccess(resP[2]);
                } else {
                    ToastUtil.showShortToast(this.context, resP[1]);
                }
            }
        } catch (Exception e) {
            // Missing fields or a null callback throw here. They are logged and a short message
            // is shown to the user.
            AppLogger.logException(e);
            ToastUtil.showShortToast(this.context, "请求失败，请稍后重试");
        }
    }
    
    /**
     * Network errors only close the progress dialog; the callback is not told.
     */
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
    
    public interface ResultCallback {
        void onSuccess(String res) ;
    }
}
