package com.soldanix.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;

/**
 * Hosts the three message pages in a ViewPager. Page index n (0..2) matches store key 100 + n,
 * which is used for read marks and unread dots.
 */
public class MessageActivity extends BaseActivity {
	ViewPager viewPager;
	private com.soldanix.action.TabBar unreadCounter;
	private TextView guanzhuTab, sixinTab, tongzhiTab;
	private View guanzhuPoint, sixinPoint, tongzhiPoint;

	private MsgGuanzhuFragment guanzhuFragment;
	private MsgSixinFragment sixinFragment;
	private MsgTongzhiFragment tongzhiFragment;

	/**
	 * Passing 0, 0 turns off the exit animation for this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered in onCreate. It is nulled after unregistering so this block
		// cannot unregister it twice.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

		unreadCounter = new com.soldanix.action.TabBar(this, 1);
		receiver = new MessageReceiver();

		// One receiver handles both actions. MessageReceiver tells them apart by action string.
		IntentFilter filter = new IntentFilter(
				"com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
		filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
		registerReceiver(receiver, filter);

		guanzhuTab = (TextView) findViewById(R.id.msg_guanzhu);
		sixinTab = (TextView) findViewById(R.id.msg_sixin);
		tongzhiTab = (TextView) findViewById(R.id.msg_tongzhi);
		guanzhuPoint = findViewById(R.id.msg_guanzhu_point);
		sixinPoint = findViewById(R.id.msg_sixin_point);
		tongzhiPoint = findViewById(R.id.msg_tongzhi_point);
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
		guanzhuTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});
		sixinTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
		tongzhiTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(2);
			}
		});

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// "type" is 100-based; the remainder selects the page
		int type = getIntent().getIntExtra("type", 100);
		viewPager.setCurrentItem(type % 100);

	}

	/**
	 * Keeps each page fragment in an activity field so onResume can reach sixinFragment. getItem
	 * returns null outside 0..2, but getCount limits positions to that range.
	 */
	private class MessagePagerAdapter extends FragmentPagerAdapter {

		public MessagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fm = null;
			switch (position) {
			case 0:
				if (guanzhuFragment == null) {
					guanzhuFragment = new MsgGuanzhuFragment();
				}
				fm = guanzhuFragment;
				break;
			case 1:
				if (sixinFragment == null) {
					sixinFragment = new MsgSixinFragment();
				}
				fm = sixinFragment;
				break;
			case 2:
				if (tongzhiFragment == null) {
					tongzhiFragment = new MsgTongzhiFragment();
				}
				fm = tongzhiFragment;
				break;

			default:
				break;
			}
			return fm;
		}

		@Override
		public int getCount() {
			return 3;
		}

	}

	/**
	 * Shows or hides the dots for pages 1 and 2 from the store's unread state for keys 101 and
	 * 102.
	 */
	private void updatePoints() {
		sixinPoint
				.setVisibility(MessageCounter.isMessageEnabled(101) ? View.VISIBLE
						: View.GONE);
		tongzhiPoint.setVisibility(MessageCounter
				.isMessageEnabled(102) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updatePoints();
		// Reloads private messages only when that page is the one showing and has already been
		// created.
		if (viewPager.getCurrentItem() == 1 && sixinFragment != null) {
			sixinFragment.updateList();
		}
		unreadCounter.updateNewMsgDot();
	}

	/**
	 * Highlights the chosen tab and resets the other two. It then marks that page's key read and
	 * hides its dot.
	 */
	private void selectTab(int position) {
		switch (position) {
		case 0:
			guanzhuTab.setBackgroundResource(R.drawable.btn_left_corner);
			guanzhuTab.setTextColor(getResources().getColor(
					R.color.col_btnTextColor));
			sixinTab.setBackgroundResource(0);
			sixinTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));
			tongzhiTab.setBackgroundResource(0);
			tongzhiTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));

			MessageCounter.disableMessage(100);
			guanzhuPoint.setVisibility(View.GONE);
			break;
		case 1:
			guanzhuTab.setBackgroundResource(0);
			guanzhuTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));
			// The middle tab gets a flat colour. The end tabs use left and right corner drawables.
			sixinTab.setBackgroundColor(getResources().getColor(
					R.color.col_btnColor));
			sixinTab.setTextColor(getResources().getColor(
					R.color.col_btnTextColor));
			tongzhiTab.setBackgroundResource(0);
			tongzhiTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));

			MessageCounter.disableMessage(101);
			sixinPoint.setVisibility(View.GONE);
			break;
		case 2:
			guanzhuTab.setBackgroundResource(0);
			guanzhuTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));
			sixinTab.setBackgroundResource(0);
			sixinTab.setTextColor(getResources().getColor(
					R.color.col_tvColor1));
			tongzhiTab.setBackgroundResource(R.drawable.btn_right_corner);
			tongzhiTab.setTextColor(getResources().getColor(
					R.color.col_btnTextColor));

			MessageCounter.disableMessage(102);
			tongzhiPoint.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// This is sent after every selection, including an unknown position. This activity's own
		// receiver gets it too and refreshes the unread counter.
		sendBroadcast(new Intent(
				"com.soldanix.push.MiPushMessageReceiver.ActionNOMessage"));
	}

	private MessageReceiver receiver;

	/**
	 * A new message refreshes both the dots and the counter. A read-state change refreshes only
	 * the counter.
	 */
	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
				updatePoints();
				unreadCounter.updateNewMsgDot();

			} else if (action
					.equals("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")) {
				unreadCounter.updateNewMsgDot();
			}

		}

	}

}
