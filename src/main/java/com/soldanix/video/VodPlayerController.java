/*
 * Plays a webcast recording in an activity through the Gensee VOD SDK. requestVod asks VodSite to
 * resolve the login details and id into a vod id. onVodObject passes that id to the handler, which
 * calls startPlayback. Every player callback is then reposted as a Message for PlayerHandler, so
 * the views change on the handler's thread. The flags ready, paused, destroyed, seeking, nearEnd
 * and playState are shared with that handler and with the play/pause listener. release marks the
 * controller destroyed, frees the player and site, and stops the log service.
 */
package com.soldanix.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

import java.util.List;

public class VodPlayerController
        implements SeekBar.OnSeekBarChangeListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    private static final String DURATION_KEY = "DURATION";
    Activity activity;
    private String domain;
    private LinearLayout dialogLayout;
    private String key;
    private String loginAccount;
    private String loginPwd;
    private String nickName;
    private String number;
    public VODPlayer player;
    /**
     * Last position in milliseconds reported by the player. onInit resets it to 0, and the handler
     * seeks to it once init is processed.
     */
    int position = 0;
    SeekBar progressBar;
    /**
     * True from the start of a seek-bar drag until the handler receives a seek result; while true,
     * position messages leave the bar alone.
     */
    boolean seeking = false;
    public GSVideoView videoView;
    private VodSite vodSite;
    ImageView playButton;
    TextView nowTimeText, totalTimeText;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the controller, and every player event is applied there.
     */
    protected Handler handler = new PlayerHandler(this);
    /**
     * Set by onInit and cleared by stopPlayback. Seek, pause, resume and stop reach the player
     * only while this is true.
     */
    private boolean ready = false;
    /**
     * The requested pause state. It is recorded even before init, so the handler can apply it when
     * init arrives.
     */
    boolean paused = false;
    /**
     * Set by release. The handler checks it so that a late init message releases the player and a
     * late vod id does not start playback.
     */
    boolean destroyed = false;
    private VideoPlayerLayout viewHolder;
    private String vodId;
    private String vodPwd;
    String tag = "CourseVideoView";
    private ServiceType serviceType = ServiceType.WEBCAST;

    /**
     * -1 before playback starts, 0 while playing, 1 while paused. It is set by startPlayback and
     * by the handler's pause and resume messages.
     */
    int playState = -1;
    /**
     * Set when playback stops within 2 seconds of the end and is restarted. While set, init pauses
     * the new playback and caching changes do not toggle the controls; a pause message clears it.
     */
    boolean nearEnd = false;

    public VodPlayerController(Activity activity, VideoPlayerLayout viewHolder) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        // Creates the player and starts the log service, then takes the video view from the layout
        // holder and the seek bar, button, labels and dialog layout from the activity. The
        // activity's content must already hold those ids, or the fields stay null.
        initWindow();
        bindViews();
    }

    private void bindViews() {
        videoView = viewHolder.videoView;
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        viewHolder.setNormalScreen();
        progressBar = (SeekBar) this.activity.findViewById(R.id.sb_video_seekbar);
        playButton = (ImageView) this.activity.findViewById(R.id.iv_video_play_bt);
        nowTimeText = (TextView) this.activity.findViewById(R.id.tv_video_play_now_time);
        totalTimeText = (TextView) this.activity.findViewById(R.id.tv_video_play_all_time);
        dialogLayout = (LinearLayout) this.activity.findViewById(R.id.lin_video_dialog);
    }

    private void initWindow() {
        // keep the screen on while the video is shown
        this.activity.getWindow().setFlags(128, 128);
        // The player is created only when none exists, so one player serves the controller until
        // releasePlayer sets the field to null.
        if (this.player == null)
            this.player = new VODPlayer();
        startLogService();
    }

    /**
     * Stores the credentials and asks VodSite for the vod object; the answer arrives later through
     * onVodObject or onVodErr.
     */
    public void requestVod(String domain, String number, String loginAccount, String loginPwd, String nickName, String vodPwd, String key) {
        this.domain = domain;
        this.number = number;
        this.loginAccount = loginAccount;
        this.loginPwd = loginPwd;
        this.nickName = nickName;
        this.vodPwd = vodPwd;
        this.key = key;
        InitParam param = new InitParam();
        param.setDomain(this.domain);
        // an 8-character id is a number, anything else is taken as a live id
        if (this.number.length() == 8)
            param.setNumber(this.number);
        else
            param.setLiveId(this.number);
        param.setLoginAccount(this.loginAccount);
        param.setLoginPwd(this.loginPwd);
        param.setVodPwd(this.vodPwd);
        param.setNickName(this.nickName);
        param.setK(this.key);
        param.setServiceType(this.serviceType);
        // The site is created once and reused, so repeated requests share one site and one
        // listener.
        if (this.vodSite == null) {
            this.vodSite = new VodSite(this.activity);
            this.vodSite.setVodListener(this);
        }
        this.vodSite.getVodObject(param);
    }

    /**
     * Called by the handler once a vod id is known, and again after a near-end stop. The seek-bar
     * listener and a new play/pause listener are attached here rather than in the constructor, so
     * those controls have no effect before playback starts.
     */
    final void startPlayback() {
        GenseeLog.d(this.tag, "vodId = " + this.vodId);
        if (this.vodId == null) {
            com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(this.activity, "路径不对");
            return;
        }
        if (this.player != null)
            this.player.setGSVideoView(this.videoView);
        this.progressBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.player.play(this.vodId, this, "");
        // playState is set to playing immediately instead of waiting for the player's resume
        // message.
        this.playState = 0;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seeking = true;
    }

    /**
     * Seeks only after init. seeking is not cleared here; it stays true until onSeek's message
     * reaches the handler, so position updates cannot pull the thumb back during the seek.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if ((this.player != null) && (this.ready)) {
            int progress = seekBar.getProgress();
            GenseeLog.d(this.tag, "onStopTrackingTouch pos = " + progress);
            this.player.seekTo(progress);
            com.soldanix.simulatetrade.utils.AppLogger.error("====onStopTrackingTouch====" + progress);
        }
    }

    /**
     * Marks the player ready and resets the stored position. The duration is passed to the handler
     * in a Bundle under DURATION, not in obj.
     */
    public void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docs) {
        this.ready = true;
        this.position = 0;
        Message message = new Message();
        message.what = 1;
        message.obj = docs;
        Bundle bundle = new Bundle();
        bundle.putInt("DURATION", duration);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    /**
     * This and the callbacks below only post a message, so no view is touched from the callback's
     * own thread.
     */
    public void onPlayStop() {
        this.handler.sendMessage(this.handler.obtainMessage(2, Integer.valueOf(0)));
    }

    public void onPlayPause() {
        this.handler.sendMessage(this.handler.obtainMessage(9, Integer.valueOf(0)));
    }

    public void onPlayResume() {
        this.handler.sendMessage(this.handler.obtainMessage(10, Integer.valueOf(0)));
    }

    public void onPosition(int position) {
        GenseeLog.d(this.tag, "onPosition pos = " + position);
        // Stored so the init handling can seek to it; the message carries the same value in
        // milliseconds.
        this.position = position;
        this.handler.sendMessage(this.handler.obtainMessage(3, Integer.valueOf(position)));
    }

    public void onVideoSize(int position, int width, int height) {
        // Video size, page size and audio level messages have no case in the handler and are
        // ignored there.
        this.handler.sendMessage(this.handler.obtainMessage(4, Integer.valueOf(0)));
    }

    public void onPageSize(int position, int width, int height) {
        this.handler.sendMessage(this.handler.obtainMessage(5, Integer.valueOf(position)));
    }

    public void onSeek(int position) {
        this.handler.sendMessage(this.handler.obtainMessage(6, Integer.valueOf(position)));
    }

    public void onAudioLevel(int level) {
        this.handler.sendMessage(this.handler.obtainMessage(7, Integer.valueOf(level)));
    }

    public void onCaching(boolean caching) {
        this.handler.sendMessage(this.handler.obtainMessage(11, Boolean.valueOf(caching)));
    }

    public void onVideoStart() {
    }

    public void onChat(List<ChatMsg> messages) {
    }

    public void onError(int errorCode) {
        this.handler.sendMessage(this.handler.obtainMessage(8, Integer.valueOf(errorCode)));
    }

    public void onChatHistory(String vodId, List<ChatMsg> messages, int page, boolean more) {
        GenseeLog.d(this.tag, "onChatHistory vodId = " + vodId + " " + messages);
    }

    public void onQaHistory(String vodId, List<QAMsg> messages, int page, boolean more) {
        GenseeLog.d(this.tag, "onQaHistory vodId = " + vodId + " " + messages);
    }

    /**
     * Maps VodSite error codes to display text. Codes not listed, such as -102, keep the initial
     * empty message, so ErrorToastRunnable shows nothing for them.
     */
    String getErrorMessage(int errorCode) {
        String message = "";
        switch (errorCode) {
            case -107:
                message = "请检查参数";
                break;
            case -106:
                message = "请检查填写的serviceType";
                break;
            case -105:
                message = "数据过期";
                break;
            case -104:
                message = "无网络请检查网络连接";
                break;
            case -103:
                message = "站点不可用";
                break;
            case -101:
                message = "超时";
                break;
            case -100:
                message = "domain 不正确";
                break;
            case 14:
                message = "调用getVodObject失败";
                break;
            case 15:
                message = "点播编号不存在或点播不存在";
                break;
            case 16:
                message = "点播密码错误";
                break;
            case 17:
                message = "登录帐号或登录密码错误";
                break;
            case 18:
                message = "不支持移动设备";
                break;
            default:
                break;
        }
        return message;
    }

    public void onVodErr(int errorCode) {
        // Site errors skip the handler and reach the UI thread directly through runOnUiThread.
        this.activity.runOnUiThread(new ErrorToastRunnable(this, errorCode));
    }

    public void onVodObject(String vodId) {
        GenseeLog.d(this.tag, "onVodObject vodId = " + vodId);
        // The id is stored before the message is sent because startPlayback reads this field, not
        // the message payload.
        this.vodId = vodId;
        this.handler.sendMessage(this.handler.obtainMessage(100, vodId));
    }

    public void onVodDetail(VodObject vodObject) {
        GenseeLog.d(this.tag, "onVodDetail " + vodObject);
        if (vodObject != null) {
            vodObject.getDuration();
            vodObject.getEndTime();
            vodObject.getStartTime();
            vodObject.getStorage();
        }
    }

    /**
     * Updates the flag and the icon even before init; the player itself is told to resume only
     * once it is ready.
     */
    public void resume() {
        this.paused = false;
        if ((this.player != null) && (this.ready))
            this.player.resume();
        if (playButton != null)
            playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Like resume, this records the flag even before init, so a pause requested early is applied
     * by the handler when init arrives.
     */
    public void pause() {
        this.paused = true;
        if ((this.player != null) && (this.ready))
            this.player.pause();
        if (playButton != null)
            playButton.setImageResource(R.drawable.ic_pause);
    }

    public void release() {
        // Setting destroyed first lets a late init message in the handler finish the release.
        this.destroyed = true;
        releasePlayer();
        stopLogService();
    }

    /**
     * Resumes a ready player without changing the paused flag or the icon.
     */
    public void resumeIfReady() {
        if ((this.player != null) && (this.ready))
            this.player.resume();
    }

    final String formatTime(int seconds) {
        // Splits seconds into hours, minutes and seconds, each shown with at least two digits:
        // 3725 gives 01:02:05, and 360000 gives 100:00:00.
        int hours = seconds / 3600;
        return String.format("%02d", new Object[]{Integer.valueOf(hours)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(seconds % 3600 / 60)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(seconds % 3600 % 60)});
    }

    public void stopPlayback() {
        // Acts only after init: it stops the player, resets the video view, bar and both labels to
        // 00:00:00, and clears ready, so seeking and pausing wait for a new init.
        if ((this.player != null) && (this.ready)) {
            this.player.stop();
            if (this.videoView != null)
                this.videoView.renderDefault();
            if (playButton != null)
                playButton.setImageResource(R.drawable.ic_play);
            progressBar.setMax(0);
            String totalText = formatTime(0);
            totalTimeText.setText(totalText);
            String nowText = formatTime(0);
            nowTimeText.setText(nowText);
            progressBar.setProgress(0);
            this.ready = false;
        }
    }

    public void releasePlayer() {
        // stopPlayback runs first, while the player field is still set. Afterwards the player,
        // site and video view fields are all null; VodSite.release is static and is called
        // whenever this controller held a site.
        stopPlayback();
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        if (this.vodSite != null) {
            VodSite.release();
            this.vodSite = null;
        }
        if (this.videoView != null)
            this.videoView = null;
    }

    private void startLogService() {
        // Started when the controller is built, and stopped by stopLogService on release or from
        // the handler's init case.
        this.activity.startService(new Intent(this.activity, LogCatService.class));
    }

    final void stopLogService() {
        this.activity.stopService(new Intent(this.activity, LogCatService.class));
    }

    /**
     * Shows or hides the dialog layout; the handler calls this when the caching state changes.
     */
    public void setControlsVisible(boolean show) {
        if (show)
            dialogLayout.setVisibility(View.VISIBLE);
        else
            dialogLayout.setVisibility(View.GONE);
    }

    /**
     * Message code the handler uses for a resolved vod id.
     */
    public interface VodObjectMessage {
        int MSG_VOD_OBJECT = 100;
    }

    /**
     * Message codes for player events. The handler switches on the same numbers written as
     * literals, so the two must be kept equal.
     */
    interface PlayerMessage {
        int MSG_AUDIO_LEVEL = 7;
        int MSG_CACHING = 11;
        int MSG_ERROR = 8;
        int MSG_ON_INIT = 1;
        int MSG_PAGE_SIZE = 5;
        int MSG_PAUSE = 9;
        int MSG_PLAY_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_RESUME = 10;
        int MSG_SEEK = 6;
        int MSG_VIDEO_SIZE = 4;
    }
}
