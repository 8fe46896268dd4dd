/*
 * Fills the stock field from a tapped suggestion and then hides the suggestion list.
 */
package com.soldanix.other;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final GameJianGuActivity activity;
    StockItemClickListener(GameJianGuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps with a null view or a position outside candidates change no fields, but the list
        // below is still hidden.
        if (view != null && activity.candidates.size() > 0 && position < activity.candidates.size()) {
            String data = activity.candidates.get(position).trim();
            // Each candidate is a six-character code followed by the name. For example,
            // "600000ABC" gives code "600000" and name "ABC". Trimmed entries shorter than six
            // characters make substring throw.
            activity.code = data.substring(0, 6);
            activity.name = data.substring(6, data.length());
            activity.signStock.setText(activity.code);
            CharSequence text = activity.signStock.getText();
            // The text is cast to Spannable so the cursor can be placed after the last character.
            if (text != null) Selection.setSelection((Spannable) text, text.length());
        }
        activity.signLvStock.setVisibility(View.GONE);
    }
}
