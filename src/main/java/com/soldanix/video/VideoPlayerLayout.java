/*
 * Holds the views of the course video area and switches their visibility for each player state:
 * cover, notice, prep info, no-live, ended, data-use tip and the two control bars. The constructor
 * looks up every view from the activity, so it must run after the activity's content view is set.
 * It then shows the video bar and installs the tap handler. Two flags shape the bars. isVideoMode
 * records which bar setter ran last and is read by the tap handler and showFlowTips, while
 * isLiveMode decides whether the live bar may appear at all. showCourse, showNoPlay and showEnd
 * clear isLiveMode, show the cover and their own layer, then hide both bars.
 */
package com.soldanix.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gensee.view.GSVideoView;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;

public class VideoPlayerLayout {

	// 视频
	public RelativeLayout videoLayout;
	/**
	 * Video surface, set in initViews to stretch over both axes without keeping its aspect ratio.
	 */
	public GSVideoView videoView;
	public ImageView videoBgImage;
	public ImageView videoPicImage;
	/**
	 * Cover container; showCoverImage is the only method here that touches it, and it only ever
	 * makes it visible.
	 */
	private RelativeLayout picLayout;
	// 提示图层
	public LinearLayout dialogLayout;
	public TextView msgText;
	public TextView openTimeText;
	// 没开播提示
	public RelativeLayout beikeLayout;
	/**
	 * Class name and message of the prep layer, both filled by setBeikeInfo.
	 */
	public TextView beikeClassNameText;
	public TextView beikeMsgText;
	public TextView moreVideoText;
	// 没有直播
	public TextView noPlayText;
	// 流量提醒
	public LinearLayout flowTipsLayout;
	/**
	 * Tapping it runs whatever listener was last passed to showFlowTips.
	 */
	public TextView continueWatchText;
	// 已结束
	public LinearLayout endLayout;
	public TextView lookBackText;
	public TextView buyHintText;
	// 直播控制层
	public ImageView backImage;
	/**
	 * After any bar setter runs, at most one of this bar and videoBarLayout is visible.
	 */
	public RelativeLayout liveBarLayout;
	public ImageView liveShareImage;
	public RelativeLayout liveToolbarLayout;
	public TextView liveClassNameText;
	public ImageView liveFullscreenImage;
	// 视频控制层
	public RelativeLayout videoBarLayout;
	/**
	 * toolBarLayout and toolbarLayout are separate views found under different ids.
	 */
	public LinearLayout toolBarLayout;
	public ImageView collectImage;
	public ImageView shareImage;
	public LinearLayout toolbarLayout;
	public ImageView playButton;
	public TextView nowTimeText;
	public SeekBar seekBar;
	public TextView totalTimeText;
	public ImageView fullscreenImage;
	public TextView classNameText;
	// 是否为视频控制层模式
	boolean isVideoMode = true;
	// 判断是否直播
	public boolean isLiveMode = false;

	/**
	 * Holds the value returned by DensityUtils.getScreenWidth, read once in initData and not
	 * refreshed; setNormalScreen derives the 16:9 height from it.
	 */
	private float screenWidth;
	private Activity activity;

	/**
	 * initViews must run before initData, because initData calls setVideoControls, which sets the
	 * visibility of the bar views.
	 */
	public VideoPlayerLayout(Activity _activity) {
		activity = _activity;
		initViews();
		initData();
	}

	private void initViews() {
		// Each lookup is cast to its expected view type; a missing id yields null, and a view of
		// another type throws ClassCastException.
		videoLayout = (RelativeLayout) activity.findViewById(R.id.rel_layout_video);
		videoView = (GSVideoView) activity.findViewById(R.id.gs_video);
		videoBgImage = (ImageView) activity.findViewById(R.id.iv_video_bj);
		videoPicImage = (ImageView) activity.findViewById(R.id.iv_video_pic);
		picLayout = (RelativeLayout) activity.findViewById(R.id.rel_video_pic);
		dialogLayout = (LinearLayout) activity.findViewById(R.id.lin_video_dialog);
		msgText = (TextView) activity.findViewById(R.id.tv_video_msg);
		openTimeText = (TextView) activity.findViewById(R.id.tv_video_open_time);
		beikeLayout = (RelativeLayout) activity.findViewById(R.id.rel_video_beike);
		beikeClassNameText = (TextView) activity.findViewById(R.id.tv_beike_class_name);
		beikeMsgText = (TextView) activity.findViewById(R.id.tv_beike_msg);
		moreVideoText = (TextView) activity.findViewById(R.id.tv_video_more_video);
		noPlayText = (TextView) activity.findViewById(R.id.tv_video_no_play);
		flowTipsLayout = (LinearLayout) activity.findViewById(R.id.lin_video_flow_tips);
		continueWatchText = (TextView) activity.findViewById(R.id.tv_video_continue_watch);
		endLayout = (LinearLayout) activity.findViewById(R.id.lin_video_end);
		lookBackText = (TextView) activity.findViewById(R.id.tv_video_look_back);
		buyHintText = (TextView) activity.findViewById(R.id.tv_video_buy_hint);
		backImage = (ImageView) activity.findViewById(R.id.iv_video_back);
		liveBarLayout = (RelativeLayout) activity.findViewById(R.id.rel_video_live_bar);
		liveShareImage = (ImageView) activity.findViewById(R.id.iv_live_share);
		liveToolbarLayout = (RelativeLayout) activity.findViewById(R.id.rel_live_toolbar);
		liveClassNameText = (TextView) activity.findViewById(R.id.tv_live_class_name);
		liveFullscreenImage = (ImageView) activity.findViewById(R.id.iv_live_quanping);
		videoBarLayout = (RelativeLayout) activity.findViewById(R.id.rel_video_video_bar);
		toolBarLayout = (LinearLayout) activity.findViewById(R.id.lin_video_tool_bar);
		collectImage = (ImageView) activity.findViewById(R.id.iv_video_collect);
		shareImage = (ImageView) activity.findViewById(R.id.iv_video_share);
		toolbarLayout = (LinearLayout) activity.findViewById(R.id.lin_video_toolbar);
		playButton = (ImageView) activity.findViewById(R.id.iv_video_play_bt);
		nowTimeText = (TextView) activity.findViewById(R.id.tv_video_play_now_time);
		seekBar = (SeekBar) activity.findViewById(R.id.sb_video_seekbar);
		totalTimeText = (TextView) activity.findViewById(R.id.tv_video_play_all_time);
		fullscreenImage = (ImageView) activity.findViewById(R.id.iv_video_quanping);
		classNameText = (TextView) activity.findViewById(R.id.tv_video_class_name);
		// 设置渲染模式为：非等比例铺满
		videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
	}

	private void initData() {
		// 获取宽度
		screenWidth = DensityUtils.getScreenWidth(activity);
		// 设置控制层显示
		setVideoControls(true);
		// 设置监听
		initListeners();
	}

	/**
	 * 设置监听
	 */
	private void initListeners() {
		// Only the video surface gets a tap handler, and each tap toggles the current bar.
		videoView.setOnClickListener(new VideoClickListener(this));
	}

	/**
	 * 设置直播控制层显示
	 */
	public void setLiveControls(boolean _isVideoMode) {
		// The live bar becomes the current bar even when nothing is shown, so later taps come back
		// here. Without isLiveMode, both bars hide whatever the argument is; with it, true shows
		// only the live bar and false hides both.
		isVideoMode = false;
		if (!isLiveMode) {
			// 不是直播模式, 都隐藏
			liveBarLayout.setVisibility(View.GONE);
			videoBarLayout.setVisibility(View.GONE);
		} else {
			// 是直播模式, 显示直播控制层
			if (_isVideoMode) {
				liveBarLayout.setVisibility(View.VISIBLE);
				videoBarLayout.setVisibility(View.GONE);
			} else {
				liveBarLayout.setVisibility(View.GONE);
				videoBarLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置视频控制层显示
	 */
	public void setVideoControls(boolean _isVideoMode) {
		// The video bar becomes the current bar and isLiveMode is ignored; true shows only the
		// video bar and false hides both.
		isVideoMode = true;
		if (_isVideoMode) {
			liveBarLayout.setVisibility(View.GONE);
			videoBarLayout.setVisibility(View.VISIBLE);
		} else {
			liveBarLayout.setVisibility(View.GONE);
			videoBarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示封面图片
	 */
	public void showCoverImage(String url) {
		picLayout.setVisibility(View.VISIBLE);
		// The image is loaded with the activity and an empty options array.
		ImageLoader2.loadImage(activity, url, videoPicImage, null, new int[0]);
	}

	/**
	 * 显示提示图层
	 */
	public void setDialogVisible(boolean _isVisible) {
		if (_isVisible) {
			dialogLayout.setVisibility(View.VISIBLE);
		} else {
			dialogLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置直播消息
	 */
	public void setMsg(String _msg) {
		// The text view is made visible as its text is set; no method here hides it again.
		msgText.setVisibility(View.VISIBLE);
		msgText.setText(_msg);
	}

	/**
	 * 设置开播时间
	 */
	public void setOpenTime(String _openTime) {
		// The text view is made visible as its time is set; no method here hides it again.
		openTimeText.setVisibility(View.VISIBLE);
		openTimeText.setText(_openTime);
	}

	/**
	 * 设置备课信息
	 */
	public void setBeikeInfo(String... message) {
		// The layer is shown before the texts are set. No arguments leaves both texts unchanged,
		// one sets the class name, and exactly two also set the message. For example,
		// ("A","B","C") sets only "A". A null array throws on message.length, which the catch logs
		// after the layer is already visible.
		beikeLayout.setVisibility(View.VISIBLE);
		try {
			if (message.length > 0) {
				beikeClassNameText.setText(message[0]);
			}
			if (message.length == 2) {
				beikeMsgText.setText(message[1]);
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/**
	 * 设置查看其他视频
	 */
	public void setMoreVideoListener(View.OnClickListener _listener) {
		// The link is made visible at the same moment its listener is set.
		moreVideoText.setVisibility(View.VISIBLE);
		moreVideoText.setOnClickListener(_listener);
	}

	/**
	 * 设置没有直播
	 */
	public void setNoPlayVisible(boolean _isVisible) {
		if (_isVisible) {
			noPlayText.setVisibility(View.VISIBLE);
		} else {
			noPlayText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置直播已结束
	 */
	public void setEndVisible(boolean _isVisible) {
		if (_isVisible) {
			endLayout.setVisibility(View.VISIBLE);
		} else {
			endLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置流量提醒
	 */
	public void showFlowTips(View.OnClickListener _listener) {
		// 显示控制层
		if (isVideoMode) {
			// The current bar is shown again before the tip appears; in live use with isLiveMode
			// false, this call still hides both bars.
			setVideoControls(true);
		} else {
			setLiveControls(true);
		}
		// 显示图层, 添加监听
		flowTipsLayout.setVisibility(View.VISIBLE);
		// The listener stays attached after the tip is hidden, so it is replaced only by the next
		// call.
		continueWatchText.setOnClickListener(_listener);
	}

	public void hideFlowTips() {
		// This only hides the tip layer; the continue listener is kept.
		flowTipsLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置提示购买
	 */
	public void setBuyHintVisible(boolean _isVisible) {
		if (_isVisible) {
			buyHintText.setVisibility(View.VISIBLE);
		} else {
			buyHintText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置分享监听
	 */
	public void setShareListener(View.OnClickListener _listener) {
		// One listener serves both the video and the live share buttons.
		shareImage.setOnClickListener(_listener);
		liveShareImage.setOnClickListener(_listener);
	}

	/**
	 * 设置全屏切换
	 */
	public void setFullScreen() {
		// 设置铺满屏幕
		ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
		// Full screen changes only the height, to MATCH_PARENT; the width keeps whatever the
		// layout params already hold.
		lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		videoLayout.setLayoutParams(lp);
		// 设置图片
		fullscreenImage.setImageResource(R.drawable.ic_suoxiao);
		liveFullscreenImage.setImageResource(R.drawable.ic_suoxiao);
	}

	/**
	 * 设置普通/小屏切换
	 */
	public void setNormalScreen() {
		// 设置16/9小屏
		ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
		// For example, screenWidth 1080 gives 1080 / 16 * 9 = 607.5, which the int cast truncates
		// to 607.
		lp.height = (int) (screenWidth / 16.0f * 9.0f);
		videoLayout.setLayoutParams(lp);
		// 设置图片
		fullscreenImage.setImageResource(R.drawable.ic_quanping);
		liveFullscreenImage.setImageResource(R.drawable.ic_quanping);
	}

	/**
	 * 设置收藏
	 */
	public void setCollected(boolean _isCollected) {
		if (_isCollected) {
			collectImage.setImageResource(R.drawable.ic_collected);
		} else {
			collectImage.setImageResource(R.drawable.ic_collect_white);
		}
	}

	/**
	 * 设置视频显示
	 */
	public void setVideoVisible(boolean _isVisible) {
		if (_isVisible) {
			videoLayout.setVisibility(View.VISIBLE);
		} else {
			videoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示课程公告
	 */
	public void showCourse(String picUrl, String grandAffiche) {
		// isLiveMode is cleared first so that setLiveControls(false) below hides both bars.
		isLiveMode = false;
		// 显示封面图片
		showCoverImage(picUrl);
		// 显示备课公告
		setBeikeInfo(grandAffiche);
		// 切换到直播控制层, 非直播时均隐藏
		setLiveControls(false);
	}

	/**
	 * 显示没有直播界面
	 */
	public void showNoPlay(String picUrl) {
		// The no-live layer is shown without hiding the other layers, such as the ended or prep
		// layers.
		isLiveMode = false;
		// 显示封面图片
		showCoverImage(picUrl);
		// 显示没有直播图层
		setNoPlayVisible(true);
		// 切换到直播控制层, 非直播时均隐藏
		setLiveControls(false);
	}

	/**
	 * 显示直播已结束
	 */
	public void showEnd(String picUrl) {
		// The ended layer is shown without hiding the no-live or prep layers.
		isLiveMode = false;
		// 显示封面图片
		showCoverImage(picUrl);
		// 显示直播已结束图层
		setEndVisible(true);
		// 切换到直播控制层, 非直播时均隐藏
		setLiveControls(false);
	}

	/**
	 * 设置课程名称
	 */
	public void setClassName(String cName) {
		// The same name goes to both bars so it stays correct whichever bar is visible.
		classNameText.setText(cName);
		liveClassNameText.setText(cName);
	}

	/**
	 * 设置返回按钮是否显示
	 */
	public void setBackVisible(boolean _isVisible) {
		// When the layout lacks the back button, the lookup returned null and the call does
		// nothing.
		if (backImage != null) {
			if (_isVisible) {
				backImage.setVisibility(View.VISIBLE);
			} else {
				backImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置让直播分享按钮是否显示
	 */
	public void setLiveShareVisible(boolean _isVisible) {
		// When the live share button is absent from the layout, the call does nothing.
		if (liveShareImage != null) {
			if (_isVisible) {
				liveShareImage.setVisibility(View.VISIBLE);
			} else {
				liveShareImage.setVisibility(View.GONE);
			}
		}
	}
}
