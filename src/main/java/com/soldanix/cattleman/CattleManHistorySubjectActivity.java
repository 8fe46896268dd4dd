/*
 * Lists history topics in a pull-to-refresh XListView and opens a topic's detail in HelpActivity
 * when it is tapped. onCreate binds views, sets tvNoData as the list's empty view, shows the
 * loading bar and calls loadData, whose GET response goes to HistorySubjectDataCallback. Each row
 * is a String array in data, read by both the click handler and HistorySubjectAdapter.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CattleManHistorySubjectActivity extends BaseActivity implements XListView.IXListViewListener{
    @Bind(R.id.history_sunbject_xlv)
    XListView historySunbjectXlv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    List<String[]> data=new ArrayList<>();
    /**
     * Starts at 0 and is reset to 0 on refresh; load-more requests with whatever value it holds.
     */
    int page=0;
    HistorySubjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_history_subject);
        ButterKnife.bind(this);
        setTitleText("历史主题");
        historySunbjectXlv.setXListViewListener(this);
        historySunbjectXlv.setPullRefreshEnable(true);
        historySunbjectXlv.setPullLoadEnable(false);
        // The list view shows tvNoData itself whenever its adapter is empty, so the empty state
        // needs no manual toggling.
        historySunbjectXlv.setEmptyView(tvNoData);
        loading.setVisibility(View.VISIBLE);
        loadData();

    }
    @OnItemClick(R.id.history_sunbject_xlv) public void itemClisk(int position){
        // Header rows are included in position, so the header count is subtracted before indexing
        // data.
        String[] info=data.get(position-historySunbjectXlv.getHeaderViewsCount());
        // Only rows with a fourth column carry the detail content that HelpActivity shows.
        if(info.length>3){
            HelpActivity.launch(this,"历史主题",info[3]);
        }
    }
    private void loadData() {
        // Fills the dP template with 1 and then page.
        String url = String.format(ApiUrls.dP, 1,page);
        AppLogger.debug("url==" + url);
        getDataRequest().requestGet(url, new HistorySubjectDataCallback(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page=0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    class HistorySubjectAdapter extends BaseItemAdapter<String[],HistorySubjectAdapter.HistorySubjectHolder>{

        public HistorySubjectAdapter(Context context, List<String[]> items, int layoutResID) {
            super(context, items, layoutResID);
        }

        @Override
        public HistorySubjectHolder createViewHolder(View root) {
            return new HistorySubjectHolder(root);
        }

        @Override
        public void bindView(int position, String[] item, HistorySubjectHolder holder) {
                // Rows with three or fewer columns are skipped; column 1 goes to the time view and
                // column 2 to the description view.
                if(item.length>2){
                    holder.desView.setText(item[2]);
                    holder.timeView.setText(item[1]);
                }
        }
        class HistorySubjectHolder implements BaseItemAdapter.ViewHolder{

            private TextView timeView;
            private TextView desView;
            /**
             * Views are looked up directly here rather than through ButterKnife, so no binder is
             * involved for this holder.
             */
            public HistorySubjectHolder(View root) {
                timeView=(TextView) root.findViewById(R.id.item_history_subject_tv_time);
                desView=(TextView) root.findViewById(R.id.item_history_subject_tv_des);
            }
        }
    }
}
