/*
 * Handles a tap on a search result: records it as a search note, then either returns the stock to
 * the caller or makes it the current stock and opens the quote screen. stockItems and
 * selectedFlags are indexed in parallel.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.AppLogger;

class SmallKeyBoardItemClickListener implements AdapterView.OnItemClickListener {
  final SmallKeyBoardActivity activity;

  SmallKeyBoardItemClickListener(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (activity.stockItems == null || activity.stockItems.size() == 0) {
      return;
    }
    if (activity.searchInput.getText().toString().trim().length() == 0) {
      // With an empty search box, list positions run one ahead of stockItems, so row 1 maps to
      // item 0.
      position--;
    }
    // Out-of-range positions are ignored, including -1 from the shift above.
    if (position < 0 || position >= activity.stockItems.size()) {
      return;
    }
    activity.saveSearchNote(activity.stockItems.get(position).title.trim(), activity.stockItems.get(position).noticeId, activity.selectedFlags.get(position).byteValue());
    AppLogger.debug(activity.stockItems.get(position).title + "     " + activity.stockItems.get(position).noticeId + "   " + (int) activity.stockItems.get(position).type);
    // When opened with fromSource "searchstock", the code and name are returned with result code
    // 1048577 and the screen closes.
    if (activity.fromSource != null && activity.fromSource.equals("searchstock")) {
      Intent intent = new Intent();
      int code = activity.stockItems.get(position).noticeId;

      intent.putExtra("code", code);
      intent.putExtra("name", activity.stockItems.get(position).title.trim());
      activity.setResult(1048577, intent);
      activity.finish();
    }
    else {
      KeyWizardStockEntity entity = new KeyWizardStockEntity();
      entity.code = activity.stockItems.get(position).noticeId;
      // The market is the code above its last six digits, so 1600000 gives market 1.
      entity.market = activity.stockItems.get(position).noticeId / 1000000;
      entity.name = activity.stockItems.get(position).title.trim();
      // A positive item type is used as the index directly; otherwise the index is looked up by
      // market and six-digit code.
      if (activity.stockItems.get(position).type > 0) {
        entity.index = activity.stockItems.get(position).type;
      }
      else {
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
      }
      // The cache gets the id and entity before the quote activity is started.
      MarketConfigCache.getInstance().marketInterval = activity.stockItems.get(position).noticeId;
      MarketConfigCache.getInstance().setEntity(entity);
      Intent intent = new Intent(activity, QM_MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
    }
  }
}
