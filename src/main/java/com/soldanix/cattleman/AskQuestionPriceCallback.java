/*
 * Shows the available balance from BalanceLoader as HTML on rbAskQuestionAndPayYjb; the total
 * balance is not used.
 */
package com.soldanix.cattleman;

import android.text.Html;

import com.soldanix.action.BalanceLoader;

class AskQuestionPriceCallback extends BalanceLoader {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionPriceCallback(CattleManAskQuestionAndPayActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onBalanceUpdated(float availableBalance, float totalBalance) {
        // The balance is formatted to two decimals inside nested small tags, so 12.5 renders as
        // "12.50" in a smaller font under the label.
        String tempStr = "赢家币<br/><small><small>"
            + String.format("%.2f", availableBalance) + "</small></small>";
        if (activity.rbAskQuestionAndPayYjb != null) {
            activity.rbAskQuestionAndPayYjb.setText(Html.fromHtml(tempStr));
        }
    }
}
