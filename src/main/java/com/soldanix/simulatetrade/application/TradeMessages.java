/*
 * Holds the constants shared by the trading screens. Most are user-facing Chinese prompts for
 * trade rules, order results, cancellation, registration and login. The rest are a few reply
 * codes, cache key names, a -1 int and a marker string. Because every field is a public static
 * final constant, Java inlines its value into calling classes, so a changed value reaches callers
 * only after they are recompiled.
 */
package com.soldanix.simulatetrade.application;

/**
 * 模拟交易所有的提示信息
 * 
 */
public class TradeMessages {

	// 提示
	public static final String NEW_STOCK_MSG = "新股当天不能交易"; // 不能买新股
	public static final String SUSPENDED_MSG = "停盘股票不能交易"; // 停牌股票无法买入或卖出
	public static final String LIMIT_HIT_MSG = "涨跌停股票不能交易"; // 涨停跌停股票无法买入或卖出
	public static final String PRICE_RANGE_MSG = "股票价格必须在跌停价和涨停价之间"; // 超出涨跌停价格范围
	public static final String INVALID_CODE_MSG = "股票代码不正确"; // 股票代码不对
	public static final String QUANTITY_MULTIPLE_MSG = "交易数量必须是100的倍数"; // 零散股
	public static final String PRE_MARKET_INIT_MSG = "盘前初始化时间"; // 盘前初始化时间
	public static final String POST_MARKET_SETTLE_MSG = "盘后清算时间"; // 盘后清算时间
	public static final String END_MARKER = "#end#";

	// 错误码
	public static final String CODE_ONE = "1";
	public static final String CODE_TEN = "10";
	public static final String CODE_TWELVE = "12";
	public static final String CODE_THREE = "3";

	public static final String EMPTY_FIELDS_MSG = "股票代码/股票价格/股票数量不能为空";
	public static final String PRE_MARKET_BLOCK_MSG = "盘前初始化时间,不允许交易";
	public static final String POST_MARKET_BLOCK_MSG = "盘后清算时间,不允许交易 ";
	public static final String EXCEED_SELLABLE_MSG = "超出可卖数";
	/**
	 * The lot size written here, 100 shares, matches the multiple named in QUANTITY_MULTIPLE_MSG.
	 */
	public static final String LOT_MULTIPLE_MSG = "委托数量必须是手的倍数（1手等于100股）";
	public static final String ODD_LOT_SELL_MSG = "零散股必须一次性卖出";
	/**
	 * OPERATION_FAILED_MSG and OPERATION_FAILED_MSG2 hold the same text, as do the NETWORK_ERROR
	 * and AUTH_FAILED pairs. They are separate constants, so editing one leaves its twin
	 * unchanged.
	 */
	public static final String OPERATION_FAILED_MSG = "操作失败";  
	public static final String EXCEED_BUY_POWER_MSG = "超出了您的购买能力";
	public static final String CONTEST_LAST_DAY_MSG = "大赛参与者最后一个交易日无法买入股票";
	/**
	 * The time windows 09:20-09:30 and 15:00-15:30 are written into the text itself. Nothing in
	 * this class links them to a time check, so changed hours need the text edited by hand.
	 */
	public static final String INIT_TIME_MSG = "现为系统初始化时间(09:20-09:30)，不能下单";
	public static final String SETTLEMENT_TIME_MSG = "现为系统清算时间(15:00-15:30)，不能下单";
	
	public static final String BUY_FAILED_MSG = "买入交易失败，请重新买入";
	public static final String BUY_SUCCESS_MSG = "买入交易成功";
	public static final String BUY_QUEUED_MSG = "已加入委托队列，请稍后查看持仓情况";
	public static final String SELL_FAILED_MSG = "卖出交易失败，请重新卖出";
	public static final String SELL_SUCCESS_MSG = "卖出交易成功";
	public static final String SELL_QUEUED_MSG = "已加入卖出委托队列，请稍后查看持仓情况";
	public static final String KEYWORD_INVALID_MSG = "请输入正确的关键词,包括数字、字母、中文";
	public static final String SUBMIT_FAILED_MSG = "信息提交失败，稍后重试。";
	public static final String ONE_ACCOUNT_PER_DAY_MSG = "24小时内只允许注册1个账号。";
	public static final String NETWORK_ERROR_MSG = "网络不给力";
	/**
	 * The session hours 9:30-11:30 and 13:00-15:00 are likewise fixed inside the displayed text.
	 */
	public static final String ENTRUST_CLOSED_MSG = "委托成功 ,现在是休市时间,您的下单可能无法立即成交,委托将在股市开市后进行交易.交易时间为周一至周五上午9:30-11:30下午13:00-15:00. ";
	public static final String SIGNUP_SUCCESS_MSG = "您已经报名成功";
	public static final String NOT_SIGNUP_TIME_MSG = "非报名时间";
	public static final String NEXT_WEEK_SUCCESS_MSG = "您成功报名下周比赛";
	public static final String NEXT_WEEK_SIGNED_MSG = "您已经报名下周比赛";
	public static final String SIGNUP_FAILED_MSG = "报名失败";
	public static final String REGISTER_FAILED_MSG = "注册失败";

	// Cache
	public static final String UPLOAD_LOG_KEY = "upload_log";
	public static final String OFFLINE_FIRST_KEY = "offline_first"; // 离线
	public static final String OFFLINE_RECEIVER_KEY = "offline_receiver"; // 离线
	public static final String COMMENT_CACHE_KEY = "comment_cache";

	// 撤单
	public static final int NONE_VALUE = -1;
	public static final String AUTH_FAILED_MSG = "用户身份验证失败";
	public static final String CANCEL_SUCCESS_MSG = "撤单成功";
	public static final String INVALID_ORDER_MSG = "无效的单号/或者已经撤单";
	public static final String ALREADY_FILLED_MSG = "已经成交了,无法撤单";
	public static final String OPERATION_FAILED_MSG2 = "操作失败";
	public static final String AUTH_FAILED_MSG2 = "用户身份验证失败";

	public static final String CANCEL_LABEL = "取消";

	/**
	 * Progress prompts shown while a search, a submission or another operation is running.
	 */
	public static final String SEARCHING_MSG = "正在检索,请稍后...";
	public static final String SUBMITTING_MSG = "正在提交，请稍后...";
	public static final String PROCESSING_MSG = "操作中，请稍后...";
	public static final String CHECK_INPUT_MSG = "请检查输入参数";
	public static final String CODE_ERROR_MSG = "股票代码错误";
	public static final String PRICE_HINT_MSG = "请选择最新价或输入正确的价格,如10.05";
	public static final String NO_SECURITY_MSG = "没有找到符合条件的证券信息";

	public static final String EMPTY_STRING = "";

	/**
	 * Phone and account prompts. The two groups read as overlapping replies for the same checks,
	 * such as a bad format or an existing number, but they are kept as separate strings.
	 */
	public static final String CODE_SENT_MSG = "验证码已发出,请查收";
	public static final String PHONE_FORMAT_MSG = "手机号码格式有误,请返回修改。";
	public static final String PHONE_BLOCKED_MSG = "该手机号码不允许使用,请返回修改。";
	public static final String PHONE_REGISTERED_MSG = "此手机号码已经注册，请更换其他手机号。";
	public static final String PHONE_SUBMITTED_MSG = "您的号码 已提交如果没有收到短信请联系客服";
	public static final String USER_NOT_FOUND_MSG = "用户不存在";
	public static final String PHONE_FORMAT_ERR_MSG = "手机号格式错误。";
	public static final String PHONE_BANNED_MSG = "手机号包含被禁止的词语。";
	public static final String PHONE_EXISTS_MSG = "手机号已经存在。";
	public static final String PASSWORD_INCORRECT_MSG = "密码不正确。";
	public static final String PASSWORD_MISMATCH_MSG = "密码和确认密码不一致。";

	public static final String SIGNUP_OK_MSG = "报名成功";

	// Login

	public static final String LOGIN_OK_MSG = "登录成功";
	/**
	 * Login prompts. NETWORK_ERROR_MSG2 repeats the network text from the trade group above.
	 */
	public static final String USERNAME_EMPTY_MSG = "请输入用户名";
	public static final String PASSWORD_EMPTY_MSG = "请输入密码";
	public static final String WRONG_PASSWORD_MSG = "密码错误";
	public static final String NETWORK_ERROR_MSG2 = "网络不给力";
	public static final String UNDEFINED_ERROR_MSG = "未定义错误";
	public static final String VERIFY_OK_MSG = "验证成功";

	/**
	 * These are short dialog labels (title, confirm, register) rather than full messages.
	 */
	public static final String TIP_TITLE = "提示";
	public static final String CONFIRM_LABEL = "确认";
	public static final String REGISTER_LABEL = "注册";
	// Register 
	public static final String REGISTER_OK_MSG = "注册成功";
	public static final String GUEST_MSG = "游客您好,此功能登录后方能使用";
	/**
	 * This text states the username rule: start with a letter, then 6-15 characters of letters,
	 * digits or underscore. For example, "a12345" fits and "1abcde" does not. Only the text lives
	 * here, not the check.
	 */
	public static final String USERNAME_RULE_MSG = "用户名必须是字母开头的6-15位字符（字母、数字、下划线）";
	public static final String USERNAME_BANNED_MSG = "用户名包含被禁止的词语";
	public static final String USERNAME_EXISTS_MSG = "用户名已经存在";
	public static final String EMAIL_FORMAT_MSG = "邮箱格式有误";
	public static final String EMAIL_BLOCKED_MSG = "邮箱不允许注册";
	public static final String EMAIL_REGISTERED_MSG = "该邮箱已经被注册";
}
