/*
 * Shows one course. It reads a course id and a detail id from a launching URI or from extras,
 * builds the video layout and the rich text renderer, applies the stored text size, wires the
 * click and touch handlers, and then requests the course details from the server. A display mode
 * field chooses between video, live and article layouts. handleStreamStatus and startPlayer start
 * live or on-demand playback, and they show flow tips instead of playing when the device is not on
 * Wi-Fi. Lifecycle callbacks pause, resume, rejoin and release the two players, back actions leave
 * landscape before leaving the screen, and live join details are saved and restored when the mode
 * is MODE_LANDSCAPE.
 */
package com.soldanix.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.common.ServiceType;
import com.soldanix.action.CourseShareDialog;
import com.soldanix.action.DoubleTapListener;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.action.ShareDialog;
import com.soldanix.core.AppSession;
import com.soldanix.live.TrainingCampFragment;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity {
    Handler handler;
    int courseDetailId;
    /**
     * Holds the last value passed to setDisplayMode. Saving and restoring live state only act when
     * it equals MODE_LANDSCAPE. It stays 0, which matches no mode, until setDisplayMode runs.
     */
    int currentMode;
    CourseShareDialog dataLoader;
    RichTextRenderer courseController;
    VodPlayerController playerController;
    VideoPlayerLayout courseView;
    CourseLiveView liveRoomController;

    String courseName, courseCode;
    TeacherProfile userInfo;
    ShareInfo shareInfo;

    /**
     * These are the tab ids that switchTab accepts; any other value leaves both panes as they are.
     */
    static int TAB_DETAILS = 11;
    static int TAB_ONLINE = 12;
    static int MODE_PORTRAIT = 1;
    static int MODE_LANDSCAPE = 2;
    static int MODE_ARTICLE = 3;

    Context context;
    /**
     * Read by startPlayer, which copies entries 5 to 8 as playback arguments, so when set it needs
     * at least nine entries.
     */
    String[] courseParams;
    @Bind(R.id.iv_course_tx)
    ImageView ivCourseTx;
    @Bind(R.id.tv_course_title)
    TextView tvCourseTitle;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.tv_live_room)
    TextView tvLiveRoom;
    @Bind(R.id.tv_send_private_messages)
    TextView tvSendPrivateMessages;
    @Bind(R.id.lin_article_bottom)
    LinearLayout linArticleBottom;
    @Bind(R.id.lin_details)
    LinearLayout linDetails;
    @Bind(R.id.lin_course_bar)
    LinearLayout linCourseBar;
    @Bind(R.id.rel_course_content)
    RelativeLayout relCourseContent;
    @Bind(R.id.title_head)
    RelativeLayout titleHead;
    @Bind(R.id.scr_details)
    ScrollView scrDetails;
    @Bind(R.id.fra_online)
    FrameLayout fraOnline;
    @Bind(R.id.rb_details)
    RadioButton rbDetails;
    @Bind(R.id.rb_online)
    RadioButton rbOnline;
    @Bind(R.id.tv_number_watch)
    TextView tvNumberWatch;
    @Bind(R.id.lin_content)
    LinearLayout linContent;
    @Bind(R.id.tv_get_up_mix)
    TextView tvGetUpMix;
    @Bind(R.id.tv_directory)
    TextView tvDirectory;
    @Bind(R.id.tv_next_lesson)
    TextView tvNextLesson;
    private TrainingCampFragment trainingCampFragment;
    private String[] playbackInfo = new String[4];
    /**
     * Set once in onCreate and passed both to requestCourseInfo and to the training camp
     * fragment's arguments.
     */
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video_play);
        // FLAG_SECURE makes the system treat the window content as secure, which blocks
        // screenshots and display on non-secure screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        handler = new Handler();
        setCustomImg(R.drawable.ic_more_dark);
        setTitleText("");
        context = this;
        // A launching URI takes precedence, and its "id" and "cid" query parameters are parsed
        // with ToolUtils.parseInt. Otherwise the ids come from the extras "courseId" and
        // "courseDid", with -1 for a missing key; start() is the helper that passes such extras.
        Uri data = getIntent().getData();
        if (data != null) {
            courseId = ToolUtils.parseInt(data.getQueryParameter("id"));
            courseDetailId = ToolUtils.parseInt(data.getQueryParameter("cid"));
        } else {
            Bundle intent = getIntent().getExtras();
            courseId = intent.getInt("courseId", -1);
            courseDetailId = intent.getInt("courseDid", -1);
        }
        // Order matters here: applyTextSizeIndex uses courseController and bindListeners uses
        // fields of courseView, so both need initControllers to have run first.
        initControllers();
        applyTextSizeIndex();
        bindListeners();
        // The ids are turned into strings here, so a missing extra is sent as "-1".
        requestCourseInfo("" + courseId, "" + courseDetailId);
    }

    protected final Object lock = new Object();

    public void initControllers() {
        courseController = new RichTextRenderer(this);
        courseView = new VideoPlayerLayout(this);
    }

    /**
     * Maps the stored "InitialIndex" preference to a font size on the renderer. 0 gives 14, 1
     * gives 16 (1 is also the default when the preference is unset), 2 gives 18 and 3 gives 20.
     * Any other stored value matches no case and leaves the renderer's size unchanged.
     */
    private void applyTextSizeIndex() {
        int defaultIndex = PrefUtils.getSetPrefs().getInt("InitialIndex", 1);
        switch (defaultIndex) {
            case 0:
                courseController.setTextSize(14);
                break;
            case 1:
                courseController.setTextSize(16);
                break;
            case 2:
                courseController.setTextSize(18);
                break;
            case 3:
                courseController.setTextSize(20);
                break;
        }
    }

    private void bindListeners() {
        courseView.liveFullscreenImage.setOnClickListener(new OrientationToggleListener(this));
        courseView.fullscreenImage.setOnClickListener(new VideoOrientationToggleListener(this));
        courseView.setShareListener(new ReloadClickListener(this));
        rbDetails.setOnClickListener(new ChangeModeClickListener(this));
        rbOnline.setOnClickListener(new PurchaseCheckClickListener(this));
        tvLiveRoom.setOnClickListener(new CourseDetailsLiveListener(this));
        tvSendPrivateMessages.setOnClickListener(new CourseDetailsMessageListener(this));
        tvDirectory.setOnClickListener(new CourseDetailsCourseListListener(this));
        tvGetUpMix.setOnClickListener(new CourseDetailsUpdateListener(this));
        tvNextLesson.setOnClickListener(new CourseDetailsClickListener(this));
        titleHead.setOnTouchListener(new DoubleTapListener(new CourseDetailsCallback(this)));
    }

    @Override
    public void customImg(View view) {
        showShareDialog();
    }

    /**
     * Builds a dialog whose seek bar starts at the same "InitialIndex" preference that
     * applyTextSizeIndex reads, so the slider position and the applied size agree. Seek changes go
     * to FontSizeSeekListener.
     */
    final void showTextSizeDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View containerView = LayoutInflater.from(this).inflate(R.layout.dialog_text_size, null);
        SeekBar fontSeekBar = (SeekBar) containerView.findViewById(R.id.rsv_size);
        int currentIndex = PrefUtils.getSetPrefs().getInt("InitialIndex", 1);
        fontSeekBar.setProgress(currentIndex);
        fontSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
        dialog.setContentView(containerView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window is placed at the bottom with zero offsets and stretched to the screen width,
        // with blur behind it and the preview animation style.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        window.setWindowAnimations(R.style.AnimationPreview);
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.x = 0;
        attrs.y = 0;
        attrs.width = (int) DensityUtils.getScreenWidth(this);
        window.setAttributes(attrs);
        dialog.show();
    }

    void requestCourseInfo(String courseId, String courseDetailId) {
        String params;
        // Fills ApiUrls.COURSE_DETAIL_URL with the user id, course id and detail id, in that
        // order. It needs AppSession to hold a user, because getUser() is dereferenced without a
        // check. The reply goes to CourseDetailsDataCallback.
        params = String.format(
                ApiUrls.COURSE_DETAIL_URL,
                AppSession.getInstance().getUser().getUserId(),
                courseId, courseDetailId);
        getDataRequest().requestGet(params, new CourseDetailsDataCallback(this));
    }

    public void requestLessonList(String courseId) {
        // The format arguments are the user id, the constant 1 and the course id. The reply is
        // handled by CourseStatusCallback.
        String url = String.format(ApiUrls.LESSON_LIST_URL, AppSession.getInstance().getUser().getUserId(), 1, courseId);
        getDataRequest().requestGet(url, new CourseStatusCallback(this));
    }

    /**
     * Shows exactly one of the two panes. The online pane's fragment is created only on first use,
     * so switching back and forth reuses the same TrainingCampFragment.
     */
    void switchTab(int whichTab) {
        if (TAB_DETAILS == whichTab) {
            fraOnline.setVisibility(View.GONE);
            linDetails.setVisibility(View.VISIBLE);
        } else if (TAB_ONLINE == whichTab) {
            if (trainingCampFragment == null) {
                initTrainingCamp();
            }
            fraOnline.setVisibility(View.VISIBLE);
            linDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the course id to the fragment under "courseId", and a type of 1 under a key that ends
     * with a space, so any reader of that value must use that exact string. The fragment list goes
     * to FragmentTabSwitcher with fra_online as the container, and the switcher instance is not
     * kept.
     */
    private void initTrainingCamp() {
        final List<Fragment> mTrainingFragments = new ArrayList<>();
        trainingCampFragment = new TrainingCampFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("courseId", courseId);
        localBundle.putInt("Course_type ", 1);
        trainingCampFragment.setArguments(localBundle);
        mTrainingFragments.add(trainingCampFragment);
        new FragmentTabSwitcher(this, mTrainingFragments, R.id.fra_online);
    }

    /**
     * true adds FLAG_FULLSCREEN through the window attributes, and adds FLAG_LAYOUT_NO_LIMITS so
     * the window can extend past the screen decorations. false clears both flags.
     */
    void setFullscreenFlag(boolean toggle) {
        if (toggle) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * The argument means the video is fullscreen: true hides the course bar and the content area,
     * and false shows them again, as the back handlers do when leaving landscape.
     */
    void setBarsVisible(boolean fullscreen) {
        if (fullscreen) {
            linCourseBar.setVisibility(View.GONE);
            relCourseContent.setVisibility(View.GONE);
        } else {
            linCourseBar.setVisibility(View.VISIBLE);
            relCourseContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the mode first, so currentMode changes even for an unknown value that matches no
     * branch and leaves the views alone. Portrait turns on video controls and landscape turns on
     * live controls. Both hide the title bar and the article bar and show the video area, while
     * MODE_ARTICLE does the reverse.
     */
    void setDisplayMode(int mode) {
        currentMode = mode;
        if (mode == MODE_PORTRAIT || mode == MODE_LANDSCAPE) {
            if (mode == MODE_PORTRAIT) {
                courseView.setVideoControls(true);
            } else if (mode == MODE_LANDSCAPE) {
                courseView.setLiveControls(true);
            }
            titleHead.setVisibility(View.GONE);
            courseView.videoLayout.setVisibility(View.VISIBLE);
            linArticleBottom.setVisibility(View.GONE);
        } else if (mode == MODE_ARTICLE) {
            titleHead.setVisibility(View.VISIBLE);
            courseView.videoLayout.setVisibility(View.GONE);
            linArticleBottom.setVisibility(View.VISIBLE);
        }
    }

    final void startDataLoader() {
        dataLoader = new CourseToolbarActions(this, this).build();
        dataLoader.show();
    }

    void handleStreamStatus(String[] streamParams) {
        // The live view is created lazily on the first call and then reused, even when the
        // parameters turn out too short to play.
        if (liveRoomController == null) {
            liveRoomController = new CourseLiveView(this, courseView);
        }
        // streamParams[5] holds the stream status code
        if (streamParams.length < 7) {
            ToastUtil.showShortToast(context, "网络错误");
        } else if (TextUtils.equals(streamParams[5], "1")) {
            courseView.showCourse(streamParams[2], streamParams[1]);
        } else if (TextUtils.equals(streamParams[5], "3")) {
            courseView.showEnd(streamParams[2]);
        } else if (TextUtils.equals(streamParams[5], "4")) {
            courseView.showNoPlay(streamParams[2]);
        } else if (TextUtils.equals(streamParams[5], "2")) {
            courseView.isLiveMode = true;
            courseView.setLiveControls(true);
            if (NetworkUtils.isWifi(context)) {
                courseView.hideFlowTips();
                // Live setup reads entries 6 to 9, so ten entries are needed. For example, a
                // nine-entry array on Wi-Fi shows a toast and returns before the callback below is
                // set.
                if (streamParams.length <= 9) {
                    ToastUtil.showShortToast(context, "播放错误");
                    return;
                }
                liveRoomController.setLiveParams(
                        streamParams[6],
                        streamParams[7],
                        "",
                        "",
                        AppSession.getInstance().getUser().getNickName(),
                        streamParams[8],
                        streamParams[9]
                );
                liveRoomController.resumeLive();
            } else {
                // Off Wi-Fi nothing is played yet; the flow tips get a listener that holds the
                // same parameters.
                courseView.showFlowTips(new PlayVideoClickListener(this, streamParams));
            }
            // Reached on Wi-Fi after resumeLive and off Wi-Fi after the tips are shown, but not
            // after the early return above.
            liveRoomController.setCallback(new LessonTitleCallback(this, streamParams));
        }
    }

    /**
     * The VOD controller is created lazily and then reused. Entries 5 to 8 of courseParams are
     * copied into url before the length check, so courseParams needs at least nine entries or
     * System.arraycopy throws.
     */
    final void startPlayer() {
        if (playerController == null) {
            playerController = new VodPlayerController(this, courseView);
        }
        if (courseParams != null) {
            String[] url = new String[4];
            System.arraycopy(courseParams, 5, url, 0, url.length);
            if (courseParams.length != 0) {
                if (NetworkUtils.isWifi(context)) {
                    courseView.hideFlowTips();
                    playerController.setControlsVisible(true);
                    // The arguments follow the same order as setLiveParams in handleStreamStatus:
                    // entries 0 and 1, two empty strings, the user's nickname, then entries 2 and
                    // 3.
                    playerController.requestVod(url[0], url[1], "", "",
                            AppSession.getInstance().getUser().getNickName(), url[2], url[3]);
                } else {
                    // Off Wi-Fi the copied url array is handed to the flow tips listener instead
                    // of starting playback.
                    courseView.showFlowTips(new PlayLessonClickListener(this, url));
                }
            }
        }
    }

    /**
     * The title comes from shareInfo.title when it is set and non-empty, and otherwise from a
     * fixed default. The body text falls back to a fixed line when userInfo has no name, and
     * otherwise embeds the name and the title. For example, with shareInfo null and a userInfo
     * name present, the body combines that name with the default title. The Sina text always
     * includes SHARE_URL.
     */
    final void showShareDialog() {
        String shareTitle;

        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.title)) {
            shareTitle = shareInfo.title;
        } else {
            shareTitle = "示例投资";
        }

        String shareTitle2;

        if (userInfo == null || TextUtils.isEmpty(userInfo.name)) {
            shareTitle2 = "示例投资模拟炒股";
        } else {
            shareTitle2 = userInfo.name + "在用示例投资模拟炒股讲解《" + shareTitle + "》";
        }
        ShareDialog umengShare = getUmengShare();
        umengShare.show().setTitle(shareTitle).setTargetUrl(ApiUrls.SHARE_URL)
                .setSinaText("我分享了《" + shareTitle + "》详细请点击" + ApiUrls.SHARE_URL).setText(shareTitle2).showBottomShareView();
        // The dialog's font, complaint and services views each get a listener that holds both this
        // activity and the dialog.
        umengShare.adjustFontView.setOnClickListener(new DismissAndRetryListener(this, umengShare));
        umengShare.complaintView.setOnClickListener(new OpenPrivateMessageListener(this, umengShare));
        umengShare.servicesView.setOnClickListener(new OpenPrivateMessageDialogListener(this, umengShare));
    }

    ShareDialog.ShareDialogListener shareCallback = new ShareCallback(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the VOD player and rejoins the live room. Either controller is still null if
        // that kind of playback never started.
        if (playerController != null) {
            playerController.resume();
        }
        if (liveRoomController != null) {
            liveRoomController.rejoinLive();
        }
    }

    @Override
    protected void onPause() {
        // The VOD player is only paused, but the live player is destroyed. onResume brings it
        // back by rejoining rather than resuming.
        super.onPause();
        if (playerController != null) {
            playerController.pause();
        }
        if (liveRoomController != null) {
            liveRoomController.destroyPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The VOD controller is released and nulled so that later null checks skip it. The live
        // controller is shut down, but its reference is kept.
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
        if (liveRoomController != null) {
            liveRoomController.shutdown();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs before onResume, which also calls resume on the same controller.
        if (playerController != null) {
            playerController.resumeIfReady();
        }
    }

    @Override
    public void back(View view) {
        // Only a requested sensor landscape orientation is treated as fullscreen. In that case
        // back switches to portrait, shows the bars, clears the fullscreen flags and restores the
        // normal player instead of leaving. onBackPressed repeats the same steps, so the two must
        // be changed together.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setBarsVisible(false);
            setFullscreenFlag(false);
            courseView.setNormalScreen();
        } else {
            super.back(view);
        }
    }

    @Override
    public void onBackPressed() {
        // This is the same branch as back(View), here for the system back key.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setBarsVisible(false);
            setFullscreenFlag(false);
            courseView.setNormalScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources. Only portrait acts: it reapplies
        // AppTheme or AppThemeDark from the "theme" preference and passes the same flag to
        // MyApplication.setNightMode.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            boolean dark = PrefUtils.getSetPrefs().getBoolean("theme", false);
            if (!dark) {
                CourseDetailsActivity.this.setTheme(R.style.AppTheme);
            } else {
                CourseDetailsActivity.this.setTheme(R.style.AppThemeDark);
            }
            MyApplication.setNightMode(dark);

        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves live state only in MODE_LANDSCAPE and only when a live controller exists. The join
        // flag and whether sensor landscape was requested are always written. The domain, number,
        // account, password, nickname, join password and service type name are written only when
        // joined, and service types other than WEBCAST and TRAINING write no type.
        if (currentMode == MODE_LANDSCAPE) {
            if (liveRoomController != null) {
                outState.putBoolean("PARAMS_JOINSUCCESS", liveRoomController.joined);
                outState.putBoolean("PARAMS_VIDEO_FULLSCREEN", getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                if (liveRoomController.joined) {
                    outState.putString("PARAMS_DOMAIN", liveRoomController.domain);
                    outState.putString("PARAMS_NUMBER", liveRoomController.liveNumber);
                    outState.putString("PARAMS_ACCOUNT", liveRoomController.loginAccount);
                    outState.putString("PARAMS_PWD", liveRoomController.loginPwd);
                    outState.putString("PARAMS_NICKNAME", liveRoomController.nickName);
                    outState.putString("PARAMS_JOINPWD", liveRoomController.joinPwd);
                    if (liveRoomController.serviceType == ServiceType.WEBCAST) {
                        outState.putString("PARAMS_TYPE", "WEBCAST");
                    } else if (liveRoomController.serviceType == ServiceType.TRAINING) {
                        outState.putString("PARAMS_TYPE", "TRAINING");
                    }
                }
            }
        }
    }

    /**
     * Reads the keys written by onSaveInstanceState under the same conditions. It shows the video
     * when fullscreen was saved. When a join was saved, it copies the connection fields back, maps
     * "WEBCAST" to ST_CASTLINE and "TRAINING" to ST_TRAINING, then calls joinLive.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (currentMode == MODE_LANDSCAPE && liveRoomController != null) {
            boolean joinSuccess = savedInstanceState.getBoolean("PARAMS_JOINSUCCESS");
            if (savedInstanceState.getBoolean("PARAMS_VIDEO_FULLSCREEN")) {
                liveRoomController.showVideo();
            }
            if (joinSuccess) {
                liveRoomController.domain = savedInstanceState.getString("PARAMS_DOMAIN");
                liveRoomController.liveNumber = savedInstanceState.getString("PARAMS_NUMBER");
                liveRoomController.loginAccount = savedInstanceState.getString("PARAMS_ACCOUNT");
                liveRoomController.loginPwd = savedInstanceState.getString("PARAMS_PWD");
                liveRoomController.nickName = savedInstanceState.getString("PARAMS_NICKNAME");
                liveRoomController.joinPwd = savedInstanceState.getString("PARAMS_JOINPWD");
                String type = (String) savedInstanceState.get("PARAMS_TYPE");
                if (type.equals("WEBCAST")) {
                    liveRoomController.serviceType = ServiceType.ST_CASTLINE;
                } else if (type.equals("TRAINING")) {
                    liveRoomController.serviceType = ServiceType.ST_TRAINING;
                }
                liveRoomController.joinLive();
            }
        }
    }
    boolean pendingShow = false;

    /**
     * Copies the caller's extras into the intent, and onCreate expects the int extras "courseId"
     * and "courseDid". With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the
     * activities above it are closed rather than a new copy being stacked on top.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * All four fields default to empty strings, and showShareDialog treats an empty title the same
     * as a missing ShareInfo.
     */
    class ShareInfo {
        String courseId = "", title = "", getUpFlag = "", nextFlag = "";
    }

}
