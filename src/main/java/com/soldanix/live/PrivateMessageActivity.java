/*
 * Hosts a one-to-one private message screen, shown in a single SendPrivateMsgFragment. The static
 * starters put the partner's "name" and "revuid" into intent extras. openChat and
 * startChatWithFlags first stop at the login prompt or the phone-binding dialog, and refuse the
 * user's own uid. onCreate takes the partner uid from the intent's uri "uid" query parameter when
 * there is one, otherwise from the extras, and passes that bundle to the fragment as its
 * arguments. Leaving a screen opened with the "notify" extra starts HomeActivity first.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageActivity extends BaseActivity {

    private boolean fromNotification = false;
    SendPrivateMsgFragment messageFragment;

    /**
     * Skips the login, phone and self checks. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance
     * forward and removes any activities above it in the task.
     */
    public static void startChat(Activity activity, String nickName, int revuid) {
        Intent intent = new Intent(activity, PrivateMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", nickName);
        bundle.putInt("revuid", revuid);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void openChat(Activity activity, String nickName, int revuid) {
        // Either call returning true ends here. Because of ||, the phone check runs only when the
        // login check returns false.
        if (DialogUtils.showLoginPrompt(activity) || BindPhoneDialog.showIfUnbound(activity)) return;
        if (revuid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(activity, "不能给自己发私信");
        } else {
            Intent intent = new Intent(activity, PrivateMessageActivity.class);
            Bundle bundle = new Bundle();
            // A null or empty nickname is stored as "", which onCreate treats as no title, leaving
            // "私信".
            bundle.putString("name", TextUtils.isEmpty(nickName) ? "" : nickName);
            bundle.putInt("revuid", revuid);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public static void startChatWithFlags(Activity activity, String nickName, int revuid, int addFlags) {
        if (DialogUtils.showLoginPrompt(activity) || BindPhoneDialog.showIfUnbound(activity)) return;
        if (revuid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(activity, "不能给自己发私信");
        } else {
            Intent intent = new Intent(activity, PrivateMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", TextUtils.isEmpty(nickName) ? "" : nickName);
            bundle.putInt("revuid", revuid);
            intent.putExtras(bundle);
            // The caller's flags are added to the intent, and none are set by default.
            intent.addFlags(addFlags);
            activity.startActivity(intent);
        }
    }

    public static void startCustomerService(Context context) {
        Intent intent = new Intent(context, PrivateMessageActivity.class);
        Bundle bundle = new Bundle();
        // Opens a chat with a fixed receiver uid and a fixed title. setFlags replaces any flags
        // rather than adding to them.
        bundle.putInt("revuid", 556170);
        bundle.putString("name", "官方客服");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle span) {
        super.onCreate(span);
        setContentView(R.layout.activity_private_message);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Bundle bundle;
        setTitleText("私信");
        // A uri-started bundle holds only revuid and no name, so the title stays "私信".
        if (uri != null) {
            int uid = ToolUtils.parseInt(uri.getQueryParameter("uid"));
            bundle = new Bundle();
            bundle.putInt("revuid", uid);
        } else {
            bundle = getIntent().getExtras();
        }
        // The title is replaced only when a non-empty name was passed.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("name"))) {
            setTitleText(bundle.getString("name"));
        }
        // Read from the intent even when the partner came from a uri.
        fromNotification = getIntent().getBooleanExtra("notify", false);
        setCustomImg(R.drawable.ic_refresh);

        List<Fragment> messages = new ArrayList<>();
        messageFragment = new SendPrivateMsgFragment();
        messageFragment.setArguments(bundle);
        messages.add(messageFragment);
        new FragmentTabSwitcher(this, messages, android.R.id.tabcontent);
    }

    @Override
    public void customImg(View v) {
        // messageFragment is created in onCreate, so it exists before the title bar image can be
        // tapped.
        messageFragment.refreshMessages();
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started before finishing, so closing a chat opened from a notification
        // lands on the home screen instead of leaving the app.
        if (fromNotification) startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void back(View view) {
        if (fromNotification) startActivity(new Intent(this, HomeActivity.class));
        super.back(view);
    }

}
