/*
 * Lets a user create a contest from one of two forms, normal on page 0 and hotpot on page 1, each
 * a GameCreateFragment. The title button calls submit, which asks the visible form for its field
 * map, may first confirm a prize or entry-fee payment in a dialog, and hands the map onward.
 * createGame posts the map to the create-game endpoint under the current user's id. The adapter
 * keeps both fragment fields pointing at the attached pages so submit can reach them.
 */
package com.soldanix.other;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.Map;

public class GameCreateActivity extends BaseActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private GameCreateFragment normalFragment;
	private GameCreateFragment hotpotFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager);
		setTitleText("创建比赛");
		setCustomBtnText("提交");
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new CreatePagerAdapter(getSupportFragmentManager()));
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void customBtn(View v) {
		submit();
	}

	public void submit() {
		if (viewPager.getCurrentItem() == 0) {
			// The fragment fields are set whenever the adapter attaches each page. A null
			// result means validation failed, and a toast has already been shown.
			Map<String, String> gameval = normalFragment.collectGameData();
			if (gameval != null) {
				String awardList = gameval.get("awards");
				if (TextUtils.isEmpty(awardList)) {
					createGame(gameval);
				} else {
					// Awards arrive as a comma-joined list, one amount per rank; for "100,50,0"
					// the loop sums 150, so the user is asked to confirm prepaying 150 before the
					// map goes to GameCreateMapClickListener.
					String[] awards = awardList.split(",");
					float sum = 0;
					for (String award : awards) {
						sum += ToolUtils.parseFloat(award);
					}
					// Amounts that add up to zero need no prepayment, so the contest is created
					// straight away, just as with an empty list.
					if (sum == 0) {
						createGame(gameval);
					} else {
						new AlertDialogBuilder(this).build().setTitle("提示").setMessage("需要预先支付奖金" + sum + "赢家币")
								.setPositiveButton("确认创建", new GameCreateMapClickListener(this, gameval))
								.setNegativeButton("取消", null).show();
					}
				}
			}
		} else {
			// Hotpot forms always go through a confirmation naming the entry fee, which
			// collectGameData requires for type 1 before it returns a map.
			final Map<String, String> gameval = hotpotFragment.collectGameData();
			if (gameval != null) {
				new AlertDialogBuilder(this).build().setTitle("提示").setMessage("需要先支付报名费" + gameval.get("entryfee") + "赢家币")
						.setPositiveButton("确认创建", new GameCreateMapRetryListener(this, gameval)).setNegativeButton("取消", null)
						.show();

			}
		}
	}

	final void createGame(Map<String, String> gameval) {
		DialogUtils.showProgress(this, "请稍候...");
		// The user id is formatted into CREATE_GAME_URL; the map is sent as the POST body and the
		// response goes to GameCreateResponseCallback built with this activity.
		String url = String.format(ApiUrls.CREATE_GAME_URL, AppSession.getInstance().getUser().getUserId());
		getDataRequest().post(gameval, url, new GameCreateResponseCallback(this));
	}

	private class CreatePagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = { "普通比赛", "火锅比赛" };

		public CreatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super returns the fragment the FragmentManager already holds for this position, for
			// example after recreation, and calls getItem only otherwise; recording the result
			// here keeps normalFragment and hotpotFragment on the instances actually shown.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (position == 0) {
				normalFragment = (GameCreateFragment) fragment;
			} else if (position == 1) {
				hotpotFragment = (GameCreateFragment) fragment;
			}
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (normalFragment == null) {
					normalFragment = new GameCreateFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 0);
					normalFragment.setArguments(bundle);
				}
				fragment = normalFragment;
				break;
			case 1:
				if (hotpotFragment == null) {
					hotpotFragment = new GameCreateFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 1);
					hotpotFragment.setArguments(bundle);
				}
				fragment = hotpotFragment;
				break;
			}
			return fragment;
		}
	}
}
