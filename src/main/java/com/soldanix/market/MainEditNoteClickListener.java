package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;

/**
 * Opens the note editor for the current stock, or sends a guest user to the login screen instead.
 */
class MainEditNoteClickListener implements View.OnClickListener {
    MainEditNoteClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AppSession.getInstance().getUser().isGuest())
            activity.startActivity(new Intent(activity, LoginActivity.class));
        else {
            Intent editNote = new Intent(activity, QM_EditBeizhuActivity.class);
            editNote.putExtra("name", MarketConfigCache.getInstance().getEntity().name);
            editNote.putExtra("code", MarketConfigCache.getInstance().marketInterval);
            // Price, change rate, its text color and the current remark are read from the
            // activity's views, trimmed where they are text, so the editor opens with what is on
            // screen.
            editNote.putExtra("price", activity.nowPriceView.getText().toString().trim());
            editNote.putExtra("zhangfu", activity.changeRateView.getText().toString().trim());
            editNote.putExtra("color", activity.changeRateView.getCurrentTextColor());
            editNote.putExtra("content", activity.remarkView.getText().toString().trim());
            // The result comes back to this activity's onActivityResult with request code 291.
            activity.startActivityForResult(editNote, 291);
        }
    }

    final QM_MainActivity activity;
}
