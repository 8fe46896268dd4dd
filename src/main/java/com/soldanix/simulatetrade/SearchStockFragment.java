/*
 * Stock search panel fed by an EditText handed in through setSearchInput. That setter must run
 * before onCreate, which passes the field to KeyboardHelper and only adds the text watcher when it
 * is non-null. searchStock classifies the typed text, looks it up in StockCodeTable and filters
 * the matches into stockList. Search results and saved search history are two ListViews sharing
 * one adapter over stockList and the parallel selectedFlags, and visibility decides which one
 * shows. History lives in the "searchnotes" preferences as indexed name/code/status keys plus a
 * count. Row buttons add a stock to, or ask to remove it from, the group read from "showGroup".
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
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
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchStockFragment extends BaseFragment {

    /**
     * Read from the "showGroup" preference, with a new StockGroup as the default. Its id keys both
     * the membership check in getView and additions in SelectClickListener.
     */
    StockGroup currentGroup;
    /**
     * Set in onAttach by casting the host context, so a host that does not implement the listener
     * fails there with a ClassCastException.
     */
    SelectCustomFragment.OnStockSelectedListener callback;
    ResultHolder holder;
    StockListManager quoteHelper;
    private View contentView;
    private KeyboardHelper searchHelper;
    private View footerView;
    private TextView headerView;
    private View deleteNotesView;
    EditText searchInput;
    ListView resultList;//搜索结果显示
    ListView historyList;//搜索记录显示
    /**
     * Backs both lists. searchStock replaces it with whatever searchEntries returns, which may be
     * null, so other methods check for null before use.
     */
    CopyOnWriteArrayList<Notice> stockList = new CopyOnWriteArrayList();
    ResultAdapter adapter = new ResultAdapter();
    /**
     * Parallel to stockList by index: 1 when the stock's code is in the custom-securities store,
     * else 0. It must be rebuilt whenever stockList changes.
     */
    CopyOnWriteArrayList<Byte> selectedFlags = new CopyOnWriteArrayList<Byte>();
    private QuoteInfo tradeRecord;
    private AdapterView.OnItemClickListener itemClickListener = new SearchResultClickListener(this);
    /**
     * Returns this for chaining. Because onCreate reads searchInput, calling it afterwards leaves
     * the keyboard helper and the text watcher without the field.
     */
    public  SearchStockFragment setSearchInput(EditText searchInput) {
        this.searchInput=searchInput;
        return this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once in onCreate and reused. When the fragment's view is created
        // again, it is detached from its old parent first, since Android refuses to add a view
        // that already has a parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null)
               parent .removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (SelectCustomFragment.OnStockSelectedListener)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentGroup = PrefUtils.getSerializable("showGroup", new StockGroup());
        contentView = inflateView(R.layout.fragment_search_stock);
        deleteNotesView = contentView.findViewById(R.id.search_delnotes);
        resultList = (ListView) contentView.findViewById(R.id.lvStockList);//搜索结果显示
        historyList = (ListView) contentView.findViewById(R.id.lvStockList2);//搜索记录显示
        // Replaces the instance made by the field initializer, so listeners must use the field
        // rather than an earlier reference.
        adapter = new ResultAdapter();
        searchHelper = new KeyboardHelper(getActivity(), searchInput);
        searchHelper.setListener(new SearchStockRefreshListener(this));
        //股票数据库加载
        StockCodeTable.getInstance().setContext(getActivity());
        bindListeners();
        initSearchHeader();
        resultList.setAdapter(adapter);
        // Header and footer are added in initSearchHeader before setAdapter, the order older
        // ListView versions require for header and footer views.
        historyList.setAdapter(adapter);
        loadSearchHistory();
    }

    private void bindListeners() {
        resultList.setOnItemClickListener(itemClickListener);
        historyList.setOnItemClickListener(itemClickListener);
        //实时行情
        quoteHelper = new StockListManager(getActivity(),((BaseActivity)getActivity()) .getDataRequest());
        quoteHelper.setCallback(new SearchOperationCallback(this));
        if (searchInput != null)
            searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }
    /**
     * The keyboard is switched only when its popup is not already showing.
     */
    public  void cancelSearch() {
        if (searchHelper != null && !searchHelper.isPopupShowing())
            searchHelper.switchKeyboard();
    }


    /**
     * The adapter is detached during the clear and reattached after, so the list rebinds from
     * empty lists. The else branch runs only when a search left stockList null.
     */
    final void clearResults() {
        if (stockList != null) {
            resultList.setAdapter(null);
            stockList.clear();
            selectedFlags.clear();
            resultList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            if (selectedFlags != null) {
                resultList.setAdapter(null);
                selectedFlags.clear();
                resultList.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

     /**
      * Accepts 1 to 6 characters and tries the A-share, B-share and warrant checks in that order,
      * so the first match sets the type passed to searchEntries. Text that matches none returns
      * false and leaves the list as it was. The result is true only when searchEntries returned a
      * list.
      */
     boolean searchStock(String searchContent) {
        boolean flag = false;
        if ((searchContent.length() != 0) && (searchContent.length() <= 6)) {
            int symbalType = -1;
            if (StockCodeValidator.isAShareCode(searchContent))//匹配A股
                symbalType = 0;
            else if (StockCodeValidator.isBShareCode(searchContent))//匹配B股
                symbalType = 1;
            else if (StockCodeValidator.isWarrantCode(searchContent))//匹配权证
                symbalType = 2;
            else
                return false;
            resultList.setAdapter(null);
            stockList = StockCodeTable.getInstance()
                    .searchEntries(searchContent, symbalType);
            if (stockList == null)
                resultList.setAdapter(adapter);
            else {
                // Drops each entry for which isValidStockCode returns true, passing noticeId /
                // 1000000 as the exchange. For noticeId 1600000 that is exchange 1, and the low
                // six digits form the code. The i-- makes the element that shifts into slot i be
                // checked next rather than skipped.
                for (int i = 0; i < stockList.size(); ++i) {
                    if (MarketConfigCache.getInstance().isValidStockCode(stockList.get(i).noticeId / 1000000, stockList.get(i).noticeId)) {
                        stockList.remove(i);
                        i--;
                    }
                }
                // Rebuilt after filtering so flag indexes line up with the shortened stockList.
                updateSelectedFlags();
                resultList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                flag = true;
            }
        }
        return flag;
    }

        class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return stockList == null ? 0 : stockList.size();
        }
        @Override
        public Object getItem(int position) {
            return stockList == null ? null : stockList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.keywizard_item, null);
                holder = new ResultHolder();
                convertView.setTag(holder);
                holder.codeView = (TextView) convertView.findViewById(R.id.tvCode);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                holder.selectButton = (ImageView) convertView.findViewById(R.id.btnSelect);
                holder.cancelButton = (ImageView) convertView.findViewById(R.id.btnCancelSelect);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
                convertView.setTag(holder);
            } else {
                holder = (ResultHolder) convertView.getTag();
                holder.position = position;

            }
            // Position and both click listeners are set on every bind, because a recycled view may
            // previously have shown another row.
            holder.position = position;
            holder.selectButton.setOnClickListener(new SelectClickListener());
            holder.cancelButton.setOnClickListener(new DeleteClickListener());
            Notice tempstock = stockList.get(position);
            // The low six digits are zero-padded, so noticeId 1000001 gives "000001". The same
            // string is used for the "300" prefix check below.
            String code = String.format("%06d", tempstock.noticeId % 1000000);
            holder.codeView.setText(String.format("%06d", tempstock.noticeId % 1000000));
            holder.nameView.setText(tempstock.title.trim());
            switch ((MarketConfigCache.getInstance().getSecurityType(tempstock.noticeId))) {
                case 0:
                    holder.typeView.setText("沪A");
                    break;
                case 1:
                    holder.typeView.setText("沪B");
                    break;
                case 2:
                    holder.typeView.setText("深A");
                    break;
                case 3:
                    holder.typeView.setText("深B");
                    break;
                case -1:
                    holder.typeView.setText("指数");
                    break;
            }
            // Any code starting with "300" overrides the market label set by the switch.
            if (code.startsWith("300"))
                holder.typeView.setText("创业");
            // Membership in the current group decides which of the two buttons is visible, so
            // exactly one of add or remove is offered.
            if (CustomSecuritiesStore.getInstance().containsCode(currentGroup.getId(), tempstock.noticeId)) {
                holder.selectButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
            } else {
                holder.selectButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    final class ResultHolder {
        int position;
        TextView codeView;
        TextView nameView;
        TextView typeView;
        ImageView selectButton;
        ImageView cancelButton;
    }

    //搜索框点击历史记录显示
    private void initSearchHeader() {
        headerView = new TextView(getActivity());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(), 30.0F), Gravity.CENTER_VERTICAL);
        headerView.setText("最近搜索记录");
        headerView.setPadding(15, 10, 0, 0);
        headerView.setLayoutParams(layoutParams);
        headerView.setBackgroundColor(getResources()
                .getColor(R.color.col_backgroundColor));
        // setTextSize(float) uses sp units, so this is 13 sp.
        headerView.setTextSize(Float.valueOf("13"));
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_clear_search, null);
        footerView.findViewById(R.id.clear).setOnClickListener(
                new SearchStockClickListener(this));
        historyList.addFooterView(footerView);
        historyList.addHeaderView(headerView);
        historyList.setVisibility(View.GONE);
    }

     /**
      * Stores one record as nameN, codeN and statusN, with "count" holding the highest index used,
      * or -1 when empty. A title already stored, compared by name only, writes nothing. With count
      * 3 the record goes to index 4 and count becomes 4.
      */
     void saveSearchHistory(String title, int code, byte selectflag) {
        SharedPreferences preferences = getActivity().getSharedPreferences("searchnotes", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt("count", -1);
        if (count != -1) {//判断搜索记录是否有记录，没有记录写入第一条记录
            for (int i = 0; i <= count; i++) {//判断搜索框记录有是否存在该记录
                if (title.equals(preferences.getString("name" + i,
                        null))) {
                    return;
                }
            }
        }
        // At count 9 (ten records) every record moves down one index, dropping index 0, the new
        // one goes to index 9, and count stays 9.
        if (count == 9) {//搜索历史记录第十条时，删除第一条，其他的下标减1，放在最后
            for (int i = 0; i <= 9; i++) {
                if (i == 9) {
                    editor.putInt("code" + i, code);
                    editor.putString("name" + i, title);
                    editor.putInt("status" + i, selectflag);
                } else {
                    editor.putInt("code" + i, preferences
                            .getInt("code" + (i + 1), 0));
                    editor.putString("name" + i, preferences
                            .getString("name" + (i + 1), null));
                    editor.putInt("status" + i, preferences.getInt("status" + (i + 1), 0));
                }
            }
            editor.commit();
        } else {
            int resultCount = count == -1 ? 0 : count + 1;
            editor.putInt("code" + resultCount, code);
            editor.putString("name" + resultCount, title);
            editor.putInt("count", resultCount);
            editor.putInt("status" + resultCount, selectflag);
            editor.commit();
        }
    }
    class DeleteClickListener implements View.OnClickListener{
        final SearchStockFragment fragment = SearchStockFragment.this;

        /**
         * The private constructor is still reachable from the enclosing fragment, which creates
         * one per bound row.
         */
        private DeleteClickListener() {}

        @Override
        public void onClick(View v) {
            // The positive button hands this listener and the clicked view to
            // SearchStockItemClickListener, which carries out the removal once confirmed.
            new AlertDialogBuilder(hostActivity).build()
                    .setMessage("从当前分组中删除股票？")
                    .setNegativeButton("", null)
                    .setPositiveButton("确定",new SearchStockItemClickListener(this, v)).show();
        }
    }
    //清除历史搜索记录
    final void clearSearchHistory() {
        // Removes keys 0 through count and then count itself, so loadSearchHistory afterwards
        // returns false. The panel switches back to an empty result list.
        SharedPreferences preferences = getActivity().getSharedPreferences(
                "searchnotes", 0);
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt("count", -1);
        if (count != -1) {
            for (int i = 0; i <= count; i++) {
                editor.remove("name" + i);
                editor.remove("code" + i);
                editor.remove("status" + i);
            }
            editor.remove("count");
            editor.commit();
        }
        resultList.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
        if (stockList == null)
            stockList = new CopyOnWriteArrayList<Notice>();
        stockList.clear();
        if (selectedFlags == null)
            selectedFlags = new CopyOnWriteArrayList<Byte>();
        selectedFlags.clear();
        adapter.notifyDataSetChanged();
    }

    //加载历史搜索记录
    final boolean loadSearchHistory() {
        boolean flag = false;
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("searchnotes", 0);
        int count = preferences.getInt("count", -1);
        if (count == -1)
            return false;
        if (stockList == null)
            stockList = new CopyOnWriteArrayList<Notice>();
        stockList.clear();
        if (selectedFlags == null)
            selectedFlags = new CopyOnWriteArrayList<Byte>();
        selectedFlags.clear();
        for (int i = count; i >= 0; --i) {
            Notice stockRecord = new Notice();
            stockRecord.noticeId = (preferences.getInt("code" + i, 0));
            stockRecord.title = (preferences.getString("name" + i, null));
            stockList.add(stockRecord);
        }
        updateSelectedFlags();
        flag = true;
        // Once count is 0 or more the loop has added at least one record, so the history list
        // replaces the result list whenever this point is reached.
        if (stockList.size() > 0) {
            resultList.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
        }
        return flag;
    }
    /**
     * For each row, checks whether its noticeId appears among all codes returned by getStockCodes,
     * which takes no group argument. An empty or null code array marks every row 0.
     */
    private void updateSelectedFlags() {
        int size = stockList.size();
        boolean isSelected = false;
        selectedFlags.clear();
        int[] stocks = CustomSecuritiesStore.getInstance().getStockCodes();
        int count = stocks == null ? 0 : stocks.length;
        if (count != 0) {
            for (int i = 0; i < size; i++) {
                isSelected = false;
                for (int j = 0; j < count; j++) {
                    if (stockList.get(i).noticeId == stocks[j]) {
                        isSelected = true;
                        break;
                    }
                }
                selectedFlags.add((byte) (isSelected ? 1 : 0));
            }
        } else {
            for (int i = 0; i < size; i++)
                selectedFlags.add((byte) 0);
        }
    }
    /**
     * Proceeds only when the clicked view's id matches the select button's id in the shared
     * holder, then looks up the clicked row's own holder. The QuoteInfo gets exchange noticeId /
     * 1000000 and the current local time. On success the flag is set, the list refreshed and the
     * pair saved through saveStocks as strings.
     */
    private class SelectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == holder.selectButton.getId()) {
                holder = findHolder(view);
                //股票实时行情
                tradeRecord = new QuoteInfo();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(new Date());
                tradeRecord.StockCode = stockList.get(holder.position).noticeId;
                tradeRecord.StockName = stockList.get(holder.position).title;
                tradeRecord.ExchangeCode = stockList.get(holder.position).noticeId / 1000000;
                tradeRecord.AppendTime = time;
                boolean success = StockListManager.addStock(currentGroup.getId(),getActivity(), tradeRecord);
                if (success) {
                    selectedFlags.set(holder.position, (byte) 1);
                    adapter.notifyDataSetChanged();
                    quoteHelper.saveStocks(currentGroup.getId() + "", tradeRecord.StockCode + "");
                }
            }
        }
    }
    /**
     * Climbs parents until a tagged view is found. A row's buttons are untagged, so their row
     * root, tagged with the ResultHolder, is returned.
     */
    public ResultHolder findHolder(View v) {
        if (v.getTag() == null) {
            return findHolder(((View) v.getParent()));
        } else {
            return (ResultHolder) v.getTag();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
