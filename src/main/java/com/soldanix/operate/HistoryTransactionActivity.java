/*
 * Shows one operation's transaction history as a pull-to-refresh list and opens a market screen
 * for the stock in a tapped row. onCreate reads the operate_id extra, and loadPage puts it into
 * the request URL with the page number and a page size of 15. showData splits the text response
 * into records and each record into fields. It rebuilds the rows for page 1 and appends them for
 * later pages, creating the adapter on the first non-empty response and only notifying it after
 * that.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.operate.adapter.HistoryRecordAdapter;
import com.soldanix.operate.bean.HistoryRecordData;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTransactionActivity extends BaseActivity implements XListView.IXListViewListener {

    private String operateId = "";
    private List<HistoryRecordData> items = new ArrayList<HistoryRecordData>();
    private HistoryRecordAdapter adapter;
    /**
     * Last page actually shown. It changes only when showData gets a non-empty response, and
     * onLoadMore asks for the page after it.
     */
    private int pageIndex = 1;
    private int loadingPage = 1;
    private int pageSize = 15;

    @Bind(R.id.histroy_transaction_xlv)
    XListView mListView;
    @Bind(R.id.histroy_empty_tv_nodata)
    TextView emptyTv;
    @Bind(R.id.loading)
    LinearLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_transaction);
        ButterKnife.bind(this);
        setTitleText(getResources().getString(R.string.history_transaction));

        operateId = getIntent().getStringExtra("operate_id");
        // Load-more starts disabled, and nothing in this class enables it.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(HistoryTransactionActivity.this);

        if(NetworkUtils.isNetworkAvailable(this)) {
	    	loading.setVisibility(View.VISIBLE);
	    	loadPage(pageIndex);
	    	
	    } else {
	    	ToastUtil.showShortToast(HistoryTransactionActivity.this, getResources().getString(R.string.no_net));
	    }

	}

	@OnItemClick(R.id.histroy_transaction_xlv)
    public void onItemClick(int position){
        // The position is lowered by one before indexing items. Codes below 600000 get 1000000
        // added, so a code of 1 becomes 1000001 with market 1, while 600519 stays as it is and
        // gives market 0.
        int code=ToolUtils.parseInt(items.get(position-1).getCode());
        if(code<600000){
            code=code+1000000;
        }
        KeyWizardStockEntity entity=new KeyWizardStockEntity();
        entity.code=code;
        entity.market=entity.code/1000000>0?1:0;
        // Name and index are set only when the code table has an entry; otherwise the entity
        // carries just code and market.
        Notice notice= StockCodeTable.getInstance().findEntry(entity.code);
        if(notice!=null){
            entity.name=notice.title;
            entity.index=notice.type;
        }
        // The intent has no extras, so the chosen stock reaches the market screen only through
        // this cache.
        MarketConfigCache.getInstance().setEntity(entity);
        Intent intent=new Intent(HistoryTransactionActivity.this,
                QM_MainActivity.class);
        startActivity(intent);
    }

	private void loadPage(int pageIndex) {
		// Recorded so that showData can tell which page the response belongs to.
		loadingPage = pageIndex;
		String url = String.format(ApiUrls.historyTransactionUrl, operateId, "1", "", pageIndex, pageSize);
		AppLogger.debug("url===" + url);
		getDataRequest().sendRequest(url, new HistoryTransactionCallback(this));
	}

	void showData(String response) {
		// An empty first page clears the rows a refresh replaces.
		if (TextUtils.isEmpty(response) && loadingPage == 1 && adapter != null) {
			items.clear();
			adapter.notifyDataSetChanged();
		}
		if (!TextUtils.isEmpty(response)) {
			String[] re = ToolUtils.splitNonEmpty(response, "<~>");
			// The requested page becomes current only once data has arrived for it.
			pageIndex = loadingPage;
			if (pageIndex == 1) {
				items.clear();
			}
			for (String text : re) {
				String[] data = ToolUtils.splitNonEmpty(text, "<\\^>");
				HistoryRecordData itemData = null;
				// A record with at least eight fields becomes a row in the order id, code, name,
				// date, time, direction, count, price. Extra fields are ignored, and shorter
				// records are skipped.
				if (data.length > 7) {
					itemData = new HistoryRecordData();
					itemData.setId(data[0]);
					itemData.setCode(data[1]);
					itemData.setName(data[2]);
					itemData.setDate(data[3]);
					itemData.setTime(data[4]);
					itemData.setDirection(data[5]);
					itemData.setCount(data[6]);
					itemData.setPrice(data[7]);
					items.add(itemData);

				}
			}
			if (adapter == null) {
				adapter = new HistoryRecordAdapter(HistoryTransactionActivity.this, items, R.layout.item_histroy_transaction);
				mListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not advanced here. If the next page comes back empty, it stays where it is
		// and the next pull asks for the same page again.
		loadPage(pageIndex + 1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        ButterKnife.unbind(this);
	}
}
