/*
 * Shows the details of one item, identified by cbgid, and lets the user subscribe to it over HTTP.
 * onCreate reads the item id and a '~'-separated description string from the intent extras, then
 * decodedata fills the views and enables the subscribe button only when the item is still listed.
 * After a confirmation dialog, the button calls RequestCBGDy, which asks for the discounted price
 * when one was parsed. The network callback stores the reply in responseContent and posts message
 * 4099. The handler turns the reply into a result with decode and shows a success, recharge,
 * retry-at-full-price or error dialog.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.action.ExpandAnimation;
import com.soldanix.action.MyDialog;
import com.soldanix.action.MyImageGetter;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.RechargeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CBGDingyueActivity extends TitleBarActivity {
	private LinearLayout linJieshao,linYouhui;
	private Button btnDy;
	private TextView tvName,tvZz,tvFabu,tvType,tvFuwu,tvDytime,tvPrice;
	private TextView tvShow,tvYhxx,tvYhdx,tvYhfa,tvYhqx,tvPrice2,tvPrice3;
	private LinearLayout lin;
	private ExpandAnimation animation;
	/**
	 * Tracks whether the intro panel is expanded, so the toggle label knows which text to show.
	 */
	private boolean isShow = false;
	/**
	 * Set by decodedata when field 6 is "0"; in that case the subscribe button stays unclickable.
	 */
	private boolean isXiajia = false;
	private int cbgid;
	private int uid;
	private String cbgname;
	/**
	 * endprice is set only when the discount section is present, and whether it is empty decides
	 * if the request asks for the discount.
	 */
	private String cbgprice,endprice;
	private String pwd;
	
	/**
	 * Written by the network callback and read by decode when the handler processes 4099.
	 */
	private String responseContent = "";
	protected ProgressDialog mDialog;
	protected Object SyncObj = new Object();
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// decode returns "1" for success and "-5" when the discount places are gone. Text
			// starting with "您的" is the low-balance message built in decode, so it offers
			// recharge. Anything else is shown as it is.
			case 4099: // 订阅请求返回
				final String str = decode();
				if (mDialog!=null) {
					mDialog.dismiss();
				}
				if (str.equals("1")) {
					new AlertDialog.Builder(CBGDingyueActivity.this).setTitle("提示").setMessage("订阅成功")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							Intent it = new Intent(CBGDingyueActivity.this, WatchCBGActivity.class);
							Bundle b = new Bundle();
							b.putInt("cbgid", cbgid);
							it.putExtras(b);
							// CLEAR_TOP together with finish leaves the watch screen in place of
							// this one.
							it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(it);
							finish();
						}
					}).show();
				}else if (str.startsWith("您的")) {
					new AlertDialog.Builder(CBGDingyueActivity.this).setTitle("提示").setMessage(str)
					.setPositiveButton("充值", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent it = new Intent(CBGDingyueActivity.this,RechargeActivity.class);
							startActivity(it);
						}
					}).setNegativeButton("取消", null).show();
				}else if (str.equals("-5")) {
					new AlertDialog.Builder(CBGDingyueActivity.this).setTitle("提示").setMessage("优惠名额已被抢光，是否以原价购买？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The progress dialog is shown before the retry and is dismissed when
							// the 4099 reply arrives. The retry sends isok 0, which means the
							// original price.
							popRequestWin();
							RequestCBGDy(0);
						}
					}).setNegativeButton("取消", null).show();
				}else {
					new AlertDialog.Builder(CBGDingyueActivity.this).setTitle("提示").setMessage(str)
					.setPositiveButton("确定", null).show();
				}
				break;

			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cang_bgxx);
		registerReceiver();
		// The uid comes from stored user data, so a tourist sends the tourist uid.
		uid = STDataManager.getInstance(this).getUserData().getServerUID();
		pwd = "";
		Intent it = getIntent();
		Bundle b = it.getExtras();
		cbgid = b.getInt("cbgid");
		String res = b.getString("res");
		initUI();
		initEvent();
		// Subscribing stays disabled until decodedata finds the item listed.
		btnDy.setClickable(false);
		if (res!=null) {
			decodedata(res);
		}
	}
	
	private void initUI() {
		setTitleText("详细介绍");
		tvName = (TextView)findViewById(R.id.dy_name);
		tvZz = (TextView)findViewById(R.id.dy_zz);
		linJieshao = (LinearLayout)findViewById(R.id.dy_js);
		tvFabu = (TextView)findViewById(R.id.dy_tfabu);
		tvType = (TextView)findViewById(R.id.dy_type);
		tvFuwu = (TextView)findViewById(R.id.dy_tfuwu);
		tvDytime = (TextView)findViewById(R.id.dy_tdy);
		tvPrice = (TextView)findViewById(R.id.dy_price);
		btnDy = (Button)findViewById(R.id.dy);
		lin = (LinearLayout)findViewById(R.id.cbgxx_jieshao);
		tvShow = (TextView)findViewById(R.id.cbgxx_tv);
		linYouhui = (LinearLayout)findViewById(R.id.dy_youhui);
		tvYhxx = (TextView)findViewById(R.id.dy_yhxx);
		tvYhdx = (TextView)findViewById(R.id.dy_yhdx);
		tvYhfa = (TextView)findViewById(R.id.dy_yhfa);
		tvYhqx = (TextView)findViewById(R.id.dy_yhqx);
		tvPrice2 = (TextView)findViewById(R.id.dy_price2);
		tvPrice3 = (TextView)findViewById(R.id.dy_price3);
	}
	
	private void initEvent() {
		tvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new expand animation on the panel is created on each click. The label is
				// chosen from isShow before the flag is flipped.
				animation = new ExpandAnimation(lin, 300, 0);
				lin.startAnimation(animation);
				if (isShow) {
					tvShow.setText("收回 ▼");
				}else {
					tvShow.setText("展开 ▲");
				}
				isShow = !isShow?true:false;
			}
		});
		
		btnDy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The subscription dialog is offered only when MyDialog.TouristDialog returns
				// false.
				if (!MyDialog.TouristDialog(CBGDingyueActivity.this)) {
					new AlertDialog.Builder(CBGDingyueActivity.this).setTitle("提示").setMessage("您即将订阅《"+cbgname+"》")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A non-empty endprice means a discount was parsed, so the request
							// sends isok 1.
							if (!TextUtils.isEmpty(endprice)) {
								RequestCBGDy(1);
							}else {
								RequestCBGDy(0);
							}
						}
					}).setNegativeButton("取消", null).show();
				}
			}
		});
	}
	
	/**
	 * Drops the first two characters, then reads '~'-separated fields by position: 1 is the author
	 * text, 4 the name, 5 the intro, 6 the listing flag, 7 the price, 8 the service, 9 to 12 the
	 * discount details, 13 the subscription time, 14 the discounted price, 15 the type and 16 the
	 * publisher. A short string throws inside the try and returns false, leaving any views already
	 * filled.
	 */
	private boolean decodedata(String res) {
		synchronized (new byte[0]) {
			try {
				if (res==null || res.length()==0) {
					return false;
				}
				res = res.substring(2);
				String tmp[] = res.split("\\~");
				tvZz.setText(tmp[1]);
				cbgname = tmp[4];
				tvName.setText(cbgname);
				// Text pieces lie between image markers of the form "[0x0A...]". For each marker
				// the ']' is removed and the fourth '^' part is kept as the image URL, so
				// "[0x0A^a^b^u]" gives "u".
				String js[] = tmp[5].split("\\[0x0A.*?\\]");
				final List<String> jsurl = new ArrayList<String>();
				Pattern p = Pattern.compile("\\[0x0A.*?\\]");  
	            Matcher m = p.matcher(tmp[5]);  
	            while (m.find()) { 
	            	String s = m.group();
	            	s = s.replace("]","").split("\\^")[3];
					jsurl.add(s);
	            }
	            // The loop runs to the longer of the two lists and adds text i before image i, so
	            // the intro reads in its original order. An empty text piece, as when the intro
	            // starts with a marker, is skipped.
	            int count = js.length < jsurl.size() ? jsurl.size():js.length;
	            for (int i = 0; i < count; i++) {
	            	if (i < js.length) {
	            		if (js[i].length() > 0) { // 防止显示空的TextView
	            			TextView tvjs = getTextView(js[i]);
	                		linJieshao.addView(tvjs);
						}
					}
	            	if (i < jsurl.size()) {
	            		ImageView iv = getImageview(jsurl.get(i));
	            		linJieshao.addView(iv);
					}
	            }
	            isXiajia = tmp[6].equals("0");
	            if (!isXiajia) {
	            	btnDy.setClickable(true);
	            	btnDy.setBackgroundColor(Color.RED);
				}else if (isXiajia) {
					btnDy.setText("已下架");
				}
				cbgprice = tmp[7];
	            tvPrice.setText(tmp[7]+"赢家币");
	            tvFuwu.setText(tmp[8]);
	            // "0" hides the discount panel. Otherwise the original price is shown struck
	            // through, and the discounted price replaces the main price.
	            if (tmp[9].equals("0")) {
					linYouhui.setVisibility(View.GONE);
				}else {
					linYouhui.setVisibility(View.VISIBLE);
					tvYhxx.setText(tmp[9]);
		            tvPrice3.setText(tmp[7]);
		            tvPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		            tvYhdx.setText(tmp[10]);
		            tvYhfa.setText(tmp[11]);
		            // Here "0" means no value, so the layout's own text is kept.
		            if (!tmp[12].equals("0")) {
		            	tvYhqx.setText(tmp[12]);
					}
		            endprice = tmp[14];
		            tvPrice2.setText(tmp[14]);
		            tvPrice.setText(tmp[14]+"赢家币");
				}
	            if (!tmp[13].equals("0")) {
	            	tvDytime.setText(tmp[13]);
				}
	            
	            tvType.setText(tmp[15]);
	            tvFabu.setText(tmp[16]);
	            return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	/**
	 * Trims the text and strips one leading and one trailing "<br />" (6 characters) so there is
	 * no blank line at either end, then renders it as HTML with MyImageGetter for inline images.
	 */
	private TextView getTextView(String str){
		str = str.trim();
		if (str.startsWith("<br />")) {
			str = str.replaceFirst("<br />","");
		}
		if (str.endsWith("<br />")){
			str = str.substring(0,str.length()-6);
		}
    	final TextView tv = new TextView(this);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);
		
		tv.setTextSize(16);
		tv.setLineSpacing(DensityUtils.dip2px(this, 5), 1.0f);
		tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
		tv.setText(Html.fromHtml(str, new MyImageGetter(this,tv),null));
		return tv;
	}
	/**
	 * Loads the URL through ImageLoader with the shared options; tapping the image opens
	 * ImageActivity with that URL.
	 */
	private ImageView getImageview(final String url){
		final ImageView iv = new ImageView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 5, 0, 5);
		iv.setLayoutParams(lp);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, iv, ImgLoader.getOptions());
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(CBGDingyueActivity.this,ImageActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		return iv;
	}
	
	/**
	 * The URL is built from the AppConfig template with uid, pwd, cbgid, both prices and isok. The
	 * callback only stores the reply and posts 4099, so all UI work happens in the handler.
	 */
	private void RequestCBGDy(int isok) {// 1 使用优惠价  0 购买原价
		RequestParameter mReqParams = new RequestParameter();
		mReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		mReqParams.postParams = null;
		mReqParams.requestType = RequestType.GET;
		mReqParams.responseDataType = ResponseDataType.TEXT;
		mReqParams.url = String.format(
				AppConfig.Live_CBGBuy, uid, pwd, cbgid,
				cbgprice, endprice, isok);
		AppLogger.error("藏宝阁订购");
		mReqParams.responseNotify = new IResponseNotify() {
			@Override
			public void dataNotify(RequestParameter request, byte[] data,
					int status, String content) {
				AppLogger.error("藏宝阁订购");
				responseContent = content;
				sendMessage(4099);
			};
		};
		HttpHandler.getInstance().requestData(mReqParams);
	}
	/**
	 * An empty reply gives "订阅失败". A reply starting with "-3" is split on '|', so "-3|100|20"
	 * gives a low-balance message with price 100 and balance 20. This check runs before the
	 * integer parse because such a reply has extra fields. Otherwise 1, -2 and -5 map to fixed
	 * results, and any other code, or a parse exception, gives a failure text that includes the
	 * reply.
	 */
	private String decode() {
		synchronized (SyncObj) {
			String str;
			try {
				if (responseContent == null || responseContent.equals("")) {
					return "订阅失败";
				}
				if (responseContent.startsWith("-3")) { // 余额不足
					String str1[] = responseContent.split("\\|");
					str = "您的余额不足，请先充值后再订阅" + "\n订单价格："+str1[1]+"赢家币"+"\n账户余额: " + str1[2]
							+ "赢家币";
					return str;
				}else {
					int code = MyUtil.toInteger(responseContent);
					switch (code) {
					case 1:
						str = "1";
						break;
					case -2:
						str = "藏宝阁已经下架或者已经到了截止购买日期";
						break;
					case -5:
						str = "-5";
						break;
					default:
						str = "订阅失败:"+responseContent;
						break;
					}
				}
			} catch (Exception e) {
				str = "订阅失败"+responseContent;
			}
			return str;
		}
	}

	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

	/**
	 * Reuses a dialog that is already showing, so repeated calls do not stack dialogs. The dialog
	 * is indeterminate and can be cancelled.
	 */
	protected void popRequestWin() {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", true, true);
		}
	}
}
