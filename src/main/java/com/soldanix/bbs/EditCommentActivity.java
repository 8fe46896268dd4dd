/*
 * Turns the base editor into a comment editor: it reads the topic and forum ids from the intent,
 * hides the title, caps the content at 1000 characters and shows the host name in the hint. The
 * send button checks for content, shows progress and disables itself. It then either starts
 * MultiPicUploadTask on the image paths with ImageUploadCallback as listener, or calls
 * submitComment with an empty picture URL. submitComment posts the form to POST_COMMENT_URL and
 * hands the reply to CommentSubmitCallback.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class EditCommentActivity extends EditActivity {
    public static final String CACHE_DIR_NAME = "CommentCache";
    private int forumId;
    private int topicId;
    boolean sending = false;
    private boolean isHeadline = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        forumId = intent.getIntExtra("fid", 0);
        topicId = intent.getIntExtra("tid", 0);
        String hostName = intent.getStringExtra("host_name");
        isHeadline = intent.getBooleanExtra("headline", false);
        setTopTitle("评论");
        titleEdit.setVisibility(View.GONE);
        contentEdit.setHint("回复: " + hostName + " (为保护您的隐私，请不要发个人QQ或微信)");
        this.setMaxLength(1000);
    }

    @Override
    public void customBtn(View btn) {
        final String textContent = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(textContent)) {
            ToastUtil.showShortToast(this, "请输入内容");
            contentEdit.requestFocus();
            return;
        }
        DialogUtils.showProgress(this, "正在发送，请稍后...");
        // Disables the button so a second tap cannot send twice; nothing in this method turns it
        // back on.
        getCustomBtn().setClickable(false);
        if (hasImages()) {
            MultiPicUploadTask uploadTask = new MultiPicUploadTask(this, getImagePaths(), "");
            uploadTask.setListener(new ImageUploadCallback(this));
            // On API 11 and later, runs the upload on a fresh cached thread pool rather than
            // AsyncTask's default executor.
            if (Build.VERSION.SDK_INT >= 11) {
                uploadTask.executeOnExecutor(Executors.newCachedThreadPool(), 1);
            } else {
                uploadTask.execute(1);
            }
        } else {
            submitComment("");
        }
    }


    final void submitComment(final String imge) {
        // Reads and checks the content again, since this can run after the upload finished and the
        // text may have changed.
        final String textContent = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(textContent)) {
            ToastUtil.showShortToast(this, "请输入内容");
            contentEdit.requestFocus();
            return;
        }

        // Fills the URL with the user id and a flag that is 1 when a draft is being edited and 0
        // otherwise.
        String url = String.format(ApiUrls.POST_COMMENT_URL, AppSession.getInstance().getUser().getUserId(), TextUtils.isEmpty(draftPath) ? 0 : 1);
        Map<String, String> params = new HashMap<>();
        params.put("id", topicId + "");
        params.put("rid", forumId + "");
        params.put("content", textContent);
        params.put("picurl", imge);
        params.put("headline", (isHeadline ? 1 : 0) + "");


        getDataRequest().requestPost(params, url, new CommentSubmitCallback(this));
    }

    /**
     * Deletes only the direct children of the directory, then the directory itself.
     */
    final void deleteDir(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
            dir.delete();
        }
    }
}
