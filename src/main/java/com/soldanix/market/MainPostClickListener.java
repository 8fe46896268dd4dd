/*
 * Opens the discussion post list for the current stock. Special-board entries are allowed through
 * only if their code is in specialSymbolCodes.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.bbs.PostListActivity;

class MainPostClickListener implements View.OnClickListener {
    MainPostClickListener(QM_MainActivity activity, int[] specialCodes) {
        this.activity = activity;
        specialSymbolCodes = specialCodes;
    }

    public void onClick(View view) {
        boolean isSpecial = false;
        if (MarketConfigCache.getInstance().isSpecialBoard()) {
            int code = MarketConfigCache.getInstance().marketInterval;
            int[] codes = specialSymbolCodes;
            int length = codes.length;
            int index = 0;
            // This is a linear search. isSpecial is true only when the current code equals some
            // element, and an empty array leaves it false.
            while (true) {
                if (index >= length) {
                    break;
                } else if (code != codes[index]) {
                    isSpecial = false;
                    index++;
                } else {
                    isSpecial = true;
                    break;
                }
            }
            if (!isSpecial) {
                Toast.makeText(activity, "该指数不能进入讨论", 0).show();
                return;
            }
        }
        Intent openPost = new Intent(activity, PostListActivity.class);
        int cid = MarketConfigCache.getInstance().marketInterval;
        // Codes below 100000 are shifted by 2,000,000 to form the board id, so code 1 becomes cid
        // 2000001.
        if (cid < 100000)
            cid += 2000000;
        openPost.putExtra("cid", cid);
        // The title shows the name followed by the last six digits of the code, zero-padded. Code
        // 1600000 gives "(600000)" and code 1 gives "(000001)".
        openPost.putExtra("barname", String.format("%s(%06d)", MarketConfigCache.getInstance().getEntity().name, MarketConfigCache.getInstance().marketInterval % 1000000));
        openPost.putExtra("stock", true);
        activity.startActivity(openPost);
    }

    final QM_MainActivity activity;
    final int[] specialSymbolCodes;
}
