/*
 * Plays a recorded session with the VodSite and VODPlayer classes. startVod sends the connection
 * parameters to VodSite, whose answer comes back through onVodObject, or through onVodErr on
 * failure. startPlayback then hands the stored vodId to the player and wires the seek bar and
 * play/pause button, so initViews must have run first. Player and site callbacks do no view work
 * themselves: they post messages to handler whose what codes match the PlayerMessage and
 * VodMessage constants. The lifecycle methods pause and resume the player only after onInit has
 * set isPrepared, and onDestroy releases the player and site.
 */
package com.soldanix.video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.List;

public class PlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    /**
     * Same key as the literal "DURATION" that onInit puts in the message data.
     */
    private static final String EXTRA_DURATION = "DURATION";
    public VODPlayer player;
    public GSVideoView videoView;
    SeekBar seekBar;
    protected Handler handler;
    TextView nowTimeView;
    TextView allTimeView;
    ImageView playPauseView;
    /**
     * Set once the user starts dragging the seek bar.
     */
    boolean isSeeking;
    /**
     * -1 until startPlayback has issued play, then 0.
     */
    int playState;
    private String domain;
    private boolean isPrepared; // 是否已经初始化成功
    private VodSite vodSite;
    private String sessionNumber;
    private String loginAccount;
    private String loginPwd;
    private String nickName;
    private String vodPwd;
    private ServiceType serviceType;
    String authKey;
    String vodId;
    String tag = "PlayActivity";
    boolean isLoading;
    /**
     * Tracks the activity's own pause state, set by onPause and cleared by onResume.
     */
    boolean isPaused;
    boolean isDestroyed;
    /**
     * Loaded from the "lastPos" preference in initViews, overwritten by each onPosition and reset
     * to 0 by onInit.
     */
    int lastPosition;
    private static final int MSG_INIT = 1;

    public PlayActivity() {
        this.serviceType = ServiceType.WEBCAST;
        this.isSeeking = false;
        this.playState = -1;
        this.isPrepared = false;
        this.isLoading = false;
        this.isPaused = false;
        this.isDestroyed = false;
        this.lastPosition = 0;
        // The handler exists from construction, so even the earliest SDK callback has somewhere to
        // post.
        this.handler = new PlayActivityHandler(this);
    }

    public void initViews() {
        // Mode 0 is MODE_PRIVATE, giving preferences private to this activity.
        SharedPreferences settings = this.getPreferences(0);
        this.lastPosition = settings.getInt("lastPos", 0);
        /**视频画面*/
        this.videoView = (GSVideoView) this.findViewById(R.id.gsvideoview);
        // 设置视频填充模式，为铺满全屏
        this.videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        this.seekBar = (SeekBar) this.findViewById(R.id.seekbarpalyviedo);
        this.playPauseView = (ImageView) this.findViewById(R.id.pauseresumeplay);
        this.nowTimeView = (TextView) this.findViewById(R.id.palynowtime);
        this.allTimeView = (TextView) this.findViewById(R.id.palyalltime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before a content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        startLogService();
        // The player is created once per activity instance and reused by startVod and
        // startPlayback.
        if (this.player == null) {
            this.player = new VODPlayer();
        }
    }

    /**
     * sessionId must not be null. Example: an 8-character id such as "12345678" is sent as the
     * session number, while any other length is sent as a live id.
     */
    public void startVod(String domain, String sessionId, String loginAccount, String loginPwd, String nickName, String vodPwd, String k) {
        this.domain = domain;
        this.sessionNumber = sessionId;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.nickName = nickName;
        this.vodPwd = vodPwd;
        this.authKey = k;
        InitParam vod = new InitParam();
        vod.setDomain(this.domain);
        if (this.sessionNumber.length() == 8) {
            vod.setNumber(this.sessionNumber);
        } else {
            vod.setLiveId(this.sessionNumber);
        }

        vod.setLoginAccount(this.loginAccount);
        vod.setLoginPwd(this.loginPwd);
        vod.setVodPwd(this.vodPwd);
        vod.setNickName(this.nickName);
        vod.setK(this.authKey);
        vod.setServiceType(this.serviceType);
        // The site and its listener are set up on the first call only; later calls reuse them for
        // a new getVodObject request.
        if (this.vodSite == null) {
            this.vodSite = new VodSite(this);
            this.vodSite.setVodListener(this);
        }

        this.vodSite.getVodObject(vod);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        // Before onInit, nothing has been prepared, so only the button icon changes.
        if (this.player != null && this.isPrepared) {
            this.player.resume();
        }

        if (this.playPauseView != null) {
            this.playPauseView.setImageResource(R.drawable.ic_play);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
        if (this.player != null && this.isPrepared) {
            this.player.pause();
        }

        if (this.playPauseView != null) {
            this.playPauseView.setImageResource(R.drawable.ic_pause);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isDestroyed = true;
        this.stopLogService();
        // releaseResources runs after isDestroyed is set, so the flag is already true while the
        // player is torn down.
        this.releaseResources();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so a restarted activity reaches the resume call twice.
        if (this.player != null && this.isPrepared) {
            this.player.resume();
        }
    }

    private void startLogService() {
        this.startService(new Intent(this, LogCatService.class));
    }

    void stopLogService() {
        this.stopService(new Intent(this, LogCatService.class));
    }

    /**
     * Treats its input as a count of seconds. Example: 3725 gives 1 hour, 125 % 3600 / 60 = 2
     * minutes and 5 seconds, or "01:02:05". Hours above 99 print with more digits.
     */
    String formatTime(int time) {
        int hour = time / 3600;
        String hourStr = String.format("%02d", new Object[]{Integer.valueOf(hour)});
        int minute = time % 3600 / 60;
        String minuteStr = String.format("%02d", new Object[]{Integer.valueOf(minute)});
        int second = time % 3600 % 60;
        String secondStr = String.format("%02d", new Object[]{Integer.valueOf(second)});
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /**
     * Uses seekBar and playPauseView, so initViews must have run; a null vodId only shows a toast
     * and leaves playState at -1.
     */
    void startPlayback() {
        GenseeLog.d(this.tag, "vodId = " + this.vodId);
        if (this.vodId == null) {
            Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
        } else {
            if (this.player != null) {
                this.player.setGSVideoView(this.videoView);
            }

            this.seekBar.setOnSeekBarChangeListener(this);
            this.playPauseView.setOnClickListener(new PlayActivityToggleListener(this));
            this.player.play(this.vodId, this, "");
            this.playState = 0;
        }
    }

    @Override
    public void onInit(int participantId, boolean success, int duration, List<DocInfo> docInfos) {
        // Marks the player prepared, so the lifecycle, seek and reset methods start acting on it.
        // The INIT message carries the document list as obj and the duration in its data bundle.
        this.isPrepared = true;
        this.lastPosition = 0;
        Message m = new Message();
        m.what = 1;
        m.obj = docInfos;
        Bundle data = new Bundle();
        data.putInt("DURATION", duration);
        m.setData(data);
        this.handler.sendMessage(m);
    }

    public void onCachingChanged(boolean fullscreen) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onChat(List<ChatMsg> chatMsgs) {
    }

    @Override
    public void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int offset, boolean isEnd) {
        GenseeLog.d(this.tag, "onChatHistory vodId = " + vodId + " " + chatMsgs);
    }

    @Override
    public void onQaHistory(String vodId, List<QAMsg> qaMsgs, int offset, boolean isEnd) {
        GenseeLog.d(this.tag, "onQaHistory vodId = " + vodId + " " + qaMsgs);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        GenseeLog.d(this.tag, "onVodDetail " + vodObject);
        if (vodObject != null) {
            vodObject.getDuration();
            vodObject.getEndTime();
            vodObject.getStartTime();
            vodObject.getStorage();
        }
    }

    @Override
    public void onVodErr(int errCode) {
        // Unlike the player callbacks, site errors go to the UI thread through a runnable instead
        // of the handler; getErrorText maps the code to text.
        this.runOnUiThread(new PlayActivityToastRunnable(this, errCode));
    }

    @Override
    public void onPlayStop() {
        // Stop, pause and resume post their PlayerMessage codes with a dummy 0 payload.
        this.handler.sendMessage(this.handler.obtainMessage(2, Integer.valueOf(0)));
    }

    @Override
    public void onPlayPause() {
        this.handler.sendMessage(this.handler.obtainMessage(9, Integer.valueOf(0)));
    }

    @Override
    public void onPlayResume() {
        this.handler.sendMessage(this.handler.obtainMessage(10, Integer.valueOf(0)));
    }

    @Override
    public void onPosition(int pos) {
        GenseeLog.d(this.tag, "onPosition pos = " + pos);
        // lastPosition is updated here before the POSITION message is queued.
        this.lastPosition = pos;
        this.handler.sendMessage(this.handler.obtainMessage(3, Integer.valueOf(pos)));
    }

    @Override
    public void onVideoSize(int vWidth, int vHeight, int aWidth) {
        // VIDEO_SIZE carries no dimensions, and PAGE_SIZE carries only the width.
        this.handler.sendMessage(this.handler.obtainMessage(4, Integer.valueOf(0)));
    }

    @Override
    public void onPageSize(int vWidth, int vHeight, int aWidth) {
        this.handler.sendMessage(this.handler.obtainMessage(5, Integer.valueOf(vWidth)));
    }

    @Override
    public void onSeek(int pos) {
        this.handler.sendMessage(this.handler.obtainMessage(6, Integer.valueOf(pos)));
    }

    @Override
    public void onAudioLevel(int level) {
        this.handler.sendMessage(this.handler.obtainMessage(7, Integer.valueOf(level)));
    }

    @Override
    public void onError(int error) {
        this.handler.sendMessage(this.handler.obtainMessage(8, Integer.valueOf(error)));
    }

    @Override
    public void onCaching(boolean isCaching) {
        // CACHING is the only player message whose payload is a Boolean.
        this.handler.sendMessage(this.handler.obtainMessage(11, Boolean.valueOf(isCaching)));
    }


    @Override
    public void onVodObject(String vodId) {
        GenseeLog.d(tag, "onVodObject vodId = " + vodId);
        this.vodId = vodId;
        // VOD_OBJECT message; vodId is also stored in the field, where startPlayback reads it.
        handler.sendMessage(handler.obtainMessage(100, vodId));
    }

    /**
     * Covers negative site codes from -100 to -107 and player codes 14 to 18. Any other code, such
     * as -102 or 0, yields the empty string. The default label among the cases changes nothing,
     * because a switch jumps straight to the matching label.
     */
    String getErrorText(int errorcode) {
        String errorText = "";
        switch (errorcode) {
            case -107:
                errorText = "请检查参数";
                break;
            case -106:
                errorText = "请检查填写的serviceType";
                break;
            case -105:
                errorText = "数据过期";
                break;
            case -104:
                errorText = "无网络请检查网络连接";
                break;
            case -103:
                errorText = "站点不可用";
                break;
            default:
                break;
            case -101:
                errorText = "超时";
                break;
            case -100:
                errorText = "domain 不正确";
                break;
            case 14:
                errorText = "调用getVodObject失败";
                break;
            case 15:
                errorText = "点播编号不存在或点播不存在";
                break;
            case 16:
                errorText = "点播密码错误";
                break;
            case 17:
                errorText = "登录帐号或登录密码错误";
                break;
            case 18:
                errorText = "不支持移动设备";
        }

        return errorText;
    }

    /**
     * 重置播放器到初始状态
     */
    public void resetPlayer() {
        // Does nothing unless onInit has run. It clears isPrepared so later lifecycle calls skip
        // the stopped player, and uses the seek bar and time views unchecked, so initViews must
        // have run.
        if (this.player != null && this.isPrepared) {
            this.player.stop();
            if (this.videoView != null) {
                this.videoView.renderDefault();
            }

            if (this.playPauseView != null) {
                this.playPauseView.setImageResource(R.drawable.ic_play);
            }

            this.seekBar.setMax(0);
            this.allTimeView.setText(this.formatTime(0));
            this.nowTimeView.setText(this.formatTime(0));
            this.seekBar.setProgress(0);
            this.isPrepared = false;
        }

    }

    /**
     * 释放资源，退出Activity时请调用这个方法
     */
    public void releaseResources() {
        // resetPlayer runs first, while isPrepared still permits the stop and view reset;
        // afterwards the player is stopped again, released and dropped.
        this.resetPlayer();
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }

        if (this.vodSite != null) {
            // VodSite.release is static, so it is called on the class while this instance's
            // reference is cleared.
            VodSite.release();
            this.vodSite = null;
        }

        if (this.videoView != null) {
            this.videoView = null;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress goes unchanged to seekTo, so the bar's range must be in the player's
        // position units; before onInit nothing happens.
        if (this.player != null && this.isPrepared) {
            int progress = seekBar.getProgress();
            GenseeLog.d(this.tag, "onStopTrackingTouch pos = " + progress);
            this.player.seekTo(progress);
            AppLogger.error("====onStopTrackingTouch===="+progress);
        }
    }

    /**
     * VOD_OBJECT matches the what code 100 used in onVodObject.
     */
    public interface VodMessage {
        int VOD_OBJECT = 100;
    }

    /**
     * These values match the literal what codes posted by the player callbacks above; INIT also
     * equals MSG_INIT.
     */
    interface PlayerMessage {
        int INIT = 1;
        int STOP = 2;
        int POSITION = 3;
        int VIDEO_SIZE = 4;
        int PAGE_SIZE = 5;
        int SEEK = 6;
        int AUDIO_LEVEL = 7;
        int ERROR = 8;
        int PAUSE = 9;
        int RESUME = 10;
        int CACHING = 11;
    }
}
