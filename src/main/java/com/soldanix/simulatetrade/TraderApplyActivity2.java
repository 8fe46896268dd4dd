/*
 * Runs the second step of the trading-bonus application. onCreate reads the user id, prefills
 * phone, QQ and real name from the intent extras, and gives the submit button an
 * Apply2ButtonClickListener that holds this activity. Other classes reach the private members
 * through the static bridges submitApplyFor and describeSubmitResultFor. submitApply shows a
 * loading dialog and posts the QQ and the GBK-encoded name to the apply URL for that user id, with
 * an ApplySubmitCallback bound to this activity. describeSubmitResult turns the server's numeric
 * reply into a message.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.ToolUtils;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请操盘奖金 第二步
 */

public class TraderApplyActivity2 extends BaseActivity {
    EditText qq, name;
    private int  userId;

    // Lets the separate callback classes reach the private result method
    static String describeSubmitResultFor(TraderApplyActivity2 activity, String res) {
        return activity.describeSubmitResult(res);
    }

    // Lets the separate listener classes reach the private submit method
    static void submitApplyFor(TraderApplyActivity2 activity, String qq, String name) {
        activity.submitApply(qq, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trader_apply_2);
        setTitleText("申请操盘奖金");

        // Read once here. getUser() is dereferenced directly, so a logged-in user is required.
        userId = UserManager.getInstance().getUser().getUserId();

        TextView tv = (TextView) findViewById(R.id.ap_phone);
        qq = (EditText) findViewById(R.id.ap_qq);
        name = (EditText) findViewById(R.id.ap_zsxm);
        Button btnSubmit = (Button) findViewById(R.id.ap_apply);

        // Without extras, the three views keep the layout's text. A single missing key yields
        // null, which the TextView shows as empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tv.setText(extras.getString("phone"));
            qq.setText(extras.getString("qq"));
            name.setText(extras.getString("name"));
        }

        btnSubmit.setOnClickListener(new Apply2ButtonClickListener(this));
    }

    private void submitApply(String qq, String name) {
        // The loading dialog opens before the request is posted; nothing in this method closes it.
        DialogUtils.showLoading(this, "正在提交，请稍后...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("qq", qq);
        try {
            // The name is percent-encoded from GBK bytes. If the runtime lacks GBK, the exception
            // is caught and truename is left out of params.
            params.put("truename", URLEncoder.encode(name, "gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = String.format(ApiUrls.TRADER_APPLY_URL, userId, "");
        getDataRequest().post(params, url, new ApplySubmitCallback(this));
    }

    String describeSubmitResult(String res) {
        synchronized (new byte[0]) {
            String resdesc = "提交失败";
            try {
                // A null or empty reply returns the plain failure message without any parsing.
                if (res == null || res.length() == 0) {
                    return resdesc;
                }
                // Example: "1" reports that the application is waiting for review, "-5" reports a
                // total return below 50%, and "7" falls to default as "提交失败:7". A reply that fails
                // to parse lands in the catch and is echoed after the same prefix.
                int result = ToolUtils.parseInt(res);
                switch (result) {
                    case 1:
                        resdesc = "申请信息已提交,请等待管理员审核";
                        break;
                    case -1:
                        resdesc = "QQ号码和真实姓名不能为空或格式不正确。";
                        break;
                    case -2:
                        resdesc = "您的申请已经提交，请等待审核管理员审核。";
                        break;
                    case -3:
                        resdesc = "您申请的操盘奖金已经审核通过，无需再次申请。";
                        break;
                    case -4:
                        resdesc = "您还没有参加过比赛,请先报名参赛。";
                        break;
                    case -5:
                        resdesc = "您当前总收益率小于50%暂时无法申请。";
                        break;
                    case -6:
                        resdesc = "信息提交失败,请稍后再试。";

                        break;
                    default:
                        resdesc = "提交失败:" + res;
                        break;
                }

            } catch (Exception ex) {
                resdesc = "提交失败:" + res;
            }

            return resdesc;
        }
    }
}
