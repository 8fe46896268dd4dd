/*
 * Handles a tap on a stock-suggestion row. It splits the chosen entry into a six-character code
 * and the remaining name, and fills the activity's code and name fields. It then puts the cursor
 * at the end of the code and asks the activity to subscribe to a quote. The suggestion list is
 * hidden whether or not a row was handled.
 */
package com.soldanix.simulatetrade;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class BuySuggestionClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final BuyActivity activity;

	BuySuggestionClickListener(BuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View item, int position,
			long id) {
		// A null row, an empty list or a position past the end skips filling. For example, a
		// trimmed entry "600000Bank" gives code "600000" and name "Bank".
		if (item != null && activity.suggestions.size() > 0 && position < activity.suggestions.size()) {
			final String suggestion = activity.suggestions.get(position).trim();
			final String code = suggestion.substring(0, 6);
			final String name = suggestion.substring(6, suggestion.length());
			activity.stockCodeInput.setText(code);
			activity.nameText.setText(name);
			// 光标放到最后
			final CharSequence text = activity.stockCodeInput.getText();
			if (text != null) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			activity.subscribeQuote();
		}
		activity.suggestList.setVisibility(View.GONE);
	}
}
