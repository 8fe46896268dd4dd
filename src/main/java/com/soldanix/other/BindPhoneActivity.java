/*
 * Runs a two-step phone binding page. In the first step the user enters a number, and
 * sendVerificationCode posts it AES-encrypted to the send-code URL for the user id. In the second
 * step submitBinding posts uid, encrypted number, code and a confirm flag to the bind URL. The
 * listeners and request callbacks are separate classes given this activity, and they call back
 * into its package-level methods such as startCountdownTask and savePhoneAndFinish. The countdown
 * task and handler share countdownSeconds, and handleBack steps back from the code step before
 * leaving the page.
 */
package com.soldanix.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.VerificationCodeView.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号页面。
 */
public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;         // 手机号输入框
    @Bind(R.id.iv_phone_number_close)
    ImageView ivPhoneNumberClose;   // 关闭手机号输入框按钮
    @Bind(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;   // 发送验证码按钮
    @Bind(R.id.lin_input_phone_number)
    LinearLayout linInputPhoneNumber;  // 第一个布局：输入手机号界面
    @Bind(R.id.tv_send_phone_number)
    TextView tvSendPhoneNumber;     // 显示发送至的手机号
    @Bind(R.id.vcv_verification_code)
    VerificationCodeView vcvVerificationCode;
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.lin_input_verification_code)
    LinearLayout linInputVerificationCode;
    private int userId;
    /**
     * Seconds left in the resend countdown, shared with the countdown task and handler. It starts
     * at 60, and onDestroy sets it to 0.
     */
    int countdownSeconds = 60;
    /**
     * Created with this activity when the instance is made, before onCreate runs.
     */
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Kept so onDestroy can stop the countdown; null until startCountdownTask first runs.
     */
    private AsyncTask<String, Integer, String> countdownTask;

    /**
     * Both launchers put the current session user's uid into the extras, which onCreate reads
     * back.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", AppSession.getInstance().getUser().getUid());
        launchWithExtras(context, bundle);
    }

    public static void launchForResult(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", AppSession.getInstance().getUser().getUid());
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result reaches the caller's onActivityResult under request code 280.
        activity.startActivityForResult(intent, 280);
    }

    public static void launchWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtras(extras);
        // CLEAR_TOP clears any activities above an existing instance of this page in the task
        // instead of stacking on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setTitleText("绑定手机号");
        Bundle b = getIntent().getExtras();
        // getExtras returns null when the intent carries none, so this page needs one of the
        // launch helpers. The default applies only when the uid key is absent.
        userId = b.getInt("uid", 259656);
        bindListeners();
    }

    private void bindListeners() {
        // “发送验证码”按钮
        tvSendVerificationCode.setOnClickListener(new SendCodeClickListener(this));
        // 倒计时
        tvCountdown.setOnClickListener(new SendVerificationClickListener(this));
        // 关闭电话号码输入栏的图标按钮
        ivPhoneNumberClose.setOnClickListener(new ClearPhoneClickListener(this));
        // 手机号输入栏
        etPhoneNumber.addTextChangedListener(new BindPhoneClearIconWatcher(this));
        // 输入验证码回调函数
        vcvVerificationCode.setInputCompleteListener(new VerificationInputListener(this));
    }

    /** 发送短信验证码 */
    void sendVerificationCode(String phoneNumber) {
        DialogUtils.showProgress(this, "正在提交，请稍后...");
        // The send button is made unclickable before the request so repeated taps don't post it
        // again.
        tvSendVerificationCode.setClickable(false);
        Map<String, String> params = new HashMap<>();
        try {
            // If encryption throws, mobile is never put, and the request still goes out without
            // it.
            params.put("mobile", new AesCipher().encrypt(phoneNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user id is formatted into the URL, and SendCodeCallback handles the reply.
        getDataRequest().sendRequest(params,
                String.format(ApiUrls.SEND_BIND_CODE_URL, Integer.valueOf(userId)),
                new SendCodeCallback(this));
    }

    /**
     * 开始倒计时。
     */
    final void startCountdownTask() {
        AsyncTask<String, Integer, String> task = new BindCountdownTask(this);
        countdownTask = task;
        // From Honeycomb on, execute runs tasks one at a time on a shared executor. The shared
        // thread pool executor lets the countdown run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
    }

    /**
     * 验证验证码
     */
    void verifyCode(String phoneNumber, String code) {
        // A code check always sends confirm as "0".
        submitBinding(phoneNumber, code, "0");
    }

    /** 发起绑定手机号请求。 */
    final void submitBinding(final String phoneNumber, String verificationCode, String confirm) {
        String encryptedPhone;
        try {
            // If encryption throws, the catch below sends the plain number in its place.
            encryptedPhone = new AesCipher().encrypt(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPhone = phoneNumber;
        }

        Map params = new HashMap<String, String>();
        // uid goes as a decimal string, so 42 becomes "42".
        params.put("uid", "" + userId);
        params.put("mobile", encryptedPhone);
        params.put("code", verificationCode);
        params.put("confirm", confirm);
        // The callback is given the plain number and code along with this activity.
        getDataRequest().sendRequest(params, ApiUrls.BIND_PHONE_URL, new PhoneBindCallback(this, phoneNumber, verificationCode));
    }

    @Override
    public void back(View view) {
        // Toolbar back and system back both go through handleBack, so they step back the same way.
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // A GONE phone layout means the code step is showing. Back then returns to the phone step
        // and restores the title, and only the phone step leaves the page.
        if (linInputPhoneNumber.getVisibility() == View.GONE) {
            setTitleText("绑定手机号");
            linInputPhoneNumber.setVisibility(View.VISIBLE);
            linInputVerificationCode.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    final void savePhoneAndFinish(String phoneNumber) {
        // The session keeps only the masked form of the number, and then the page closes.
        AppSession.getInstance().getUser().setMobile(ToolUtils.maskPhoneNumber(phoneNumber));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countdownTask != null) {
            // A zero count ends the loop that cancel's interrupt alone only wakes.
            countdownSeconds = 0;
            countdownTask.cancel(true);
        }
        super.onDestroy();
    }

}
