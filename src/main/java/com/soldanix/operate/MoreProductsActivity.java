/*
 * Lists products for the signed-in user as a paged list, opens a product's detail screen on tap
 * and reloads when that screen returns result 273. Each request is built from the session user's
 * id and pageIndex. showData splits the response into records and fields and turns each record
 * into an OperatorData row. A tap sends the product id as the operate_id extra with request code
 * 291 and logs a per-product analytics event.
 */
package com.soldanix.operate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.core.AppSession;
import com.soldanix.operate.adapter.OperatorListAdapter;
import com.soldanix.operate.bean.OperatorData;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MoreProductsActivity extends BaseActivity implements XListView.IXListViewListener {

    private List<OperatorData> items = new ArrayList<OperatorData>();
    private OperatorListAdapter adapter;
    /**
     * Used by onRefresh, onLoadMore and showData. It is 1 on the first load and after a refresh,
     * which are the only times showData clears the list before adding rows.
     */
    int pageIndex = 1;

    @Bind(R.id.more_products_xlv)
    XListView mListView;
    @Bind(R.id.more_empty_tv_nodata)
    TextView noDataTv;
    @Bind(R.id.loading)
    LinearLayout loading;


    /**
	 * 玩转操盘
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_products);
        ButterKnife.bind(this);

        mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(MoreProductsActivity.this);
		setTitleText(getResources().getString(R.string.enjoy_operate));
		// With no network, the no-data text is shown and nothing is requested.
		if(NetworkUtils.isNetworkAvailable(MoreProductsActivity.this)){
			loading.setVisibility(View.VISIBLE);
			loadPage(pageIndex);
		}else{
			noDataTv.setVisibility(View.VISIBLE);
			ToastUtil.showShortToast(MoreProductsActivity.this,getResources().getString(R.string.no_net));
		}

	}

	private void loadPage(int pageIndex) {
		String url = String.format(ApiUrls.moreProductsUrl, AppSession.getInstance().getUser().getUserId(), pageIndex);
		getDataRequest().sendRequest(url, new MoreProductsCallback(this));
	}

    void showData(String response) {

        if (!TextUtils.isEmpty(response)) {
            String[] datas = ToolUtils.splitNonEmpty(response, "<~>");
            // An empty response, or one that splits into no records, leaves both the list and the
            // adapter untouched.
            if (datas.length > 0) {
                if (pageIndex == 1) {
                    items.clear();
                }
                for (String data : datas) {
                    String[] info = ToolUtils.splitNonEmpty(data, "<\\^>");
                    OperatorData opt = new OperatorData();
                    // A record with at least eight fields fills id, name, description, three
                    // types, present and subscribe state in that order. A shorter record is still
                    // added as an OperatorData with nothing set.
                    if (info.length > 7) {
                        opt.setId(info[0]);
                        opt.setName(info[1]);
                        opt.setDes(info[2]);
                        opt.setType1(info[3]);
                        opt.setType2(info[4]);
                        opt.setType3(info[5]);
                        opt.setPresent(info[6]);
                        opt.setIsSubscribe(info[7]);
                    }
                    items.add(opt);
                }

                if (adapter == null) {
                    adapter = new OperatorListAdapter(MoreProductsActivity.this, items, R.layout.item_more_products);
                    mListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnItemClick(R.id.more_products_xlv)
    public void onItemClick(int position){
        // The position is lowered by one to index items, and a tap whose shifted index lies past
        // the end does nothing.
        if (items.size() > position - 1) {
            String id = items.get(position - 1).getId();
            Intent intent = new Intent(MoreProductsActivity.this,
                    OperateDetailActivity.class);
            intent.putExtra("operate_id", id);
            // onActivityResult never checks request code 291; only the result code decides what
            // happens.
            startActivityForResult(intent, 291);
            trackProductClick(this, id);
        }
    }

	/**
	 * 友盟统计，产品的id为手动指定,注意和后台对应
	 */
	private void trackProductClick(Context context, String id){
		// Ids "8" to "14" each log one fixed analytics event, and any other id logs nothing.
		switch (id) {
			case "8":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_boduanyihao");
				break;
			case "9":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_guying");
				break;
			case "10":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_wangzheyihao");
				break;
			case "11":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_wangzheerhao");
				break;
			case "12":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_yuanhengerhao");
				break;
			case "13":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_yuanhengyihao");
				break;
			case "14":
				com.umeng.analytics.MobclickAgent.onEvent(context, "zxcp_boduanerhao");
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes showData replace the rows instead of appending them.
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
	public void onLoadMore() {
		// Each call moves on one page, and showData then appends instead of replacing; a failed
		// request steps it back.
		pageIndex++;
		loadPage(pageIndex);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 273 from any started activity reloads the list from page 1. Any other result,
		// including a cancel, leaves the list as it is.
		if (resultCode == 273) {
			onRefresh();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        ButterKnife.unbind(this);
	}
}
