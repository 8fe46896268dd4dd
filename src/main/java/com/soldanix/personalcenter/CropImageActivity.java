/*
 * Loads the image named by the launching intent's data URI into a CropImageView, lets the user
 * rotate it left or right and, on Done, crops it into cropped.jpg under the directory from
 * ToolUtils.getCacheDirPath. Results of loading, cropping and saving go to the three callback
 * objects, each holding this activity; uploadPhoto posts a given path as the photourl form field
 * to the current user's photo-update URL, with CropSubmitCallback handling the reply.
 */
package com.soldanix.personalcenter;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.simplecropview.CropImageView;
import com.soldanix.widget.simplecropview.callback.CropCallback;
import com.soldanix.widget.simplecropview.callback.LoadCallback;
import com.soldanix.widget.simplecropview.callback.SaveCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CropImageActivity extends BaseActivity {
    @Bind(R.id.cropImageView)
    CropImageView mCropView;

    String saveDir;
    /**
     * The same file name is used for every crop, so each one targets the same path in saveDir.
     */
    String outputFileName = "cropped.jpg";
    /**
     * Created once per activity and reused for every load, crop and save started here.
     */
    private final LoadCallback loadCallback = new CropLoadCallback(this);
    private final CropCallback cropCallback = new CropResultCallback(this);
    private final SaveCallback saveCallback = new CropSaveCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
        setTitleText("剪切图片");
        Uri source = getIntent().getData();
        mCropView.startLoad(source, loadCallback);
        // saveDir is set after startLoad but is read only when Done builds the output URI.
        saveDir = ToolUtils.getCacheDirPath(this);
    }

    @OnClick({R.id.buttonDone, R.id.buttonRotateLeft, R.id.buttonRotateRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDone:
                // The progress dialog opens before the crop begins; cropCallback and saveCallback
                // receive the outcome.
                DialogUtils.showProgress(this, "请稍后...");
                mCropView.startCrop(getOutputUri(), cropCallback, saveCallback);
                break;
            case R.id.buttonRotateLeft:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            default:
                break;
        }
    }

    public Uri getOutputUri() {
        final Uri outputUri;
        outputUri = Uri.fromFile(new File(saveDir, outputFileName));
        return outputUri;
    }

    final void uploadPhoto(String filePath) {
        Map<String, String> form = new HashMap<>();
        form.put("photourl", filePath);
        String urlstr = String.format(ApiUrls.UPDATE_PHOTO_URL, AppSession.getInstance().getUser().getUserId());
        getDataRequest().requestPost(form,
                urlstr, new CropSubmitCallback(this));
    }

}
