/*
 * Shows one author's article list as a pageable, pull-to-refresh XListView and lets the user tick
 * articles and delete them in one request. onCreate reads the type and author from the intent and
 * calls onRefresh, which resets offset and calls loadData. The activity is also the response
 * callback, so onSuccess parses the reply into the articles list. articles and selected are
 * parallel lists that are always added to and cleared together, so index i of selected is the
 * check state of article i. customImg toggles the bottom bar that holds the delete and select-all
 * buttons.
 */
package com.soldanix.tzgd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTzgdActivity extends BaseActivity implements NetworkRequester.ResponseCallback,
		XListView.IXListViewListener {

	View loadingView;
	XListView listView;
	SimpleListAdapter adapter;
	TextView emptyText;
	Button deleteButton, selectAllButton;
	Button viewPointButton;
	LinearLayout bottomBar;
	@Override
	public void customImg(View img) {
		if (bottomBar.getVisibility() == View.VISIBLE) {
			bottomBar.setVisibility(View.GONE);
			for (int i = 0; i < selected.size(); i++)
				selected.set(i, false);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Not a row count: onLoadMore sets it to the id of the last loaded article, and 0 means a
	 * fresh first page.
	 */
	int offset = 0;
	int authorId = 0;
	int type;
	LinkedList<String[]> articles = new LinkedList<String[]>();
	LinkedList<Boolean> selected = new LinkedList<Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_tzgd);
		// A type of 2 means the user's own articles; any other value shows another author's list,
		// given by the author extra.
		type = getIntent().getIntExtra("type", 0);
		authorId = getIntent().getIntExtra("author", 0);
		if (type == 2)
			setTitleText("我的文章");
		else
			setTitleText("Ta的文章");
		bottomBar = (LinearLayout) findViewById(R.id.lin_bottom);
		deleteButton = (Button) findViewById(R.id.delete);
		selectAllButton = (Button) findViewById(R.id.select_all);

		listView = (XListView) findViewById(R.id.xlv);
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.kc);
		viewPointButton = (Button) findViewById(R.id.kanguandian);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		emptyText.setText("未购买任何文章");

		setupAdapter();

		onRefresh();
		viewPointButton.setOnClickListener(new MyTzgdClickListener(this));
	}

	private void setupAdapter() {
		adapter = new MyTzgdAdapter(this, this, articles,
				R.layout.item_tzgd);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyTzgdItemClickListener(this));
		deleteButton.setOnClickListener(new MyTzgdDeleteClickListener(this));
		selectAllButton.setOnClickListener(new MyTzgdSelectAllListener(this));
	}

	String emoticonPattern = "\\[ic:([^\\[\\]]+)\\]";

	// 将 [ic:名称] 标记替换为对应的图标
	public SpannableStringBuilder buildEmoticonText(String text) {
		// The pattern matches tags such as [ic:smile], with group 1 holding the name between the
		// colon and the closing bracket.
		Pattern icpt = Pattern.compile(emoticonPattern, Pattern.CASE_INSENSITIVE);
		Matcher icm = icpt.matcher(text);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);

		while (icm.find()) {
			String icstr = icm.group(1);
			try {
				// The tag name is looked up as a static field of R.drawable. An unknown name
				// throws, is caught below, and leaves the tag as plain text.
				Field f = R.drawable.class.getDeclaredField(icstr);
				int icId = ToolUtils.parseInt(f.get(null).toString());
				if (icId != 0) {
					Drawable dic = getResources().getDrawable(icId);
					dic.setBounds(0, 0, dic.getIntrinsicWidth(), dic.getIntrinsicHeight());
					ImageSpan spicon = new ImageSpan(dic);
					int istart = icm.start();
					// The tag is the name plus five fixed characters ("[ic:" and "]"). For
					// example, [ic:smile] starts at 0 and gives 0 + 5 + 5 = 10, so the span covers
					// the whole tag.
					int iend = istart + icstr.length() + 5;
					ssb.setSpan(spicon, icm.start(), iend, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ssb;
	}

	boolean busy = false;

	/**
	 * Requests 20 records for the current user, type and author, starting from offset. The reply
	 * arrives in onSuccess or onError2.
	 */
	private void loadData() {
		String api = String.format(ApiUrls.ARTICLE_LIST, (AppSession.getInstance().getUser().getUid()), type, authorId, offset, 20);
		getDataRequest().requestGet(api, this);
	}

	/**
	 * Joins the first field (the id) of each ticked article with commas, leaving a trailing comma,
	 * for example "12,15,". The result goes to MyTzgdRefreshCallback.
	 */
	final void deleteSelected() { // 删除选中项
		String ids = "";

		for (int i = 0; i < selected.size(); i++) {
			if (selected.get(i))
				ids += articles.get(i)[0] + ",";
		}
		// If nothing is ticked, ids stays empty and the user only gets a prompt; no request is
		// sent.
		if (TextUtils.isEmpty(ids)) {
			ToastUtil.showShortToast(this,"请选择要删除的文章");
		} else {
			DialogUtils.showProgress(this, "请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", AppSession.getInstance().getUser().getUid() + "");
			params.put("ids", ids);
			getDataRequest().requestPost(params, ApiUrls.DELETE_ARTICLES, new MyTzgdRefreshCallback(this));
		}
	}

	@Override
	public void onRefresh() {
		offset = 0;
		loadData();
	}

	@Override
	public void onLoadMore() {
		if (articles.size() > 0) {
			// The first field of the last article becomes the paging cursor. With an empty list
			// there is nothing to page from, so the footer is just stopped.
			offset = ToolUtils.parseInt(articles.getLast()[0]);
			loadData();
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(String response) {
		loadingView.setVisibility(View.GONE);
		listView.stopRefresh();
		listView.stopLoadMore();
		if (!TextUtils.isEmpty(response)) {
			// The reply is split on "<|>". Field 0 is the status ("1" means success), field 1 is
			// the message shown on failure, field 2 is the has-more flag, and field 4 holds the
			// records.
			String[] response_arr = response.split("<\\|>");
			if (response_arr[0].equals("1")) {
				// On a refresh (offset 0) the page replaces the lists; when loading more, the new
				// records are appended to the existing ones.
				if (offset == 0) {
					selected.clear();
					articles.clear();
				}
				// A has-more flag of "0" turns off the pull-to-load footer, so the user cannot ask
				// for pages beyond the end.
				if (response_arr[2].equals("0"))
					listView.setPullLoadEnable(false);
				else
					listView.setPullLoadEnable(true);
				// Records are split on "<~>" and their fields on "<^>". Pieces with at most one
				// field, such as an empty trailing piece, are skipped, so they never shift the
				// articles/selected indexes.
				String[] response_data = response_arr[4].split("<~>");
				for (String articleStr : response_data) {
					String[] article = articleStr.split("<\\^>");
					if (article.length > 1) {
						selected.add(false);
						articles.add(article);
					}
				}
				adapter.notifyDataSetChanged();
			} else
				ToastUtil.showShortToast(this,response_arr[1]);
		}
	}

	@Override
	public void onError2(VolleyError error) {
		loadingView.setVisibility(View.GONE);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}
