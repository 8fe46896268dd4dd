/*
 * Shows the notes exchanged with a teacher in a pull-to-refresh list, with an input row for
 * sending a new note. A ScripAction subclass owns the list data, its adapter, paging and sending.
 * It reports back through lodeDone and sendDone, which update the list, the empty-state label and
 * the input box. Intent extras supply the ids and mode, and fy==3 hides the input row.
 */
package com.soldanix.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.action.MyDialog;
import com.soldanix.action.ScripAction;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScripListActivity extends Activity {

	/**
	 * Created in onCreate before the list is bound, because the list takes its adapter from it.
	 */
	private MyScripAction action;

	private XListView lv;
	private EditText edt_content;
	private Button btn_send;

	private TextView kc;

	private int guid;
	private int uid;
	private int my = 0;
	private int ty = 0;
	/**
	 * The default of 3 matches the value that hides the input row.
	 */
	private int fy = 3;


	/**
	 * When the "notify" extra is true, back starts HomeActivity before this screen finishes.
	 */
	private boolean notify = false;

	@Override
	public void onBackPressed() {
		if(notify){
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	};

	/** The title bar's back arrow (ui_title_bar onClick="back") does what the back key does. */
	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden, and when it opens the window is resized rather than panned.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.xlistview_edt);
		Intent it=getIntent();
		notify=it.getBooleanExtra("notify", false);
		guid=it.getIntExtra("guid", 0);
		uid=it.getIntExtra("uid", 0);
		fy = it.getIntExtra("fy", 3);
		my = it.getIntExtra("my", 0);
		ty = it.getIntExtra("ty", 0);
		
		// The "action" extra is passed straight to ScripAction, with 0 when it is absent.
		action=new MyScripAction(this, uid, guid,my,ty,fy, it.getIntExtra("action", 0));

		kc = (TextView) findViewById(R.id.kc);
		kc.setText("还没和老师交流过呢");
		
		if (fy==3) {
			findViewById(R.id.jl_linedt).setVisibility(View.GONE);
		}
		edt_content=(EditText) findViewById(R.id.jl_et);
		edt_content.setHint("纸条内容公开，播主回复后显示");
		
		// If any character in the inserted text falls in the two surrogate-pair ranges or in
		// U+2600–U+27FF, the whole insertion is rejected by returning "". Pasting "好☀" therefore
		// drops both characters. Returning null keeps the input as typed.
		edt_content.setFilters(new InputFilter[]{new InputFilter() {
			Pattern emoji = Pattern.compile(
					"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}

		}});

		btn_send=(Button) findViewById(R.id.jl_btn);
		lv = (XListView) findViewById(R.id.jl_lv);
		lv.setDividerHeight(0);
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(true);
		lv.setAdapter(action.getAdapter());
		// Posting with no delay runs the page load after the current list callback has returned,
		// not inside it.
		final Handler handler2 = new Handler();
		lv.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				handler2.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						action.newPage();
					}
				}, 0);
			}
			
			@Override
			public void onLoadMore() {
				handler2.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						action.oldPage();
					}
				}, 0);
			}
		});
		lv.startLoadMore();
		btn_send.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A true result ends the click without sending.
				if(MyDialog.TouristDialog(getParent()))
					return;
				String content=edt_content.getText().toString().trim();
				// The text is already trimmed, so input made only of whitespace counts as empty.
				if(content == null || content.length() < 1){
					MyUtil.toastMessage(ScripListActivity.this, "请输入内容");
					return;
				}
				action.SendScrip(content);
			}
		});

	}


	/**
	 * Connects the action's load and send results to this screen's views.
	 */
	private class MyScripAction extends ScripAction {

		public MyScripAction(Context context, int uid, int guid, int myuid,
				int activeType, int fy, int action) {
			super(context, uid, guid, myuid, activeType, fy, action);
		}

		@Override
		public void lodeDone(boolean dataEnd) {
			lv.stopRefresh();
			lv.stopLoadMore();
			if(dataEnd){
				lv.setPullLoadEnable(false);
			}
			if(action.getmData().size() == 0){
				lv.setVisibility(View.GONE);
				kc.setVisibility(View.VISIBLE);
			}else{
				kc.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void sendDone(boolean sucess) {
			if(sucess){
				edt_content.setText("");
			}
		}
	}
}
