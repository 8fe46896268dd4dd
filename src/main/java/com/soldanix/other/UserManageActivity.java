/*
 * Lists the accounts saved in the "users" preferences and lets the user switch to one or remove
 * one. onResume rebuilds the list each time the screen shows and marks the account whose uid
 * matches the session's. The title button toggles editMode, which swaps the login mark for a
 * delete icon on every row. Clicks on the footer, rows and delete icons go to listener classes
 * that are given this activity. loginUser starts a login with a stored account's name and
 * password.
 */
package com.soldanix.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserManageActivity extends BaseActivity {

	private ListView listView;
	UserAdapter adapter;
	/**
	 * Rebuilt by loadUsers; adapter positions index straight into it.
	 */
	List<UserInfo2> users = new ArrayList<UserInfo2>();
	SharedPreferences prefs;
	/**
	 * Taken from the session on each load and compared with every row's uid.
	 */
	int currentUid;
	boolean editMode = false;

	@Override
	public void customBtn(View view) {
		// Flips the mode and redraws, so every visible row switches icons at once.
		editMode = !editMode;
		if (editMode) {
			setCustomBtnText("完成");
		} else {
			setCustomBtnText("编辑");
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setTitleText("账号管理");
		setCustomBtnText("编辑");

		listView = (ListView) findViewById(R.id.lv);

		View footerView = LayoutInflater.from(this).inflate(
				R.layout.footer_adduser, null);
		// The footer is added before setAdapter, as older Android versions require.
		footerView.setOnClickListener(new AddUserClickListener(this));
		listView.addFooterView(footerView);

		adapter = new UserAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UserItemClickListener(this));
	}

	@Override
	protected void onResume() {
		// Runs before the redraw, so accounts added on another screen appear on return.
		loadUsers();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	 void loginUser(final UserInfo2 loginUser) {
		// The login uses the account's stored userName and password, with UnsetAliasCallback as
		// listener.
		new LoginManager(this, loginUser.userName, loginUser.password)
				.setLoginListener(new UnsetAliasCallback(this));
	}

	final void loadUsers() {
		currentUid = AppSession.getInstance().getUser().getUid();
		// Each preference value holds one serialized user and the keys are not used. getAll gives
		// no fixed order, so row order may change between loads.
		prefs = getSharedPreferences("users", Context.MODE_PRIVATE);
		Map<String, ?> usersMap = prefs.getAll();
		users.clear();
		for (Map.Entry<String, ?> user : usersMap.entrySet()) {

			String strUser = user.getValue().toString().trim();
			// Blank values are skipped before parsing.
			if(TextUtils.isEmpty(strUser)){
				continue;
			}
			final UserInfo2 u = UserInfo2.toUser(strUser);
			// Entries that parse to a uid of 0 or less are dropped.
			if (u.uid > 0) {
				users.add(u);
			}
		}
	}

	/**
	 * pos is an index into users; removal happens in RemoveUserClickListener only when the user
	 * confirms.
	 */
	public void showDeleteDialog(final int pos) {
		new AlertDialogBuilder(this).build().setTitle("提示").setMessage("确认要删除此账号及信息吗？")
				.setPositiveButton("删除", new RemoveUserClickListener(this, pos))
				.setNegativeButton("取消", null).show();
	}

	class UserAdapter extends BaseAdapter {
	    /**
	     * Outer activity, handed to DeleteUserClickListener so it can reach the list and dialog.
	     */
	    final UserManageActivity activity = UserManageActivity.this;

		private UserAdapter() {
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are drawn from users by position, so getItem and getItemId carry no data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int pos, View itemView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is offered, and its child views are
			// cached in the tag.
			if (itemView == null) {
				holder = new ViewHolder();

				itemView = LayoutInflater.from(UserManageActivity.this)
						.inflate(R.layout.item_user_manage, null);

				holder.avatar = (CircleImageView) itemView
						.findViewById(R.id.user_tx);
				holder.nameText = (TextView) itemView
						.findViewById(R.id.user_name);
				holder.loginIcon = (ImageView) itemView
						.findViewById(R.id.user_login);
				holder.deleteIcon = (ImageView) itemView
						.findViewById(R.id.user_del);
				itemView.setTag(holder);

			} else {
				holder = (ViewHolder) itemView.getTag();
			}
			
			// The avatar is reloaded on every bind, with the placeholder shown until it loads.
			ImageLoader.loadStringIntoViewWithOptions(mContext, users.get(pos).txUrl, holder.avatar, null, new int[]{ImageLoader.placeholderResId});
			holder.nameText.setText(users.get(pos).nickName);

			if (editMode) {
				holder.loginIcon.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.VISIBLE);
				// Set again on each bind, because a recycled row may now show a different
				// position.
				holder.deleteIcon
						.setOnClickListener(new DeleteUserClickListener(this, pos));
			} else {
				holder.deleteIcon.setVisibility(View.GONE);
				// Outside edit mode, only the session's current account shows the login mark.
				if (currentUid == users.get(pos).uid) {// 当前用户
					holder.loginIcon.setVisibility(View.VISIBLE);
				} else {
					holder.loginIcon.setVisibility(View.GONE);
				}
			}
			return itemView;
		}

		private class ViewHolder {
			CircleImageView avatar;
			TextView nameText;
			ImageView loginIcon;
			ImageView deleteIcon;
		}

	}
}
