/*
 * Shows one private-message conversation with a single peer user and sends new messages to that
 * peer. onCreate builds the whole view up front: it reads the peer uid from the arguments, wires
 * the list, the input filters and the listeners, and starts loading the first page unless the user
 * is a guest. onCreateView only returns that prebuilt view. Messages are kept in the shared
 * `messages` list as string arrays, which ChatAdapter draws as right-side bubbles for the user's
 * own messages and left-side bubbles for the peer's. loadMessages and sendMessage send network
 * requests whose results go to callback objects that are given this fragment.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LivePrivateMsgFragment extends BaseFragment implements XListView.IXListViewListener {
	XListView listView;
	private View rootView;
	EditText inputEdit;
	Button sendButton; // 发送按钮
	UserInfo2 selfInfo = new UserInfo2();
	UserInfo2 peerInfo = new UserInfo2();
	/**
	 * Each entry is read by index in getView: [0] is the time text, [1] is "1" when the current
	 * user sent it, and [2] is the rich-text content.
	 */
	LinkedList<String[]> messages = new LinkedList<String[]>();
	ChatAdapter adapter;

	/**
	 * loadMessages sets this to true before every page request.
	 */
	boolean loadingMore; // 是否正在加载
	/**
	 * Page number used in the list URL; it starts at 1, and refresh puts it back to 1 before
	 * reloading.
	 */
	int pageIndex = 1;
	RichTextRenderer emojiHelper;
	View loadingView;
	private TextView emptyTextView;
	int flags;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView already exists because Fragment.onCreate runs before onCreateView, so this
		// returns the view built there.
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		if (getArguments() != null) {
			// Without arguments, peerInfo.uid keeps the value UserInfo2 starts with, and that
			// value is later sent as revuid.
			peerInfo.uid = getArguments().getInt("revuid");
		}
		rootView = inflateView(R.layout.activity_live_send_sixin);
		listView = (XListView) rootView.findViewById(R.id.sixin_lv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		inputEdit = (EditText) rootView.findViewById(R.id.sixin_edt);
		// The filters run in order: SpecialCharFilter first, then LengthFilter limits the text to
		// 100 characters.
		inputEdit.setFilters(new InputFilter[] { new SpecialCharFilter(), new InputFilter.LengthFilter(100) });
		loadingView = rootView.findViewById(R.id.loading);
		emptyTextView = (TextView) rootView.findViewById(R.id.kc);
		adapter = new ChatAdapter();
		listView.setAdapter(adapter);
		// Guests see the empty view with its layout text and no request is made; signed-in users
		// get the loading indicator, the first page request, and the empty text "暂无私信".
		if (AppSession.getInstance().getUser().isGuest()) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			loadMessages();
			emptyTextView.setText("暂无私信");
		}

		sendButton = (Button) rootView.findViewById(R.id.sixin_send);
		//发送私信
		sendButton.setOnClickListener(new PrivateMsgClickListener(this));
		emojiHelper = new RichTextRenderer(hostActivity);
		emojiHelper.setLineSpacingDp(3.0F);

		listView.setOnScrollListener(new PrivateMsgScrollListener(this));
		listView.setOnItemLongClickListener(new PrivateMsgLongClickListener(this));

		// The callback receives this fragment, so keyboard height changes can act on its views.
		new KeyboardHeightWatcher(hostActivity).setListener(new KeyboardHeightCallback(this));
	}

	/**
	 * 发送消息
	 */
	final void sendMessage() {
		// If showLoginPrompt returns true, sending stops before the input is read.
		if (DialogUtils.showLoginPrompt(getContext())) {
			return;
		}
		// The text is trimmed, so input made only of whitespace counts as empty and shows the
		// "内容不能为空" toast.
		final String msg = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(msg)) {
			ToastUtil.showShortToast(getContext(), "内容不能为空");
			return;
		}
		DialogUtils.showProgress(getActivity(), "正在发送，请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSession.getInstance().getUser().getUid() + "");
		params.put("revuid", peerInfo.uid + "");
		params.put("content", msg);
		// The button is disabled before the POST so that further taps cannot post the same message
		// while the request is pending.
		sendButton.setClickable(false);
		// The POST carries three params: the current user's uid, the peer's revuid and the trimmed
		// content.
		getDataRequest2().requestPost(params, ApiUrls.SEND_PRIVATE_MSG_URL, new SendMessageCallback(this));
	}

	/**
	 * Shows a progress dialog and reloads from page 1 instead of continuing from the current
	 * pageIndex.
	 */
	public void refresh() {
		DialogUtils.showProgress(getActivity(), "正在检索,请稍后...");
		pageIndex = 1;
		loadMessages();
	}

	final void loadMessages() {
		loadingMore = true;
		// The format arguments fill the URL in this order: own uid, peer uid, pageIndex, and a
		// page size of 20. For example, uid 15, peer 42 and page 1 ask for page 1 with up to 20
		// entries.
		String urlStr = String.format(ApiUrls.PRIVATE_MSG_LIST_URL,
				AppSession.getInstance().getUser().getUid(),
				peerInfo.uid, pageIndex, 20);
		getDataRequest2().requestGet(urlStr, new LoadHistoryCallback(this));

	}
   

	/**
	 * Pull-to-refresh is turned off in onCreate, so nothing needs to happen here.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Pulling up to load more calls loadMessages with the current pageIndex.
		loadMessages();
	}

	class ChatAdapter extends BaseAdapter {
		final LivePrivateMsgFragment fragment = LivePrivateMsgFragment.this;
		/**
		 * This is reassigned on every getView call, either freshly built or taken from the row's
		 * tag, so it always refers to the row being bound.
		 */
		private MessageViewHolder holder;

		private ChatAdapter() {
		}

		@Override
		public int getCount() {
			// As a side effect of every count query, the empty text is shown when there are no
			// messages and hidden otherwise.
			if (messages.size() == 0) {
				emptyTextView.setVisibility(View.VISIBLE);
			} else {
				emptyTextView.setVisibility(View.GONE);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sixin_chat, null);
				holder = new MessageViewHolder();
				holder.timeView = (TextView) convertView.findViewById(R.id.schat_time);
				// The layout's own top margin is saved once per inflated row so that recycled rows
				// can restore it after position 0 has changed it.
				holder.timeTopMargin = ((RelativeLayout.LayoutParams) holder.timeView.getLayoutParams()).topMargin;
				
				holder.leftContent = (TextView) convertView.findViewById(R.id.schat_con);
				holder.leftAvatar = (ImageView) convertView.findViewById(R.id.schat_tx);
				
				holder.rightName = (TextView) convertView.findViewById(R.id.schat_name_r);
				holder.rightContent = (TextView) convertView.findViewById(R.id.schat_con_r);
				holder.rightAvatar = (ImageView) convertView.findViewById(R.id.schat_tx_r);
				holder.leftLayout = convertView.findViewById(R.id.schat_left);
				holder.rightLayout = convertView.findViewById(R.id.schat_right);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			// 设置内容
			final String[] msg = messages.get(position);
			holder.timeView.setText(msg[0]);//时间
			// A value of "1" puts the message on the right with selfInfo's name and avatar. Any
			// other value shows it on the left with peerInfo's avatar and no name text.
			if (msg[1].equals("1")) { // 我自己的消息，显示在右侧
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.leftLayout.setVisibility(View.GONE);
				holder.rightName.setText(selfInfo.nickName);
				try {
					// Rendering errors are printed and skipped, so one bad message leaves the rest
					// of the list intact.
					emojiHelper.setClickableRichText(holder.rightContent, msg[2], 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 设置头像
				ImageLoader2.displayImage(selfInfo.txUrl, holder.rightAvatar, null,
						new int[] { R.drawable.default_tx });

			} else { // 对方消息，显示在左侧
				holder.rightLayout.setVisibility(View.GONE);
				holder.leftLayout.setVisibility(View.VISIBLE);
				//表情显示
				try {
					emojiHelper.setClickableRichText(holder.leftContent, msg[2], 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// 设置头像
				ImageLoader2.displayImage(peerInfo.txUrl, holder.leftAvatar, null,
						new int[] { R.drawable.default_tx });

			}
			// 设置头像的单击事件
			holder.leftAvatar.setOnClickListener(new OtherUserHomeClickListener(this));
			holder.rightAvatar.setOnClickListener(new SelfHomeClickListener(this));
			
			// Only row 0 gets an 18dp top margin on its timestamp. Every other row restores the
			// saved margin, because a recycled view that was bound at position 0 would otherwise
			// keep the 18dp.
			if (position == 0) {
				RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) holder.timeView.getLayoutParams();
				timeParams.setMargins(0, DensityUtils.dp2px(hostActivity, 18.0F), 0, 0);
			} else {
				RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) holder.timeView.getLayoutParams();
				timeParams.topMargin = holder.timeTopMargin;
			}
			return convertView;
		}

		/**
		 * Holds one row's views, stored in the row's tag so recycled rows skip findViewById.
		 */
		private final class MessageViewHolder {
			TextView timeView;
			int timeTopMargin;
			
			TextView leftContent;
			ImageView leftAvatar;
			
			TextView rightName;
			TextView rightContent;
			ImageView rightAvatar;
			
			View rightLayout;
			View leftLayout;
		}
	}

}
