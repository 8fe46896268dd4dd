/*
 * Lets the user pick one of fifteen built-in avatar images from a three-column grid and sends the
 * choice to the server. onCreate copies the drawable ids into avatarIds, reads the screen width
 * for cell sizing and attaches the adapter and an item click listener. saveAvatar posts the chosen
 * index, converted to a 1-based photoid, to the user's change-photo URL. ChangeHeadimgCallback
 * handles the reply.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.core.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeHeadimgActivity extends BaseActivity {

	/**
	 * The order of these ids is the order of the grid cells and fixes the photoid sent for each
	 * cell.
	 */
	private int[] avatarResIds = new int[] { R.drawable.tx1, R.drawable.tx2, R.drawable.tx3, R.drawable.tx4, R.drawable.tx5, R.drawable.tx6, R.drawable.tx7, R.drawable.tx8,
			R.drawable.tx9, R.drawable.tx10, R.drawable.tx11, R.drawable.tx12, R.drawable.tx13, R.drawable.tx14, R.drawable.tx15 };
	private List<Integer> avatarIds;
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_headimg);
		setTitleText("更换头像");
		avatarIds = new ArrayList<Integer>();
		for (int avatarResId : avatarResIds) {
			avatarIds.add(avatarResId);
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		GridView grid = (GridView) findViewById(R.id.change_gv);
		grid.setAdapter(new AvatarAdapter());
		grid.setOnItemClickListener(new ChangeHeadimgItemClickListener(this));
	}

	/**
	 * Converts the 0-based grid position to the server's 1-based id: position 0 is sent as "1",
	 * and position 14 as "15".
	 */
	final void saveAvatar(int index) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoid", "" + (index + 1));
		String url = String.format(ApiUrls.CHANGE_PHOTO, AppSession.getInstance().getUser().getUserId());
		getDataRequest().post(params, url, new ChangeHeadimgCallback(this));
	}

	class AvatarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return avatarIds.size();
		}

		@Override
		public Object getItem(int position) {
			return avatarIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View view = LayoutInflater.from(ChangeHeadimgActivity.this).inflate(R.layout.item_change_gv, null);
			ImageView avatar = (ImageView) view.findViewById(R.id.change_tx);
			// Cell width is the screen width minus 2 px and 12 dp, split three ways. For example,
			// at 1080 px with dip2px returning 36, the width is (1080-2-36)/3 = 347 and the height
			// is (1080-14)/3 = 355.
			view.setLayoutParams(new AbsListView.LayoutParams((screenWidth - 2 - DensityUtils.dip2px(ChangeHeadimgActivity.this, 12.0F)) / 3, (screenWidth - 14) / 3));
			avatar.setImageResource(avatarIds.get(position));
			return view;
		}
	}
}
