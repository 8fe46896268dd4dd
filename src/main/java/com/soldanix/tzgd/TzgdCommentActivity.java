/*
 * Shows a comment or reply composer over a transparent window. A cached draft is restored into the
 * edit box, input is limited to 140 characters, and an emotion panel is attached and wired through
 * ViewBinder. onResume schedules TzgdCommentShowKeyboardTask after 200 ms. A tap on the
 * transparent area saves the draft and closes. Send checks login and content, then posts the
 * comment with TzgdCommentSubmitCallback.
 */
package com.soldanix.tzgd;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.ViewBinder;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class TzgdCommentActivity extends BaseActivity {

	int topicId, commentId;
	private final Timer keyboardTimer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tzgd_comment);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ButterKnife.bind(this);
		// Restores the text saved under "comment_cache" when the user last left by tapping
		// outside, or an empty string.
		tcEdt.setText(PrefUtils.getSerializable("comment_cache", ""));
		// SpecialCharFilter runs before the 140-character length limit on each edit.
		tcEdt.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(140)});
		// The emotion panel is built for this edit box and starts hidden. Adding it to tzLinEdt
		// places it inside the input row.
		View ll = FaceUtils.showFacePanel(this, tcEdt, 2);
		ll.setVisibility(View.GONE);
		tzLinEdt.addView(ll);

		topicId = getIntent().getIntExtra("id", 0);
		commentId = getIntent().getIntExtra("comment_id", 0);
		String name = getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name))
			tcEdt.setHint("回复:" + name);

		// Links the panel, content area, edit box and emotion button so the emotion button can
		// switch between the panel and the keyboard.
		ViewBinder.with(this)
				.bindEmotionPanel(ll).bindContentView(content)
				.bindEditText(tcEdt).bindEmotionButton(tcBiaoqing).build();
	}

	@Override
	protected void onResume() {
		// The task runs on the Timer's thread after a 200 ms delay, giving the window time to come
		// up before the keyboard is requested.
		keyboardTimer.schedule(new TzgdCommentShowKeyboardTask(this), 200);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a pending keyboard task from running after the activity is gone.
		keyboardTimer.cancel();
		super.onDestroy();
	}

	@OnClick({R.id.content, R.id.tc_send_comment})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.content:// 点击透明区域退出
				// The trimmed draft is saved before finish so onCreate can restore it next time;
				// an empty draft overwrites any older one.
				PrefUtils.putSerializable("comment_cache", tcEdt.getText().toString().trim());
				finish();
				break;
			case R.id.tc_send_comment:
				submitComment();

				break;
		}


	}

	private void submitComment() {// 发表评论
		// When showLoginPrompt returns true, nothing is sent and the typed text stays in place.
		if (DialogUtils.showLoginPrompt(this)) {
			return;
		}

		String comment = tcEdt.getText().toString().trim();

		if (TextUtils.isEmpty(comment)) {
			ToastUtil.showShortToast(this,"请输入内容");
		} else {

			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", AppSession.getInstance().getUser().getUid() + "");
			map.put("topic_id", topicId + "");
			// commentId defaults to 0 when the intent has no comment_id extra, so a plain comment
			// on the topic sends 0.
			map.put("comment_id", commentId + "");
			map.put("content", comment);
			DialogUtils.showProgress(this, "正在提交，请稍后...");
			getDataRequest().requestPost(map, ApiUrls.POST_COMMENT, new TzgdCommentSubmitCallback(this));
		}
	}

	@Bind(R.id.tc_biaoqing)
	ImageView tcBiaoqing;
	@Bind(R.id.tc_edt)
	EditText tcEdt;
	@Bind(R.id.tc_send_comment)
	Button tcSendComment;
	@Bind(R.id.tz_lin_edt)
	LinearLayout tzLinEdt;
	@Bind(R.id.content)
	View content;
}
