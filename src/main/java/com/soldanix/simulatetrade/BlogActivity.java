/*
 * Shows one blog article with its comment list, and lets the user collect it, comment on it or
 * reply to a comment. onCreate reads the article id from the intent and fires the content and hit
 * requests. HTTP replies are passed through sendMessage to handler, which dispatches on the
 * message code to decode, decodeCollect or decodeComment. The page counter p, the data list and
 * the scroll view's load-more switch are shared by decode, decodeComment, the refresh receiver and
 * the load-more listener. Article text is split around image tags, inline tags become HTML anchors
 * and then MySpan click targets, and face tags become image spans.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesBaseDataManager;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.SimplifySecuritiesRecord;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.Dp_Px;
import com.soldanix.action.ExpressionUtil;
import com.soldanix.action.MyDialog;
import com.soldanix.data.CBGInfor;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.live.ImageActivity;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.simulatetrade.utils.T;
import com.soldanix.widget.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlogActivity extends Activity {

	private int blogid;// 博客文章id
	/**
	 * Next comment page to request. 1 means the first load, whose reply also carries the article
	 * header. decode increments it after each parsed reply, and the refresh receiver resets it to
	 * 1.
	 */
	private int p = 1;
	/**
	 * Mirrors the server's collect flag. It decides whether the collect bar sends type 1 or type
	 * 2, and it is flipped only when decodeCollect sees a success reply.
	 */
	private boolean isCollect = false;// 是否收藏
	/**
	 * Starts empty and is formatted into the comment URL after myuid.
	 */
	private String pwd = "";// 评论接口密码
	/**
	 * Target comment id for the next comment request. It is 0 for a comment on the article itself,
	 * otherwise field 0 of the comment row whose reply icon was tapped.
	 */
	private int yid = 0;// 评论文章id

	// name,txurl
	private User user = new User();
	/**
	 * Current user's server id, used in the content, collect and comment URLs. onResume reads it
	 * again.
	 */
	private int myuid;
	private LinearLayout lin_comment, lin_collect;// 底部评论栏，收藏栏
	private TextView tv_collect;// 收藏TextView
	private TextView tv_comment_num, tv_hits_num;// 评论总数，点击数
	private LinearLayout lin_content;// 文章
	private ListView lv;
	private MyAdapter adapter;// 评论列表适配器
	/**
	 * Each entry is the '^'-split fields of one comment row: id, uid, name, time, content, avatar
	 * URL. Paged rows are appended at the end, while rows from a comment reply are inserted at the
	 * front.
	 */
	private LinkedList<String[]> data = new LinkedList<String[]>();// 存储文章评论
	private TextView tv_time, tv_title;// 标题，文章发表时间
	private XScrollView scr;// 文章详细+文章评论
	private Handler handler2 = new Handler();

	private EditText et_content;// 评论内容
	private int textsize = 15;
	/**
	 * Set from the 'notify' intent extra. When true, Back opens HomeActivity before finishing this
	 * screen.
	 */
	private boolean notify = false;// 推送过来的

	@Override
	public void onBackPressed() {
		// The home screen is started before finish, so leaving this screen lands there.
		if (notify) {// 推送过来的到首页home
			startActivity(new Intent(BlogActivity.this, HomeActivity.class));
		}
		finish();
	}

	private MyReceiver receiver;
	/**
	 * Broadcast action that reloads this screen with another article. MySpan sends it for C4 links
	 * whose type field is 1.
	 */
	public final static String Action_BlogActivity_Refresh = "Action_BlogActivity_Refresh";

	@Override
	protected void onDestroy() {
		// The null check and reset keep unregisterReceiver from being called twice or without a
		// registration.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blog_outside);
		Intent it = getIntent();
		notify = it.getBooleanExtra("notify", false);
		Bundle b = it.getExtras();
		blogid = it.getIntExtra("blogid", 0);
		if (b != null) {
			// When extras exist, the author object comes from the 'user' extra. With no extras at
			// all, a fresh User is marked as the current user instead.
			user = (User) b.getSerializable("user");
		} else {
			user.setMeTrue(this);
		}
		myuid = STDataManager.getInstance(BlogActivity.this).getUserData()
				.getServerUID();

		// 注册接收器
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Action_BlogActivity_Refresh);
		// From API 33 the export flag must be given. RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app, and MySpan targets its broadcast with setPackage.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

		initView();
		initEvent();
		// Id 0 (a missing extra) loads nothing and shows no loading dialog. Otherwise both
		// requests run, and the dialog stays until handler dismisses it on the first reply.
		if (blogid != 0) {
			requestData();
			requestHits();
			MyDialog.loadingDialog(BlogActivity.this, "正在检索,请稍后...");
		}
	}

	// 表情弹出框
	private Dialog d;

	@Override
	protected void onResume() {
		if (!NetworkConnected.isNetworkConnected(BlogActivity.this)) {
			Toast.makeText(BlogActivity.this, "网络不给力", Toast.LENGTH_SHORT)
					.show();
		}
		// Reads the id again so later requests use whoever is logged in now.
		myuid = STDataManager.getInstance(BlogActivity.this).getUserData()
				.getServerUID();
		super.onResume();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		scr = (XScrollView) findViewById(R.id.blog_xsc);
		lin_collect = (LinearLayout) findViewById(R.id.blog_collect);
		lin_comment = (LinearLayout) findViewById(R.id.blog_comment);
		tv_collect = (TextView) findViewById(R.id.blog_tv_collect);

		// The header, body and comment list live in a separately inflated layout that the
		// XScrollView hosts through setView, so these views are looked up on v rather than on the
		// activity.
		View v = LayoutInflater.from(BlogActivity.this).inflate(
				R.layout.activity_blog, null);
		tv_comment_num = (TextView) v.findViewById(R.id.blog_comment_num);// 评论总数
		lin_content = (LinearLayout) v.findViewById(R.id.blog_content);// 文章布局
		tv_hits_num = (TextView) v.findViewById(R.id.blog_hits_num);// 点击数
		tv_time = (TextView) v.findViewById(R.id.blog_time);// 时间
		tv_title = (TextView) v.findViewById(R.id.blog_title);// 标题
		lv = (ListView) v.findViewById(R.id.blog_lv);// 评论
		adapter = new MyAdapter();
		lv.setAdapter(adapter);

		// kc is the empty-list hint. decode and decodeComment show it only while data is empty,
		// and tapping it opens the comment dialog.
		kc = (TextView) v.findViewById(R.id.kc);

		// Pull-up loading fetches further comment pages. It is switched off when a reply contains
		// '#end#' and switched back on when the receiver reloads. Pull-down refresh stays off.
		scr.setPullLoadEnable(true);
		scr.setPullRefreshEnable(false);
		scr.setView(v);
		scr.setXScrollViewListener(new Xlistener());

	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		lin_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only when TouristDialog returns false does the comment dialog open. yid is reset
				// to 0 first, so the comment targets the article.
				if (!MyDialog.TouristDialog(BlogActivity.this)) {
					yid = 0;
					blogComment();
				}
			}
		});
		lin_collect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyDialog.TouristDialog(BlogActivity.this)) {
					// Type 2 is sent when the article is already collected and type 1 otherwise.
					// isCollect itself changes only after a success reply.
					if (isCollect) {
						requestCollect(2);
					} else {
						requestCollect(1);
					}
				}
			}
		});
		kc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyDialog.TouristDialog(BlogActivity.this)) {
					yid = 0;
					blogComment();
				}
			}
		});
	}

	/**
	 * 点击数
	 */
	private void requestHits() {
		// Sends a GET to the hits URL for blogid. The reply is only logged, and the hit count on
		// screen comes from field 8 of the content reply.
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		parameter.url = String.format(AppConfig.Blog_BlogHitsUrl, blogid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] response,
					int datalen, String resCon) {
				AppLogger.error("resCon", resCon + "___");
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * 请求文章与文章评论
	 */
	private void requestData() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// The URL carries the article id, the page p and the user id. In decode, p then decides
		// whether the reply is read as the full article or as another comment page.
		parameter.url = String.format(AppConfig.Blog_BlogContent, blogid, p,
				myuid);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] response,
					int datalen, String resCon) {
				AppLogger.error("resCon", resCon + "___");
				// Routing through handler under code 4099 moves parsing and view updates onto the
				// thread that created handler. That is the main thread, since the field is built
				// with the activity.
				sendMessage(4099, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	};

	/**
	 * Every reply first dismisses the loading dialog. Then the message code picks the parser: 4099
	 * for a content page, 4105 for collect and 4097 for a comment.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			MyDialog.dismissLoadingDialog();
			if (msg.what == 4099) {
				decode(str);
				scr.stopLoadMore();
			} else if (msg.what == 4105) {
				MyUtil.toastMessage(BlogActivity.this, decodeCollect(str));
			} else if (msg.what == 4097) {
				String a = decodeComment(str);
				// decodeComment returns the marker '-101' instead of a message so this branch can
				// offer the phone verification screen. Any other string is shown as a toast.
				if (a.equals("-101")) {
					new AlertDialog.Builder(BlogActivity.this)
							.setTitle("提示")
							.setMessage("未认证手机号")
							.setPositiveButton("认证",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(new Intent(
													BlogActivity.this,
													ApprovePhoneActivity.class));
										}
									}).setNegativeButton("取消", null).show();
				} else {
					MyUtil.toastMessage(BlogActivity.this, a);
				}

			}
		}

	};

	/**
	 * 解析数据
	 * 
	 * @param resCon
	 *            服务器响应的数据
	 */
	private boolean decode(String resCon) {
		boolean result = true;
		synchronized (new byte[0]) {
			try {
				// An empty reply shows a toast and returns false without advancing p, so the next
				// load-more requests the same page again.
				if (resCon == null || resCon.length() == 0) {
					T.showShort(BlogActivity.this, "请求失败");
					return false;
				}
				if (resCon.equals("-1")) {
					MyDialog.textDialog(getParent(), "文章不存在，或审核中");
				}
				String[] datas;
				String tvname_tx;// 评论列表
				// On page 1 the reply is '~'-separated: 0 uid, 1 name, 2 avatar URL, 3 title, 4
				// time, 5 body, 7 comment count, 8 hits, 9 collect flag, 10 lid, 11 comment rows.
				// On later pages the whole reply is comment rows.
				if (p == 1) {
					String si[] = resCon.split("\\~");
					user.uid = MyUtil.toInteger(si[0]);
					user.name = si[1];
					user.txUrl = si[2];
					tv_title.setText(si[3]);
					tv_time.setText(si[4]);
					content = si[5];
					decodeContent(lin_content, content);
					tv_comment_num.setText(si[7]);
					tv_hits_num.setText(si[8]);
					// A flag ending in '1' means the article is collected, so the bar offers to
					// cancel.
					if (si[9].endsWith("1")) {
						isCollect = true;
						tv_collect.setText("取消收藏");
					} else {
						isCollect = false;
						tv_collect.setText("收藏");
					}
					user.lid = MyUtil.toInteger(si[10]);

					// Clearing here drops rows left from a previous article before page 1's rows
					// are added.
					data.clear();
					tvname_tx = si[11];
				} else {
					tvname_tx = resCon;
				}
				// Rows are '|'-separated and fields '^'-separated. Blank rows are skipped and
				// '#end#' stops pull-up loading. For example, 'a^b|#end#' adds the row [a, b] and
				// then disables further loads.
				datas = tvname_tx.split("\\|");
				for (String string : datas) {
					if (string.trim().length() > 0) {
						if (string.equals("#end#")) {
							scr.setPullLoadEnable(false);
						} else {
							String[] st2 = string.split("\\^");
							data.add(st2);
						}
					}
				}

				// p advances only when everything above ran without an exception. If an exception
				// was thrown, p keeps its value.
				p++;
				adapter.notifyDataSetChanged();
				if (data.size() == 0) {
					kc.setVisibility(View.VISIBLE);
				} else {
					kc.setVisibility(View.GONE);
				}
				// After the increment, p<=2 holds only right after page 1 is parsed, so the title
				// takes focus once per article load.
				if (p <= 2) {
					tv_title.setFocusable(true);
					tv_title.setFocusableInTouchMode(true);
					tv_title.requestFocus();
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	/**
	 * 收藏
	 * 
	 * @param type
	 */
	private void requestCollect(int type) {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Format arguments in order: article id, user id, operation type 1 or 2.
		parameter.url = String.format(AppConfig.Blog_CollectUrl, blogid, myuid,
				type);
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] response,
					int datalen, String resCon) {
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4105, resCon);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	/**
	 * 收藏
	 * 
	 * @param result
	 *            服务器响应的数据
	 */
	private String decodeCollect(String result) {
		synchronized (new byte[0]) {
			String str = "操作失败";
			try {
				if (result == null || result.length() == 0) {
					return str;
				}
				// Reply 1 flips isCollect and the bar label to match. -100 and any other value
				// leave the state unchanged and only choose the message returned.
				switch (MyUtil.toInteger(result)) {
				case 1:
					str = "操作成功";
					isCollect = !isCollect;
					if (isCollect) {
						tv_collect.setText("取消收藏");
					} else {
						tv_collect.setText("收藏");
					}
					break;
				case -100:
					str = "无权操作";
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}
	}

	/**
	 * 请求评论文章
	 */
	private void requestComment(String con) {
		// Posted form fields: article id, text, yid for the target comment, and, when the list is
		// not empty, lastid, the id in field 0 of data's first row.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", blogid + "");
		params.put("con", con);
		params.put("yid", yid + "");
		if (data.size() > 0) {
			params.put("lastid", data.getFirst()[0]);
		}

		RequestParameter parameter = new RequestParameter();
		parameter.postParams = params;
		parameter.requestType = RequestType.POST;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;

		// Only myuid and pwd go into the URL; the comment itself travels in the POST fields.
		parameter.url = String.format(AppConfig.Blog_CommentUrl, myuid, pwd);

		AppLogger.error("url", parameter.url);

		parameter.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] response,
					int datalen, String resCon) {
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4097, resCon);
			}
		};

		HttpHandler.getInstance().requestData(parameter);

	}

	/**
	 * 解析服务器评论响应
	 */
	private String decodeComment(String result) {
		synchronized (new byte[0]) {
			String str = "评论失败";
			try {
				if (result == null || result.length() == 0) {
					return str;
				}
				try {
					// Integer.parseInt succeeds only for numeric replies, which are status codes.
					// Each known code maps to a message, and an unknown number is appended to the
					// failure text, e.g. '7' gives '评论失败:7'.
					switch (Integer.parseInt(result)) {
					case -101:
						str = "-101";
						break;
					case -100:
						str = "无权操作";
						break;
					case -1:
						str = "不允许评论";
						break;
					case -2:
						str = "内容太短";
						break;
					case -3:
						str = "内容太长";
						break;
					case -4:
						str = "发送太频繁，稍后再发";
						break;
					case -5:
						str = "发送失败";
						break;
					default:
						str += ":" + result;
						break;
					}
				} catch (Exception e) {
					// 非数字响应即为新评论列表
					str = "评论成功";
					// A non-numeric reply fails parseInt and lands here as rows in the page
					// format. Each row is pushed to the front, so for 'x^..|y^..' row y ends up
					// first, ahead of x and of the rows already held.
					String[] datas = result.split("\\|");
					for (String string : datas) {
						if (string.length() != 0) {
							if (string.equals("#end#")) {
								scr.setPullLoadEnable(false);
							} else {
								String[] st2 = string.split("\\^");
								data.addFirst(st2);
							}
						}
					}
					adapter.notifyDataSetChanged();
					if (data.size() == 0) {
						kc.setVisibility(View.VISIBLE);
					} else {
						kc.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}
	}

	/**
	 * Wraps a reply in a Message that carries the code and the text; handler does all further
	 * work.
	 */
	protected void sendMessage(int MsgID, String res) {
		Message message = new Message();
		message.what = MsgID;
		message.obj = res;
		handler.sendMessage(message);
	}

	private TextView kc;
	private String content;// 文章内容(包含特殊代码)

	/**
	 * 评论
	 */
	private void blogComment() {
		// Each call builds a new dialog and rebinds et_content, which onActivityResult and the
		// face picker then write into.
		final Dialog d = new Dialog(this, R.style.shareBJDialog);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_blog_comment,
				null);
		et_content = (EditText) v.findViewById(R.id.blog_et_comment);
		TextView tv_stock = (TextView) v.findViewById(R.id.blog_stock);
		TextView tv_send = (TextView) v.findViewById(R.id.blog_send);

		InputFilter emojiFilter = new InputFilter() {

			Pattern emoji = Pattern.compile(
					"[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				Matcher emojiMatcher = emoji.matcher(source);
				// If any character of the inserted chunk matches, the whole chunk is dropped by
				// returning an empty string. Returning null keeps the input unchanged.
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}

		};

		et_content.setFilters(new InputFilter[] { emojiFilter });

		tv_stock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(BlogActivity.this,
						SmallKeyBoardActivity.class);
				it.putExtra("activity", "blog");
				// Request code 256. onActivityResult acts only on result code 257.
				startActivityForResult(it, 256);
			}
		});
		tv_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String stCon = et_content.getText().toString();
				// These three characters separate rows, fields and columns in the replies parsed
				// by decode and decodeComment, so they are removed from the comment body before
				// the empty check.
				stCon = stCon.replace("|", "").replace("~", "").replace("^", "");

				// The check runs after the separators are removed, so text made only of '|', '~'
				// and '^' counts as empty.
				if (stCon == null || stCon.length() < 1) {
					MyUtil.toastMessage(BlogActivity.this, "请输入内容");
					return;
				}
				// The dialog closes at once. The outcome arrives later as a toast, a
				// phone-verification prompt or new rows at the top of the list.
				requestComment(stCon);
				MyDialog.loadingDialog(BlogActivity.this, "正在提交，请稍后...");
				d.dismiss();

			}
		});
		v.findViewById(R.id.blog_bq).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBQDialog();
			}
		});
		d.setContentView(v);
		d.show();
	}

	private GridView gv;
	// 表情图片的id
	private int[] SMILEY_RES_IDS = { R.drawable.gaoxing,
			R.drawable.ding, R.drawable.fanu, R.drawable.hanyan,
			R.drawable.kelian, R.drawable.aoman, R.drawable.baoquan,
			R.drawable.dabing, R.drawable.bishi, R.drawable.dangao,
			R.drawable.dao, R.drawable.deyi, R.drawable.dilei,
			R.drawable.haixiu, R.drawable.huaixiao, R.drawable.kafei,
			R.drawable.koubi, R.drawable.kulou, R.drawable.liwu, R.drawable.ok,
			R.drawable.se, R.drawable.shengli, R.drawable.shuai,
			R.drawable.shui, R.drawable.weiqu, R.drawable.woshou,
			R.drawable.yinxian, R.drawable.youhengh, R.drawable.zhemo,
			R.drawable.zhutou, };

	// 表情文字
	private int SMILEY_TEXTS = R.array.smiley_texts;
	/**
	 * Loaded from smiley_texts in showBQDialog; entry i names image i of SMILEY_RES_IDS.
	 */
	private String[] mSmileyTexts;

	// 表情弹出框
	private void showBQDialog() {

		// Assigns the field d, not blogComment's local d, so the click handler below dismisses
		// only this picker.
		d = new Dialog(this);
		gv = new GridView(this);
		gv.setNumColumns(6);
		gv.setBackgroundColor(Color.rgb(238, 238, 238));// #EEEEEE
		gv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		gv.setGravity(Gravity.CENTER);
		mSmileyTexts = getResources().getStringArray(SMILEY_TEXTS);
		List<Map<String, Object>> BqlistItems = new ArrayList<Map<String, Object>>();
		// Texts and images are paired by index, so a length mismatch throws here before the grid
		// is shown.
		if (SMILEY_RES_IDS.length != mSmileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}
		for (int i = 0; i < SMILEY_RES_IDS.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", SMILEY_RES_IDS[i]);
			BqlistItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, BqlistItems,
				R.layout.item_expression, new String[] { "image" },
				new int[] { R.id.bq_img });

		gv.setAdapter(simpleAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The modulo keeps the index inside the image array.
					Drawable drawable = getResources()
							.getDrawable(
									SMILEY_RES_IDS[position
											% SMILEY_RES_IDS.length]);
					// Faces are drawn 30 dp square, the same size decodeExpression uses.
					int bili = Dp_Px.dip2px(BlogActivity.this, 30);
					drawable.setBounds(0, 0, bili, bili);
					ImageSpan span = new ImageSpan(drawable);

					// The span covers the whole '[face:name]' token. The field shows the image,
					// while the token itself stays in the text and is sent with the comment.
					String str = "[face:" + mSmileyTexts[position] + "]";
					SpannableString sp = new SpannableString(str);
					sp.setSpan(span, 0, str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					et_content.append(sp);
					d.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		d.setContentView(gv);
		d.setTitle("表情");
		d.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 257 carries a stock name and code. They are appended as '[C6`name`code]',
		// the tag that regexStock2 later turns into a link. For example, name A and code 1 give
		// '[C6`A`1]'. The cursor then moves to the end.
		if (resultCode == 257) {
			String strTemp = et_content.getText().toString().trim();
			et_content.setText(strTemp + "[C6`"
					+ data.getStringExtra("name") + "`"
					+ data.getIntExtra("code", 0) + "]");
			et_content.setSelection(et_content.getText().toString().trim()
					.length());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**********************************
	 * 正则表达式
	 **********************************/
	// 文章图片 C5^...^...^imgUrl
	private final String regexPic = "\\[C5\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]";

	// 直播间 C1^tag^name^lid
	private final String regexLive = "\\[C1\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";

	// 模拟操盘 C2^tag^name^uid
	private final String regexMncg = "\\[C2\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";

	// C3^tag^type^name^uid^lid^target
	private final String regexCBG = "\\[C3\\^(\\d+)\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\^(\\d+)\\^(\\d+)\\]";

	// 博客 C4^tag^type^title^id
	private final String regexBlog = "\\[C4\\^(\\d+)\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
	// 表情 C7^face
	private final String regexFace = "\\[C7\\^([^\\[\\]]+)\\]";
	/**
	 * 股票 C6`name`code
	 */
	private final String regexStock2 = "\\[C6\\`([^\\[\\]]+)\\`(\\d+)\\]";

	/**************************************
	 * 正则表达式
	 **************************************/

	private String[] regex = new String[] { regexStock2, regexLive, regexMncg,
			regexCBG, regexBlog };// 链接

	// 顺序：股票2，直播间1，模拟操盘2，超便

	/*****
	 * 文章内容：文字 图片
	 * 
	 * @param layout
	 * @param con
	 */
	private void decodeContent(LinearLayout layout, String con) {
		// Old views are removed first, so a reload after a refresh broadcast does not stack two
		// articles.
		layout.removeAllViews();
		if (con == null) {
			return;
		}
		// Splitting on the image tag gives the text between images, and the matcher collects group
		// 3 of each tag as its URL. Text i is added before image i: 'A[C5^x^y^u1]B' gives text A,
		// image u1, text B. Empty pieces, such as the one before a leading image, add no view.
		String[] tvContent = con.split(regexPic);
		List<String> ivUrl = new ArrayList<String>();
		String str = regexPic;
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(con);
		while (m.find()) {
			String s = m.group(3);
			ivUrl.add(s);
		}
		// Looping to the longer count keeps a trailing text piece or image when the two lists
		// differ in size.
		int max = tvContent.length < ivUrl.size() ? ivUrl.size()
				: tvContent.length;
		for (int i = 0; i < max; i++) {
			if (i < tvContent.length) {
				if (tvContent[i].length() > 0) {
					layout.addView(getTextView(tvContent[i]));
				}
			}
			if (i < ivUrl.size()) {
				layout.addView(getImageview(ivUrl.get(i)));
			}
		}
	}

	/***
	 * 转为可以点击的链接
	 * 
	 * @param con
	 * @return
	 */
	private String decode2html(String[] regex, String con) {
		// Each pattern is applied in array order to the running result. Every match becomes an
		// anchor whose href is the tag without brackets and whose text is that tag's display
		// field. For example, '[C1^0^Room^12]' becomes '<a href="C1^0^Room^12"><u>Room</u></a>'.
		String result = con;
		for (int i = 0; i < regex.length; i++) {
			Pattern pattern = Pattern.compile(regex[i], Pattern.DOTALL);
			Matcher m = pattern.matcher(result);
			String zz = "";
			while (m.find()) {
				String a = null;
				if (regex[i].equals(regexStock2)) {
					a = m.group(1);// name
				} else if (regex[i].equals(regexLive)) {
					a = m.group(2);
				} else if (regex[i].equals(regexMncg)) {
					a = m.group(2);
				} else if (regex[i].equals(regexCBG)) {
					a = m.group(3);
				} else if (regex[i].equals(regexBlog)) {
					a = m.group(3);
				}

				String b = m.group().substring(1, m.group().length() - 1);// code

				zz = "<a href=\"" + b + "\"><u>" + a + "</u></a>";

				// replaceFirst hits the first tag still unconverted, which is the one just found,
				// because earlier ones are already anchors. quoteReplacement keeps any '$' or '\'
				// in the anchor literal.
				result = result.replaceFirst(regex[i], Matcher.quoteReplacement(zz));
			}
		}
		return result;
	}

	/***
	 * 获取文章文字布局
	 * 
	 * @param str
	 *            包含了连接的文字
	 * @return
	 */
	private TextView getTextView(String str) {

		// One leading and one trailing '<br />' (6 characters) are removed, so pieces cut around
		// images don't begin or end with a line break.
		String con = str.trim();
		if (con.startsWith("<br />")) {
			con = con.replaceFirst("<br />", "");
		}
		if (con.endsWith("<br />")) {
			con = con.substring(0, con.length() - 6);
		}
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		tv.setTextSize(textsize);
		tv.setLineSpacing(Dp_Px.dip2px(this, 5), 1);
		tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
		// Order matters: tags first become HTML anchors, addLink then turns the anchors into
		// MySpan targets, and face tags finally get image spans on that text.
		con = decode2html(regex, con);
		addLink(tv, con);
		SpannableStringBuilder spb = new SpannableStringBuilder(tv.getText());
		// A face name with no matching drawable throws and is caught here. The view then keeps the
		// text as addLink set it, without face images.
		try {
			decodeExpression(this, spb, tv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tv;
	}

	/**
	 * tv添加链接
	 * 
	 * @param tv
	 * @param con
	 */
	private void addLink(TextView tv, String con) {
		// The Html.fromHtml result replaces the raw text. Its URLSpans are then swapped for MySpan
		// on the same ranges.
		tv.setText(con);
		tv.setText(Html.fromHtml(con));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// clearSpans also removes the underline spans from the <u> tags, so the only styling
			// left is MySpan's.
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				MySpan myURLSpan = new MySpan(url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(style);
		}

	}

	/**
	 * 将表情代码替换为表情图片
	 * 
	 * @param context
	 * @param spb
	 * @param tv
	 * @return
	 */
	public SpannableStringBuilder decodeExpression(Context context,
			SpannableStringBuilder spb, TextView tv) throws Exception {
		// Each '[C7^name]' whose name is a field of R.drawable gets an image span. The field is
		// read by reflection, so a name that is not such a field throws NoSuchFieldException to
		// the caller.
		Pattern patten = Pattern.compile(regexFace, Pattern.CASE_INSENSITIVE);
		Matcher matcher = patten.matcher(spb);
		int bili = Dp_Px.dip2px(context, 30);
		while (matcher.find()) {
			String key = matcher.group(1);
			// 按表情名称取图片资源id
			int resId = MyUtil.toInteger(R.drawable.class.getDeclaredField(key)
					.get(null).toString());
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				drawable.setBounds(0, 0, bili, bili);
				ImageSpan span = new ImageSpan(drawable);
				// "[C7^" + key + "]"
				int end = matcher.start() + key.length() + 5;
				spb.setSpan(span, matcher.start(), end,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		tv.setText(spb);
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		return spb;
	}

	/**
	 * 获取文章图片布局
	 * 
	 * @param url
	 *            图片地址
	 * @return
	 */
	private ImageView getImageview(final String url) {
		ImageView iv = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 5, 0, 5);
		iv.setLayoutParams(lp);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The shared ImageLoader fills the view asynchronously. Tapping the image opens
		// ImageActivity with the same URL.
		ImageLoader.getInstance().displayImage(url, iv, ImgLoader.getOptions());
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(BlogActivity.this, ImageActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		return iv;
	}

	private class MyAdapter extends BaseAdapter {
		/**
		 * One holder field shared by all rows; getView reassigns it before each use.
		 */
		ViewHolder h;

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id.
			return position;
		}

		@Override
		public View getView(final int p, View v, ViewGroup parent) {
			try {
				// 评论id，uid，name，时间，内容，头像，uid(本人时为0)
				if (v == null) {
					h = new ViewHolder();
					v = LayoutInflater.from(BlogActivity.this).inflate(
							R.layout.item_blog_comment, null);
					h.ivComment = (ImageView) v.findViewById(R.id.blcom_comment);
					h.ivTx = (ImageView) v.findViewById(R.id.blcom_tx);
					h.tvContent = (TextView) v.findViewById(R.id.blcom_content);
					h.tvName = (TextView) v.findViewById(R.id.blcom_name);
					h.tvTime = (TextView) v.findViewById(R.id.blcom_time);
					v.setTag(h);
				} else {
					h = (ViewHolder) v.getTag();
				}

				// Fields used: 2 name, 3 time, 4 content, 5 avatar URL. Comments link only the
				// stock tag pattern, and their faces go through ExpressionUtil rather than
				// decodeExpression.
				String[] row = data.get(p);
				h.tvName.setText(row[2]);
				h.tvTime.setText(row[3]);
				String con = decode2html(
						new String[] { "\\[C6\\`([^\\[\\]]+)\\`(\\d+)\\]" },
						row[4]);
				addLink(h.tvContent, con);
				ExpressionUtil.decodeExpression(BlogActivity.this,
						new SpannableStringBuilder(h.tvContent.getText()),
						h.tvContent);

				ImageLoader.getInstance().displayImage(row[5], h.ivTx,
						ImgLoader.getTxOptions());

				// 评论他人
				h.ivComment.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!MyDialog.TouristDialog(BlogActivity.this)) {
							// Reads the row at click time through the captured position and makes
							// its id the reply target before opening the dialog.
							yid = MyUtil.toInteger(data.get(p)[0]);
							blogComment();
						}
					}
				});
			} catch (Exception e) {
				// A row with too few fields throws and is caught, leaving the rest of that row
				// unbound while the list keeps drawing.
				e.printStackTrace();
			}

			return v;
		}

		class ViewHolder {
			ImageView ivComment;
			ImageView ivTx;

			TextView tvName;
			TextView tvTime;
			TextView tvContent;
		}

	}

	/**
	 * 刷新文章数据
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Switches to the article in the extras. It shows the passed title at once, clears the
			// comments, resets p to 1 and re-enables load-more, then reloads as onCreate does.
			if (intent.getAction().equals(Action_BlogActivity_Refresh)) {
				blogid = intent.getIntExtra("blogid", 0);
				String title = intent.getStringExtra("title");
				if (title != null) {
					tv_title.setText(title);
				}

				data.clear();
				adapter.notifyDataSetChanged();
				p = 1;
				scr.setPullLoadEnable(true);
				requestData();
				requestHits();
				MyDialog.loadingDialog(BlogActivity.this, "正在检索,请稍后...");
			}
		}

	}

	class MySpan extends ClickableSpan {
		String[] data;

		public MySpan(String url) {
			// Stock tags use '`' as separator and the others '^', matching the hrefs built by
			// decode2html. data[0] is then the tag kind, such as 'C6'.
			if (url.startsWith("C6")) {
				data = url.split("\\`");
			} else {
				data = url.split("\\^");
			}
		}

		@Override
		public void onClick(View widget) {
			Intent it = null;
			Bundle b = new Bundle();
			if (data[0].equals("C6")) {
				KeyWizardStockEntity entity = new KeyWizardStockEntity();
				entity.SecuritiesCode = MyUtil.toInteger(data[2]);
				// Codes below 600000 get 1000000 added, and the exchange becomes 1 when the result
				// is at least 1000000. For example, '1' becomes 1000001 with exchange 1, while
				// '600519' stays as it is with exchange 0.
				if (entity.SecuritiesCode < 600000) {
					entity.SecuritiesCode = entity.SecuritiesCode + 1000000;
				}
				entity.SecuritiesExchange = entity.SecuritiesCode / 1000000 > 0 ? 1
						: 0;

				SimplifySecuritiesRecord rec = SecuritiesBaseDataManager
						.getInstance().getSecuritiesItem(
								entity.SecuritiesCode);
				// Name and type are filled in only when the base data knows the code.
				if (rec != null) {
					entity.SecuritiesName = rec.name;
					entity.SecuritiesType = rec.mtype;
				}
				DataManager.getInstance().setActiveSecuritiesInfo(entity);
				it = new Intent(BlogActivity.this, QM_MainActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else if (data[0].equals("C1")) {
				// For C1, C2, C3 and C4 links, field 1 equal to '1' makes the click do nothing.
				if (data[1].equals("1")) {
					return;
				}
				it = new Intent(BlogActivity.this, LiveRoomTabActivity.class);
				b.putInt("lid", MyUtil.toInteger(data[3]));
				it.putExtras(b);
			} else if (data[0].equals("C2")) {

				if (data[1].equals("1")) {
					return;
				}
				it = new Intent(BlogActivity.this, MncgActivity.class);
				User user = new User();
				user.uid = MyUtil.toInteger(data[3]);
				user.isMe = false;
				b.putSerializable("user", user);
				it.putExtras(b);
			} else if (data[0].equals("C3")) {
				if (data[1].equals("1")) {
					return;
				}
				// C3 fields: 2 type, 4 uid, 5 lid, 6 target. Type 0 opens the screen chosen by
				// target 1, 2 or 3 with a preset tab. Type 1 passes the uid to CBGInfor. Any other
				// value starts nothing.
				if (data[2].equals("0")) {
					if (data[6].equals("1")) {
						it = new Intent(BlogActivity.this,
								LiveRoomTabActivity.class);
						b.putInt("lid", MyUtil.toInteger(data[5]));
						b.putInt("cbgtab", 2);
						it.putExtras(b);
					} else if (data[6].equals("2")) {
						it = new Intent(BlogActivity.this, MncgActivity.class);
						User user = new User();
						user.uid = MyUtil.toInteger(data[4]);
						user.isMe = false;
						b.putSerializable("user", user);
						b.putInt("tabid", 2);
						it.putExtras(b);
					} else if (data[6].equals("3")) {
						it = new Intent(BlogActivity.this,
								BloggerTabActivity.class);
						it.putExtra("uid", MyUtil.toInteger(data[4]));
						it.putExtra("tabid", 1);
					}
				} else if (data[2].equals("1")) {
					new CBGInfor(BlogActivity.this).requestCBG(
							MyUtil.toInteger(data[4]), 3, 0, 0);
				}
			} else if (data[0].equals("C4")) {
				if (data[1].equals("1")) {
					return;
				}
				if (data[2].equals("0")) {
					if (MyUtil.toInteger(data[4]) == 0) {
						return;
					}
					// Opens the blogger screen with the author object decode filled in, not with
					// field 4.
					it = new Intent(BlogActivity.this, BloggerTabActivity.class);
					Bundle b2 = new Bundle();
					b2.putSerializable("user", user);
					it.putExtras(b2);
				} else if (data[2].equals("1")) {
					// Type 1 links to another article. A different id is sent as a refresh
					// broadcast limited to this app's package, so this same screen reloads; a link
					// to the current article does nothing.
					if (MyUtil.toInteger(data[4]) != blogid) {

						Intent it1 = new Intent(
								BlogActivity.Action_BlogActivity_Refresh);
						it1.putExtra("blogid", MyUtil.toInteger(data[4]));
						it1.putExtra("title", data[3]);
						it1.setPackage(getPackageName());
						sendBroadcast(it1);
					}
					return;
				}
			}
			if (it != null) {
				startActivity(it);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Links take the tvcolor color and no underline.
			ds.setColor(getResources().getColor(R.color.tvcolor));
			ds.setUnderlineText(false);
		}

	}

	/**
	 * ScrollView的Listener
	 */
	private class Xlistener implements XScrollView.XScrollViewListener {

		@Override
		public void onRefresh() {

		}

		@Override
		public void onLoadMore() {
			// Posting with zero delay runs requestData on a later turn of the message loop rather
			// than inside the scroll view's callback.
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					requestData();
				}
			}, 0);
		}

	}

}
