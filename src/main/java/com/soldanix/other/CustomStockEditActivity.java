/*
 * Lets the user edit one stock group. The group's stocks appear in a drag-sortable list, and each
 * row can be moved to the top, hidden or checked; the bottom bar then acts on the checked rows
 * with select-all, add-to-group or delete. onCreate reads the group from the intent, creates
 * StockListManager and CustomGroupRepository, and starts loading the group's stocks. The adapter
 * reads rows directly from stockData.getStocks(group.getId()), so that list, with its ischeck and
 * vol fields, is the state that every handler shares and changes. Hiding a stock is sent to the
 * server through setStockHidden, and the 完成 button calls syncCategory for the group.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.customStock.CustomGroupRepository;
import com.soldanix.customStock.StockGroup;
import com.soldanix.customStock.SelectGroupDialogFragment;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;
import com.soldanix.widget.dslv.DragSortListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Also acts as the group picker's listener through onGroupSelected, and as the list's listener
 * through onRefresh and onLoadMore.
 */
public class CustomStockEditActivity extends BaseActivity implements SelectGroupDialogFragment.GroupSelectListener, XListView.IXListViewListener {


    DragSortListView listView;
    /**
     * Page number passed to loadStocks; onRefresh resets it to 1.
     */
    int pageNo = 1;

    CustomStockAdapter adapter;

    StockListManager stockData;
    StockGroup group;
    private int userId;
    int unusedCounter;
    //全选标记
    private boolean allChecked;
    private CustomGroupRepository groupRequester;
    @Bind(R.id.select_all)
    TextView selectAll;
    @Bind(R.id.add_to_group)
    LinearLayout addToGroup;
    @Bind(R.id.delete)
    LinearLayout delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_stock_edit);
        ButterKnife.bind(this);
        //设置标题文本
        setTitleText("自选股编辑");
        //设置完成按钮文字
        setCustomBtnText("完成");
        //获取到跳转过来时的自选股信息
        Bundle bundle = getIntent().getExtras();
        // The caller must put a StockGroup under "groupinfo"; its id keys every stock lookup and
        // server request below.
        group = (StockGroup) bundle.getSerializable("groupinfo");

        userId = AppSession.getInstance().getUser().getUserId();

        // stockData is created before the adapter is attached because getCount and getView read
        // from it.
        stockData = new StockListManager(this, getDataRequest());
        groupRequester = new CustomGroupRepository(this, new NetworkRequester(this));
        adapter = new CustomStockAdapter();
        listView = (DragSortListView) findViewById(R.id.lv);
        listView.setAdapter(adapter);
        listView.setDropListener(dropListener);
        // Rows can be dragged, and each drop is reported to dropListener, which is registered just
        // above; pull-to-load is switched off for this list.
        listView.setDragEnabled(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The callback is set before the first loadStocks call so that the first result is
        // delivered to it.
        stockData.setCallback(new StockEditListLoadCallback(this));
        stockData.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), pageNo);
        // The group picker is only prepared here: it gets the repository under "sg" and a true
        // flag keyed "CustomStockEditActivity", but this method does not show it.
        selectGroupDialog = new SelectGroupDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable("sg", groupRequester);
        b.putBoolean("CustomStockEditActivity", true);
        selectGroupDialog.setArguments(b);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Reads rows from stockData.getStocks(group.getId()) on every call, so after any change to
     * that list, notifyDataSetChanged is enough to redraw.
     */
    class CustomStockAdapter extends BaseAdapter {
        final CustomStockEditActivity activity = CustomStockEditActivity.this;

        private EditViewHolder holder = null;

        private CustomStockAdapter() {}

        /**
         * Every row reports itself as disabled, so the list takes no item clicks and taps go to
         * the row's own checkboxes and top icon.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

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
            return stockData.getStocks(group.getId()).size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row instead of reusing convertView, so no view state
            // carries over from one position to another.
            holder = new EditViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_custom_stock_edit, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.zxg_name);
            holder.codeView = (TextView) convertView.findViewById(R.id.zxg_code);
            holder.topView = (ImageView) convertView.findViewById(R.id.zxg_top);
            holder.hideCheckBox= (CheckBox) convertView.findViewById(R.id.zxg_hide);
            holder.selectCheckBox= (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
            QuoteInfo q = stockData.getStocks(group.getId()).get(position);

            holder.nameView.setText(q.StockName);
            // Shows the low six digits of the code with leading zeros: a StockCode of 1000600
            // gives 600, which displays as "000600".
            holder.codeView.setText(String.format("%06d", q.StockCode % 1000000));
            // The listener keeps this row's position, so it acts on whichever stock sits at that
            // index when it is clicked.
            holder.topView.setOnClickListener(new MoveToTopClickListener(this,position));

            //CheckBox-隐藏
            holder.hideCheckBox.setOnCheckedChangeListener(null);
            //根据隐藏状态显示选中状态
            if(q.vol==1f){
                holder.hideCheckBox.setChecked(true);
            }else {
                holder.hideCheckBox.setChecked(false);
            }
            // The hide listener is attached only after the box has been set from q.vol (checked
            // exactly when vol equals 1), so restoring the state from data does not fire it.
            holder.hideCheckBox.setOnCheckedChangeListener(new StockToggleListener(this,position));
            //CheckBox-选择
            holder.selectCheckBox.setOnCheckedChangeListener(null);
            //根据是否批量选中显示选中状态
            holder.selectCheckBox.setChecked(q.ischeck);
            // The select box follows the same order: ischeck is applied while no listener is
            // attached, and StockCheckFlagListener is added afterwards for user taps.
            holder.selectCheckBox.setOnCheckedChangeListener(new StockCheckFlagListener(this,position));
            return convertView;
        }

        private class EditViewHolder {

            //名字
            public TextView nameView;
            //代码
            public TextView codeView;
            //置顶
            public ImageView topView;
            //隐藏
            public CheckBox hideCheckBox;
            //选择
            public CheckBox selectCheckBox;
        }

        /**
         * Writes through to the shared CustomSecuritiesStore, inserting the stock at the given
         * position in this group.
         */
        public void updateStock(QuoteInfo stock, int position) {
            CustomSecuritiesStore.getInstance().insertAt(group.getId(), position, stock);
        }

        /**
         * Reads the stock's code at this position first and then removes by that code, so the
         * position must still be valid when this is called.
         */
        public void removeStock(int position) {
            CustomSecuritiesStore.getInstance().removeByCode(group.getId(), getStock(position).StockCode);
        }

        public QuoteInfo getStock(int position) {
            return stockData.getStocks(group.getId()).get(position);
        }
    }

    private DragSortListView.DropListener dropListener = new StockReorderListener(this);

    @Override
    public void customBtn(View v) {
        // The 完成 button only asks stockData to sync this group's category.
        stockData.syncCategory(group.getId());
    }

    @OnClick({R.id.select_all, R.id.add_to_group, R.id.delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all://全选
                // Works as a toggle rather than following individual boxes: one tap checks every
                // stock, and the next tap clears them all, whatever was checked by hand before.
                allChecked = !allChecked;
                for (int i = 0; i < stockData.getStocks(group.getId()).size(); i++) {
                    stockData.getStocks(group.getId()).get(i).ischeck = allChecked;
                }
                // The label names what the next tap will do: 全选 while not all-checked, 取消全选 after
                // a select-all.
                if(!allChecked){
                    selectAll.setText("全选");
                }else {
                    selectAll.setText("取消全选");
                }
                // Rebinds the rows so the select boxes show the new ischeck values.
                adapter.notifyDataSetChanged();
                break;
            case R.id.add_to_group://添加至分组
                // Stops at the first checked stock. One checked stock is enough to show the
                // progress dialog and request the group list, and the return skips the toast
                // below.
                for (int i = 0; i < stockData.getStocks(group.getId()).size(); i++) {
                    if (stockData.getStocks(group.getId()).get(i).ischeck) {
                        DialogUtils.showProgress(this, "");
                        groupRequester.requestGroupData();
                        groupRequester.setRequestListener(requestListener);
                        return;
                    }
                }
                // Reached only when no stock has ischeck set, which includes an empty list.
                ToastUtil.showShortToast(this, "请先选择一只股票");
                break;
            // Nothing is removed until the user confirms; the positive button passes the work to
            // DeleteSelectedStocksListener.
            case R.id.delete:
                //删除
                new AlertDialogBuilder(this).build()
                        .setMessage("\n删除自选股？\n")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DeleteSelectedStocksListener(this)).show();
                break;
        }
    }

    SelectGroupDialogFragment selectGroupDialog;
    /**
     * 请求添加至分组-loading等-回调
     */
    CustomGroupRepository.RequestListener requestListener = new StockEditDialogCallback(this);

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page of this group.
        pageNo = 1;
        stockData.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), pageNo);
    }

    @Override
    public void onLoadMore() {
        // Reloads with the current pageNo, which this method leaves unchanged.
        stockData.loadStocks(group.getId(), AppSession.getInstance().getUser().getUserId(), pageNo);
    }

    @Override
    public void onGroupSelected(String group) {
        // The parameter is the chosen target group; the group being edited is reached as
        // this.group.
        String codes = "";
        LinkedList<QuoteInfo> l = stockData.getStocks(this.group.getId());
        for (int i = 0; i < l.size(); i++) {
            // Adds each checked code followed by a comma: checked codes 600000 and 1 build
            // "600000,1,".
            codes = l.get(i).ischeck ? codes + l.get(i).StockCode + "," : codes;
        }
        // Nothing is saved when no stock is checked or the target group is empty. Otherwise the
        // trailing comma is cut, which turns "600000,1," into "600000,1".
        if (!TextUtils.isEmpty(codes) && !TextUtils.isEmpty(group)) {
            codes = codes.substring(0, codes.length() - 1);
            //添加到分组
            stockData.saveStocks(group, codes);
        }
    }

    /**
     * Sends the hidden flag for one stock of this group to ApiUrls.STOCK_HIDDEN, with user id,
     * group id, code and flag all passed as strings. A progress dialog is shown first, and the
     * response goes to StockVolumeToggleCallback.
     */
    final void setStockHidden(int code, int hidden) {
        DialogUtils.showProgress(this, "请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId + "");
        map.put("category", group.getId() + "");
        map.put("stock", code + "");
        map.put("hidden", hidden + "");
        getDataRequest().post(map, ApiUrls.STOCK_HIDDEN,
                new StockVolumeToggleCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
