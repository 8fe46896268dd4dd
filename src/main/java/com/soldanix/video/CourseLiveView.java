/*
 * Wraps a Gensee Player to join, watch and leave a live class inside an activity, and drives a
 * loading overlay, a status text and a no-network warning panel. Construction keeps the screen on,
 * starts the log service, looks up views from the activity and creates the player, so the activity
 * layout must already hold those views. joinLive builds an InitParam from the fields stored by
 * setLiveParams. It then either joins at once or, with no network, waits until the user taps the
 * continue view. Player callbacks reach views only through runOnUiThread runnables or messages to
 * LiveMessageHandler, which marks the view joined on success.
 */
package com.soldanix.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.NetworkUtils;

public class CourseLiveView implements OnPlayListener {
    private static final String TAG = "CourseLiveView";
    /**
     * Static, so every instance shares it; joinRoom and the offline branch of joinLive clear it,
     * and the handler sets it again on join success.
     */
    protected static boolean autoPlay = true;
    /**
     * Static flag set when the user taps continue on the no-network panel; once true, later
     * offline joinLive calls join directly. setupScreen resets it, so each new instance asks
     * again.
     */
    protected static boolean joinConfirmed = false;

    /**
     * 域名
     */
    public String domain;

    /**
     * 直播编号
     */
    public String liveNumber;

    /**
     * 第三方登录名
     */
    public String loginAccount;

    /**
     * 登录密码
     */
    public String loginPwd;

    /**
     * 加入口令
     */
    public String joinPwd;

    /**
     * 自定义昵称
     */
    public String nickName;

    /**
     * 第三方参数
     */
    public String extraParam;

    /**
     * 培训（Training）和直播（Webcast）
     */
    public ServiceType serviceType = ServiceType.WEBCAST;

    /**
     * 是否加入了直播
     */
    public boolean joined = false;

    /**
     * Created lazily by initPlayer; the release paths call leave before release.
     */
    protected Player player;
    public LiveViewCallback callback;

    /**
     * Loading overlay, shown while joining, caching or reconnecting and hidden by
     * HideLoadingRunnable or on join success.
     */
    LinearLayout dialogView;
    /**
     * Warning panel shown when joinLive finds no network and the user has not yet confirmed.
     */
    LinearLayout flowTips;
    TextView msgView;
    Activity activity;
    /**
     * Handler() binds to the looper of the thread that builds this object, so its messages are
     * handled there.
     */
    Handler handler = new LiveMessageHandler(this);
    private VideoPlayerLayout controller;
    private GSVideoView videoView;
    private Intent logIntent;
    /**
     * Type from the last requested invite, echoed back in every inviteAck sent by onMicNotify.
     */
    private int inviteType;
    private AlertDialog inviteDialog;
    private TextView continueView;

    /**
     * Order matters: setupScreen resets joinConfirmed and starts logging, and bindViews then looks
     * up the views and creates the player.
     */
    public CourseLiveView(Activity activity, VideoPlayerLayout layout) {
        this.activity = activity;
        this.controller = layout;
        setupScreen();
        bindViews();

    }

    private void setupScreen() {
        // Keeps the display from sleeping while the live view is in use.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        joinConfirmed = false;
        startLogService();
    }

    private void bindViews() {
        videoView = controller.videoView;
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        controller.setNormalScreen();

//        init part of control ui
        msgView = (TextView) activity.findViewById(R.id.tv_video_msg);
        flowTips = (LinearLayout) activity.findViewById(R.id.lin_video_flow_tips);
        continueView = (TextView) activity.findViewById(R.id.tv_video_continue_watch);
        dialogView = (LinearLayout) activity.findViewById(R.id.lin_video_dialog);

        // initPlayer hands videoView to the player, so it must run after the view lookups above.
        initPlayer();
    }

    public void initPlayer() {

        // An existing player is reused, so repeated calls only rebind the render view.
        if (player == null) {
            player = new Player();// 播放器实例化
        }

        player.setGSVideoView(videoView);// 设置渲染视频的视图
    }

    void showStatus(String status) {
        // Posted to the UI thread so callers on any thread can update msgView.
        activity.runOnUiThread(new ShowMessageRunnable(this, status));
    }

    /**
     * True only when the whole string parses as a long; any exception, including the one for null,
     * yields false. For example, "12345678" and "-1234567" are true, and "12a45678" is false.
     */
    private boolean isNumber(String number) {
        boolean isNum = false;
        try {
            Long.parseLong(number);
            isNum = true;
        } catch (Exception e) {
            isNum = false;
        }
        return isNum;
    }

    /**
     * Only stores the values; nothing is checked until joinLive.
     */
    public void setLiveParams(String domain, String liveNumber, String loginAccount, String loginPwd, String nickName, String joinPwd, String extraParam) {
        this.domain = domain;
        this.liveNumber = liveNumber;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.nickName = nickName;
        this.joinPwd = joinPwd;
        this.extraParam = extraParam;
    }

    public void joinLive() {

        // Only domain, live number and nickname are checked, and only for being empty; login
        // account, passwords and extraParam may be empty.
        if ("".equals(domain) || "".equals(liveNumber) || "".equals(nickName)) {
            showStatus("参数错误");
            return;
        }

        InitParam joinMsg = new InitParam();
        joinMsg.setDomain(domain);

        // An 8-character numeric value goes out as a number and anything else as a live id. For
        // example, "12345678" goes to setNumber, while "1234567" and "a1b2c3d4" go to setLiveId.
        if (liveNumber.length() == 8 && isNumber(liveNumber)) {
            joinMsg.setNumber(liveNumber);
        } else {
            joinMsg.setLiveId(liveNumber);
        }

        joinMsg.setLoginAccount(loginAccount);
        joinMsg.setLoginPwd(loginPwd);
        joinMsg.setNickName(nickName);
        joinMsg.setJoinPwd(joinPwd);
        joinMsg.setServiceType(serviceType);
        joinMsg.setK(extraParam);
        // With network the join starts right away. Without it, the first attempt shows flowTips
        // and holds the join until the continue view is tapped, and the resulting joinConfirmed
        // lets later attempts through.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            flowTips.setVisibility(View.GONE);
            joinRoom(joinMsg);
        } else {
            if (!joinConfirmed) {
                flowTips.setVisibility(View.VISIBLE);
                autoPlay = false;
                dialogView.setVisibility(View.GONE);
            } else {
                flowTips.setVisibility(View.GONE);
                joinRoom(joinMsg);
            }
            // The listener captures this joinMsg, so a tap joins with the parameters built here
            // even if the fields change later.
            continueView.setOnClickListener(new ResumeJoinClickListener(this, joinMsg));
        }
    }

    /**
     * Shows the overlay and clears autoPlay before joining; the outcome arrives later through
     * onJoin and the other OnPlayListener callbacks on this object.
     */
    public void joinRoom(InitParam joinMsg) {
        dialogView.setVisibility(View.VISIBLE);
        autoPlay = false;
        player.join(activity, joinMsg, this);
    }

    public void resumeLive() {
        // Retries only when not joined, which onLeave ensures by clearing the flag first; the
        // overlay shown here may be hidden again by joinLive when offline.
        if (!joined) {
            dialogView.setVisibility(View.VISIBLE);
            joinLive();
        }
    }

    public void resetVideoRender() {
        videoView.renderDefault();
    }

    public void leaveLive() {
        // Leaves without releasing the player; joined stays true here until onLeave clears it.
        if (joined) {
            player.leave();
        }
    }

    public void rejoinLive() {
        // Acts only while joined; once onLeave has run, joined is false and this does nothing.
        if (joined) {
            joinLive();
        }
    }

    public void releasePlayer() {
        // Leaves and releases whatever the join state; unlike stopLive, it does not reset joined.
        if (player != null) {
            player.leave();
            player.release(activity);
        }
    }

    public void destroyPlayer() {
        if (player != null) {
            player.leave();
            player.release(activity);
        }
    }

    /**
     * Stops the log service started by the constructor, then tears down the session.
     */
    public void shutdown() {
        stopLogService();
        stopLive();
    }

    public void stopLive() {
        // Guarded by joined, so a second call, or a call before any join, does nothing; the render
        // view is reset to its default frame first.
        if (player != null && joined) {
            videoView.renderDefault();
            player.leave();
            player.release(activity);
            joined = false;
        }
    }

    @Override
    public void onJoin(int code) {
        String status = null;
        // Code 6 is the only success case, and it posts joinSuccess so the handler hides the
        // overlay and sets joined. Every code, success included, then hides the overlay and writes
        // a status; on success the status is an empty string, which clears the text.
        switch (code) {
            case 6:
                status = "";
                handler.sendEmptyMessage(MessageWhat.joinSuccess);
                break;
            case 7:
                status = "正在加入";
                break;
            case 8:
                status = "连接失败";
                break;
            case 10:
                status = "连接服务器失败";
                break;
            case 11:
                status = "直播还未开始";
                activity.runOnUiThread(new RollCallStartRunnable(this));
                break;
            case 12:
                activity.runOnUiThread(new RollCallStopRunnable(this));
                status = "人数已满";
                break;
            default:
                status = "加入返回错误" + code;
                break;
        }
        hideLoading();
        showStatus(status);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        // Roster changes go to the handler with the UserInfo as obj; LiveMessageHandler has no
        // case for these codes, so they fall to its default.
        handler.sendMessage(handler.obtainMessage(MessageWhat.userJoin, userInfo));
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        handler.sendMessage(handler.obtainMessage(MessageWhat.userLeave, userInfo));
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        handler.sendMessage(handler.obtainMessage(MessageWhat.userUpdate, userInfo));
    }

    @Override
    public void onRosterTotal(int total) {
        GenseeLog.d(TAG, "onRosterTotal total = " + total);
    }

    @Override
    public void onReconnecting() {
        GenseeLog.d(TAG, "onReconnecting");
        // The handler shows the overlay with a reconnecting message.
        handler.sendEmptyMessage(MessageWhat.reconnecting);
    }

    @Override
    public void onLeave(int reason) {
        // Cleared first so that resumeLive, posted for reason 4, sees the view as not joined and
        // rejoins.
        joined = false;
        String status = null;
        hideLoading();
        // Reason 4 posts resumeLive and shows no dialog. Reasons 1, 2, 3 and 5 show a confirm
        // dialog that finishes the activity, and reason 2 also queues the kicked dialog. Any other
        // reason only hides the overlay.
        switch (reason) {
            case 1:
                status = "您已经退出直播间";
                break;
            case 2:
                status = "您已被踢出直播间";
                handler.sendEmptyMessage(MessageWhat.kicked);
                break;
            case 3:
                status = "连接超时，您已经退出直播间";
                break;
            case 4:
                handler.sendEmptyMessage(MessageWhat.resumeLive);
                break;
            case 5:
                status = "您已退出直播间，请检查网络、直播间等状态";
                break;
            default:
                break;
        }

        if (status != null) {
            showMessageDialog(status);
        }
    }

    @Override
    public void onCaching(boolean start) {
        GenseeLog.d(TAG, "onCaching isCaching = " + start);
        // The handler toggles the overlay, and on caching start it also writes its own message to
        // the same status text.
        handler.sendEmptyMessage(start ? MessageWhat.caching : MessageWhat.cachingDone);
        showStatus(start ? "正在缓冲" : "");
    }

    @Override
    public void onErr(int code) {
        String errString = null;
        // Unlisted codes fall to a generic message with the number; for example, -105 shows
        // "错误：errCode = -105".
        switch (code) {
            case -108:
                errString = "第三方认证失败";
                break;
            case -107:
                errString = "initparam参数不全";
                break;
            case -106:
                errString = "service  错误，请确认是webcast还是training";
                break;
            case -104:
                errString = "网络不可用，请检查网络连接正常后再试";
                break;
            case -103:
                errString = "站点不可用，请联系客服或相关人员";
                break;
            case -101:
                errString = "请求超时，稍后重试";
                break;
            case -100:
                errString = "域名domain不正确";
                break;
            case 0:
                errString = "编号不存在";
                break;
            case 4:
                errString = "口令错误";
                break;
            case 5:
                errString = "站点登录帐号或登录密码错误";
                break;
            default:
                errString = "错误：errCode = " + code;
                break;
        }
        hideLoading();
        if (errString != null) {
            showStatus(errString);
        }
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
    }

    @Override
    public void onVideoBegin() {
        GenseeLog.d(TAG, "onVideoBegin");
        // Clears any buffering or error text once video starts.
        showStatus("");
    }

    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        showStatus("视频已停止");
    }

    @Override
    public void onVideoSize(int w, int h, boolean senderBySelf) {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onPublish(boolean publish) {
        showStatus(publish ? "直播（上课）中" : "直播暂停（下课）");
    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.d(TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onPageSize(int pageId, int w, int h) {
        showStatus("文档分辨率 w = " + w + " h = " + h);
    }

    @Override
    public void onPublicMsg(long time, String html5Conent) {
        GenseeLog.d(TAG, "onPublicMsg userId = " + time + " msg = " + html5Conent);
    }

    @Override
    public void onLiveText(String language, String text) {
        showStatus("文字直播" + "\n语言：" + language + "\n内容：" + text);
    }

    @Override
    public void onRollcall(int second) {
        // Posted through handler, so the countdown with the given seconds runs on the handler's
        // looper.
        handler.post(new RollCallCountdown(this, second));
    }

    @Override
    public void onLottery(int state, String result) {
        showStatus("抽奖" + "\n指令：" + (state == 1 ? "开始" : ((state == 2) ? "结束" : "取消")) + "\n结果："
                + result);
    }

    @Override
    public void onFileShare(int fileId, String fileName, String docList) {
    }

    @Override
    public void onFileShareDl(int downloadState, String filePath, String fileId) {
    }

    @Override
    public void onInvite(int type, boolean requested) {
        // The invite type and requested flag go to a runnable on the UI thread.
        activity.runOnUiThread(new HostDelayedCallRunnable(this, type, requested));
    }

    @Override
    public void onMicNotify(int operate) {
        GenseeLog.d(TAG, "onMicNotify notify = " + operate);
        // Each notify answers with inviteAck for the stored inviteType. Notify 1 accepts and 2
        // declines, while 3 posts a failure message, closes the mic and declines.
        switch (operate) {
            case 1:
                activity.runOnUiThread(new PlaceholderRunnable(this));
                player.inviteAck(inviteType, true, null);
                break;
            case 2:
                activity.runOnUiThread(new IdleRunnable(this));
                player.inviteAck(inviteType, false, null);
                break;
            case 3:
                activity.runOnUiThread(new MicFailureNotifier(this));
                player.openMic(activity, false, null);
                player.inviteAck(inviteType, false, null);
                break;
            default:
                break;
        }
    }

    /**
     * On a request, it stores type for later acks and shows a label: 1 for audio, 2 for video and
     * anything else for both. On a withdrawal, it dismisses any showing dialog and closes the mic.
     */
    final void showInviteDialog(int type, boolean requested) {
        if (requested) {
            inviteType = type;
            String content = "";
            if (type == 1) {
                content = "音频";
            } else if (type == 2) {
                content = "视频";
            } else {
                content = "音视频";
            }
            // Built once and reused, since the buttons do not depend on type; only the message
            // changes per invite.
            if (inviteDialog == null) {
                inviteDialog = new AlertDialog.Builder(activity)
                        .setPositiveButton("接受", new InviteAcceptListener(this))
                        .setNegativeButton("拒绝", new InviteRejectListener(this)).create();
            }

            inviteDialog.setMessage("老师邀请你打开" + content);
            inviteDialog.show();
        } else {
            if (inviteDialog != null && inviteDialog.isShowing()) {
                inviteDialog.dismiss();
            }
            setMicOpen(false);
        }
    }

    void setMicOpen(boolean open) {
        player.openMic(activity, open, null);
    }

    private void startLogService() {
        // Kept so that stopLogService stops the same service.
        logIntent = new Intent(activity, LogCatService.class);
        activity.startService(logIntent);
    }

    private void stopLogService() {
        // Null until setupScreen has started the service.
        if (logIntent != null)
            activity.stopService(logIntent);
    }

    private void hideLoading() {
        activity.runOnUiThread(new HideLoadingRunnable(this));
    }

    public void setCallback(LiveViewCallback callback) {
        this.callback = callback;
    }

    public void onLiveReady() {

    }

    protected void onLiveEnd() {

    }

    /**
     * Touching outside does not close it; confirming finishes the activity through
     * KickedConfirmListener.
     */
    protected void showKickedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("你已经被踢出");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new KickedConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void showMessageDialog(String message) {
        // MessageDialogRunnable builds the dialog on the UI thread, and its confirm button
        // finishes the activity.
        activity.runOnUiThread(new MessageDialogRunnable(this, message));

    }

    /**
     * Confirming finishes the activity, while cancelling only dismisses the dialog.
     */
    public void showExitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定离开");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new ExitConfirmListener(this));
        builder.setNegativeButton("取消", new ExitCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showVideo() {
        // showVideo and hideVideo only switch the player layout between full and normal screen.
        controller.setFullScreen();
    }

    public void hideVideo() {
        controller.setNormalScreen();
    }

    public interface LiveViewCallback {
        void onShow();

        void onHide();
    }

    /**
     * What codes for handler messages. LiveMessageHandler has cases for six of them; userJoin,
     * userLeave and userUpdate fall to its default.
     */
    interface MessageWhat {
        int userJoin = 0x1;
        int userLeave = 0x2;
        int userUpdate = 0x3;
        int joinSuccess = 0x4;
        int kicked = 0x5;
        int caching = 0x6;
        int cachingDone = 0x7;
        int reconnecting = 0x8;
        int resumeLive = 0x9;
    }
}
