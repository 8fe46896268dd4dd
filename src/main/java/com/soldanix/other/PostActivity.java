/*
 * Shows one stock-forum post with its comment list, and lets a signed-in user add a comment or
 * like the post. onCreate reads the post and stock fields from the intent extras and builds a list
 * header from the post. It then shows a progress dialog and fetches the post detail. Each network
 * callback hands the raw reply to the handler under a message code: 4099 for detail, 4098 for a
 * sent comment and 4112 for a like. The handler applies the reply to mData, which the adapter
 * reads. The detail and like requests share the ReqParams object, and each call overwrites its
 * fields, including the callback.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.action.ToRoundCorner;
import com.soldanix.data.STDataManager;
import com.soldanix.data.UserData;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.personalcenter.RegistPhoneActivity;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class PostActivity extends TitleBarActivity {
	/**
	 * mc and dm are shown only in the header's trade line; code goes into every request URL.
	 */
	private String mc;
	private String dm;
	private String code;
	/**
	 * Comment rows shown by the adapter, rebuilt from scratch by decode on each detail reply.
	 */
	private LinkedList<PingLun> mData = new LinkedList<PostActivity.PingLun>();

	private MyPostAdapter adapter;
	private TextView tvpl;
	private TextView tvzan;
	/**
	 * Arrives as a serializable extra and must be non-null, since initHeadView reads it at once; a
	 * successful like writes its zan.
	 */
	private PostListActivity.Post post;
	/**
	 * Used only to delay the pull-to-refresh reload.
	 */
	private Handler handler2 = new Handler();
	private XListView lv;
	private EditText etcon;
	private Button btnsend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post);
		// The keyboard starts hidden, and the window resizes when the keyboard opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// initUI must run before initEvent, which uses btnsend and lv. popRequestWin runs before
		// RequestData so the 4099 reply can dismiss the dialog.
		registerReceiver();
		initUI();
		initEvent();
		popRequestWin();
		RequestData();
	}

	private void initUI() {
		Intent it = getIntent();
		Bundle b = it.getExtras();
		// Expects extras named mc, dm, code and post; getExtras returns null when the intent
		// carries none.
		mc = b.getString("mc");
		dm = b.getString("dm");
		code = b.getString("code");
		post = (PostListActivity.Post) b.getSerializable("post");
		etcon = (EditText) findViewById(R.id.postcon_et);
		btnsend = (Button) findViewById(R.id.postcon_btn);
		setTitleText("股吧内容");
		lv = (XListView) findViewById(R.id.post_con_lv);
		// Only pull-to-refresh is used, and it reloads the whole list.
		lv.setPullLoadEnable(false);
		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		initHeadView();
		adapter = new MyPostAdapter();
		lv.setDividerHeight(0);
		lv.setAdapter(adapter);
	}

	private void initHeadView() {
		View headView = LayoutInflater.from(this).inflate(
				R.layout.item_post_con, null);
		TextView tvname = (TextView) headView.findViewById(R.id.postcon_lv_name);
		TextView tvid = (TextView) headView.findViewById(R.id.postcon_lv_id);
		TextView tvcon = (TextView) headView.findViewById(R.id.postcon_lv_con);
		ImageView img = (ImageView) headView.findViewById(R.id.postcon_lv_img);
		TextView tvdate = (TextView) headView
				.findViewById(R.id.postcon_lv_date);
		tvpl = (TextView) headView.findViewById(R.id.postcon_lv_pl);
		tvzan = (TextView) headView.findViewById(R.id.postcon_lv_zan);
		LinearLayout mlin = (LinearLayout) headView
				.findViewById(R.id.postcon_lv_lin);

		// An avatar index at or past the end of UserData.ids falls back to 0.
		if (post.imgid >= UserData.ids.length) {
			post.imgid = 0;
		}
		img.setImageBitmap(ToRoundCorner.toRoundCorner(this,
				UserData.ids[post.imgid], 190));
		// Tapping the avatar opens MncgActivity with a User built from the post author's uid and
		// name.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(PostActivity.this, MncgActivity.class);
				Bundle b = new Bundle();
				User user = new User();
				user.uid = MyUtil.toInteger(post.uid);
				user.name = post.name;
				b.putSerializable("user", user);
				it.putExtras(b);
				startActivity(it);
			}
		});
		mlin.setVisibility(View.VISIBLE);
		tvname.setText(post.name);
		// The header hides its number field; comment rows use it for their position.
		tvid.setVisibility(View.GONE);
		tvdate.setText(post.date);
		tvpl.setText("评论" + post.pl);
		tvzan.setText("赞" + post.zan);
		// postType 0 shows plain text. Type 1 shows a trade: jyCon[0] is B or S, then price,
		// quantity, amount and fee in [1]..[4], and stamp tax in [5], shown only for S.
		if (post.postType == 0) {
			tvcon.setText(post.content);
		} else if (post.postType == 1) {
			LinearLayout lin = (LinearLayout) headView
					.findViewById(R.id.postcon_lv_jy);
			TextView mc = (TextView) headView
					.findViewById(R.id.postcon_lv_mc);
			TextView price = (TextView) headView
					.findViewById(R.id.postcon_lv_price);
			TextView count = (TextView) headView
					.findViewById(R.id.postcon_lv_count);
			TextView money = (TextView) headView
					.findViewById(R.id.postcon_lv_money);
			TextView shouxu = (TextView) headView
					.findViewById(R.id.postcon_lv_shouxu);
			TextView yinhua = (TextView) headView
					.findViewById(R.id.postcon_lv_yinhua);
			lin.setVisibility(View.VISIBLE);
			tvcon.setVisibility(View.GONE);
			// If jyCon[0] is neither B nor S, the labels get no direction word and the tax view
			// keeps its layout visibility.
			String fx = "";
			if (post.jyCon[0].equals("B")) {
				fx = "买入";
				yinhua.setVisibility(View.GONE);
			} else if (post.jyCon[0].equals("S")) {
				fx = "卖出";
				yinhua.setVisibility(View.VISIBLE);
				yinhua.setText("印花税：" + post.jyCon[5]);
			}
			mc.setText(fx + "股票：" + this.mc + "(" + dm + ")");
			price.setText(fx + "价格：" + post.jyCon[1]);
			count.setText(fx + "数量：" + post.jyCon[2]);
			money.setText("成交金额：" + post.jyCon[3]);
			shouxu.setText("手续费：" + post.jyCon[4]);
		}
		// Tourists get the login/register dialog instead of a like request.
		tvzan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (STDataManager.getInstance(PostActivity.this).getUserData()
						.isTourist()) {
					ShowDlg("游客您好，此功能需登录后使用");
				} else {
					RequestZan();
				}
			}
		});
		// The header takes ListView position 0, so comment i sits at position i+1.
		lv.addHeaderView(headView);
	}

	private void initEvent() {
		btnsend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (STDataManager.getInstance(PostActivity.this).getUserData()
						.isTourist()) {
					ShowDlg("游客您好，此功能需登录后使用");
				} else {
					// Removes '~' and '|', the record and field separators that decode splits
					// on, so the text cannot break those splits; "'" is removed too. The empty
					// check comes after, so text made only of them is not sent.
					String s = etcon.getText().toString().replace("~", "").replace("|", "").replace("'", "");
					// A comment made only of removed characters ends up empty here and gets the
					// "empty" toast.
					if (s == null || s.length() < 1) {
						Toast.makeText(PostActivity.this, "内容不能为空",
								Toast.LENGTH_SHORT).show();
						etcon.requestFocus();
					} else {
						SendPlRequestData(s);
						// The button stays unclickable until the 4098 reply re-enables it.
						btnsend.setClickable(false);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etcon.getWindowToken(), 0);
					}
				}
			}
		});
		lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The list reloads after a 2-second delay. The reply's onLode call ends the
				// refresh animation.
				handler2.postDelayed(new Runnable() {
					@Override
					public void run() {
						RequestData();
					}
				}, 2000L);
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	/**
	 * Each callback overwrites this with the latest reply. The handler reads the reply from the
	 * message object instead.
	 */
	private String responseContent;

	/**
	 * requestType is never set on ReqParams, here or in RequestData. Both methods overwrite the
	 * URL and callback on the shared object before each request.
	 */
	private void RequestZan() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// The URL is filled with the stock code, the user's server uid and the post id as an
		// integer.
		ReqParams.url = String.format(AppConfig.StockBar_ZanPost, code,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				MyUtil.toInteger(post.postid));
		ReqParams.responseNotify = ResponseNotifyZan;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	/**
	 * Uses its own RequestParameter, so a comment send does not change ReqParams. The text goes as
	 * POST field "con".
	 */
	private void SendPlRequestData(String s) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("con", s);
		SendPlReqParams.requestType = RequestType.POST;
		SendPlReqParams.postParams = map;
		SendPlReqParams.responseDataType = ResponseDataType.TEXT;
		SendPlReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		SendPlReqParams.url = String.format(AppConfig.StockBar_Comment, code,
				post.postid,
				STDataManager.getInstance(this).getUserData().getServerUID());

		SendPlReqParams.responseNotify = SendPlResponseNotify;
		HttpHandler.getInstance().requestData(SendPlReqParams);

	}

	private void RequestData() {
		ReqParams.postParams = null;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.StockBar_PostDetail, code,
				post.postid);
		// Logs the request URL at error level.
		AppLogger.error("url", ReqParams.url);
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().requestData(ReqParams);
	}

	private DataResponseNotifyZan ResponseNotifyZan = new DataResponseNotifyZan();
	String ResponseStr;

	/**
	 * Turns the like reply into a toast message. For example, reply "12" sets post.zan to 12 with
	 * a success message, and "-5" reports already liked. The label is updated later, through
	 * message 4112.
	 */
	class DataResponseNotifyZan implements IResponseNotify {
		public void dataNotify(RequestParameter parameter,
				byte[] responseBinary, int statsCode, String ResponseContent) {
			responseContent = ResponseContent;
			// "-1" to "-4" mean failure and "-5" means already liked; a positive number is the new
			// like count. "0" or any other reply is reported as a failure with the reply text.
			if (ResponseContent.equals("-1") || ResponseContent.equals("-2")
					|| ResponseContent.equals("-3")
					|| ResponseContent.equals("-4")) {
				ResponseStr = "点赞失败:" + ResponseContent;
			} else if (ResponseContent.equals("-5")) {
				ResponseStr = "您已经赞过了";
			} else if (MyUtil.toInteger(ResponseContent) > 0) {
				post.zan = MyUtil.toInteger(ResponseContent);
				ResponseStr = "点赞成功";
			} else {
				ResponseStr = "点赞失败:" + ResponseContent;
			}
			sendMessage(4112);
		}
	}

	/**
	 * Lock held by decode while it rebuilds the shared lists.
	 */
	protected Object SyncObj = new Object();

	private RequestParameter SendPlReqParams = new RequestParameter();
	private DataResponseNotify2 SendPlResponseNotify = new DataResponseNotify2();

	/**
	 * Passes the raw comment-send reply to the handler as message 4098.
	 */
	class DataResponseNotify2 implements IResponseNotify {
		public void dataNotify(RequestParameter parameter,
				byte[] responseBinary, int statsCode, String ResponseContent) {
			responseContent = ResponseContent;
			handler.obtainMessage(4098, ResponseContent).sendToTarget();
		}
	}

	boolean isSuccess = false;
	private RequestParameter ReqParams = new RequestParameter();
	private DataResponseNotify ResponseNotify = new DataResponseNotify();

	/**
	 * Passes the raw detail reply to the handler as message 4099.
	 */
	class DataResponseNotify implements IResponseNotify {
		public void dataNotify(RequestParameter parameter,
				byte[] responseBinary, int statsCode, String ResponseContent) {
			responseContent = ResponseContent;
			AppLogger.error("ResponseContent", ResponseContent + "_____");
			handler.obtainMessage(4099, ResponseContent).sendToTarget();
		}
	}

	/**
	 * Ids of deleted comments gathered during one decode, then removed from mData.
	 */
	private List<String> delData = new ArrayList<String>();
	/**
	 * The first load keeps the list at the top; later loads scroll to the last comment.
	 */
	boolean isFirst = true;

	/**
	 * Created while the activity is constructed on the main thread, so messages are handled there
	 * and may touch views.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message message) {
			if (message.what == 4099) {
				decode((String) message.obj);
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// The count comes from the decoded list, after deletions. If decode returns false
				// for an empty reply, the old list and count remain.
				tvpl.setText("评论" + mData.size());
				adapter.notifyDataSetChanged();
				// With the header at position 0, position mData.size() is the last comment; with 3
				// comments, that is position 3.
				if (!isFirst)
					lv.setSelection(mData.size());
				else
					isFirst = false;
			} else if (message.what == 4098) {
				String responseContent = (String) message.obj;
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// Reply -1, -2, -3 or -5 means the send failed and -4 means empty content. -101
				// means the phone is not verified. Any other reply counts as success: the input is
				// cleared and the list reloads.
				if (responseContent.equals("-1")
						|| responseContent.equals("-2")
						|| responseContent.equals("-3")
						|| responseContent.equals("-5")) {
					ResponseStr = "发送失败:" + responseContent;
					isSuccess = false;
				} else if (responseContent.equals("-4")) {
					ResponseStr = "内容不能为空";
					isSuccess = false;
				} else if (responseContent.equals("-101")) {
					// Offers phone verification, then returns early. The toast and onLode are
					// skipped, but the button is re-enabled.
					new AlertDialog.Builder(PostActivity.this)
							.setTitle("提示")
							.setMessage("未认证手机号")
							.setPositiveButton(
									"认证",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											startActivity(new Intent(
													PostActivity.this,
													ApprovePhoneActivity.class));
										}
									}).setNegativeButton("取消", null).show();
					btnsend.setClickable(true);
					return;
				} else {
					ResponseStr = "发送成功";
					etcon.setText("");
					// Reloads without a progress dialog; the later 4099 reply scrolls to the last
					// comment.
					RequestData();
				}
				Toast.makeText(PostActivity.this, ResponseStr,
						Toast.LENGTH_SHORT).show();
				btnsend.setClickable(true);
			} else if (message.what == 4112) {
				tvzan.setText("赞" + post.zan);
				Toast.makeText(PostActivity.this, ResponseStr,
						Toast.LENGTH_SHORT).show();
			}
			// Every message except the -101 branch ends the list's refresh and load-more states.
			onLode();
		}
	};

	/**
	 * Returns false for a null or empty string and keeps the old list.
	 */
	private boolean decode(String ResponseContent) {
		// Records are split on '~' and fields on '|'. A 0x0B record is type, comment id, post id,
		// content, uid, name, avatar index and time. A 0x0Z record's second field names a deleted
		// comment.
		synchronized (SyncObj) {
			try {
				if (ResponseContent == null || ResponseContent.length() < 1) {
					return false;
				}
				// The lists are cleared before parsing, so a non-empty reply with no valid records
				// empties the list.
				mData.clear();
				delData.clear();
				StringTokenizer parse = new StringTokenizer(ResponseContent, "~");
				parse.countTokens();
				String[] f;
				while (parse.hasMoreTokens()) {
					try {
						String item = parse.nextToken();
						StringTokenizer itemparse = new StringTokenizer(item,
								"|");
						int FieldCount = itemparse.countTokens();
						// StringTokenizer skips empty tokens, so an empty field shifts later
						// fields left and can leave too few.
						f = new String[FieldCount];
						int idx = 0;
						while (itemparse.hasMoreTokens()) {
							f[idx++] = itemparse.nextToken();
						}

						if (f[0].equals("0x0B")) {
							PingLun pinglun = new PingLun();
							pinglun.plid = f[1];
							pinglun.postid = f[2];
							pinglun.content = f[3];
							pinglun.uid = f[4];
							pinglun.name = f[5];
							pinglun.imgid = MyUtil.toInteger(f[6]);
							// Characters 2–9 of the time are month, day, hour and minute. For
							// example, "1403152130" becomes "03月15日  21:30". A time shorter than
							// 10 characters throws, and the record is skipped.
							pinglun.date = f[7].substring(2, 4) + "月"
									+ f[7].substring(4, 6) + "日  "
									+ f[7].substring(6, 8) + ":"
									+ f[7].substring(8, 10);
							mData.add(pinglun);
						} else if (f[0].equals("0x0Z")) {
							delData.add(f[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
						continue;
					}
				}
				// Each deleted id removes only the first comment with that id.
				for (int i = 0; i < delData.size(); i++) {
					for (int j = 0; j < mData.size(); j++) {
						if (mData.get(j).plid.equals(delData.get(i))) {
							mData.remove(j);
							break;
						}
					}
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Sends a message with no payload; only 4112 uses this.
	 */
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	class MyPostAdapter extends BaseAdapter {
		/**
		 * One holder field is shared and reassigned on every getView call.
		 */
		Holder h = null;

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (null == convertView) {
				h = new Holder();
				convertView = LayoutInflater.from(PostActivity.this).inflate(
						R.layout.item_post_con, null);
				h.id = (TextView) convertView.findViewById(R.id.postcon_lv_id);
				h.name = (TextView) convertView
						.findViewById(R.id.postcon_lv_name);
				h.content = (TextView) convertView
						.findViewById(R.id.postcon_lv_con);
				h.img = (ImageView) convertView.findViewById(R.id.postcon_lv_img);
				h.date = (TextView) convertView
						.findViewById(R.id.postcon_lv_date);
				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}
			// Same out-of-range avatar fallback as the header.
			if (mData.get(position).imgid >= UserData.ids.length) {
				mData.get(position).imgid = 0;
			}
			h.img.setImageBitmap(ToRoundCorner.toRoundCorner(
					PostActivity.this, UserData.ids[mData.get(position).imgid],
					190));
			// A new listener per bind captures this row's position, so a tap opens that comment
			// author's page.
			h.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(PostActivity.this,
							MncgActivity.class);
					Bundle b = new Bundle();
					User user = new User();
					user.uid = MyUtil.toInteger(mData.get(position).uid);
					user.name = mData.get(position).name;
					b.putSerializable("user", user);
					it.putExtras(b);
					startActivity(it);
				}
			});
			// Rows are numbered from 1.
			h.id.setText((position + 1) + "");
			h.name.setText(mData.get(position).name);
			h.date.setText(mData.get(position).date);
			h.content.setText(mData.get(position).content);
			return convertView;
		}

		/**
		 * Cached in the row's tag so recycled rows skip findViewById.
		 */
		class Holder {
			private TextView id;
			private TextView name;
			private TextView content;
			private ImageView img;
			private TextView date;
		}
	}

	private void onLode() {
		lv.stopRefresh();
		lv.stopLoadMore();
	}

	class PingLun {
		private String plid;// 评论id
		private String postid;
		private String content;
		private String uid;// 用户id
		private String name;// 用户名
		private int imgid;
		private String date;// 评论时间
	}

	protected ProgressDialog mDialog;

	/**
	 * Creates a dialog only when none is showing. It is indeterminate and cancelable, and a 4099
	 * or 4098 reply dismisses it.
	 */
	protected void popRequestWin() {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "数据请求中...", true, true);
		}
	}

	/**
	 * Offers register or login, and both finish this activity. Register passes isback=true.
	 */
	public void ShowDlg(String aMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(aMsg);
		builder.setPositiveButton("注册",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(PostActivity.this,
								RegistPhoneActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle data = new Bundle();
						data.putBoolean("isback", true);
						intent.putExtras(data);
						startActivity(intent);
						finish();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setNeutralButton("登录", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(PostActivity.this,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		builder.show();
	}
}
