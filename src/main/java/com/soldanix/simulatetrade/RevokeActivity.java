/*
 * Shows the logged-in user's pending orders and lets them revoke one. loadData builds the list URL
 * from the session user's id and account id and hands it to the data request with a
 * RevokeLoadCallback. parseEntries turns a semicolon-separated reply into comma-split field arrays
 * kept in entries, which RevokeAdapter draws row by row. Each row's button gets a
 * RevokeRowClickListener. submitRevoke picks the buy or sell revoke URL for one order code, and
 * handleRevokeResult maps a numeric result code to a dialog message.
 */
package com.soldanix.simulatetrade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class RevokeActivity extends BaseActivity {

    View loadingView;
    protected Object lock = new Object();
    XListView listView = null;
    /**
     * Each element holds one order's fields in reply order. parseEntries empties and refills it,
     * and the adapter reads it by row position.
     */
    ArrayList<String[]> entries = new ArrayList();
    int page = 1;
    private RevokeAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        setContentView(R.layout.activity_revoke);

        initView();
    }

    private void initView() {
        setTitleText("撤单");
        adapter = new RevokeAdapter();

        emptyView = (TextView) findViewById(R.id.kc);
        listView = (XListView) findViewById(R.id.lv_entrust);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        loadingView = findViewById(R.id.loading);
        // The loading view is only shown for non-guest users, matching onResume, which only
        // requests data for them.
        if (!AppSession.getInstance().getUser().isGuest())
            loadingView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new RevokeItemClickListener(this));
        listView.setXListViewListener(new RevokeListRefreshListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Guests never trigger a request, so entries stays empty and getCount shows the empty view
        // instead.
        if (!AppSession.getInstance().getUser().isGuest())
            /** 加载数据*/
            loadData();
        super.onResume();
    }

    final void loadData() {
        // The arguments are the user id then the account id, and REVOKE_LIST_URL's placeholders
        // must expect that order.
        String urlString = String.format(ApiUrls.REVOKE_LIST_URL, AppSession.getInstance().getUser().getUserId(),
                AppSession.getInstance().getUser().getAccountId());
        getDataRequest().request(urlString, new RevokeLoadCallback(this));
    }

    final boolean parseEntries(String string) {
        String builtString[];
        StringTokenizer tk1 = new StringTokenizer(string, ";");
        tk1.countTokens();
        // Clearing first makes a reload replace the list rather than append to it, and an empty
        // reply leaves it empty.
        entries.clear();
        String ti;
        int i;
        while (tk1.hasMoreTokens()) {
            ti = tk1.nextToken();

            // A short token stops parsing entirely rather than being skipped. In
            // "a,b,c,d,e,f,g,h,i,j,k,1;end;x,x,x,x,x,x" the first record is kept, "end" (3 chars)
            // ends the loop, and the third record is never read.
            if (ti.length() < 6)
                break;
            // Empty fields are kept, so ",," leaves every later field at its own index.
            builtString = ti.split(",", -1);
            entries.add(builtString);
        }
        // The adapter is notified even when nothing was added, and the method returns true in
        // every case.
        adapter.notifyDataSetChanged();
        return true;
    }

    protected ProgressDialog progressDialog;

    /**
     * The dialog is indeterminate and cancelable, and is kept in progressDialog so it can be
     * reached after the call.
     */
    protected void showProgress9() {
        progressDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", true,
                true);
    }

    /**
     * buy chooses REVOKE_BUY_URL, otherwise REVOKE_SELL_URL. Both take user id, account id and the
     * order's field 0 in that order, and the reply goes to RevokeCancelCallback.
     */
    final void submitRevoke(boolean buy, String revCode) {
        String urlString;
        if (buy)
            urlString = String.format(ApiUrls.REVOKE_BUY_URL, AppSession.getInstance().getUser().getUserId(),
                    AppSession.getInstance().getUser().getAccountId(), revCode);
        else
            urlString = String.format(ApiUrls.REVOKE_SELL_URL, AppSession.getInstance().getUser().getUserId(),
                    AppSession.getInstance().getUser().getAccountId(), revCode);
        getDataRequest().request(urlString, new RevokeCancelCallback(this));
    }

    class RevokeAdapter extends BaseAdapter {
        final RevokeActivity activity = RevokeActivity.this;


        @Override
        public int getCount() {
            // Besides counting, this toggles the empty view each time the list asks, so its
            // visibility follows the current size of entries.
            if (entries.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                return 0;
            }
            emptyView.setVisibility(View.GONE);
            return entries.size();
        }


        @Override
        public Object getItem(int position) {
            return entries.size() == 0 ? null : entries.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field shared by all rows and reassigned on every getView, so between calls it
         * refers to the row bound most recently.
         */
        private ViewHolder holder;


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(RevokeActivity.this).inflate(R.layout.item_chedan_lv, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.codeView = (TextView) convertView.findViewById(R.id.ue_dm);
                holder.nameView = (TextView) convertView.findViewById(R.id.ue_mc);
                holder.priceView = (TextView) convertView.findViewById(R.id.ue_jg);
                holder.quantityView = (TextView) convertView.findViewById(R.id.ue_sl);
                holder.dateView = (TextView) convertView.findViewById(R.id.ue_rq);
                holder.timeView = (TextView) convertView.findViewById(R.id.ue_sj);
                holder.actionButton = (Button) convertView.findViewById(R.id.ue_btndo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.position = position;
            }
            if (entries.size() == 0)
                return convertView;
            String temp[];
            // A row needs at least 12 fields. Field 0 is the code sent when revoking, 1 to 6 fill
            // the text views and 11 picks buy or sell. A shorter row is returned with its fields
            // cleared and no click action.
            if ((temp = entries.get(position)) == null || temp.length < 12) {
                holder.codeView.setText("");
                holder.nameView.setText("");
                holder.priceView.setText("");
                holder.quantityView.setText("");
                holder.dateView.setText("");
                holder.timeView.setText("");
                holder.actionButton.setText("");
                holder.actionButton.setOnClickListener(null);
                return convertView;
            }
            holder.position = position;

            holder.actionButton.setOnClickListener(new RevokeRowClickListener(this, position));
            holder.codeView.setText(temp[1]);
            holder.nameView.setText(temp[2]);
            holder.priceView.setText(temp[5]);
            holder.quantityView.setText(temp[6]);
            holder.dateView.setText(temp[3]);
            holder.timeView.setText(temp[4]);
            // Field 11 decides the label. After trimming, " 1" counts as buy and any other value
            // as sell, the same test used when a revoke is submitted.
            if (temp[11].trim().equals("1")) {
                holder.actionButton.setText("撤销买单");
            } else {
                holder.actionButton.setText("撤销卖单");
            }
            return convertView;
        }

        private final class ViewHolder {
            int position;
            LinearLayout rowLayout;
            TextView codeView;
            TextView nameView;
            TextView priceView;
            TextView quantityView;
            TextView dateView;
            TextView timeView;
            Button actionButton;
        }

        /**
         * Acts only when the clicked view's id equals rowLayout's id in the shared holder. It then
         * finds the clicked row's own holder, checks the position is still inside entries, shows
         * the progress dialog and submits with field 0 and the buy/sell test on field 11.
         */
        private class RevokeButtonClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == holder.rowLayout.getId()) {
                    ViewHolder holder1 = findHolder(view);
                    if (holder1.position < entries.size()) {
                        String revCode = entries.get(holder1.position)[0];
                        showProgress9();
                        boolean isBuy = entries.get(holder1.position)[11].trim().equals("1");
                        submitRevoke(isBuy, revCode);
                    }
                }
            }
        }

        /**
         * Walks up the parent chain until a view carries a tag. A button inside a row has none, so
         * its row root, tagged with the ViewHolder in getView, is returned.
         */
        public ViewHolder findHolder(View v) {
            if (v.getTag() == null) {
                return findHolder(((View) v.getParent()));
            } else {
                return (ViewHolder) v.getTag();
            }
        }
    }

     /**
      * Each known code shows its own message. Any code not listed shows nothing.
      */
     void handleRevokeResult(int errorCode) {
        switch (errorCode) {
            case 1:
                showMessage("撤单成功");
                break;
            case -1:
                showMessage("无效的单号/或者已经撤单");
                break;
            case -2:
                showMessage("已经成交了,无法撤单");
                break;
            case -3:
                showMessage("操作失败");
                break;
            case -12:
                showMessage("盘前初始化时间,不允许交易");
                break;
            case -13:
                showMessage("盘后清算时间,不允许交易 ");
                break;
            case -99:
                showMessage("用户身份验证失败");
            default:
                break;
        }

    }

    public void showMessage(String str) {
        new AlertDialogBuilder(this).build().setTitle("提示").setMessage(str)
                .setPositiveButton("确认", null).show();
    }

}
