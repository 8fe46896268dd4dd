/*
 * Shows the signed-in user's points history in a list with both pull-to-refresh and
 * pull-to-load-more enabled, loading 20 rows per page. onCreate wires the list, shows the loading
 * view and starts loadDetails. IntegralDetailRefreshListener and IntegralDetailLoadCallback
 * receive this activity and work through the shared page and items fields. Each row shows field 3
 * and field 0 as given and field 1 as a signed, coloured amount.
 */
package com.soldanix.personalcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class IntegralDetailActivity extends BaseActivity {

    XListView listView;
    DetailAdapter adapter;
    View loadingView;

    private TextView emptyView;

    /**
     * Page index sent with each request, starting at 1 and shared with the refresh listener and
     * load callback.
     */
    int page = 1;
    /**
     * Each row needs at least four fields, because indexes 0, 1 and 3 are read.
     */
    ArrayList<String[]> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);

        setTitleText("积分明细");

        listView = (XListView) this.findViewById(R.id.xlv);
        emptyView = (TextView) this.findViewById(R.id.kc);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new DetailAdapter();

        loadingView = this.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        listView.setXListViewListener(new IntegralDetailRefreshListener(IntegralDetailActivity.this));
        listView.setAdapter(adapter);

        loadDetails();
    }

    final void loadDetails() {
        // Arguments in order: signed-in id, current page and a fixed page size of 20.
        String url = String.format(ApiUrls.INTEGRAL_DETAIL, AppSession.getInstance().getUser().getUserId(), page, 20);
        getDataRequest().request(url, new IntegralDetailLoadCallback(IntegralDetailActivity.this));
    }

    private class DetailHolder {
        TextView typeView;
        TextView scoreView;
        TextView timeView;

        public DetailHolder(View rootView) {
            typeView = (TextView) rootView.findViewById(R.id.txt_lx);
            scoreView = (TextView) rootView.findViewById(R.id.txt_score);
            timeView = (TextView) rootView.findViewById(R.id.txt_time);
        }
    }

    class DetailAdapter extends BaseAdapter {
        /**
         * One holder shared by all getView calls and overwritten for each row.
         */
        DetailHolder holder = null;

        private DetailAdapter() {
        }

        @Override
        public int getCount() {

            // The empty text is toggled whenever the list view asks for the count.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String[] item = items.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(IntegralDetailActivity.this).inflate(R.layout.item_jfwater, null);
                holder = new DetailHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DetailHolder) convertView.getTag();
            }

            holder.typeView.setText(item[3]);

            // Field 1 is parsed again for each comparison and once more for the negative display.
            // "5" shows as "+ 5" in red, "-3" shows as "- 3" in green, and a value parsed as zero
            // shows field 1 unchanged in black.
            if (ToolUtils.parseInt(item[1]) > 0) {
                holder.scoreView.setText("+ " + item[1]);
                holder.scoreView.setTextColor(getResources().getColor(R.color.col_tvColor_red));
            } else if (ToolUtils.parseInt(item[1]) < 0) {
                holder.scoreView.setTextColor(getResources().getColor(R.color.col_tvColor_green));
                holder.scoreView.setText("- " + Math.abs(ToolUtils.parseInt(item[1])));
            } else {
                holder.scoreView.setText(item[1]);
                holder.scoreView.setTextColor(Color.BLACK);
            }

            holder.timeView.setText(item[0]);

            return convertView;
        }

    }

}
