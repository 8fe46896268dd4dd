/*
 * Runs a two-tab feedback screen: one tab sends the user's question with a contact and device
 * details, the other loads the user's past questions and replies and shows them as chat bubbles.
 * Both requests go through the shared HttpHandler using one reused RequestParameter. Their
 * callbacks store results under SyncObj and post message 4099 to a Handler, which dismisses the
 * progress dialog and updates the UI. A successful send empties the list and requests it again.
 * decode splits the list response into string arrays in mData, which PopAdapter renders.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.RegistPhoneActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class FeedbackActivity extends TitleBarActivity{

	private Button btnSend = null;
	private EditText actvContent = null;
	private EditText qqh = null;
	private Button go_myfeedback = null;
	private PopAdapter pa;

	/**
	 * Shared by the send and list requests; every field is overwritten before each call, so it
	 * only holds the latest request's settings.
	 */
	private RequestParameter ReqParams = new RequestParameter();
	/**
	 * Set by DataResponseNotify from decode, but handler1 sets it to true before calling
	 * ProcWebResponse on message 4099.
	 */
	private boolean mWebResult = false;
	protected Object SyncObj = new Object();
	/**
	 * Callback for the send request, an instance of the inner ResponseNotify class.
	 */
	private ResponseNotify mResponseNotify = new ResponseNotify();
	/**
	 * Callback for the list request; the field is named ResponseNotify but holds a
	 * DataResponseNotify.
	 */
	private DataResponseNotify ResponseNotify = new DataResponseNotify();
	/**
	 * Raw text of the send response; handler compares it with "1" to choose the success or failure
	 * dialog.
	 */
	private String mWebResponse = "";
	private ProgressDialog mDialog;
    private boolean ttt=true;
    /**
     * One String array per record parsed by decode; PopAdapter reads a record's fields 0 to 2.
     */
    private ArrayList<String[]> mData = new ArrayList<String[]>();
	private LinearLayout want_feedback;
	private Button ivfankui;
	private ListView feedback_listview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleText("意见反馈");
		getIvMsg().setVisibility(View.GONE);
		btnSend = (Button) findViewById(R.id.btnSend);
		actvContent = (EditText) findViewById(R.id.actvContent);
		qqh = (EditText) findViewById(R.id.qq);
		go_myfeedback=(Button) findViewById(R.id.go_myfeedback);
		ivfankui=(Button) findViewById(R.id.ivfankui);
		want_feedback=(LinearLayout) findViewById(R.id.want_feedback);
		feedback_listview=(ListView) findViewById(R.id.feedback_listview);
		
		pa = new PopAdapter();
		
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are checked after trimming, so text made only of spaces counts as
				// empty and nothing is sent.
				if (actvContent.getText().toString().trim().equals("")) {
					ShowDlg("请您输入问题或意见，谢谢");
					return;
				}
				if (qqh.getText().toString().trim().equals("")) {
					ShowDlg("请您输入QQ或者手机号方便我们联系您，谢谢");
					return;
				}
				// The fields are cleared only after sendQuestion has read them; clearing them
				// first would send an empty question.
				popRequestWin();
				sendQuestion();
				qqh.setText("");
				actvContent.setText("");
			}
		});
		
		
		go_myfeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Colours the chosen tab blue and the other white, then swaps which panel is
				// visible.
				ivfankui.setTextColor(Color.WHITE);
				go_myfeedback.setTextColor(Color.rgb(0x00, 0x99, 0xff));
				want_feedback.setVisibility(View.INVISIBLE);
				feedback_listview.setVisibility(View.VISIBLE);
				
				// only show the progress dialog on the first load
				if(ttt){
					popRequestWin();
					ttt=false;
				}
				// The adapter is set again on each tap; the rows refresh once decode has filled
				// mData and handler1 receives message 4099.
				RequestData();
				feedback_listview.setAdapter(pa);
				feedback_listview.setDividerHeight(0);
			}
		});
		
		ivfankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLogger.error("whs","ivQuit");
				ivfankui.setTextColor(Color.rgb(0x00, 0x99, 0xff));
				go_myfeedback.setTextColor(Color.WHITE);
				want_feedback.setVisibility(View.VISIBLE);
				feedback_listview.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	private void RequestData() {
		Map<String, String> postParams = new HashMap<String, String>();

		String sComname = "总排行";
		
		postParams.put("comname", sComname);
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		// Fills the Feedback_List format with the server UID and AID from the stored user data.
		ReqParams.url = String.format(AppConfig.Feedback_List,STDataManager.getInstance(this).getUserData().getServerUID(),STDataManager.getInstance(this).getUserData().getServerAID());
		ReqParams.responseNotify = ResponseNotify;
		HttpHandler.getInstance().RemoveQueue();
		HttpHandler.getInstance().requestData(ReqParams);
	}

	@Override
	protected void onResume() {
		// Only warns with a toast; the screen still resumes and requests can still be made.
		if (!NetworkConnected.isNetworkConnected(this)) {
			Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
		}
		super.onResume();
	}

	class ResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			// Holds SyncObj while it writes mWebResult and mWebResponse, the same lock the list
			// callback uses.
			synchronized (SyncObj) {
				try {
					mWebResult = false;
					// On null content mWebResponse keeps the "0" set in sendQuestion, so handler
					// shows the failure dialog.
					if (ResponseContent != null) {
						mWebResponse = ResponseContent;
					}
					sendMessage(4099);
				} catch (Exception e) {
					mWebResult = false;
				}
			}
		}
	}

	
	
	class DataResponseNotify implements IResponseNotify {

		@Override
		public void dataNotify(RequestParameter Parameter,
				byte[] ResponseBinary, int StatsCode, String ResponseContent) {
			synchronized (SyncObj) {
				try {
					mWebResult = false;
					// Empty or blank content skips decode, leaving mData unchanged and mWebResult
					// false; message 4099 is still sent so the dialog closes.
					if (ResponseContent != null && !ResponseContent.trim().equals("")) {
						mWebResult = decode(ResponseContent);
					}
				} catch (Exception e) {
					mWebResult = false;
				}
				sendMessage1(4099);
			}
		}

	}
	private void sendQuestion() {
		// Preset so that a reply that leaves this unchanged is treated as a failure.
		mWebResponse = "0";
		Map<String, String> postParams = new HashMap<String, String>();
		String s = actvContent.getText().toString().trim();
		String qq = qqh.getText().toString().trim();
		// Device details are appended as comma-separated fields, e.g. "hello" becomes
		// "hello,MODEL,BRAND,SDK,RELEASE,version".
		String sysinfo = "," + Build.MODEL + "," + Build.BRAND + ","
				+ Build.VERSION.SDK + "," + Build.VERSION.RELEASE + ","
				+ STDataManager.getInstance(this).getProductInfo().getVersionText();
		// strip the characters used as separators in the server format
		s=s.replace(",", "").replace(";", "").replace("^", "").replace("~", "").replace("|", "");
		postParams.put("contents", s+sysinfo);
		postParams.put("qq", qq);
		
		ReqParams.postParams = postParams;
		ReqParams.requestType = RequestType.POST;
		ReqParams.responseDataType = ResponseDataType.TEXT;
		ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
		ReqParams.url = String.format(AppConfig.Feedback_url,STDataManager.getInstance(this).getUserData().getServerUID(),STDataManager.getInstance(this).getUserData().getServerAID());
		ReqParams.responseNotify = mResponseNotify;
		HttpHandler.getInstance().RemoveQueue();
		HttpHandler.getInstance().requestData(ReqParams);
	}

	public void ShowDlg(String aMsg) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(aMsg)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}
	
	public void ShowDlgcc(String aMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(aMsg);
		// Only tourists get a register button and a cancel button; other users see the title and
		// message with no buttons.
		if (STDataManager.getInstance(this).getUserData().isTourist()) {
			builder.setPositiveButton("注册",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Intent i = new Intent(FeedbackActivity.this,
									RegistPhoneActivity.class);
							// Starts registration with "isback" set to true, then finishes this
							// screen.
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle bb = new Bundle();
							bb.putBoolean("isback", true);
							i.putExtras(bb);
							startActivity(i);
							finish();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					});
		}
		builder.show();
	}
	
	
	public void ProcWebResponse() {
		if (mWebResult) {
			pa.notifyDataSetChanged();
		}
	}


	private void removeData() {
        for(int i=0;i<mData.size();i++){
            mData.remove(i);
        }
        mData.clear();
    }
	
	
	/**
	 * Created on the activity's thread, so list updates posted through sendMessage1 run on the UI
	 * thread.
	 */
	protected Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4097:
				break;
			case 4099:
				if (mDialog != null)
					mDialog.dismiss();
				mWebResult = true;
				ProcWebResponse();
				break;
			// Empties mData and requests the list again.
			case 4100:
				removeData();
				RequestData();
				break;
			}
		}
	};
	
	protected void sendMessage1(int MsgID) {
		Message msg = new Message();
		msg.what = MsgID;
		handler1.sendMessage(msg);
	}
	
	
	/**
	 * Handles the send result; the progress dialog is dismissed before any message is handled.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null)
				mDialog.dismiss();
			switch (msg.what) {
			case 4099:
				
				if(mWebResponse.equals("1")){
					ShowDlg("发送成功");
					// After a successful send the old records are dropped and the list is fetched
					// again so it includes the new question.
					mData.clear();
					RequestData();
					feedback_listview.setAdapter(pa);
					feedback_listview.setDividerHeight(0);
				}else{
					ShowDlg("发送失败");
				}
				
				break;
			}
		}
	};

	protected void sendMessage(int MsgID) {
		Message msg = new Message();
		msg.what = MsgID;
		handler.sendMessage(msg);
	}
	
	
	private void popRequestWin() {
		// Indeterminate and cancelable, so the user can dismiss it with back before the response
		// arrives.
		mDialog = ProgressDialog.show(FeedbackActivity.this, "", "正在检索,请稍后...",
				true, true);
	}
	
	
	/**
	 * Sets text, size and colour; bkgcolor is accepted but not applied.
	 */
	private void setParam(TextView tv, String value, int fontsize,
			int fontcolor, int bkgcolor) {
		tv.setText(value);
		tv.setTextSize(fontsize);
		tv.setTextColor(fontcolor);
	}
	
	public class PopAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mData.size() == 0 ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.size() == 0 ? null : mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private final class ViewHolder {
			TextView name;
			TextView value;
			LinearLayout bg;
			LinearLayout to_r;
			TextView wen;
			TextView da;
		}

		private ViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are inflated once and then reused; the ViewHolder stored as the tag avoids
			// repeated findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(FeedbackActivity.this).inflate(
						R.layout.mysendquestion_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.name = (TextView) convertView.findViewById(R.id.s_name);
				holder.value = (TextView) convertView.findViewById(R.id.s_value);
				holder.bg = (LinearLayout) convertView.findViewById(R.id.g_lin);
				holder.to_r = (LinearLayout) convertView.findViewById(R.id.to_r);
				holder.wen = (TextView) convertView.findViewById(R.id.wen);
				holder.da = (TextView) convertView.findViewById(R.id.da);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (mData.size() != 0) {
				String[] sf = mData.get(position);
				// Records with fewer than three fields keep whatever text the reused row showed
				// before.
				if (sf != null && sf.length >= 3) {

					int fontSize = 15;

					// Field 2 goes in small grey text and field 1 in larger orange text; field 0
					// picks the side.
					setParam(holder.name, sf[2], 10, Color.rgb(0x80, 0x83, 0x88), Color.WHITE);
					setParam(holder.value, sf[1], fontSize,
							Color.rgb(0xff, 0x80, 0x40), Color.WHITE);
					// type "2" is a reply, shown on the right
					if(sf[0].equals("2")){
						
						holder.bg.setBackgroundResource(R.drawable.chat_blue_normal_r);
						holder.to_r.setGravity(Gravity.RIGHT);
						holder.wen.setVisibility(View.GONE);
						holder.da.setVisibility(View.VISIBLE);
					}else {
						holder.bg.setBackgroundResource(R.drawable.chat_blue_normal);
						holder.to_r.setGravity(Gravity.LEFT);
						holder.da.setVisibility(View.GONE);
						holder.wen.setVisibility(View.VISIBLE);
					}

				}
			}
			return convertView;
		}

		/**
		 * Climbs the parent chain until it finds a view carrying a tag, and returns that tag as a
		 * ViewHolder.
		 */
		public ViewHolder getViewHolder(View v) {
			if (v.getTag() == null) {
				return getViewHolder((View) v.getParent());
			}
			return (ViewHolder) v.getTag();
		}
	}
	
	
	// records are separated by ";", fields within a record by ","
	private boolean decode(String Response) {
		// StringTokenizer skips empty tokens, so "1,hi,t;;2,ok,u" yields two records,
		// {"1","hi","t"} and {"2","ok","u"}, and "a,,b" yields two fields.
		StringTokenizer parse = new StringTokenizer(Response, ";");
		String item;
		String tokenv;
		int fieldNum = 0;

		// The whole list is replaced on each decode, never appended to.
		mData.clear();

		while (parse.hasMoreTokens()) {
			item = parse.nextToken();
			StringTokenizer parse2 = new StringTokenizer(item, ",");
			fieldNum = parse2.countTokens();
			// countTokens is taken before reading, so the array exactly fits the record's fields.
			String[] fields = new String[fieldNum];
			int idx2 = 0;
			while (parse2.hasMoreTokens()) {
				tokenv = parse2.nextToken();
				fields[idx2] = tokenv;
				idx2++;
			}
			mData.add(fields);
		}
		return true;
	}

}
