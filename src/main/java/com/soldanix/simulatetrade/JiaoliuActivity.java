/*
 * Shows a paged message feed for one user, lets the logged-in user post to it, and draws four
 * kinds of entries: plain posts, gift notices, system notices with links, and replies that quote
 * another post. Requests are built from offset and fx and answered through IResponseNotify. The
 * answer is handed to handler, where decode turns pipe- and tilde-separated text into JiaoLiu
 * records that MyAdapter renders. fx also tells decode whether new records go at the head or the
 * tail, and isReqing keeps a second request from changing offset or fx while one is in flight.
 * Posts and sent gifts first appear as placeholders with canUse false, and the next response
 * removes them.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.action.ExpressionUtil;
import com.soldanix.action.MyDialog;
import com.soldanix.data.GiftData;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.model.Gift;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JiaoliuActivity extends Activity{

	private XListView lv;
	private LinkedList<JiaoLiu> mData;
	/**
	 * Set by requestData and cleared by handler or JLReceiver; while it is true, newData, oldData
	 * and requestData leave the paging state and the network alone.
	 */
	private boolean isReqing = false;
	private EditText et;
	private TextView kc;
	private Button btn;
	private ImageView hdBQ;
	private Dialog d;
	private GridView gv;
	/**
	 * Paging cursor sent in the list URL: 0 for an empty list, otherwise the id of the head entry
	 * (newData) or the tail entry (oldData).
	 */
	private int offset = -1;
	/**
	 * Paging direction sent in the list URL and read again by decode when the answer arrives: 1
	 * fetches newer entries, which are prepended, and -1 fetches older ones, which are appended.
	 */
	private int fx = -1;
	/**
	 * A positive value is used once by oldData as a cursor (value plus one) and then reset to -1.
	 */
	private int mid = -1;
	private User user = new User();
	/**
	 * Uid of the logged-in sender used by sendJL, while user.uid is the owner of the feed being
	 * shown.
	 */
	private int myuid;
	private String pwd = "";
	/**
	 * Epoch milliseconds of the last accepted post; starting at 0 lets the first post pass the
	 * 10-second throttle.
	 */
	private long mLastSentTime = 0; 
	private MyAdapter adapter;
	/**
	 * Broadcast action that makes JLReceiver either take list text from the "str" extra or start a
	 * refresh.
	 */
	public static String Action_Refresh_JL = "com.soldanix.Action_Refresh_JL";
	private JLReceiver receiver;
	protected void onResume() {
		// For the user's own feed, setMeTrue is re-run on every resume and its uid is copied into
		// myuid.
		if(user.isMe)
		{
			user.setMeTrue(this);
			myuid = user.uid;
		}
		super.onResume();
	}
	private int SMILEY_TEXTS = R.array.smiley_texts;
	/**
	 * Smiley drawables in grid order; entry i must pair with entry i of the smiley_texts array,
	 * and showBQDialog checks that the lengths match.
	 */
	private int[] SMILEY_RES_IDS = {
			R.drawable.gaoxing, R.drawable.ding, R.drawable.fanu,
			R.drawable.hanyan, R.drawable.kelian, R.drawable.aoman,
			R.drawable.baoquan, R.drawable.dabing, R.drawable.bishi,
			R.drawable.dangao, R.drawable.dao, R.drawable.deyi,
			R.drawable.dilei, R.drawable.haixiu, R.drawable.huaixiao,
			R.drawable.kafei, R.drawable.koubi, R.drawable.kulou,
			R.drawable.liwu, R.drawable.ok, R.drawable.se,
			R.drawable.shengli, R.drawable.shuai, R.drawable.shui,
			R.drawable.weiqu, R.drawable.woshou, R.drawable.yinxian,
			R.drawable.youhengh, R.drawable.zhemo, R.drawable.zhutou
			};
	private String[] mSmileyTexts;
	/**
	 * Used by XListener to post loads to the looper of the thread that built the activity.
	 */
	private Handler handler2 = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview_edt);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mData = new LinkedList<JiaoliuActivity.JiaoLiu>();
		receiver = new JLReceiver();
		IntentFilter filter = new IntentFilter(Action_Refresh_JL);
		filter.addAction("com.soldanix.master.Action_SendGiftOk");
		// Unregistered in onDestroy; listens for feed refreshes and for a finished gift send.
		registerReceiver(receiver, filter);
		Intent it = getIntent();
		Bundle b = it.getExtras();
		
		if(b != null)
		{
			// With extras, the feed belongs to the passed user, but the sender uid still comes
			// from the logged-in account.
			user = (User) b.getSerializable("user");
			myuid = STDataManager.getInstance(this).getUserData().getServerUID();
		}
		else
		{
			// Without extras, the activity shows the logged-in user's own feed.
			user.setMeTrue(this);
			myuid = user.uid;     
		}
		// A passed user who is the logged-in account is also treated as the user's own feed.
		if(user.uid == STDataManager.getInstance(this).getUserData().getServerUID() || user == null)
		{
			user.setMeTrue(this);
		}
		kc = (TextView) findViewById(R.id.kc);
		lv = (XListView) findViewById(R.id.jl_lv);
		et = (EditText) findViewById(R.id.jl_et);
		btn = (Button) findViewById(R.id.jl_btn);
		hdBQ = (ImageView) findViewById(R.id.hud_bq);
		hdBQ.setVisibility(View.VISIBLE);
		hdBQ.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showBQDialog();
			}
		});
		
		adapter = new MyAdapter();
		// Both pull directions start enabled; handler turns load-more off once a page adds nothing
		// or fewer than 9 entries are held.
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(true);
		lv.setAdapter(adapter);
		lv.setXListViewListener(new XListener());
		lv.startLoadMore();

		// 创建表情过滤器
		InputFilter emojiFilter = new InputFilter() {
			// Matches emoji stored as surrogate pairs, plus the U+2600 to U+27FF symbol block.
			Pattern emoji = Pattern.compile(
					"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			// Rejects the whole inserted chunk if it holds any matching character; returning null
			// keeps the input as typed.
			public CharSequence filter(CharSequence source, int start,
					int end, Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		//过滤EditText
		et.setFilters(new InputFilter[] { emojiFilter });
		
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Posting goes ahead only when this tourist check returns false.
				if(!MyDialog.TouristDialog(getParent()))
				{
					// Strips |, ~ and ^ because decode splits records on | and fields on ~, and
					// decodeContent's markers use ^ as a separator, so a stray one would break
					// parsing of the echoed data.
					String s = et.getText().toString().replace("|", "").replace("~", "").replace("^", "").trim();
					// Checked after stripping and trimming, so " a| " becomes "a" and is rejected.
					if(s.length() <2)
					{
						Toast.makeText(JiaoliuActivity.this, "内容太短啦", Toast.LENGTH_SHORT).show();
					}else{
						Date date = new Date();
						long nowTime = date.getTime();
						// Example: a send 5000 ms after the last accepted one gives 5000 < 10000,
						// so it is refused and the text stays in the box.
						if(nowTime - mLastSentTime < 10000){
							Toast.makeText(JiaoliuActivity.this, "发送太频繁了，请稍后再发", Toast.LENGTH_SHORT).show();
						}else{
							sendJL(s);
							mLastSentTime = nowTime;
							et.setText("");
							InputMethodManager imm = (InputMethodManager)
									getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
							// Shows the post at once as a placeholder; canUse false keeps its
							// click handlers inactive, and handler removes it from the head when
							// the server answers.
							JiaoLiu jl = new JiaoLiu();
							jl.type = "1";
							jl.zzName = STDataManager.getInstance(JiaoliuActivity.this).getUserData().getUsername();
							jl.content = s;
							
							// Type "1" matches none of decodeContent's branches, so jl stays
							// unchanged.
							decodeContent(s, jl);
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							jl.time = dateFormat.format(new Date(nowTime));
							jl.canUse = false;
							mData.addFirst(jl);
							adapter.notifyDataSetChanged();
						}
					}
		}
			}
		});
	}


	private void showBQDialog() {
		d = new Dialog(this.getParent());
		gv = new GridView(this);
		// Six columns lay the 30 smileys out in five rows.
		gv.setNumColumns(6);
		gv.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
		gv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		gv.setGravity(Gravity.CENTER);
		//得到图片数据源
		mSmileyTexts = getResources().getStringArray(SMILEY_TEXTS);
		List<Map<String, Object>> BqlistItems = new ArrayList<Map<String, Object>>();
		//将图片资源ID加入到Map中去
		if (SMILEY_RES_IDS.length != mSmileyTexts.length) {
			// Fails fast when the drawable list and the text array differ in length, because
			// position indexes both.
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}
		for (int i = 0; i < SMILEY_RES_IDS.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", SMILEY_RES_IDS[i]);
			BqlistItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
				BqlistItems, R.layout.item_expression, new String[] { "image" }, new int[] {R.id.bq_img});
		gv.setAdapter(simpleAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					//点击后会将表情放入输入框
					Drawable drawable = getResources().getDrawable(SMILEY_RES_IDS[position % SMILEY_RES_IDS.length]);
					// Draws the smiley 30 dp square, converted to pixels for this screen.
					int imgSize=DensityUtils.dip2px(JiaoliuActivity.this, 30);
					drawable.setBounds(0, 0, imgSize, imgSize);
					ImageSpan imageSpan = new ImageSpan(drawable);
					// The box holds the text tag "[face:name]" with the image laid over it, so
					// getText returns the tag and the tag is what gets sent.
					String str = "[face:" + mSmileyTexts[position] + "]";
					SpannableString spannableString = new SpannableString(str);
					spannableString.setSpan(imageSpan, 0, str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					et.append(spannableString);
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

	/**
	 * Refresh fetches entries newer than the head; load-more fetches entries older than the tail.
	 */
	private class XListener implements XListView.IXListViewListener
	{

		@Override
		public void onRefresh() {
			// A 0 ms delay still runs only after the current callback has returned.
			handler2.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					newData();
					requestData();
				}
			}, 0);
		}

		@Override
		public void onLoadMore() {
			handler2.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					oldData();
					requestData();
				}
			}, 0);
		}
		
	}
	
	private void newData()
	{
		// Skipped while a request is in flight, because decode reads fx when that response arrives
		// and a changed fx would put its entries at the wrong end.
		if(!isReqing)
		{
			fx = 1;
			if(mData == null || mData.size() == 0)
				offset = 0;
			else
				offset = mData.getFirst().id;
		}
	}
	
	private void oldData()
	{
		if(!isReqing)
		{
			fx = -1;
			// A pending mid takes precedence for one call; otherwise the cursor is the tail
			// entry's id.
			if(mid >0)
			{
				offset = mid+1;
				mid = -1;
			}
			else
			{
				if(mData == null || mData.size() == 0)
					offset = 0;
				else
					offset = mData.getLast().id;
			}
		}
	}
	
	/**
	 * Last list text, written by the network callback or JLReceiver and read by handler on message
	 * 4099.
	 */
	private String resCon;
	private void requestData()
	{
		if(!isReqing)
		{
			isReqing = true;
			RequestParameter parameter = new RequestParameter();
			parameter.postParams = null;
			parameter.requestType = RequestType.GET;
			parameter.responseDataType = ResponseDataType.TEXT;
			parameter.serverResponseType = ServerResponseType.DYNAMIC;
			// Mncg_JiaoLiuList is filled with feed owner uid, cursor and direction, in that order.
			parameter.url = String.format(AppConfig.Mncg_JiaoLiuList,user.uid,offset,fx);
			AppLogger.error("url",parameter.url);
			parameter.responseNotify = new IResponseNotify() {
				
				@Override
				public void dataNotify(RequestParameter request, byte[] data,
						int code, String response) {
					resCon = response;
					AppLogger.error("resCon",resCon+"___");
					// 4099：交流列表数据返回
					sendMessage(4099);
				}
			};
			HttpHandler.getInstance().requestData(parameter);
		}
	}
	
	/**
	 * Returns false for null or empty text or an unexpected error, and true otherwise, even if
	 * every record was skipped.
	 */
	private boolean decode(String resCon)
	{
		synchronized (new byte[0]) {
			try {
				if(resCon == null || resCon.length() == 0)
					return false;
				// Records are split on |, and fields on ~ in the order id, type, author uid,
				// author name, content, time, avatar url, author aid.
				String[] entries = resCon.split("\\|");
				JiaoLiu jl;
				// Older pages and first loads append in received order; newer data is walked
				// backwards with addFirst so it keeps received order at the head, e.g. [A, B] onto
				// [C] gives A, B, C.
				if(fx == -1 || mData.size() == 0)
				for(int i = 0; i< entries.length; i++)
				{
					// A record with fewer than eight fields throws when indexed and is dropped
					// silently by the catch below.
					String[] fields = entries[i].split("\\~");
					jl = new JiaoLiu();
					try {
						jl.id = MyUtil.toInteger(fields[0]);
						jl.zzUid = MyUtil.toInteger(fields[2]);
						jl.type = fields[1];
						jl.zzName = fields[3];
						jl.content = fields[4];
						jl.time = fields[5];
						jl.txurl = fields[6];
						jl.zzAid = MyUtil.toInteger(fields[7]);
						decodeContent(fields[4], jl);
						mData.addLast(jl);
					} catch (Exception e) {
					}
				}
				else
					for(int i = entries.length-1; i >= 0; i--)
					{
						String[] fields = entries[i].split("\\~");
						jl = new JiaoLiu();
						try {
							jl.id = MyUtil.toInteger(fields[0]);
							jl.zzUid = MyUtil.toInteger(fields[2]);
							jl.type = fields[1];
							jl.zzName = fields[3];
							jl.content = fields[4];
							jl.time = fields[5];
							jl.txurl = fields[6];
							jl.zzAid = MyUtil.toInteger(fields[7]);
							decodeContent(fields[4], jl);
							mData.addFirst(jl);
						} catch (Exception e) {
						}
					}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * The last group is greedy, so quoted text may hold [face:...] tags and runs up to the final
	 * ].
	 */
	private final String group2 = "\\^(.*(?:\\[face:[a-z]+?\\])*.*)";
	/**
	 * One lazily matched field introduced by ^.
	 */
	private final String group = "\\^(.+?)";
	/**
	 * Gift marker: the literal text [0x0C followed by eight ^-separated fields.
	 */
	private final String regexGift = "\\[0x0C\\^(.+?)"+group+group+group+group+group+group+group+"\\]";
	/**
	 * Notice marker: link text, then link target.
	 */
	private final String regexSys = "\\[0x0B\\^(.+?)"+group+"\\]";
	/**
	 * Reply marker: own text, quoted author uid, quoted author name, quoted text.
	 */
	private final String regexHui = "\\[0x0D\\^(.+?)"+group+group+group2+"\\]";
	
	/**
	 * Fills type-specific fields from the bracketed markers in content; types other than 2, 3 and
	 * 4 are left untouched.
	 */
	private void decodeContent(String content, JiaoLiu jl)
	{
		if(jl.type.equals("2"))
		{
			Pattern pattern = Pattern.compile(regexGift,
			Pattern.DOTALL);
			Matcher m = pattern.matcher(content);
            // With several markers, the last one wins, because each match overwrites the same
            // fields.
            while (m.find()) {
                    try {
                    	// Group order: gift id, name, picture url, count, message, sender uid,
                    	// sender name, receiver uid.
                    	jl.gID = MyUtil.toInteger(m.group(1));
                    	jl.gName = m.group(2);
                    	jl.gPicUrl = m.group(3);
                    	jl.gNum = MyUtil.toInteger(m.group(4));
                    	jl.gZengyan = m.group(5);
                    	jl.gSUID = MyUtil.toInteger(m.group(6));
                    	jl.gSname = m.group(7);
                    	jl.gRUID = MyUtil.toInteger(m.group(8));
                    	jl.gRname = m.group(9);
					} catch (Exception e) {
						AppLogger.error("content");
						e.printStackTrace();
					}
            }
		}
		else if(jl.type.equals("3"))
		{
			Pattern pattern = Pattern.compile(regexSys,
					Pattern.DOTALL);
					Matcher m = pattern.matcher(content);
		            //使用循环将句子里所有的公告链接替换为超链接
		            while (m.find()) {
		                    // The matcher walks the original text while replaceFirst rewrites the
		                    // first marker still left, so each match pairs with its own marker;
		                    // "[0x0B^Rules^page]" becomes <a href="page"><u>Rules</u></a>.
		                    content = content.replaceFirst(regexSys,"<a href=\""+m.group(2)+"\"><u>"+m.group(1)+"</u></a>");
		            }
		            jl.content = content;
		}
		else if(jl.type.equals("4"))
		{
			Pattern pattern = Pattern.compile(regexHui,
					Pattern.DOTALL);
					Matcher m = pattern.matcher(content);
		            while (m.find()) {
		                    try {
								// hCon is shown by MyAdapter as the entry's own text; yZzName and
								// yCon fill the quoted block.
								jl.hCon = m.group(1);
								jl.yZzUid = MyUtil.toInteger(m.group(2));
								jl.yZzName = m.group(3);
								jl.yCon = m.group(4);
							} catch (Exception e) {
								e.printStackTrace();
								AppLogger.error("content");
								e.printStackTrace();
							}
		            }
		}
		}
	
	/**
	 * Last send answer, written by the network callback and read by decodesend and by handler on
	 * message 4098.
	 */
	private String res;
	/**
	 * Sends con to the feed of user.uid as myuid; the answer is handled on message 4098.
	 */
	private void sendJL(String con)
	{
		try {
			// Percent-encodes the text as GBK bytes for the URL; if GBK is unavailable, the
			// unencoded text is used.
			con = URLEncoder.encode(con, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		int n = 0;
		if(mData.size() != 0)
		{
			// The head entry's id, or 0 when the list is empty; a successful answer is decoded
			// with fx 1 and prepended.
			n = mData.getFirst().id;
		}
		// Format order: sender uid, pwd, feed owner uid, encoded text, 0, newest id.
		parameter.url = String.format(AppConfig.Mncg_SendJiaoLiu,myuid,pwd,user.uid,con,0,n);
		AppLogger.error("url",parameter.url);
		parameter.responseNotify = new IResponseNotify() {
			
			@Override
			public void dataNotify(RequestParameter request, byte[] data,
					int code, String response) {
				res = response;
				AppLogger.error("res",res+"___");
				// 4098：发送交流结果返回
				sendMessage(4098);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}
	
	/**
	 * 交流返回码处理
	 */
	//交流返回码（小于0）： -1：无权发表主观点 -2：内容不能为空 -3：内容太短 -4：内容太长 -5：操作错误，稍后重试
	private String decodesend()
	{
		// Turns the send answer into a message for the user: known negative codes become text,
		// -101 becomes the marker "-101", and a non-numeric body returns "1", which handler treats
		// as success.
		synchronized (new byte[0]) {
			try {
			if(res == null || res.length() == 0)
				return "发送失败";
			String s = "";
			// Example: a body like "42~1~..." is not an integer, so the catch returns "1"; a plain
			// positive number such as "7" falls to default and reports failure.
			int n = Integer.parseInt(res);
			switch (n) {
			case -1:
				s = "无权发表主观点";
				break;
			case -2:
				s = "内容不能为空";
				break;
			case -3:
				s = "内容太短";
				break;
			case -4:
				s = "内容太长";
				break;
			case -5:
				s = "操作错误，稍后重试";
				break;
			case -99:
				s = "未登录";
				break;
			case -100:
				s = "非高手";
				break;
			case -101:
				s = "-101";
				break;
			default:
				s = "发送失败"+s;
				break;
			}
			return s;
			} catch (Exception e) {
				return "1";
			}
			
		}
	}
	
	/**
	 * Moves network results onto handler, which belongs to the thread that built the activity, so
	 * mData and the views are changed only there.
	 */
	protected void sendMessage(int s)
	{
		Message message = new Message();
		message.what = s;
		handler.sendMessage(message);
	}
	
	protected Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 4099)
			{
				// Drops a local placeholder at the head before merging, so the server's copy takes
				// its place.
				if(mData != null && mData.size()>0 && !mData.getFirst().canUse)
					mData.removeFirst();
				// Size before decode; if a load-more adds nothing, the end of the feed has been
				// reached.
				int n = mData.size();
				decode(resCon);
				if(lv.isLoadingMore() && n == mData.size())
				{
					lv.setPullLoadEnable(false);
				}
				if(mData.size() == 0)
					kc.setVisibility(View.VISIBLE);
				else
					kc.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				isReqing = false;
				// Fewer than 9 entries also turns load-more off, whatever the direction.
				if(mData.size()<9)
				lv.setPullLoadEnable(false);
				// Ends the list's refresh and load-more indicators.
				onLode();
			}
			else if(msg.what == 4098)
			{
				String s = decodesend();
				if(mData != null && mData.size()>0 && !mData.getFirst().canUse)
					mData.removeFirst();
				if(s.equals("1"))
				{
				// On success the body holds the new entries, which are decoded as newer data and
				// placed at the head.
				fx = 1;
				if(decode(res))
					{
					if(mData.size() == 0)
						kc.setVisibility(View.VISIBLE);
					else
						kc.setVisibility(View.GONE);
					}
				}
				else if(s.equals("-101"))
				{
					// Code -101 offers a jump to phone verification instead of a toast.
					new AlertDialog.Builder(getParent())
					.setTitle("提示")
					.setMessage("未认证手机号")
					.setPositiveButton("认证", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(JiaoliuActivity.this,ApprovePhoneActivity.class));
						}
					})
					.setNegativeButton("取消", null)
					.show();
				}else
					Toast.makeText(JiaoliuActivity.this, s, Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
				if(mData.size()<9)
					lv.setPullLoadEnable(false);
			}
		};
	};
	
	private void onLode()
	{
		lv.stopRefresh();
		lv.stopLoadMore();
	}
	
	private class MyAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			// Also hides the empty notice whenever data exists; handler takes care of showing it
			// again.
			if(mData.size()>0)
				kc.setVisibility(View.GONE);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder h = null;
			// Rows are inflated once and their child views cached in a ViewHolder tag for reuse.
			if(convertView == null)
			{
				h = new ViewHolder();
				convertView = LayoutInflater.from(JiaoliuActivity.this).inflate(R.layout.item_jiaoliu,null);
				h.tvName = (TextView) convertView.findViewById(R.id.jl_name);
				h.tvTime = (TextView) convertView.findViewById(R.id.jl_time);
				h.tvCon = (TextView) convertView.findViewById(R.id.jl_con);
				h.tvYName = (TextView) convertView.findViewById(R.id.jl_yname);
				h.tvYCon = (TextView) convertView.findViewById(R.id.jl_ycon);
				h.tvgSName = (TextView) convertView.findViewById(R.id.jl_givename);
				h.tvgRName = (TextView) convertView.findViewById(R.id.jl_receivename);
				h.tvgCon = (TextView) convertView.findViewById(R.id.jl_num);
				h.tvgZy = (TextView) convertView.findViewById(R.id.jl_zengyan);
				h.ivTx = (ImageView) convertView.findViewById(R.id.jl_tx);
				h.ivHuifu = (ImageView) convertView.findViewById(R.id.jl_pl);
				h.ivgPic = (ImageView) convertView.findViewById(R.id.jl_lwpic);
				h.linJl = (LinearLayout) convertView.findViewById(R.id.jl_lin1);
				h.linLp = (LinearLayout) convertView.findViewById(R.id.jl_lin2);
				h.linHf = (LinearLayout) convertView.findViewById(R.id.jl_lin3);
				convertView.setTag(h);
			}
			else
				h = (ViewHolder) convertView.getTag();
			try {
				JiaoLiu jl = mData.get(position);
				// Recycled rows may come from another type, so every branch sets all three section
				// visibilities.
				if(jl.type.equals("1"))
				{
					h.linJl.setVisibility(View.VISIBLE);
					h.linHf.setVisibility(View.GONE);
					h.linLp.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(jl.txurl, h.ivTx,ImgLoader.getTxOptions());
					h.tvName.setText(jl.zzName);
					h.tvTime.setText(jl.time);
					try {
						ExpressionUtil.decodeExpression(JiaoliuActivity.this, jl.content, h.tvCon);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(jl.type.equals("2"))
				{
					h.linJl.setVisibility(View.GONE);
					h.linHf.setVisibility(View.GONE);
					h.linLp.setVisibility(View.VISIBLE);
					h.tvName.setText("礼品动态");
					h.tvTime.setText(jl.time);
					h.tvgCon.setText("x"+jl.gNum);
					h.tvgSName.setText(jl.gSname);
					h.tvgRName.setText(jl.gRname);
					h.tvgZy.setText(jl.gZengyan);
					h.ivTx.setImageResource(R.drawable.img_jllp);
					// A gift known locally uses its bundled drawable; otherwise the picture is
					// loaded from gPicUrl.
					Gift gift = GiftData.getInstance().getGiftById(jl.gID);
					if(gift != null)
					{
						h.ivgPic.setImageResource(gift.getPicid());
					}
					else
					{
						ImageLoader.getInstance().displayImage(jl.gPicUrl, h.ivgPic,ImgLoader.getOptions());
					}
				}else if(jl.type.equals("3"))
				{
					h.linJl.setVisibility(View.VISIBLE);
					h.linHf.setVisibility(View.GONE);
					h.linLp.setVisibility(View.GONE);
					h.ivTx.setImageResource(R.drawable.img_jlgg);
					h.tvName.setText("系统公告");
					h.tvTime.setText(jl.time);
					// decodeContent already turned notice markers into anchors; LinkMovementMethod
					// makes them clickable.
					h.tvCon.setText(Html.fromHtml(jl.content));
					h.tvCon.setMovementMethod(LinkMovementMethod.getInstance()); 
				}else if(jl.type.equals("4"))
				{
					h.linJl.setVisibility(View.VISIBLE);
					h.linHf.setVisibility(View.VISIBLE);
					h.linLp.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(jl.txurl, h.ivTx,ImgLoader.getTxOptions());
					h.tvName.setText(jl.zzName);
					h.tvTime.setText(jl.time);
					h.tvYName.setText(jl.yZzName);
					h.tvYCon.setText(jl.yCon);
					try {
						ExpressionUtil.decodeExpression(JiaoliuActivity.this, jl.yCon, h.tvYCon);
						ExpressionUtil.decodeExpression(JiaoliuActivity.this, jl.hCon, h.tvCon);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Listeners are rebound on every call because a recycled row now shows another
				// position.
				h.ivTx.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Only server-loaded entries of type 1 or 4 whose author is not the feed
						// owner open that author's page.
						if(mData.get(position).canUse)
							if((user.uid != mData.get(position).zzUid) && (mData.get(position).type.equals("1") || mData.get(position).type.equals("4")))
							{
								Intent it = new Intent(JiaoliuActivity.this,MncgActivity.class);
								Bundle b = new Bundle();
								User user = new User();
								user.name = mData.get(position).zzName;
								user.uid = mData.get(position).zzUid;
								user.aid = mData.get(position).zzAid;
								user.isMe = false;
								b.putSerializable("user", user);
								it.putExtras(b);
								startActivity(it);
							}
					}
				});
				h.ivHuifu.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// For a reply entry, its own text hCon is passed as the quoted text;
						// lastid carries the head entry's id.
						if(!MyDialog.TouristDialog(getParent()))
							if(mData.get(position).canUse)
							{
								Intent it = new Intent(JiaoliuActivity.this,ResponseJiaoliuActivity.class);
								Bundle b = new Bundle();
								if(mData.get(position).type.equals("4"))
									b.putString("ycon", mData.get(position).hCon);
								else
									b.putString("ycon", mData.get(position).content);
								b.putString("name", mData.get(position).zzName);
								b.putString("time", mData.get(position).time);
								b.putInt("gsuid", user.uid);
								b.putInt("fid", mData.get(position).id);
								b.putInt("lastid", mData.getFirst().id);
								it.putExtras(b);
								startActivity(it);
							}
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		
		private class ViewHolder
		{
			TextView tvName;
			TextView tvTime;
			TextView tvCon;
			TextView tvYName;
			TextView tvYCon;
			TextView tvgSName;
			TextView tvgRName;
			TextView tvgCon;
			TextView tvgZy;
			ImageView ivTx;
			ImageView ivHuifu;
			ImageView ivgPic;
			LinearLayout linJl;
			LinearLayout linLp;
			LinearLayout linHf;
		}
	}
	

	/**
	 * Handles feed refreshes and finished gift sends sent as broadcasts.
	 */
	private class JLReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Either takes list text from "str" as newer entries or starts an ordinary refresh.
			if(action.equals(Action_Refresh_JL))
			{
				String s = intent.getStringExtra("str");
				onLode();
				// Cleared so the request that follows is not blocked by one still outstanding.
				isReqing = false;
				if(s != null && s.length() >0)
				{
					resCon = s;
					AppLogger.error("Result",resCon+"______");
					fx = 1;
					sendMessage(4099);
				}else
					lv.autoRefresh();
			}else if(action.equals("com.soldanix.master.Action_SendGiftOk"))
			{
				// Sets fx to 1 and the cursor to the current head before the placeholder is added,
				// so the request fetches entries after it.
				newData();
				Bundle b = intent.getExtras();
				JiaoLiu jl = new JiaoLiu();
				jl.gID = b.getInt("gid");
				jl.time = b.getString("time");
				jl.gZengyan = b.getString("zy");
				jl.gNum = b.getInt("gnum");
				jl.gSname = STDataManager.getInstance(JiaoliuActivity.this).getUserData().getUsername();
				jl.gRname = user.name;
				jl.type = "2";
				// Placeholder; handling of message 4099 removes it and prepends what the server
				// returns.
				jl.canUse = false;
				mData.addFirst(jl);
				adapter.notifyDataSetChanged();
				requestData();
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		if(receiver != null)
		{
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	/**
	 * One feed entry; which fields are filled depends on type: 1 post, 2 gift, 3 notice, 4 reply.
	 */
	private class JiaoLiu
	{
		public int id;
		public String zzName; 
		public String content;
		public String time;
		public String type;
		public String txurl;
		public String yCon;
		public String yZzName;
		public int yZzUid;
		public String hCon;
		public int gID;
		public String gName;
		public String gPicUrl;
		public int gNum ;
		public String gZengyan;
		public int gSUID;
		public String gSname;
		public int gRUID;
		public String gRname;
		public int zzUid;
		public int zzAid;
		/**
		 * False only for local placeholders, which handler removes and the click handlers ignore.
		 */
		public boolean canUse = true;
	}

	/** The layout's title bar back button (android:onClick="back"). */
	public void back(View v) {
		finish();
	}
}
