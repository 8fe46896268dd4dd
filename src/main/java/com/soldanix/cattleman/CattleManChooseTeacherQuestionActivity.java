/*
 * Shows the teachers a user can choose to ask a question, filled from one GET request sent in
 * onCreate after the views, adapter, header and footer are set up. handleResponse parses a
 * delimited reply into items, which holds one string array per teacher. MyAdapter draws rows from
 * items, and its getCount also shows kc when the list is empty. The header and footer join the
 * list only on a success reply.
 */
package com.soldanix.cattleman;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.LinkedList;

/********************************************************************
 * 类说明: 牛人圈选老师提问页
 ********************************************************************/
public class CattleManChooseTeacherQuestionActivity extends BaseActivity
{
	/**
	 * Holds a footer inflated without a parent. Its two text views are filled from reply section 4
	 * in handleResponse.
	 */
	@SuppressLint("InflateParams")
	class FooterView
	{
		View rootView;
		@Bind(R.id.tv_paying_advantage_1)
		TextView tvPayingAdvantage1;
		@Bind(R.id.tv_paying_advantage_title)
		TextView tvPayingAdvantageTitle;

		FooterView()
		{
			rootView = LayoutInflater.from(CattleManChooseTeacherQuestionActivity.this.mContext).inflate(R.layout.footer_cattle_man_choose_teacher_question, null);
			ButterKnife.bind(this, rootView);
		}
	}

	/**
	 * Inflates the header without a parent. Only rootView is used, and it is added to the list on
	 * a success reply.
	 */
	@SuppressLint("InflateParams")
	class HeaderView
	{
		View rootView;

		HeaderView()
		{
			rootView = LayoutInflater.from(CattleManChooseTeacherQuestionActivity.this.mContext).inflate(R.layout.header_cattle_man_choose_teacher_question, null);
			ButterKnife.bind(this, rootView);
		}

	}

	class MyAdapter extends BaseAdapter
	{

		/**
		 * Besides counting rows, shows kc when items is empty and hides it otherwise. So the
		 * empty-state view follows every count the list asks for, including the one after
		 * notifyDataSetChanged.
		 */
		@Override
		public int getCount()
		{
			if (items != null & kc != null)
			{
				if (items.size() == 0)
				{
					kc.setVisibility(View.VISIBLE);
				}
				else
				{
					kc.setVisibility(View.GONE);
				}
			}
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// A recycled row carries its holder in its tag. A new row is inflated, bound once and
			// tagged.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cattle_man_choose_teacher_question, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			try
			{
				// Row fields by index: 1 name, 2 avatar URL, 3 theme, 4 introduction, 5 licence
				// number, 6 question price. A row with fewer than 7 fields throws partway through.
				// Fields set before the failing index show new values, and later ones stay
				// cleared.
				holder.tvCattleManChooseTeacherName.setText("");
				holder.civCattleManChooseTeacherTx.setImageResource(ImageLoader.placeholderResId);
				holder.tvCattleManChooseTeacherTheme.setText("");
				holder.tvCattleManChooseTeacherIntroduce.setText("");
				holder.tvCattleManChooseTeacherNumber.setText("");
				holder.tvCattleManChooseTeacherAsk.setText("");
				String[] str = items.get(position);
				holder.tvCattleManChooseTeacherName.setText(str[1]);
				ImageLoader.loadStringIntoViewWithOptions(mContext, str[2], holder.civCattleManChooseTeacherTx, null, new int[] { ImageLoader.placeholderResId });
				holder.tvCattleManChooseTeacherTheme.setText(str[3]);
				holder.tvCattleManChooseTeacherIntroduce.setText(str[4]);
				// For example, a row whose last two fields are "A123" and "50" shows "执业证号: A123"
				// and "50元提问".
				holder.tvCattleManChooseTeacherNumber.setText("执业证号: " + str[5]);
				holder.tvCattleManChooseTeacherAsk.setText(str[6] + "元提问");

			}
			catch (Exception e)
			{
				AppLogger.logException(e);
			}
			return convertView;
		}

		class ViewHolder
		{
			@Bind(R.id.civ_cattle_man_choose_teacher_tx)
			CircleImageView civCattleManChooseTeacherTx;
			@Bind(R.id.tv_cattle_man_choose_teacher_name)
			TextView tvCattleManChooseTeacherName;
			@Bind(R.id.tv_cattle_man_choose_teacher_number)
			TextView tvCattleManChooseTeacherNumber;
			@Bind(R.id.tv_cattle_man_choose_teacher_theme)
			TextView tvCattleManChooseTeacherTheme;
			@Bind(R.id.tv_cattle_man_choose_teacher_ask)
			TextView tvCattleManChooseTeacherAsk;
			@Bind(R.id.tv_cattle_man_choose_teacher_introduce)
			TextView tvCattleManChooseTeacherIntroduce;

			ViewHolder(View view)
			{
				ButterKnife.bind(this, view);
			}

		}

	}

	public static void start(Context context)
	{
		final Intent intent = new Intent(context, CattleManChooseTeacherQuestionActivity.class);
		context.startActivity(intent);
	}

	private MyAdapter adapter;
	@Bind(R.id.kc)
	TextView kc;
	private FooterView footer;
	private HeaderView header;
	/**
	 * Each element is one teacher row split on <^>. The adapter reads indexes 1 to 6 and never
	 * index 0.
	 */
	LinkedList<String[]> items = new LinkedList<String[]>();
	@Bind(R.id.loading)
	LinearLayout loading;
	
	@Bind(R.id.lv_cattle_man_choose_teacher_question)
	ListView lvCattleManChooseTeacherQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cattle_man_choose_teacher_question);
		ButterKnife.bind(this);
		setTitleText("牛人圈");
		initViews();
		setListeners();
		loadData();
	}

	/**
	 * The adapter is set before any data arrives, so the first count is zero and kc shows until a
	 * reply fills items.
	 */
	private void initViews()
	{
		loading.setVisibility(View.VISIBLE);
		adapter = new MyAdapter();
		header = new HeaderView();
		footer = new FooterView();
		lvCattleManChooseTeacherQuestion.setAdapter(adapter);
	}

	private void setListeners()
	{
		lvCattleManChooseTeacherQuestion.setOnItemClickListener(new ChooseTeacherItemClickListener(this));
	}

	private void loadData()
	{
		// Formats the session user's id into the list URL template. The reply goes to
		// ChooseTeacherLoadCallback, which is given this activity.
		String url = String.format(ApiUrls.CATTLE_MAN_TEACHER_LIST, AppSession.getInstance().getUser().getUserId());
		getDataRequest().requestGet(url, new ChooseTeacherLoadCallback(this));
	}

	/**
	 * Splits the reply on <|>. Section 0 is the status, and "1" means success. On failure, section
	 * 1 is the toast message. On success, section 3 holds rows joined by <~>, each split on <^>,
	 * and section 4 holds footer texts split on <^>. A reply too short for an index it reads
	 * throws, and the exception is only logged.
	 */
	void handleResponse(String reply)
	{
		try
		{
			String[] parts = ToolUtils.splitNonEmpty(reply, "<\\|>");
			if (TextUtils.equals(parts[0], "1"))
			{
				// Clearing first makes a repeated success reply replace the rows instead of
				// appending to them.
				items.clear();
				String[] questArr = ToolUtils.splitNonEmpty(parts[3], "<~>");
				int length = questArr.length;
				for (int i =0;i<length;i++)
				{
					String[] strArr = ToolUtils.splitNonEmpty(questArr[i], "<\\^>");
					items.add(strArr);
				}
				lvCattleManChooseTeacherQuestion.addHeaderView(header.rootView);
				lvCattleManChooseTeacherQuestion.addFooterView(footer.rootView);
				adapter.notifyDataSetChanged();
				 // The footer texts apply only when section 4 splits into exactly four parts, and
				 // only the first two are used. If section 4 is absent, the exception comes after
				 // the rows were already added and notified, so they still show.
				 String[] adsArr = ToolUtils.splitNonEmpty(parts[4], "<\\^>");
				if((footer != null)&&(adsArr.length==4)){
					footer.tvPayingAdvantageTitle.setText(adsArr[0]);
					footer.tvPayingAdvantage1.setText(adsArr[1]);
				}
			}
			else
			{
				showToast(parts[1]);
				kc.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			AppLogger.logException(e);
		}
	}
}
