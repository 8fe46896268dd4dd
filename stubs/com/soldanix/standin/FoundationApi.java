/*
 * Stand-in for the shared services' endpoints on the app server: logout (LOGOUT_URL), the pages
 * the app opens in its web screens (ApiUrls' page addresses, and the help, level and shop pages at
 * their own paths on the API host), and the home feed's live-room and help-page sections, from the
 * live part's rooms. AppApi registers it after the other parts: their handlers stand, and the home
 * feed it adds to is theirs.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FoundationApi {
	/** Pages: address (ApiUrls member, or path on the API host), title, text. */
	static final String[][] PAGES = {
			{"HELP_URL", "藏宝阁", "高手的精选课程与观点，订阅后可在直播间查看。"},
			{"helpUrl", "产品说明", "订阅高手产品后，可查看其每笔调仓。"},
			{"cbgUrl", "藏宝阁", "高手的精选课程与观点，订阅后可在直播间查看。"},
			{"cbgUrlId", "藏宝阁", "高手的精选课程与观点，订阅后可在直播间查看。"},
			{"cbgHelpUrl", "藏宝阁说明", "购买后在有效期内可随时查看。"},
			{"alreadyBoughtHelpUrl", "已购说明", "已购买的产品在有效期内可随时查看。"},
			{"disclaimerUrl", "免责声明", "本应用内容仅供参考，不构成投资建议。"},
			{"couponHelpUrl", "优惠券说明", "优惠券在有效期内购买课程时可抵扣现金。"},
			{"COUPON_HELP_URL", "优惠券说明", "优惠券在有效期内购买课程时可抵扣现金。"},
			{"strategyHelpUrl", "策略选股说明", "按策略条件每日选出的股票，仅供参考。"},
			{"TRAIN_CAMP_HELP_URL", "训练营说明", "训练营由老师带领，按课程计划学习。"},
			{"pushHelpUrl", "推送说明", "打开推送开关后，可及时收到消息提醒。"},
			{"LICENSE_URL", "执业证书", "老师的证券投资咨询执业资格。"},
			{"INVITE_LINK_URL", "邀请好友", "注册时填写邀请码，双方均可获得积分。"},
			{"/help/", "帮助中心", "模拟炒股的常见问题与解答。"},
			{"/help/Kline.html", "K线学习", "K线由开盘价、收盘价、最高价和最低价组成。"},
			{"/help/index.html", "学看行情", "分时图显示当天每分钟的成交价与均价。"},
			{"/help/yjb.html", "赢家币说明", "赢家币可用于购买课程、观点和礼物。"},
			{"/help/zbssm.html", "直播说明", "进入老师的直播间可看图文直播，发送纸条向老师提问，还可送礼物支持老师。"},
			{"/android/cpjj/", "等级说明", "积分越高，等级越高，可享更多特权。"},
			{"/m/shop/index.php", "实物兑换", "积分可兑换礼物与实物。"},
			{"/help/mrgp.html", "买入说明", "选择股票，输入价格和数量后委托买入，成交后计入持仓。"},
			{"/help/mcgp.html", "卖出说明", "从持仓中选择股票，输入价格和数量后委托卖出。"},
			{"/app-h5.html", "精品课程", "老师的精品课程，购买后可观看。"},
			{"/?r=apply/step4", "高手申请", "提交申请后，审核通过即可开通专栏。"},
			{"/index.php?r=strategy/index/all", "全部策略", "按策略条件每日选出的股票，仅供参考。"},
	};

	public static void register(AppApi api) {
		Map<String, AppApi.Handler> h = api.handlers;
		// LogoutHelper's form: logout=1 with the push tokens
		h.put("LOGOUT_URL", p -> "1".equals(p.get("logout")) ? "1<|>已退出登录" : "-1<|>退出失败");
		for (final String[] page : PAGES) {
			h.putIfAbsent(page[0], p -> QuoteFiles.page(page[1], "<p>" + page[2] + "</p>"));
		}
		final AppApi.Handler home = h.get("HOME_LIST");
		if (home == null) return;
		// the header (page 1): section 5 the live rooms (lid, name, theme, living, followers, photo, anchor uid),
		// section 9 the help page's address
		h.put("HOME_LIST", p -> {
			String reply = home.handle(p);
			String[] sec = reply.split("<\\|>", -1);
			if (sec.length < 10) return reply;
			sec[5] = rooms(api);
			sec[9] = "http://" + api.host + "/api/HELP_URL";
			return String.join("<|>", sec);
		});
	}

	/** The live part's room directory (LIVE_LIST_URL rows: rank, lid, name, theme, -, fans, living, photo, anchor). */
	private static String rooms(AppApi api) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		q.put("userId", "0");
		q.put("listType", "0");
		q.put("page", "1");
		String list = api.route("LIVE_LIST_URL", q);
		List<String> rows = new ArrayList<String>();
		String[] sec = list == null ? new String[0] : list.split("<\\|>", -1);
		if (sec.length > 3 && !sec[3].trim().isEmpty()) {
			for (String row : sec[3].split("<~>")) {
				String[] f = row.split("<\\^>", -1);
				if (f.length > 8) rows.add(AppApi.fields(f[1], f[2], f[3], f[6], f[5], f[7], f[8]));
			}
		}
		return AppApi.join("<~>", rows);
	}
}
