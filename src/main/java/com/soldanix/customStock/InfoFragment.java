/*
 * Shows the news tab as three collapsible sections (notices, news and research reports). Each
 * section is a list fed by InfoListAdapter over String arrays. Icon buttons open StockInfoActivity
 * with a title and a numeric type. onCreate inflates and binds the view through initViews before
 * onCreateView runs, and onCreateView binds again and returns the same root. loadInfo requests
 * data using the user id and the static group read from "showGroup", and the response goes to
 * InfoLoadCallback with this fragment. Header clicks animate a section and flip its entry in
 * expanded, which picks the header's icon.
 */
package com.soldanix.customStock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.SlideAnimation;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */

public class InfoFragment extends BaseFragment {
    /**
     * Created in initViews and handed to the adapters. bindView reads index 3 as the title, 2 as
     * the stock name and 4 as the time, so each row needs at least five entries.
     */
    ArrayList<String[]> noticeList;
    ArrayList<String[]> newsList;
    ArrayList<String[]> researchList;
    @Bind(R.id.hq_scroll)
    ScrollView hqScroll;
    private View rootView;
    /**
     * One flag per header, in the order notice, news, research. All start true, and each header
     * click flips its own flag.
     */
    private boolean[] expanded = new boolean[]{true, true, true};
    /**
     * Static, so it is shared by every instance. initViews and onResume both reload it from
     * "showGroup".
     */
    private static StockGroup groupInfo;

    @Bind(R.id.info_notice)
    TextView infoNotice;
    @Bind(R.id.info_lv_notice)
    NoScrollListView infoLvNotice;
    @Bind(R.id.info_news)
    TextView infoNews;
    @Bind(R.id.info_lv_news)
    NoScrollListView infoLvNews;
    @Bind(R.id.info_research)
    TextView infoResearch;
    @Bind(R.id.info_lc_research)
    NoScrollListView infoLcResearch;
    @Bind(R.id.info_tv_notice)
    TextView infoTvNotice;
    @Bind(R.id.info_tv_news)
    TextView infoTvNews;
    @Bind(R.id.info_tv_research)
    TextView infoTvResearch;

    InfoListAdapter noticeAdapter, newsAdapter,researchAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the view is inflated in initViews()
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs here so that rootView exists before onCreateView returns it.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a group chosen in the host activity since the last resume.
        InfoFragment.groupInfo = PrefUtils.getSerializable("showGroup", new StockGroup());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The hint can change before the fragment is attached, and these checks skip the
            // request then. Once attached, every hint change triggers a load, whether visible or
            // hidden. Exceptions are printed and swallowed.
            if (isAdded() && hostActivity != null) {
                loadInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        rootView = inflateView(R.layout.fragment_info);
        ButterKnife.bind(this, rootView);
        infoNotice.setFocusable(true);
        infoNotice.setFocusableInTouchMode(true);
        infoNotice.requestFocus();

        // Falls back to a new StockGroup, so groupInfo.getId() in loadInfo has an object to call.
        groupInfo = PrefUtils.getSerializable("showGroup", new StockGroup());

        noticeList = new ArrayList<>();
        newsList = new ArrayList<>();
        researchList = new ArrayList<>();
        // The last argument is the adapter's type: news 0, notice 1, research 2. This order
        // differs from the expanded array, where notice is 0 and news is 1.
        newsAdapter = new InfoListAdapter(hostActivity, newsList, R.layout.item_info, 0);
        noticeAdapter = new InfoListAdapter(hostActivity, noticeList, R.layout.item_info, 1);
        researchAdapter = new InfoListAdapter(hostActivity, researchList, R.layout.item_info, 2);
        infoLvNotice.setAdapter(noticeAdapter);
        infoLvNews.setAdapter(newsAdapter);
        infoLcResearch.setAdapter(researchAdapter);
        infoLvNotice.setOnItemClickListener(new InfoNoticeItemClickListener(this));
        infoLvNews.setOnItemClickListener(new InfoNewsItemClickListener(this));
        infoLcResearch.setOnItemClickListener(new InfoResearchItemClickListener(this));

    }

    private void loadInfo() {
        String urlF = ApiUrls.CUSTOM_STOCK_INFO_URL;
        // The format string is filled with the user id first and the group id second. The
        // arguments must stay in the order of its placeholders.
        String url = String.format(urlF,AppSession.getInstance().getUser().getUserId(),groupInfo.getId());
        getDataRequest2().request(url, new InfoLoadCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. rootView itself is kept, so onCreateView can return and
        // rebind it.
        ButterKnife.unbind(this);
    }

    class InfoListAdapter extends SimpleListAdapter<String[]> {
        final InfoFragment fragment = InfoFragment.this;

        private int type = 0;

        public InfoListAdapter(Context context, List<String[]> list, int layoutId, int type) {
            super(context, list, layoutId);
            this.type = type;
        }

        @Override
        public void bindView(ViewHolder holder, String[] item) {
            // Each row array is laid out as [?, ?, stockName, title, time]. Rows shorter than five
            // entries fail here, because this method has no try block.
            holder.setText2(R.id.title, item[3]);
            holder.setText2(R.id.stock_name,item[2]);
            holder.setText2(R.id.time, item[4]);

            // A new listener is built on every bind and carries this row's array, so tapping a
            // recycled view opens the stock shown on it now.
            holder.getView(R.id.stock_name).setOnClickListener(new OpenStockClickListener(this,item));
        }
    }



    @OnClick({R.id.iv, R.id.hq_iv_hangye, R.id.hq_iv_gainian ,R.id.info_news, R.id.info_notice, R.id.info_research})
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.info_notice:
                try {
                    // Which view is animated depends on whether the list is visible now. If
                    // starting the animation fails, the error is printed and the icon below still
                    // toggles.
                    if (infoLvNotice.getVisibility() == View.VISIBLE)
                        infoLvNotice.startAnimation(new SlideAnimation(infoLvNotice, 300, 0));
                    else
                        infoTvNotice.startAnimation(new SlideAnimation(infoTvNotice, 300, View.VISIBLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag flips whatever the animation did. true becomes false and selects
                // ic_hide, and the next click brings back ic_show.
                expanded[0] = !(expanded[0]);
                int drawableID = expanded[0] ? R.drawable.ic_show : R.drawable.ic_hide;
                Drawable d = getResources().getDrawable(drawableID);
                // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic
                // size is set first.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                infoNotice.setCompoundDrawables(d, null, null, null);
                break;
            case R.id.info_news:
                try {
                    if (infoLvNews.getVisibility() == View.VISIBLE)
                        infoLvNews.startAnimation(new SlideAnimation(infoLvNews, 300, 0));
                    else
                        infoTvNews.startAnimation(new SlideAnimation(infoTvNews, 300, View.VISIBLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expanded[1] = !(expanded[1]);
                int drawableID2 = expanded[1] ? R.drawable.ic_show : R.drawable.ic_hide;
                Drawable d2 = getResources().getDrawable(drawableID2);
                d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
                infoNews.setCompoundDrawables(d2, null, null, null);
                break;

            case R.id.info_research:
                try {
                    if (infoLcResearch.getVisibility() == View.VISIBLE)
                        infoLcResearch.startAnimation(new SlideAnimation(infoLcResearch, 300, 0));
                    else
                        infoTvResearch.startAnimation(new SlideAnimation(infoTvResearch, 300, View.VISIBLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expanded[2] = !(expanded[2]);
                int drawableID3 = expanded[2] ? R.drawable.ic_show : R.drawable.ic_hide;
                Drawable d3 = getResources().getDrawable(drawableID3);
                d3.setBounds(0, 0, d3.getIntrinsicWidth(), d3.getIntrinsicHeight());
                infoResearch.setCompoundDrawables(d3, null, null, null);
                break;
            // The three icon cases differ only in title and type: notices 2, news 1, research 3.
            case R.id.iv:
                //公告
                intent = new Intent(this.hostActivity, StockInfoActivity.class);
                intent.putExtra("title","自选股公告");
                intent.putExtra("type",2);
                break;
            case R.id.hq_iv_hangye:
                //新闻
                intent = new Intent(this.hostActivity, StockInfoActivity.class);
                intent.putExtra("title","自选股新闻");
                intent.putExtra("type",1);
                break;

            case R.id.hq_iv_gainian :
                //研报
                intent = new Intent(this.hostActivity, StockInfoActivity.class);
                intent.putExtra("title","自选股研报");
                intent.putExtra("type",3);
                break;
        }

        // Only the icon cases create an intent; header clicks leave it null, so no activity
        // starts.
        if (intent != null){
            // CLEAR_TOP reuses an existing StockInfoActivity in the task and finishes whatever is
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }

    }


}
