/*
 * Feedback screen where the user enters an issue and a contact, may pick one image from the album,
 * and submits. On submit both texts are checked, a progress dialog is shown, and
 * uploadPicAndSubmit runs. It either calls submitFeedback at once with an empty url, or re-encodes
 * the image into a cache file and starts a PicUploadTask whose listener is
 * IssueActivityUploadCallback. content and contact are captured on submit and read later by
 * submitFeedback. A successful album result is passed to IssueActivityThumbnailTask on a new
 * thread.
 */
package com.soldanix.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.core.AppSession;
import com.soldanix.live.ImageActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.BitmapUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class IssueActivity extends BaseActivity {
    @Bind(R.id.add_picture)
    TextView addPicture;
    @Bind(R.id.edt_issue)
    EditText edtIssue;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.wpost_remimg)
    ImageView wpostRemimg;
    @Bind(R.id.address)
    EditText address;
    /**
     * Filled from the inputs only after validation passes. submitFeedback reads these fields
     * rather than the inputs, so it sends the values as they were when submit was tapped, even if
     * an upload runs in between.
     */
    String content = "";
    String contact = "";
    /**
     * Path of the chosen image, used both for the preview intent and for the upload. A null or
     * empty value makes uploadPicAndSubmit skip the image.
     */
    String picPath;
    Handler handler = new IssueActivityPicHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        ButterKnife.bind(this);
        setTitleText("问题反馈");
    }

    @OnClick({R.id.add_picture, R.id.bt_commit, R.id.wpost_remimg,R.id.pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_picture:
                // Opens the album picker using the screen's header and status colors. The picked
                // result comes back through onActivityResult.
                Album.startAlbum(this, 1, 1, getResources().getColor(R.color.col_head2_bgcolor),
                        getResources().getColor(R.color.album_status));
                break;
            case R.id.bt_commit:
                // Feedback text is checked before contact, so when both are empty only the first
                // prompt is shown.
                if (TextUtils.isEmpty(edtIssue.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入反馈内容");
                } else if (TextUtils.isEmpty(address.getText().toString())) {
                    ToastUtil.showShortToast(this, "请输入联系方式");
                } else {
                    DialogUtils.showProgress(IssueActivity.this, "发送中");
                    content = edtIssue.getText().toString();
                    contact = address.getText().toString();
                    // The image is sent only while the pic preview is visible. Removing the
                    // picture hides pic, so it is skipped even though picPath still holds its
                    // path.
                    uploadPicAndSubmit(pic.getVisibility() == View.VISIBLE);//先上传图片
                }

                break;
            case R.id.pic:
                // Opens the full-screen viewer with the one path passed twice: as picName and as a
                // one-element list under picPath.
                Intent intent = new Intent(this, ImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picName", picPath);
                ArrayList<String> imgFxP = new ArrayList<String>();
                imgFxP.clear();
                imgFxP.add(picPath);
                bundle.putStringArrayList("picPath", imgFxP);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.wpost_remimg:
                // Hiding pic is how the image is removed, because submission checks pic's
                // visibility, not picPath.
                pic.setVisibility(View.GONE);
                wpostRemimg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPicAndSubmit(boolean b) {
        // Example: with no visible preview, or with a visible one but an empty picPath, feedback
        // is submitted straight away with an empty url and no upload runs.
        if (!b || TextUtils.isEmpty(picPath)) {
            submitFeedback("");
            return;
        }
        try {
            // The image is re-encoded into a fixed cache file named issue.jpg. createNewFile does
            // nothing if the file already exists, and FileOutputStream truncates it, so the
            // previous image is replaced.
            File cacheFile = new File(BitmapUtils.getCacheDirPath(IssueActivity.this), "issue.jpg");
            Bitmap b2 = BitmapUtils.compressFileToBitmap(picPath);
            cacheFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(cacheFile);
            // If decoding returns null, nothing is written, but the stream is still closed and the
            // upload still starts with that file.
            if (b2 != null) {
                b2.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            }
            fOut.flush();
            fOut.close();
            // The task gets the cache directory and the file name separately. Its outcome goes to
            // IssueActivityUploadCallback, so this method does not call submitFeedback on the
            // upload path.
            PicUploadTask task = new PicUploadTask(this, BitmapUtils.getCacheDirPath(IssueActivity.this), cacheFile.getName());
            task.setListener(new IssueActivityUploadCallback(this));
            // From Honeycomb on, executeOnExecutor runs the task on a thread from a cached pool;
            // older versions use execute. The task gets the argument 1 either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(Executors.newCachedThreadPool(), 1);
            } else {
                task.execute(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(this, "图片上传失败");
        }
    }

    /**
     * Posts content, the image url (empty when there is no image), contact and the device IMEI to
     * the feedback endpoint. The response is handled by IssueActivitySendCallback.
     */
    void submitFeedback(String shareUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("url", shareUrl);
        params.put("contact", contact);
        AppSession.getInstance().getAppData();
        params.put("imei", ApkFileName.getImei(this));
        getDataRequest().requestPost(params, ApiUrls.FEEDBACK, new IssueActivitySendCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the bound view fields so the destroyed activity no longer
        // references its views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Any RESULT_OK result is handed, with its intent, to the
        // thumbnail task on a background thread.
        if (resultCode == RESULT_OK) {
            new Thread(new IssueActivityThumbnailTask(this, data)).start();


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
