/*
 * Builds and shows a share panel that sends a link, title, text and image to WeChat, WeChat
 * Moments, QQ, Qzone or Sina Weibo through Umeng's ShareAction. Callers fill fields with the
 * chained setters and then call show(), which inflates the panel and wires one click listener per
 * platform and per text-size option. Each platform method copies its own title or text over the
 * shared title and text fields when non-empty, picks media, and hands off to share(), which also
 * chooses the result callback. These shared fields are not reset between shares, so values set for
 * one share carry into the next. Sina goes through an edit dialog first.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.WeakHandler;

public class ShareDialogBuilder {
	/**
	 * The same address that the WeChat, Moments and QQ paths fill in when url is empty.
	 */
	public static final String DEFAULT_URL = "http://share.example/special/wxxz/";

	/**
	 * Created by show(). The platform click listeners dismiss it, so show() must run before any of
	 * them fires.
	 */
	public Dialog shareDialog;
	private TextView smallTextView;
	private TextView mediumTextView;
	private TextView largeTextView;
	private String url;
	/**
	 * Optional. When it is null, tapping a size option neither notifies anyone nor moves the
	 * highlight.
	 */
	public ShareOptionListener optionListener;
	/**
	 * Optional. Both share callbacks check it for null before reporting success, failure or
	 * cancel.
	 */
	public ShareResultListener resultListener;

 /**
  * share() attaches this only when it is non-null. The platform methods and the edit confirm set
  * it, and it keeps its value between shares.
  */
 com.umeng.socialize.media.UMImage media ;
	private String title = null;
	private String wechatTitle = null;
	private String circleTitle = null;
	private String qqTitle = null;
	private String qzoneTitle = null;
	/**
	 * Package-visible so the edit dialog's confirm can store the edited text here; any non-empty
	 * per-platform text overwrites it.
	 */
	String text = null;
	private String defaultText = null;
	private String wechatText = null;
	private String circleText = null;
	private String qqText = null;
	private String qzoneText = null;
	/**
	 * Bitmap used by the Qzone and edited shares; the WeChat, Moments and QQ paths attach the app
	 * icon instead.
	 */
	Bitmap image = null;
	/**
	 * Both share callbacks post their result toasts through this handler.
	 */
	WeakHandler uiHandler = new WeakHandler();
	/**
	 * Carries the follow-up request that runs after a successful Moments share.
	 */
	NetworkRequester requester;
	Activity activity;

	public ShareDialogBuilder(Activity activity, NetworkRequester requester) {
		this.activity = activity;
		this.requester = requester;

		// Config.dialog is static, so each share sets it to this builder's progress dialog just
		// before sharing.
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("请稍后...");
	}

	private ProgressDialog pDialog;

	public ShareDialogBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public ShareDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareDialogBuilder setText(String text) {
		this.text = text;
		return this;
	}

	public ShareDialogBuilder setImage(Bitmap image) {
		this.image = image;
		return this;
	}

	public ShareDialogBuilder setWechatTitle(String title) {
		this.wechatTitle = title;
		return this;
	}

	public ShareDialogBuilder setCircleTitle(String title) {
		this.circleTitle = title;
		return this;
	}

	public ShareDialogBuilder setQqTitle(String title) {
		this.qqTitle = title;
		return this;
	}

	public ShareDialogBuilder setQzoneTitle(String title) {
		this.qzoneTitle = title;
		return this;
	}

	/**
	 * When non-empty, this replaces text each time the edit dialog opens.
	 */
	public ShareDialogBuilder setDefaultText(String defaultText) {
		this.defaultText = defaultText;
		return this;
	}

	public ShareDialogBuilder setWechatText(String wechatText) {
		this.wechatText = wechatText;
		return this;
	}

	public ShareDialogBuilder setCircleText(String circleText) {
		this.circleText = circleText;
		return this;
	}

	public ShareDialogBuilder setQqText(String qqText) {
		this.qqText = qqText;
		return this;
	}

	public ShareDialogBuilder setQzoneText(String qzoneText) {
		this.qzoneText = qzoneText;
		return this;
	}

	/**
	 * Each call builds a new dialog and looks up the size views again. The platform buttons rely
	 * on shareDialog being set here.
	 */
	public ShareDialogBuilder show() {
		this.shareDialog = new Dialog(this.activity, R.style.AlertDialogStyle);
		View contentView = LayoutInflater.from(this.activity).inflate(R.layout.item_live_room_share, null);
		this.shareDialog.setContentView(contentView);
		this.shareDialog.setCancelable(true);
		this.shareDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = this.shareDialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.setWindowAnimations(R.style.AnimationPreview2);
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		// Places the panel 45 dp below the top of the screen, at full screen width.
		wl.x = 0;
		wl.y =  DensityUtils.dp2px(activity, 45.0F);
		wl.width = (int) DensityUtils.getScreenWidth(activity);
		dialogWindow.setAttributes(wl);
		TextView wechatTextView = (TextView) contentView.findViewById(R.id.share_wechat);
		TextView wechatCircleTextView = (TextView) contentView.findViewById(R.id.share_wxcircle);
		TextView qqTextView = (TextView) contentView.findViewById(R.id.share_qq);
		TextView qzoneTextView = (TextView) contentView.findViewById(R.id.share_qzone);
		TextView sinaTextView = (TextView) contentView.findViewById(R.id.share_sina);
		this.smallTextView = (TextView) contentView.findViewById(R.id.bcroom_small);
		this.mediumTextView = (TextView) contentView.findViewById(R.id.bcroom_big);
		this.largeTextView = (TextView) contentView.findViewById(R.id.bcroom_bbig);
		// The stored size picks the highlighted option: 14 maps to 0, 16 to 1 and 18 to 2, with 16
		// used when the preference is absent. Any other value leaves the layout's default look.
		// The builder itself never writes liveTextSize.
		int textSize = PrefUtils.getSetPrefs().getInt("liveTextSize", 16);
		switch (textSize) {
		case 14:
			updateTextSize(0);
			break;
		case 16:
			updateTextSize(1);
			break;
		case 18:
			updateTextSize(2);
		}

		sinaTextView.setOnClickListener(new SinaShareClickListener(this));
		wechatTextView.setOnClickListener(new WechatShareClickListener(this));
		wechatCircleTextView.setOnClickListener(new WechatCircleShareClickListener(this));
		qqTextView.setOnClickListener(new QqShareClickListener(this));
		qzoneTextView.setOnClickListener(new QzoneShareClickListener(this));
		this.smallTextView.setOnClickListener(new SmallTextClickListener(this));
		this.mediumTextView.setOnClickListener(new MediumTextClickListener(this));
		this.largeTextView.setOnClickListener(new LargeTextClickListener(this));
		this.shareDialog.show();
		return this;
	}

	/**
	 * Highlights one of three size options (0 small, 1 medium, 2 large) and greys the other two.
	 * It does nothing before show() has found the views, and nothing for any other position.
	 */
	void updateTextSize(int position) {
		if ((smallTextView == null) || (mediumTextView == null) || (largeTextView == null)) {
			return;
		}
		if (position == 0) {
			this.smallTextView.setBackgroundResource(R.drawable.btn_left_corner);
			this.smallTextView.setTextColor(activity.getResources().getColor(R.color.col_btnTextColor));
			this.mediumTextView.setBackgroundResource(0);
			this.mediumTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
			this.largeTextView.setBackgroundResource(0);
			this.largeTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
		} else if (position == 1) {
			this.smallTextView.setBackgroundResource(0);
			this.smallTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
			// The medium option gets a plain colour fill, while the two outer options use corner
			// drawables.
			this.mediumTextView.setBackgroundColor(activity.getResources().getColor(R.color.col_btnColor));
			this.mediumTextView.setTextColor(activity.getResources().getColor(R.color.col_btnTextColor));
			this.largeTextView.setBackgroundResource(0);
			this.largeTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
		} else if (position == 2) {
			this.smallTextView.setBackgroundResource(0);
			this.smallTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
			this.mediumTextView.setBackgroundResource(0);
			this.mediumTextView.setTextColor(activity.getResources().getColor(R.color.col_tvColor1));
			this.largeTextView.setBackgroundResource(R.drawable.btn_right_corner);
			this.largeTextView.setTextColor(activity.getResources().getColor(R.color.col_btnTextColor));
		}
	}

	// Lets the user edit the share text (limited to 140 characters) before sharing
	void showEditDialog(SHARE_MEDIA platform) {
		Dialog dialog = new Dialog(this.activity, R.style.AlertDialogStyle);
		View contentView = LayoutInflater.from(this.activity).inflate(R.layout.sharebianjidiaolg, null);
		TextView backTV = (TextView) contentView.findViewById(R.id.share_back);
		TextView okTV = (TextView) contentView.findViewById(R.id.share_ok);
		ImageView img = (ImageView) contentView.findViewById(R.id.share_img);
		EditText edt = (EditText) contentView.findViewById(R.id.share_edt);
		final TextView dztv = (TextView) contentView.findViewById(R.id.share_tvcon);
		backTV.setOnClickListener(new DialogDismissClickListener(this, dialog));
		// The preview image is made visible only when a bitmap is set; otherwise its layout
		// visibility stands.
		if (this.image != null) {
			img.setVisibility(View.VISIBLE);
			img.setImageBitmap(this.image);
		}
		// An unset url becomes empty here. The share methods that default an empty url fill it
		// again later.
		if (this.url == null) {
			this.url = "";
		}
		// defaultText wins over text every time the dialog opens, so an earlier edit is replaced
		// whenever defaultText is set.
		if (!TextUtils.isEmpty(this.defaultText)) {
			this.text = this.defaultText;
		}
		edt.setText(this.text);
		// Initial count of characters left; for example, a 20-character text shows 120.
		dztv.setText("" + (140 - edt.getText().toString().length()));

		// The watcher updates this count on each change and cuts the text back to 140 characters.
		edt.addTextChangedListener(new TextLimitWatcher(this, dztv, edt));
		// The platform chosen here is carried to the confirm handler, which does the actual share.
		okTV.setOnClickListener(new ShareEditConfirmListener(this, edt, platform, dialog));
		dialog.setContentView(contentView);
		dialog.show();
	}

	/**
	 * Sends whatever title, text, url and media the fields hold at this moment, so the callers set
	 * those fields first.
	 */
	final void share(SHARE_MEDIA platform, UMShareListener shareListener) {
		ShareAction shareAction = new ShareAction(this.activity).setPlatform(platform).withTitle(this.title)
				.withText(this.text).withTargetUrl(this.url);

		if (this.media != null) {
			shareAction.withMedia(this.media);
		}
		// A null listener falls back to DefaultShareListener, which posts toasts but sends no
		// follow-up request.
		if (shareListener != null) {
			shareAction.setCallback(shareListener);
		} else {
			shareAction.setCallback(new DefaultShareListener(this));
		}
		Config.dialog = pDialog;
		shareAction.share();
	}

	/**
	 * Attaches the app icon even when a bitmap is set. Per-platform values override only when
	 * non-empty; otherwise values from earlier shares stay.
	 */
	public void shareToWechat() {
		if (TextUtils.isEmpty(this.url)) {
			this.url = "http://share.example/special/wxxz/";
		}
		this.media = new com.umeng.socialize.media.UMImage(this.activity, R.drawable.icon);
		if (!TextUtils.isEmpty(this.wechatText)) {
			this.text = this.wechatText;
		}
		if (!TextUtils.isEmpty(this.wechatTitle)) {
			this.title = this.wechatTitle;
		}
		share(SHARE_MEDIA.WEIXIN, null);
	}

	/**
	 * Same steps as shareToWechat, using the Moments values, but passes CircleShareListener so
	 * that a success also triggers fetchShareText.
	 */
	public void shareToWechatCircle() {
		if ((this.url == null) || (this.url.length() == 0)) {
			this.url = "http://share.example/special/wxxz/";
		}
		this.media = new com.umeng.socialize.media.UMImage(this.activity, R.drawable.icon);
		if (!TextUtils.isEmpty(this.circleTitle)) {
			this.title = this.circleTitle;
		}
		if (!TextUtils.isEmpty(this.circleText)) {
			this.text = this.circleText;
		}
		share(SHARE_MEDIA.WEIXIN_CIRCLE, new CircleShareListener(this));
	}

	// Sends a request for the current user after a successful Moments share; the response is ignored
	void fetchShareText(NetworkRequester mHttpClient) {
		// Reads the current user's id from AppSession and formats it into SHARE_CIRCLE_URL.
		int zhiDingUserId = AppSession.getInstance().getUser().getUserId();
		mHttpClient.requestGet(String.format(ApiUrls.SHARE_CIRCLE_URL, new Object[] { Integer.valueOf(zhiDingUserId) }),
				new EmptyContentCallback(this));
	}

	/**
	 * QQ follows the WeChat pattern: it overrides text and title with non-empty QQ values,
	 * attaches the app icon and defaults an empty url.
	 */
	final void shareToQq() {
		if (!TextUtils.isEmpty(this.qqText)) {
			this.text = this.qqText;
		}
		this.media = new com.umeng.socialize.media.UMImage(this.activity, R.drawable.icon);
		if (!TextUtils.isEmpty(this.qqTitle)) {
			this.title = this.qqTitle;
		}
		if (TextUtils.isEmpty(this.url)) {
			this.url = "http://share.example/special/wxxz/";
		}
		share(SHARE_MEDIA.QQ, null);
	}

	/**
	 * Qzone leaves url unchanged, with no default, and attaches the bitmap only when one is set;
	 * otherwise media keeps its previous value.
	 */
	final void shareToQzone() {
		if (!TextUtils.isEmpty(this.qzoneText)) {
			this.text = this.qzoneText;
		}
		if (!TextUtils.isEmpty(this.qzoneTitle)) {
			this.title = this.qzoneTitle;
		}
		if (this.image != null) {
			this.media = new com.umeng.socialize.media.UMImage(this.activity, this.image);
		}
		share(SHARE_MEDIA.QZONE, null);
	}

	/**
	 * Read at tap time, so it can be set any time before a size option is tapped.
	 */
	public void setOptionListener(ShareOptionListener optionListener) {
		this.optionListener = optionListener;
	}
	public void setResultListener(ShareResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Both share callbacks report through this after posting their toast; a cancel is reported
	 * without a toast.
	 */
	public static abstract interface ShareResultListener {
		public abstract void onSuccess();
		public abstract void onFailure();
		public abstract void onCancel();
	}

	/**
	 * Each method fires when its size option is tapped, before the highlight moves.
	 */
	public static abstract interface ShareOptionListener {
		public abstract void onSmallSelected();

		public abstract void onMediumSelected();

		public abstract void onLargeSelected();
	}

}
