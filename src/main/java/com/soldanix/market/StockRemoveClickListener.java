/*
 * Removes a stock from the custom group when its cancel button is clicked. It clears the stock's
 * selected flag, removes it from the securities store, posts UI message 4098 and deletes it
 * through the stock saver.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;

class StockRemoveClickListener implements View.OnClickListener {
  final SmallKeyBoardActivity.DeleteClickListener holder;
  final View view;

  StockRemoveClickListener(SmallKeyBoardActivity.DeleteClickListener holder, View view) {
    this.holder = holder;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    //删除自选股
    if (view.getId() == holder.activity.currentHolder.cancelButton.getId()) {
      // The holder is looked up from the clicked view, because its position chooses the flag, code
      // and name below.
      holder.activity.currentHolder = holder.activity.findHolder(view);
      holder.activity.selectedFlags.set(holder.activity.currentHolder.position, (byte) 0);
      int code = (int) holder.activity.stockItems.get(holder.activity.currentHolder.position).noticeId;
      String name = holder.activity.stockItems.get(holder.activity.currentHolder.position).title;
      // The store removal and the saver deletion use the same group id and code.
      CustomSecuritiesStore.getInstance().removeByCode(holder.activity.customGroup.getId(), code);
      //推送界面消息
      holder.activity.sendUiMessage(4098);
      holder.activity.stockSaver.deleteStocks(holder.activity.customGroup.getId(), "" + code);
    }
  }
}
