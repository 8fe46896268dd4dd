/*
 * Turns a banner's type code and target into an activity launch. openTarget maps each type string
 * to an activity and copies the target (usually parsed as an int) and sometimes extra into the
 * intent. openFromItem does the same from a raw field array laid out like a banner entry.
 * Unrecognised types start nothing, and every launch uses FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.soldanix.bbs.BBSActivity;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.bbs.PostListActivity;
import com.soldanix.blog.BlogActivity;
import com.soldanix.cattleman.CattleManDetailsActivity;
import com.soldanix.cattleman.CattleManHomeActivity;
import com.soldanix.cattleman.CattleManRecordActicity;
import com.soldanix.cattleman.CattleManTabActivity;
import com.soldanix.live.LiveCBGTabActivity;
import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.other.GameActivity;
import com.soldanix.other.GameDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.question.QuestionActivity;
import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.question.QuestionListActivity;
import com.soldanix.realTrade.RealTradeActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.TraderActivity;
import com.soldanix.simulatetrade.TraderRankActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdActivity;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.video.CourseListActivity;
import com.soldanix.video.VideoListActivity;
import com.soldanix.video.VideoPlayActivity;

public class AdRouter {

	/**
	 * Expects the banner layout: type at index 0, link at 2, target at 4 and, for type "16", a
	 * detail id at 5, which must be present. context must be an Activity.
	 */
	public static void openFromItem(Context context, String[] fields) {
		String extra = "";
		if (fields[0].equals("16")) {
			extra = fields[5];
		}
		// Type "3" passes the link as extra, which openTarget uses as the page title.
		if (fields[0].equals("3")) {
			openTarget((Activity) context, fields[0],
					fields[4], fields[2]);
		} else {
			openTarget((Activity) context, fields[0],
					fields[4], extra);
		}
	}

	/**
	 * extra is a page title for types "3" and "26" and a numeric detail id for "16"; all other
	 * types ignore it. The bundle is attached only by the cases that fill it.
	 */
	public static void openTarget(Activity act, String type,
			String target, String extra) {
		Intent intent = null;
		Bundle bun = new Bundle();
		switch (type) {
		case "1":// 文章详情
			intent = new Intent(act, PostContentActivity.class);
			intent.putExtra("tid", ToolUtils.parseInt(target));
			break;
		case "2":// 博客
			intent = new Intent(act,
					BlogActivity.class);
			intent.putExtra("blogid",
					ToolUtils.parseInt(target));
			break;
		case "3":// 内置页面
			intent = new Intent(act,
					HelpActivity.class);
			// Without a title no "title" key is set, while urlid always carries the raw target.
			if (!TextUtils.isEmpty(extra)) {
				bun.putString("title", extra);
			}
			AppLogger.error("title====>>" + extra);
			bun.putString("urlid", target);
			intent.putExtras(bun);
			break;
		case "4":// 直播
			intent = new Intent(act,
					LiveRoomTabActivity.class);
			// The live room is passed through the application object rather than through the
			// intent.
			TeacherProfile teacherProfile = new TeacherProfile();
			teacherProfile.lid = ToolUtils.parseInt(target);
			MyApplication.getInstance().setRoom(teacherProfile);
			break;
		case "5":// 实盘
			intent = new Intent(act,
					RealTradeActivity.class);
			break;
		// Types "6" and "7" open the same detail screen and are told apart by the "type" extra, 1
		// or 2.
		case "6":// 大赛-详情
			intent = new Intent(act,
					GameDetailActivity.class);
			intent.putExtra("id", ToolUtils.parseInt(target));
			intent.putExtra("type", 1);
			break;
		case "7":
			intent = new Intent(act,
					GameDetailActivity.class);
			intent.putExtra("id", ToolUtils.parseInt(target));
			intent.putExtra("type", 2);
			break;
		case "8":// 大赛
			intent = new Intent(act, GameActivity.class);
			intent.putExtra("tabid", ToolUtils.parseInt(target));
			break;
		case "9":// 模拟交易
			intent = new Intent(act, TraderActivity.class);
			break;
		case "10":// 排行榜
			intent = new Intent(act, TraderRankActivity.class);
			intent.putExtra("type", ToolUtils.parseInt(target));
			break;
		case "11":// 论坛首页
			intent = new Intent(act, BBSActivity.class);
			break;
		case "12":// 论坛板块列表
			intent = new Intent(act, PostListActivity.class);
			intent.putExtra("cid", ToolUtils.parseInt(target));
			break;
		case "13":
			intent = new Intent(act, TzgdActivity.class);
			break;
		case "14":
			intent = new Intent(act, TzgdContentActivity.class);
			intent.putExtra("id", ToolUtils.parseInt(target));
			break;
		case "15":// 视频列表
			intent = new Intent(act, VideoListActivity.class);
			intent.putExtra("uid", ToolUtils.parseInt(target));
			break;
		case "16":// 视频播放
			intent = new Intent(act, VideoPlayActivity.class);
			intent.putExtra("cid", ToolUtils.parseInt(target));
			// detail_id is added only when a sixth field was supplied.
			if (!TextUtils.isEmpty(extra)) {
				int detailId = ToolUtils.parseInt(extra);
				intent.putExtra("detail_id", detailId);
			}
			break;
		case "17":// 提问老师
			intent = new Intent(act, QuestionActivity.class);
			break;
		case "18":// 提问老师-列表
			intent = new Intent(act, QuestionListActivity.class);
			break;
		case "19":// 提问老师-详情
			intent = new Intent(act,
					QuestionDetailsActivity.class);
			intent.putExtra("id",
					ToolUtils.parseInt(target));
			break;
		case "20":// 模拟炒股
			intent = new Intent(act, MncgActivity.class);
			// The target becomes the uid of a new user object, which is passed whole as an extra.
			UserInfo2 user = new UserInfo2();
			user.uid = ToolUtils.parseInt(target);
			intent.putExtra("user", user);
			break;
		case "21":// 充值积分
			intent = new Intent(act,
					ChongzhiActivity.class);
			break;
		case "22":// 直播教室
			intent = new Intent(act,
					LiveRoomListTabActivity.class);
			break;
		case "23":
			intent = new Intent(act,
					LiveCBGTabActivity.class);
			intent.putExtra("uid",
					ToolUtils.parseInt(target));
			break;
		case "24":
			intent = new Intent(act,
					CourseListActivity.class);
			bun.putInt("courseId",
					ToolUtils.parseInt(target));
			intent.putExtras(bun);
			break;
		// Opens the same screen with the same uid key as type "23"; going through the bundle
		// yields the same int extra.
		case "25":
			intent = new Intent(act, LiveCBGTabActivity.class);
			bun.putInt("uid", ToolUtils.parseInt(target));
			intent.putExtras(bun);
			break;
		// Behaves like type "3", without the logging.
		case "26":
			intent = new Intent(act, HelpActivity.class);
			if (!TextUtils.isEmpty(extra)) {
				bun.putString("title", extra);
			}
			bun.putString("urlid", target);
			intent.putExtras(bun);
			break;
		case "27":// 每日播牛
			intent = new Intent(act, CattleManTabActivity.class);
			break;
		case "28":// 老师个人播牛
			intent = new Intent(act, CattleManHomeActivity.class);
			bun.putInt("teacherUid", ToolUtils.parseInt(target));
			intent.putExtras(bun);
			break;
		case "29":// 每日播牛文章详情
			intent = new Intent(act, CattleManDetailsActivity.class);
			// The article id stays a string, unlike the parsed ids in the other cases.
			bun.putString("articleId", target);
			intent.putExtras(bun);
			break;
		case "30":// 名人播牛记录页面
			intent = new Intent(act, CattleManRecordActicity.class);
			break;
		}
		// If the target activity is already in the task, the activities above it are finished
		// before it is shown.
		if (intent != null) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			act.startActivity(intent);
		}
	}

}
