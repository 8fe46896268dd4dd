/*
 * Lists one user's collected items of a single type, read from the "type" argument, in an
 * XListView with pull-to-refresh and load-more. onViewCreated reads the session user and the type,
 * picks an adapter and item listener in setupAdapter, and then calls onRefresh. onRefresh resets
 * page to 1 and calls loadData, which requests the list; callback classes receive the results. The
 * hosting activity drives editing through setEditMode, clearSelection, toggleSelectAll and
 * deleteSelected. All of these share the items list and each item's selected flag.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectListFragment extends BaseFragment implements XListView.IXListViewListener {

	/**
	 * The type goes into the fragment arguments and is read back in onViewCreated.
	 */
	public static CollectListFragment newInstance(int type) {
		CollectListFragment fragment = new CollectListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.kc)
	LinearLayout noData;
	@Bind(R.id.loading)
	LinearLayout loadView;
	@Bind(R.id.tv_top)
	TextView tvTop;
	@Bind(R.id.tv_bottom)
	TextView tvBottom;
	boolean allSelected = false;
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(R.layout.xlistview_notitlebar_v2);
		ButterKnife.bind(this, view);
		return view;
	}

	int userId;
	int type;
	int itemLayout;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		loadView.setVisibility(view.VISIBLE);
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		Bundle arguments = getArguments();
		// The session must hold a user here, or the getUserId call fails.
		userId = AppSession.getInstance().getUser().getUserId();
		type = arguments.getInt("type");
		// Type -1 selects the sell layout and any other type the list layout. Both branches set
		// the same bottom text.
		if(type == -1){
			itemLayout = R.layout.item_video_sell;
			tvBottom.setText("查看最新直播");
		}else{
			itemLayout = R.layout.item_video_list;
			tvBottom.setText("查看最新直播");
		}
		setupAdapter();

		onRefresh();
	}

	class CollectItem {
		int type; // (1：社区 2：博客 3:投资观点,4视频)
		int id;
		String imageUrl;
		String authorName;
		String authorAvatar;
		String title;
		String summary;
		String link;
		String source;
		String time;
		int viewCount;
		int commentCount;
		int categoryId;
		int count;
		int flag;

		boolean selected = false;
	}

	ArrayList<CollectItem> items = new ArrayList<CollectItem>();

	/**
	 * 取消所有选择
	 */
	public void clearSelection() {
		for (CollectItem item : items) {
			item.selected = false;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 进入管理模式
	 */
	boolean editMode = false;

	/**
	 * Switching edit mode off also clears every selection. Switching it on keeps the existing
	 * flags.
	 */
	public void setEditMode(boolean mode) {
		editMode = mode;
		if (!editMode) {
			clearSelection();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.tv_bottom })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bottom: {
			Intent intent = new Intent(getContext(), LiveRoomListTabActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intent);
			break;
		}
		}
	}

	@Override
	public void onRefresh() {
		// Only a refresh resets page. onLoadMore requests the current page value as it stands.
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	/**
	 * The new state depends only on allSelected, not on the items' own flags. If allSelected is
	 * true, the next call deselects every item, even ones already deselected. This method does not
	 * notify the adapter.
	 */
	public boolean toggleSelectAll() {
		allSelected = !allSelected;
		for (CollectItem item : items) {
			item.selected = allSelected;
		}
		return allSelected;
	}

	/**
	 * Each selected item adds "type_id," to the list. For example, a type-2 item with id 15 and a
	 * type-3 item with id 8 give "2_15,3_8,". On the video tab the prefix is always 4.
	 */
	public void deleteSelected() {
		String ids = "";
		for (CollectItem item : items) {
			if (item.selected) {
				if (type == 4) {
					ids = ids + "4" + "_" + item.id + ",";
				} else {
					ids = ids + item.type + "_" + item.id + ",";
				}
			}
		}

		// An empty string means nothing was selected, so a toast is shown and no request is sent.
		if (TextUtils.isEmpty(ids)) {
			ToastUtil.showShortToast(getContext(), "请选择要删除的文章");
		} else {
			DialogUtils.showProgress(getActivity(), "请稍后...");
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", AppSession.getInstance().getUser().getUserId() + "");
			params.put("fids", ids);

			getDataRequest2().post(params, ApiUrls.DELETE_COLLECT_URL, new CollectDeleteCallback(this));
		}
	}

	public BaseAdapter adapter;

	class CollectAdapter extends BaseAdapter {
	    final CollectListFragment fragment = CollectListFragment.this;
		private CollectAdapter() {
		}

		@Override
		public int getCount() {
			// Each count query also shows the empty-state view when items is empty and hides it
			// otherwise. Exceptions such as a null noData after unbind are swallowed, so the count
			// is still returned.
			try {
				if (items.size() == 0) {
					noData.setVisibility(View.VISIBLE);
				} else {
					noData.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The holder field is reassigned on every getView call, from a new inflate or from the
		 * recycled view's tag.
		 */
		ItemViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			final CollectItem item = items.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect, null);
				holder = new ItemViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			holder.businessName.setText(item.title);
			holder.timeText.setText(item.time);
			holder.nameText.setText(item.authorName);

			// Types other than 1 to 3 leave typeText unchanged, so a recycled row keeps its
			// previous label.
			switch (item.type) {
			case 1:
				holder.typeText.setText("社区");
				break;
			case 2:
				holder.typeText.setText("博客");
				break;
			case 3:
				holder.typeText.setText("投资观点");
				break;
			}
			ImageLoader3.getInstance().displayImage(item.imageUrl, holder.avatarView, ImageLoaders.getAvatarOptions());
			holder.avatarView.setOnClickListener(new CollectUserClickListener(this, item));

			// The checkbox appears only in edit mode, but its checked state always mirrors
			// item.selected.
			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			holder.checkBox.setChecked(item.selected);

			return convertView;
		}
	}

	private class ItemViewHolder {
		CheckBox checkBox;
		TextView businessName;
		TextView timeText;
		TextView nameText;
		ImageView avatarView;
		TextView typeText;

		public ItemViewHolder(View convertView) {
			checkBox = (CheckBox) convertView.findViewById(R.id.cb_select_status);
			businessName = (TextView) convertView.findViewById(R.id.yewuname);
			timeText = (TextView) convertView.findViewById(R.id.time);
			nameText = (TextView) convertView.findViewById(R.id.name);

			avatarView = (ImageView) convertView.findViewById(R.id.tx);
			typeText = (TextView) convertView.findViewById(R.id.typename);

		}
	}

	/**
	 * 加载列表数据
	 */
	final void loadData() {
		// The URL is filled with the user id, the type, the current page and a page size of 20.
		String url = String.format(ApiUrls.COLLECT_LIST_URL, AppSession.getInstance().getUser().getUserId(), type, page, 20);

		getDataRequest2().get(url, new CollectListLoadCallback(this));
	}

	private void setupAdapter() {
		// Type 4 uses CollectListAdapter with the video item layout and CollectItemClickListener.
		// Every other type uses CollectAdapter with CollectItemOpenListener.
		if (type == 4) {//配置视频list
			adapter = new CollectListAdapter(this, getContext(), items, R.layout.item_video_list);
			xlv.setOnItemClickListener(new CollectItemClickListener(this));
		} else {
			adapter = new CollectAdapter();
			xlv.setOnItemClickListener(new CollectItemOpenListener(this));
		}
		xlv.setAdapter(adapter);
	}

}
