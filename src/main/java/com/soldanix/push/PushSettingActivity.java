/*
 * Shows the user's push-notification switches as a checkbox list. onCreate first draws the list
 * from the last saved "pushset" string, then loadSettings asks the server for fresh settings and,
 * for non-guest users, for the switch visibility. applySettings turns a "<|>"-separated settings
 * string into settingItems and refreshes the adapter. Each row's checkbox hands its position to
 * PushSwitchListener, and submitSettings posts changed settings with a progress dialog.
 */
package com.soldanix.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushSettingActivity extends BaseActivity {
	public static final String RECEIVE_MSG_KEY = "ISRECEIVEMSG";
	LinearLayout notifyLayout;
	XListView listView;
	/**
	 * Each entry is one setting split on "<~>": index 1 is the label and index 2 is "1" when the
	 * switch is on.
	 */
	List<String[]> settingItems = new ArrayList<String[]>();
	SettingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_notify);
		setTitleText("消息设置");
		notifyLayout = (LinearLayout) findViewById(R.id.layout_notify);
		listView = (XListView) findViewById(R.id.xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		adapter = new SettingAdapter();
		listView.setAdapter(adapter);
		findViewById(R.id.pset_help).setOnClickListener(new TsHelpClickListener(this));

		// Null on first run, in which case applySettings does nothing and the list stays empty
		// until data arrives.
		String con = PrefUtils.getSetPrefs().getString("pushset", null);
		applySettings(con);
		loadSettings();
		bindClickListeners();
	}

	private void bindClickListeners() {
		notifyLayout.setOnClickListener(new DnHelpClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void loadSettings() {
		// Guests skip the visibility request but still fetch the setting list below.
		if (!AppSession.getInstance().getUser().isGuest()) {
			String url = String.format(
					ApiUrls.URL_PUSH_SWITCH,
					AppSession.getInstance().getUser()
							.getUserId());
			getDataRequest().get(url, new SwitchVisibilityCallback(this));
		}

		String url = String.format(
				ApiUrls.URL_PUSH_SETTING,
				AppSession.getInstance().getUser()
						.getUserId());
		getDataRequest().get(url, new PushSettingCallback(this));
	}

	 /**
	  * Field 0 "1" means success; items start at field 2, and on failure field 1 is shown as a
	  * toast. For example "1<|>x<|>a<~>News<~>1" gives one item labelled News, checked. Only a
	  * successful string is saved to "pushset", so a failure reply never replaces the cached
	  * settings.
	  */
	 void applySettings(String con) {
		if (!TextUtils.isEmpty(con)) {
			String[] items = con.split("<\\|>");
			if (items[0].equals("1")) {
				PrefUtils.putSetData("pushset", con);
				// Clearing first makes each call replace the list rather than append, so applying
				// the cache and then a fresh reply does not duplicate rows.
				settingItems.clear();
				for (int i = 2; i < items.length; i++) {
					String[] item = items[i].split("<~>");
					// Items with fewer than three parts are dropped.
					if (item.length > 2)
						settingItems.add(item);
				}
				adapter.notifyDataSetChanged();
			} else if (items.length > 1) {
				ToastUtil.showShortToast(this, items[1]);
			}
		}
	}

	 /**
	  * Posts the given parameters to the save URL for the current user, with a progress dialog
	  * shown first.
	  */
	 void submitSettings(Map<String, String> params) {
		DialogUtils.showProgress(this, "加载中...");
		String url = String.format(
				ApiUrls.URL_PUSH_SETTING_SAVE,
				AppSession.getInstance().getUser()
						.getUserId());
		getDataRequest().post(params, url, new SaveSettingCallback(this));
	}

	class SettingAdapter extends BaseAdapter {
	    final PushSettingActivity activity = PushSettingActivity.this;

		@Override
		public int getCount() {
			return settingItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so no row keeps an
			// old listener or position.
			convertView = LayoutInflater.from(PushSettingActivity.this)
					.inflate(R.layout.item_push_set, null);
			CheckBox cb = (CheckBox) convertView.findViewById(R.id.pset_cb);
			TextView name = (TextView) convertView
					.findViewById(R.id.pset_name);
			String[] item = settingItems.get(position);
			name.setText(item[1]);
			if (item[2].equals("1")) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
			// Set after setChecked, so drawing the saved state does not fire the listener.
			cb.setOnCheckedChangeListener(new PushSwitchListener(this,
					position));
			return convertView;
		}
	}
}
