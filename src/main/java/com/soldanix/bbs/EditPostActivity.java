/*
 * Turns the base editor into a new-post editor with a 2000-character content cap and an optional
 * title from the intent. With no column id, the button reads "下一步" and passes content, title,
 * draft path and any image paths to ChoseColumnActivity under request 1001. A 1002 result then
 * deletes the draft directory and closes this screen. With a column id, PostPublisher sends the
 * post directly and reports to PostSubmitCallback.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;

public class EditPostActivity extends EditActivity {
    public static final String CACHE_DIR_NAME = "postCache";
    private int columnId;


    /**
     * Set to false when the column chooser returns 1002, just before the draft directory is
     * deleted.
     */
    boolean keepDraft = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        columnId = intent.getIntExtra("cid", 0);
        String title = intent.getStringExtra("bar");
        if (title != null)
            this.setTitleText2(title);

        this.setTopTitle("发起讨论");
        if (columnId == 0) this.setCustomBtnText("下一步");
        this.setMaxLength(2000);
    }

    @Override
    public void customBtn(View v) {
        final String top = titleEdit.getText().toString().trim();
        final String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(this, "请输入内容");
            contentEdit.requestFocus();
            return;
        }
        if (columnId == 0) {
            Intent intent = new Intent(EditPostActivity.this, ChoseColumnActivity.class);
            intent.putExtra("con", content);
            intent.putExtra("title", top);
            intent.putExtra("isDraft", draftPath);
            if (hasImages()) {
                // Adds the "picpath" extra only when images exist, so the chooser finds it absent
                // otherwise.
                intent.putStringArrayListExtra("picpath", getImagePaths());
            }
            startActivityForResult(intent, 1001);
            return;
        }

        // Stops repeated taps while publishing; re-enabling is left to the listener path.
        getCustomBtn().setClickable(false);
        PostPublisher publisher = new PostPublisher(EditPostActivity.this, getDataRequest());
        publisher.setListener(new PostSubmitCallback(this));

        if (hasImages()) {
            // Passes image paths only when hasImages is true, and null otherwise.
            publisher.publish(columnId, content, top, getImagePaths(),draftPath);
        } else {
            publisher.publish(columnId, content, top, null, draftPath);
        }
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the base handler first, so draft-picker, album and stock results are still
        // processed before the 1002 check.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1002) {
            keepDraft = false;
            if(!TextUtils.isEmpty(draftPath)){
                deleteDir(draftPath);
            }
            finish();
        }
    }
}
