/*
 * Handles a tap on a Huawei push notification: onCreate reads the JSON payload from the launch
 * URI's data query parameter and decodes it into a HuaweiBean with Gson. It then clears the unread
 * state for that message type, sends the shared message-changed broadcast, reports the click to
 * the server and hands the bean to PushIntentRouter to open the matching screen. Any exception on
 * that path sends the user to HomeActivity instead, and the activity finishes itself at the end of
 * onCreate either way. The click report goes through reportClick, which pairs PushStringRequest
 * with PushSuccessListener and PushErrorListener on a static Volley queue that is created lazily.
 */
package com.soldanix.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.push.MessageCounter;
import com.soldanix.push.PushIntentRouter;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.bean.HuaweiBean;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushActivity extends BaseActivity {
    private String pushData = "";
    /**
     * Created once from the application context in reportClick and reused by every later instance
     * of this activity.
     */
    private static RequestQueue sQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huawei_push);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The payload arrives URL-encoded in the data query parameter and is decoded before
            // Gson parses it.
            pushData = uri.getQueryParameter("data");
            pushData = URLDecoder.decode(pushData);
        }
        Gson gson = new Gson();
        try {
            /**
             * 解析数据
             */
            HuaweiBean mHuaweiBean = gson.fromJson(pushData, HuaweiBean.class);
            // The int type picks the extra cleanup below and the counter slot that MessageCounter
            // clears.
            int type = ToolUtils.parseInt(mHuaweiBean.getType());
            if (type == 7) {//cbg
                // Removes the flag that HuaweiPushReceiver.onPushMsg stored under the same "cbg" +
                // id key when the message arrived.
                PrefUtils.removeUserData("cbg" + mHuaweiBean.getId());
            }
            MessageCounter.disableMessage(type);
            // The same action HuaweiPushReceiver sends on arrival; it is sent after
            // disableMessage, so receivers of the action see the counter already changed.
            Intent intentBroadcast = new Intent("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
            sendBroadcast(intentBroadcast);
            /**
             * 添加统计
             */
            Map<String, String> params = new HashMap<String, String>();
            // The whole decoded payload is reported as the single form field huawei_push_click.
            params.put("huawei_push_click", pushData);
            reportClick(this, params);
            AppLogger.error("sssssssss" + pushData);
            new PushIntentRouter(mContext, 1).handleHuaweiBean(mHuaweiBean);
        } catch (Exception e) {
            AppLogger.error(e.getMessage() + "huawei");
            // On any failure the tap still opens the app, landing on the home screen.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            e.printStackTrace();
        }
        // Finishing on every path leaves only the screen opened by the router or by HomeActivity.
        this.finish();
    }

    /**
     * 解析
     */
    private HuaweiBean parseBean(String msgId) {
        HuaweiBean mHuaweiBean = new HuaweiBean();
        try {
            JSONArray array = new JSONArray(msgId);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                if (object.has("id")) {
                    mHuaweiBean.setId(object.getString("id"));
                }
                if (object.has("type")) {
                    mHuaweiBean.setType(object.getString("type"));
                }
                if (object.has("payload")) {
                    mHuaweiBean.setPayload(object.getString("payload"));
                }
                if (object.has("pid")) {
                    mHuaweiBean.setPid(object.getString("pid"));
                }
                if (object.has("title")) {
                    mHuaweiBean.setTitle(object.getString("title"));
                }
                if (object.has("url")) {
                    mHuaweiBean.setUrl(object.getString("url"));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mHuaweiBean;
    }

    /**
     * 添加统计
     */
    private void reportClick(Context context, Map<String, String> mParams) {
        // The report is sent only while LoginManager.isUpdate is set; otherwise the click is not
        // recorded.
        if (LoginManager.isUpdate) {
            if (sQueue == null) {
                sQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            RequestQueue mQueue = sQueue;
            // The session user's id is formatted into PUSH_CLICK_URL, so a logged-in user is
            // expected when this runs.
            String url = String.format(ApiUrls.PUSH_CLICK_URL, AppSession.getInstance().getUser().getId());
            Response.Listener<String> SuccessListener = new PushSuccessListener(this);
            Response.ErrorListener ErrorListener = new PushErrorListener(this);

            // PushStringRequest returns mParams from getParams, so they become the POST form body.
            StringRequest mRequest = new PushStringRequest(this, Request.Method.POST, url, SuccessListener, ErrorListener, mParams);
            // Worked example: the first attempt times out after 15000 ms; Volley then adds 15000 ×
            // 1.0, so the single retry waits 30000 ms.
            mRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
            mQueue.add(mRequest);
        }
    }

}
