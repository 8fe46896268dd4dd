/*
 * Shows the gift catalog from the GiftData singleton in a grid, one cell per gift with its
 * picture, name and price. Tapping a gift opens SendGiftActivity, but only when
 * MyDialog.TouristDialog returns false for the parent activity. That activity receives the gift's
 * id, price, name and picture id, the recipient user's name and uid, and the jump type from this
 * activity's intent.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.action.MyDialog;
import com.soldanix.data.GiftData;
import com.soldanix.model.Gift;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends Activity {
	private List<Gift> list = new ArrayList<Gift>();// 存储礼物信息
	private User user = new User();
	private int type = -1;
	private NoScrollGridView gv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_grid);
		Bundle b = getIntent().getExtras();// 获取用户信息
		// onCreate needs extras holding a serializable "user" and an int "type"; a missing bundle
		// throws here.
		user = (User) b.getSerializable("user");
		type = b.getInt("type");// 跳转类型
		list = GiftData.getInstance().getGifts();// 获取礼物信息
		gv = (NoScrollGridView) findViewById(R.id.gift_gv);
		gv.setAdapter(new GiftGVAdapter());
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {// 跳转至送礼物页面
				// TouristDialog is given the enclosing parent activity, not this one.
				if (!MyDialog.TouristDialog(GiftActivity.this.getParent())) {
					Intent it = new Intent(GiftActivity.this,
							SendGiftActivity.class);
					Bundle b = new Bundle();
					b.putInt("lpid", list.get(position).getId());
					// The (int) cast drops any fractional part of the price before it is sent.
					b.putInt("lpprice", (int) list.get(position).getPrice());
					b.putString("lpname", list.get(position).getName());
					b.putInt("picid", list.get(position).getPicid());
					b.putString("rename", user.name);
					// The recipient's uid travels under the key "lid".
					b.putInt("lid", user.uid);
					b.putInt("type", type);
					it.putExtras(b);
					startActivity(it);
				}
			}
		});
	}

	class GiftGVAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is never reused.
			View view = LayoutInflater.from(GiftActivity.this).inflate(
					R.layout.item_gift_gv, null);
			ImageView photo = (ImageView) view.findViewById(R.id.gift_gv_img);
			TextView name = (TextView) view.findViewById(R.id.gift_gv_name);
			TextView price = (TextView) view.findViewById(R.id.gift_gv_price);

			// 加载图像
			photo.setImageResource(list.get(position).getPicid());
			// 设置礼物名称
			name.setText(list.get(position).getName());
			// The price is shown in its plain string form, with no formatting.
			price.setText(new StringBuilder().append(list.get(position)
					.getPrice()).toString());
			return view;

		}

	}
}
