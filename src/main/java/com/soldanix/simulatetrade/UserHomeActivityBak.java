/*
 * Shows the home page of the user held in user: a header with follow state, live-room status, a
 * simulated-trading block with medal images and a line chart, and several preview sections that
 * show at most two items each. onCreate binds the views, takes the viewed uid from a deep-link
 * query or a serialized "user" extra, and prepares shared drawables. onResume requests
 * ApiUrls.USER_HOME with a UserHomeCallback each time the screen returns. Every bind method takes
 * the same datas array of response fields, splits one field on "<~>" and reads values at fixed
 * positions; list fields are further split on "<^>". Each method catches its own exceptions, so
 * one malformed field leaves the other sections as they were.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.ChartTooltipController;
import com.soldanix.action.FaceUtils;
import com.soldanix.bbs.PostTextFormatter;
import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.question.QuestionActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdOtherActivity;
import com.soldanix.widget.NoScrollListView;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.chart.LineChartView;
import com.soldanix.widget.chart.Point;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserHomeActivityBak extends BaseActivity {

	@Bind(R.id.uhome_tx) ImageView ivTx;
	@Bind(R.id.uhome_name) TextView tvName;
	@Bind(R.id.uhome_zxg) TextView tvZxg;
	@Bind(R.id.uhome_lin_zxg) LinearLayout linZxg;
	@Bind(R.id.uhome_guanzhunum) TextView tvGuanzhuNum;
	@Bind(R.id.uhome_lin_gz) LinearLayout linGuanzhu;
	@Bind(R.id.uhome_fans) TextView tvFans;
	@Bind(R.id.uhome_lin_fans) LinearLayout linFans;
	@Bind(R.id.lin_normal) LinearLayout linNormal;

	@Bind(R.id.uhome_fans2) TextView tvFans2;
	@Bind(R.id.uhome_lin_fans2) LinearLayout linFans2;
	@Bind(R.id.uhome_wenda_t) TextView tvWendaT;
	@Bind(R.id.uhome_lin_wenda_t) LinearLayout linWendaT;
	@Bind(R.id.uhome_guandian) TextView tvGuandian;
	@Bind(R.id.uhome_lin_guandian) LinearLayout linGuandian;
	@Bind(R.id.lin_liver) LinearLayout linLiver;

	@Bind(R.id.uhome_sign) TextView tvSign;
	@Bind(R.id.uhome_theme) TextView tvTheme;
	@Bind(R.id.uhome_rq) TextView tvRenqi;
	@Bind(R.id.uhome_state) TextView tvState;
	@Bind(R.id.uhome_liveroom) LinearLayout linLiveRoom;

	@Bind(R.id.uhome_rank) TextView tvRank;
	@Bind(R.id.uhome_mncg_link) LinearLayout linMncgLink;
	@Bind(R.id.uhome_zsy) TextView tvZongshouyi;
	@Bind(R.id.uhome_ysy) TextView tvYueshouyi;
	@Bind(R.id.uhome_cgl) TextView tvChenggong;
	@Bind(R.id.uhome_chart) LineChartView lineChartView;

	@Bind(R.id.uhome_mncg) LinearLayout linMncg;

	@Bind(R.id.uhome_tzgd_count) TextView tvTzgdCount;
	@Bind(R.id.uhome_tzgd_link) LinearLayout linTzgdLink;
	@Bind(R.id.uhome_tzgd1_title) TextView tvTzgdTitle1;
	@Bind(R.id.uhome_tzgd1_time) TextView tvTzgdTime1;
	@Bind(R.id.uhome_tzgd1_read) TextView tvTzgdRead1;
	@Bind(R.id.uhome_tzgd1_ping) TextView tvTzgdPing1;
	@Bind(R.id.uhome_tzgd1) LinearLayout linTzgd1;

	@Bind(R.id.uhome_tzgd2_title) TextView tvTzgdTitle2;
	@Bind(R.id.uhome_tzgd2_time) TextView tvTzgdTime2;
	@Bind(R.id.uhome_tzgd2_read) TextView tvTzgdRead2;
	@Bind(R.id.uhome_tzgd2_ping) TextView tvTzgdPing2;
	@Bind(R.id.uhome_tzgd2) LinearLayout linTzgd2;

	@Bind(R.id.uhome_tzgd) LinearLayout linTzgd;

	@Bind(R.id.uhome_wenda_count) TextView tvWendaCount;
	@Bind(R.id.uhome_wenda_link) LinearLayout linWendaLink;
	@Bind(R.id.tv_question1) TextView tvQuestion1;
	@Bind(R.id.tv_answer1) TextView tvAnswer1;
	@Bind(R.id.iv_tx1) ImageView ivTx1;
	@Bind(R.id.tv_name1) TextView tvName1;
	@Bind(R.id.tv_time1) TextView tvTime1;
	@Bind(R.id.tv_question2) TextView tvQuestion2;
	@Bind(R.id.tv_answer2) TextView tvAnswer2;
	@Bind(R.id.iv_tx2) ImageView ivTx2;
	@Bind(R.id.tv_name2) TextView tvName2;
	@Bind(R.id.tv_time2) TextView tvTime2;
	@Bind(R.id.lin_wenda2) LinearLayout linWenda2;
	@Bind(R.id.uhome_lin_wenda_b) LinearLayout linWendaB;


	@Bind(R.id.uhome_post_count) TextView tvPostCount;
	@Bind(R.id.uhome_post_link) LinearLayout linPostLink;
	@Bind(R.id.uhome_post1_title) TextViewFixTouchConsume tvPostTitle1;
	@Bind(R.id.uhome_post1_time) TextView tvPostTime1;
	@Bind(R.id.uhome_post1_read) TextView tvPostRead1;
	@Bind(R.id.uhome_post1_ping) TextView tvPostPing1;
	@Bind(R.id.uhome_post1) LinearLayout linPost1;
	@Bind(R.id.uhome_post2_title) TextViewFixTouchConsume tvPostTitle2;
	@Bind(R.id.uhome_post2_time) TextView tvPostTime2;
	@Bind(R.id.uhome_post2_read) TextView tvPostRead2;
	@Bind(R.id.uhome_post2_ping) TextView tvPostPing2;
	@Bind(R.id.uhome_post2) LinearLayout linPost2;

	@Bind(R.id.uhome_res_count) TextView tvResCount;
	@Bind(R.id.uhome_res_link) LinearLayout linResLink;
	@Bind(R.id.uhome_res1_title) TextViewFixTouchConsume tvResTitle1;
	@Bind(R.id.uhome_res1_time) TextView tvResTime1;
	@Bind(R.id.uhome_res1_read) TextView tvResRead1;
	@Bind(R.id.uhome_res1_ping) TextView tvResPing1;
	@Bind(R.id.uhome_res1) LinearLayout linResponse1;
	@Bind(R.id.uhome_res2_title) TextViewFixTouchConsume tvResTitle2;
	@Bind(R.id.uhome_res2_time) TextView tvResTime2;
	@Bind(R.id.uhome_res2_read) TextView tvResRead2;
	@Bind(R.id.uhome_res2_ping) TextView tvResPing2;
	@Bind(R.id.uhome_res2) LinearLayout linResponse2;

	@Bind(R.id.uhome_guanzhu_tv) TextView tvGuanzhuTv;
	@Bind(R.id.uhome_guanzhu) FrameLayout frmGuanzhu;
	@Bind(R.id.uhome_sinxi) FrameLayout frmSinxi;
	@Bind(R.id.uhome_wengu) FrameLayout frmWengu;

	@Bind(R.id.uhome_cpdj) LinearLayout vCaopandengji;

	@Bind(R.id.lin_wenda1) LinearLayout linWenda1;
	@Bind(R.id.uhome_video_count) TextView tvVideoCount;
	@Bind(R.id.uhome_video_link) LinearLayout linVideoLink;
	@Bind(R.id.iv_video_pic1) ImageView ivVideoPic1;
	@Bind(R.id.tv_video_time1) TextView tvVideoTime1;
	@Bind(R.id.tv_video_name1) TextView tvVideoName1;
	@Bind(R.id.tv_video_price1) TextView tvVideoPrice1;
	@Bind(R.id.lin_video1) RelativeLayout linVideo1;
	@Bind(R.id.iv_video_pic2) ImageView ivVideoPic2;
	@Bind(R.id.tv_video_time2) TextView tvVideoTime2;
	@Bind(R.id.tv_video_name2) TextView tvVideoName2;
	@Bind(R.id.tv_video_price2) TextView tvVideoPrice2;

	@Bind(R.id.tv_video_count2) TextView tvVideoCount2;

	@Bind(R.id.uhome_lin_wenda_t_ge) TextView uhomeLinWendaTGe;
	@Bind(R.id.lin_video2) RelativeLayout linVideo2;
	@Bind(R.id.uhome_lin_video) LinearLayout linVideo;
	@Bind(R.id.tv_video_count1) TextView tvVideoCount1;

	@Bind(R.id.cbg_list) NoScrollListView cbgList;
	@Bind(R.id.course_list) NoScrollListView courseList;
	/**
	 * Set from the header's tenth value in bindHeader and passed to AddBlackActivity by customImg.
	 * It is null until a header has been bound.
	 */
	String status;

	/**
	 * Holds the viewed user. In the deep-link path only uid is set, so bindWenda's nickName and
	 * txUrl may be unset there. bindMedalsAndStats marks isMaster on this same object.
	 */
	UserInfo2 user;
	@Bind(R.id.uhome_license) TextView uhomeLicense;
	/**
	 * Both drawables get explicit bounds in onCreate, because setCompoundDrawables draws by the
	 * drawable's bounds and a drawable without bounds shows nothing.
	 */
	Drawable guanzhuIcon, guanzhuIconActive;
	/**
	 * Remembers the avatar URL shown in the header, so it stays available after bindHeader
	 * returns.
	 */
	String avatarUrl;
	/**
	 * Matches tags of the form [ic:name], where name holds no square brackets. Group 1 captures
	 * the name; for example "[ic:ic_tzgd_free]" yields ic_tzgd_free.
	 */
	String iconTagPattern = "\\[ic:([^\\[\\]]+)\\]";
	@Bind(R.id.ll_course) LinearLayout llCourse;
	@Bind(R.id.ll_course_link) LinearLayout llCourseLink;
	@Bind (R.id.uhome_tips) LinearLayout uhomeTips;
	@Bind (R.id.uhome_tips_link) LinearLayout uhomeTipsLink;
	@Bind (R.id.uhome_tips_1) RelativeLayout uhomeTips1;
	@Bind (R.id.uhome_tips_title_1) TextView uhomeTipsTitle1;
	@Bind (R.id.uhome_tips_time_1) TextView uhomeTipsTime1;
	@Bind (R.id.uhome_tips_state_1) ImageView uhomeTipsState1;
	@Bind (R.id.uhome_tips_2) RelativeLayout uhomeTips2;
	@Bind (R.id.uhome_tips_title_2) TextView uhomeTipsTitle2;
	@Bind (R.id.uhome_tips_time_2) TextView uhomeTipsTime2;
	@Bind (R.id.uhome_tips_state_2) ImageView uhomeTipsState2;
	/**
	 * 模拟操盘历史走势
	 **/
	private Point[][] chartPoints;
	// 走势图控制器
	private ChartTooltipController chartHelper;
	// 模拟操盘等级
	private int[] medalIds = new int[]{
	R.id.mdlv_dj1, R.id.mdlv_dj2, R.id.mdlv_dj3, R.id.mdlv_dj4, R.id.mdlv_dj5, R.id.mdlv_dj6, R.id.mdlv_dj7
	, R.id.mdlv_dj8, R.id.mdlv_dj9, R.id.mdlv_dj10, R.id.mdlv_dj11, R.id.mdlv_dj12};
	/**
	 * Sized from medalIds, so adding an id to medalIds also adds a slot here. The views are filled
	 * by the loop in onCreate, not by the binder.
	 */
	private ImageView[] medalViews = new ImageView[medalIds.length];
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_home);
		ButterKnife.bind(this);
		setCustomImg(R.drawable.ic_more);
		// A deep link supplies only a uid query parameter. Otherwise the launching intent must
		// carry a serialized UserInfo2 under "user", since later code reads user.uid without a
		// null check.
		Uri uri = getIntent().getData();
		if (uri != null) {
			user = new UserInfo2();
			user.uid = ToolUtils.parseInt(uri.getQueryParameter("uid"));
		} else {
			user = (UserInfo2) getIntent().getSerializableExtra("user");
		}
		// The medal ImageViews are found here, after setContentView, because the binder does not
		// cover them. Index i matches medalIds[i].
		for (int i = 0; i < medalIds.length; i++) {
			medalViews[i] = (ImageView)findViewById(medalIds[i]);
		}
		// The controller keeps lineChartView, so it must be built after ButterKnife.bind has set
		// that field.
		chartHelper = new ChartTooltipController(mContext, lineChartView);
		guanzhuIcon = getResources().getDrawable(R.drawable.ic_uhome_guanzhu);
		guanzhuIcon.setBounds(0, 0, guanzhuIcon.getIntrinsicWidth(), guanzhuIcon.getIntrinsicHeight());
		guanzhuIconActive = getResources().getDrawable(R.drawable.ic_uhome_guanzhu_orange);
		guanzhuIconActive.setBounds(0, 0, guanzhuIconActive.getIntrinsicWidth(), guanzhuIconActive.getIntrinsicHeight());
	}

	/**
	 * Shows exactly one of linLiver or linNormal, and shows frmWengu only in liver mode. The
	 * name's right-hand icon is set when isLiver is true; the false branch does not touch it.
	 */
	private void setLiverMode(boolean isLiver) {
		// 设置主播模式
		if (isLiver) {
			linLiver.setVisibility(View.VISIBLE);
			linNormal.setVisibility(View.GONE);
			frmWengu.setVisibility(View.VISIBLE);
			Drawable drawable = getResources().getDrawable(R.drawable.ic_v);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tvName.setCompoundDrawables(null, null, drawable, null);
		} else {
			linLiver.setVisibility(View.GONE);
			linNormal.setVisibility(View.VISIBLE);
			frmWengu.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		// The request runs before super.onResume, on every resume, so returning from another
		// screen reloads the page.
		requestUserHome();
		super.onResume();
	}

	@Override
	public void customImg(View view) {
		// Opens AddBlackActivity with the viewed uid and the status value last read by bindHeader,
		// which may still be null if no header has arrived yet.
		Intent intent = new Intent(mContext, AddBlackActivity.class);
		intent.putExtra("uid", user.uid);
		intent.putExtra("status", status);
		AppLogger.error("status==:::::", status);
		startActivity(intent);
	}

	/**
	 * Attaches one listener per header control. Each listener class receives this activity as its
	 * only argument.
	 */
	final void bindClickListeners() {
		ivTx.setOnClickListener(new AvatarClickListener(this));
		frmGuanzhu.setOnClickListener(new FollowClickListener(this));
		frmSinxi.setOnClickListener(new MessageClickListener(this));
		frmWengu.setOnClickListener(new AskClickListener(this));
		linGuandian.setOnClickListener(new GuandianClickListener(this));
		linWendaT.setOnClickListener(new WendaClickListener(this));
		linZxg.setOnClickListener(new ZxgClickListener(this));

		linGuanzhu.setOnClickListener(new GuanzhuListClickListener(this));

		linFans.setOnClickListener(new FansClickListener(this));

	}

	final void openQuestionOrLiveRoom() {
		// roomType "0" opens QuestionActivity. Any other value stores liveInfo on the application
		// object before opening LiveRoomTabActivity, so bindLiveState must have filled liveInfo
		// first.
		if (roomType.equals("0")) {
			startActivity(new Intent(this, QuestionActivity.class));
		} else {
			((MyApplication) getApplication()).setRoom(liveInfo);
			Intent intent = new Intent(this, LiveRoomTabActivity.class);
			intent.putExtra("tabid", 5);
			startActivity(intent);
		}
	}

	private void requestUserHome() {
		// Two uids go into the URL: first the logged-in session user's, then the viewed user's.
		String url = String.format(ApiUrls.USER_HOME, AppSession.getInstance().getUser().getUid(), user.uid);
		getDataRequest().request(url, new UserHomeCallback(this)); }

	/**
	 * Appends two spaces and puts a badge image span on the last one. For example, "abc" becomes
	 * "abc  " with length 5, and the span covers index 4. Tag types "1" to "5" each pick a
	 * drawable; any other value returns str unchanged. The badge is sized to 57 by 18 dp converted
	 * to pixels.
	 */
	private CharSequence prependBadge(String str, String tagType) {
		CharSequence newTitle = str;
		int resId = -1;
		switch (tagType) {
			case "1":
				resId = R.drawable.bq_jn;
				break;
			case "2":
				resId = R.drawable.bq_jy;
				break;
			case "3":
				resId = R.drawable.bq_lj;
				break;
			case "4":
				resId = R.drawable.bq_px;
				break;
			case "5":
				resId = R.drawable.bq_rd;
				break;
		}
		if (resId != -1) {
			int dw = DensityUtils.dip2px(mContext, 57.0F);
			int dh = DensityUtils.dip2px(mContext, 18.0F);
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, dw, dh);
			FaceUtils.CenteredImageSpan imgSpan = new FaceUtils.CenteredImageSpan(drawable);
			String sub = str + "  ";
			int pos = sub.length();
			SpannableString ss = new SpannableString(sub);
			ss.setSpan(imgSpan, pos - 1, pos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			newTitle = ss.subSequence(0, pos);
		}
		return newTitle;
	}

	/**
	 * Types "1" to "4" show a matching icon. "5" and any other value leave resId at -1, so the
	 * view is hidden.
	 */
	private void setIconByType(String type, ImageView view) {
		int resId = -1;
		switch (type) {
			case "1":
				resId = R.drawable.icon_zs;
				break;
			case "2":
				resId = R.drawable.icon_ts;
				break;
			case "3":
				resId = R.drawable.icon_ys;
				break;
			case "4":
				resId = R.drawable.icon_tz;
				break;
			case "5":
				break;
		}
		if (resId > 0) {
			view.setVisibility(View.VISIBLE);
			view.setImageResource(resId);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void bindTips(String[] datas) {
		try {
			// The tips field is the fifteenth entry, datas[14]. A shorter array or the value "0"
			// hides the whole block without parsing.
			if (datas.length < 15 || datas[14].equals("0")) { //直接隐藏模块
				uhomeTips.setVisibility(View.GONE);
			} else {
				// Items are separated by "<~>". splitNonEmpty is used here, and an empty result
				// hides the block as well.
				String[] items = ToolUtils.splitNonEmpty(datas[14], "<~>");
				if (items.length == 0) {
					uhomeTips.setVisibility(View.GONE);
				} else {
					uhomeTips.setVisibility(View.VISIBLE);
					//打开更多
					uhomeTipsLink.setOnClickListener(new TipsMoreClickListener(this));
					if (items.length > 0) {
						uhomeTips1.setVisibility(View.VISIBLE);
						// Within an item, "<^>" must be escaped because split patterns are regular
						// expressions. The code reads sub-fields 1 to 4 as title, badge type, icon
						// type and time, so an item with fewer than five sub-fields throws and is
						// caught below.
						String[] tip = ToolUtils.splitString(items[0], "<\\^>");
						uhomeTipsTitle1.setText(prependBadge(tip[1], tip[2]));
						setIconByType(tip[3], uhomeTipsState1);
						uhomeTipsTime1.setText(tip[4]);
						// The listener keeps the whole tip array, so it can read any of its
						// sub-fields later.
						uhomeTips1.setOnClickListener(new FirstTipClickListener(this, tip));

					}
					if (items.length > 1) {
						uhomeTips2.setVisibility(View.VISIBLE);
						String[] tip = ToolUtils.splitString(items[1], "<\\^>");
						uhomeTipsTitle2.setText(prependBadge(tip[1], tip[2]));
						setIconByType(tip[3], uhomeTipsState2);
						uhomeTipsTime2.setText(tip[4]);
						uhomeTips2.setOnClickListener(new SecondTipClickListener(this, tip));
					}
				}
			}
		} catch (Exception ex) {
			AppLogger.logException(ex);
		}
	}

	final void bindCbgList(String[] datas) {
		try {
			// Runs only when datas has a thirteenth entry that is not "0". Otherwise the list
			// keeps whatever adapter it already had.
			if (datas.length >= 13 && !datas[12].equals("0")) {
				String[] items = datas[12].split("<~>");
				// cbgItems is cleared and refilled in place, and a new adapter is then built over
				// the same list. Repeated resumes therefore replace the rows instead of appending
				// to them.
				cbgItems.clear();
				for (String value : items) {
					String[] itemData = value.split("<\\^>");
					cbgItems.add(itemData);
				}
				HomeCbgAdapter homeCbgAdapter = new HomeCbgAdapter(this, this, cbgItems, R.layout.item_gs_cbg);
				cbgList.setAdapter(homeCbgAdapter);
				cbgList.setOnItemClickListener(new CbgItemClickListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindCourses(String[] datas) {
		try {
			// The course field is datas[13]. Fewer than fourteen entries, "0" or an empty string
			// hides the section.
			if (datas.length < 14 || datas[13].equals("0") || TextUtils.isEmpty(datas[13])) {
				llCourse.setVisibility(View.GONE);
			} else {
				String[] items = datas[13].split("<~>");
				// A non-empty string made only of separators, such as "<~><~>", splits to zero
				// items because split drops trailing empty strings, so this branch is needed as
				// well.
				if (items.length == 0) {
					llCourse.setVisibility(View.GONE);
				} else {
					llCourse.setVisibility(View.VISIBLE);
					llCourseLink.setOnClickListener(new CourseMoreClickListener(this));//跳转到更多课程
					courseItems.clear();
					for (String v : items) {
						String[] vs = v.split("<\\^>");
						courseItems.add(vs);
					}
					HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(this, this, courseItems, R.layout.item_userhome_course);
					courseList.setAdapter(homeCourseAdapter);
					courseList.setOnItemClickListener(new CourseItemClickListener(this));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindHeader(String[] datas) {
		try {
			// Header values split on "<~>": index 1 avatar URL, 2 name, 3 sign, 4 to 6 counts, 7
			// follow flag, 9 status, 10 and 11 more counts, and 12 an optional license.
			String[] values = datas[3].split("<~>");
			avatarUrl = values[1];
			ImageLoader3.getInstance().displayImage(values[1], ivTx, ImageLoaders.avatarOptions());
			tvName.setText(values[2]);
			// An empty sign leaves tvSign with its previous or layout text.
			if (!TextUtils.isEmpty(values[3])) {
				tvSign.setText(values[3]);
			}
			tvZxg.setText(values[4]);
			tvGuanzhuNum.setText(values[5]);
			if (roomType.equals("0")) {
				linWendaT.setVisibility(View.GONE);
				uhomeLinWendaTGe.setVisibility(View.GONE);
			}
			tvFans.setText(values[6]);
			tvFans2.setText(values[6]);
			// Follow flag "1" shows "取消关注" with the orange icon and orange text on a transparent
			// background. Any other value shows "关注" with the plain icon and button colors.
			String followText = values[7].equals("1") ? "取消关注" : "关注";
			if (values[7].equals("1")) {
				tvGuanzhuTv.setTextColor(getResources().getColor(R.color.col_tvColor_orange));
				tvGuanzhuTv.setCompoundDrawables(guanzhuIconActive, null, null, null);
				frmGuanzhu.setBackgroundColor(getResources().getColor(R.color.transparent));
			} else {
				tvGuanzhuTv.setCompoundDrawables(guanzhuIcon, null, null, null);
				frmGuanzhu.setBackgroundColor(getResources().getColor(R.color.col_btnColor));
				tvGuanzhuTv.setTextColor(getResources().getColor(R.color.col_btnTextColor));
			}
			tvGuanzhuTv.setText(followText);
			status = values[9];
			AppLogger.error("status==<<<<<<", status);
			if (roomType.equals("0")) {
				linWendaT.setVisibility(View.GONE);
			} else {
				tvWendaT.setText(values[10]);
			}
			tvGuandian.setText(values[11]);
			// The license is read only when the header has at least thirteen values. The view is
			// made visible here and is never hidden again by this method.
			if (values.length >= 13 && !TextUtils.isEmpty(values[12])) {
				uhomeLicense.setVisibility(View.VISIBLE);
				uhomeLicense.setText("执业证号：" + values[12]);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindLiveState(String[] datas) {
		try {
			String[] liveInfos = datas[4].split("<~>");
			// Live values split on "<~>": index 0 "1" means a room exists, 1 the room id, 4 theme,
			// 6 count and 7 state.
			if (liveInfos[0].equals("1")) {
				tvTheme.setText(liveInfos[4]);
				tvRenqi.setText(liveInfos[6]);
				int liveState = ToolUtils.parseInt(liveInfos[7]);
				// States 0 and 2 get a gray background and state 1 gets red. Any other state
				// leaves the text and color unchanged, but it is still stored in liveInfo.
				switch(liveState) {
					case 0:
						tvState.setText("未开播");
						tvState.setBackgroundColor(getResources().getColor(R.color.col_gray));
						break;
					case 1:
						tvState.setText("直播中");
						tvState.setBackgroundColor(getResources().getColor(R.color.col_tvColor_red));
						break;
					case 2:
						tvState.setText("离开");
						tvState.setBackgroundColor(getResources().getColor(R.color.col_gray));
						break;
				}
				// liveInfo is the object openQuestionOrLiveRoom hands to the application, so it is
				// filled before the click listener is attached.
				liveInfo.lid = ToolUtils.parseInt(liveInfos[1]);
				liveInfo.uid = user.uid;
				liveInfo.liveState = liveState;
				// 打开直播间
				linLiveRoom.setOnClickListener(new LiveRoomClickListener(this));
			} else {
				linLiveRoom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindMedalsAndStats(String[] datas) {
		try {
			// datas[5] is the simulated-trading field. If it is empty, the whole block is hidden
			// and nothing else is parsed.
			if (TextUtils.isEmpty(datas[5])) {
				linMncg.setVisibility(View.GONE);
			} else {
				linMncg.setVisibility(View.VISIBLE);
				String[] sims = datas[5].split("<~>");
				int njs = ToolUtils.parseInt(sims[0]);
				// Any non-negative medal count marks the user as master, including 0. A negative
				// count hides the medal row instead.
				if (njs >= 0) {
					user.isMaster = true;
					// Greedy fill, largest image first. For example, 37 gives 25 (12 left), 5 (7),
					// 5 (2), 1 (1), 1 (0), and the remaining seven of the twelve slots are cleared
					// with resource 0. Once njs reaches 0 it stays there, so every later slot is
					// cleared.
					for (int i = 0; njs >= 0 && i < medalViews.length; i++) {
						if (njs >= 25) {
							medalViews[i].setImageResource(R.drawable.img_dj_25);
							njs -= 25;
						} else if (njs >= 5) {
							medalViews[i].setImageResource(R.drawable.img_dj_5);
							njs -= 5;
						} else if (njs > 0) {
							medalViews[i].setImageResource(R.drawable.img_dj_1);
							njs -= 1;
						} else {
							medalViews[i].setImageResource(0);
						}
					}
				} else {
					vCaopandengji.setVisibility(View.GONE);
				}
				tvRank.setText(sims[1]);
				float zsy = ToolUtils.parseFloat(sims[2]);
				float ysy = ToolUtils.parseFloat(sims[3]);
				// Percentages are shown as received with "%" appended. Color is red for values of
				// zero or above and green below zero, judged on the parsed float.
				tvZongshouyi.setText(sims[2] + "%");
				tvZongshouyi.setTextColor(zsy >= 0 ? getResources().getColor(R.color.col_tvColor_red)
				 : getResources().getColor(R.color.col_tvColor_green));
				tvYueshouyi.setText(sims[3] + "%");
				tvYueshouyi.setTextColor(ysy >= 0 ? getResources().getColor(R.color.col_tvColor_red)
						: getResources().getColor(R.color.col_tvColor_green));
				tvChenggong.setText(sims[4] + "%");
				// 打开模拟操盘历史收益
				linMncgLink.setOnClickListener(new MncgLinkClickListener(this));
				// 点击图表
				lineChartView .setOnClickListener(new ChartClickListener(this));

				chartPoints = new Point[1][];
				// Chart values are "<^>"-separated and reversed into the series. For example,
				// "a<^>b<^>c" becomes points c, b, a with empty labels.
				String[] strs = sims[5].split("<\\^>");
				chartPoints[0] = new Point[strs.length];
				for (int i = 0; i < strs.length; i++) {
					Point point = new Point("", ToolUtils.parseFloat(strs[strs.length - 1 -i]));
					chartPoints[0][i] = point;
				}
				chartHelper.setData(chartPoints);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindTzgd(String[] datas) {
		try {
			// tzgd values: index 0 count, then one record of seven values each. Record 1 uses 2
			// title, 3 time, 4 read, 5 ping and 6 flag; record 2 uses 9 to 13 in the same order. A
			// flag other than "0" appends an [ic:ic_tzgd_free] tag that replaceIconTags turns into
			// an image.
			String[] tzgds = datas[9].split("<~>");
			int gdcount = ToolUtils.parseInt(tzgds[0]);
			if (gdcount > 0) {
				tvTzgdCount.setText(tzgds[0]);
				tvTzgdTime1.setText(tzgds[3]);
				tvTzgdRead1.setText(tzgds[4]);
				tvTzgdPing1.setText(tzgds[5]);
				String title1 = tzgds[2];
				String title1Str = !tzgds[6].equals("0") ? title1 + "[ic:ic_tzgd_free]" : title1;
				tvTzgdTitle1.setText(replaceIconTags(title1Str));
				if (gdcount > 1) {
					String title2 = tzgds[9];
					String title2Str = !tzgds[13].equals("0") ? title2 + "[ic:ic_tzgd_free]" : title2;
					tvTzgdTitle2.setText(replaceIconTags(title2Str));
					tvTzgdTime2.setText(tzgds[10]);
					tvTzgdRead2.setText(tzgds[11]);
					tvTzgdPing2.setText(tzgds[12]);
				} else {
					linTzgd2.setVisibility(View.GONE);
				}
				// The second slot's listener is attached even when that slot is hidden. Both slot
				// listeners receive the whole tzgds array.
				linTzgdLink.setOnClickListener(new TzgdMoreClickListener(this));
				// 点击链接
				linTzgd1.setOnClickListener(new FirstTzgdClickListener(this, tzgds));

				linTzgd2.setOnClickListener(new SecondTzgdClickListener(this, tzgds));
			} else {
				linTzgd.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens the tzgd list for the viewed uid.
	 */
	final void openTzgdOther() {
		Intent intent = new Intent(this, TzgdOtherActivity.class);
		intent.putExtra("uid", user.uid);
		startActivity(intent);
	}

	public SpannableStringBuilder replaceIconTags(String input) {

		// The pattern is compiled on every call and is case-insensitive, so "[IC:name]" also
		// matches.
		Pattern pattern = Pattern.compile(iconTagPattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(input);
		SpannableStringBuilder ssb = new SpannableStringBuilder(input);

		while (matcher.find()) {
			String iconName = matcher.group(1);
			try {
				// 按名称反射查找图标资源 id
				int id = ToolUtils.parseInt(IconResources.EmoticonIcons.class.getDeclaredField(iconName).get(null).toString());
				if (id != 0) {
					Drawable drawable = getResources().getDrawable(id);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					ImageSpan imm = new ImageSpan(drawable);
					int s =	 matcher.start();
					// The end is computed from the tag's fixed shape: "[ic:" is 4 characters and
					// "]" is 1, so a 12-character name covers 17 characters from the match start.
					int e = iconName.length() + s + 5;
					ssb.setSpan(imm, matcher.start(), e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return ssb;
	}


	/**
	 * Read by bindHeader and openQuestionOrLiveRoom. It starts as null and is not assigned
	 * anywhere in this class.
	 */
	String roomType = null;
	/**
	 * These lists are reused across responses. The bind methods clear and refill them, and the
	 * adapters receive the same list objects.
	 */
	ArrayList<String[]> cbgItems = new ArrayList<>();
	ArrayList<String[]> courseItems = new ArrayList<>();
	/**
	 * Filled by bindLiveState and passed to the application by openQuestionOrLiveRoom.
	 */
	TeacherProfile liveInfo = new TeacherProfile();

	final void bindPosts(String[] datas) {
		try {
			// The "more" link gets its listener before parsing, so it works even when the count is
			// zero or parsing fails later.
			linPostLink.setOnClickListener(new PostMoreClickListener(this));
			// Post values: index 0 count, then five-value records. Record 1 uses 2 title, 3 time,
			// 4 read and 5 ping; record 2 uses 7 to 10. Titles go through
			// PostTextFormatter.renderStockLinks instead of setText.
			String[] psts = datas[7].split("<~>");
			int pstcount = ToolUtils.parseInt(psts[0]);
			// The count is shown as its parsed integer, so the label reads "0" when there are no
			// posts.
			tvPostCount.setText(pstcount + "");
			if (pstcount > 0) {
				PostTextFormatter textFormatter = new PostTextFormatter(this);
				textFormatter.renderStockLinks(tvPostTitle1, psts[2]);
				tvPostTime1.setText(psts[3]);
				tvPostRead1.setText(psts[4]);
				tvPostPing1.setText(psts[5]);

				if (pstcount > 1) {
					textFormatter.renderStockLinks(tvPostTitle2, psts[7]);
					tvPostTime2.setText(psts[8]);
					tvPostRead2.setText(psts[9]);
					tvPostPing2.setText(psts[10]);

				} else {
					linPost2.setVisibility(View.GONE);
				}
				// 点击帖子
				linPost1.setOnClickListener(new FirstPostClickListener(this, psts));
				linPost2.setOnClickListener(new SecondPostClickListener(this, psts));

			} else {
				linPost1.setVisibility(View.GONE);
				linPost2.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final void bindResponses(String[] datas) {
		try {
			linResLink.setOnClickListener(new ResponseMoreClickListener(this));
			// Response values: index 0 count, then six-value records. Record 1 uses 2 title, 3
			// time, 4 read and 5 ping; record 2 uses 8 to 11.
			String[] rs = datas[8].split("<~>");
			int rcount = ToolUtils.parseInt(rs[0]);
			tvResCount.setText(rcount + "");
			if (rcount > 0) {
				PostTextFormatter textFormatter = new PostTextFormatter(this);
				textFormatter.renderStockLinks(tvResTitle1, rs[2]);
				tvResTime1.setText(rs[3]);
				tvResRead1.setText(rs[4]);
				tvResPing1.setText(rs[5]);
				if (rcount > 1) {
					textFormatter.renderStockLinks(tvResTitle2, rs[8]);
					tvResTime2.setText(rs[9]);
					tvResRead2.setText(rs[10]);
					tvResPing2.setText(rs[11]);
				} else {
					linResponse2.setVisibility(View.GONE);
				}
				linResponse1.setOnClickListener(new FirstResponseClickListener(this, rs));

				linResponse2.setOnClickListener(new SecondResponseClickListener(this, rs));

			} else {
				linResponse1.setVisibility(View.GONE);
				linResponse2.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindWenda(String[] datas) {
		// 问答
		try {
			linWendaLink.setOnClickListener(new WendaMoreClickListener(this));
			// Wenda values: index 0 count, then five-value records. Record 1 uses 2 question, 4
			// answer and 5 time; record 2 uses 7, 9 and 10. Both slots show the viewed user's
			// nickname and avatar, not values from the record.
			String[] wenda = datas[10].split("<~>");
			int wdcount = ToolUtils.parseInt(wenda[0]);
			if (wdcount > 0) {
				tvWendaCount.setText(wenda[0]);
				tvQuestion1.setText(wenda[2]);
				tvAnswer1.setText(wenda[4]);
				tvTime1.setText(wenda[5]);
				tvName1.setText(user.nickName);
				ImageLoader3.getInstance().displayImage(user.txUrl, ivTx1, ImageLoaders.avatarOptions());
				if (wdcount > 1) {
					tvQuestion2.setText(wenda[7]);
					tvAnswer2.setText(wenda[9]);
					tvTime2.setText(wenda[10]);
					tvName2.setText(user.nickName);
					ImageLoader3.getInstance().displayImage(user.txUrl, ivTx2, ImageLoaders.avatarOptions());
				} else {
					linWenda2.setVisibility(View.GONE);
				}
				linWenda1.setOnClickListener(new FirstWendaClickListener(this, wenda));
				linWenda2.setOnClickListener(new SecondWendaClickListener(this, wenda));
			} else {
				// With no records, the whole lower section linWendaB is hidden, not just the two
				// slots.
				linWendaB.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void bindVideos(String[] datas) {
		try {
			linVideoLink.setOnClickListener(new VideoMoreClickListener(this));
			// Video values: index 0 count, then seven-value records. Record 1 uses 3 name, 4
			// picture URL, 5 time, 6 price and 7 count; record 2 uses 10 to 14.
			String[] videos = datas[11].split("<~>");
			int vcount = ToolUtils.parseInt(videos[0]);
			if (vcount > 0) {
				tvVideoCount.setText(videos[0]);
				tvVideoName1.setText(videos[3]);
				// Only the exact string "0.00" is shown as "免费". Any other text, including "0", is
				// shown with "赢家币" appended.
				if ("0.00".equals(videos[6])) {
					tvVideoPrice1.setText("免费");
				} else {
					tvVideoPrice1.setText(videos[6]+"赢家币");
				}
				tvVideoTime1.setText(videos[5]);
				tvVideoCount1.setText(videos[7]);
				ImageLoader3.getInstance().displayImage(videos[4], ivVideoPic1, ImageLoaders.pictureOptions());
				if (vcount > 1) {
					tvVideoName2.setText(videos[10]);
					if ("0.00".equals(videos[13])) {
						tvVideoPrice2.setText("免费");
					} else {
						tvVideoPrice2.setText(videos[13]+"赢家币");
					}
					tvVideoTime2.setText(videos[12]);
					tvVideoCount2.setText(videos[14]);
					ImageLoader3.getInstance().displayImage(videos[11], ivVideoPic2, ImageLoaders.pictureOptions());
				} else {
					linVideo2.setVisibility(View.GONE);
				}
				// Both slot listeners get the full videos array. The second is attached even when
				// linVideo2 has just been hidden.
				linVideo1.setOnClickListener(new FirstVideoClickListener(this, videos));
				linVideo2.setOnClickListener(new SecondVideoClickListener(this, videos));
			} else {
				linVideo.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
