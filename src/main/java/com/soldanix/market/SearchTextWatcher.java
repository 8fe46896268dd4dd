/*
 * Reacts to edits in the small keyboard activity's search box. Non-blank text runs a stock search;
 * blank text empties the results and reloads the search history.
 */
package com.soldanix.market;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cf8.market.data.entity.Notice;
import com.soldanix.simulatetrade.R;

import java.util.concurrent.CopyOnWriteArrayList;

class SearchTextWatcher implements TextWatcher {
  final SmallKeyBoardActivity activity;

  SearchTextWatcher(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String searchStr = s.toString().trim();
    // The text is trimmed first, so input of only spaces counts as blank.
    if (searchStr.length() > 0) {
      activity.historyList.setVisibility(View.GONE);
      activity.resultList.setVisibility(View.VISIBLE);
      // When searchStocks returns false the list is refreshed; when it returns true the help hint
      // is hidden instead.
      if (!activity.searchStocks(searchStr)) {
        activity.refreshList();
      }
      else {
        activity.findViewById(R.id.tv_help).setVisibility(View.GONE);
      }
    }
    else {
      //当搜索框里是空字符串时，刷新显示的数据
      if (activity.stockItems == null) {
        // Both lists are created on demand as copy-on-write lists, so the clears below work even
        // before the first search.
        activity.stockItems = new CopyOnWriteArrayList<Notice>();
      }
      activity.stockItems.clear();
      if (activity.selectedFlags == null) {
        activity.selectedFlags = new CopyOnWriteArrayList<Byte>();
      }
      activity.selectedFlags.clear();
      activity.historyList.setVisibility(View.GONE);
      activity.resultList.setVisibility(View.VISIBLE);
      activity.stockAdapter.notifyDataSetChanged();
      //加载搜索历史
      activity.loadHistory();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // If the box still holds the prompt text, it is cleared before the edit is applied.
    if (s.toString().equals("输入证券代码/拼音/名称")) {
      activity.searchInput.setText("");
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
