/*
 * Shows a paged, pull-to-refresh list of question-and-answer items for one teacher and passes a
 * price back to the hosting home activity. onActivityCreated reads teacherUid, sets up the adapter
 * and listeners, then calls loadData. loadData requests a page from a URL built from the user's
 * uid, teacherUid and nextPage. handleResponse parses the delimited text reply into string arrays
 * in shareItems, updates nextPage and the load-more switch, and redraws. refresh rewinds to page
 * "0", which makes the next reply replace the list instead of appending to it.
 */
package com.soldanix.cattleman;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.PayDialog;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.NestedListview;

import java.util.LinkedList;

public class CattleManAskSharesListFragment extends BaseFragment {

    private View rootView;
    @Bind(R.id.xlv_cattle_man_ask_shares)
    NestedListview xlvCattleManAskShares;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Stays -1 when no argument is given; the value is sent as-is in the request URL.
     */
    private int teacherUid = -1;
    /**
     * Each entry holds one item's fields in server order; MyAdapter reads indexes 2 to 8.
     */
    LinkedList<String[]> shareItems = new LinkedList<>();
    private MyAdapter adapter;
    /**
     * Page token for the next request. "0" asks for the first page; a reply whose next page is "0"
     * means there are no more pages.
     */
    String nextPage = "0";
    String extraInfo = "";
    /**
     * Set true by loadData. While it is true, refresh does nothing.
     */
    boolean requesting = false;
    PayDialog askSharesAction;
    CattleManHomeActivity homeActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_cattle_man_ask_shares);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            teacherUid = getArguments().getInt("teacherUid", -1);
        }
        // Must come before loadData so the adapter exists when handleResponse calls
        // notifyDataSetChanged.
        initListView();
        // The host must be a CattleManHomeActivity, otherwise this cast throws ClassCastException.
        homeActivity = (CattleManHomeActivity) getContext();
        bindListeners();
        loadData();
    }

    private void initListView() {
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        xlvCattleManAskShares.setAdapter(adapter);
        // Load-more starts disabled; handleResponse turns it on once a reply carries a next page
        // other than "0".
        xlvCattleManAskShares.setPullLoadEnable(false);
        xlvCattleManAskShares.setPullRefreshEnable(true);
    }

    private void bindListeners() {
        xlvCattleManAskShares.setXListViewListener(new AskSharesRefreshListener(this));
        xlvCattleManAskShares.setOnItemClickListener(new AskSharesItemClickListener(this));
    }

    public void refresh() {
        if (!requesting) {
            if (xlvCattleManAskShares != null) {
                xlvCattleManAskShares.smoothScrollToPositionFromTop(0, 0, 100);
            }
            // Resetting to "0" makes handleResponse clear shareItems before it adds the new page.
            nextPage = "0";
            loadData();
        }
    }

    final void loadData() {
        requesting = true;
        // For example, with nextPage "3" the third placeholder receives "3". The reply goes to
        // AskSharesLoadCallback, which is given this fragment.
        String url = String.format(ApiUrls.ASK_SHARES_LIST_URL, AppSession.getInstance().getUser().getUid(), teacherUid, nextPage);
        getDataRequest2().requestGet(url, new AskSharesLoadCallback(this));
    }

    void handleResponse(String response) {
        try {
            // Expected fields by index: 0 status ("1" means success), 1 message, 2 next page, 3
            // price, 4 items, 5 optional extra.
            String [] info = ToolUtils.splitNonEmpty(response, "<\\|>");
            if (TextUtils.equals(info[0], "1")) {
                if(TextUtils.equals(nextPage, "0"))
                    shareItems.clear();
                // For example, a next page of "2" enables load-more, and the following loadData
                // asks for page "2"; a next page of "0" disables load-more.
                if(TextUtils.equals(info[2], "0")) {
                    if(xlvCattleManAskShares != null)
                        xlvCattleManAskShares.setPullLoadEnable(false);
                } else {
                    if(xlvCattleManAskShares != null)
                        xlvCattleManAskShares.setPullLoadEnable(true);
                }
                nextPage = info[2];
                if(homeActivity != null) {
                    homeActivity.setAskSharesPrice(info[3]);
                }

                // Items are split on "<~>", and each item's fields on "<^>", giving one String[]
                // per row.
                String [] questionItems = ToolUtils.splitNonEmpty(info[4], "<~>");
                for (String item : questionItems) {
                    String [] items = ToolUtils.splitNonEmpty(item, "<\\^>");
                    shareItems.add(items);
                }
                extraInfo = info.length > 5 ? info[5] : "";
                adapter.notifyDataSetChanged();
            } else {
                // On failure the message is shown, kc becomes visible, and shareItems is left
                // unchanged.
                ToastUtil.showShortToast(getActivity(), info[1]);
                kc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    final void finishLoading() {
        if (xlvCattleManAskShares != null) {
            xlvCattleManAskShares.stopLoadMore();
            xlvCattleManAskShares.stopRefresh();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Every count query also shows kc when the list is empty and hides it otherwise.
            if(shareItems != null & kc != null) {
                if(shareItems.size() == 0)
                    kc.setVisibility(View.VISIBLE);
                else
                    kc.setVisibility(View.GONE);
            }
            return shareItems.size();
        }

        @Override
        public Object getItem(int i) {
            return shareItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                // A new row inflates the layout and binds a ViewHolder once; recycled rows reuse
                // the holder stored in the tag.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_cattle_man_ask_shares, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            try {
                String [] item = shareItems.get(i);
                viewHolder.tvAskSharesName.setText(item[2]);
                ImageLoader.loadStringIntoViewWithOptions(getActivity(), item[3], viewHolder.ivAskSharesTx, null, new int[]{ImageLoader.placeholderResId});
                viewHolder.tvAskSharesTime.setText(item[4]);
                viewHolder.tvAskSharesQuestion.setText(item[5]);
                viewHolder.tvAskSharesAnswer.setText(item[6]);
                viewHolder.tvAskSharesBuy.setText(item[7]);
                // A field 8 of "0" hides the answer block and shows the buy text; any other value
                // shows the answer block and hides the buy text.
                if(TextUtils.equals(item[8], "0")) {
                    viewHolder.linAskSharesAnswer.setVisibility(View.GONE);
                    viewHolder.tvAskSharesBuy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.linAskSharesAnswer.setVisibility(View.VISIBLE);
                    viewHolder.tvAskSharesBuy.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return view;
        }

        class ViewHolder {
            @Bind(R.id.tv_ask_shares_question)
            TextView tvAskSharesQuestion;
            @Bind(R.id.lin_ask_shares_question)
            LinearLayout linAskSharesQuestion;
            @Bind(R.id.tv_ask_shares_answer)
            TextView tvAskSharesAnswer;
            @Bind(R.id.lin_ask_shares_answer)
            LinearLayout linAskSharesAnswer;
            @Bind(R.id.iv_ask_shares_tx)
            CircleImageView ivAskSharesTx;
            @Bind(R.id.tv_ask_shares_name)
            TextView tvAskSharesName;
            @Bind(R.id.tv_ask_shares_time)
            TextView tvAskSharesTime;
            @Bind(R.id.tv_ask_shares_buy)
            TextView tvAskSharesBuy;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
