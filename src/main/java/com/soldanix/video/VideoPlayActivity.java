/*
 * Shows one video course: it loads the detail record from the server, fills a list header with
 * teacher and course text, then either plays the video or shows a purchase bar, and lists related
 * videos below. onCreate reads the ids, builds the header and adapter and calls onRefresh, which
 * sends a GET through loadDetail with this activity as callback. onSuccess then parses the
 * delimited reply into userInfo, the header views, the favourite icon and the shared items list.
 * Header, bottom-bar and share clicks read what the last successful reply stored in userInfo.
 */
package com.soldanix.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.view.GSVideoView;
import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.action.RequestCallback;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.other.LoginActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.ExpandableTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import org.xml.sax.XMLReader;

public class VideoPlayActivity extends PlayActivity implements ResponseCallback,
		XListView.IXListViewListener {
	@Bind(R.id.gsvideoview)
	GSVideoView gsvideoview;
	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.rel_toolbar)
	LinearLayout relToolbar;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_zixun)
	TextView tvZixun;
	@Bind(R.id.tv_buy)
	TextView tvBuy;
	@Bind(R.id.tv_goumaitishi)
	TextView tvGoumaitishi;
	@Bind(R.id.lin_bottom)
	LinearLayout linBottom;
	@Bind(R.id.videoview_layout)
	RelativeLayout videoviewLayout;
	@Bind(R.id.tv_liuliangtishi)
	LinearLayout tvLiuLiangTiShi;
	@Bind(R.id.tv_jixuguankan)
	TextView tvJiXuGuanKan;
	@Bind(R.id.lv_share)
	ImageView lvShare;
	@Bind(R.id.video_loading)
	LinearLayout videoLoading;
    /**
     * Set once in onCreate; detailId feeds the detail and favourite URLs, courseId the detail URL
     * and the buy screen's cid extra. With no URI and no extras, both stay 0.
     */
    int courseId, detailId;
    ImageView fullScreenButton;
    /**
     * Screen width in pixels, used to give the video a 16:9 height: a width of 1080 gives 1080 /
     * 16 * 9 = 607.5, truncated to 607.
     */
    float screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // A data URI takes priority: its id and cid query parameters supply the ids, and the
        // intent extras are read only when the intent carries no URI.
        Uri uri = getIntent().getData();
        if (uri != null) {
            detailId = ToolUtils.parseInt(uri.getQueryParameter("id"));
            courseId = ToolUtils.parseInt(uri.getQueryParameter("cid"));
        } else {
            detailId = getIntent().getIntExtra("detail_id", 0);
            courseId = getIntent().getIntExtra("cid", 0);
        }
        initViews();
        screenWidth = DensityUtils.getScreenWidth(mContext);
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);
		xlv.setXListViewListener(this);
        header = new ViewHeader();
        xlv.addHeaderView(header.rootView);

        // Sets up the related-items adapter; it must run before onRefresh,
        // since onSuccess calls the adapter after refilling items.
        initRelatedList();
        fullScreenButton = (ImageView)findViewById(R.id.iv_quanping);
        fullScreenButton.setOnClickListener(new FullscreenToggleListener(this));
		onRefresh();
        // videoView comes from the superclass; fixing its height to 9/16 of the width keeps a 16:9
        // frame in portrait.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
        rlp.height = (int)(screenWidth / 16 * 9);
        videoView.setLayoutParams(rlp);
        videoView.setOnClickListener(new ToolbarToggleListener(this));
        tvGoumaitishi.setOnClickListener(new VideoPlayBuyTipClickListener(this));
        header.course.setOnExpandStateChangeListener(new ExpandStateListener(this));
    }

    @Override
    public void onCachingChanged(boolean isFullscreen) {
        if (isFullscreen) {
            videoLoading.setVisibility(View.VISIBLE);
        } else {
            videoLoading.setVisibility(View.GONE);
        }
    }

    @Override
	public void back(View view) {
        // Only a sensor-landscape request counts as fullscreen here: it switches back to portrait,
        // shows the list, restores the 16:9 height and clears the window flags, and the screen
        // stays open. onBackPressed repeats these steps, so a change to one must be made in both.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            xlv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
            rlp.height = (int)(screenWidth / 16 * 9);
            videoView.setLayoutParams(rlp);
            fullScreenButton.setImageResource(R.drawable.ic_quanping);
            setFullScreen(false);
        } else {
            super.back(view);
        }
	}

	@Override
	public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            xlv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
            rlp.height = (int)(screenWidth / 16 * 9);
            videoView.setLayoutParams(rlp);
            fullScreenButton.setImageResource(R.drawable.ic_quanping);
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
	}
	
	@Override
	public void customImg(View view) {
		addFavorite();
	}

	/**
	 * Submits a favourite request for detailId.
	 */
	private void addFavorite() {
		if (DialogUtils.showLoginPrompt(this)) {
			return;
		}
		String url = String.format(ApiUrls.ADD_FAVORITE, AppSession.getInstance().getUser().getUid(), 4, detailId);
		DialogUtils.showProgress(this, "正在提交，请稍后...");
		getDataRequest().requestGet(url, new CollectResultListener(this));
	}

    /**
     * Shows ic_collected for true and ic_collect_white for false; onSuccess passes whether field 8
     * of the course record is "1".
     */
    final void setCollectedIcon(boolean isCollected) {
		if (isCollected) {
			setCustomImg(R.drawable.ic_collected);
		} else {
			setCustomImg(R.drawable.ic_collect_white);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			
		}
		
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
		
		}
	}

    /**
     * Passed to the adapter in initRelatedList; onSuccess clears and refills this same instance
     * and then notifies the adapter.
     */
    LinkedList<String[]> items = new LinkedList<String[]>();
    /**
     * Teacher data from the last successful reply; until then it holds whatever a new
     * TeacherProfile starts with. The chat, buy, share, follow, live-room and profile actions all
     * read it.
     */
    TeacherProfile userInfo = new TeacherProfile();
    ViewHeader header;
    org.byteam.superadapter.SuperAdapter<String[]> adapter;

	private void initRelatedList() {
		adapter = new VideoPlayRelatedAdapter(this, mContext, items,R.layout.item_video_list);
		xlv.setAdapter(adapter);
		xlv.setOnItemClickListener(new RelatedItemClickListener(this));
	}

	private void loadDetail() {
		// The user id comes from the session and the other ids from onCreate; passing this makes
		// the reply arrive in onSuccess or onError2.
		String url = String.format(ApiUrls.VIDEO_DETAIL, AppSession.getInstance().getUser().getUid(), courseId, detailId);
		getDataRequest().requestGet(url, this);
	}

    @Override
    public void onRefresh() {loadDetail();}
    @Override
    public void onLoadMore() {}

	@Override
    @android.support.annotation.RequiresApi(16)
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
			// records are separated by "<|>", their fields by "<^>"
			String[] resultArray = result.split("<\\|>");
			// Record 0 is a status: "1" means success, and any other value shows record 1 as a
			// toast. Records 4 to 6 are read by index, so a success reply with fewer than seven
			// records throws ArrayIndexOutOfBoundsException.
			if (resultArray[0].equals("1")) {
				// split takes a regular expression, hence the escaped | and ^. Record 4 is the
				// teacher: field 0 uid, 1 name, 2 photo URL, 3 lid, 4 and 7 header texts, 6 follow
				// state.
				String[] item0 = resultArray[4].split("<\\^>");
				userInfo.uid = ToolUtils.parseInt(item0[0]);
				userInfo.lid = ToolUtils.parseInt(item0[3]);
				userInfo.photoUrl = item0[2];
				userInfo.name = item0[1];
				header.tvName.setText(item0[1]);
				header.tvZhuti.setText(item0[4]);
				header.tv.setText(item0[7]);
				showFollowState(ToolUtils.parseInt(item0[6]));
				ImageLoader3.getInstance().displayImage(item0[2], header.ivTx, ImageLoaders.getAvatarOptions());

				// Record 5 is the course: field 2 title, 3 cover URL, 4 HTML description, 5 price,
				// 6 playback values joined by ~, 7 the playback-or-buy switch, 8 favourite flag.
				String[] item1 = resultArray[5].split("<\\^>");
				header.tvTitle.setText(item1[2]);
				// HtmlImageGetter returns a drawable at once and hands it to a Glide load;
				// ImageTagHandler adds a click span for img tags.
				Spanned sp = Html.fromHtml(item1[4], new HtmlImageGetter(), new ImageTagHandler());
				header.course.setText(sp);
				// With "1", the buy prompt and bottom bar go and the video view shows. Any other
				// value hides the video view with INVISIBLE, so it keeps its space, shows the
				// price bar and loads the cover as the background.
				if (item1[7].equals("1")) {
					tvGoumaitishi.setVisibility(View.GONE);
					linBottom.setVisibility(View.GONE);
					gsvideoview.setVisibility(View.VISIBLE);
					// Playback starts at once only on Wi-Fi. Otherwise the traffic notice shows,
					// and the continue button's listener receives the whole course record.
					if (NetworkUtils.isWifi(this)) {
                        videoLoading.setVisibility(View.VISIBLE);
						tvLiuLiangTiShi.setVisibility(View.GONE);
						relToolbar.setVisibility(View.VISIBLE);
						lvShare.setVisibility(View.VISIBLE);
						// Field 6 must split on ~ into at least four parts: parts 0 and 1, two
						// empty strings, the session user's name, then parts 2 and 3 go to
						// startVod.
						String[] userinfo = item1[6].split("~");
						startVod(userinfo[0], userinfo[1], "", "", AppSession.getInstance().getUser().getName(), userinfo[2], userinfo[3]);
					} else {
						tvLiuLiangTiShi.setVisibility(View.VISIBLE);
                        videoLoading.setVisibility(View.GONE);
                        tvJiXuGuanKan.setOnClickListener(new TrafficTipClickListener(this, item1));
					}
				} else {
                    videoLoading.setVisibility(View.GONE);
					tvGoumaitishi.setVisibility(View.VISIBLE);
					relToolbar.setVisibility(View.GONE);
					lvShare.setVisibility(View.GONE);
					linBottom.setVisibility(View.VISIBLE);
					gsvideoview.setVisibility(View.INVISIBLE);
					// The cover loads asynchronously, so the background is set only when Glide
					// delivers the bitmap, possibly after this method has returned.
					com.bumptech.glide.Glide.with(VideoPlayActivity.this)
							.load(item1[3])
							.asBitmap()
							.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap bm,
										com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
									videoviewLayout.setBackground(new BitmapDrawable(bm));
								}
							});
					tvPrice.setText(item1[5]);
				}
				setCollectedIcon(item1[8].equals("1"));
				// Clearing first keeps a repeated refresh, such as the one after result code 273,
				// from duplicating rows.
				items.clear();
                for (String aResultArray : resultArray[6].split("<~>")) {
                    String[] item = aResultArray.split("<\\^>");
                    // Entries with only one field are skipped: "a<^>b" gives two fields and is
                    // kept, while an empty entry splits to a single "" and is dropped.
                    if (item.length > 1) {
                        items.add(item);
                    }
                }
				adapter.notifyDataSetHasChanged();
			} else {
				ToastUtil.showShortToast(mContext, resultArray[1]);
			}
         }
	} 
	      
	@Override
    public void onError2(com.android.volley.VolleyError error) {
		// Every request error gets the same fixed toast; nothing is retried, and the views keep
		// their previous state.
		ToastUtil.showShortToast(mContext, "网络不给力");
	}

	@Override
	protected void onResume() {
		super.onResume();
        header.course.post(new CollapseButtonUpdater(this));
	}

	@OnClick({R.id.tv_zixun, R.id.tv_buy, R.id.lv_share})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_zixun:
			// Guests are sent to login. Otherwise a private-message screen opens for the teacher,
			// using name and uid from userInfo.
			if (AppSession.getInstance().getUser().isGuest()) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent intent = new Intent(mContext, PrivateMessageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("name", userInfo.name);
				bundle.putInt("revuid", userInfo.uid);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.tv_buy:
			if (AppSession.getInstance().getUser().isGuest()) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// Title and price are read back from the views onSuccess filled.
				// startActivityForResult lets onActivityResult reload the detail when the returned
				// result code is 273.
				Intent intent = new Intent(mContext, VideoBuyActivity.class);
				intent.putExtra("tx", userInfo.photoUrl);
				intent.putExtra("name", userInfo.name);
				intent.putExtra("title", header.tvTitle.getText().toString());
				intent.putExtra("price", tvPrice.getText().toString());
				intent.putExtra("cid", courseId);
				intent.putExtra("targetType", "6");
				startActivityForResult(intent, 291);
			}
			break;
		case R.id.lv_share:
			getUmengShare()
					.setContent(userInfo.name + "这个股市直播老师不错，炒股的朋友可以看看  "
									+ String.format(ApiUrls.LIVE_ROOM_SHARE, userInfo.lid)
									+ "  (分享自@示例平台  模拟炒股客户端)")
					.setTitle(userInfo.name + "直播室快来看看吧!").setName(userInfo.name)
					.setDescription("这个股市直播老师不错，炒股的朋友快来看看吧！").setUrl(String.format(ApiUrls.LIVE_ROOM_SHARE, userInfo.lid)).share();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked: 273 from any launched activity reloads the detail,
		// whatever the request code.
		switch (resultCode) {
		case 273:
			onRefresh();
			break;
		default:
			break;
		}
	}
    /**
     * True adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and false removes both. The edited
     * attributes take effect through setAttributes.
     */
    final void setFullScreen(boolean value) {
        if (value) {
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
     * Holds the list header: the constructor inflates header_video_info with no parent and binds
     * these fields to it. onCreate adds rootView to the list, and onSuccess fills the views.
     */
    class ViewHeader {
        @Bind(R.id.iv_tx)
        ImageView ivTx;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_zhuti)
        TextView tvZhuti;
        @Bind(R.id.lin_live)
        LinearLayout linLive;
        @Bind(R.id.tc_btn_follow)
        TextView tvFollow;
        @Bind(R.id.expand_text_view)
        ExpandableTextView course;
        @Bind(R.id.tc_rela_personal)
        RelativeLayout personalInfo;
        View rootView;

        ViewHeader() {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.header_video_info, null);
            ButterKnife.bind(this, rootView);
        }

        @OnClick({R.id.iv_tx, R.id.lin_live, R.id.tc_btn_follow,
                R.id.tc_rela_personal})
        public void onClick(View view) {
            // Only the live-room and profile cases set an intent. Follow sends a request instead,
            // and any other id leaves intent null, so nothing starts. Started screens get
            // FLAG_ACTIVITY_CLEAR_TOP.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.lin_live:
                    MyApplication.getInstance().setRoom(userInfo);
                    intent = new Intent(mContext, LiveRoomTabActivity.class);
                    break;
                case R.id.tc_btn_follow:
                    followUser();
                    break;
                case R.id.tc_rela_personal:
                    UserInfo2 user = new UserInfo2();
                    user.uid = userInfo.uid;
                    intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("user", user);
                    break;
            }
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
    /**
     * BitmapDrawable's no-argument constructor is deprecated, hence the suppression. draw paints
     * the superclass content, then bitmap at the top-left once it is set.
     */
    @SuppressWarnings("deprecation")
    class ImageDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
    class HtmlImageGetter implements Html.ImageGetter {
        final VideoPlayActivity activity = VideoPlayActivity.this;
        @Override
        public Drawable getDrawable(String source) {
            // The drawable goes back to Html at once with no bitmap; BitmapTarget receives it
            // together with the Glide load of source.
            ImageDrawable drawable = new ImageDrawable();
            com.bumptech.glide.Glide.with(VideoPlayActivity.this)
                    .load(source)
                    .asBitmap()
                    .into(new BitmapTarget(this, drawable));
            return drawable;
        }
    }



    class ImageTagHandler implements Html.TagHandler {
        final VideoPlayActivity activity = VideoPlayActivity.this;
        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {
            // For an img tag, the ImageSpan on the last character of output supplies the image
            // URL. A click span over that same character is then added with a one-item URL list.
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len,
                        ImageSpan.class);
                String imgURL = images[0].getSource();
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(imgURL);
                output.setSpan(new ImageSpanClickListener(this, urls), len - 1, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * RequestCallback sends the request for userInfo.uid and reports the result to
     * VideoPlayDataListener.
     */
    private void followUser(){//关注用户
        new RequestCallback(this, getDataRequest(), userInfo.uid,
                new VideoPlayDataListener(this)).sendRequest();
    }

    /**
     * Sets the follow button's visibility.
     */
    void showFollowState(int time){//判断是否关注
        // A value of 1 hides the follow button; any other value, including 0, shows it.
        if (time == 1) {
            header.tvFollow.setVisibility(View.GONE);
        } else {
            header.tvFollow.setVisibility(View.VISIBLE);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
