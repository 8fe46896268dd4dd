/*
 * Lists the current user's orders page by page, with pull-to-refresh and load-more. onCreate binds
 * views through ButterKnife, attaches the adapter, shows the loading view, wires listeners and
 * calls loadOrders. loadOrders requests one page and hands this activity to
 * MyOrderRequestCallback. handleOrderResponse parses the delimited text into String[] rows in
 * orders, advances pageIndex and refreshes the adapter. MyAdapter draws each row, choosing the
 * status display from field 7.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    /**
     * Page to request next. A value of 1 makes handleOrderResponse clear the list first, and each
     * successful parse increments it. Reloading from the top therefore needs it set back to 1
     * before loadOrders.
     */
    int pageIndex = 1;
    private MyAdapter adapter;
    List<String[]> orders = new ArrayList<>();

    /**
     * With CLEAR_TOP, if this activity is already in the task, the activities above it are
     * finished instead of a second instance being stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Bind(R.id.xlv_order)
    XListView xlvOrder;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_order_nodata)
    TextView tvOrderNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must follow setContentView, because the bound views are looked up in the content view.
        ButterKnife.bind(this);
        setTitleText("我的订单");

        adapter = new MyAdapter();
        // Load-more starts off; handleOrderResponse turns it on once a first page arrives.
        xlvOrder.setPullLoadEnable(false);
        xlvOrder.setPullRefreshEnable(true);
        xlvOrder.setAdapter(adapter);
        loading.setVisibility(View.VISIBLE);
        bindListeners();
        loadOrders();
    }

    private void bindListeners() {
        xlvOrder.setOnItemClickListener(new MyOrderItemClickListener(this));
        xlvOrder.setXListViewListener(new MyOrderRefreshListener(this));
    }

    /**
     * 请求数据
     */
    final void loadOrders() {
        // The format arguments are, in order: uid, page number, and a page size of 20.
        String url = String.format(ApiUrls.ORDER_LIST_URL, AppSession.getInstance().getUser().getUid(), pageIndex, 20);
        getDataRequest().request(url, new MyOrderRequestCallback(this));
    }

    /**
     * 处理返回结果
     */
    void handleOrderResponse(String response) {
        // A null or empty response is ignored entirely, including the empty-text update in
        // finally.
        if (!TextUtils.isEmpty(response)) {
            try {
                // Fields are separated by "<|>" (the pipe is escaped for the regex). Field 0 is
                // "1" on success, field 1 holds the error message, field 3 is the has-more flag
                // and field 4 is the record list.
                String[] datas = ToolUtils.splitString(response, "<\\|>");
                if (TextUtils.equals(datas[0], "1")) {
                    if (pageIndex == 1) {
                        orders.clear();
                        xlvOrder.setPullLoadEnable(true);
                    }
                    // "0" turns load-more off and "1" turns it on; any other value leaves it
                    // unchanged.
                    if (TextUtils.equals(datas[3], "0")) {
                        //没数据了
                        xlvOrder.setPullLoadEnable(false);
                    } else if (TextUtils.equals(datas[3], "1")) {
                        xlvOrder.setPullLoadEnable(true);
                    }
                    // Records are separated by "<~>", and fields within a record by "<^>".
                    String[] list = ToolUtils.splitNonEmpty(datas[4], "<~>");
                    for (String order : list) {
                        String[] item = ToolUtils.splitNonEmpty(order, "<\\^>");
                        // Rows with 9 or more fields are kept, because getView reads up to index 8
                        // unconditionally; index 9, the time, is optional. A row of 8 fields is
                        // dropped.
                        if (item.length > 8) {
                            orders.add(item);
                        }
                    }
                    // Advances only after a successful parse. An exception thrown above skips it,
                    // while any rows already added stay in the list.
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(this, datas[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            } finally {
                // Runs on both paths, so the no-data text shows whenever the list ends up empty.
                try {
                    if (orders.size() != 0) {
                        tvOrderNodata.setVisibility(View.GONE);
                    } else {
                        tvOrderNodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }
    }

    class MyAdapter extends BaseAdapter {
        final MyOrderActivity activity = MyOrderActivity.this;

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its layout and attaches a bound ViewHolder as the tag; a recycled
            // row reads the holder back from its tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_my_order_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A malformed row is logged, and its view is returned with whatever content was set
            // before the failure.
            try {
                String[] data = orders.get(position);
                holder.tvOrderName.setText(data[2]);
                ImageLoader2.loadImage(data[3], holder.ivOrderTx, null, new int[]{R.drawable.default_tx});
                holder.tvOrderTime.setText(data.length > 9 ? data[9] : "");
                // The three status views are reset first because rows are recycled; otherwise a
                // previous row's icon or remaining-time view would stay visible.
                holder.tvOrderPayState.setVisibility(View.VISIBLE);
                holder.ivOrderOverdueIcon.setVisibility(View.GONE);
                holder.tvOrderRemainingTime.setVisibility(View.GONE);
                // Status code 1 shows "waiting for payment" with the remaining time, 2 shows only
                // the overdue icon, 3 means cancelled, 4 expired and 5 refunded. Any other code
                // keeps the pay-state text left by the layout or a recycled row.
                if (TextUtils.equals(data[7], "1")) {
                    holder.tvOrderPayState.setText("等待支付");
                    holder.tvOrderRemainingTime.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(data[7], "2")) {
                    holder.tvOrderPayState.setVisibility(View.GONE);
                    holder.ivOrderOverdueIcon.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(data[7], "3")) {
                    holder.tvOrderPayState.setText("订单已取消");
                } else if (TextUtils.equals(data[7], "4")) {
                    holder.tvOrderPayState.setText("订单已失效");
                } else if (TextUtils.equals(data[7], "5")) {
                    holder.tvOrderPayState.setText("已退款");
                }
                holder.tvOrderContent.setText(data[6]);
                // For example, "99" displays as "¥ 99".
                holder.tvOrderPrice.setText("¥ " + data[8]);
                // A new listener is attached on every bind, carrying this adapter and the current
                // row's data.
                holder.ivOrderTx.setOnClickListener(new MyOrderUserClickListener(this, data));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.iv_order_tx)
            ImageView ivOrderTx;
            @Bind(R.id.tv_order_name)
            TextView tvOrderName;
            @Bind(R.id.tv_order_time)
            TextView tvOrderTime;
            @Bind(R.id.tv_order_pay_state)
            TextView tvOrderPayState;
            @Bind(R.id.tv_order_content)
            TextView tvOrderContent;
            @Bind(R.id.tv_order_price)
            TextView tvOrderPrice;
            @Bind(R.id.tv_order_remaining_time)
            TextView tvOrderRemainingTime;
            @Bind(R.id.iv_order_overdue_icon)
            ImageView ivOrderOverdueIcon;

            /**
             * Fills the annotated fields from the row view through the generated ViewHolder
             * binder.
             */
            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }


}
