/*
 * Shows one live room as a six-page tabbed screen, with an anchor header, a bottom input bar and
 * an optional live video player. onCreate resolves the room id from a deep link's query, the
 * application's room or the cached last id. It then builds the pages and listeners and requests
 * room info. applyRoomInfo parses the delimited reply into the shared TeacherProfile, publishes it
 * to MyApplication, fills the header, and may start video, a red gift dialog or the cattle-man
 * entry. Back handling runs in a fixed order: leave landscape, offer to follow, open the floating
 * window, then close; onPause tears the player down and onResume rejoins.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.common.ServiceType;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.ShareDialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.live.floatingwindow.FloatService;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.GetRedGiftDialog;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.OverlayPermission;
import com.soldanix.video.CourseLiveView;
import com.soldanix.video.VideoPlayerLayout;
import com.soldanix.widget.MyEditText;

/**
 * mContext, getDataRequest, setTitleText and setCustomImg are inherited from BaseActivity and used
 * throughout.
 */
public class LiveRoomTabActivity extends BaseActivity {
    /**
     * These page indexes are shared by updateInputBarForTab and TabPagerAdapter.getItem. They must
     * match the order of tabTitles, because the adapter titles each page by the same index.
     */
    public static final int TAB_LIVE = 0;
    public static final int TAB_INTERACT = 1;
    public static final int TAB_COURSE = 2;
    public static final int TAB_TIPS = 3;
    public static final int TAB_ARTICLE = 4;
    public static final int TAB_ASK = 5;
    /**
     * getCount returns this array's length, so adding a title adds a page. getItem returns null
     * for any index without a matching TAB_ case.
     */
    private final String[] tabTitles = new String[]{"直播", "互动", "课程", "锦囊", "文章", "问股"};
    /**
     * The fields are package-private so LiveRoomTabActivity$$ViewBinder can assign them. Each is
     * filled by ButterKnife.bind in onCreate.
     */
    @Bind(R.id.head_back)
    ImageView headBack;//返回键
    @Bind(R.id.head_tv)
    TextView headTv;//头部标题
    @Bind(R.id.head_btn)
    TextView headBtn;
    @Bind(R.id.head_img2)
    ImageView headImg2;
    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.head)
    RelativeLayout head; //头部布局
    @Bind(R.id.appbar_live_room_bar)
    AppBarLayout appbarLiveRoomBar; //appbar
    @Bind(R.id.collapsing_live_room_head)
    CollapsingToolbarLayout collapsingLiveRoomHead; //主播信息区
    @Bind(R.id.iv_live_tx)
    CircleImageView ivLiveTx;  //直播室头像
    @Bind(R.id.tv_live_name)
    TextView tvLiveName; //主播名字
    @Bind(R.id.tv_live_sign)
    TextView tvLiveSign; //主播签名
    @Bind(R.id.tv_live_follow)
    TextView tvLiveFollow; //关注按钮
    @Bind(R.id.tv_live_fans_num)
    TextView tvLiveFansNum; //粉丝数量
    @Bind(R.id.tab_live_room)
    TabLayout tabLiveRoom; //tabLayout
    @Bind(R.id.vp_live_room)
    ViewPager vpLiveRoom; //包含所有tab的fragment及其Adapter
    @Bind(R.id.lin_live_room)
    LinearLayout linLiveRoom;
    @Bind(R.id.iv_live_room_gift_or_face)
    ImageView ivLiveRoomGiftOrFace;  //礼物或表情图片
    @Bind(R.id.rel_live_room_input_box)
    RelativeLayout relLiveRoomInputBox; //输入框布局
    @Bind(R.id.tv_live_room_input_box)
    TextView tvLiveRoomInputBox; //直播时提示文字
    @Bind(R.id.met_live_room_input_box)
    MyEditText metLiveRoomInputBox; //互动时输入文字
    @Bind(R.id.bt_live_room_sx)
    Button btLiveRoomsx;
    @Bind(R.id.bt_live_room_send)
    Button btLiveRoomSend; //send发送按钮
    @Bind(R.id.rel_live_room_input)
    RelativeLayout relLiveRoomInput; //输入栏父布局
    @Bind(R.id.bt_live_room_answer)
    Button btLiveRoomAnswer; //问股
    @Bind(R.id.lin_live_room_tab_content)
    LinearLayout linLiveRoomTabContent; //标签页内容
    @Bind(R.id.lin_live_jump_cattle_man)
    LinearLayout linLiveJumpCattleMan; //跳牛人入口
    @Bind(R.id.tv_live_jump_cattle_man_des)
    TextView tvLiveJumpCattleManDes;  //标题描述
    @Bind(R.id.tv_live_jump_cattle_man)
    TextView tvLiveJumpCattleMan;
    /**
     * Starts as an empty profile. onCreate replaces it with the application's room unless a deep
     * link supplied the id, and applyRoomInfo then overwrites its fields from the server.
     */
    TeacherProfile roomInfo = new TeacherProfile(); //直播室信息数据模型
    /**
     * Set from field 16 of the room info, split on <^>. Index 0 selects video mode ("2"), indexes
     * 2 to 5 feed setLiveParams, and index 7, when present, is the class name.
     */
    String[] videoParams;
    boolean fromNotify = false;
    /**
     * Becomes true only when room info reports video type "2". It guards saving and restoring the
     * player state.
     */
    boolean isVideoMode = false;
    private int userId;
    private LiveContentFragment articleFragment; //文章tab
    private LiveContentFragment askFragment; //问股tab
    private LiveContentFragment tipsFragment; //锦囊tab
    private LiveContentFragment courseFragment; //课程tab
    /**
     * Read from the tabid extra only on the path without a deep link; otherwise it stays 0.
     */
    private int initialTab;
    /**
     * Both values are filled from room info fields 17 and 10. showFollowPrompt needs
     * canFollowAnchor true and a nonzero anchorUid.
     */
    boolean canFollowAnchor = false;
    int anchorUid = 0;
    private View historyPopupView; //弹框
    private LinearLayout historyListLayout; //弹框布局
    /**
     * A new window is created on every showHistoryPopup, while historyPopupView is inflated once
     * and reused as its content.
     */
    PopupWindow historyPopup; //历史记录弹框
    LiveOnlineFragment onlineFragment;//互动tab
    LiveOpinionFragment opinionFragment;//直播tab
    /**
     * Created lazily by initVideoPlayer on the first video-mode room info. For rooms without video
     * it stays null, so every lifecycle use checks it first.
     */
    CourseLiveView liveVideoManager; //直播工具类
    VideoPlayerLayout videoPlayer; //视频播放控件


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView. Here it is requested only when
        // the requested orientation is already sensor landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_live_room_tab);
        // Binding must follow setContentView, and every later view access depends on it.
        ButterKnife.bind(this);

        userId = AppSession.getInstance().getUser().getUserId();

        // A deep link carries the room id in its lid query parameter, and the new roomInfo is
        // published to the application at once. Without a link, the room is taken from the
        // application and the starting tab from the tabid extra, which defaults to 0.
        Uri uri = getIntent().getData();
        if (uri != null) {
            roomInfo.lid = ToolUtils.parseInt(uri.getQueryParameter("lid"));
            MyApplication.getInstance().setRoom(roomInfo);
        } else {
            roomInfo = ((MyApplication) getApplication()).getRoom();
            initialTab = getIntent().getIntExtra("tabid", 0);
        }

        /** 是否从通知进入 */
        fromNotify = getIntent().getBooleanExtra("notify", false);

        // A null room from the application skips all setup: no pages, no listeners and no request.
        if (roomInfo != null) {
            // A nonpositive id falls back to the last room id cached in preferences, and if none
            // was cached (0) the activity finishes. A positive id is cached for the next such
            // fallback.
            if (roomInfo.lid <= 0) {
                roomInfo.lid = PrefUtils.getCachePrefs().getInt("LastRoomLid", 0);
                if (roomInfo.lid == 0) {
                    finish();
                    return;
                }
            } else {
                PrefUtils.putCacheData("LastRoomLid", roomInfo.lid);
            }

            MyApplication.getInstance().setRoom(roomInfo);

            // Shows the held name until applyRoomInfo sets the server's name. A blank name shows
            // the generic live-room title.
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.name)) {
                setTitleText(roomInfo.name);
            } else {
                setTitleText("直播室");
            }

            setCustomImg(R.drawable.ic_more);
            /** 初始化历史记录弹框 */
            initHistoryPopup();
            // The adapter must be set before setCurrentItem, so the page jump follows
            // setupViewPager, which itself selects page 0 first.
            setupViewPager();
            bindListeners();
            // Only a positive tab id moves the pager; for example, tabid 5 opens the ask page.
            if (initialTab > 0) {
                vpLiveRoom.setCurrentItem(initialTab);
            }
            /** 请求直播室信息 */
            loadRoomInfo();
        }
    }

    @Override
    public void customImg(View v) {
        // Shares the room. The link is ApiUrls.SHARE_URL formatted with the room lid and is reused
        // inside the default text. The option listener is attached after show() on the same
        // builder.
        ShareDialogBuilder builder = new ShareDialogBuilder(LiveRoomTabActivity.this, getDataRequest());
        builder.setTitle(roomInfo.name)//分享标题
                .setDefaultText(roomInfo.name + "这个股市直播老师不错，炒股的朋友可以看看  " + String.format(ApiUrls.SHARE_URL, roomInfo.lid) + "  (分享自@示例资讯站  模拟炒股客户端)")
                .setCircleTitle(roomInfo.name + "直播室快来看看吧!")
                .setText("这个股市直播老师不错，炒股的朋友快来看看吧！")
                .setUrl(String.format(ApiUrls.SHARE_URL, roomInfo.lid))
                .show();
        builder.setOptionListener(new TextSizeMenuCallback(this));
    }

    private void setupViewPager() {
        // With six pages, an offscreen limit of 5 keeps every page's fragment alive, so switching
        // tabs does not recreate them.
        vpLiveRoom.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        vpLiveRoom.setOffscreenPageLimit(5);
        tabLiveRoom.setupWithViewPager(vpLiveRoom);
        vpLiveRoom.setCurrentItem(0);
    }

    private void bindListeners() {
        // Wires page changes, the input bar, the header title, the follow button and the avatar to
        // listener objects that each receive this activity.
        vpLiveRoom.addOnPageChangeListener(new RoomTabPageChangeListener(this));
        btLiveRoomAnswer.setOnClickListener(new AskQuestionClickListener(this));
        tvLiveRoomInputBox.setOnClickListener(new TabSwitchClickListener(this));
        btLiveRoomsx.setOnClickListener(new PrivateMessageClickListener(this));
        ivLiveRoomGiftOrFace.setOnClickListener(new RefreshClickListener(this));
        headTv.setOnClickListener(new LiveRoomReloadClickListener(this));
        tvLiveFollow.setOnClickListener(new LiveRoomLoginClickListener(this));
        ivLiveTx.setOnClickListener(new UserHomeClickListener(this));
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus moves to the edit box first, because showSoftInput opens the keyboard only for
            // the focused view.
            metLiveRoomInputBox.requestFocus();
            imm.showSoftInput(metLiveRoomInputBox, 0);
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard hides whichever view holds
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the input controls each page needs. Live shows the read-only prompt and the sx button,
     * with send INVISIBLE so it keeps its space; interact swaps in the editable box and send.
     * Course, tips and article hide the whole bar, and ask hides it while showing the answer
     * button. Other indexes change nothing, and the vpLiveRoom check skips everything while views
     * are unbound.
     */
    void updateInputBarForTab(int tabIndex) {

        if (vpLiveRoom != null) {
            switch (tabIndex) {
                case TAB_LIVE:
                    relLiveRoomInput.setVisibility(View.VISIBLE);
                    btLiveRoomAnswer.setVisibility(View.GONE);
                    tvLiveRoomInputBox.setVisibility(View.VISIBLE);
                    metLiveRoomInputBox.setVisibility(View.GONE);
                    btLiveRoomsx.setVisibility(View.VISIBLE);
                    btLiveRoomSend.setVisibility(View.INVISIBLE);
                    ivLiveRoomGiftOrFace.setImageResource(R.drawable.icon_live_lw);
                    break;
                case TAB_INTERACT:
                    relLiveRoomInput.setVisibility(View.VISIBLE);
                    btLiveRoomAnswer.setVisibility(View.GONE);
                    tvLiveRoomInputBox.setVisibility(View.GONE);
                    metLiveRoomInputBox.setVisibility(View.VISIBLE);
                    btLiveRoomsx.setVisibility(View.GONE);
                    btLiveRoomSend.setVisibility(View.VISIBLE);
                    ivLiveRoomGiftOrFace.setImageResource(R.drawable.img_bq);
                    break;
                case TAB_COURSE:
                case TAB_TIPS:
                // These pages toggle only the bar and the answer button. The children inside keep
                // whatever state the last live or interact page set.
                case TAB_ARTICLE:
                    btLiveRoomAnswer.setVisibility(View.GONE);
                    relLiveRoomInput.setVisibility(View.GONE);
                    break;
                case TAB_ASK:
                    btLiveRoomAnswer.setVisibility(View.VISIBLE);
                    relLiveRoomInput.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void loadRoomInfo() {
        // The URL carries the room lid and the current user id, and the reply goes to
        // LiveDataCallback.
        String url = String.format(ApiUrls.ROOM_INFO_URL, roomInfo.lid, userId);
        getDataRequest().request(url, new LiveDataCallback(this));
    }

    /**
     * Parses a room info record whose fields are separated by <|>. Fields: 0 lid, 2 name, 3 theme,
     * 7 fan count, 8 follow flag, 9 photo URL, 10 anchor uid, 11 support flag, 12 support count,
     * 13 live state, 14 and 15 levels, 16 video params, 17 follow-prompt flag. Flags are "1" for
     * true. An empty value does nothing. A record with fewer than 17 fields throws at the missing
     * index into the outer catch, leaving earlier fields applied.
     */
    void applyRoomInfo(String value) {
        /** 主播信息 */
        if (!TextUtils.isEmpty(value)) {
            try {
                // The header area is shown before parsing, so it stays visible even if parsing
                // later fails.
                collapsingLiveRoomHead.setVisibility(View.VISIBLE);
                String[] pat = ToolUtils.splitNonEmpty(value, "<\\|>");
                roomInfo.lid = ToolUtils.parseInt(pat[0]);
                roomInfo.name = pat[2];
                roomInfo.theme = pat[3];
                roomInfo.isFollow = TextUtils.equals(pat[8], "1");
                roomInfo.photoUrl = pat[9];
                roomInfo.uid = ToolUtils.parseInt(pat[10]);
                roomInfo.isSupport = TextUtils.equals(pat[11], "1");
                roomInfo.supportCount = ToolUtils.parseInt(pat[12]);
                roomInfo.liveState = ToolUtils.parseInt(pat[13]);
                roomInfo.zcLevel = ToolUtils.parseInt(pat[14]);
                roomInfo.level = ToolUtils.parseInt(pat[15]);

                // A guest is never shown as supporting, whatever the server sent.
                if (AppSession.getInstance().getUser().isGuest()) {
                    roomInfo.isSupport = false;
                }

                // Publishes the updated profile so other code reading the application's room sees
                // the server values.
                MyApplication.getInstance().setRoom(roomInfo);

                AppLogger.error("时间：：！！" + roomInfo.lid + "::" + roomInfo.liveState);

                ImageLoader.loadStringIntoViewWithOptions(mContext, roomInfo.photoUrl, ivLiveTx, null, R.drawable.default_tx);
                setTitleText(roomInfo.name);
                tvLiveName.setText(roomInfo.name);
                tvLiveSign.setText(roomInfo.theme);

                // Counts below 10000 show the raw text. Larger counts show whole ten-thousands
                // with the 万 suffix, truncated by integer division: 25999 gives 2, shown as "2万".
                int fansCount = ToolUtils.parseInt(pat[7]);
                if (fansCount < 10000) {
                    tvLiveFansNum.setText(pat[7]);
                } else {
                    int count = fansCount / 10000;
                    tvLiveFansNum.setText(count + "万");
                }

                /**
                 * 是否关注主播
                 */
                if (roomInfo.isFollow) {
                    tvLiveFollow.setText("已关注");
                } else {
                    tvLiveFollow.setText("+ 关注");
                }

                // Field 16 is split again on <^>. Only a first entry of "2" switches on video mode
                // and starts the player.
                videoParams = ToolUtils.splitString(pat[16], "<\\^>");
                ToolUtils.parseInt(videoParams[0]);
                if (TextUtils.equals(videoParams[0], "2")) {
                    isVideoMode = true;
                    initVideoPlayer(videoParams);
                }

                /** 返回时是否提示关注主播 */
                try {
                    // This try is separate, so a record lacking field 17 still keeps anchorUid. It
                    // then goes on to expand the header and update the support view.
                    anchorUid = ToolUtils.parseInt(pat[10]);
                    canFollowAnchor = (TextUtils.equals(pat[17], "1"));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                appbarLiveRoomBar.setExpanded(true, true);

                // The live page may not exist yet, because the adapter creates its fragment
                // lazily.
                if (opinionFragment != null) {
                    opinionFragment.updateSupportView();
                }

                //获取直播室红包信息
                if (pat.length > 20) {
                    // The red gift (field 20) and cattle-man (field 21) entries are optional. Each
                    // is used only when the record is long enough and the entry is non-empty.
                    if (!TextUtils.isEmpty(pat[20])) {
                        showRedGiftDialog(pat[20]);
                    }
                }

                //获取牛人信息
                if (pat.length > 21) {
                    if (!TextUtils.isEmpty(pat[21])) {
                        showJumpCattleMan(pat[21]);
                    }
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Shows the entry row, then uses part 1 of the value split on <^> as its description. The
     * whole split array goes to the click listener. A value with fewer than two parts throws after
     * the row is already visible, and the exception is logged.
     */
    private void showJumpCattleMan(String value) {
        try {
            /** 牛人信息 */
            linLiveJumpCattleMan.setVisibility(View.VISIBLE);
            String pat2[] = ToolUtils.splitNonEmpty(value, "<\\^>");
            tvLiveJumpCattleManDes.setText(pat2[1]);
            linLiveJumpCattleMan.setOnClickListener(new CattleManClickListener(this,pat2));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Needs at least six params; fewer leave the player untouched. The player and its manager are
     * created once and reused on later room info. When connected, the session is configured from
     * params 2 to 5 plus the user's nickname and then resumed. Offline, the player's flow tip is
     * shown, with a click listener that receives the params.
     */
    private void initVideoPlayer(String[] videoParams) {
        if (videoParams.length >= 6) {
            if (videoPlayer == null) {
                videoPlayer = new VideoPlayerLayout(this);
            }
            if (liveVideoManager == null) {
                liveVideoManager = new CourseLiveView(this, videoPlayer);
            }
            if (TextUtils.equals(videoParams[0], "2")) {
                videoPlayer.isLiveMode = true;
                videoPlayer.setVideoVisible(true);
                videoPlayer.setLiveControls(true);
                videoPlayer.setBackVisible(false);
                videoPlayer.setLiveShareVisible(false);

                if (NetworkUtils.isConnected(mContext)) {
                    videoPlayer.hideFlowTips();
                    if (videoParams.length < 6) {
                        ToastUtil.showShortToast(mContext,"播放错误");
                        return;
                    }
                    // The third and fourth arguments are passed as empty strings.
                    liveVideoManager.setLiveParams(this.videoParams[2],
                            this.videoParams[3],
                            "",
                            "",
                            AppSession.getInstance().getUser().getNickName(),
                            this.videoParams[4],
                            this.videoParams[5]);
                    liveVideoManager.resumeLive();
                }else {
                    videoPlayer.showFlowTips(new PlayClickListener(this,videoParams));
                }
                // Index 7, when present, sets the class name on the player.
                if (videoParams.length > 7) {
                    videoPlayer.setClassName(videoParams[7]);
                }
                liveVideoManager.setCallback(new VideoPlayerCallback(this));
                videoPlayer.liveFullscreenImage.setOnClickListener(new OrientationClickListener(this)); //横竖屏切换按钮
            }
        }

    }

    /**
     * 房间满
     */
    final void showRoomFullDialog() {

        // Outside touches do not cancel this dialog, so the user must choose a button. The
        // positive button goes to CustomerServiceDialogListener and the negative to
        // DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        String msg = "很遗憾，人数已满，请稍后刷新，或联系客服。客服QQ：123456789";

        builder.setMessage(msg);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("联系客服", new CustomerServiceDialogListener(this));
        builder.setNegativeButton("取消", new DismissDialogListener(this));
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * 发送关注主播请求
     */
    final void requestAnchorFollow() {
        // The progress dialog is shown before the request. The URL uses the anchor uid from field
        // 10 and the user id, and FollowCallback handles the reply.
        DialogUtils.showProgress(LiveRoomTabActivity.this, "请求中，请稍后...");
        String url = String.format(ApiUrls.FOLLOW_URL, roomInfo.uid, userId);
        getDataRequest().request(url, new FollowCallback(this));
    }

    private void showRedGiftDialog(String value) {
        // Passes the raw field 20 value to the dialog, which ignores outside touches and gets a
        // duration of 700.
        GetRedGiftDialog.getInstance(LiveRoomTabActivity.this, R.style.AlertDialogStyle, value).setCancelOnOutside(false).setDuration2(700).show();
    }

    /**
     * Inflates the popup content once and marks the header title as a drop-down, with an icon on
     * its right.
     */
    private void initHistoryPopup() {

        historyPopupView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_live_room_tab_history, null);

        historyListLayout = (LinearLayout) historyPopupView.findViewById(R.id.lin_pop_live_room_tab_history);

        final Drawable dropdownIcon = getResources().getDrawable(R.drawable.icon_live_down);
        // setCompoundDrawables needs explicit bounds. The rect's top starts 1dp down while its
        // bottom is the intrinsic height, so the icon sits 1dp lower and is drawn 1dp shorter.
        dropdownIcon.setBounds(0, DensityUtils.dipToPx(mContext, 1), dropdownIcon.getIntrinsicWidth(), dropdownIcon.getIntrinsicHeight());
        headTv.setCompoundDrawablePadding(DensityUtils.dipToPx(mContext, 3));
        headTv.setCompoundDrawables(null, null, dropdownIcon, null);
        historyListLayout.setOnClickListener(new HistoryClickListener(this));

    }

    /**
     * Any open popup is dismissed first, so at most one shows. The same content view is attached
     * to each new window.
     */
    final void showHistoryPopup() {
        if (historyPopup != null) {
            historyPopup.dismiss();
            historyPopup = null;
        }

        historyPopup = new PopupWindow(mContext);
        historyPopup.setWidth(DensityUtils.dipToPx(mContext, 140));
        historyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        historyPopup.setOutsideTouchable(true);
        historyPopup.setFocusable(false);
        historyPopup.setContentView(historyPopupView);
        historyPopup.setBackgroundDrawable(getResources().getDrawable(R.color.col_transparent));
        // The popup is 140dp wide, and its x offset is half the screen width minus 70dp, which
        // centres it under head. For example, on a 1080px screen at density 3 the offset is 540 -
        // 210 = 330px, so the popup spans 330 to 750. The -8dp y offset lifts it over the header's
        // bottom edge.
        historyPopup.showAsDropDown(head, getWindowManager().getDefaultDisplay().getWidth() / 2 - DensityUtils.dipToPx(mContext, 70), DensityUtils.dipToPx(mContext, -8));

    }

    /**
     * true adds the fullscreen and layout-no-limits flags, and false removes both. The fullscreen
     * flag is changed on the attributes object, so it takes effect only once setAttributes writes
     * it back.
     */
    void setFullScreenFlags(boolean mayFullscreen) {
        if (mayFullscreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * true gives the screen to the video: the header and tab content are hidden and the player's
     * back button is shown. false restores them and hides that button.
     */
    void setContentVisible(boolean visible) {
        if (visible) {
            head.setVisibility(View.GONE);
            linLiveRoomTabContent.setVisibility(View.GONE);
            if (videoPlayer != null) {
                videoPlayer.setBackVisible(true);
            }
        } else {
            head.setVisibility(View.VISIBLE);
            linLiveRoomTabContent.setVisibility(View.VISIBLE);
            if (videoPlayer != null) {
                videoPlayer.setBackVisible(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The video session is shut down only if a player was ever created.
        super.onDestroy();
        if (liveVideoManager != null) {
            liveVideoManager.shutdown();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the floating window that requestFloatWindow may have opened when the user left.
        FloatService.close(LiveRoomTabActivity.this);
        // Rejoins the live stream on return to the foreground, since onPause destroyed the
        // player.
        if (liveVideoManager != null) {
            liveVideoManager.rejoinLive();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is torn down on every pause. onResume rejoins.
        if (liveVideoManager != null) {
            liveVideoManager.destroyPlayer();
        }
    }

    /**
     * Shows the follow dialog when room info allowed it and supplied an anchor uid. It returns
     * true so the caller stops the back action, leaving the outcome to the dialog's buttons.
     */
    private boolean showFollowPrompt() {
        boolean shown = false;
        if (canFollowAnchor && anchorUid != 0) {
            /** AlertDialog弹框 */
            new AlertDialogBuilder(LiveRoomTabActivity.this)
                    .build().buildNarrow()
                    .setTitle("提示").setMessage("是否关注此播主")
                    .setCancelable(true)
                    .setPositiveButton("确定", new ShareClickListener(this))
                    .setNegativeButton("取消", new BackClickListener(this))
                    .show();
            shown = true;
        }
        return shown;
    }

    /**
     * Returns true only when it asks for the overlay permission, so back waits for the answer.
     * With the isOpenFloat preference on (default true) and permission granted, it opens the
     * floating window with the room's name, photo and lid. It returns false in that case, so the
     * activity still closes. A preference that is off, or an exception, also returns false.
     */
    private boolean requestFloatWindow() {
        boolean shown = false;
        try {
            if (PrefUtils.getCachePrefs().getBoolean("isOpenFloat", true)) {
                if (OverlayPermission.isGranted(this)) {
                    FloatService.open(LiveRoomTabActivity.this, roomInfo.name, roomInfo.photoUrl, roomInfo.lid + "");
                } else {
                    /** 请求权限 */
                    OverlayPermission.request(LiveRoomTabActivity.this, new LiveRoomFloatPromptListener(this));
                    shown = true;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return shown;
    }

    /**
     * Checks the requested orientation rather than the current one, so it reflects what
     * setRequestedOrientation last asked for.
     */
    public boolean isLandscape() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * The order is: request portrait, restore the header and tabs, clear the fullscreen flags,
     * then return the player to normal size.
     */
    public void exitFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        /** 设置头部和tablay可以被显示 */
        setContentVisible(false);
        setFullScreenFlags(false);
        /** 退出横屏 */
        if (videoPlayer != null) {
            videoPlayer.setNormalScreen();
        }
    }

    /**
     * Follows the same chain as onBackPressed, but also hides the keyboard before the
     * floating-window step.
     */
    @Override
    public void back(View view) {
        if (isLandscape()) {
            exitFullscreen();
        } else {
            if (!showFollowPrompt()) {
                hideKeyboard();
                if (!requestFloatWindow()) {
                    super.back(view);
                }
            }
        }

    }

    /**
     * Back first leaves landscape. Otherwise a shown follow prompt or a permission request ends
     * the press, and the activity closes only when neither is shown.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape()) {
            exitFullscreen();
        } else {
            if (!showFollowPrompt()) {
                if (!requestFloatWindow()) {
                    super.onBackPressed();
                }

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the keyboard. Portrait reapplies the light or dark theme from the theme
        // preference (default light) and records the mode in MyApplication.
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideKeyboard();  //横屏
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            boolean nightMode = PrefUtils.getSetPrefs().getBoolean("theme", false);
            if (!nightMode) {
                setTheme(R.style.AppTheme); //正常模式
            } else {
                this.setTheme(R.style.AppThemeDark); //夜间模式
            }
            MyApplication.setNightMode(nightMode);
        }

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // State is saved only for a video room with a player. Connection details are written only
        // when the manager reports joined, and PARAMS_TYPE only for the WEBCAST or TRAINING
        // service type.
        if (isVideoMode && liveVideoManager != null) {
            outState.putBoolean("PARAMS_JOINSUCCESS", liveVideoManager.joined);
            outState.putBoolean("PARAMS_VIDEO_FULLSCREEN", (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
            if (liveVideoManager.joined) {
                outState.putString("PARAMS_DOMAIN", liveVideoManager.domain);
                outState.putString("PARAMS_NUMBER", liveVideoManager.liveNumber);
                outState.putString("PARAMS_ACCOUNT", liveVideoManager.loginAccount);
                outState.putString("PARAMS_PWD", liveVideoManager.loginPwd);
                outState.putString("PARAMS_NICKNAME", liveVideoManager.nickName);
                outState.putString("PARAMS_JOINPWD", liveVideoManager.joinPwd);
                if (liveVideoManager.serviceType == ServiceType.WEBCAST) {
                    outState.putString("PARAMS_TYPE", "WEBCAST");
                } else if (liveVideoManager.serviceType == ServiceType.TRAINING) {
                    outState.putString("PARAMS_TYPE", "TRAINING");
                }
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores under the same conditions as saving. If the saved state was fullscreen the
        // video is shown, and if it was joined the connection fields are copied back, the saved
        // type name is mapped to a service type, and joinLive reconnects.
        if (isVideoMode && liveVideoManager != null) {
            boolean joined = savedInstanceState.getBoolean("PARAMS_JOINSUCCESS");
            if (savedInstanceState.getBoolean("PARAMS_VIDEO_FULLSCREEN")) {
                liveVideoManager.showVideo();
            }
            if (joined) {
                liveVideoManager.domain = savedInstanceState
                        .getString("PARAMS_DOMAIN");
                liveVideoManager.liveNumber = savedInstanceState
                        .getString("PARAMS_NUMBER");
                liveVideoManager.loginAccount = savedInstanceState
                        .getString("PARAMS_ACCOUNT");
                liveVideoManager.loginPwd = savedInstanceState
                        .getString("PARAMS_PWD");
                liveVideoManager.nickName = savedInstanceState
                        .getString("PARAMS_NICKNAME");
                liveVideoManager.joinPwd = savedInstanceState
                        .getString("PARAMS_JOINPWD");
                String type = (String) savedInstanceState.get("PARAMS_TYPE");
                if (type.equals("WEBCAST")) {
                    liveVideoManager.serviceType = ServiceType.ST_CASTLINE;
                } else if (type.equals("TRAINING")) {
                    liveVideoManager.serviceType = ServiceType.ST_TRAINING;
                }
                liveVideoManager.joinLive();
            }
        }
    }

    /**
     * Page fragments are cached in activity fields, so getItem returns the same instance for a
     * position on every call.
     */
    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 2 to 5 all use LiveContentFragment and differ only by the type argument:
         * course 1, tips 2, article 3, ask 4. The arguments bundle is replaced on each call.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args;
            BaseFragment fragment = null;
            switch (position) {
                case TAB_LIVE:
                    if (opinionFragment == null) {
                        opinionFragment = new LiveOpinionFragment();
                    }
                    fragment = opinionFragment;
                    break;
                case TAB_INTERACT:
                    if (onlineFragment == null) {
                        onlineFragment = new LiveOnlineFragment();
                    }
                    fragment = onlineFragment;
                    break;
                case TAB_COURSE:
                    if (courseFragment == null) {
                        courseFragment = new LiveContentFragment();
                    }
                    args = new Bundle();
                    args.putInt("type", 1);
                    courseFragment.setArguments(args);
                    fragment = courseFragment;
                    break;
                case TAB_TIPS:
                    if (tipsFragment == null) {
                        tipsFragment = new LiveContentFragment();
                    }
                    args = new Bundle();
                    args.putInt("type", 2);
                    tipsFragment.setArguments(args);
                    fragment = tipsFragment;
                    break;
                case TAB_ARTICLE:
                    if (articleFragment == null) {
                        articleFragment = new LiveContentFragment();
                    }
                    args = new Bundle();
                    args.putInt("type", 3);
                    articleFragment.setArguments(args);
                    fragment = articleFragment;
                    break;
                case TAB_ASK:
                    if (askFragment == null) {
                        askFragment = new LiveContentFragment();
                    }
                    args = new Bundle();
                    args.putInt("type", 4);
                    askFragment.setArguments(args);
                    fragment = askFragment;
                    break;
            }
            return fragment;
        }

        /**
         * Titles come from tabTitles by position, and TabLayout shows them through
         * setupWithViewPager.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Six pages, one per title.
         */
        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
