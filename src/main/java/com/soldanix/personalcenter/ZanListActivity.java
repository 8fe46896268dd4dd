/*
 * Shows the stored praise push messages as a list, with the last stored message at the top, and
 * opens the praised post when a row is tapped. onCreate copies the messages from MessageManager
 * into its own list in reverse order and marks each one as read. The click listener and the inline
 * adapter then read that same list by row position. When there are no praise messages, the
 * empty-tip text is made visible and the list stays empty.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.other.PostListActivity;
import com.soldanix.push.MessageManager;
import com.soldanix.push.MessageTypes;
import com.soldanix.push.MsgBodyParise;
import com.soldanix.simulatetrade.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ZanListActivity extends TitleBarActivity{
	ListView listView;
	TextView emptyTipView;
	/**
	 * Rows in display order; both the adapter and the click listener index into this list with the
	 * row position.
	 */
	ArrayList<MsgBodyParise> data ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setTitleText("赞了我");
		getIvMsg().setVisibility(View.GONE);
		// Null when no praise message has ever been stored or loaded for this type.
		ArrayList<MsgBodyParise> data2 = MessageManager.getInstance().getMsg(MessageTypes.SNS_PRAISE);
		//初始化数据
		data = new ArrayList<MsgBodyParise>();
		//初始化控件
		listView = (ListView)findViewById(R.id.lv);
		emptyTipView = (TextView)findViewById(R.id.kc);
		emptyTipView.setText("暂无新数据");
		
		if(data2 == null || data2.size() == 0){
			emptyTipView.setVisibility(View.VISIBLE);
		}else{
			// Walks from the last stored message down to index 0, so stored messages A, B, C are
			// shown as C, B, A. The read status is set with i, which is the index in the stored
			// list, not the display position.
			for(int i = data2.size()-1 ; i>=0 ; i--){
				data.add(data2.get(i));
				MessageManager.getInstance().setAlreadyReadStatus(MessageTypes.SNS_PRAISE, i);		
			}
		}
		
		//为listview设置点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent it = new Intent(ZanListActivity.this,PostListActivity.class);
				Bundle b = new Bundle();
				// The post screen receives the security code as a string under "code" and the
				// message id under "tid".
				b.putString("code", String.valueOf(data.get(position).SecuritiesCode));
				b.putInt("tid", data.get(position).MSGID);
				it.putExtras(b);
				startActivity(it);
			}
			
		});
		
		//绑定数据到listview的适配器
		listView.setAdapter(new BaseAdapter() {
			
			class Holder{
				TextView tvName;
				TextView tvTime;
			}
			// Reassigned on every getView call, either from a new holder or from the recycled
			// view's tag.
			Holder h;
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				if(convertView == null)
				{
					h = new Holder();
					convertView = LayoutInflater.from(ZanListActivity.this).inflate(R.layout.item_zan, null);
					h.tvName = (TextView)convertView.findViewById(R.id.zan_name);
					h.tvTime = (TextView)convertView.findViewById(R.id.zan_time);
					
					convertView.setTag(h);
				}else{
					h = (Holder)convertView.getTag();
				}
				
				h.tvName.setText(data.get(position).ReplyerNickname);
				try {
					// The digits of Timestamp are parsed as yyMMddHHmmss and shown as MM-dd HH:mm;
					// if parsing fails, the time view keeps whatever text it already had.
					Date d = new SimpleDateFormat("yyMMddHHmmss").parse(String.valueOf(data.get(position).Timestamp));
					h.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(d));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				
				return data.get(position);
			}
			
			@Override
			public int getCount() {
				
				return data.size();
			}
		});
		
	}

}
