/*
 * Lets the user reply within a training course, reusing the live reply layout. onCreate takes the
 * course, type, display type, last id and replied-to user from the intent, titles the screen with
 * the user's name and sets up the editor. The send and face buttons call back into submitReply,
 * showFaceDialog and showProgress4. submitReply sends the encoded reply to the training reply
 * endpoint.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.widget.MyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HuiFuTrainActivity extends BaseActivity {
    MyEditText replyEditor;
    Button sendButton;
    TextView replyTitle;

    private int userId, lastId, courseId, type, showType;
    ProgressDialog progressDialog;
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_fu_hd);
        replyEditor = (MyEditText) findViewById(R.id.hd_hf_editor);
        sendButton = (Button) findViewById(R.id.hd_btnhuifu);
        replyTitle = (TextView) findViewById(R.id.tv_reply);
        new RichTextRenderer(this);

        setTitleText("回复");

        Intent data = getIntent();
        // Missing extras default to 0 for yhid, courseId and show_type, and to 1 for type and
        // lastid.
        userId = data.getIntExtra("yhid", 0);


        courseId = data.getIntExtra("courseId", 0);
        type = data.getIntExtra("type", 1);
        showType = data.getIntExtra("show_type", 0);
        lastId = data.getIntExtra("lastid", 1);
        String con = data.getStringExtra("con");
        String name = data.getStringExtra("name");

        con = name + ":" + con;
        replyTitle.setText("【回复】:" + name);
        replyEditor.setHint("为保护您的隐私，请不要发个人QQ或微信");


        // Input passes SpecialCharFilter first, then is capped at 100 characters.
        replyEditor.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(100)});
        // Face tokens are bracketed, for example "[face:smile]" or "[C7^12]". The second group is
        // the text after the prefix, and it may not contain brackets.
        replyEditor.setFaceRegex("\\[(face:|C7\\^)([^\\[\\]]+)\\]");
        replyEditor.addTextChangedListener(new TrainLengthLimitWatcher(this));

        sendButton.setOnClickListener(new TrainSubmitClickListener(this));
        findViewById(R.id.hud_bq).setOnClickListener(new TrainButtonClickListener(this));
    }


    final void showFaceDialog() {
        dialog = new Dialog(this, R.style.AlertDialogStyle);
        View facePanel = FaceUtils.showFacePanel(this, replyEditor, 1);
        dialog.setContentView(facePanel);
        dialog.show();
    }


    final void submitReply(String con) {
        try {
            // UTF-8 is always available in Java, so the content goes into the URL percent-encoded.
            con = URLEncoder.encode(con, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order follows the TRAIN_REPLY template: current user id, type, course id,
        // replied-to user id, content, display type and last id.
        String url = String.format(ApiUrls.TRAIN_REPLY, AppSession.getInstance().getUser().getUserId(), type, courseId, userId, con, showType, lastId);
        getDataRequest().requestGet(url, new TrainReplyCallback(this));


    }


    final void showProgress4() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", false,
                true);
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
