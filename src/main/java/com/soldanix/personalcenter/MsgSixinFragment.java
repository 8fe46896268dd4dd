/*
 * Lists the user's private-message threads, building the whole view in onCreate and handing the
 * cached root back from onCreateView. reload resets to page 1 and calls updateList, which requests
 * 20 entries per page for userId. For a guest it instead hides the list and stops the refresh and
 * load-more indicators. Responses, row clicks, long clicks and list pulls go to separate listener
 * and callback objects that receive this fragment, and the adapter reads the shared messages list.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

/**
 * 消息-->私信
 * 
 */
public class MsgSixinFragment extends BaseFragment {
	XListView listView;
	View loadingView;
	/**
	 * Captured once in onCreate. The request built in loadMessages reads the current user instead.
	 */
	private int userId;
	MsgSixinFragment.SixinAdapter adapter ;
	private View rootView ;
	private TextView emptyView;
	int selectedIndex;
	int pageNo = 1;
	ArrayList<String[]> messages = new ArrayList<String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because the view is built here, it already exists when onCreateView runs, and every
		// onCreateView call reuses it.
		rootView = inflateView(R.layout.xlistview_notitlebar);
		loadingView = rootView.findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		// Read once here; the list URL uses this value, while deleteMessage reads the current user
		// on each call.
		userId = AppSession.getInstance().getUser().getUserId();
		emptyView = (TextView)rootView.findViewById(R.id.kc);
		listView = (XListView)rootView.findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new MsgSixinFragment.SixinAdapter();
		listView.setAdapter(adapter);
		initListeners();
		reload();
	}
	
	public void reload(){
		pageNo = 1;
		updateList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A view can have only one parent, so the cached root is detached before it is returned
		// again. If onCreate has not run, this returns null.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	

	class SixinAdapter extends BaseAdapter {

		private SixinAdapter() {
		}

		@Override
		public int getCount() {
			// Besides returning the size, this shows the empty text when there are no messages and
			// hides it otherwise; the list's own visibility is left unchanged.
			if(messages.size()==0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder field is shared across getView calls and reassigned on each one, so it only
		 * refers to the row currently being bound.
		 */
		SixinHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row fields: msg[1] is the count shown in the badge, msg[2] a name, msg[3] an image
			// URL and msg[6] the message text.
			String msg[] = messages.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_sixin, null);
				holder = new SixinHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (SixinHolder) convertView.getTag();
			}
			// A count of 0 or less hides the badge; for example "3" shows it with the text 3.
			if (ToolUtils.parseInt(msg[1]) <= 0) {
				holder.badge.setVisibility(View.GONE);
			} else {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setText(msg[1]);
			}
			holder.nameView.setText(msg[2]);
			holder.msgView.setText(msg[6]);
			ImageLoader3.getInstance().displayImage(msg[3], holder.avatar,
					ImageLoaders.getAvatarOptions());
			return convertView;
		}

		private class SixinHolder {
			ImageView avatar;
			TextView badge;
			TextView nameView;
			TextView msgView;

			public SixinHolder(View v) {
				avatar = (ImageView) v.findViewById(R.id.user_tx);
				badge = (TextView) v.findViewById(R.id.user_num);
				nameView = (TextView) v.findViewById(R.id.user_name);
				msgView = (TextView) v.findViewById(R.id.user_msg);
			}
		}
	}

	private void initListeners() {
		listView.setXListViewListener(new MsgSixinListListener(this));
		 listView
		 .setOnItemClickListener(new MsgSixinItemClickListener(this));
		listView.setOnItemLongClickListener(new MsgSixinItemLongClickListener(
				this));
	}



	/**
	 * 以指定 uid 请求私信接口，请求期间显示等待提示
	 */
	void deleteMessage(int uid) {
		// The progress dialog appears before the request is sent, and the host must be a
		// BaseActivity because the cast below supplies the request object.
		DialogUtils.showProgress(getActivity(), "请稍后...");
		String url = String.format(ApiUrls.SIXIN_DELETE, AppSession.getInstance()
				.getUser().getUserId(), uid);
		((BaseActivity) getContext()).getDataRequest().request(url,
				new MsgSixinDeleteCallback(this));
	}

	/**
	 * 更新私信列表的API调用函数
	 */
	final void updateList() {
		if (AppSession.getInstance().getUser().isGuest()) {
			loadingView.setVisibility(View.GONE);
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setVisibility(View.GONE);
		} else {
			// The third format argument, 20, is the page size sent along with pageNo.
			String url = String.format(ApiUrls.SIXIN_LIST, userId, pageNo, 20);
			((BaseActivity) getContext()).getDataRequest().request(url,
					new MsgSixinLoadCallback(this));
		}
	}




}
