/*
 * Joins a GenSee webcast room and shows its video, moving player callbacks onto the main thread
 * either as numbered messages to PlayerActivityHandler or through runOnUiThread runnables.
 * onCreate builds one InitParam from the intent extras. It then either waits for the start cover's
 * listener or, when playClicked is already set, posts a start runnable. initPlayer joins and shows
 * the loading view, and the handler's cases later hide it, set the ready and joined flags, or open
 * the closed-session dialog. Leaving, retrying and exiting go through dialog listeners, and
 * onDestroy clears queued messages before leaving and releasing the player.
 */
package com.soldanix.video;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * Full-screen live class player, written from the Player* helpers that drive it: a start cover
 * that joins the room on tap, a loading view, a title and the GenSee player callbacks. The room
 * comes from the extras "domain", "number", "nickName", "joinPwd", "k" and "title".
 */
public class PlayerActivity extends BaseActivity implements OnPlayListener {
    /** Set once the room reports a successful join (handler message 4). */
    static boolean joined = false;
    /** Set once the start cover was tapped; later screens join without waiting for a tap. */
    static boolean playClicked = false;

    /**
     * Created lazily by initPlayer and kept across rejoins; released only in onDestroy.
     */
    Player player;
    GSVideoView videoView;
    View loadingView;
    View startCover;
    TextView titleText;
    /**
     * True after the handler's join message; cleared again by onCreate and restartPlayback.
     */
    boolean ready = false;
    /**
     * Built in a field initializer on the thread that creates the activity, so its messages run on
     * that thread's looper, where PlayerActivityHandler touches views.
     */
    Handler handler = new PlayerActivityHandler(this);
    /**
     * Filled once in onCreate and reused by every join and rejoin.
     */
    private InitParam initParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = (GSVideoView) findViewById(R.id.player_video);
        loadingView = findViewById(R.id.player_loading);
        startCover = findViewById(R.id.player_start_cover);
        titleText = (TextView) findViewById(R.id.player_title);
        // joined is static, so a value left by an earlier instance of this screen would survive
        // without this reset.
        joined = false;
        ready = false;
        // With no extras, an empty Bundle stands in, so each getString below returns its ""
        // default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        initParam = new InitParam();
        initParam.setDomain(extras.getString("domain", ""));
        initParam.setNumber(extras.getString("number", ""));
        initParam.setNickName(extras.getString("nickName", ""));
        initParam.setJoinPwd(extras.getString("joinPwd", ""));
        initParam.setK(extras.getString("k", ""));
        initParam.setServiceType(ServiceType.WEBCAST);
        runOnUiThread(new PlayerSetTitleRunnable(this, extras.getString("title", "")));
        startCover.setOnClickListener(new PlayerPlayClickListener(this, initParam));
        // After an earlier tap the cover is skipped and the join is posted, so it runs after
        // onCreate returns.
        if (playClicked) {
            startCover.setVisibility(View.GONE);
            handler.post(new PlayerStartRunnable(this));
        }
    }

    /** Creates the player once and joins the room; the result arrives in onJoin. */
    void initPlayer(InitParam param) {
        // Reusing the instance keeps a rejoin from restartPlayback from building a second Player.
        if (player == null) {
            player = new Player();
        }
        player.setGSVideoView(videoView);
        loadingView.setVisibility(View.VISIBLE);
        // The activity acts as both context and OnPlayListener; the outcome comes back through
        // onJoin.
        player.join(this, param, this);
    }

    void startPlay() {
        initPlayer(initParam);
    }

    /** Leaves and joins again; the flag says whether the user chose to go on (true) or retry. */
    void restartPlayback(boolean goOn) {
        if (player != null) {
            player.leave();
        }
        // Both flags are cleared before rejoining, so nothing treats the old session as joined
        // until message 4 arrives again.
        joined = false;
        ready = false;
        initPlayer(initParam);
    }

    /**
     * Same as restartPlayback(false): leave, then join again with the same parameters.
     */
    void refresh() {
        restartPlayback(false);
    }

    void refreshVideo() {
        if (videoView != null) {
            videoView.renderDefault();
        }
    }

    /** An invite to open the mic or camera; this screen has no mic controls, so it declines. */
    void handleDelayedCall(int type, boolean requested) {
        // Answers only an invite that was requested, and only once a player exists; the false
        // argument is the refusal.
        if (requested && player != null) {
            player.inviteAck(type, false, null);
        }
    }

    /**
     * Reached from handler message 9 after onLeave; it cannot be cancelled, so the user must
     * choose retry or exit.
     */
    void onSessionClosed() {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您已经退出直播间")
                .setPositiveButton("重试", new PlayerRetryDialogListener(this))
                .setNegativeButton("退出", new PlayerExitDialogListener(this)).setCancelable(false).show();
    }

    void showMessage(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定离开")
                .setPositiveButton("确认", new PlayerLeaveConfirmListener(this))
                .setNegativeButton("取消", new PlayerDismissDialogListener(this)).show();
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped first so no handler case runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.leave();
            player.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onJoin(int code) {
        // Only code 6 sends message 4, the join-success path. Any other code hides the spinner and
        // shows an error: 11 gets the not-started text, while for example 3 gives the join-failed
        // text followed by 3.
        if (code == 6) {
            handler.sendEmptyMessage(4);
        } else {
            runOnUiThread(new PlayerHideProgressRunnable(this));
            runOnUiThread(new PlayerErrorDialogRunnable(this, code == 11 ? "直播还未开始" : "加入失败：" + code));
        }
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        runOnUiThread(new PlayerUserJoinRunnable(this));
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        runOnUiThread(new PlayerUserLeaveRunnable(this));
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
    }

    @Override
    public void onRosterTotal(int total) {
    }

    @Override
    public void onReconnecting() {
        // Handler numbers used here: 8 reconnecting, 9 session closed, 6 and 7 buffering start and
        // end, 5 video begin.
        handler.sendEmptyMessage(8);
    }

    @Override
    public void onLeave(int reason) {
        // Cleared immediately; the closed-session dialog follows later through message 9.
        joined = false;
        handler.sendEmptyMessage(9);
    }

    @Override
    public void onCaching(boolean start) {
        handler.sendEmptyMessage(start ? 6 : 7);
    }

    @Override
    public void onErr(int code) {
        // Both runnables are queued in order, so the spinner is hidden before the error dialog
        // appears.
        runOnUiThread(new PlayerHideProgressRunnable(this));
        runOnUiThread(new PlayerErrorDialogRunnable(this, "错误：errCode = " + code));
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
    }

    @Override
    public void onVideoBegin() {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoSize(int w, int h, boolean senderBySelf) {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onPublish(boolean publish) {
    }

    @Override
    public void onSubject(String subject) {
        runOnUiThread(new PlayerSetTitleRunnable(this, subject));
    }

    @Override
    public void onPageSize(int pageId, int w, int h) {
    }

    @Override
    public void onPublicMsg(long time, String html5Content) {
    }

    @Override
    public void onLiveText(String language, String text) {
    }

    @Override
    public void onRollcall(int second) {
        // The countdown runs through the handler on the main thread, with second passed to it
        // unchanged.
        handler.post(new RollCallCountdownRunnable(this, second));
    }

    @Override
    public void onLottery(int state, String result) {
    }

    @Override
    public void onFileShare(int fileId, String fileName, String docList) {
    }

    @Override
    public void onFileShareDl(int downloadState, String filePath, String fileId) {
    }

    @Override
    public void onInvite(int type, boolean requested) {
        // The runnable carries type and requested onto the main thread.
        runOnUiThread(new PlayerDelayedCallRunnable(this, type, requested));
    }

    @Override
    public void onMicNotify(int operate) {
        // Only operate 3 leads to any action; other values are ignored.
        if (operate == 3) {
            runOnUiThread(new PlayerMicErrorRunnable(this));
        }
    }
}
