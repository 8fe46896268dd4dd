/*
 * Shows the system messages that MessageManager stores under type 0 as a list, newest first, with
 * a red dot on each unread entry. onCreate copies the stored messages into data in reverse order.
 * Both the adapter and the click listener map a list position back to the stored index as size - 1
 * - position when they read or set read status. Tapping an entry marks it read, hides its dot at
 * once, and then opens a news page or a stock request, depending on the message type.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.CBGInfor;
import com.soldanix.other.HelpActivity;
import com.soldanix.push.MessageManager;
import com.soldanix.push.MsgBodySystem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 系统消息
 */
public class MsgSystemActivity extends TitleBarActivity {

	ListView lv;
	TextView kc;
	/**
	 * Reversed copy of the stored messages, so position 0 holds the last stored message.
	 */
	ArrayList<MsgBodySystem> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setTitleText("系统消息");
		getIvMsg().setVisibility(View.GONE);
		lv = (ListView) findViewById(R.id.lv);
		kc = (TextView) findViewById(R.id.kc);
		kc.setText("暂无系统消息");

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表为倒序，已读状态按原始顺序的下标记录
				MessageManager.getInstance().setAlreadyReadStatus(0,
						data.size() - 1 - position);
				// Hides the dot on the tapped row directly, because the adapter is not asked to
				// refresh after the status change.
				view.findViewById(R.id.sys_img).setVisibility(View.INVISIBLE);
				if (data.get(position).type == 0) {// 平台新闻详情
					Intent it = new Intent(MsgSystemActivity.this,
							HelpActivity.class);
					Bundle b = new Bundle();
					b.putString("urlid", data.get(position).Params);
					b.putString("title", data.get(position).Title);
					it.putExtras(b);
					startActivity(it);
				} else if (data.get(position).type == 1) {// 股票详情
					new CBGInfor(MsgSystemActivity.this).requestCBG(
							MyUtil.toInteger(data.get(position).Params2), 0, 0,
							0);
				}
			}
		});
		// 获取消息
		ArrayList<MsgBodySystem> msgs = MessageManager.getInstance().getMsg(0);
		data = new ArrayList<MsgBodySystem>();
		// With no messages the empty-state text is shown and data stays empty, so the adapter
		// reports zero rows.
		if (msgs == null || msgs.size() == 0) {
			kc.setVisibility(View.VISIBLE);
		} else {
			// 最新的 排在前面
			for (int i = msgs.size() - 1; i >= 0; i--) {
				data.add(msgs.get(i));
			}
		}
		lv.setAdapter(new BaseAdapter() {
			class Holder {
				TextView tvCon;// 消息内容
				TextView tvTime;// 消息时间
				ImageView iv;// 红点
			}

			Holder holder;

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					holder = new Holder();
					convertView = LayoutInflater.from(
							MsgSystemActivity.this).inflate(
							R.layout.item_sysmsg, null);
					// 初始化
					holder.tvCon = (TextView) convertView
							.findViewById(R.id.sys_con);
					holder.tvTime = (TextView) convertView
							.findViewById(R.id.sys_time);
					holder.iv = (ImageView) convertView
							.findViewById(R.id.sys_img);
					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}
				// 时间
				try {
					// The stored timestamp is read as digits in yyMMddHHmmss form and shown again
					// as MM-dd HH:mm. If parsing fails, the time view keeps whatever text it
					// already had.
					SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
					Date d;
					d = sdf.parse(String.valueOf(data.get(position).Timestamp));
					holder.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm")
							.format(d));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// 消息
				holder.tvCon.setText(data.get(position).Title);

				// Uses the same reversed index as the click handler: with 3 messages, position 0
				// checks stored index 2 and position 2 checks index 0.
				if (MessageManager.getInstance().getReadStatus(
						0,
						MsgSystemActivity.this.data.size() - 1
								- position)) {
					holder.iv.setVisibility(View.INVISIBLE);
				} else {
					holder.iv.setVisibility(View.VISIBLE);
				}

				return convertView;
			}

			public long getItemId(int position) {
				return position;
			}

			public Object getItem(int position) {
				return data.get(position);
			}

			public int getCount() {
				return data.size();
			}
		});
	}
}
