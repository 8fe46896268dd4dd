/*
 * Shows one question and its answers in a paged XListView. onCreate takes the question id from a
 * deep-link URI or an extra, adds the header and footer, sets the adapter and calls onRefresh.
 * Every reply arrives in onSuccess, which parses a delimited string, fills the header on the first
 * page and appends answer records to items, the list the adapter draws. offset is the paging
 * cursor shared by onRefresh, onLoadMore and requestList.
 */
package com.soldanix.question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RequestCallback;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情
 */
public class QuestionDetailsActivity extends BaseActivity implements
		NetworkRequester.ResponseCallback, XListView.IXListViewListener {

	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.kc)
	TextView kc;
	@Bind(R.id.loading)
	LinearLayout loading;

	@Bind(R.id.btn_answer)
	Button btnAnswer;

	int type;
	int questionId;
	UserInfo2 profile = new UserInfo2();
	/**
	 * Zero marks a first-page load, which onSuccess uses to decide whether to clear items and
	 * refill the header.
	 */
	int offset = 0;
	List<String[]> items = new ArrayList<>();

	TeacherProfile filter = new TeacherProfile();

	org.byteam.superadapter.SuperAdapter<String[]> adapter;
	private boolean fromNotify = false;
	HeaderView header;
	boolean answered = false;
	boolean owner = false;

	int identity;
	boolean loaded;

	@Override
	public void onBackPressed() {
		// When opened from a notification, HomeActivity is started before finishing so that
		// leaving lands on the home screen.
		if (fromNotify) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	@Override
	public void back(View view) {
		if (fromNotify) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		super.back(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_details);
		ButterKnife.bind(this);

		fromNotify = getIntent().getBooleanExtra("notify", false);
		identity = getIntent().getIntExtra("identity", 0);

		// The answer button is made visible only for identity 2 with an expert level above zero;
		// onSuccess can hide it again.
		if (identity == 2 && AppSession.getInstance().getUser().getExpertLevel() > 0) {
			btnAnswer.setVisibility(View.VISIBLE);
		}
		type = getIntent().getIntExtra("type", 1);
		setTitleText("问答详情");

		Uri data = getIntent().getData();

		// A deep link carries the id as its "id" query parameter; otherwise the "id" extra is
		// used, defaulting to 0.
		if (null != data) {
			questionId = ToolUtils.parseInt(data.getQueryParameter("id"));
		} else
			questionId = getIntent().getIntExtra("id", 0);

		header = new HeaderView();

		xlv.addHeaderView(header.rootView);

		xlv.setXListViewListener(this);
		View v = LayoutInflater.from(mContext)
				.inflate(R.layout.footer_que, null);
		xlv.addFooterView(v);
		initAdapter();
		onRefresh();
		loading.setVisibility(View.VISIBLE);

		xlv.setOnItemClickListener(new QuestionDetailsItemClickListener(this));

	}

	@OnClick(R.id.btn_answer)
	public void onClick() {
		Intent intent = new Intent(mContext, AnswerActivity.class);
		intent.putExtra("id", questionId);
		startActivityForResult(intent, 256);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the answer screen closes this activity, whatever its resultCode.
		if (requestCode == 256) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initAdapter() {
		RichTextRenderer renderer = new RichTextRenderer(mContext);
		adapter = new AnswerListAdapter(this, mContext, items,
				new QuestionDetailsLayoutSelector(this), renderer);
		xlv.setAdapter(adapter);
	}

	void bindItemButtons(org.byteam.superadapter.internal.SuperViewHolder holder, String[] item) {
		// Field 12 equal to "0" shows the follow link. Field 13 shows the live-room label only
		// when it parses above zero, so both "" and "0" hide it.
		if (item[12].equals("0")) {
			holder.findViewById(R.id.tv_follow).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.tv_follow).setOnClickListener(
					new QuestionDetailsFollowClickListener(this, holder, item));
		} else {
			holder.findViewById(R.id.tv_follow).setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(item[13]) || ToolUtils.parseInt(item[13]) <= 0) {
			holder.findViewById(R.id.tv_liveroom).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.tv_liveroom).setVisibility(View.VISIBLE);
		}

	}

	public SpannableStringBuilder buildTitleWithIcon(String title) {
		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		// Only the first character is covered by an icon: "Z..." gets ic_zhang, "D..." gets
		// ic_die, and any other title comes back without a span.
		if (title.startsWith("Z")) {
			builder.setSpan(
					new ImageSpan(mContext, R.drawable.ic_zhang),
					0,
					1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (title.startsWith("D")) {
			builder.setSpan(
					new ImageSpan(mContext, R.drawable.ic_die),
					0,
					1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	private void requestList() {
		String url = String.format(ApiUrls.QUESTION_ANSWER_LIST, AppSession.getInstance()
				.getUser().getUserId(), type, questionId, offset, 20);
		getDataRequest().requestGet(url, this);
	}

	void requestDetail(int position, int id) {
		// Returns without voting when showLoginPrompt reports a prompt. id indexes items, while
		// position goes into the vote URL.
		if (DialogUtils.showLoginPrompt(mContext))
			return;
		final String[] item = items.get(id);
		int feedId = ToolUtils.parseInt(item[0]);
		String url = String.format(ApiUrls.ANSWER_VOTE,
				AppSession.getInstance().getUser().getUserId(), position, feedId);

		showProgress();
		getDataRequest().requestGet(url, new VoteResponseCallback(this, position, item));
	}

	final void requestFollow(org.byteam.superadapter.internal.SuperViewHolder holder, final String[] item) {
		new RequestCallback(this, getDataRequest(), ToolUtils.parseInt(item[1]),
				new AdoptStateCallback(this, holder)).sendRequest();
	}


	void updateFollowButton(org.byteam.superadapter.internal.SuperViewHolder holder, boolean followed) {
		if (followed) {
			holder.findViewById(R.id.tv_follow).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.tv_follow).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		offset = 0;
		requestList();
	}

	@Override
	public void onLoadMore() {
		if (items.size() > 0) {
			// The first field of the last loaded answer becomes the next offset; with an empty
			// list the previous offset is sent again.
			offset = ToolUtils.parseInt(items.get(items.size() - 1)[0]);
		}
		requestList();
	}

	@Override
	public void onSuccess(String result) {
		loading.setVisibility(View.GONE);
		xlv.stopLoadMore();
		xlv.stopRefresh();
		// The limit -1 keeps trailing empty sections, so empty sections still hold their index
		// slots.
		String[] res = result.split("<\\|>", -1);
		if (res[0].equals("1")) {

			if (offset == 0) {
				items.clear();
				// This local array shadows the items field; the clear above has already emptied
				// the field, which the loop below refills.
				String[] items = res[4].split("<\\^>");
				// Question record fields used: 1 is the author id, 3 the time, 6 the text, 7 the
				// answered flag, and 8 hides the answer button when "1".
				owner = AppSession.getInstance().getUser().getUserId() == ToolUtils.parseInt(items[1]);
				if (owner)
					identity = 1;
				else
					identity = 0;
				header.tvTime.setText(items[3]);

				answered = items[7].equals("1");
				// The three leading spaces give the span room: the icon replaces the first space,
				// so "abc" shows as the icon, two spaces, then abc.
				SpannableStringBuilder builder = new SpannableStringBuilder("   "
						+ items[6]);
				builder.setSpan(
						new ImageSpan(mContext, R.drawable.ic_question),
						0,
						1,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				header.tvQuestion.setText(builder);
				new RichTextRenderer(mContext).setLinkText(header.tvQuestion);

				if (items[8].equals("1")) {
					btnAnswer.setVisibility(View.GONE);
				}
			}
			// Field 2 equal to "1" keeps pull-to-load enabled; field 3 is the answer count shown
			// in the header.
			xlv.setPullLoadEnable(res[2].equals("1"));
			header.tvAnswerNum.setText(res[3] + "个高手回答");

			String[] itemsArry = res[5].split("<~>");
			for (String itm : itemsArry) {
				String[] item = itm.split("<\\^>");
				// Records with only one field are dropped, such as the single empty string a blank
				// section splits into.
				if (item.length > 1) {
					items.add(item);
				}
			}

			adapter.notifyDataSetHasChanged();

		} else {
			// On failure, field 1, when present, holds the message shown.
			if (res.length > 1) showToast(res[1]);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		loading.setVisibility(View.GONE);
		xlv.stopLoadMore();
		xlv.stopRefresh();
	}

	ArrayList<String> names = new ArrayList<>();
	ArrayList<String> values = new ArrayList<>();

	class HeaderView {
		@Bind(R.id.tv_question)
		TextView tvQuestion;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_answer_num)
		TextView tvAnswerNum;

		View rootView;

		HeaderView() {

			rootView = LayoutInflater.from(mContext).inflate(
					R.layout.header_question_detials, null);
			ButterKnife.bind(this, rootView);
		}

	}
}
