/*
 * Hosts a teacher's live-room back end as three tabs, backed by LiveOpinionFragment,
 * LiveHudongFragment and MsgSixinFragment. onCreate loads the user's uid and lid, registers a push
 * receiver and applies any push settings cached in preferences. It then requests the room info
 * through LiveInfoCallback and the push settings through ResponseCallback. initTabs builds the
 * fragments and the FragmentTabSwitcher, then selects tab 0, or tab 2 when the launch type is 101;
 * selectTab restyles the tab bar and toggles the bottom panels. The checkbox posts edited push
 * settings to the server, and back navigation first opens HomeActivity when the screen was opened
 * in notify mode.
 */
package com.soldanix.live.livebg;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.core.AppSession;
import com.soldanix.live.LiveHudongFragment;
import com.soldanix.live.LiveOpinionFragment;
import com.soldanix.model.TeacherProfile;
import com.soldanix.personalcenter.MsgSixinFragment;
import com.soldanix.personalcenter.MyGiftActivity;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBgTabActivity extends BaseActivity {

    private TextView[] tabLabels;
    private ImageView[] tabIcons;
    /**
     * tabIds, normalIcons, selectedIcons, tabIcons and tabLabels are parallel arrays: index 0, 1
     * and 2 refer to the same tab in each, and selectTab reads them all by one index.
     */
    private int[] tabIds;
    private int[] normalIcons;
    private int[] selectedIcons;
    TeacherProfile liveInfo = new TeacherProfile();
    private boolean notifyMode = false;//从通知进入时返回首页
    private int type = 0;//为101时默认打开私信页
    UploadManager uploadManager;
    private View loadingView;
    private View liveLinear;
    private View liveLinearGd;
    private Button sendGdButton;
    private Button changYongButton;
    private View sixinLinear;
    private CheckBox sixinCheckBox;
    private View newSixinView;
    /**
     * Registered in onCreate and unregistered in onDestroy; nulling it there stops a second
     * unregister.
     */
    private PushReceiver2 receiver;
    private String pendingText = null;
    LiveOpinionFragment opinionFragment;
    FragmentTabSwitcher tabAdapter;
    protected ProgressDialog progressDialog;

    private class PushReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the message action registered in onCreate. The dot appears only while
            // MessageCounter has 101 enabled, and selecting tab 2 disables it.
            if (intent.getAction().equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
                if (MessageCounter.isMessageEnabled(101)) {
                    newSixinView.setVisibility(View.VISIBLE);
                }
            }
        }


    }


    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_bg_tab);

        uploadManager = new UploadManager();
        liveInfo.uid = AppSession.getInstance().getUser().getUid();
        liveInfo.lid = AppSession.getInstance().getUser().getLid();


        // With the notify extra, both back paths start HomeActivity before leaving.
        notifyMode = this.getIntent().getBooleanExtra("notify", false);
        receiver = new PushReceiver2();
        IntentFilter intentFilter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
        registerReceiver(receiver, intentFilter);

        type = getIntent().getIntExtra("type", 0);

        liveLinear = findViewById(R.id.livebg_lin);
        liveLinearGd = findViewById(R.id.livebg_lin_gd);
        sendGdButton = (Button) findViewById(R.id.livebg_sendgd);
        changYongButton = (Button) findViewById(R.id.livebg_changyonggd);

        sixinLinear = findViewById(R.id.livebg_lin_sx);
        sixinCheckBox = (CheckBox) findViewById(R.id.livebg_cb_sixin);
        newSixinView = findViewById(R.id.tab_newxixin);
        // Cached settings are applied before bindListeners runs, so setting the checkbox here does
        // not fire SwitchChangeListener and post them back.
        applyPushSet(PrefUtils.getSetPrefs().getString("pushset", null));

        loadingView = findViewById(R.id.loading);
        // The loading view stays up until initTabs hides it.
        loadingView.setVisibility(View.VISIBLE);


        requestLiveInfo();

        normalIcons = new int[]{
                R.drawable.ic_live_gd_normal,
                R.drawable.ic_live_hd_normal,
                R.drawable.ic_live_sx_normal};

        selectedIcons = new int[]{
                R.drawable.ic_live_gd_selected,
                R.drawable.ic_live_hd_selected,
                R.drawable.ic_live_sx_selected};

        // The order must match normalIcons, selectedIcons and the icon and label id arrays in
        // initTabs.
        tabIds = new int[]{R.id.tab_gd, R.id.tab_hd, R.id.tab_sx};

        findViewById(R.id.tab_cbg).setVisibility(View.GONE);
        findViewById(R.id.tab_zt).setVisibility(View.GONE);



        bindListeners();
        requestPushSet();
    }



    @Override
    public void customBtn(View view) {
        Intent intent =new Intent(this, CBGListActivity.class);
        startActivity(intent);
    }


    public void customBtn2(View view) {
        Intent intent =new Intent(this, MyGiftActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child activity returning result code 100, whatever the request code, makes the opinion
        // tab show new messages. Before initTabs has run there is no fragment, so the call is
        // skipped.
        if(resultCode==100&&opinionFragment!=null){
            opinionFragment.showNewMessages();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindListeners() {
        findViewById(R.id.iv_question).setOnClickListener(new MyQuestionClickListener(this));
        sendGdButton.setOnClickListener(new EditClickListener(this));
        sixinCheckBox.setOnCheckedChangeListener(new SwitchChangeListener());
        changYongButton.setOnClickListener(new ChangYongGDClickListener());
    }


    class ChangYongGDClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LiveBgTabActivity.this, LiveBgChangYongGDActivity.class);
            startActivity(intent);
        }
    }


    private class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton,
                                     boolean b) {
            // Needs at least two parsed rows: row 1 holds the setting this box controls, and row 0
            // supplies weixinset. With fewer rows, a toggle only changes the box locally.
            if (pushSettings.size() <= 1) return;
            if (b) {
                // The cached row is edited in place, so pushSettings follows the box before the
                // server answers.
                pushSettings.get(1)[2] = "1";
            } else {
                pushSettings.get(1)[2] = "0";
            }
            Map<String, String> params = new HashMap<>();
            params.put("pushset", pushSettings.get(1)[2]);
            params.put("weixinset", pushSettings.get(0)[2]);
            sendRequest(params);
        }

    }



    /**
     * Sets tabIcons, tabLabels, opinionFragment and tabAdapter, which no other shown method sets.
     * selectTab and IndexClickListener therefore depend on it having run.
     */
    final void initTabs(){
        loadingView.setVisibility(View.GONE);
        int[] ivIds={R.id.tab_ivgd,R.id.tab_ivhd,R.id.tab_ivsx};
        int[] tvIds={R.id.tab_tvgd,R.id.tab_tvhd,R.id.tab_tvsx};

        tabIcons=new ImageView[ivIds.length];
        tabLabels=new TextView[tvIds.length];

        // One Bundle is shared by all three fragments. revuid is added before the setArguments
        // loop, so every fragment gets both room and revuid.
        Bundle data= new Bundle();
        data.putSerializable("room", liveInfo);
        opinionFragment=new LiveOpinionFragment();
        List<Fragment> fragments=new ArrayList();
        fragments.add(opinionFragment);
        fragments.add(new LiveHudongFragment());
        data.putInt("revuid", liveInfo.uid);
        fragments.add(new MsgSixinFragment());
        for (Fragment fragment : fragments) {
            fragment.setArguments(data);
        }
        tabAdapter= new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);


        for (int i=0; i < tabIds.length; i++) {
            tabIcons[i]=(ImageView)findViewById(ivIds[i]);
            tabLabels[i]=(TextView)findViewById(tvIds[i]);
            findViewById(tabIds[i]).setOnClickListener(new IndexClickListener(i));
        }
        tabAdapter.setTabSelectListener(new TabSelectCallback(this));
        // Calls the activity's own selectTab to style tab 0 directly, while a tab tap goes through
        // tabAdapter.selectTab.
        selectTab(0);

        if(type==101){
            // Launch type 101 switches the switcher to tab 2 right after tab 0 was styled.
            tabAdapter.selectTab(2);
        }

    }



    class IndexClickListener implements View.OnClickListener{

        int index=0;

        public IndexClickListener(int i) {
            this.index=i;
        }

        @Override
        public void onClick(View v) {
            // Delegates to the switcher, which decides which fragment is shown.
            tabAdapter.selectTab(index);
        }
    }

    void selectTab(int index){
        // Resets every tab to its normal icon and colour before highlighting index, so exactly one
        // tab ends highlighted. index must be 0, 1 or 2, or the array reads throw.
        for (int i=0; i < tabIds.length; i++) {
            tabIcons[i].setImageResource(normalIcons[i]);
            tabLabels[i].setTextColor(getResources().getColor(R.color.col_tvColor1));
        }

        tabIcons[index].setImageResource(selectedIcons[index]);
        tabLabels[index].setTextColor(getResources().getColor(
                R.color.col_mainColor));

        if (index ==0) {//观点
            liveLinear.setVisibility(View.VISIBLE);
            liveLinearGd.setVisibility(View.VISIBLE);
            sixinLinear.setVisibility(View.GONE);
        } else if (index == 1) {//互动
            // Tab 1 hides the whole panel but leaves its inner panels as they were; the next tab
            // selected sets them.
            liveLinear.setVisibility(View.GONE);
        } else if (index == 2) {//私信
            liveLinear.setVisibility(View.VISIBLE);
            liveLinearGd.setVisibility(View.GONE);
            sixinLinear.setVisibility(View.VISIBLE);
            // Viewing tab 2 clears the new-message dot and disables counter 101, so PushReceiver2
            // shows the dot again only once MessageCounter reports 101 enabled.
            newSixinView.setVisibility(View.GONE);
            MessageCounter.disableMessage(101);

        }
    }


    final void requestPushSet() {

        final String url = String.format(ApiUrls.PUSH_SET_URL,
                AppSession.getInstance().getUser().getUid());
        this.getDataRequest().get(url, new ResponseCallback(this));
    }



    /**
     * Rows parsed by applyPushSet: field 2 of row 0 is sent as weixinset, and field 2 of row 1 is
     * sent as pushset and drives the checkbox.
     */
    List<String[]> pushSettings = new ArrayList<String[]>();

    /**
     * If called after bindListeners with a value that differs from the box, setChecked fires
     * SwitchChangeListener, which posts the settings back.
     */
    void applyPushSet(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The pipe is escaped because split takes a regex. E.g.
            // "1<|>ok<|>a<~>wx<~>1<|>b<~>push<~>0" gives rows [a,wx,1] and [b,push,0], leaving the
            // box unchecked.
            String[] arr = data.split("<\\|>");
            // A status of "1" in arr[0] means success. Only then is the raw string cached and the
            // rows rebuilt from index 2, skipping arr[1].
            if (arr[0].equals("1")) {
                PrefUtils.putSetData("pushset", data);
                pushSettings.clear();
                String[] attrs = null;
                for (int i = 2; i < arr.length; i++) {
                    attrs = arr[i].split("<~>");
                    // Segments with fewer than two fields are dropped, so row indexes count only
                    // the kept segments.
                    if (attrs.length > 1) {
                        pushSettings.add(attrs);
                    }
                }
                // The checkbox is only updated when at least two settings arrived.
                if (pushSettings.size() > 1) {
                    sixinCheckBox.setChecked(pushSettings.get(1)[2]
                            .equals("1"));

                }
            } else {
                // On any other status, arr[1] is shown as a toast and the previous rows are kept.
                ToastUtil.showShortToast(this, arr[1]);
            }
        }
    }

    void sendRequest(Map<String, String> parameter) {
        // Nothing in this method closes the progress dialog.
        DialogUtils.showProgress(this, "加载中...");

        this.getDataRequest().post(parameter, String.format(ApiUrls.SAVE_PUSH_SET_URL, AppSession.getInstance().getUser().getUid()),
                new RefreshResponseCallback(this));
    }



    private void requestLiveInfo(){
        // The lid and uid were copied from the session in onCreate before this request is made.
        final String url = String.format(ApiUrls.LIVE_INFO_URL, liveInfo.lid, liveInfo.uid);
        this.getDataRequest().get(url, new LiveInfoCallback(this));
    }


    @Override
    public void onBackPressed() {
        // In notify mode, HomeActivity is started before finish, so leaving lands on the home
        // screen.
        if (notifyMode) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void back(View v) {
        // Handles the title bar's back button the same way as onBackPressed, then runs the base
        // back handling.
        if (notifyMode) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.back(v);
    }

}
