/*
 * Shows the posts of one category in a pull-to-refresh list whose header holds pinned posts. Each
 * load sends the user id, category id, page, lastId cursor and a page size of 20 to the post-list
 * endpoint, and PostListLoadCallback handles the reply. Refresh resets the cursor to 0, while
 * load-more sets it to the id of the last listed post. The title opens a sort menu unless the
 * screen was started with the "stock" flag, and the edit button starts a new post in this
 * category.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.model.Post;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class PostListActivity extends BaseActivity {

	PostListAdapter adapter;
	XListView listView;
	LinearLayout headerLayout;
	TextView emptyText;
	PopupWindow popupWindow;
	View loadingView;

	private int categoryId;
	String barName;
	/**
	 * Id of the last post already shown; 0 asks for the list from the start.
	 */
	int lastId = 0;
	int page = 0;

	private String[] sortOptions = {"最新发表","最新回复","只看精华"};
	List<String[]> postList = new ArrayList<>();
	List<String[]> headerItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xlistview);

		Intent intent = getIntent();
		// A launch through a link URI takes the category from its "cid" query parameter; otherwise
		// the "cid" int extra is used, defaulting to 0.
		Uri uri = getIntent().getData();//获取URI
		if(uri!=null) {
			categoryId = ToolUtils.parseInt(uri.getQueryParameter("cid"));
		}else
		 categoryId = intent.getIntExtra("cid", 0);

		// Read from the extras even for URI launches; when it is absent or empty the generic
		// community title is shown.
		barName = intent.getStringExtra("barname");
		
		if(TextUtils.isEmpty(barName)) {
			setTitleText("社区");
		} else {
			setTitleText(barName);
		}
		
		setCustomImg(R.drawable.ic_edit);

		headerLayout = new LinearLayout(this);
		AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setLayoutParams(layoutParam);

		emptyText = (TextView) findViewById(R.id.kc);
		Drawable topDrawable = getResources().getDrawable(R.drawable.nopost);
		topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
		emptyText.setCompoundDrawables(null, topDrawable, null, null);
		emptyText.setText("暂无主贴");

		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);

		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		listView.setDividerHeight(DensityUtils.dip2px(this, 10.0F));
		listView.setXListViewListener(new PostListRefreshListener());
		// Added before setAdapter, which ListView requires for header views on older Android
		// versions.
		listView.addHeaderView(headerLayout);
		adapter = new PostListAdapter(this, getDataRequest());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PostListItemClickListener(this));

		// Screens opened with the "stock" flag keep a plain title with no arrow or sort popup.
		if(!intent.getBooleanExtra("stock",false)) {
			Drawable drawable = this.getResources().getDrawable(R.drawable.ic_fx_down);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			getTvTitle().setCompoundDrawables(null, null, drawable, null);//只放右边
			getTvTitle().setOnClickListener(new TitleClickListener(this));
		}

		loadPosts();
	}

	@Override
	public void customImg(View view) {
		// When showLoginPrompt returns true the editor is not opened.
		if(DialogUtils.showLoginPrompt(this)) return;
		Intent intent = new Intent(this, EditPostActivity.class);
		intent.putExtra("cid", categoryId);
		// Only ids below 10000000 pass the bar name, e.g. cid 42 sends it and cid 10000000 does
		// not.
		if(categoryId < 10000000) {
			intent.putExtra("bar", barName);
		}
		startActivity(intent);
	}

	/**
	 * Turns the title arrow upward while the menu is open; TitleArrowResetListener runs on
	 * dismiss, and FilterItemClickListener handles the chosen option.
	 */
	final void showSortPopup(){
		Drawable drawable = this.getResources().getDrawable(R.drawable.ic_fx_up);
		if(drawable != null){
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		getTvTitle().setCompoundDrawables(null, null, drawable, null);// 只放右边,以箭头向上
		//加载popupwindow的布局样式
		View view = LayoutInflater.from(this).inflate(R.layout.popwindialog, null);
		ListView listView= (ListView) view.findViewById(R.id.pop_lv);
		//给ListView设置adapter
		listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_pop,R.id.pop_tv,sortOptions));
		//实例化一个PopuWindow
		popupWindow = new PopupWindow(this);
		// One third of the display width, e.g. 360 px on a 1080 px screen.
		popupWindow.setWidth(this.getWindowManager().getDefaultDisplay().getWidth()/3);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background set, so a tap outside or the back key
		// closes the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(view);//设置布局文件到popuwindow中
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.transparent));//设置一个背景给这个窗口弹出框
		//设置PopupWindow从哪个控件的哪个位置开始显示
		popupWindow.showAsDropDown(getTvTitle(), 0, 0);
		popupWindow.setOnDismissListener(new TitleArrowResetListener(this));

		//ListView的事件
		listView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	private void loadPosts() {
		// The final argument fixes the page size at 20.
		String url = String.format(ApiUrls.POST_LIST_URL, AppSession.getInstance().getUser().getUserId(),
				categoryId, page, lastId, 20);
		getDataRequest().requestGet(url, new PostListLoadCallback(this));

	}

	//置顶话题
	final void addTopPost(String[] postTitleIds){
		// Each pinned entry shows element 2 as its title and passes the whole array to
		// OpenPostClickListener; views are only appended here, never removed.
		View topPostLayout = LayoutInflater.from(this).inflate(R.layout.item_post_top, null);
		TextView textView = (TextView)topPostLayout.findViewById(R.id.toppost_title);
		textView.setText(postTitleIds[2]);
		topPostLayout.setOnClickListener(new OpenPostClickListener(this, postTitleIds));
		headerLayout.addView(topPostLayout);
	}

	private class PostListRefreshListener implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
			lastId = 0;
			loadPosts();
		}

		@Override
		public void onLoadMore() {
			// With no posts yet, load-more falls back to the same cursor as a refresh.
			if(adapter.getItems().size() == 0) {
				lastId = 0;
			} else {
				// Items are cast to Post, so the adapter must hold Post objects.
				lastId = ((Post) adapter.getItems().getLast()).id;
			}
			loadPosts();
		}
	}
}
