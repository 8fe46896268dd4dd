/*
 * Shows the user's personal center as a pull-to-zoom list. Its header holds the profile area, and
 * its single row is the inflated content layout with the menu items. onCreate finds and wires
 * views only when the list has a header, and onResume, guarded by the same check, redraws the
 * guest or logged-in state each time the screen returns. onClick routes every registered header
 * and menu view to its screen, sending guests to login except for two items. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy refreshes the message dot.
 */
package com.soldanix.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.GuideHelper;
import com.soldanix.action.LogoutHelper;
import com.soldanix.action.TabBar;
import com.soldanix.core.AppSession;
import com.soldanix.customStock.CustomStockActivity;
import com.soldanix.live.AlreadyBoughtProductActivity;
import com.soldanix.live.livebg.LiveBgTabActivity;
import com.soldanix.model.UserInfo2;
import com.soldanix.other.FAQActivity;
import com.soldanix.other.GameActivity;
import com.soldanix.other.LoginActivity;
import com.soldanix.other.SettingActivity;
import com.soldanix.push.WarningListActivity;
import com.soldanix.question.MyQuestionActivity;
import com.soldanix.realTrade.RealTradeActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.MyVideoActivity;
import com.soldanix.widget.pulltozoomview.PullToZoomListViewEx;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView changeNameIcon; //更改用户昵称图标
    CircleImageView avatarImage;                //头像
    TextView nameText;    //昵称
    TextView signText;        //个性签名
    TextView followCountText; //关注人数
    TextView fansCountText;   //粉丝人数
    TextView collectCountText; //收藏数
    private TextView checkInText; //签到
    TextView totalIncomeText;   //总收益率
    TextView openAccountText;   //开户

    UserInfo2 userInfo;
    LinearLayout videoLayout;
    private RelativeLayout userLayout;     //用户登录成功后的布局
    private RelativeLayout loginLayout;    //登录布局
    private LinearLayout loggedInLayout;   //登录后显示的布局
    private LinearLayout rootLayout;  //主布局
    private boolean adviceShown; //意见框是否已添加
    private TabBar messageNotifier; //消息通知小红点
    private MessageReceiver messageReceiver;    //消息接收广播
    /**
     * Every id must exist in the content layout, because onCreate looks each one up at the same
     * index of itemViews and calls setOnClickListener on the result; each id also has its own case
     * in onClick.
     */
    private int[] itemIds = new int[]{R.id.cen_cattle_man, R.id.cen_game, R.id.cen_mncg, R.id.cen_realtrade,
            R.id.cen_que, R.id.cen_qianbao, R.id.cen_warn, R.id.cen_live, R.id.cen_djmx,
            R.id.cen_video, R.id.cen_cbg, R.id.cen_zxg, R.id.cen_zt,
            R.id.cen_huifu, R.id.cen_jf, R.id.cen_yqhy, R.id.cen_bzfk, R.id.cen_logout};
    View liveView;
    /**
     * Sized from itemIds, which is declared above, so it is already set when this initializer
     * runs.
     */
    private View[] itemViews = new View[itemIds.length];
    private PullToZoomListViewEx scrollView;
    private View headerView;

    @Override
    public void customImg(View currentView) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only when onCreate found a header, so the null check avoids
        // unregistering something never registered, and clearing the field prevents a second
        // unregister.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        GuideHelper.showGuideOnActivity(this, "guide_msg", "PersonalCenterActivityMsg");
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);

        scrollView = (PullToZoomListViewEx) findViewById(R.id.cen_scrollview);

        // Inflated without a parent so it can be returned as the adapter's single row; rootLayout
        // inside it later receives the advice view for guests.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_personal_center_content, null);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.root_personal);
        videoLayout = (LinearLayout) contentView.findViewById(R.id.lin_cen_video);

        headerView = scrollView.getHeaderView();
        // Without a header nothing below is wired, and onResume checks the same condition so that
        // refreshUserState never touches unset fields.
        if (headerView != null) {
            scrollView.setAdapter(new ContentAdapter(contentView));
            View vSet = headerView.findViewById(R.id.cen_set);
            View vMsg = headerView.findViewById(R.id.msg);
            View vMsgNew = headerView.findViewById(R.id.view_msg);

            vMsgNew.setOnClickListener(new PersonalCenterNewMessageClickListener(this));//跳转新消息

            vSet.setOnClickListener(new PersonalCenterSettingClickListener(this));//跳转设置

            // On KitKat and later the status bar is made translucent, so the layout draws beneath
            // it. The set and message buttons are therefore pushed down by the status bar height,
            // and the message button also gets a 13dp left margin and 11.5dp of extra top margin.
            // setMargins replaces all four margins taken from the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                RelativeLayout.LayoutParams paramSet = (RelativeLayout.LayoutParams) vSet.getLayoutParams();
                paramSet.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0);
                vSet.setLayoutParams(paramSet);

                RelativeLayout.LayoutParams paramMsg = (RelativeLayout.LayoutParams) vMsg.getLayoutParams();
                int margin = DensityUtils.dip2px(this, 11.5f);
                paramMsg.setMargins(DensityUtils.dip2px(this, 13.0f), margin + DensityUtils.getStatusBarHeight(this), 0, 0);
                vMsg.setLayoutParams(paramMsg);
            }
            scrollView.setOnPullZoomListener(new PersonalCenterPullZoomListener(this, vSet));

            // messageNotifier must exist before the receiver is registered, because onReceive
            // calls it; onResume uses it as well.
            messageNotifier = new TabBar(this, 4);
            messageReceiver = new MessageReceiver();
            IntentFilter intentFilter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
            intentFilter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
            registerReceiver(messageReceiver, intentFilter);

            avatarImage = (CircleImageView) headerView.findViewById(R.id.cen_tx);
            changeNameIcon = (ImageView) headerView.findViewById(R.id.change_name);
            avatarImage.setOnClickListener(this);
            nameText = (TextView) headerView.findViewById(R.id.cen_name);
            signText = (TextView) headerView.findViewById(R.id.cen_qm);
            userLayout = (RelativeLayout) headerView.findViewById(R.id.cen_user);
            loginLayout = (RelativeLayout) headerView.findViewById(R.id.cen_login);
            //关注人数
            followCountText = (TextView) headerView.findViewById(R.id.cen_tv_guanzhu);
            //粉丝人数
            fansCountText = (TextView) headerView.findViewById(R.id.cen_tv_fensi);
            //收藏
            collectCountText = (TextView) headerView.findViewById(R.id.cen_tv_shoucang);
            //签到布局
            checkInText = (TextView) headerView.findViewById(R.id.cen_check_in);
            // All these header views share this activity's onClick, which tells them apart by id.
            headerView.findViewById(R.id.cen_lin_guanzhu).setOnClickListener(this);
            headerView.findViewById(R.id.cen_lin_fensi).setOnClickListener(this);
            headerView.findViewById(R.id.cen_lin_shoucang).setOnClickListener(this);
            headerView.findViewById(R.id.cen_check_in).setOnClickListener(this);
            nameText.setOnClickListener(this);
            changeNameIcon.setOnClickListener(this);
            loginLayout.setOnClickListener(this);
            //登陆后显示的部分
            loggedInLayout = (LinearLayout) contentView.findViewById(R.id.cen_lin_dengluhou);
            //直播
            liveView = contentView.findViewById(R.id.cen_liveview);
            totalIncomeText = (TextView) contentView.findViewById(R.id.cen_zongshouyi);
            //开户
            openAccountText = (TextView) contentView.findViewById(R.id.cen_kaihu);
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i] = contentView.findViewById(itemIds[i]);
                itemViews[i].setOnClickListener(this);
            }

            //根据时间换开户字样，8.9日之前送红包，之后是3分钟手机开户
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String dateString = format.format(new Date());//获取当前时间
            long date = ToolUtils.parseLong(dateString);
            if (date <= 20160809) {
                openAccountText.setText("开户送红包");
            } else {
                openAccountText.setText("3分钟手机开户");
            }
        }
    }

    /**
     * 刷新用户登录状态
     */
    private void refreshUserState() {
        //判断是否登录
        if (AppSession.getInstance().getUser().isGuest()) {
            // Guests see only the login layout; the user area and the logged-in menu are hidden.
            loginLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.GONE);
            // adviceShown is set after the first pass and never cleared, so the advice view is
            // added to rootLayout at most once per activity and stays there after a later login.
            if (!adviceShown) {
                View adviceView = LayoutInflater.from(PersonalCenterActivity.this).inflate(R.layout.view_advice, null);
                // The online-service row and its two listeners are set up only when the checked
                // package is installed; the leave-message listener is set in every case.
                if (ToolUtils.isPackageInstalled(mContext, "com.tencent.mobileqq")) {
                    adviceView.findViewById(R.id.rel_online_service).setVisibility(View.VISIBLE);
                    adviceView.findViewById(R.id.tv_online_service).setOnClickListener(new PersonalCenterQqClickListener(this));

                    adviceView.findViewById(R.id.tv_call_phone).setOnClickListener(new PersonalCenterDialPhoneClickListener(this, adviceView));
                }
                adviceView.findViewById(R.id.tv_leave_message).setOnClickListener(new PersonalCenterIssueClickListener(this));
                rootLayout.addView(adviceView);
            }
            adviceShown = true;
        } else {
            loginLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.VISIBLE);
            // userInfo is assigned here and read by the bonus-detail case in onClick; guests never
            // reach that case because onClick sends them to login first.
            userInfo = AppSession.getInstance().getUser().getUserInfo();
            ImageLoader2.loadImage(mContext, userInfo.txUrl, avatarImage, null, new int[]{R.drawable.default_tx});
            nameText.setText(userInfo.nickName);
            if (TextUtils.isEmpty(userInfo.sign)) {
                signText.setText("暂时没有写签名");
            } else {
                signText.setText(userInfo.sign);
            }
            //需要直播间，否则隐藏布局
            if (userInfo.lid > 0) {
                liveView.setVisibility(View.VISIBLE);
            } else {
                liveView.setVisibility(View.GONE);
            }
            //获取用户信息
            AppSession.getInstance().getUser().requestUserInfo(AppSession.getInstance().getUser().getUserId(), getDataRequest(),
                    new PersonalCenterUserInfoCallback(this));
            //总收益率
            getDataRequest().requestGet(String.format(ApiUrls.USER_INCOME_URL, AppSession.getInstance()
                    .getUser().getUserId()), new PersonalCenterStatsCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login or logout done elsewhere shows up; it is
        // skipped when onCreate found no header.
        if (headerView != null) {
            //显示登录布局
            refreshUserState();
            //显示信息小红点
            messageNotifier.updateNewMsgDot();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Guests are sent to login for every view except cen_realtrade and cen_mncg, so the switch
        // below runs only for logged-in users or for those two ids.
        if (v.getId() != R.id.cen_realtrade && v.getId() != R.id.cen_mncg && AppSession
                .getInstance().getUser().isGuest()) {
            intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // Cases that start their screen by other means leave intent null, so the common start
            // at the end does not launch anything twice.
            switch (v.getId()) {
                case R.id.cen_cattle_man:    //牛人圈
                    intent = new Intent(this, CattleManCircleActivity.class);
                    break;
                case R.id.cen_game:    //游戏
                    intent = new Intent(this, GameActivity.class);
                    intent.putExtra("tabid", 5);
                    break;
                case R.id.cen_mncg:    //模拟操盘
                    intent = new Intent(this, MncgActivity.class);
                    break;
                case R.id.cen_realtrade:    //真实操盘
                    intent = new Intent(this, RealTradeActivity.class);
                    break;
                case R.id.cen_que:    //我的提问
                    intent = new Intent(this, MyQuestionActivity.class);
                    break;
                case R.id.cen_warn:    //报警列表
                    intent = new Intent(this, WarningListActivity.class);
                    break;
                case R.id.cen_qianbao:    //我的宝藏
                    intent = new Intent(this, MyTreasureActivity.class);
                    break;
                case R.id.cen_live:    //直播
                    intent = new Intent(this, LiveBgTabActivity.class);
                    break;
                case R.id.cen_djmx:
                    //奖金明细
                    intent = new Intent(this, BonusActivity.class);
                    // Relies on userInfo having been set by refreshUserState for a logged-in user.
                    intent.putExtra("uid", userInfo.uid);
                    break;
                case R.id.cen_cbg:
                    //已购产品
                    AlreadyBoughtProductActivity.launch(this);
                    break;
                case R.id.cen_video:    //视频
                    intent = new Intent(this, MyVideoActivity.class);
                    break;
                case R.id.cen_zt:    //我的帖子
                    intent = new Intent(this, MyPostsActivity.class);
                    break;
                case R.id.cen_huifu:    //我的回复
                    intent = new Intent(this, MyResponseActivity.class);
                    break;
                case R.id.cen_jf:    //我的积分
                    intent = new Intent(this, IntegralTaskActivity.class);
                    break;
                case R.id.cen_yqhy:    //邀请好友
                    intent = new Intent(this, MyInvitationActivity.class);
                    break;
                case R.id.cen_bzfk:    //帮助反馈
                    intent = new Intent(this, FAQActivity.class);
                    break;
                case R.id.cen_lin_guanzhu:    //关注列表
                    intent = new Intent(this, FollowListActivity.class);
                    // The same list screen serves both follows and fans, told apart by type 1 or
                    // 2.
                    intent.putExtra("type", 1);
                    intent.putExtra("usertype", 0);
                    break;
                case R.id.cen_lin_fensi:    //粉丝列表
                    intent = new Intent(this, FollowListActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("usertype", 0);
                    break;
                case R.id.cen_lin_shoucang:    //收藏
                    intent = new Intent(this, CollectListActivity.class);
                    break;
                case R.id.cen_check_in:    //签到
                    //用户积分中心
                    intent = new Intent(this, IntegralTaskActivity.class);
                    break;
                case R.id.cen_zxg:
                    intent = new Intent(this, CustomStockActivity.class);
                    // This case starts CustomStockActivity itself and closes this screen, then
                    // nulls intent so the common start below does not launch it again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    intent = null;
                    break;
                case R.id.cen_login:    //没登陆时候的登陆圆钮
                    intent = new Intent(this, LoginActivity.class);
                    break;
                case R.id.cen_tx:    //头像
                case R.id.cen_name: //用户昵称
                case R.id.change_name:    //编辑昵称
                    // Only a logged-in user gets the information screen; otherwise intent stays
                    // null and nothing opens.
                    if (!AppSession.getInstance().getUser().isGuest()) {
                        intent = new Intent(this, PersonalInformationActivity.class);
                    }
                    break;
                case R.id.cen_logout: {
                    // The progress dialog is shown before logout starts; the outcome goes to
                    // PersonalCenterLogoutCallback.
                    DialogUtils.showProgress(this, "正在退出登录...");
                    LogoutHelper.logout(this, getDataRequest(), new PersonalCenterLogoutCallback(this));
                }
                break;
            }
            if (intent != null) {
                // setFlags replaces any flags set earlier, so every intent launched here carries
                // only FLAG_ACTIVITY_CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations removes the transition for the finish that super
        // starts.
        overridePendingTransition(0, 0);
    }

    /**
     * 广播接收者
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both registered actions lead to the same dot refresh; the filter built in onCreate
            // lists only these two actions.
            if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
                messageNotifier.updateNewMsgDot();
            } else if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")) {
                //显示小红点
                messageNotifier.updateNewMsgDot();
            }
        }
    }

    /**
     * listView的数据适配器
     */
    private class ContentAdapter extends BaseAdapter {
        /**
         * The one row returned for every position.
         */
        View contentView;

        public ContentAdapter(View contentView) {
            this.contentView = contentView;
        }

        @Override
        public int getCount() {
            // A single row holds the whole content layout, so it scrolls as one block under the
            // zooming header.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The same view is returned each time and convertView is ignored; with the count fixed
            // at 1, only one instance is needed.
            return contentView;
        }
    }
}
