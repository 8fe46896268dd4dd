/*
 * Collects share content through chained setters and, on show(), presents a bottom-anchored dialog
 * whose platform buttons send that content through the Umeng share SDK. Each platform method
 * copies its own non-empty title and text over the common title and text fields and fills in an
 * image. Except for Qzone, it also fills in a default URL, then calls shareTo, which builds the
 * ShareAction from those fields. Because these overrides write into shared fields, later shares on
 * the same instance see them until newShare clears everything. Sina first opens an edit dialog,
 * and a Moments success also requests a share reward.
 */
package com.soldanix.action;

import com.umeng.socialize.bean.SHARE_MEDIA;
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
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.WeakHandler;

public class ShareDialog {

    /**
     * Fallback link that WeChat, Moments and QQ shares use when targetUrl is null or empty; Qzone
     * never applies it.
     */
    public static final String DEFAULT_URL = "http://share.example/special/wxxz/";

    /**
     * Image that shareTo attaches when non-null; Qzone replaces it only when a bitmap is set,
     * otherwise it keeps whatever an earlier share on this instance left.
     */
    com.umeng.socialize.media.UMImage shareImage;

    Activity activity;
    public Dialog shareDialog;
    /******
     * 分享的目标地址
     ***********/
    private String targetUrl;
    /*****
     * 所有分享公用的标题
     ***********/
    private String title = null;
    /**
     * Per-platform titles and, below, texts: a non-empty value is copied over the common title or
     * text just before that platform shares, while null or empty leaves the common value in use.
     */
    private String weixinTitle = null;
    private String weixinCircleTitle = null;
    private String qqTitle = null;
    private String qzoneTitle = null;
    /******
     * 所有分享公用的描述
     **********/
    private String sinaText = null;
    /**
     * Common text and the one shareTo actually sends; platform methods and the Sina edit dialog
     * overwrite it.
     */
    String text = null;
    private String weixinText = null;
    private String weixinCircleText = null;
    private String qqText = null;
    private String qzoneText = null;
    /**
     * Shown in the Sina edit dialog and, when set, used as the Qzone image.
     */
    Bitmap bitmap = null;
    /**
     * These views are bound only by show(), so they stay null until it has run and are rebound on
     * each call.
     */
    public View shareLayout;
    public View copyUrlView;//拷贝链接分享
    public View setTextView;//设置文字分享
    public View adjustFontView;//调整字体
    public View complaintView;//吐槽
    public View servicesView;//客服


    public View bottomShareView;//底部分享
    /*******底部取消界面View***********/
    public TextView cancelView;
    /**
     * Notified by both share callbacks; may be null.
     */
    public ShareDialogListener listener;
    /**
     * Used only for the reward request after a Moments share succeeds.
     */
    NetworkRequester requester;
    /**
     * Share callbacks post their toasts through this handler rather than showing them inline.
     */
    WeakHandler callbackExecutor = new WeakHandler();

    private ProgressDialog progressDialog;

    /**
     * The progress dialog is created once per instance and reused for every share.
     */
    public ShareDialog(Activity activity, NetworkRequester requester) {
        this.activity = activity;
        this.requester = requester;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("请稍后...");
        // Config.dialog is a static field, so each share sets it to this instance's progress
        // dialog just before sharing.
    }

    /**
     * Setters return this so calls can be chained before show().
     */
    public ShareDialog setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setText(String text) {
        this.text = text;
        return this;
    }

    /*
     * The names screens use for the setters above: content = the shared text; summary,
     * description and brief = the short text of WeChat, Moments, QQ and Qzone; share text, share
     * content and source content = the Sina text; link, url, share url and link content = the
     * target url; share title = the title.
     */
    public ShareDialog setContent(String content) {
        return setText(content);
    }

    public ShareDialog setSummary(String summary) {
        return setPlatformText(summary);
    }

    public ShareDialog setDescription(String description) {
        return setPlatformText(description);
    }

    public ShareDialog setBrief(String brief) {
        return setPlatformText(brief);
    }

    /**
     * Sets the same short text for WeChat, Moments, QQ and Qzone; the Sina text is left as it was.
     */
    private ShareDialog setPlatformText(String shortText) {
        return setWeixinText(shortText).setWeixinCircleText(shortText).setQqText(shortText).setQzoneText(shortText);
    }

    public ShareDialog setShareText(String sinaText) {
        return setSinaText(sinaText);
    }

    public ShareDialog setShareContent(String sinaText) {
        return setSinaText(sinaText);
    }

    public ShareDialog setSourceContent(String sinaText) {
        return setSinaText(sinaText);
    }

    public ShareDialog setLink(String url) {
        return setTargetUrl(url);
    }

    public ShareDialog setUrl(String url) {
        return setTargetUrl(url);
    }

    public ShareDialog setShareUrl(String url) {
        return setTargetUrl(url);
    }

    public ShareDialog setLinkContent(String url) {
        return setTargetUrl(url);
    }

    public ShareDialog setShareTitle(String title) {
        return setTitle(title);
    }

    /** The sharer's name; no platform's share carries it, so it changes nothing. */
    public ShareDialog setName(String name) {
        return this;
    }

    /** Clears what an earlier share on this instance set, for a share of its own. */
    public ShareDialog newShare() {
        // The listener, requester and bound views are kept; only content fields are reset.
        targetUrl = null;
        title = weixinTitle = weixinCircleTitle = qqTitle = qzoneTitle = null;
        text = sinaText = weixinText = weixinCircleText = qqText = qzoneText = null;
        bitmap = null;
        shareImage = null;
        return this;
    }

    /** The names screens use for {@link #show()}; openShare sets the shared text first. */
    public ShareDialog share() {
        return show();
    }

    public ShareDialog openShare(String text) {
        return setText(text).show();
    }

    /** The name a screen uses for {@link #setShareListener}. */
    public void setListener(ShareDialogListener listener) {
        setShareListener(listener);
    }

    /**
     * With null, the edit dialog leaves its image view untouched and Qzone keeps the earlier
     * shareImage.
     */
    public ShareDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ShareDialog setWeixinTitle(String weixinTitle) {
        this.weixinTitle = weixinTitle;
        return this;
    }

    public ShareDialog setWeixinCircleTitle(String weixinCircleTitle) {
        this.weixinCircleTitle = weixinCircleTitle;
        return this;
    }

    public ShareDialog setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
        return this;
    }

    public ShareDialog setQzoneTitle(String qzoneTitle) {
        this.qzoneTitle = qzoneTitle;
        return this;
    }

    public ShareDialog setSinaText(String sinaText) {
        this.sinaText = sinaText;
        return this;
    }

    public ShareDialog setWeixinText(String weixinText) {
        this.weixinText = weixinText;
        return this;
    }

    public ShareDialog setWeixinCircleText(String weixinCircleText) {
        this.weixinCircleText = weixinCircleText;
        return this;
    }

    public ShareDialog setQqText(String qqText) {
        this.qqText = qqText;
        return this;
    }

    public ShareDialog setQzoneText(String qzoneText) {
        this.qzoneText = qzoneText;
        return this;
    }

    /**
     * Needs show() to have run first, since shareLayout is bound there; the same holds for
     * showBottomShareView.
     */
    public void showShareLayout() {
        shareLayout.setVisibility(View.VISIBLE);
    }

    public void showBottomShareView() {
        bottomShareView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh dialog on every call and rebinds the public view fields to its layout.
     */
    public ShareDialog show() {
        shareDialog = new Dialog(activity, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_share, null);

        shareDialog.setContentView(view);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        // Bottom gravity, zero offsets and full screen width make the dialog a sheet across the
        // bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        window.setWindowAnimations(R.style.AnimationPreview);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;

        int screeWidth = (int) DensityUtils.getScreenWidth(activity);
        wl.width = screeWidth;

        window.setAttributes(wl);
        TextView shareSina = (TextView) view.findViewById(R.id.share_sina);
        TextView shareWechat = (TextView) view.findViewById(R.id.share_wechat);
        TextView shareWechatCircle = (TextView) view.findViewById(R.id.share_wxcircle);
        TextView shareQq = (TextView) view.findViewById(R.id.share_qq);
        TextView shareQzone = (TextView) view.findViewById(R.id.share_qzone);

        copyUrlView = view.findViewById(R.id.share_copy_url);
        setTextView = view.findViewById(R.id.share_set_text);

        shareLayout = view.findViewById(R.id.share_lin);
        cancelView = (TextView) view.findViewById(R.id.share_cancel);

        adjustFontView = view.findViewById(R.id.lin_adjust_font);
        complaintView = view.findViewById(R.id.lin_complaint);
        servicesView = view.findViewById(R.id.lin_services);

        bottomShareView = view.findViewById(R.id.rel_h_share);

        // Sina goes through the edit dialog first: the share dialog is dismissed right after that
        // dialog opens, and the edit dialog's confirm listener receives the platform.
        shareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(SHARE_MEDIA.SINA);
                shareDialog.dismiss();
            }
        });
        // The other four buttons share at once with the stored content and then close the dialog.
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixin();
                shareDialog.dismiss();
            }
        });

        shareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixinCircle();
                shareDialog.dismiss();
            }
        });

        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
                shareDialog.dismiss();
            }
        });
        shareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQzone();
                shareDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        shareDialog.show();
        return this;

    }

    /**
     * Prefills the edit box with the Sina text, or with the common text when that is empty, and
     * shows the remaining count out of 140.
     */
    private void showEditDialog(SHARE_MEDIA platform) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        View editView = LayoutInflater.from(activity).inflate(R.layout.sharebianjidiaolg, null);
        TextView share_back = (TextView) editView.findViewById(R.id.share_back);
        TextView share_ok = (TextView) editView.findViewById(R.id.share_ok);
        ImageView share_img = (ImageView) editView.findViewById(R.id.share_img);
        EditText share_edt = (EditText) editView.findViewById(R.id.share_edt);
        TextView share_tvcon = (TextView) editView.findViewById(R.id.share_tvcon);
        share_back.setOnClickListener(new ShareBackClickListener(this, dialog));
        if (bitmap != null) {
            share_img.setVisibility(View.VISIBLE);
            share_img.setImageBitmap(bitmap);
        }
        // Empties the link before the Sina share; since the field stays empty, a later WeChat,
        // Moments or QQ share on this instance falls back to DEFAULT_URL.
        targetUrl = "";

        // The copy into text persists, so a later share without its own text override sends the
        // Sina text.
        if (!TextUtils.isEmpty(sinaText)) {
            text = sinaText;
        }
        share_edt.setText(text);
        // 剩余可输入字数
        share_tvcon.setText(140 - share_edt.getText().toString().length() + "");
        share_edt.addTextChangedListener(new CharLimitWatcher(this, share_tvcon, share_edt));
        share_ok.setOnClickListener(new ShareConfirmListener(this, share_edt, platform, dialog));
        dialog.setContentView(editView);
        dialog.show();
    }

    /**
     * Builds the share only from the current title, text and targetUrl fields, so callers set
     * those first; a null listener selects the default callback, which toasts success or failure
     * and passes all three outcomes to listener.
     */
    final void shareTo(SHARE_MEDIA platform, UMShareListener umShareListener) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform).withTitle(title)
                .withText(text).withTargetUrl(targetUrl);
        if (shareImage != null) {
            shareAction.withMedia(shareImage);
        }
        if (umShareListener != null) {
            shareAction.setCallback(umShareListener);
        } else {
            shareAction.setCallback(new UMShareListener() {

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    if (callbackExecutor != null) {
                        callbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(activity, "分享成功啦");
                            }
                        });
                    }
                    if (listener != null) {
                        listener.onShareSuccess();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable error) {
                    if (callbackExecutor != null) {
                        callbackExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(activity, "分享失败啦");
                            }
                        });
                    }
                    if (listener != null) {
                        listener.onShareError();
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    // Cancelling shows no toast and only notifies the listener.
                    if (listener != null) {
                        listener.onShareCancel();
                    }
                }
            });
        }
        Config.dialog = progressDialog;
        shareAction.share();
    }

    /**
     * Uses the drawable icon as the image even when a bitmap is set; the bitmap only reaches
     * Qzone.
     */
    public void shareToWeixin() {
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = DEFAULT_URL;
        }
        shareImage = new com.umeng.socialize.media.UMImage(activity, R.drawable.icon);
        if (!TextUtils.isEmpty(weixinText)) {
            text = weixinText;
        }
        if (!TextUtils.isEmpty(weixinTitle)) {
            title = weixinTitle;
        }
        shareTo(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Same preparation as WeChat, but with its own callback whose success path also requests the
     * share reward.
     */
    public void shareToWeixinCircle() {
        if (targetUrl == null || targetUrl.length() == 0) {
            targetUrl = DEFAULT_URL;
        }
        shareImage = new com.umeng.socialize.media.UMImage(activity, R.drawable.icon);
        if (!TextUtils.isEmpty(weixinCircleTitle)) {
            title = weixinCircleTitle;
        }
        if (!TextUtils.isEmpty(weixinCircleText)) {
            text = weixinCircleText;
        }
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (callbackExecutor != null) {
                    callbackExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(activity, "分享成功啦");
                        }
                    });
                }
                // The reward request is sent on every successful Moments share, before the
                // listener hears of it, and its outcome is ignored.
                requestShareReward(requester);
                if (listener != null) {
                    listener.onShareSuccess();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable error) {
                if (callbackExecutor != null) {
                    callbackExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(activity, "分享失败啦");
                        }
                    });
                }
                if (listener != null) {
                    listener.onShareError();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onShareCancel();
                }
            }
        });
    }

    /**
     * Formats SHARE_REWARD_URL with the current AppSession user's id and sends a GET, discarding
     * both success and error; it needs the session to hold a user, since the id is read without a
     * check.
     */
    private void requestShareReward(NetworkRequester requester) {
        requester.requestGet(String.format(ApiUrls.SHARE_REWARD_URL, AppSession.getInstance().getUser().getUserId()), new NetworkRequester.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError2(com.android.volley.VolleyError error) {
            }
        });
    }

    /**
     * Same steps as WeChat with QQ overrides, in a different order that doesn't change the
     * outcome, since nothing reads the fields until shareTo.
     */
    final void shareToQq() {
        if (!TextUtils.isEmpty(qqText)) {
            text = qqText;
        }
        shareImage = new com.umeng.socialize.media.UMImage(activity, R.drawable.icon);
        if (!TextUtils.isEmpty(qqTitle)) {
            title = qqTitle;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = DEFAULT_URL;
        }
        shareTo(SHARE_MEDIA.QQ, null);
    }


    /**
     * Unlike the other platforms, Qzone gets no default link and no icon: the link stays as set,
     * even when empty, and the image is the bitmap or whatever shareImage already held.
     */
    final void shareToQzone() {

        if (!TextUtils.isEmpty(qzoneText)) {
            text = qzoneText;
        }
        if (!TextUtils.isEmpty(qzoneTitle)) {
            title = qzoneTitle;
        }
        if (bitmap != null) {
            shareImage = new com.umeng.socialize.media.UMImage(activity, bitmap);
        }
        shareTo(SHARE_MEDIA.QZONE, null);
    }

    public void setShareListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by screens that react to a share; shareTo's default callback and the Moments
     * callback call these on the SDK's result, error and cancel.
     */
    public interface ShareDialogListener {
        void onShareSuccess();

        void onShareError();

        void onShareCancel();
    }

}
