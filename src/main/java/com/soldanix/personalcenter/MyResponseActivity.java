/*
 * Shows one user's replies as a paged, pull-to-refresh list. onCreate takes the user id from the
 * "uid" extra and falls back to the logged-in session user when the extra is absent or zero. It
 * then wires the adapter, refresh and item-click listeners and calls loadData for the first page.
 * loadData builds the request URL from uid, offset and a page size of 20 and hands the reply to a
 * callback object. ResponseAdapter draws rows straight from the shared responses list, where each
 * entry is a string array.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.bbs.PostTextFormatter;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class MyResponseActivity extends BaseActivity {
    /**
     * Each entry is a String array; getView reads indexes 2 (content), 3 (time), 5 (name) and 6
     * (avatar URL), so any array shorter than seven throws inside getView's try block.
     */
    LinkedList<String[]> responses = new LinkedList<String[]>();
    ResponseAdapter adapter;
    XListView listView;
    TextView emptyText;
    /**
     * Sent as the second format argument of every request; loadData reads it but never changes it.
     */
    int offset = 0;
    private int uid;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        setTitleText("TA的回复");
        // A missing extra yields 0, which is treated as "show my own replies" and also switches
        // the title text below.
        uid = getIntent().getIntExtra("uid", 0);
        if (uid == 0) {
            uid = AppSession.getInstance().getUser().getUid();
            setTitleText("我的回复");
        }
        listView = (XListView) findViewById(R.id.xlv);
        emptyText = (TextView) findViewById(R.id.kc);
        emptyText.setText("暂无回复");

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        adapter = new ResponseAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(new MyResponseRefreshListener(this));
        loadData();
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new MyResponseItemClickListener(this));
    }

    final void loadData() {
        // The URL pattern takes three format arguments in this order; for example, uid 42 at
        // offset 0 fills them with 42, 0 and 20.
        String url = String.format(ApiUrls.USER_RESPONSES_URL, uid, offset, 20);
        getDataRequest().request(url, new MyResponseRequestCallback(this));
    }

    /**
     * getCount reads the responses list directly, so after that list changes the adapter must be
     * told through notifyDataSetChanged before the list view redraws.
     */
    class ResponseAdapter extends BaseAdapter {

        private ResponseAdapter() {
        }

        @Override
        public int getCount() {
            return responses.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * One holder field is shared by all rows; getView reassigns it on every call before using
         * it, so it never carries a stale row between calls.
         */
        ViewHolder holder = null;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Standard view recycling: a layout is inflated and its child lookups are cached in
            // the tag only when no recycled view is passed in.
            if (view == null) {
                view = LayoutInflater.from(MyResponseActivity.this).inflate(R.layout.item_my_response, null);
                holder = new ViewHolder();
                holder.contentText = (TextView) view.findViewById(R.id.cbres_content);
                holder.nameText = (TextView) view.findViewById(R.id.cbres_name);
                holder.timeText = (TextView) view.findViewById(R.id.cbres_time);
                holder.avatarImage = (ImageView) view.findViewById(R.id.cbres_tx);
                holder.renderer = new PostTextFormatter(MyResponseActivity.this);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String[] item = responses.get(i);
            // Any exception from a malformed entry is printed, and the row is still returned with
            // whatever fields were set before the failure.
            try {
                // Content goes through the per-row formatter instead of a plain setText.
                holder.renderer.renderStockLinks(holder.contentText, item[2]);
                holder.nameText.setText(item[5]);
                holder.timeText.setText(item[3]);
                ImageLoader3.getInstance().displayImage(item[6], holder.avatarImage, ImageLoaders.getAvatarOptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        private class ViewHolder {
            TextView contentText;
            TextView nameText;
            TextView timeText;
            ImageView avatarImage;
            PostTextFormatter renderer;
        }
    }
}
