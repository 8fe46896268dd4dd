/*
 * Lets the user reply to a comment, showing the commented text above a 100-character editor. start
 * packs the ids, author name and text into the intent, and onCreate reads them back into fields
 * before the views are set up. setListeners hands this activity to the editor watcher, submit and
 * close listeners. submitReply posts the encoded text with those ids, and the result goes to
 * ReplyResultCallback.
 */
package com.soldanix.cattleman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.widget.MyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/********************************************************************
 * 类说明: 牛人圈回复
 ********************************************************************/
public class CattleManDetailsReplyActivity extends BaseActivity
{

	/**
	 * Takes an Activity because it launches with startActivityForResult, so the caller can match
	 * the result by request code 100.
	 */
	public static void start(Activity context, String taid, String cid, String personName, String mText, String lastid)
	{
		Intent intent = new Intent(context, CattleManDetailsReplyActivity.class);
		intent.putExtra("target_id", taid);
		intent.putExtra("comment_id", cid);
		intent.putExtra("name", personName);
		intent.putExtra("content", mText);
		intent.putExtra("lastid", lastid);
		context.startActivityForResult(intent, 100);
	}

	ProgressDialog progressDialog;
	@Bind(R.id.hd_btnhuifu)
	Button btnHuifu;
	private String commentId = "";
	@Bind(R.id.hd_ywl)
	TextView hdYwl;
	@Bind(R.id.hud_bq)
	ImageView hudBq;
	@Bind(R.id.hd_hf_editor)
	MyEditText etHuifu;
	@Bind(R.id.hd_yw)
	EditText etYuanwen;
	@Bind(R.id.ll_original)
	LinearLayout llOriginal;
	private String lastId = "";
	protected Object lock = new Object();
	private String originalText = "";
	private Dialog replyDialog;

	@Bind(R.id.tv_reply)
	TextView tvReply;

	private String targetId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hui_fu_hd);
		ButterKnife.bind(this);
		setTitleText("回复");
		Intent intent = getIntent();
		commentId = intent.getStringExtra("comment_id");
		targetId = intent.getStringExtra("target_id");
		lastId = intent.getStringExtra("lastid");
		String content = intent.getStringExtra("content");
		// For example, name "user1" and content "hi" give "user1:hi". A missing name extra gives
		// "null:hi".
		originalText = intent.getStringExtra("name") + ":" + content;
		initViews();
		setListeners();
	}

	private void initViews()
	{
		llOriginal.setVisibility(View.VISIBLE);
		new RichTextRenderer(this).setPlainRichText(etYuanwen, originalText, 1);
		etHuifu.setFilters(new InputFilter[] { new SpecialCharFilter(), new InputFilter.LengthFilter(100) });// 限制输入框的字符长度
	}

	private void setListeners()
	{
		etHuifu.addTextChangedListener(new ReplyLengthWatcher(this));
		btnHuifu.setOnClickListener(new ReplySubmitClickListener(this));
		hudBq.setOnClickListener(new CloseReplyClickListener(this));
	}

	/**
	 * Builds a new dialog on each call, replaces the reference in replyDialog, and fills the
	 * dialog with the FaceUtils panel tied to etHuifu.
	 */
	@SuppressLint("InflateParams")
	final void showEditDialog()
	{
		replyDialog = new Dialog(this, R.style.AlertDialogStyle);
		View faceView = FaceUtils.showFacePanel(this, etHuifu, 2);
		replyDialog.setContentView(faceView);
		replyDialog.show();
	}

	/**
	 * URL-encodes the text as UTF-8 before it goes in the content field, so "a b" is sent as
	 * "a+b". uid is the session user's id as a string, and module is fixed at "1".
	 */
	final void submitReply(String mText)
	{
		try
		{
			mText = URLEncoder.encode(mText, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		Map params = new HashMap();
		params.put("uid", "" + AppSession.getInstance().getUser().getUserId());
		params.put("module", "1");
		params.put("target_id", targetId);
		params.put("comment_id", commentId);
		params.put("content", mText);
		params.put("lastid", lastId);
		getDataRequest().requestPost(params, ApiUrls.CATTLE_MAN_REPLY, new ReplyResultCallback(this));
	}

	/**
	 * Each call shows a new dialog with an empty title that the user can cancel. progressDialog
	 * ends up holding that latest dialog.
	 */
	final void showProgressDialog()
	{
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
		}
		progressDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", false, true);
	}

}
