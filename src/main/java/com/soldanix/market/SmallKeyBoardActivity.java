/*
 * Stock search screen driven by a custom on-screen keyboard. Typed text is matched against the
 * stock code table, and the results or recent searches appear in one of two lists that share a
 * single adapter over stockItems. selectedFlags runs parallel to stockItems, with one byte per
 * entry marking whether that code is among the custom securities. Search history lives in the
 * "searchnotes" preferences as indexed name, code and status keys, plus a "count" key that holds
 * the last used index. A row's add button puts its stock into the group read from the "showGroup"
 * preference and saves it through the list manager.
 */
package com.soldanix.market;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.Notice;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.KeyboardHelper;
import com.soldanix.chart.util.StockCodeValidator;
import com.soldanix.customStock.StockGroup;
import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmallKeyBoardActivity extends BaseActivity {

    public static final int REQUEST_SEARCH = 1048577;
    public static final String FROM_KEY = "from";
    public static final String SEARCH_STOCK_KEY = "searchstock";
    StockListManager stockSaver;
    String fromSource;
    EditText searchInput;
    ListView resultList;
    ListView historyList;
    KeyboardHelper inputHelper;
    /**
     * Set by getView to the holder of the row bound most recently, and by SelectClickListener to
     * the holder of the tapped row.
     */
    ViewHolder currentHolder;
    private TextView headerView;
    private View footerView;
    private QuoteInfo currentOrder;
    StockGroup customGroup;
    /**
     * Makes the keyboard open only on the first window focus gain.
     */
    boolean focusHandled = false;
    /**
     * Backs both lists. searchStocks replaces it outright, and it may become null there;
     * everything else clears it in place. Every reader checks for null first.
     */
    CopyOnWriteArrayList<Notice> stockItems = new CopyOnWriteArrayList();
    StockListAdapter stockAdapter = new StockListAdapter();
    protected Handler handler = new SmallKeyboardHandler(this);
    /**
     * Holds one byte per stockItems entry: 1 when the code is in the custom securities store,
     * otherwise 0. It is rebuilt by updateSelectedFlags.
     */
    CopyOnWriteArrayList<Byte> selectedFlags = new CopyOnWriteArrayList();
    private AdapterView.OnItemClickListener itemClickListener = new SmallKeyBoardItemClickListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because bindListeners and the setAdapter calls below use the
        // views it looks up; it also fills stockItems from history.
        initViews();
        customGroup = PrefUtils.getSerializable(
                "showGroup", new StockGroup());
        bindListeners();
        stockSaver = new StockListManager(this, getDataRequest());
        stockSaver.setCallback(new OperationResultListener(this));
        // Both lists share one adapter, so whichever list is visible shows the same stockItems.
        resultList.setAdapter(stockAdapter);
        historyList.setAdapter(stockAdapter);
        fromSource = getIntent().getStringExtra(FROM_KEY);
        inputHelper = new KeyboardHelper(this, searchInput);
        inputHelper.setListener(new ActivityRefreshCallback(this));
        // The code table receives this activity as its context before any search reaches it.
        StockCodeTable.getInstance().setContext(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initViews() {
        setContentView(R.layout.query_securities);
        searchInput = ((EditText) findViewById(R.id.edtSecuritiesCode));
        // An input type of 0 keeps the system soft keyboard from opening, so only the keyboard
        // helper enters text.
        searchInput.setInputType(0);
        resultList = ((ListView) findViewById(R.id.lvStockList));
        historyList = ((ListView) findViewById(R.id.lvStockList2));
        // The help text shows only on the first visit, because the preference is set right after
        // it is shown.
        if (!PrefUtils.getUserPrefs().getBoolean("searchhelptv", false)) {
            findViewById(R.id.tv_help).setVisibility(View.VISIBLE);
            PrefUtils.putUserData("searchhelptv", true);
        }
        initHistoryViews();
        loadHistory();
    }

    @Override
    public void customBtn(View btn) {
        exit();
    }

    /**
     * Runs inside initViews, before onCreate sets the adapter. The header takes list position 0 in
     * historyList, so that list reports click positions one past the adapter index.
     */
    private void initHistoryViews() {
        headerView = new TextView(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 30.0F));
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setText("最近搜索记录");
        headerView.setPadding(15, 10, 0, 0);
        headerView.setLayoutParams(layoutParams);
        headerView.setBackgroundColor(getResources().getColor(R.color.col_backgroundColor));
        headerView.setTextSize(13f);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.footer_clear_search, null);
        footerView.findViewById(R.id.clear).setOnClickListener(new SmallKeyBoardButtonClickListener(this));
        historyList.addFooterView(footerView);
        historyList.addHeaderView(headerView);
        historyList.setVisibility(View.GONE);
    }

    /**
     * Appends a search to the history unless a stored entry already has the same name. Slots run
     * from 0 to count. Once count reaches 9 it stays at 9, and every new entry shifts the slots
     * down by one.
     */
    final void saveSearchNote(String stockName, int stockCode, byte stockType) {
        SharedPreferences sharedPf = getSharedPreferences("searchnotes",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPf.edit();
        // count holds the last used slot index, not the number of entries; -1 means the history is
        // empty.
        int lastIndex = sharedPf.getInt("count", -1);
        if (lastIndex != -1) {
            for (int i = 0; i <= lastIndex; i++) {
                // Only names are compared; a match returns without writing anything.
                String firstName = sharedPf.getString("name" + i, null);
                if (stockName.equals(firstName))
                    return;
            }
        }
        // At most ten entries are kept: drop the oldest and append the new one
        if (lastIndex == 9) {
            for (int i = 0; i <= 9; i++) {
                // With slots 0 to 9 full, slot i takes the values of slot i+1 and slot 9 gets the
                // new entry, so slot 0, the oldest, drops out. Reads come from sharedPf, which
                // still holds the committed values, so pending edits cannot disturb the shift.
                if (i == 9) {
                    editor.putInt("code" + i, stockCode);
                    editor.putString("name" + i, stockName);
                    editor.putInt("status" + i, stockType);
                } else {
                    editor.putInt("code" + i,
                            sharedPf.getInt("code" + (i + 1), 0));
                    editor.putString("name" + i,
                            sharedPf.getString("name" + (i + 1), null));
                    editor.putInt("status" + i,
                            sharedPf.getInt("status" + (i + 1), 0));
                }
            }
            editor.commit();
        } else {
            // The first entry goes to slot 0; otherwise the next slot is used, for example count 3
            // writes slot 4 and stores count 4.
            if (lastIndex == -1)
                lastIndex = 0;
            else
                lastIndex++;
            editor.putInt("code" + lastIndex, stockCode);
            editor.putString("name" + lastIndex, stockName);
            editor.putInt("count", lastIndex);
            editor.putInt("status" + lastIndex, stockType);
            editor.commit();
        }
    }

    /**
     * Removes every slot from 0 to count along with the count key, then shows the now empty result
     * list in place of the history.
     */
    final void clearHistory() {
        SharedPreferences sharedPf = getSharedPreferences("searchnotes",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPf.edit();
        int lastIndex = sharedPf.getInt("count", -1);
        if (lastIndex != -1) {
            for (int i = 0; i <= lastIndex; i++) {
                editor.remove("name" + i);
                editor.remove("code" + i);
                editor.remove("status" + i);
            }
            editor.remove("count");
            editor.commit();
        }
        historyList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        if (stockItems == null)
            stockItems = new CopyOnWriteArrayList();
        stockItems.clear();
        if (selectedFlags == null)
            selectedFlags = new CopyOnWriteArrayList();
        selectedFlags.clear();
        stockAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds stockItems from the history, newest first (slot count down to 0), and returns true
     * whenever any history exists.
     */
    final boolean loadHistory() {
        boolean found = false;
        SharedPreferences userSp = getSharedPreferences("searchnotes",
                MODE_PRIVATE);
        int lastIndex = userSp.getInt("count", -1);
        if (lastIndex != -1) {
            if (stockItems == null)
                stockItems = new CopyOnWriteArrayList();
            stockItems.clear();
            if (selectedFlags == null)
                selectedFlags = new CopyOnWriteArrayList();
            selectedFlags.clear();
            for (int i = lastIndex; i >= 0; i--) {
                Notice stock = new Notice();
                // History entries reuse Notice, with the code in noticeId and the name in title,
                // which is the same shape search results use.
                stock.noticeId = userSp.getInt("code" + i, 0);
                stock.title = userSp.getString("name" + i, null);
                stockItems.add(stock);
            }
            updateSelectedFlags();
            if (stockItems.size() > 0) {
                // The history list replaces the result list only when there are entries to show.
                historyList.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
            found = true;
        }
        return found;
    }

    private void bindListeners() {
        resultList.setOnItemClickListener(itemClickListener);
        historyList.setOnItemClickListener(itemClickListener);
        searchInput.setOnClickListener(new InputFieldClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Opens the custom keyboard once, on the first focus gain; later focus changes leave it
        // alone.
        if ((hasFocus) && (!focusHandled)) {
            showKeyboard();
            focusHandled = true;
        }
    }

    final void showKeyboard() {
        inputHelper.switchKeyboard();
    }

    /**
     * Posts the code to the handler; every caller in this class passes 4098 after it changes the
     * list data.
     */
    protected void sendUiMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Detaches the adapter while the shared lists are cleared, then reattaches it and posts a
     * refresh. When stockItems is null, only the flags are cleared.
     */
    final void refreshList() {
        if (stockItems != null) {
            resultList.setAdapter(null);
            stockItems.clear();
            selectedFlags.clear();
            resultList.setAdapter(stockAdapter);
            sendUiMessage(4098);
        } else {
            if (selectedFlags != null) {
                resultList.setAdapter(null);
                selectedFlags.clear();
                resultList.setAdapter(stockAdapter);
            }
            sendUiMessage(4098);
        }
    }

    /**
     * Builds the flags in step with stockItems by scanning the stored codes linearly for each
     * entry, so the cost is entries times codes. A null or empty code array marks every entry 0.
     */
    private void updateSelectedFlags() {
        int size = stockItems.size();
        selectedFlags.clear();
        int[] selectedStocks = CustomSecuritiesStore.getInstance().getStockCodes();
        int lastIndex = selectedStocks == null ? 0 : selectedStocks.length;
        if (lastIndex != 0) {
            for (int i = 0; i < size; i++) {
                byte isSelected = 0;
                for (int j = 0; j < lastIndex; j++) {
                    if (stockItems.get(i).noticeId == (selectedStocks[j])) {
                        isSelected = 1;
                        break;
                    }
                }
                selectedFlags.add(isSelected);
            }
        } else {
            for (int i = 0; i < size; i++) {
                selectedFlags.add((byte) 0);
            }
        }
    }

    /**
     * Accepts 1 to 6 characters. The validator picks query type 0 for codes, 1 for letters and 2
     * for names. Any other input returns false and leaves the lists untouched. The method returns
     * true only when the table gives back a list.
     */
    boolean searchStocks(String searchText) {
        boolean found = false;
        if ((searchText.length() != 0) && (searchText.length() <= 6)) {
            int type;
            if (StockCodeValidator.isCodeQuery(searchText))
                type = 0;
            else if (StockCodeValidator.isLetterQuery(searchText))
                type = 1;
            else
                type = StockCodeValidator.isNameQuery(searchText) ? 2 : -1;
            if (type != -1) {
                resultList.setAdapter(null);
                stockItems = StockCodeTable.getInstance().searchEntries(
                        searchText, type);
                // A null result leaves stockItems null, which the adapter counts as empty.
                if (stockItems == null) {
                    resultList.setAdapter(stockAdapter);
                } else {
                    // Entries passing the check are moved to the end of the list
                    List<Notice> movedItems = new ArrayList<>();
                    for (int i = 0; i < stockItems.size(); i++) {
                        Notice item = stockItems.get(i);
                        // type is reused to hold the market digit, for example 1000001 / 1000000 =
                        // 1.
                        type=item.noticeId/1000000;
                        if(MarketConfigCache.getInstance().isValidStockCode(type,item.noticeId)){
                            // The decrement keeps the scan on the element that shifts into slot i
                            // after a removal. Matched items keep their relative order at the end,
                            // and the others stay in front.
                            stockItems.remove(i);
                            movedItems.add(item);
                            i--;
                        }
                    }
                    stockItems.addAll(movedItems);
                    // The flags are rebuilt after reordering so they stay aligned with the final
                    // order of stockItems.
                    updateSelectedFlags();
                    resultList.setAdapter(stockAdapter);
                    sendUiMessage(4098);
                    found = true;
                }
            }
        }
        return found;
    }

    // Walks up the view hierarchy until a view carrying the holder is found
    public ViewHolder findHolder(View view) {
        ViewHolder holder = null;
        if (view.getTag() == null) {
            holder = findHolder((View) view.getParent());
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return holder;
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent keyEvent) {
        // Back finishes the activity here, and the key event is still passed on to the superclass.
        if (key == KeyEvent.KEYCODE_BACK)
            exit();
        return super.onKeyDown(key, keyEvent);
    }

    private void exit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation. The positive button hands this listener and the tapped view to
     * StockRemoveClickListener.
     */
    class DeleteClickListener implements View.OnClickListener {
        final SmallKeyBoardActivity activity = SmallKeyBoardActivity.this;
        DeleteClickListener(int position) {
        }

        @Override
        public void onClick(View arg0) {
            new AlertDialogBuilder(SmallKeyBoardActivity.this).build()
                    .setMessage("从当前分组中删除股票？").setNegativeButton("", null)
                    .setPositiveButton("确定", new StockRemoveClickListener(this,arg0)).show();
        }
    }

    private class SelectClickListener implements View.OnClickListener {
        SelectClickListener(int position) {
        }

        @Override
        public void onClick(View view) {
            // Every row's add button comes from the same layout and shares one ID, so this check
            // passes for any row. The holder is then taken from the tapped view's ancestors,
            // because currentHolder points at whichever row was bound last.
            if (view.getId() == currentHolder.selectButton.getId()) {
                currentHolder = findHolder(view);
                currentOrder = new QuoteInfo();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date());
                // If the list has shrunk below the row's position, the code and name stay unset
                // while the time is still stamped. The exchange code is the millions digit of the
                // code.
                if (stockItems.size() > currentHolder.position) {
                    currentOrder.StockCode = stockItems
                            .get(currentHolder.position).noticeId;
                    currentOrder.StockName = stockItems
                            .get(currentHolder.position).title;
                    currentOrder.ExchangeCode = stockItems
                            .get(currentHolder.position).noticeId / 1000000;
                }
                currentOrder.AppendTime = date;
                // Only a successful add marks the row's flag, refreshes the list and saves the
                // group id and code as strings through the list manager.
                if (StockListManager.addStock(customGroup.getId(),SmallKeyBoardActivity.this, currentOrder)) {
                    byte flag = 1;
                    if (selectedFlags.size() > currentHolder.position) {
                        selectedFlags.set(currentHolder.position, flag);
                    }
                    sendUiMessage(4098);
                    stockSaver.saveStocks(customGroup.getId() + "",currentOrder.StockCode+"");

                }
            }
        }
    }

    /**
     * Caches a row's views and the adapter position the row currently shows.
     */
    final class ViewHolder {
        ImageView selectButton;
        ImageView cancelButton;
        TextView codeText;
        TextView nameText;
        TextView typeText;
        int position;

        private ViewHolder() {
        }
    }

    /**
     * Serves stockItems to both lists; a null list counts as empty.
     */
    public class StockListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stockItems == null ? 0 : stockItems.size();
        }

        @Override
        public Object getItem(int position) {
            return stockItems == null ? null : stockItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder. Every bind resets the position and both click
            // listeners so that taps act on the row as it is now.
            View tempView = convertView;
            if (tempView == null) {
                tempView = LayoutInflater.from(SmallKeyBoardActivity.this)
                        .inflate(R.layout.keywizard_item, null);
                currentHolder = new ViewHolder();
                tempView.setTag(currentHolder);
                currentHolder.codeText = ((TextView) tempView
                        .findViewById(R.id.tvCode));
                currentHolder.nameText = ((TextView) tempView
                        .findViewById(R.id.tvName));
                currentHolder.selectButton = ((ImageView) tempView
                        .findViewById(R.id.btnSelect));
                currentHolder.cancelButton = ((ImageView) tempView
                        .findViewById(R.id.btnCancelSelect));
                currentHolder.typeText = ((TextView) tempView
                        .findViewById(R.id.tv_type));
                tempView.setTag(currentHolder);
            } else {
                currentHolder = (ViewHolder) tempView.getTag();
                currentHolder.position = position;
            }
            currentHolder.position = position;
            currentHolder.selectButton.setOnClickListener(new SelectClickListener(position));
            currentHolder.cancelButton.setOnClickListener(new DeleteClickListener(position));
            Notice stockEntry = stockItems.get(position);
            // Only the six-digit code is shown, zero padded: 1000001 shows as "000001", and 600519
            // as "600519".
            String code = String.format("%06d", stockEntry.noticeId % 1000000);
            currentHolder.codeText.setText(code);
            currentHolder.nameText.setText(stockEntry.title.trim());

            switch (MarketConfigCache.getInstance().getSecurityType(stockEntry.noticeId)) {
                case -1:
                    currentHolder.typeText.setText("指数");
                    break;
                case 0:
                    currentHolder.typeText.setText("沪A");

                    break;
                case 1:
                    currentHolder.typeText.setText("沪B");

                    break;
                case 2:
                    currentHolder.typeText.setText("深A");

                    break;
                case 3:
                    currentHolder.typeText.setText("深B");
                    break;

            }
            // This check runs after the switch, so codes starting with 300 show this label
            // whatever their security type.
            if (code.startsWith("300")) {
                currentHolder.typeText.setText("创业");
            }
            // The add button shows when the code is not in the current group; the remove button
            // shows when it is.
            if (CustomSecuritiesStore.getInstance().containsCode(customGroup.getId(), stockEntry.noticeId)) {
                currentHolder.selectButton.setVisibility(View.GONE);
                currentHolder.cancelButton.setVisibility(View.VISIBLE);
            } else {
                currentHolder.selectButton.setVisibility(View.VISIBLE);
                currentHolder.cancelButton.setVisibility(View.GONE);
            }
            return tempView;
        }
    }
}
