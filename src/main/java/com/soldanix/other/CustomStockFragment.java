/*
 * Shows the stocks of the group saved under "showGroup" as a quote list with price, change amount
 * and change percentage. Above the rows is an add-stock header, and an empty view takes its place
 * when the group has no stocks. onCreate restores the sort choice from the "sortModeV" preference,
 * builds the whole view tree (onCreateView only returns it) and wires the listeners. onResume then
 * re-reads the group, applies the sort again and reloads the stocks. Rows read directly from
 * stockData.getStocks(group.getId()), which updateSortIcons sorts in place with StockComparator,
 * so a sort or reload only needs notifyDataSetChanged. createPopWindow builds the popup with buy,
 * sell and delete actions for a single stock.
 */
package com.soldanix.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.StockTypeTable;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.customStock.CustomStockActivity;
import com.soldanix.customStock.StockGroup;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.Collections;
import java.util.Comparator;

public class CustomStockFragment extends BaseFragment {

    /**
     * 自选股信息列表listview
     */
    XListView listView;
    /**
     * 查看单个的选股数据-弹出框
     */
    PopupWindow popupWindow;
    private View emptyView,rootView;
    private TextView newPriceView;
    private TextView zhangdieSortView;
    private TextView groupNameView;
    StockListManager stockData;
    boolean firstLoad = true;
    /**
     * Selects which column is sorted: 0 is the change column (zhangdieSortMode) and 1 is the price
     * column (sortField). It comes from the first digit of "sortModeV".
     */
    int sortType = 0;
    /**
     * 最新价排序方式
     */
    int sortField = 0;
    /**
     * Sort state of the change column: 0 is unsorted, 1 ascending and 2 descending, as read by
     * updateSortIcons. sortField uses the same values for price.
     */
    int zhangdieSortMode = 0;
    /**
     * Page number passed to loadStocks in onResume.
     */
    int pageNo = 1;
    /**
     * 选中的自选股分组标记
     */
    StockGroup group;
    /**
     * 平时第一个item，即列表头
     */
    private TextView headerView;
    CustomStockAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the tree inflated by initViews during onCreate instead of inflating here.
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference holds two digits, the sort type and then the mode, and the default "00"
        // means the change column, unsorted. For example, "12" gives sortType 1 and sortField 2,
        // which is a descending price sort.
        String sortModeString = PrefUtils.getSetPrefs().getString("sortModeV", "00");
        sortType = ToolUtils.parseInt(sortModeString.substring(0, 1));
        // Only the mode of the chosen column is restored; the other column keeps its initial 0.
        if (sortType == 0) {
            zhangdieSortMode = ToolUtils.parseInt(sortModeString.substring(1, 2));
        } else if (sortType == 1) {
            sortField = ToolUtils.parseInt(sortModeString.substring(1, 2));
        }

        // The host activity must be a CustomStockActivity, because its data request is passed into
        // StockListManager.
        stockData = new StockListManager(getActivity(), ((CustomStockActivity) getActivity()).getDataRequest());
        //展示的分组
        group = PrefUtils.getSerializable("showGroup", new StockGroup());
        // group has to be read before initViews, which writes the group's name into groupNameView.
        initViews();
        initListeners();
        // Set after initViews, so the views already exist by the time results arrive in onResume.
        stockData.setCallback(new StockListLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a group saved under "showGroup" while this screen was away
        // takes effect; an empty name is shown as 全部.
        group = PrefUtils.getSerializable("showGroup", new StockGroup());
        groupNameView.setText(TextUtils.isEmpty(group.getName()) ? "全部" : group.getName());
        // The saved sort is applied to the current list before loadStocks starts, and load results
        // go to the StockListLoadCallback set in onCreate.
        updateSortIcons();
        stockData.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), pageNo);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private LinearLayout groupNameLayout;
    private LinearLayout newPriceLayout;
    private LinearLayout sortChangeLayout;

    /**
     * 初始化View
     */
    private void initViews() {
        // Every view lookup and listener below depends on this inflation, which is why it runs in
        // onCreate.
        rootView = inflateView(R.layout.fragment_custom_stock);
        zhangdieSortView = (TextView) rootView.findViewById(R.id.zxg_sort_zhangdie);
        groupNameView = (TextView) rootView.findViewById(R.id.group_name);
        newPriceView = (TextView) rootView.findViewById(R.id.new_price);
        listView = (XListView) rootView.findViewById(R.id.lvCustomStockGrid);
        groupNameLayout= (LinearLayout) rootView.findViewById(R.id.linear_group_name);
        newPriceLayout= (LinearLayout) rootView.findViewById(R.id.linear_new_price);
        sortChangeLayout= (LinearLayout) rootView.findViewById(R.id.linear_zxg_sort_zhangdie);
        // Only pull-to-refresh is on; load-more paging is switched off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(itemClickListener);
        // The header is a plain TextView, full width and 50dp high, added as a list header so it
        // sits above the first stock and scrolls with the rows.
        headerView = new TextView(getActivity());
        groupNameView.setText(TextUtils.isEmpty(group.getName()) ? "全部" : group.getName());
        headerView.setText("+ 添加股票，可定制自选股情报");
        headerView.setLayoutParams(new AbsListView.LayoutParams(-1, (int) Tools.fromDpToPx(50)));
        headerView.setTextColor(getResources().getColor(R.color.col_tvColor_red));
        headerView.setTextSize(14.0f);
        headerView.setGravity(Gravity.CENTER);
        headerView.setBackgroundResource(R.drawable.selector_item);
        headerView.setOnClickListener(new SmallKeyboardClickListener(this));
        listView.addHeaderView(headerView);
        // The empty view is only shown or hidden by the adapter's getCount; it is not registered
        // with the list.
        emptyView=rootView.findViewById(R.id.kc);
        adapter=new CustomStockAdapter();
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        // The views must come from initViews first, since each listener is attached to one of
        // them.
        listView.setXListViewListener(new XListViewRefreshListener(this));
        listView.setOnItemLongClickListener(new StockLongClickListener(this));
        sortChangeLayout.setOnClickListener(new SortByChangeClickListener(this));
        groupNameLayout.setOnClickListener(new SelectGroupClickListener(this));
        newPriceLayout.setOnClickListener(new SortByPriceClickListener(this));
        emptyView.setOnClickListener(new KeyboardOpenClickListener(this));
    }

    class CustomStockAdapter extends BaseAdapter {

        private StockViewHolder holder = null;

        private CustomStockAdapter() {}

        @Override
        public Object getItem(int position) {
            return getStock(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // Uses two sources: the store's countOf decides between the empty state and the list,
            // and the returned count is the size of stockData's list. Each call also toggles
            // emptyView and headerView. An exception from countOf is printed and treated as zero,
            // which shows the empty view and hides the header.
            int count = 0;
            try {
                count = CustomSecuritiesStore.getInstance().countOf(group.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (count == 0) {
                emptyView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                return 0;
            } else {
                headerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                return stockData.getStocks(group.getId()).size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row and holder are made only when convertView is null, and
            // otherwise the holder stored in its tag is reused.
            if (null == convertView) {
                holder = new StockViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_custom_stock, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.zxg_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.zxg_price);
                holder.changeView = (TextView) convertView.findViewById(R.id.zxg_zhangdie);
                holder.changePercentView = (TextView) convertView.findViewById(R.id.zxg_zhangfu);
                holder.plusReduceView = (TextView) convertView.findViewById(R.id.zxg_plus_reduce);
                holder.codeView = (TextView) convertView.findViewById(R.id.zxg_code);
                holder.buyView = (TextView) convertView.findViewById(R.id.zxg_buy);
                holder.remarkView = (TextView) convertView.findViewById(R.id.zxg_beizhu);
                holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.bg);
                holder.suspendedView = (TextView) convertView.findViewById(R.id.ting_pai);
                convertView.setTag(holder);
            } else {
                holder = (StockViewHolder) convertView.getTag();
            }
            QuoteInfo q = stockData.getStocks(group.getId()).get(position);
            holder.nameView.setText(q.StockName);
            // Low six digits with leading zeros; for example 1000600 shows as "000600".
            holder.codeView.setText(String.format("%06d", q.StockCode % 1000000));
            // markupRate also carries special values here. -100 shows the price with the
            // qm_tingpai text in place of the change block, -200 shows the price with "-", and any
            // other value is drawn as a real change.
            if (q.markupRate == -100.0f) {
                holder.priceView.setText(String.format("%.2f", q.NowPrice));
                holder.suspendedView.setVisibility(View.VISIBLE);
                holder.backgroundLayout.setVisibility(View.GONE);
                holder.suspendedView.setText(getString(R.string.qm_tingpai));
            } else if (q.markupRate == -200.0f) {
                holder.suspendedView.setVisibility(View.VISIBLE);
                holder.backgroundLayout.setVisibility(View.GONE);
                holder.suspendedView.setText("-");
                holder.priceView.setText(String.format("%.2f", q.NowPrice));
            } else {
                holder.suspendedView.setVisibility(View.GONE);
                holder.backgroundLayout.setVisibility(View.VISIBLE);
                // The background follows the sign of markupRate: red above zero, gray at exactly
                // zero and green below.
                if (q.markupRate > 0) {
                    holder.backgroundLayout.setBackgroundResource(R.drawable.btn_red);
                } else if (q.markupRate == 0f) {
                    holder.backgroundLayout.setBackgroundResource(R.drawable.btn_gray);
                } else {
                    holder.backgroundLayout.setBackgroundResource(R.drawable.btn_green);
                }
                holder.priceView.setText(String.format("%.2f", q.NowPrice));
                // changeView shows the absolute percentage and changePercentView the absolute
                // amount zd, with the sign in plusReduceView. For example, markupRate -1.234 shows
                // "1.23%", and zd -0.05 shows "-" and "0.05"; a zd of exactly zero also gets "-".
                String diff = String.format("%.2f%%", Math.abs(q.markupRate));
                // Resets the column title each time a normal row is bound.
                zhangdieSortView.setText("涨跌幅");
                if (q.zd > 0) {
                    holder.plusReduceView.setText("+");
                } else {
                    holder.plusReduceView.setText("-");
                }
                String change = String.format("%.2f", Math.abs(q.zd));
                holder.changeView.setText(diff);
                holder.changePercentView.setText(change);
            }
            // Set outside the markupRate branches, so a recycled row always takes these two flags
            // from the current stock.
            holder.remarkView.setVisibility(q.isBeizhu ? View.VISIBLE : View.GONE);
            holder.buyView.setVisibility(q.isBuy ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * 自选股-展示列表数据-类
         */
        private class StockViewHolder {
            //名字
            public TextView nameView;
            //价格
            public TextView priceView;
            //涨跌幅
            public TextView changeView;
            //涨跌额
            public TextView changePercentView;
            //涨跌符号
            public TextView plusReduceView;
            //代码
            public TextView codeView;
            public TextView buyView;
            public TextView remarkView;
            //背景
            public RelativeLayout backgroundLayout;
            //停牌
            public TextView suspendedView;
        }

        public QuoteInfo getStock(int position) {
            return stockData.getStocks(group.getId()).get(position);
        }
    }

    /**
     * Returns true only for type codes 9 and 19; createPopWindow hides the buy and sell buttons
     * for them.
     */
    public boolean isRestrictedCode(int cfcode) {
        switch (cfcode) {
            case 9:
            case 19:
                return true;
            default:
                return false;
        }
    }

    /**
     * 查看单个的选股数据-弹出框
     *
     * @param v 自选股item的view
     */
    void createPopWindow(View v, int position) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.pop_customstock, null);
        // The popup is not focusable, can be dismissed by touches outside it, and sizes itself to
        // its content.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        //设置菜单的内容
        popupWindow.setContentView(view);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // 受限类型的股票不显示买入和卖出
        byte x = (byte) 0;
        // The position is checked against the list size first; if it is out of range, x stays 0
        // and buy and sell remain visible.
        if(stockData.getStocks(group.getId()).size()>position){
            // The type lookup gets the digits above the low six as its first argument and the low
            // six as its second: 1000600 gives 1 and 600.
            int cfcode = StockTypeTable.getInstance().getStockType(
                    (int) Math.floor(stockData.getStocks(group.getId()).get(position).StockCode / 1000000),
                    stockData.getStocks(group.getId()).get(position).StockCode % 1000000);
            x = (byte) (isRestrictedCode(cfcode) ? 1 : 0);
        }
        if (x != (byte) (1)) {
            view.findViewById(R.id.pop_cs_buy).setOnClickListener(new BuyStockClickListener(this,position));
            view.findViewById(R.id.pop_cs_sell).setOnClickListener(new SellStockClickListener(this,position));
        } else {
            view.findViewById(R.id.pop_cs_buy).setVisibility(View.GONE);
            view.findViewById(R.id.pop_cs_sell).setVisibility(View.GONE);
        }
        // The delete button is wired for every stock, whether restricted or not.
        view.findViewById(R.id.pop_cs_delete).setOnClickListener(new FavoriteAddClickListener(this,position));

        int xOff = 0;
        // showAsDropDown places the popup below v, and a yOff of minus the row height plus 45dp
        // lifts its top to 45dp above the row's top. With a 120px row at density 2 (45dp = 90px),
        // yOff is -210.
        int height = v.getHeight() + DensityUtils.dpToPx(getActivity(), 45.0f);
        int yOff = height * -1;
        popupWindow.showAsDropDown(v, xOff, yOff);
    }

    private AdapterView.OnItemClickListener itemClickListener=new CustomStockItemClickListener(this);

    /**
     * 排序方式按钮更新标识和顺序方式按钮更新标识
     */
    final void updateSortIcons() {
        Drawable noSortDraw = getResources().getDrawable(R.drawable.ic_zdbs_no);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is given
        // its intrinsic size.
        noSortDraw.setBounds(0, 0, noSortDraw.getIntrinsicWidth(), noSortDraw.getIntrinsicHeight());
        Drawable dUp = getResources().getDrawable(R.drawable.ic_zdbs_tp3x);
        dUp.setBounds(0, 0, dUp.getIntrinsicWidth(), dUp.getIntrinsicHeight());
        Drawable dDown = getResources().getDrawable(R.drawable.ic_zdbs_dw3x);
        dDown.setBounds(0, 0, dDown.getIntrinsicWidth(), dDown.getIntrinsicHeight());
        // A sortType other than 0 or 1 sorts nothing and changes no icon, but the adapter is still
        // notified below.
        switch (sortType) {
            case 0: {
                newPriceView.setCompoundDrawables(null, null, noSortDraw, null);
            }
            try {
                if (zhangdieSortMode == 0) {
                    CustomSecuritiesStore.getInstance().load();
                    zhangdieSortView.setCompoundDrawables(null, null, noSortDraw, null);
                } else if (1 == zhangdieSortMode) {
                    Collections.sort(stockData.getStocks(group.getId()), new StockComparator(0, 1));
                    zhangdieSortView.setCompoundDrawables(null, null, dUp, null);
                } else if (2 == zhangdieSortMode) {
                    Collections.sort(stockData.getStocks(group.getId()), new StockComparator(0, 2));
                    zhangdieSortView.setCompoundDrawables(null, null, dDown, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomSecuritiesStore.getInstance().load();
                zhangdieSortView.setCompoundDrawables(null, null, noSortDraw, null);
            }
            break;
            case 1: {
                zhangdieSortView.setCompoundDrawables(null, null, noSortDraw, null);
            }
            try {
                if (sortField == 0) {
                    CustomSecuritiesStore.getInstance().load();
                    newPriceView.setCompoundDrawables(null, null, noSortDraw, null);
                } else if (1 == sortField) {
                    Collections.sort(stockData.getStocks(group.getId()), new StockComparator(1, 1));
                    newPriceView.setCompoundDrawables(null, null, dUp, null);
                } else if (2 == sortField) {
                    Collections.sort(stockData.getStocks(group.getId()), new StockComparator(1, 2));
                    newPriceView.setCompoundDrawables(null, null, dDown, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomSecuritiesStore.getInstance().load();
                newPriceView.setCompoundDrawables(null, null, noSortDraw, null);
            }
            break;
        }
        // Notifies the adapter last so the rows show the new order.
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares QuoteInfo by sortKey 0 (markupRate) or 1 (NowPrice); sortOrder 1 is ascending and 2
     * descending. Any other key or order returns 0 for every pair, and because Collections.sort is
     * stable the list then keeps its order.
     */
    class StockComparator implements Comparator<Object> {
        int sortKey;
        int sortOrder;

        public StockComparator(int sortKey, int sortOrder) {
            this.sortKey = sortKey;
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(Object first, Object second) {
            QuoteInfo quote1 = (QuoteInfo) first;
            QuoteInfo quote2 = (QuoteInfo) second;
            int result = 0;
            switch (this.sortKey) {
                case 0:
                    if (this.sortOrder == 1) {
                        // Float.compare gives NaN and -0.0 a consistent place, which subtraction
                        // would not.
                        result = Float.compare(quote1.markupRate, quote2.markupRate);
                    } else if (this.sortOrder == 2) {
                        // Swapping the arguments reverses the order: rates -2.0 and 1.5 sort as
                        // 1.5, then -2.0.
                        result = Float.compare(quote2.markupRate, quote1.markupRate);
                    }
                    break;
                case 1:
                    if (this.sortOrder == 1) {
                        result = Float.compare(quote1.NowPrice, quote2.NowPrice);
                    } else if (this.sortOrder == 2) {
                        result = Float.compare(quote2.NowPrice, quote1.NowPrice);
                    }
            }
            return result;
        }
    }
}
