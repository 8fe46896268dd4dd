/*
 * Shows the signed-in user's profile and lets the user change avatar, nickname, signature,
 * password and account binding. onCreate wires the five rows listed in clickableIds to onClick,
 * fills the views from the session's cached UserInfo2, then sends server requests for fresh user
 * info and for bind state; handleBindState parses a bind-state reply into the three icons. Avatar
 * changes run as a chain of activity results: the camera (request 1) or an album pick (request 2)
 * produces an image, which goes to CropImageActivity under request 101, and getCropImageUri names
 * the single file the camera writes to. Child screens report back through the custom result codes
 * 100 and 200, read first in onActivityResult.
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.DialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.File;

public class PersonalInformationActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Replaced by showUserInfo with the session's object, so it can become null when the session
     * holds none.
     */
    UserInfo2 userInfo = new UserInfo2();
    TextView nameView;
    private ImageView avatarView;
    private TextView userView;
    private TextView signView;
    private ImageView wxBindIcon;
    private ImageView qqBindIcon;
    private ImageView phoneBindIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        setTitleText("个人信息");

        // Field initializers run before onCreate, so clickableIds and clickableLayouts are already
        // filled here even though they are declared at the end of the class; each id must be a
        // LinearLayout in this layout or the cast fails.
        for (int i = 0; i < clickableIds.length; i++) {
            clickableLayouts[i] = (LinearLayout) findViewById(clickableIds[i]);
            clickableLayouts[i].setOnClickListener(this);
        }

        avatarView = (ImageView) findViewById(R.id.gr_tx);
        nameView = (TextView) findViewById(R.id.gr_name);
        userView = (TextView) findViewById(R.id.gr_user);
        signView = (TextView) findViewById(R.id.gr_qianming);
        wxBindIcon = (ImageView) findViewById(R.id.iv_bind_wx);
        qqBindIcon = (ImageView) findViewById(R.id.iv_bind_qq);
        phoneBindIcon = (ImageView) findViewById(R.id.iv_bind_phone);

        // Fills the views from the cached session copy before the two server requests below are
        // sent.
        showUserInfo();
        requestUserInfo();
        requestBindState();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.grxx_tx:
                showAvatarPicker();
                break;
            case R.id.grxx_name:
                // The dialog opens with the current name, trimmed; its outcome is handled by
                // PersonalInformationNicknameCallback.
                ChangeNameDialog changeNameDialog = new ChangeNameDialog(this);
                changeNameDialog.setCallback(new PersonalInformationNicknameCallback(this));
                changeNameDialog.showNameDialog(nameView.getText().toString().trim());
                break;

            case R.id.grxx_qianming:
                intent = new Intent(this, ChangeQianmingActivity.class);
                // "未填写" is the row's word for no signature, not text to edit
                String sign = signView.getText().toString().trim();
                intent.putExtra("qianming", "未填写".equals(sign) ? "" : sign);
                // Started for a result under request code 100; the return skips the CLEAR_TOP
                // launch at the end of the method.
                startActivityForResult(intent, 100);

                return;

            case R.id.grxx_pws:
                intent = new Intent(this, ChangePasswordActivity.class);
                break;

            case R.id.grxx_account_binding:
                intent = new Intent(this, AccountBindingActivity.class);
                break;
        }
        if (intent != null) {
            // Rows other than the signature open with FLAG_ACTIVITY_CLEAR_TOP; an id not in the
            // switch leaves intent null and nothing starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }


    public void showUserInfo() {
        // Takes the user info held by AppSession; when it is null every view keeps its current
        // text and image.
        userInfo = AppSession.getInstance().getUser().getUserInfo();
        if (userInfo != null) {
            nameView.setText(userInfo.nickName);
            userView.setText(AppSession.getInstance().getUser().getUserName());
            if (TextUtils.isEmpty(userInfo.sign)) {
                // A null or empty sign shows the placeholder that onClick turns back into an empty
                // string.
                signView.setText("未填写");
            } else {
                signView.setText(userInfo.sign);
            }

            ImageLoader3.getInstance().displayImage(userInfo.txUrl, avatarView, ImageLoaders.getAvatarOptions());
        }
    }

    final void requestUserInfo() {
        // Asks for the profile of the session's user id through the activity's data request; the
        // reply goes to PersonalInformationUserInfoCallback.
        AppSession.getInstance().getUser().requestUserInfo(AppSession.getInstance().getUser().getUserId(),
                getDataRequest(), new PersonalInformationUserInfoCallback(this));
    }


    private void requestBindState() {
        // BIND_STATE_URL is filled with the session's user id, and the reply is handed to
        // PersonalInformationUpdateCallback.
        String url = String.format(ApiUrls.BIND_STATE_URL, AppSession.getInstance().getUser().getUserId());
        getDataRequest().sendRequest(url, new PersonalInformationUpdateCallback(this));
    }

    final void handleBindState(String str) {
        try {
            // The pipe is escaped because the separator is a regex, so the split is on the literal
            // <|>. Field 0 is a status: anything but "1" shows field 1 as a toast and leaves the
            // icons alone. Otherwise fields 2, 3 and 4 drive the phone, wx and qq icons, an empty
            // field choosing the icon_wbd_ drawable and a non-empty one the icon_bd_ drawable. A
            // reply too short for the index read throws, and the exception is only logged.
            String[] split = ToolUtils.splitNonEmpty(str, "<\\|>");
            if (!TextUtils.equals(split[0], "1")) {
                showToast(split[1]);
                return;
            }
            phoneBindIcon.setImageResource(TextUtils.isEmpty(split[2]) ? R.drawable.icon_wbd_phone : R.drawable.icon_bd_phone);
            wxBindIcon.setImageResource(TextUtils.isEmpty(split[3]) ? R.drawable.icon_wbd_wx : R.drawable.icon_bd_wx);
            qqBindIcon.setImageResource(TextUtils.isEmpty(split[4]) ? R.drawable.icon_wbd_qq : R.drawable.icon_bd_qq);
        } catch (Exception exp) {
            AppLogger.logException(exp);
        }
    }


    private void showAvatarPicker() {
        // Offers camera, album and built-in avatar choices, each handled by its own listener
        // object that holds this activity.
        new DialogBuilder(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addItem("拍照", 0,
                        new PersonalInformationCameraPermissionCallback(this))
                .addItem("选择相册图片", 0,
                        new PickAlbumListener(this))
                .addItem("系统头像", 0, new PersonalInformationHeadimgCallback(this)).
                show();
    }


    public Uri getCropImageUri() {
        // Always the same cropped.jpg in the app cache directory, so camera output and crop input
        // share one file and each capture overwrites the previous one.
        return Uri.fromFile(new File(ToolUtils.getCacheDirPath(this), "cropped.jpg"));
    }

    /**
     * Request code for the camera permission; it is the only code onRequestPermissionsResult
     * handles.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 301;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are tested before request codes, so 100 (a new signature in the "sign"
        // extra, also stored in the session) or 200 (re-fetch user info) is handled whatever
        // request produced it, and neither reaches super.
        if (resultCode == 100) {
            String sign = "" + data.getStringExtra("sign");
            signView.setText(sign);
            AppSession.getInstance().getUser().setSign(sign);
        } else if (resultCode == 200) {
            requestUserInfo();
        } else {
            if (requestCode == 1) {
                // Camera branch: continues only on RESULT_OK and when the capture file exists,
                // then sends that file to cropping as request 101.
                if (resultCode == RESULT_OK && new File(getCropImageUri().getPath()).exists()) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.setData(getCropImageUri());
                    startActivityForResult(intent, 101);
                }
            } else if (requestCode == 2) {
                // Album branch: the picked image's Uri goes to cropping as request 101; a missing
                // intent or Uri ends the chain here.
                if (data != null && data.getData() != null) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.setData(data.getData());
                    startActivityForResult(intent, 101);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                // An empty grantResults, as on a cancelled request, counts as a denial and shows
                // the dialog asking the user to grant the permission in settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    new AlertDialog.Builder(this).setTitle("权限获取失败").setMessage("获取相机权限失败，请在设置中授权后再使用。")
                            .setPositiveButton("好的", new PersonalInformationDialogDismissListener(this)).show();
                }
                break;
        }
    }

    final void takePhoto() {
        // EXTRA_OUTPUT makes the camera write the full image into getCropImageUri's file, which
        // the request 1 branch of onActivityResult checks for.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropImageUri());
        startActivityForResult(intent, 1);
    }

    /**
     * Row ids in binding order; clickableLayouts is sized from this array, so this declaration
     * must stay before it.
     */
    private int clickableIds[] = {R.id.grxx_tx, R.id.grxx_name,
            R.id.grxx_qianming, R.id.grxx_pws, R.id.grxx_account_binding};
    private LinearLayout clickableLayouts[] = new LinearLayout[clickableIds.length];
}
