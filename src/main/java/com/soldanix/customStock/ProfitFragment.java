/*
 * Shows the current session user's profit list for one stock group and lets the list be re-sorted
 * by change or by days. The group comes from the "showGroup" preference. requestData asks for one
 * page of that group and hands the reply to ProfitLoadCallback, and ProfitAdapter renders rows
 * straight from items. refreshSort rebuilds items either from sourceItems or from a sorted copy,
 * following sortColumn and the two per-column states, which are saved in the "sortModeP"
 * preference. onCreate must run before onCreateView, because it inflates rootView and builds the
 * adapter and data loader.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfitFragment extends BaseFragment implements XListView.IXListViewListener {

    @Bind(R.id.group_name)
    TextView groupName;
    @Bind(R.id.li_days)
    LinearLayout liDays;
    @Bind(R.id.li_name)
    LinearLayout liName;

    StockGroup group;
    @Bind(R.id.lvCustomStockGrid)
    XListView xlv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.li_profit)
    LinearLayout liProfit;

    private View rootView;
    /**
     * Built at field initialisation with a reference to this fragment; initViews attaches it to
     * the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ProfitItemClickListener(this);

    StockListManager dataLoader;
    ProfitAdapter adapter;
    /**
     * Rows the adapter shows. Each row is read as [0] code, [1] name, [2] days and [3] change
     * percentage.
     */
    List<String[]> items = new ArrayList<String[]>();
    @Bind(R.id.profit)
    TextView profit;
    @Bind(R.id.profit_days)
    TextView profitDays;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.zxg_lin_data_title)
    LinearLayout zxgLinDataTitle;
    /**
     * One-based page number put into the request URL. onRefresh and onResume reset it to 1, and
     * onLoadMore increases it.
     */
    int page = 1;
    /**
     * Rows restored into items when the active column's sort state is 0.
     */
    List<String[]> sourceItems = new ArrayList<String[]>();
    private int sortColumn = 0;    //0:涨幅   1:天数
    /**
     * Each state is 0 for unsorted, 1 for ascending and 2 for descending; onClick cycles through
     * them.
     */
    private int daysSortState = 0;
    private int profitSortState = 0;

    public ProfitFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The Fragment lifecycle calls onCreate before onCreateView, so rootView is already
        // inflated here. Binding again points the fields at the same views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateView(R.layout.fragment_profit);
        ButterKnife.bind(this, rootView);
        // The cast requires the host to be a CustomStockActivity; any other host throws
        // ClassCastException.
        dataLoader = new StockListManager(getActivity(), ((CustomStockActivity) getActivity()).getDataRequest());

        initViews();
        // first digit: sort column, second digit: sort state of that column
        String prefSortProfit = PrefUtils.getSetPrefs().getString("sortModeP", "00");
        // The stored value needs at least two characters or substring throws. For example, "12"
        // gives sortColumn 1 and daysSortState 2, while profitSortState keeps its default 0.
        sortColumn = ToolUtils.parseInt(prefSortProfit.substring(0, 1));
        // A first digit other than 0 or 1 restores neither state.
        if (sortColumn == 0) {
            profitSortState = ToolUtils.parseInt(prefSortProfit.substring(1, 2));
        } else if (sortColumn == 1) {
            daysSortState = ToolUtils.parseInt(prefSortProfit.substring(1, 2));
        }
    }

    private void requestData() {
        // The URL fills PROFIT_LIST_URL with user id, group id and page, in that order. The reply
        // goes to ProfitLoadCallback rather than being returned.
        String url = String.format(ApiUrls.PROFIT_LIST_URL, AppSession.getInstance().getUser().getUserId()
                , group.getId(), page);
        getDataRequest2().request(url, new ProfitLoadCallback(this));
    }

    private void initViews() {
        // Falls back to an empty StockGroup when no group has been stored.
        group = PrefUtils.getSerializable("showGroup", new StockGroup());

        // The adapter reads this fragment's items list directly, so every change to items needs
        // notifyDataSetChanged.
        adapter = new ProfitAdapter();

        xlv.setPullRefreshEnable(true);
        // Pull-up loading starts off, so onLoadMore runs only once it has been enabled.
        xlv.setPullLoadEnable(false);
        xlv.setXListViewListener(this);

        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The group is read again on every resume, and page returns to 1, so the list restarts
        // from the first page of whatever group the preference holds now.
        group = PrefUtils.getSerializable("showGroup", new StockGroup());
        // An empty group name is shown as "全部", as on the watchlist page.
        groupName.setText(TextUtils.isEmpty(group.getName()) ? "全部" : group.getName());
        page = 1;
        requestData();
    }

    @OnClick({R.id.li_days, R.id.li_name, R.id.li_profit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_days:
                sortColumn = 1;
                // The state wraps after descending: from 2, (2 + 1) % 3 = 0, which is unsorted.
                // The preference stores the column digit followed by the state digit, for example
                // "10", in the format onCreate parses.
                daysSortState = (daysSortState + 1) % 3;
                PrefUtils.putSetData("sortModeP", "1" + daysSortState);
                refreshSort();
                break;
            case R.id.li_name:
                // No "code" extra is added, so SelectGroupActivity reads groupId as 0.
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the
                // task.
                Intent i1 = new Intent(hostActivity, SelectGroupActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                break;
            case R.id.li_profit:
                sortColumn = 0;
                profitSortState = (profitSortState + 1) % 3;
                PrefUtils.putSetData("sortModeP", "0" + profitSortState);
                refreshSort();
                break;
        }
    }

    final void refreshSort() {
        // Bounds must be set because setCompoundDrawables draws with the bounds it is given;
        // without them the arrows would have zero size.
        Drawable no = getResources().getDrawable(R.drawable.ic_zdbs_no);
        no.setBounds(0, 0, no.getIntrinsicWidth(), no.getIntrinsicHeight());

        Drawable up = getResources().getDrawable(R.drawable.ic_zdbs_tp3x);
        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());

        Drawable down = getResources().getDrawable(R.drawable.ic_zdbs_dw3x);
        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());

        // The copy keeps the current rows for sorting while items is cleared and refilled. State 0
        // ignores the copy and restores sourceItems instead.
        List<String[]> tmp = new ArrayList<String[]>();
        tmp.addAll(items);

        items.clear();

        // A sortColumn other than 0 or 1 matches no case and leaves items empty.
        switch (sortColumn) {
            case 0:
                // The other column's arrow is reset so that only one arrow shows.
                profitDays.setCompoundDrawables(null, null, no, null);
                try {
                    if (profitSortState == 0) {
                        profit.setCompoundDrawables(null, null, no, null);
                        items.addAll(sourceItems);
                    } else if (1 == profitSortState) {
                        // For example, ascending change values "3.5", "-1.2" and "0" sort as -1.2,
                        // 0, 3.5.
                        Collections.sort(tmp, new SortComparator(0, 1));
                        profit.setCompoundDrawables(null, null, up, null);
                        items.addAll(tmp);
                    } else if (2 == profitSortState) {
                        Collections.sort(tmp, new SortComparator(0, 2));
                        profit.setCompoundDrawables(null, null, down, null);
                        items.addAll(tmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    profit.setCompoundDrawables(null, null, no, null);
                }
                break;
            case 1:
                profit.setCompoundDrawables(null, null, no, null);
                try {
                    if (daysSortState == 0) {
                        profitDays.setCompoundDrawables(null, null, no, null);
                        items.addAll(sourceItems);
                    } else if (1 == daysSortState) {
                        Collections.sort(tmp, new SortComparator(1, 1));
                        profitDays.setCompoundDrawables(null, null, up, null);
                        items.addAll(tmp);
                    } else if (2 == daysSortState) {
                        Collections.sort(tmp, new SortComparator(1, 2));
                        profitDays.setCompoundDrawables(null, null, down, null);
                        items.addAll(tmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    profitDays.setCompoundDrawables(null, null, no, null);
                }
                break;
        }
        // This runs on every path, including failure, so the list always matches items.
        adapter.notifyDataSetChanged();
    }

    class ProfitAdapter extends BaseAdapter {
        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String[] getEntry(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reassigned on each getView call, so it only holds the current row's views.
         */
        private ViewHolder holder = null;

        private class ViewHolder {
            public TextView nameView;
            public TextView changeView;
            public TextView codeView;
            public TextView daysView;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated and its views are tagged once. Recycled rows take the holder
            // from the tag and skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.item_custom_stock_profit, null);
                holder.nameView = (TextView) view.findViewById(R.id.zxg_name);
                holder.changeView = (TextView) view.findViewById(R.id.zxg_zhangdie);
                holder.codeView = (TextView) view.findViewById(R.id.zxg_code);
                holder.daysView = (TextView) view.findViewById(R.id.zxg_days);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            String[] item = items.get(i);
            holder.nameView.setText(item[1]);
            // six-digit stock code
            holder.codeView.setText(String.format("%06d", ToolUtils.parseInt(item[0]) % 1000000));
            holder.daysView.setText(String.valueOf(item[2]));
            // Any value that parses to zero shows as "0.00" on gray, whether written "0" or
            // "0.000". A positive value gets red and a negative one green, and item[3] is shown as
            // stored with "%" appended.
            if (ToolUtils.parseFloat(item[3]) == 0) {
                holder.changeView.setText("0.00");
                holder.changeView.setBackgroundResource(R.drawable.btn_gray);
            } else {
                if (ToolUtils.parseFloat(item[3]) > 0) {
                    holder.changeView.setBackgroundResource(R.drawable.btn_red);
                } else {
                    holder.changeView.setBackgroundResource(R.drawable.btn_green);
                }
                holder.changeView.setText(item[3] + "%");
            }

            return view;
        }
    }

    /**
     * Compares rows as String[]: field 0 compares [3] as a float and field 1 compares [2] as an
     * int. Order 1 is ascending and 2 is descending. Any other field or order returns 0, and
     * Collections.sort, being stable, then keeps the existing order.
     */
    class SortComparator implements Comparator {

        int sortField;
        int sortOrder;

        public SortComparator(int sortField, int sortOrder) {
            this.sortField = sortField;
            this.sortOrder = sortOrder;
        }

        @Override
        public int compare(Object o, Object o1) {
            String[] item1 = (String[]) o;
            String[] item2 = (String[]) o1;

            int result = 0;
            switch (sortField) {
                case 0:
                    if (sortOrder == 1) {
                        result = Float.compare(ToolUtils.parseFloat(item1[3]), ToolUtils.parseFloat(item2[3]));
                    } else if (sortOrder == 2) {
                        // The arguments are swapped relative to order 1, which gives descending
                        // change.
                        result = Float.compare(ToolUtils.parseFloat(item2[3]), ToolUtils.parseFloat(item1[3]));
                    }
                    break;
                case 1:
                    if (sortOrder == 1) {
                        // For example, days "5" against "12" in order 1: 5 > 12 is false and the
                        // values differ, so the result is -1 and "5" sorts first. Equal days give
                        // 0.
                        if (ToolUtils.parseInt(item1[2]) > ToolUtils.parseInt(item2[2])) {
                            result = 1;
                        } else if (ToolUtils.parseInt(item1[2]) != ToolUtils.parseInt(item2[2])) {
                            result = -1;
                        }
                    } else if (sortOrder == 2) {
                        if (ToolUtils.parseInt(item2[2]) > ToolUtils.parseInt(item1[2])) {
                            result = 1;
                        } else if (ToolUtils.parseInt(item2[2]) != ToolUtils.parseInt(item1[2])) {
                            result = -1;
                        }
                    }
                    break;
            }

            return result;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. refreshSort reads profit and profitDays, so it
        // must not run past this point.
        ButterKnife.unbind(this);
    }

}
