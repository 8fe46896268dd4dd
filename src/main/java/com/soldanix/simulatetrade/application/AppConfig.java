/*
 * Holds the client's endpoint addresses as mutable static String templates and lets one call move
 * them all to another host at runtime. Most templates carry format specifiers: %d for integer ids,
 * page numbers and flags, and %s for codes, passwords and free text. These are filled in by
 * position, so callers must pass arguments in the order and with the types each template lists.
 * setHost walks every public static non-final String field by reflection and swaps the part after
 * the scheme for the given host, keeping paths and queries. Code that reads a field after the call
 * sees the new host, while strings already read or formatted keep the old one.
 */
package com.soldanix.simulatetrade.application;

/**
 * All members are static, so the class is used through its name. Each template field is public and
 * non-final, which is what lets setHost reassign it by reflection, and it also lets any other code
 * overwrite a single address directly.
 */
public class AppConfig {
	/**
	 * Being final and having no scheme, this value is never touched by setHost. The reflection
	 * filter drops final fields, and even without that filter a value not starting with "http" is
	 * skipped.
	 */
	public static final String DEFAULTHOST = "mobile.tradeapp.example";

	/**
	 * Takes three positional arguments: an integer, a code string and another integer. If
	 * String.format is used to fill it, passing a String into one of the %d slots throws
	 * IllegalFormatConversionException instead of producing an address.
	 */
	public static String MarketNewsUrl = "http://203.0.113.9/softnews/list_api.php?m=%d&code=%s&pg=%d";// 个股资料
	/**
	 * The single argument is spliced into the path just before the ".html" suffix, not into the
	 * query. %s inserts it as given, so a value containing "/" changes which path is requested.
	 * setHost rewrites this address too, because it starts with "http".
	 */
	public static String MarketNewsGSZLUrl = "http://203.0.113.9/softnews/gszl/%s.html";// 个股资料网页内容
	/** 个股新闻网页内容 */
	public static String MarketSingleNewsUrl = "http://203.0.113.9/softnews/show_api.php?m=%d&id=%d";
	/** 刷新自选股数据 */
	public static String ShuaXinZXGXX = "http://203.0.113.21/soso/mystockHq_v1.php?code=%s";

	/**
	 * 应用列表url
	 */
	public static String AppListUrl = "http://static.tradeapp.example/api/applist_v1.php?appid=%d";
	/** 市场行情 */
	public static String Market_Url = "http://mobile.tradeapp.example/?r=hq/quote/rank&t=%d";

	/** 模拟炒股买入url */
	public static String Mncg_BuyStock = "http://mobile.tradeapp.example/?r=sapk/dealp/buy&uid=%d&aid=%d";
	/** 模拟炒股卖出url */
	public static String Mncg_SellStock = "http://mobile.tradeapp.example/?r=sapk/dealp/sell&uid=%d&aid=%d";
	/** 模拟炒股取消买入url */
	public static String Mncg_CancleBuy = "http://mobile.tradeapp.example/?r=sapk/dealp/cancelbuy&uid=%d&aid=%d&did=%s";
	/** 模拟炒股取消卖出url */
	public static String Mncg_CancleSell = "http://mobile.tradeapp.example/?r=sapk/dealp/cancelsell&uid=%d&aid=%d&did=%s";
	/** 模拟炒股可卖出列表url */
	public static String Mncg_SellList = "http://mobile.tradeapp.example/?r=sapk/dealg/sells&uid=%d&aid=%d";
	/** 模拟炒股可取消列表url */
	public static String Mncg_CancleList = "http://mobile.tradeapp.example/?r=sapk/dealg/cancels&uid=%d&aid=%d";
	/** 模拟炒股委托记录详细信息 */
	public static String Mncg_DealRecord = "http://mobile.tradeapp.example/?r=sapk/dealg/deals&uid=%d&aid=%d&sid=%d&p=%d";
	/** 模拟炒股当日所有成交记录的url */
	public static String Mncg_CompleteTrader = "http://mobile.tradeapp.example/?r=sapk/dealg/completesv1&uid=%d&aid=%d&p=%d";
	/** 模拟炒股当日其中成交记录的url */
	public static String Mncg_CompleteTraderDetail = "http://mobile.tradeapp.example/?r=sapk/dealg/comdetails&uid=%d&aid=%d&sid=%s&p=%d";
	/** 账户可用余额 */
	public static String Mncg_UseableMoney = "http://mobile.tradeapp.example/?r=sapk/dealg/availmoney&aid=%s";
	/** 自选股在线修改 */
	public static String Mncg_UPCustomStock = "http://mobile.tradeapp.example/?r=sapk/misc/mystockp&stockcode=%s&uid=%d&aid=%d";
	/** 自选股在线下载 */
	public static String Mncg_DownCustomStock = "http://mobile.tradeapp.example/?r=sapk/misc/mystockg&uid=%d&aid=%d";
	/** 券商入驻 */
	public static String Broker_Intro = "http://mobile.tradeapp.example/?r=sapk/broker/intro&uid=%d&aid=%d&brokertype=1&brokerid=1";
	/** 券商评论列表 */
	public static String Broker_Commentlist = "http://mobile.tradeapp.example/?r=sapk/broker/comments&uid=%d&aid=%d";
	/** 券商评分 */
	public static String Broker_Comment = "http://mobile.tradeapp.example/?r=sapk/broker/commentp&uid=%d&aid=%d";
	/** 券商列表 */
	public static String Broker_List = "http://mobile.tradeapp.example/?r=sapk/broker/grades&uid=%d&aid=%d&brokertype=3&brokerid=1";

	/** 意见反馈 */
	public static String Feedback_url = "http://mobile.tradeapp.example/?r=sapk/misc/feedbackp&uid=%d&aid=%d";
	/** 意见反馈列表 */
	public static String Feedback_List = "http://mobile.tradeapp.example/?r=sapk/misc/feedbackg&uid=%d&aid=%d";
	/** 资讯列表 */
	public static String News_List = "http://mobile.tradeapp.example/?r=zx/news/list&t=%d&n=%d";
	/** 资讯内容 */
	public static String News_Content = "http://mobile.tradeapp.example/?r=zx/news/show&t=%d&url=%s";

	/** 发布帖子 */
	public static String StockBar_SendPost = "http://mobile.tradeapp.example/?r=liaogu/lgp/addmsg&cid=%s&uid=%d";
	/** 跟帖 */
	public static String StockBar_Comment = "http://mobile.tradeapp.example/?r=liaogu/lgp/addcomment&cid=%s&tid=%s&uid=%d";
	/** 赞帖子 */
	public static String StockBar_ZanPost = "http://mobile.tradeapp.example/?r=liaogu/lgp/addmlike&cid=%s&uid=%d&tid=%d";
	/** 帖子列表 */
	public static String StockBar_PostList = "http://mobile.tradeapp.example/?r=liaogu/lgg/lists&cid=%s&nid=%d";
	/** 帖子详情 */
	public static String StockBar_PostDetail = "http://mobile.tradeapp.example/?r=liaogu/lgg/show&cid=%s&tid=%s";
	/** 自选股吧 */
	public static String StockBar_CustomBar = "http://mobile.tradeapp.example/?r=sapk/dealg/topstock";
	/** 人气股吧 */
	public static String StockBar_HotBar = "http://mobile.tradeapp.example/?r=liaogu/lgg/topstock";

	/** 佣金结构 */
	public static String Url_Brokerage = "http://mobile.tradeapp.example/?r=sapk/dealg/tjcost&uid=%d&aid=%d";
	/** 新股列表 */
	public static String Url_NewStockList = "http://mobile.tradeapp.example/?r=sapk/ipo/list&n=%d";
	/** 新股详情 */
	public static String Url_NewStockDetail = "http://mobile.tradeapp.example/?r=sapk/ipo/show&c=%s";
	/** 平仓 */
	public static String Mncg_ClosePosition = "http://mobile.tradeapp.example/?r=sapk/dealp/initmoneyv1&uid=%d&aid=%d";

	/** 用户登录 */
	public static String Url_Login = "http://mobile.tradeapp.example/?r=user/loginv4&username=%s&password=%s&ae_uid=%s&ae_cid=%s&ae_miei=%s&reip=%d";
	/** 修改密码 */
	public static String Url_ChangePassword = "http://mobile.tradeapp.example/?r=user/editpwd&uid=%d&aid=%d";
	/** 注册用户名地址 */
	public static String Url_RegistryUserName = "http://mobile.tradeapp.example/?r=user/registerv1";
	/** 用户绑定手机号时获取验证码 */
	public static String Phone_GetCode_Bound = "http://mobile.tradeapp.example/?r=i/myp/getTelCode&uid=%d&pwd=%s&phone=%s";
	/** 检查绑定手机号的验证码是否正确 */
	public static String Phone_CheckCode_Bound = "http://mobile.tradeapp.example/?r=i/myp/ckTelCodeBd&uid=%d&pwd=%s&phone=%s&code=%s";
	/** 获取验证码的地址 */
	public static String Phone_GetCode = "http://mobile.tradeapp.example/?r=i/myp/getcztelcode&uid=%d&pwd=%s&phone=%s&stype=%d";
	/** 检查验证码的地址 */
	public static String Phone_CheckCode = "http://mobile.tradeapp.example/?r=i/myp/ckcztelcode&uid=%d&phone=%s&code=%s";
	/** qq登录 */
	public static String QQLogin = "http://mobile.tradeapp.example/?r=user/extcheck&tp=1";
	/** 更换头像 */
	public static String Url_ChangePhoto = "http://mobile.tradeapp.example/?r=user/savephoto&uid=%d&id=%d";
	/** 获取直播列表的信息 */
	public static String Live_RoomList = "http://mobile.tradeapp.example/?r=lv/roomg/zblist&p=%d";
	/** 获取老师的信息 */
	public static String Live_TeacherInfor = "http://mobile.tradeapp.example/?r=lv/roomg/zbinfo&sim=%d&lid=%d&uid=%d";
	/** 获取观点列表个数 */
	public static String Live_OpinionCount = "http://mobile.tradeapp.example/?r=lv/roomg/gdtip&lid=%d&s=%d";
	/** 获取观点列表 */
	public static String Live_GetOpinion = "http://mobile.tradeapp.example/?r=lv/roomg/gdv1&lid=%d&s=%d&n=%d";
	/** 我的积分 */
	public static String Url_YJB = "http://mobile.tradeapp.example/?r=trade/yjbg/cash&uid=%d&pwd=%s";
	/** 我的礼物 */
	public static String Url_MyGift = "http://mobile.tradeapp.example/?r=shop/gift/reclist&p=%d&uid=%d";
	/** 送礼物 */
	public static String Url_SendGift = "http://mobile.tradeapp.example/?r=shop/gift/sendgift&uid=%d&pwd=%s&type=%d";
	/** 发送互动 */
	public static String Live_SendHuDong = "http://mobile.tradeapp.example/?r=lv/roomp/hdv1&uid=%d&pwd=%s&lid=%d&zz=%s&ycon=%s&con=%s&lastid=%d";
	/** 获取互动 */
	public static String Live_GetHuDong = "http://mobile.tradeapp.example/?r=lv/roomg/hd&lid=%d&s=%d&n=%d";
	/**
	 * 股市大赛排行榜
	 */
	public static String Game_RankList = "http://mobile.tradeapp.example/?r=sapk/gsg/top&t=%d&p=%d&uid=%d";
	/** 申请主播 */
	public static String Master_ApplyMaster = "http://mobile.tradeapp.example/?r=sapk/gsp/gsapplyok&uid=%d&pwd=%s";
	/** 微信支付 */
	public static String WeiXinPay = "http://mobile.tradeapp.example/?r=trade/yjbg/incomesWx&uid=%d&pwd=%s&money=%s&t=11";
	/** 申请主播信息 */
	public static String Master_ApplyData = "http://mobile.tradeapp.example/?r=sapk/gsp/gsapply&uid=%d&pwd=%s";
	/** 首页动态 */
	public static String Url_HomeLiveDongtai = "http://mobile.tradeapp.example/?r=lv/roomg/indexdt";
	/** 交流列表 */
	public static String Mncg_JiaoLiuList = "http://mobile.tradeapp.example/?r=sapk/gsg/hd&uid=%d&s=%d&t=%d";
	/** 发送交流观点 */
	public static String Mncg_SendJiaoLiu = "http://mobile.tradeapp.example/?r=sapk/gsp/hd&authorid=%d&pwd=%s&uid=%d&con=%s&fid=%d&lastid=%d";
	/** 历史直播 */
	public static String Live_HistoryLive = "http://mobile.tradeapp.example/?r=lv/roomg/hisls&lid=%d";
	/** 获取历史的的分析观点 */
	public static String Live_GetHistoryOpinion = "http://mobile.tradeapp.example/?r=lv/roomg/hisgd&lid=%d&rid=%d&s=%d";
	/** 修改昵称 */
	public static String Url_ChangeNickname = "http://mobile.tradeapp.example/?r=i/myp/nickname&uid=%d&pwd=%s&nickname=%s";
	/** 关注好友 */
	public static String Url_GuanZhu = "http://mobile.tradeapp.example/?r=i/myp/guanzhu&uid=%d&pwd=%s&type=%d&toid=%d&flag=%d";
	/** 获取我的关注列表 */
	public static String Url_MyGuanZhuList = "http://mobile.tradeapp.example/?r=i/myg/flow&uid=%d&t=%d&p=%d";
	/** 交易明细 */
	public static String Url_DealDetail = "http://mobile.tradeapp.example/?r=i/myg/trade&t=%d&uid=%d&p=%d";
	/** 获取个人信息的url */
	public static String Url_PersonalInfor = "http://mobile.tradeapp.example/?r=i/myg/infols&uid=%d";
	/** 点击提现的url */
	public static String Url_TiXian = "http://mobile.tradeapp.example/?r=i/myg/tixian&uid=%d";
	/** 点击确认提现 */
	public static String Url_TiXianConfirm = "http://mobile.tradeapp.example/?r=i/myp/tixianok&uid=%d&pwd=%s&money=%s";
	/** 股神挑战赛排行榜 */
	public static String Url_Bonus_Level = "http://mobile.tradeapp.example/?r=sapk/gsg/bonus&uid=%d&p=%d&t=%d";
	/** 股市大赛规则 */
	public static String GameGuiZe = "http://static.tradeapp.example/android/bz/monrules.html";
	/** 股市大赛奖项 */
	public static String GameJiangXiang = "http://static.tradeapp.example/android/bz/monawards.html";
	/** 操盘经纪规则 */
	public static String CaoPanJJGZURL = "http://static.tradeapp.example/android/bz/gsrules.html";
	/** 获取我的企买过的股票的ID */
	public static String Live_MyCBGIds = "http://mobile.tradeapp.example/?r=i/myg/mycids&uid=%d";
	/** 秀场报名 */
	public static String Game_Baoming = "http://mobile.tradeapp.example/?r=sapk/gsp/applyok&uid=%d&pwd=%s";
	/** 持仓 */
	public static String Mncg_HoldPosition = "http://mobile.tradeapp.example/?r=sapk/dealg/positionsv2&uid=%d&aid=%d";
	/** 获气用户心水排行和牛人信息 */
	public static String Mncg_GetUserinfo = "http://mobile.tradeapp.example/?r=sapk/gsg/ggsinfov1&uid=%d&luid=%d";
	/** 申请提现绑定银行卡信息*/
	public static String Url_ApplyCardInfor = "http://mobile.tradeapp.example/?r=i/myp/bankrz&uid=%d&pwd=%s";
	/** 申请提现绑定银行卡 */
	public static String Url_ApplyCard = "http://mobile.tradeapp.example/?r=i/myp/bankrzok&uid=%d&pwd=%s";
	/** 获取股神挑战赛报名信息 */
	public static String GameBaomingData = "http://mobile.tradeapp.example/?r=sapk/gsg/Monmatchnext&uid=%d&aid=%d";
	/** 当前进行的股神挑战赛 */
	public static String Game_PlayingRankList = "http://mobile.tradeapp.example/?r=sapk/gsg/Monmatchcur&uid=%d&aid=%d&p=%d";
	/** 往期获奖用户 */
	public static String Game_HuoJiangUser = "http://mobile.tradeapp.example/?r=sapk/gsg/Monmatchhis";
	/** 股神榜排行 */
	public static String Master_RankList = "http://mobile.tradeapp.example/?r=sapk/gsg/Moncptop&p=%d&t=%d";
	/** 获取绑定手机或者邮箱的url */
	public static String Url_BoundInfor = "http://mobile.tradeapp.example/?r=i/myp/resetpwone&v=%s";
	/** 重置邮箱验证码 */
	public static String Url_ResetPWDEmail = "http://mobile.tradeapp.example/?r=i/myp/resetpwbyemailv1&email=%s";
	/** 重置手机密码 */
	public static String Url_ResetPWDPhone = "http://mobile.tradeapp.example/?r=i/myp/resetpwd&uid=%d";
	/** 重置邮箱密码 */
	public static String Url_ResetPWDEmail2 = "http://mobile.tradeapp.example/?r=i/myp/Resetpwbyemail&uid=%d";
	/** 生成邀请码 */
	public static String Invite_MakeCode = "http://mobile.tradeapp.example/?r=i/myp/invite&uid=%d&pwd=%s&make=%d";
	/** 我的奖励 */
	public static String Invite_MyAward = "http://mobile.tradeapp.example/?r=i/myg/myinvite&uid=%d&p=%d";
	/** 奖励金明细 */
	public static String Invite_DJQDetail = "http://mobile.tradeapp.example/?r=i/myg/mycashlsv1&uid=%d&p=%d";
	/** 用户追踪 */
	public static String Mncg_Zhuizong = "http://mobile.tradeapp.example/?r=sapk/gsp/track&uid=%d&pwd=%s&&toid=%d&flag=%d";
	/** 已关注的用户 */
	public static String Mncg_ZhuizongList = "http://mobile.tradeapp.example/?r=sapk/gsg/trackls&uid=%d";
	/** 股神追踪交易记录 */
	public static String Mncg_ZhuizongRecode = "http://mobile.tradeapp.example/?r=sapk/gsg/trackmxls&uid=%d&p=%d";
	/** 邀请好友的活动规则 */
	public static String Invite_Guize = "http://static.tradeapp.example/android/bz/yqhd.html";
	/** 推广链接 */
	public static String Invite_TuiGuangUrl = "http://static.tradeapp.example/android/tg/index.html?user_id=";
	/** 支付宝支付 */
	public static String ZFBPayUrl = "http://mobile.tradeapp.example/?r=trade/yjbg/incomesAli&uid=%d&pwd=%s&money=%s&t=12";
	/** 获取邀请微信红包请求 */
	public static String Invite_GetHongbao = "http://mobile.tradeapp.example/?r=i/myp/invitebind&uid=%d&pwd=%s&invitecode=%d";
	/** 获取博客列表地址 */
	public static String Blog_ListUrl = "http://mobile.tradeapp.example/?r=blog/g/list&t=%d&uid=%d&buid=%d&p=%d";
	/** 获取博主列表地址 */
	public static String Blog_BloggerList = "http://mobile.tradeapp.example/?r=blog/g/bloglist&p=%d";
	/** 获取博客内容地址 */
	public static String Blog_BlogContent = "http://mobile.tradeapp.example/?r=blog/g/show&id=%d&p=%d&uid=%d";
	/** 收藏地址 */
	public static String Blog_CollectUrl = "http://mobile.tradeapp.example/?r=blog/p/favorite&id=%d&uid=%d&flag=%d";
	/** 博客点击地址 */
	public static String Blog_BlogHitsUrl = "http://mobile.tradeapp.example/?r=blog/p/hits&id=%d";
	/** 发送评论 */
	public static String Blog_CommentUrl = "http://mobile.tradeapp.example/?r=blog/p/comment&uid=%d&pwd=%s";

	/**
	 * 企买股的列表
	 * 参数guid 0用户 1博客 2机构
	 * */
	public static String Live_CBGList = "http://mobile.tradeapp.example/?r=shop/cbg/list&guid=%d&uid=%d&p=%d";
	/** 获取企买股内容信息 */
	public static String Live_CBGContentInfor = "http://mobile.tradeapp.example/?r=shop/cbg/show&id=%d&uid=%d&f=%d&ri=%d&p=%d";
	
	/** 企买股 */
	public static String Live_CBGBuy = "http://mobile.tradeapp.example/?r=shop/cbg/buy&uid=%d&pwd=%s&id=%d&price=%s&endprice=%s&isok=%d";
	/** 点击我的企买股 */
	public static String Url_MyCBG = "http://mobile.tradeapp.example/?r=i/myg/buylogv1&uid=%d&p=%d";
	/** 点击直播间 */
	public static String Live_HitsRoom = "http://mobile.tradeapp.example/?r=lv/roomp/view&uid=%d&lid=%d&flag=%d";
	/** 手机号码快速注册 */
	public static String Url_RegistPhone = "http://mobile.tradeapp.example/?r=user/quickreg";
	/** 手机号码快速重置密码２*/
	public static String Url_ResetPWDPhone2 = "http://mobile.tradeapp.example/?r=user/quickfindpwd";
	/** 支持 */
	public static String Live_Zhichi = "http://mobile.tradeapp.example/?r=lv/roomp/support&uid=%d&lid=%d";
	/** 更改签名*/
	public static String Url_ChangeQianming = "http://mobile.tradeapp.example/?r=i/myp/sign&uid=%d&pwd=%s";
	/** 关注 */
	public static String Blog_Subscribe = "http://mobile.tradeapp.example/?r=blog/p/subcribe&uid=%d&pwd=%s&&toid=%d&flag=%d";
	/** 博客关注列表 */
	public static String Blog_SubscriptionList = "http://mobile.tradeapp.example/?r=blog/g/subscribels&uid=%d";
	/** 获取博主信息 */
	public static String Blog_BloggerInformation = "http://mobile.tradeapp.example/?r=blog/g/bzinfo&buid=%d&uid=%d";
	/** 获取个人博客列表 */
	public static String Blog_MyBlogList = "http://mobile.tradeapp.example/?r=blog/g/bzalist&buid=%d&p=%d";
	/** 我的赠予 */
	public static String Url_MyScrip = "http://mobile.tradeapp.example/?r=i/myg/zt&uid=%d&guid=%d&my=%d&ty=%d&fy=%d&s=%d&t=%d";
	/** 我的私信 */
	public static String Url_MySinxin = "http://mobile.tradeapp.example/?r=i/myg/sx&uid=%d&guid=%d&my=%d&ty=%d&fy=%d&s=%d&t=%d";
	/** 赠予股币 */
	public static String Send_Scrip = "http://mobile.tradeapp.example/?r=i/myp/zt&uid=%d&pwd=%s";
	/** 私信 */
	public static String Send_Sixin = "http://mobile.tradeapp.example/?r=i/myp/sx&uid=%d&pwd=%s";

	/** Points every address above at the given host (the "url_ip" setting, see ApiUrls). */
	public static void setHost(String host) {
		// getFields returns only public fields. A template made private or package-private would
		// be skipped and stay on its old host. AppConfig extends Object directly, so no inherited
		// fields appear.
		for (java.lang.reflect.Field f : AppConfig.class.getFields()) {
			// The modifiers are read once and tested twice. Static lets the field be read and
			// written with a null receiver. Non-final keeps Field.set from throwing. The final
			// test is what excludes DEFAULTHOST.
			int mod = f.getModifiers();
			// The exact comparison with String.class admits only fields declared as String. A
			// field declared as CharSequence or Object would be passed over even if it held an
			// address.
			if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(mod)
					&& !java.lang.reflect.Modifier.isFinal(mod)) {
				// Field.get and Field.set both declare IllegalAccessException. Catching it inside
				// the loop means a field that fails is reported and skipped, while the remaining
				// fields are still rewritten.
				try {
					// The receiver is null because the field is static, and the cast cannot fail
					// because the type check above only admits String fields. The current value is
					// read each time, so repeated calls chain: a second call replaces whatever
					// host the first call installed, not the one in the source.
					String v = (String) f.get(null);
					if (v != null && v.startsWith("http")) {
						// The pattern is anchored at the start and captures the scheme with its
						// "://" as group 1. It then consumes everything up to the first "/" or
						// "?", which covers the host plus any port or user-info. The replacement
						// is group 1 followed by the new host, so the path and query survive. For
						// example, a value whose authority is a numeric address followed by
						// "/soso/mystockHq_v1.php?code=%s" becomes the new host followed by that
						// same path and query. Addresses on the main host, on the static host and
						// on numeric addresses all end up on the one host given. A host argument
						// with ":8080" also supplies the port. quoteReplacement escapes any "$" or
						// "\" in host so they are not taken as group references.
						f.set(null, v.replaceFirst("^(https?://)[^/?]+",
								"$1" + java.util.regex.Matcher.quoteReplacement(host)));
					}
				} catch (IllegalAccessException e) {
					// The failure only goes to standard error. The caller gets no exception or
					// return value, and this field keeps its previous address while the loop
					// continues.
					e.printStackTrace();
				}
			}
		}
	}
}
