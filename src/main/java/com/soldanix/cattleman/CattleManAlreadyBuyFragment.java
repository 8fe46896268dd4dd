/*
 * Shows the user's purchased items as a pull-to-refresh list. onCreateView reads type and expire
 * from the arguments, binds the views, attaches an adapter over the items list and sends the first
 * request. loadData builds a paged URL from the session user's uid, type, expire and page, and
 * hands it to CommentListCallback along with this fragment. Row taps open either a web page or a
 * detail screen, depending on field 4 of the tapped row. Pull-down refresh resets page to 0 before
 * loading again.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.core.AppSession;
import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CattleManAlreadyBuyFragment extends BaseFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView mXlv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;
    @Bind(R.id.kc)
    LinearLayout nodataLView;

    MyAdapter adapter;

    /**
     * Page index sent with each request; onRefresh resets it to 0.
     */
    int page = 0;
    /**
     * Each row is a String array: field 0 is a kind code, 2 a name, 3 an image address, 4 a link
     * or id, 5 a notice text, and 6 and 8 are times. This same list object is passed to the
     * adapter in onCreateView.
     */
    List<String[]> items = new ArrayList<>();
    private int type = 1;
    private int expire = 0;

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // When getArguments() is null, type stays 1 and expire stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            expire = getArguments().getInt("expire");
        }
        View view = inflater.inflate(R.layout.fragment_already_bought_product, container, false);
        // Binding must come before the setup below, because every following step uses the bound
        // fields.
        ButterKnife.bind(this, view);

        tvTop.setText(R.string.no_buy);
        tvBottom.setVisibility(View.GONE);
        mXlv.setPullRefreshEnable(true);
        // Pull-up loading starts disabled, so only pull-down refresh is active at first.
        mXlv.setPullLoadEnable(false);
        // While the adapter has no rows, the list shows the no-data layout instead.
        mXlv.setEmptyView(nodataLView);
        mXlv.setXListViewListener(this);


        adapter = new MyAdapter(hostActivity, items, R.layout.item_cattle_man_already_buy);
        mXlv.setAdapter(adapter);

        loadData();

        return view;
    }

    private void loadData() {
        // 获取已购买
        String url = String.format(ApiUrls.PURCHASED_PRODUCTS_URL, AppSession.getInstance().getUser().getUid(), type, expire, page, 20);
        AppLogger.debug("url==" + url);
        // The callback is given the fragment itself, so it can act on this fragment when the
        // response arrives.
        getDataRequest2().requestGet(url, new CommentListCallback(this));
    }


    @OnItemClick(R.id.xlv)
    public void itemClick(int position) {

        // Tap positions count list headers, so they are subtracted to index items. With one
        // header, a tap at position 1 reads items[0].
        position = position - mXlv.getHeaderViewsCount();
        String[] item = items.get(position);

        // Rows with five or fewer fields do nothing when tapped.
        if (item.length > 4) {
            // A field 4 containing "http" opens as a web page; any other value is passed as an id
            // to the detail screen.
            if (item[4].contains("http")) {
                HelpActivity.launch(hostActivity, "锦囊详情", item[4]);
            } else {
                String aid = item[4];
                CattleManDetailsActivity.start(hostActivity, aid);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Refresh starts again from the first page before requesting.
        page = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so they must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * Binds purchased-item arrays to rows of item_cattle_man_already_buy through MyHolder.
     */
    class MyAdapter extends BaseItemAdapter<String[], MyAdapter.MyHolder> {


        public MyAdapter(Context context, List<String[]> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public MyAdapter.MyHolder createViewHolder(View root) {
            return new MyHolder(root);
        }

        @Override
        public void bindView(int position, String[] item, MyHolder mholder) {
            // Rows need at least seven fields; null or shorter rows are not bound at all.
            if (item != null && item.length > 6) {
                ImageLoader.loadStringIntoView(item[3], mholder.ivHead, null, R.drawable.default_tx, R.drawable.default_tx);
                mholder.tvName.setText(item[2]);
                mholder.tvNotice.setText(item[5]);
                // The kind label is shown only when the fragment's type is 1.
                if (type == 1) {
                    mholder.tvType.setVisibility(View.VISIBLE);
                } else {
                    mholder.tvType.setVisibility(View.GONE);
                }

                // The kind code in field 0 picks the label text; code 4 and any other code leave
                // the label text unchanged.
                switch (item[0]) {
                    case "1":
                        mholder.tvType.setText("付费观点");
                        break;
                    case "2":
                        mholder.tvType.setText("观点分享");
                        break;
                    case "3":
                        mholder.tvType.setText("锦囊更新");
                        break;
                    case "4":
                        break;
                }
                // Type 4 rows take their time from field 8 and all others from field 6, so type 4
                // rows must have at least nine fields.
                if (type == 4) {
                    mholder.tvTime.setText(item[8]);
                } else {
                    mholder.tvTime.setText(item[6]);
                }
            }
        }


        /**
         * Holds one row's views, which ButterKnife.bind fills in the constructor.
         */
        class MyHolder implements BaseItemAdapter.ViewHolder {
            @Bind(R.id.iv_head)
            ImageView ivHead;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_notice)
            TextView tvNotice;

            private MyHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
