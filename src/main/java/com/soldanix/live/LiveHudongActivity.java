/*
 * Shows the interaction messages of one live broadcast and lets the user page through them, send
 * short text with inline smiley tokens, and reply to or copy a message. Network callbacks never
 * touch the list directly. Each response is posted to the handler, which runs on the main thread
 * and stores the text in responseContent. It then either parses it with decode (code 4099) or maps
 * a send error code (4105), and stops the list's refresh and load spinners. decode keeps mData
 * newest-first and tracks oldOffset and newOffset, which newPage and oldPage turn into the offset
 * and signed count of the next request.
 */
package com.soldanix.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.action.ExpressionUtil;
import com.soldanix.action.MyDialog;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.pojo.DataParameter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveHudongActivity extends Activity {
	/**
	 * Stays 0 until onResume reads the logged-in user's server id; sendHuDong puts it in the send
	 * URL.
	 */
	private int myuid = 0;
	/**
	 * Time of the last accepted send in milliseconds, used for the 10-second gap between sends.
	 */
	private long mLastSentTime = 0;
	private XListView lvhd;
	public static final int HD_RequestCode = 0x101;
	public static final int HD_ResultCode = 1;
	private MyAdapter adapter;
	/**
	 * Empty-state text, shown only while mData holds no messages.
	 */
	private TextView kc;
	private EditText etConHud;
	private Button btnSendHud;
	private ImageView hdBQ;
	private GridView gv;
	private Dialog d;

	private String liveState;

	/**
	 * Page size. The sign of RequestCount picks the direction: +10 asks for newer records, -10 for
	 * older.
	 */
	private final static int MSGSTEP = 10;

	private String[] mSmileyTexts;

	private int SMILEY_TEXTS = R.array.smiley_texts;

	/**
	 * Must stay in the same order and length as the smiley_texts array; showBQDialog throws
	 * IllegalStateException when the lengths differ.
	 */
	private int[] SMILEY_RES_IDS = {R.drawable.gaoxing, R.drawable.ding,
			R.drawable.fanu, R.drawable.hanyan, R.drawable.kelian,
			R.drawable.aoman, R.drawable.baoquan, R.drawable.dabing,
			R.drawable.bishi, R.drawable.dangao, R.drawable.dao,
			R.drawable.deyi, R.drawable.dilei, R.drawable.haixiu,
			R.drawable.huaixiao, R.drawable.kafei, R.drawable.koubi,
			R.drawable.kulou, R.drawable.liwu, R.drawable.ok, R.drawable.se,
			R.drawable.shengli, R.drawable.shuai, R.drawable.shui,
			R.drawable.weiqu, R.drawable.woshou, R.drawable.yinxian,
			R.drawable.youhengh, R.drawable.zhemo, R.drawable.zhutou };
	
	private int lid;
	/**
	 * Broadcaster's user id; rows whose uid equals it get the broadcaster icon.
	 */
	private int bzuid;
	private DataParameter mDataParams = new DataParameter(0, MSGSTEP, 0);// 服务器返回的数据属性
	/**
	 * Kept newest-first: decode adds newer records at the head and older ones at the tail.
	 */
	private LinkedList<HuDongMsg> mData = new LinkedList<HuDongMsg>();

	private RequestParameter ReqParams = new RequestParameter();// 请求的参数
	/**
	 * Shared between the handler, which writes it, and decode, which parses it under SyncObj.
	 */
	private String responseContent = "";
	protected Object SyncObj = new Object();

	/**
	 * Highest and lowest record ids seen so far; -1 means none yet. They become the RequestOffset
	 * for the next newer or older page.
	 */
	private int newOffset = -1;
	private int oldOffset = -1;

	/**
	 * Created during field initialisation, so it is bound to the main thread. Callbacks from other
	 * threads can post here and the list is still changed only on that thread.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A message with no obj, as sendMessage posts, leaves this null, and decode then
			// returns false.
			responseContent = (String) msg.obj;
			// decode overwrites RequestCount with the server's returned count. The send path sets
			// arg1 = 1 to restore +10, so its list payload is merged as newer records.
			if (msg.arg1 == 1) {
				mDataParams.RequestCount = MSGSTEP;
			}
			if (msg.what == 4099) {
				if (decode()) {
					adapter.notifyDataSetChanged();
				}
				if (mData.size() == 0) {
					kc.setVisibility(View.VISIBLE);
					lvhd.setPullLoadEnable(false);
				} else {
					kc.setVisibility(View.GONE);
					// A tail record with id 0 turns off pull-to-load, so no older page is
					// requested past it.
					if(mData.getLast().id==0){
						lvhd.setPullLoadEnable(false);
					}
				}

				AppLogger.error("返回值hd__" + mData.size(), responseContent + "...");
			} else if (msg.what == 4105) {
				String s = decodeLive_SendHuDong(responseContent);
				// -101 is passed through unchanged by decodeLive_SendHuDong so it can open the
				// phone-verification prompt instead of a toast. The dialog uses getParent() as its
				// context.
				if (s.equals("-101")) {
					new AlertDialog.Builder(LiveHudongActivity.this.getParent())
							.setTitle("提示").setMessage("未认证手机号")
							.setPositiveButton("认证", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											startActivity(new Intent(LiveHudongActivity.this,ApprovePhoneActivity.class));
										}
									}).setNegativeButton("取消", null).show();
				} else {
					Toast.makeText(LiveHudongActivity.this, s, Toast.LENGTH_SHORT)
							.show();
				}
			}

			// Runs after every message, including failed or empty decodes, so the pull spinners
			// never stay active.
			onLode();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview_edt);
		// a tab content (getParent() hosts it), as CBGListActivity: the shared title bar is not shown
		findViewById(R.id.head).setVisibility(View.GONE);
		Intent it = getIntent();
		Bundle b = it.getExtras();
		if (b != null) {
			lid = b.getInt("lid");
			bzuid=b.getInt("uid");
			liveState = b.getString("state");
		}

		initObjects();
		initUI();
		lvhd.setAdapter(adapter);
		// This local Handler shadows the field; posting with 0 delay only defers the request to a
		// later turn of the main loop.
		Handler handler = new Handler();
		lvhd.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshHuDong();
					}
				}, 0);
			}

			@Override
			public void onLoadMore() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						oldPage();
						requesthd();
					}
				}, 0);
			}
		});
		lvhd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Subtracts 1 to map the list's click position onto mData, which assumes one row
				// ahead of the data.
				huiFu(arg2-1);
			}
		});
		// With an empty list, the load-more path calls oldPage, which resets to offset 0 with
		// count -10. decode treats that combination as the initial load.
		lvhd.startLoadMore();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == HD_RequestCode && resultCode == HD_ResultCode) {
			// HuiFuHDActivity hands back its send response under "res", and it is merged like a
			// fetched page. arg1 is 0 here, so decode picks the direction from whatever
			// RequestCount the last decode left.
			responseContent=data.getStringExtra("res");
			AppLogger.error("Result", responseContent+"______");
			handler.obtainMessage(4099, responseContent).sendToTarget();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initUI() {
		lvhd = ((XListView) findViewById(R.id.jl_lv));
		kc = (TextView) findViewById(R.id.kc);
		if (liveState.equals("0")) {
			kc.setText("亲，播主未开直播，无法互动哦！");
		} else {
			kc.setText("暂无互动数据");
		}
		lvhd.setPullRefreshEnable(true);
		lvhd.setPullLoadEnable(true);
		etConHud = (EditText) findViewById(R.id.jl_et);
		btnSendHud = (Button) findViewById(R.id.jl_btn);
		hdBQ = (ImageView) findViewById(R.id.hud_bq);
		hdBQ.setVisibility(View.VISIBLE);
		hdBQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBQDialog();
			}
		});

		InputFilter emojiFilter = new InputFilter() {
			Pattern emoji = Pattern.compile(
					"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// If any character in the inserted chunk falls in the listed symbol and emoji
				// ranges, the whole chunk is dropped (""). null keeps the input as typed. Smiley
				// tokens pass because they are plain "[face:...]" text.
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};

		etConHud.setFilters(new InputFilter[] { emojiFilter });
		etConHud.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Only warns past 200 characters; nothing is truncated here.
				if (temp.length() > 200) {
					Toast.makeText(LiveHudongActivity.this, "字数超出限制", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		btnSendHud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!MyDialog.TouristDialog(LiveHudongActivity.this)) {
					String sendContent = etConHud.getText().toString();
					// Exactly one character gives "too short", two or more go on to the rate
					// check, and zero falls to the empty-message branch. Example: "a" is rejected,
					// while "ab" is sent if at least 10 000 ms have passed.
					if (sendContent.length() > 0 && sendContent.length() < 2) {
						Toast.makeText(LiveHudongActivity.this, "内容太短",
								Toast.LENGTH_SHORT).show();
					} else if (sendContent.length() >= 2) {
						Date date = new Date();
						long nowTime = date.getTime();
						if ((nowTime - mLastSentTime) < 10 * 1000) {
							Toast.makeText(LiveHudongActivity.this,
									"发送太频繁了，请稍后再发", Toast.LENGTH_SHORT).show();
						} else {
							// decode splits records on '|' and fields on '~', so these characters
							// are removed before sending; '^' is removed as well.
							sendContent = sendContent.replace("~", "")
									.replace("^", "").replace("|", "");
							sendHuDong(sendContent);
							etConHud.setText("");
							// Set as soon as the request goes out, so a send the server rejects
							// still starts the 10-second wait.
							mLastSentTime = nowTime;
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									etConHud.getWindowToken(), 0);
						}
					} else {
						Toast.makeText(LiveHudongActivity.this, "不能发送空消息",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	private void showBQDialog() {
		d = new Dialog(this);
		gv = new GridView(this);
		gv.setNumColumns(6);
		gv.setBackgroundColor(Color.rgb(238, 238, 238));
		gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		gv.setGravity(Gravity.CENTER);
		mSmileyTexts = (String[]) getResources().getStringArray(SMILEY_TEXTS);
		List<Map<String, Object>> BqlistItems = new ArrayList<Map<String, Object>>();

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
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				try {
					Drawable drawable = getResources().getDrawable(
							SMILEY_RES_IDS[arg2 % SMILEY_RES_IDS.length]);
					int imgSize = DensityUtils.dip2px(LiveHudongActivity.this, 30);
					drawable.setBounds(0, 0, imgSize, imgSize);
					ImageSpan imageSpan = new ImageSpan(drawable);
					// The message carries the "[face:name]" token, and the ImageSpan only draws
					// the 30dp image over it inside the edit box.
					String str = "[face:" + mSmileyTexts[arg2] + "]";
					SpannableString spannableString = new SpannableString(str);
					spannableString.setSpan(imageSpan, 0, str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					etConHud.append(spannableString);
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

	private void initObjects() {
		if (mData == null) {
			mData = new LinkedList<HuDongMsg>();
		}
		if (mDataParams == null) {
			mDataParams = new DataParameter(0, MSGSTEP, 0);
		}
		// Must run before onCreate calls lvhd.setAdapter; it also resets the request to the
		// initial-load parameters.
		adapter = new MyAdapter();
		initReqParams();
	}


	private void refreshHuDong() {
		// Asks for up to 10 records newer than newOffset, or does the initial load when the list
		// is empty, then scrolls to the top where new records appear.
		newPage();
		requesthd();
		lvhd.setSelection(0);
	}

	/**
	 * 初始化数据请求参数
	 */
	private void initReqParams() {
		mDataParams.RequestOffset = 0;
		// Offset 0 with a negative count is the combination decode reads as the first load and
		// merges as newer records.
		mDataParams.RequestCount = -MSGSTEP;

	}

	private void newPage() {
		if (mData.size() == 0) {
			initReqParams();
		} else {
			// Example: with ids 101 to 103 loaded, newOffset is 103, so the request asks for up to
			// 10 records after 103.
			mDataParams.RequestOffset = newOffset;
			mDataParams.RequestCount = MSGSTEP;
		}
	}

	private void oldPage() {
		if (mData.size() == 0) {
			initReqParams();
		} else {
			// Example: with ids 101 to 103 loaded, oldOffset is 101, and the count -10 asks for up
			// to 10 records before it.
			mDataParams.RequestOffset = oldOffset;
			mDataParams.RequestCount = -MSGSTEP;
		}
	}

	/**
	 * One parsed record. Fields come from positions 0 to 5 of a '~'-separated record: id, type,
	 * name, content, time, uid.
	 */
	private class HuDongMsg {
		int id = 0;
		int uid = 0;
		int type = 0;
		String name = "";
		String content = "";
		String time = "";
	}
	
	private void huiFu(int p){
		try {
			final HuDongMsg msg=mData.get(p);
			AlertDialog.Builder b=new AlertDialog.Builder(this);
			b.setItems(new String[]{"回复","复制"}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {	
					if(arg1==0){
						if (!MyDialog.TouristDialog(LiveHudongActivity.this)) {
							Intent it=new Intent(LiveHudongActivity.this,HuiFuHDActivity.class);
							it.putExtra("lid", lid);
							// Passes the newest known id, the head of mData.
							it.putExtra("lastid", mData.getFirst().id);
							it.putExtra("name", msg.name);
							it.putExtra("con", msg.content);
							startActivityForResult(it, HD_RequestCode);
						}
					}else if(arg1==1){
						ClipboardManager manager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
						manager.setText(msg.content);
						Toast.makeText(LiveHudongActivity.this, "复制成功", Toast.LENGTH_SHORT).show();					
					}
				}
			}).show();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获取互动数据
	 */

	private void requesthd() {
		if (!NetworkConnected.isNetworkConnected(this)) {
			Toast.makeText(LiveHudongActivity.this, "网络不给力", Toast.LENGTH_SHORT)
					.show();
			// Without a network no request is made, so the spinners are stopped here instead of in
			// the handler.
			onLode();
		} else {
			RequestParameter ReqParams = new RequestParameter();
			ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
			ReqParams.postParams = null;
			ReqParams.requestType = RequestType.GET;
			ReqParams.responseDataType = ResponseDataType.TEXT;
			ReqParams.url = String.format(AppConfig.Live_GetHuDong, lid,
					mDataParams.RequestOffset, mDataParams.RequestCount);
			ReqParams.responseNotify = new IResponseNotify() {
				@Override
				public void dataNotify(RequestParameter arg0, byte[] arg1,
						int arg2, String arg3) {
					String responseContent = arg3;
					// Runs on the HTTP framework's callback; the raw text is handed to the main
					// thread unparsed.
					handler.obtainMessage(4099, responseContent).sendToTarget();
				}

			};
			AppLogger.error("Live_GetHuDong", ReqParams.url + "________________");
			HttpHandler.getInstance().requestData(ReqParams);
		}
	}

	private boolean decode() {
		synchronized (SyncObj) {
		try {
			// Blank responses and the codes "-100" and "-1" leave mData unchanged; false tells the
			// handler not to refresh the adapter.
			if (responseContent == null || responseContent.trim().equals("")) {
				return false;
			}
			if(responseContent.equals("-100") ||responseContent.equals("-1") ){
				return false;
			}
		
			String[] values = responseContent.split("\\|");// |
			String[] item0 = values[0].split("\\~");
			/********************************************************************
			 * 首段：第0项为记录总数，第2项为本次返回记录数
			 */

			boolean trend;

			// The direction must be taken before RequestCount is overwritten with the server's
			// count below. Offset 0 with a negative count (first load) or any positive count means
			// newer records; a negative count otherwise means older ones.
			if (mDataParams.RequestOffset == 0 && mDataParams.RequestCount < 0) {

				trend = true;
			} else {
				if (mDataParams.RequestCount > 0) {
					trend = true;
				} else {
					trend = false;
				}
			}

			try {
				// The header segment gives the total message count at field 0 and the number
				// returned at field 2.
				mDataParams.ServerMsgCount = MyUtil.toInteger(item0[0]);
				mDataParams.RequestCount = MyUtil.toInteger(item0[2]);

			} catch (NumberFormatException e) {
				mDataParams.ServerMsgCount = 0;
				mDataParams.RequestCount = 0;
				return false;
			}

			/*****************************************************************
			 * 如果RequestCount=0 客户端认为服务器端没有新数据
			 ***********************************************************************/
			if (mDataParams.RequestCount == 0) {
				return false;
			}

			int i;
			int offset;
			if (trend) {
				// Walks records in response order. Each is added at the head only if its id
				// exceeds the current head's id. Example: an empty list given 101, 102, 103
				// becomes 103, 102, 101, with oldOffset 101 and newOffset 103. Ids not above the
				// head, such as repeats, are dropped.
				for (i = 1; i < values.length; i++) {
					String[] item1 = values[i].split("\\~");
					offset = MyUtil.toInteger(item1[0]);
					if (i == 1) {
						if (oldOffset == -1) {
							oldOffset = offset;
						} else {

							oldOffset = offset < oldOffset ? offset : oldOffset;
						}
					}
					if (i == values.length - 1) {
						if (newOffset == -1) {
							newOffset = offset;
						} else {
							offset = offset > newOffset ? offset : newOffset;
							newOffset = offset;
						}
					}
					// Blocked-content placeholders with a nonzero id are skipped. The offsets have
					// already been updated above, so paging still moves past them.
					if ((item1[3].equals("违规发言已屏蔽") || item1[3].equals("-"))
							&& !item1[0].equals("0")) {
						AppLogger.error(newOffset + "___guanggao");
						continue;
					}
					AppLogger.error(newOffset + "___");
					HuDongMsg msg = new HuDongMsg();

					try {
						msg.id = MyUtil.toInteger(item1[0]);
						msg.type = MyUtil.toInteger(item1[1]);

					} catch (Exception e) {
						msg.id = 0;
						msg.type = 0;

					}
					msg.name = item1[2];
					msg.content = item1[3];
					msg.time = item1[4];
					msg.uid = MyUtil.toInteger(item1[5]);
					if (mData.size() != 0) {
						HuDongMsg ms = mData.getFirst();
						if (ms != null) {
							if (msg.id > ms.id) {
								mData.addFirst(msg);
							}
						} else {
							mData.addFirst(msg);
						}
					} else {
						mData.addFirst(msg);
					}
				}
				return true;
			} else {
				// Walks records from last to first and appends each only if its id is below the
				// tail's id. Example: with tail 101, records 91 to 100 are appended as 100 down to
				// 91, oldOffset becomes 91, and newOffset stays 103.
				for (i = values.length - 1; i >= 1; i--) {
					String[] item1 = values[i].split("\\~");
					offset = MyUtil.toInteger(item1[0]);
					if (i == 1) {
						if (oldOffset == -1) {
							oldOffset = offset;
						} else {

							oldOffset = offset < oldOffset ? offset : oldOffset;
						}
					}
					if (i == values.length - 1) {
						if (newOffset == -1) {
							newOffset = offset;
						} else {
							offset = offset > newOffset ? offset : newOffset;
							newOffset = offset;
						}
					}
					if ((item1[3].equals("违规发言已屏蔽") || item1[3].equals("-"))
							&& !item1[0].equals("0")) {
						AppLogger.error(oldOffset + "___guanggao");
						continue;
					}
					AppLogger.error(oldOffset + "___");
					HuDongMsg msg = new HuDongMsg();

					try {
						msg.id = MyUtil.toInteger(item1[0]);
						msg.type = MyUtil.toInteger(item1[1]);

					} catch (Exception e) {
						msg.id = 0;
						msg.type = 0;

					}
					msg.name = item1[2];
					msg.content = item1[3];
					msg.time = item1[4];
					msg.uid = MyUtil.toInteger(item1[5]);
					if (mData.size() != 0) {
						HuDongMsg ms = mData.getLast();
						if (ms != null) {
							if (msg.id < ms.id) {
								mData.addLast(msg);
							}
						} else {
							mData.addLast(msg);
						}
					} else {
						mData.addLast(msg);
					}
				}

				return true;
			}

		} catch (Exception e) {
			// Any failure, such as a record with fewer than six fields, ends with false; records
			// added before it stay in mData.
			AppLogger.error("Exception", e.getMessage());
			return false;
		}
		}
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * One holder is reused for each call, and the holder for a recycled row is fetched from
		 * the view's tag.
		 */
		private ViewHolder h;

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mData.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int p, View v, ViewGroup arg2) {
			if (v == null) {
				v = LayoutInflater.from(LiveHudongActivity.this).inflate(
						R.layout.item_hudong, null);
				h = new ViewHolder();
				h.tvTime = ((TextView) v.findViewById(R.id.hd_time));
				h.tvName = ((TextView) v.findViewById(R.id.hd_name));
				h.tvCon = ((TextView) v.findViewById(R.id.hd_con));
				h.iv = ((ImageView) v.findViewById(R.id.hd_tx));
				v.setTag(h);
			} else {
				h = (ViewHolder) v.getTag();
			}
			HuDongMsg msg = mData.get(p);
			h.tvName.setText(msg.name);
			// Chooses the broadcaster icon for messages sent by bzuid and the other icon for
			// everyone else.
			if(msg.uid==bzuid){
				h.iv.setImageResource(R.drawable.hd_bz);
			}else{
				h.iv.setImageResource(R.drawable.hd_wy);
			}
			
			try {
				ExpressionUtil.decodeExpression(
						LiveHudongActivity.this,
						new SpannableStringBuilder(msg.content), h.tvCon);
				// Keeping the content view non-focusable stops it from taking focus away from the
				// row. Its own click listener then opens the reply menu with the adapter position
				// p.
				h.tvCon.setFocusable(false);
				h.tvCon.setFocusableInTouchMode(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			h.tvTime.setText(msg.time);
			h.tvCon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    huiFu(p);			
				}
			});
			return v;
		}

		private final class ViewHolder {
			ImageView iv;
			TextView tvTime;
			TextView tvName;
			TextView tvCon;
		}
	}

	/************************************************ 发表互动 开始 ********************************************************/

	/***
	 * 发表互动
	 */

	private void sendHuDong(String content) {
		try {
			// GBK percent-encoding; if the charset were unavailable, the unencoded text would be
			// sent.
			content = URLEncoder.encode(content, "gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		RequestParameter ReqParams = new RequestParameter();
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.postParams = null;
		ReqParams.requestType = RequestType.GET;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		
		int n = -1;
		try{
			// Sends the newest known id. On an empty list getFirst throws, and -1 is sent instead.
			n=mData.getFirst().id;
		}catch(Exception e){

		}
		
		ReqParams.url = String.format(AppConfig.Live_SendHuDong, myuid,  "pwd",lid,"","",content,n);
		
		ReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String arg3) {
				String responseContent = arg3;
				AppLogger.error("Live_SendHuDong返回",
						responseContent + "_______");
				// Replies under five characters are treated as error codes, such as "-4" (2
				// characters). Longer replies are a list payload with the new messages and are
				// merged through decode.
				if (responseContent.length() < 5) {
					handler.obtainMessage(4105, responseContent).sendToTarget();
				} else {
					handler.obtainMessage(4099, 1, 0, responseContent).sendToTarget();
				}
			}

		};

		AppLogger.error("Live_SendHuDongURL", ReqParams.url);
		HttpHandler.getInstance().requestData(ReqParams);
	}


	/**
	 * 解析发表互动返回字符串
	 * **********************************************************************************************************
	 * @param responseContent
	 * @return string
	 * ************************************************************************************************************
	 */

	private String decodeLive_SendHuDong(String responseContent) {
		synchronized (SyncObj) {
			try {
				if (responseContent == null || responseContent.trim().equals("")) {
					return "发送失败";
				}

				String result = "";
				// Example: "-12" becomes the "host not live" message. An unlisted code such as -7
				// shows "发送失败:-7", and if parsing throws, "1" is shown as the toast text.
				int n = MyUtil.toInteger(responseContent);

				switch (n) {
				case -4:
					result = "发送太频繁了，请稍后再发";
					break;
				case -3:
					result = "内容太长";
					break;
				case -2:
					result = "内容太短";
					break;
				case -1:
					result = "内容不能为空";
					break;
				case -11:
					result = "未登录";
					break;
				case -12:
					result = "播主未开直播，不能互动";
					break;
				case -101:
					result = "-101";
					break;
				default:
					result = "发送失败:" + responseContent;
					break;
				}
				return result;
			} catch (Exception e) {
				return "1";
			}
		}

	}

	/************************************************ 发表互动 结束 ********************************************************/

	protected void sendMessage(int MsgID) {
		// Posts a message with no obj. handleMessage still runs onLode for any code, but a 4099
		// decodes nothing.
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	
	private void onLode() {
		lvhd.stopRefresh();
		lvhd.stopLoadMore();
	}

	@Override
	public void onResume() {
		// Re-read on each resume so a send uses the current login.
		myuid = STDataManager.getInstance(this).getUserData().getServerUID();
		super.onResume();
	}

}
