/*
 * Message center with two tabs switched by a FragmentTabSwitcher: a DynamicFragment at index 0 and
 * a NewMeassageFragment at index 1. Each tab's red dot is computed from MessageCounter by
 * refreshPushPoints. That runs on every resume and whenever the registered receiver gets either
 * push action. Tapping a tab selects it, disables the message types that belong to it, and
 * broadcasts the no-message action, which comes back through the same receiver to redraw the dots.
 * When opened from a notification, both back paths start HomeActivity first.
 */
package com.soldanix.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMeassageActivity extends BaseActivity {
    @Bind(R.id.msg_guanzhu)
    TextView msgDynamic;
    @Bind(R.id.msg_sixin)
    TextView msgMsg;
    @Bind(R.id.msg_sixin_point)
    View msgSixinPoint;
    @Bind(R.id.msg_course_point)
    View msgCoursePoint;
    @Bind(R.id.rel_jump_self_running)
    RelativeLayout relJumpSelfRunning;
    @Bind(R.id.iv_jump_self_running_close)
    ImageView ivJumpSelfRunningClose;


    FragmentTabSwitcher tabManager;
    /**
     * Read from the "notify" extra in onCreate; it decides whether initTabs may open tab 1 and
     * whether leaving starts HomeActivity.
     */
    private boolean fromNotify = false;
    /**
     * The order is fixed: index 0 is the dynamic tab and index 1 the message list; onResume casts
     * index 1 to NewMeassageFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private MessageReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_meassage);
        ButterKnife.bind(this);

        Bundle args = new Bundle();
        // The launch "position" extra is passed on to the dynamic tab, with -1 when it is absent.
        args.putInt("position", getIntent().getIntExtra("position", -1));
        DynamicFragment dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(args);
        fragments.add(dynamicFragment);

        fragments.add(new NewMeassageFragment());


        receiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
        intentFilter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
        // Registered here and unregistered in onDestroy; either action only triggers
        // refreshPushPoints.
        registerReceiver(receiver, intentFilter);


        // Must be read before initTabs, which branches on it.
        fromNotify = getIntent().getBooleanExtra("notify", false);
        // initTabs has to run before bindListeners, which sets a listener on the tabManager
        // created in initTabs.
        initTabs();
        bindListeners();
        // Opening the message center resets both the stored badge count and the app badge to 0.
        PrefUtils.putSetData("badgeNum", (Object) 0);
        ToolUtils.setBadgeNumber(this,0);
    }



    private void bindListeners() {

        tabManager.setTabSelectListener(new FragmentTabSwitcher.CustomTabSwitchListener() {
            @Override
            public void onNotSelected(int i, Fragment fragment, Object o) {
                if (fragment == null)
                    return;
                // The message tab at index 1 is always told to destroy its view when deselected;
                // other tabs take the value of isDestroyView().
                boolean isDestroyView = i == 1 ? true : isDestroyView();
                ((TabFragment<RelativeLayout>) fragment).onFragmentInActive(isDestroyView);
            }

            @Override
            public void onSelected(int i, Fragment fragment, Object o) {
                if (fragment == null)
                    return;
                ((TabFragment<RelativeLayout>) fragment).onFragmentActive();
            }
        });


        relJumpSelfRunning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivJumpSelfRunningClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relJumpSelfRunning.setVisibility(View.GONE);
                // Saved so that initTabs hides the banner on every later launch.
                PrefUtils.getCachePrefs().edit().putBoolean("isJumpSelfRunningClose", true).apply();
            }
        });

    }


    private void initTabs() {
       // Defaults to false, so the banner stays visible until its close icon has been tapped once.
       boolean  isJumpSelfRunningClose= PrefUtils.getCachePrefs().getBoolean("isJumpSelfRunningClose", false);

       if (isJumpSelfRunningClose){
           relJumpSelfRunning.setVisibility(View.GONE);
       }

        tabManager = new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
        // Only a notification launch with type 101, one of the two types that light the second
        // tab's dot, opens tab 1 and swaps the two tabs' styling; otherwise the first tab and the
        // layout's styling stay.
        if (fromNotify && getIntent().getIntExtra("type", 0) == 101) {
            tabManager.selectTab(1);
            msgMsg.setBackgroundResource(R.drawable.btn_right_corner);
            msgMsg.setTextColor(getResources().getColor(R.color.col_btnTextColor));
            // A resource id of 0 removes the first tab's background, leaving it unselected.
            msgDynamic.setBackgroundResource(0);
            msgDynamic.setTextColor(getResources().getColor(R.color.col_tvColor_red));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second onDestroy pass from unregistering the receiver
        // twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.msg_guanzhu, R.id.msg_sixin})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.msg_guanzhu:
                tabManager.selectTab(0);
                MessageCounter.disableMessage(103);
                // This broadcast also reaches this activity's own receiver, which recomputes the
                // dots after the counter change just made.
                sendBroadcast(new Intent("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage"));
                break;
            case R.id.msg_sixin:
                tabManager.selectTab(1);
                // The second tab covers two message types, so both are disabled, matching the two
                // types checked for its dot in refreshPushPoints.
                MessageCounter.disableMessage(102);
                MessageCounter.disableMessage(101);
                sendBroadcast(new Intent("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Dots are recomputed on every resume because counters may have changed while another
        // screen was in front.
        refreshPushPoints();
        super.onResume();
        // The message list is refreshed only when its tab is the visible one.
        if (tabManager.getCurrentIndex() == 1 && fragments.get(1) != null) {
            NewMeassageFragment fragment = (NewMeassageFragment) fragments.get(1);
            fragment.refreshList();
        }
    }

    public void refreshPushPoints() {
        // Both dots are hidden first and then shown per type; for example, with only type 103
        // enabled the course dot shows and the second tab's dot stays hidden.
        if (MessageCounter.isAnyMessageEnabled()) {
            msgCoursePoint.setVisibility(View.GONE);
            msgSixinPoint.setVisibility(View.GONE);
            if (MessageCounter.isMessageEnabled(103)) {
                msgCoursePoint.setVisibility(View.VISIBLE);
            }
            if (MessageCounter.isMessageEnabled(102) || MessageCounter.isMessageEnabled(101)) {
                msgSixinPoint.setVisibility(View.VISIBLE);
            }
        } else {
            msgCoursePoint.setVisibility(View.GONE);
            msgSixinPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of super.onBackPressed, so the HomeActivity launch and
        // the finish both always happen together.
        if (fromNotify) {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
        }
        this.finish();
    }

    @Override
    public void back(View v) {
        if (fromNotify) {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
        }
        super.back(v);
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions lead to the same refresh; any other action is ignored.
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
                refreshPushPoints();
            } else if (TextUtils.equals(action, "com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")) {
                refreshPushPoints();
            }
        }
    }

}
