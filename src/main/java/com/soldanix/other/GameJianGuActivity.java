/*
 * Lets the user choose a stock code for a contest sign-up and returns it to the calling screen.
 * The input field opens no soft keyboard and starts a stock picker on tap; a reply with request
 * 291 and result 292 fills it with a six-digit code and records the name. customBtn checks that
 * the field holds six characters, then finishes with result 100 carrying code and name, which
 * GameDetailActivity.onActivityResult reads. searchStock fills the shared candidates list that
 * SuggestionAdapter displays.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cf8.market.data.StockCodeTable;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.chart.util.StockCodeValidator;

import java.util.ArrayList;
import java.util.Arrays;

public class GameJianGuActivity extends BaseActivity {

	ArrayList<String> candidates;
	private SuggestionAdapter suggestionAdapter;
	@Bind(R.id.sign_stock)
	EditText signStock;
	@Bind(R.id.sign_lvStock)
	ListView signLvStock;

	String code = "";
	String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_jian_gu);
		ButterKnife.bind(this);
		
		setTitleText("荐股");
		setCustomBtnText("提交");
		
		candidates = new ArrayList<String>(5);
		suggestionAdapter = new SuggestionAdapter();
		signLvStock.setAdapter(suggestionAdapter);
		signLvStock.setVisibility(View.GONE);
		// TYPE_NULL keeps the soft keyboard from opening; the field is filled from the picker
		// result instead.
		signStock.setInputType(InputType.TYPE_NULL);
		signStock.setOnClickListener(new GameJianGuSelectStockListener(this));
		signStock.addTextChangedListener(new GameJianGuTextWatcher(this));
		signLvStock.setOnItemClickListener(new StockItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==291 && resultCode==292){
			// Keeps the last six digits and zero-pads them, e.g. 1 becomes "000001", and a missing
			// code extra gives "000000".
			code = String.format("%06d", data.getIntExtra("code", 0)%1000000);
			name = data.getStringExtra("name");
			signStock.setText(code);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void customBtn(View v) {
		code = signStock.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showShortToast(GameJianGuActivity.this, "请输入股票代码");
		} else if (code.length() != 6) {
			ToastUtil.showShortToast(GameJianGuActivity.this, "股票代码输入有误");
		} else {
			Intent intent = new Intent();
			intent.putExtra("code", "" + code);
			intent.putExtra("name", name);
			// Result code 100 together with the code and name extras is what
			// GameDetailActivity.onActivityResult reads.
			setResult(100, intent);
			finish();
		}
	}

	/**
	 * Returns true when the stock table finds matches. Empty input or input over six characters
	 * clears the list, and mixed input that is neither all digits, all letters nor all Chinese
	 * returns false while leaving earlier candidates showing.
	 */
	private boolean searchStock(String input) {
		if (input.length() == 0 || input.length() > 6) {
			candidates.clear();
			suggestionAdapter.notifyDataSetChanged();
			return false;
		}
		// search mode passed to the stock table: 0, 1 or 2
		int type;
		if (StockCodeValidator.isNumeric(input)) {
			type = 0;
		} else if (StockCodeValidator.isLetters(input)) {
			type = 1;
		} else if (StockCodeValidator.isChinese(input)) {
			type = 2;
		} else {
			return false;
		}
		ArrayList<String> stocks = StockCodeTable.getInstance().search(input,
				type);
		if (stocks == null || stocks.size() == 0) {
			signLvStock.setVisibility(View.GONE);
			candidates.clear();
			suggestionAdapter.notifyDataSetChanged();
			return false;
		}
		candidates.clear();
		String[] stocks2 = new String[stocks.size()];
		for (int i = 0; i < stocks2.length; i++) {
			stocks2[i] = stocks.get(i);
		}
		candidates.addAll(Arrays.asList(stocks2));
		if(candidates.size()==1){
			// a single match: six-digit code followed by the stock name
			String item = candidates.get(0).trim();
			// E.g. "600519Foo" gives code "600519" and name "Foo"; any text after the first six
			// characters, including spaces, goes into name.
			code = item.substring(0, 6);
			name = item.substring(6, item.length());
		}
		
		suggestionAdapter.notifyDataSetChanged();
		return true;
	}
	
	/**
	 * Reads candidates directly, so each notifyDataSetChanged from searchStock redraws from the
	 * shared list; rows are recycled through a ViewHolder stored as the view tag, and each label
	 * gets two trailing spaces.
	 */
	private class SuggestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return candidates.size();
		}

		@Override
		public Object getItem(int position) {
			return candidates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(GameJianGuActivity.this).inflate(
						R.layout.pmenu_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.label = (TextView) convertView
						.findViewById(R.id.tvMenuItem);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final String text = candidates.get(position);
			holder.label.setText(text.trim() + "  ");
			return convertView;
		}

		private final class ViewHolder {
			TextView label;
		}

	}
	
}
