/*
 * Lets the user reply to a live-broadcast message. onCreate shows the quoted message as
 * "name:content" in rich text, limits the reply field, and wires the send and face-panel buttons
 * to listeners that call back into submitReply, showFaceDialog and showProgress3. submitReply
 * sends the encoded reply with the ids from the intent, and onPause posts an event unless the user
 * left with back.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.BooleanWrapper;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HuiFuHDActivity extends BaseActivity {

    EditText originalText, replyEdit;
    Button replyButton;

    private int liveId, lastId, userId;
    ProgressDialog progressDialog;

    private Dialog dialog;
    protected Object lock = new Object();
    boolean backPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_fu_hd);
        originalText = (EditText) findViewById(R.id.hd_yw);
        replyEdit = (EditText) findViewById(R.id.hd_hf_editor);
        replyButton = (Button) findViewById(R.id.hd_btnhuifu);
        findViewById(R.id.ll_original).setVisibility(View.VISIBLE);
        RichTextRenderer renderer = new RichTextRenderer(this);

        setTitleText("回复");

        Intent data = getIntent();
        // Missing extras default to 0 for the live and user ids and to -1 for lastid.
        liveId = data.getIntExtra("lid", 0);
        lastId = data.getIntExtra("lastid", -1);
        userId = data.getIntExtra("yhid", 0);
        String con = data.getStringExtra("con");
        String name = data.getStringExtra("name");

        con = name + ":" + con;
        renderer.setPlainRichText(originalText, con, 1);


        // SpecialCharFilter runs first, then the text is capped at 100 characters.
        // LengthLimitWatcher also sees every change.
        replyEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(100)});
        replyEdit.addTextChangedListener(new LengthLimitWatcher(this));

        replyButton.setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.hud_bq).setOnClickListener(new HuiFuHDButtonClickListener(this));
    }


    final void showFaceDialog() {
        dialog = new Dialog(this, R.style.AlertDialogStyle);
        View facePanel = FaceUtils.showFacePanel(this, replyEdit, 1);
        dialog.setContentView(facePanel);
        dialog.show();
    }


    final void submitReply(String con) {

        try {
            // UTF-8 is always supported by Java, so the content goes into the URL percent-encoded.
            con = URLEncoder.encode(con, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order follows the LIVE_REPLY template: current user id, the literal "pwd",
        // live id, content, lastid and the replied-to user id.
        String url = String.format(ApiUrls.LIVE_REPLY, AppSession.getInstance().getUser().getUserId(), "pwd", liveId, con, lastId, userId);

        getDataRequest().requestGet(url, new HuiFuHDReplyCallback(this));


    }


    private String parseError(String ret) {
        synchronized (lock) {
            try {
                if ((ret == null) || (ret.trim().equals(""))) {
                    return "发送失败";
                }
                switch (Integer.parseInt(ret)) {
                    case -1:
                        return "内容不能为空";
                    case -2:
                        return "内容太短";
                    case -3:
                        return "内容太长";
                    case -4:
                        return "发送太频繁了，请稍后再发";
                    case -11:
                        return "未登录";
                    case -12:
                        return "未开播";
                    case -101:
                        return "-101";
                    default:
                        return "发送失败:" + ret;
                }
            } catch (Exception ex) {

            }
        }
        return "1";
    }


    final void showProgress3() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", false,
                true);
    }

    @Override
    public void back(View view) {
        super.back(view);
        // backPressed marks a deliberate exit, so the onPause that follows does not post the
        // event.
        backPressed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving any other way, such as opening another screen, posts BooleanWrapper(true) on the
        // default EventBus.
        if (!backPressed) {
            EventBus.getDefault().post(new
                    BooleanWrapper(true));
            backPressed = false;
        }
    }
}
