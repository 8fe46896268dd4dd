/*
 * Lists the past live broadcasts of the room stored in the application. onCreate shows the room's
 * photo, name and theme, sets up a list with pull gestures turned off, shows the loading view and
 * requests the history by room id. HistoryLoadCallback receives the reply, and parseHistory
 * appends its rows to items, which the adapter reads. Tapping a row goes to
 * HistoryItemClickListener.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.LinkedList;
import java.util.List;

public class HistoryLiveActivity extends BaseActivity {


    HistoryLiveAdapter adapter;
    XListView listView;
    TeacherProfile liveInfo;
    View loadingView;
    /**
     * Each entry is one history row split into fields, and parseHistory keeps only rows with at
     * least four.
     */
    List<String[]> items = new LinkedList<String[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room must already be set on the application, since its photo, name, theme and lid
        // are read without a null check on the room itself.
        liveInfo = ((MyApplication) getApplication()).getRoom();
        setContentView(R.layout.activity_history_live);
        setTitleText("历史直播");

        CircleImageView pic = (CircleImageView) findViewById(R.id.bcroom_tx);
        TextView name = (TextView) findViewById(R.id.bcroom_name);
        TextView theme = (TextView) findViewById(R.id.bcroom_zt);


        ImageLoader.loadStringIntoViewWithOptions(this, liveInfo.photoUrl, pic, null, new int[]{ImageLoader.placeholderResId});
        // Name and theme are optional, and a null leaves the layout's default text in place.
        if (liveInfo.name != null) {
            name.setText(liveInfo.name);
        }
        if (liveInfo.theme != null) {
            theme.setText("今日主题：" + liveInfo.theme);
        }


        listView = (XListView) findViewById(R.id.bc_lv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new HistoryLiveAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        loadHistory();

    }


    private void loadHistory() {

        String url = String.format(ApiUrls.HISTORY_LIVE_LIST, liveInfo.lid);
        getDataRequest().requestGet(url, new HistoryLoadCallback(this));

    }


    /**
     * Rows are separated by "|" and fields by "~". Rows of four fields or more are appended to
     * items (fewer, such as a short error text, are skipped) and never replace
     * what is already there. Returns false for null or empty input, or for any exception while
     * splitting.
     */
    final boolean parseHistory(String response) {
        synchronized (new byte[0]) {
            try {
                if (response == null || response.length() == 0) {
                    return false;
                }

                // For example, "5~9~10:00~ended|oops" yields two rows. ["5","9","10:00","ended"]
                // is added, and ["oops"] is dropped because it has only one field.
                String[] items2 = response.split("\\|");
                for (int i = 0; i < items2.length; i++) {
                    String[] itemStraArray = items2[i].split("\\~");
                    if (itemStraArray.length >= 4)
                        items.add(itemStraArray);
                }
            } catch (Exception e) {
                return false;
            }

            return true;
        }
    }


    class HistoryLiveAdapter extends BaseAdapter {
        private HistoryLiveAdapter() {}

        @Override
        public int getCount() {
            // Toggling the empty-state view here keeps it in step with items whenever the list
            // asks for its count.
            if (items.size() == 0) {
                findViewById(R.id.kc).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.kc).setVisibility(View.GONE);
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
            // A fresh row view is inflated for every position, and convertView is not reused.
            convertView = LayoutInflater.from(HistoryLiveActivity.this).inflate(
                    R.layout.item_lishi, null);
            TextView status = (TextView) convertView.findViewById(R.id.ls_zt);
            TextView time = (TextView) convertView.findViewById(R.id.ls_sj);
            // Field 3 is shown as the status and field 2 as the time. Both exist because
            // parseHistory drops shorter rows.
            status.setText(items.get(position)[3]);

            time.setText(items.get(position)[2]);
            return convertView;
        }

    }


}
