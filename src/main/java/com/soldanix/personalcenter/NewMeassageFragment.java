/*
 * Shows the session user's messages in a pull-to-refresh XListView whose rows come from messages,
 * with the parallel itemStates list holding each row's badge visibility. onCreateView binds views,
 * configures the list and requests the page in pageIndex. Request callbacks built with this
 * fragment can reach both lists and refreshList. A long press marks an unread row as read locally,
 * and onDestroyView unbinds the views.
 */
package com.soldanix.personalcenter;

import android.widget.RelativeLayout;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows one user's messages as a pull-to-refresh, paged list. Tapping a row opens what it names
 * (the comment list, questions, alerts, course updates, news, notices or the chat).
 */
public class NewMeassageFragment extends TabFragment<RelativeLayout> implements
		XListView.IXListViewListener {
	private View rootView;
	@Bind(R.id.xlv)
	XListView listView;
	@Bind(R.id.kc)
	TextView emptyView;
	@Bind(R.id.loading)
	LinearLayout loading;
	/**
	 * Each row is a String array: index 0 is the type, 1 a name, 2 the badge number, 3 the read
	 * flag ("0" unread), which type 5 also uses as a subtype, 4 the time and 5 fields joined by
	 * "<^>".
	 */
	ArrayList<String[]> messages = new ArrayList<>();
	/**
	 * Must hold one entry per message at the same index, since getView and the long-press handler
	 * both look up itemStates by the message's index.
	 */
	ArrayList<ItemState> itemStates = new ArrayList<>();
	MyAdapter adapter;
	int pageIndex = 1, unreadCount;

	class ItemState {
		boolean badgeVisible;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflateView(R.layout.fragment_msg);
		// Binding must come first because setupListView dereferences listView and loading.
		ButterKnife.bind(this, rootView);
		setupListView();
		loadMessages();
		return rootView;
	}

	private void setupListView() {
		listView.setDivider(getResources().getDrawable(R.drawable.line1));
		listView.setDividerHeight(1);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		loading.setVisibility(View.VISIBLE);

		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewMeassageItemClickListener(this));
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position runs one ahead of the data index, so position 1 reads
				// messages[0] and itemStates[0].
				String[] msgs = messages.get(position - 1);
				int badgeStatus = Integer.parseInt(msgs[3]);
				// only unread messages can be marked as read
				if (badgeStatus != 0)
					return false;
				// No request is made here: the flag becomes "1", the badge is hidden, unreadCount
				// drops by one and the adapter redraws, and returning true consumes the long
				// press.
				msgs[3] = "1";
				itemStates.get(position - 1).badgeVisible = false;
				unreadCount--;
				adapter.notifyDataSetChanged();
				return true;
			}
		});
	}

	private void loadMessages() {
		// Requests the page held in pageIndex, so callers set pageIndex first, as onRefresh and
		// onLoadMore do.
		String url = String.format(ApiUrls.MESSAGE_LIST_URL, AppSession.getInstance().getUser()
				.getUserId(), pageIndex);
		((BaseActivity) getContext()).getDataRequest().request(url,
				new NewMeassageFragmentLoadCallback(this));
	}

	 /**
	  * Shows a "please wait" progress dialog and requests the list narrowed by the four filter
	  * values, in that order in the URL format.
	  */
	 void loadFilteredMessages(int maintype,int status,int usertype,int type) {
		DialogUtils.showProgress(getActivity(), "请稍后...");
		String url = String.format(
				ApiUrls.FILTERED_MESSAGES_URL,
				AppSession.getInstance().getUser().getUserId(), maintype,status,usertype,type);
		((BaseActivity)getContext()).getDataRequest().request(url, new NewMeassageFilterCallback(this));
	}

	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			try{
				// Besides counting, this switches the empty state on each adapter query: with no
				// messages the list is hidden and the empty text shown, and the reverse otherwise.
				if(messages.size()==0){
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else{
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){
				e.printStackTrace();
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
			View view = convertView;
			ViewHolder holder = null;
			try {
				if (view != null) {
					holder = (ViewHolder) view.getTag();
				} else {
					view = LayoutInflater.from(hostActivity).inflate(
							R.layout.item_sixin, null);
					holder = new ViewHolder(view);
					view.setTag(holder);
				}

				String[] msg = messages.get(position);
				String content = msg[5];
				// Splits on the literal "<^>" (caret escaped), so "a<^>b<^>c<^>d" gives r[1] "b"
				// and r[3] "d"; content with fewer fields throws and goes to the catch block.
				String[] r = content.split("<\\^>");

				// the message type decides the icon and the text shown
				switch (msg[0]) {
					case "1":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_xxm));
						holder.userName.setText(msg[1]);
						SpannableStringBuilder sb;
						if(r[3].contains("face:")){
							// The regex matches bracketed tags that start with "face:" or "C7^",
							// such as "[face:smile]", capturing the text up to the closing
							// bracket; the text shown is r[1], a colon, then r[3].
							sb = FaceUtils.replaceFaceTags(hostActivity, r[1]+":"+r[3], "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
						}else {
							sb = FaceUtils.replaceFaceTags(hostActivity, r[1]+":"+r[3], "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
						}

						holder.userMsg.setText(sb);
						break;
					case "2":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_dy));
						holder.userName.setText(msg[1]);
						holder.userMsg.setText(r[1] + ":" + r[3]);
						break;
					case "3":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_yj));
						holder.userName.setText(msg[1]);
						holder.userMsg.setText(r[1] + r[3]);
						break;
					case "4":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_kc));
						holder.userName.setText(msg[1]);
						holder.userMsg.setText(r[3] );
						break;
					case "5":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_gg));
						holder.userName.setText(msg[1]);
						String tag = "";
						// msg[3] picks the label: 8 company news, 9 company announcement, 10
						// company research report; any other value leaves the label empty, so the
						// text starts with ":".
						switch (msg[3]) {
							case "8":
								tag = "公司新闻";
								break;
							case "9":
								tag = "公司公告";
								break;
							case "10":
								tag = "公司研报";
								break;
						}
						holder.userMsg.setText(tag + ":" + r[2]);
						break;
					case "6":
						holder.userTx.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_xt));
						holder.userName.setText(msg[1]);
						holder.userMsg.setText(r[3] );
						break;
					case "7":
						// Type 7 rows take the avatar URL from r[3], with default_tx passed as the
						// default image, the name from r[2], and the text from r[6] after tag
						// replacement.
						ImageLoader2.loadImage(r[3], holder.userTx, null,
								new int[]{R.drawable.default_tx});
						holder.userName.setText(r[2]);
						sb = FaceUtils.replaceFaceTags(hostActivity, r[6], "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
						holder.userMsg.setText(sb);
						break;
				}

				String number = msg[2];
				// Visibility comes from itemStates rather than msg[2], and the count text is set
				// only while the badge is shown.
				boolean visible = itemStates.get(position).badgeVisible;
				if (!visible) {
					holder.userNum.setVisibility(View.GONE);
				} else {
					holder.userNum.setVisibility(View.VISIBLE);
					holder.userNum.setText(number);
				}
				holder.time.setText(msg[4]);

			} catch(Exception e){
				e.printStackTrace();
				// Blanks the row so a recycled view does not keep a previous row's content; holder
				// is null only if inflation or the tag cast failed.
				if (holder != null) {
					holder.userTx.setImageDrawable(null);
					holder.userName.setText("");
					holder.userMsg.setText("");
					holder.time.setText("");
					holder.userNum.setVisibility(View.GONE);
				}
			}

			return view;
		}


		class ViewHolder{
			@Bind(R.id.user_tx)
			ImageView userTx;
			@Bind(R.id.user_name)
			TextView userName;
			@Bind(R.id.user_msg)
			TextView userMsg;
			@Bind(R.id.time)
			TextView time;
			@Bind(R.id.user_num)
			TextView userNum;

			public ViewHolder(View v){
				ButterKnife.bind(this,v);
			}
		}
	}
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadMessages();
	}

	/**
	 * Redraws after messages or itemStates change, which also reruns getCount's empty-state
	 * switch.
	 */
	public void refreshList(){
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// Advances before requesting, so from pageIndex 1 a load-more requests page 2.
		pageIndex++;
		loadMessages();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound view fields are null until onCreateView binds them again.
		ButterKnife.unbind(this);
	}
}
