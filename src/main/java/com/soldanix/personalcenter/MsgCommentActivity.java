/*
 * Shows the comment-reply messages that MessageManager holds under type 1, in reverse of their
 * stored order. Each message is marked read as it is copied into the list. Tapping a row opens a
 * post list or the trading screen, depending on the message's SubTypeID.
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
import com.soldanix.pojo.User;
import com.soldanix.push.MessageManager;
import com.soldanix.push.MsgBodyComment;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MsgCommentActivity extends TitleBarActivity {
	ListView listView;
	ArrayList<MsgBodyComment> data;
	TextView emptyHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setTitleText("所有评论");
		getIvMsg().setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.lv);
		emptyHint = (TextView) findViewById(R.id.kc);
		emptyHint.setText("暂时没有新评论");
		ArrayList<MsgBodyComment> msgs = MessageManager.getInstance().getMsg(
				1);

		// The list stays empty when there are no messages, so the adapter reports a count of 0 and
		// only the hint is shown.
		data = new ArrayList<MsgBodyComment>();
		if (msgs == null || msgs.size() == 0) {
			emptyHint.setVisibility(View.VISIBLE);
		} else {
			// Walks the stored messages from the end so that the last stored one is shown first.
			// With three messages, row 0 holds msgs[2]. The read status uses the stored index i,
			// not the row position.
			for (int i = msgs.size() - 1; i >= 0; i--) {
				data.add(msgs.get(i));
				MessageManager.getInstance().setAlreadyReadStatus(
						1, i);
			}
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// SubTypeID 0 opens the post list with the securities code and message id.
				// SubTypeID 1 opens the trading screen on tab 1 with a User built from the
				// message. Any other value does nothing.
				if(data.get(position).SubTypeID==0){
					Intent it = new Intent(MsgCommentActivity.this, PostListActivity.class);
					Bundle b = new Bundle();
					b.putString("code", String.valueOf(data.get(position).SecuritiesCode));
					b.putInt("tid", data.get(position).MSGID);
					it.putExtras(b);
					startActivity(it);
				}else if(data.get(position).SubTypeID==1){
					Intent it =new Intent(MsgCommentActivity.this, MncgActivity.class);
					Bundle b=new Bundle();
					User user=new User();
					user.uid=data.get(position).SecuritiesCode;
					user.name=data.get(position).MasterName;
					user.aid=data.get(position).MasterAID;
					user.mid=data.get(position).MSGID;
					b.putSerializable("user", user);
					b.putInt("tabid", 1);
					it.putExtras(b);		
					startActivity(it);
				}
				

			}
		});

		// Every method of this adapter reads the data list, so the row count and content follow
		// data.
		listView.setAdapter(new BaseAdapter() {
			Holder holder;



			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// A new row view is inflated only when none is recycled. Otherwise the Holder
				// stored in its tag gives the child views without another lookup.
				if (convertView == null) {
					holder = new Holder();
					convertView = LayoutInflater.from(MsgCommentActivity.this)
							.inflate(R.layout.item_pinglun, null);
					holder.tvCon = (TextView) convertView
							.findViewById(R.id.pl_con);
					holder.tvName = (TextView) convertView
							.findViewById(R.id.pl_name);
					holder.tvTime = (TextView) convertView
							.findViewById(R.id.pl_time);
					holder.tvYcon = (TextView) convertView
							.findViewById(R.id.pl_yname);
					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}
				holder.tvCon.setText(data.get(position).ReplyContent);
				holder.tvName.setText(data.get(position).ReplyerNickname);
				try {

					// Reads Timestamp as twelve digits in yyMMddHHmmss and shows it as MM-dd
					// HH:mm, dropping the year and seconds. If parsing fails, the time text is
					// left unchanged, which on a recycled row is the previous row's time.
					Date date = new SimpleDateFormat("yyMMddHHmmss")
							.parse(String.valueOf(data.get(position).Timestamp));
					holder.tvTime.setText(new SimpleDateFormat("MM-dd HH:mm")
							.format(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The comment being replied to is shown after a fixed prefix.
				holder.tvYcon.setText("回复我的评论："+data.get(position).MsgContent);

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

			class Holder {
				TextView tvCon, tvYcon, tvName,tvTime;

			}

		});
	}

}
