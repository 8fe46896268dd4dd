/*
 * Shows a market overview screen: a two-page pager of six index cells plus seven quote sections,
 * three grids and four lists. onCreate builds every view, adapter and data list. parseHushenData
 * then fills all seven lists and the index pages in place from one delimited response string,
 * first from the cached copy. A java.util.Timer started in onStart runs RefreshTask every six
 * seconds. That task calls requestQuotes unless the fragment is paused or the host activity is not
 * on its first tab, and onStop cancels the timer. QuoteListAdapter picks which record columns to
 * show from a type number 0-6, one per section.
 */
package com.soldanix.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarketHushenFragment extends BaseFragment {
    /**
     * Period of the refresh timer; scheduleAtFixedRate also fires once at start, so requests go
     * out at 0, 6000, 12000 ms and so on.
     */
    public static final int REFRESH_INTERVAL_MS = 6000;
    GridView hushenGrid;
    GridView hangyeGrid;
    GridView gainianGrid;
    ListView zhangfuList;
    ListView diefuList;
    ListView fiveMinutesList;
    ListView fiveDaysList;
    List<String[]> hushenData;
    List<String[]> hangyeData;
    List<String[]> gainianData;
    List<String[]> zhangfuData;
    List<String[]> diefuData;
    TextView hushenText;
    TextView hangyeText;
    TextView gainianText;
    TextView zhangfuText;
    TextView diefuText;
    TextView fiveMinutesText;
    TextView fiveDaysText;
    private ImageView hangyeIcon;
    private ImageView gainianIcon;
    private ImageView zhangfuIcon;
    private ImageView diefuIcon;
    private ImageView fiveMinutesIcon;
    private ImageView fiveDaysIcon;
    List<String[]> fiveMinutesData;
    List<String[]> fiveDaysData;
    private View rootView;
    private QuoteListAdapter hushenAdapter;
    private QuoteListAdapter hangyeAdapter;
    private QuoteListAdapter gainianAdapter;
    private QuoteListAdapter zhangfuAdapter;
    private QuoteListAdapter diefuAdapter;
    private QuoteListAdapter fiveMinutesAdapter;
    private QuoteListAdapter fiveDaysAdapter;
    private RelativeLayout secondStockLayout;
    private RelativeLayout newStockLayout;
    private ViewPager indexPager;
    private CirclePageIndicator indexIndicator;
    protected Timer refreshTimer;
    protected RefreshTask refreshTask;
    /**
     * Written on the UI thread by the lifecycle methods and read on the Timer thread in
     * RefreshTask.run, hence volatile.
     */
    protected volatile boolean paused = false;
    /**
     * Holds one adapter per pager page, kept at the same index as its grid in pageGrids;
     * parseHushenData hands adapter i the slice for page i.
     */
    private List<IndexItemAdapter> indexAdapters = new ArrayList();
    boolean[] pageFlags = {true, true, true, true, true, true, true};
    private List<GridView> pageGrids = new ArrayList();

    /**
     * Six four-column rows whose last three columns are dash placeholders, in the same name,
     * price, change, percent order that IndexItemAdapter reads from a record.
     */
    private String[][] indexInitialData = new String[][]{{"上证指数", "- - -", "- - -", "- - -"}, {"深证成指", "- - -", "- - -", "- - -"}, {"沪深300", "- - -", "- - -", "- - -"}, {"深证综指", "- - -", "- - -", "- - -"}, {"中小板指", "- - -", "- - -", "- - -"}, {"创业板指", "- - -", "- - -", "- - -"}};

    /**
     * Returns the view built in onCreate. If onCreate has not run yet, this returns null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return this.rootView;
    }

    /**
     * The whole view tree is built here rather than in onCreateView, which only returns rootView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rootView = inflateView(R.layout.fragment_market);
        this.indexPager = (ViewPager) this.rootView.findViewById(R.id.vp_hq_index);
        this.indexIndicator = (CirclePageIndicator) this.rootView.findViewById(R.id.cir_hq_indicator);
        this.hushenText = (TextView) this.rootView.findViewById(R.id.hq_tv_hushen);
        this.hangyeText = (TextView) this.rootView.findViewById(R.id.hq_tv_hangye);
        this.gainianText = (TextView) this.rootView.findViewById(R.id.hq_tv_gainian);
        this.zhangfuText = (TextView) this.rootView.findViewById(R.id.hq_tv_zhangfu);
        this.diefuText = (TextView) this.rootView.findViewById(R.id.hq_tv_diefu);
        this.fiveMinutesText = (TextView) this.rootView.findViewById(R.id.hq_tv_5minutes);
        this.fiveDaysText = (TextView) this.rootView.findViewById(R.id.hq_tv_5days);
        this.hangyeIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_hangye);
        this.gainianIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_gainian);
        this.zhangfuIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_zhangfu);
        this.diefuIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_diefu);
        this.fiveMinutesIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_5minutes);
        this.fiveDaysIcon = (ImageView) this.rootView.findViewById(R.id.hq_iv_5days);
        this.hushenGrid = (GridView) this.rootView.findViewById(R.id.hq_gv_hushen);
        this.hangyeGrid = (GridView) this.rootView.findViewById(R.id.hq_gv_hangye);
        this.gainianGrid = (GridView) this.rootView.findViewById(R.id.hq_gv_gainian);
        this.zhangfuList = (ListView) this.rootView.findViewById(R.id.hq_lv_zhangfu);
        this.diefuList = (ListView) this.rootView.findViewById(R.id.hq_lv_diefu);
        this.fiveMinutesList = (ListView) this.rootView.findViewById(R.id.hq_lv_5minutes);
        this.fiveDaysList = (ListView) this.rootView.findViewById(R.id.hq_lv_5days);
        this.secondStockLayout = (RelativeLayout) this.rootView.findViewById(R.id.second_stock);
        this.newStockLayout = (RelativeLayout) this.rootView.findViewById(R.id.new_stock_shen);
        // parseHushenData clears and refills these same list objects and then calls
        // notifyDataSetChanged on the adapters built from them, so each field must keep its list
        // for the fragment's life.
        this.hushenData = new ArrayList();
        this.hangyeData = new ArrayList();
        this.gainianData = new ArrayList();
        this.zhangfuData = new ArrayList();
        this.diefuData = new ArrayList();
        this.fiveMinutesData = new ArrayList();
        this.fiveDaysData = new ArrayList();
        // The last argument is the adapter type that bindView switches on; types 0-2 use the grid
        // cell layout and 3-6 the ranking row layout.
        this.hushenAdapter = new QuoteListAdapter(getContext(), this.hushenData, R.layout.item_hq_gv, 0);
        this.hangyeAdapter = new QuoteListAdapter(getContext(), this.hangyeData, R.layout.item_hq_gv, 1);
        this.gainianAdapter = new QuoteListAdapter(getContext(), this.gainianData, R.layout.item_hq_gv, 2);
        this.zhangfuAdapter = new QuoteListAdapter(getContext(), this.zhangfuData, R.layout.qm_realmarket, 3);
        this.diefuAdapter = new QuoteListAdapter(getContext(), this.diefuData, R.layout.qm_realmarket, 4);
        this.fiveMinutesAdapter = new QuoteListAdapter(getContext(), this.fiveMinutesData, R.layout.qm_realmarket, 5);
        this.fiveDaysAdapter = new QuoteListAdapter(getContext(), this.fiveDaysData, R.layout.qm_realmarket, 6);
        this.hushenGrid.setAdapter(this.hushenAdapter);
        this.hangyeGrid.setAdapter(this.hangyeAdapter);
        this.gainianGrid.setAdapter(this.gainianAdapter);
        this.zhangfuList.setAdapter(this.zhangfuAdapter);
        this.diefuList.setAdapter(this.diefuAdapter);
        this.fiveMinutesList.setAdapter(this.fiveMinutesAdapter);
        this.fiveDaysList.setAdapter(this.fiveDaysAdapter);
        // Must run before parseHushenData below: until it runs indexAdapters is empty and the
        // index pages would get no data.
        initIndexPager();
        bindClickListeners();
        requestQuotes();
        try {
            // Shows the last stored response straight away. An empty or absent cache is skipped by
            // the isEmpty check, and a malformed one throws inside the try and is only printed.
            String cache = PrefUtils.getCachePrefs().getString("hushen", "");
            parseHushenData(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the indicator before the pages exist. setPages at the end calls
     * notifyDataSetChanged, so the pager and indicator then see both pages.
     */
    private void initIndexPager() {
        IndexPagerAdapter pagerAdapter = new IndexPagerAdapter();
        this.indexPager.setAdapter(pagerAdapter);
        this.indexIndicator.setVisibility(View.VISIBLE);
        this.indexIndicator.setViewPager(this.indexPager);
        // Clearing first keeps a repeat call from appending a second set of grids and adapters.
        if (this.pageGrids.size() > 0) {
            this.pageGrids.clear();
        }
        if (this.indexAdapters.size() > 0) {
            this.indexAdapters.clear();
        }
        // Two pages of three columns give six cells, one per index row: page 0 shows records 0-2
        // and page 1 records 3-5.
        for (int i = 0; i < 2; i++) {
            GridView grid = new GridView(getActivity());
            IndexItemAdapter adapter = new IndexItemAdapter();
            grid.setNumColumns(3);
            grid.setAdapter(adapter);
            grid.setVerticalScrollBarEnabled(false);
            this.pageGrids.add(grid);
            this.indexAdapters.add(adapter);
        }
        pagerAdapter.setPages(this.pageGrids);
    }

    /**
     * Section headers get toggle listeners 0-6 in the same order as adapter types 0-6. Each
     * listener class is constructed with this fragment.
     */
    private void bindClickListeners() {

        newStockLayout.setOnClickListener(new StockCenterClickListener(this));

        secondStockLayout.setOnClickListener(new StrategyClickListener(this));

        hushenText.setOnClickListener(new HushenEyeToggle0Listener(this));

        hangyeText.setOnClickListener(new HushenEyeToggle1Listener(this));

        gainianText.setOnClickListener(new HushenEyeToggle2Listener(this));

        zhangfuText.setOnClickListener(new HushenEyeToggle3Listener(this));

        diefuText.setOnClickListener(new HushenEyeToggle4Listener(this));

        fiveMinutesText.setOnClickListener(new HushenEyeToggle5Listener(this));

        fiveDaysText.setOnClickListener(new HushenEyeToggle6Listener(this));

        hangyeIcon.setOnClickListener(new HushenIndustryListClickListener(this));

        gainianIcon.setOnClickListener(new HushenConceptListClickListener(this));

        zhangfuIcon.setOnClickListener(new RankingTrendDownClickListener(this));

        diefuIcon.setOnClickListener(new RankingTrendUpClickListener(this));

        fiveMinutesIcon.setOnClickListener(new Rank5MinuteGainClickListener(this));

        fiveDaysIcon.setOnClickListener(new Rank5DayGainClickListener(this));

        hushenGrid.setOnItemClickListener(new HushenStockItemClickListener(this));

        hangyeGrid.setOnItemClickListener(new HushenSectorItemClickListener(this));

        gainianGrid.setOnItemClickListener(new HushenIndustryItemClickListener(this));

        zhangfuList.setOnItemClickListener(new MarketHushenGainerItemClickListener(this));

        diefuList.setOnItemClickListener(new MarketHushenLoserItemClickListener(this));

        fiveMinutesList.setOnItemClickListener(new HushenItemClickListener(this));

        fiveDaysList.setOnItemClickListener(new HushenFavItemClickListener(this));
    }

    /**
     * Does nothing while paused. A TimerTask can be scheduled only once and a cancelled Timer
     * accepts no tasks, so callers run stopRefresh first; onStart does this.
     */
    protected void startRefresh() {
        if (this.paused) {
            return;
        }
        if (this.refreshTimer == null) {
            this.refreshTimer = new Timer();
        }
        if (this.refreshTask == null) {
            this.refreshTask = new RefreshTask();
        }
        // Passing the current Date makes the first run immediate; later runs follow every
        // REFRESH_INTERVAL_MS.
        this.refreshTimer.scheduleAtFixedRate(this.refreshTask, new Date(), (long) REFRESH_INTERVAL_MS);
    }

    /**
     * Timer.cancel drops every scheduled run. Nulling both fields makes the next startRefresh
     * build a fresh Timer and task.
     */
    protected void stopRefresh() {
        this.paused = false;
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = null;
        this.refreshTask = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops any timer left from an earlier start before scheduling again, so the same task is
        // never scheduled twice.
        stopRefresh();
        startRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer keeps running across pause and resume; only this flag decides whether
        // RefreshTask requests data.
        this.paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    /**
     * Red for a rise, col_tvColor2 for exactly zero, and green for a fall; NaN fails both tests
     * and also gets green. For example 1.5 gives red and -0.3 gives green.
     */
    private int colorForChange(float f) {
        return f > 0.0f ? getResources().getColor(R.color.col_tvColor_red) : f == 0.0f ? getResources().getColor(R.color.col_tvColor2) : getResources().getColor(R.color.col_tvColor_green);
    }

    /**
     * The callback is built with this fragment; RefreshTask runs this from the Timer thread as
     * well as onCreate.
     */
    private void requestQuotes() {
        getDataRequest2().request(ApiUrls.HUSHEN_MARKET,
                new HushenResponseCallback(this));
    }

    // Sections are separated by "<|>", records by "<~>" and values by "<^>".
    void parseHushenData(String s) {
        // The raw string is cached before the status check, so a response whose status is not "1"
        // is stored too. Sections are split with a regex, where | and ^ are metacharacters and so
        // are escaped.
        if (!TextUtils.isEmpty(s)) {
            PrefUtils.putCacheData("hushen", s);
            String[] strarr = s.split("<\\|>");
            // Section 0 is the status and section 1 the message shown on failure. Sections 2 to 8
            // feed the seven lists in adapter-type order. An input with fewer than nine sections
            // throws ArrayIndexOutOfBoundsException partway through, leaving the lists processed
            // so far refilled.
            if (strarr[0].equals("1")) {
                this.hushenData.clear();
                for (String record : strarr[2].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    // Records with fewer than three values are dropped. For example, section
                    // "A<^>3000<^>12.5<^>0.42<~>B<^>9000" keeps A with four values and drops B
                    // with two.
                    if (oneLine.length > 2) {
                        this.hushenData.add(oneLine);
                    }
                }
                this.hushenAdapter.notifyDataSetChanged();
                AppLogger.error("==hahahahahhahahaooo===" + this.indexAdapters.size());
                // Each page adapter copies its own three-record slice out of hushenData, so the
                // index pager and the hushen grid show the same records.
                for (int i = 0; i < this.indexAdapters.size(); i++) {
                    IndexItemAdapter adapter = (IndexItemAdapter) this.indexAdapters.get(i);
                    adapter.setPage(this.hushenData, i);
                }
                this.hangyeData.clear();
                for (String record : strarr[3].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.hangyeData.add(oneLine);
                    }
                }
                this.hangyeAdapter.notifyDataSetChanged();
                this.gainianData.clear();
                for (String record : strarr[4].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.gainianData.add(oneLine);
                    }
                }
                this.gainianAdapter.notifyDataSetChanged();
                this.zhangfuData.clear();
                for (String record : strarr[5].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.zhangfuData.add(oneLine);
                    }
                }
                this.zhangfuAdapter.notifyDataSetChanged();
                this.diefuData.clear();
                for (String record : strarr[6].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.diefuData.add(oneLine);
                    }
                }
                this.diefuAdapter.notifyDataSetChanged();
                this.fiveMinutesData.clear();
                for (String record : strarr[7].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.fiveMinutesData.add(oneLine);
                    }
                }
                this.fiveMinutesAdapter.notifyDataSetChanged();
                this.fiveDaysData.clear();
                for (String record : strarr[8].split("<~>")) {
                    String[] oneLine = record.split("<\\^>");
                    if (oneLine.length > 2) {
                        this.fiveDaysData.add(oneLine);
                    }
                }
                this.fiveDaysAdapter.notifyDataSetChanged();
            } else {
                // On a status other than "1", section 1 is shown as a toast and every list keeps
                // its previous content.
                ToastUtil.showShortToast(getContext(), strarr[1]);
            }
        }
    }

    /**
     * Colours the change cell's background by sign: red above zero, gray at exactly zero, green
     * otherwise.
     */
    private void setChangeBackground(float rate, View tv) {
        if (rate > 0.0F) {
            tv.setBackgroundResource(R.drawable.btn_red);
        } else if (rate == 0.0F) {
            tv.setBackgroundResource(R.drawable.btn_gray);
        } else {
            tv.setBackgroundResource(R.drawable.btn_green);
        }
    }

    /**
     * Adapter for one index pager page. It keeps its own list of at most three records, replaced
     * wholesale by setPage.
     */
    class IndexItemAdapter extends BaseAdapter {
        final MarketHushenFragment fragment = MarketHushenFragment.this;
        private List<String[]> items = new ArrayList();

        // Shows the three index records that belong to the given page.
        public void setPage(List<String[]> datas, int page) {
            if (this.items.size() > 0) {
                this.items.clear();
            }
            // Takes records page*3 up to page*3+2, stopping early at the end of datas. For
            // example, with five records page 1 gets records 3 and 4; with none the page is empty.
            int i = page * 3;
            int size = i + 3;
            while (i < datas.size() && i < size) {
                this.items.add(datas.get(i));
                i++;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a cell and its ButterKnife holder only for a new view; a recycled view
            // brings its holder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_sh_gv, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                String[] oneRecord = (String[]) this.items.get(position);
                // Colour and the "+" sign both come from column 2. Non-positive values are shown
                // as received, and the percent cell gets column 3 plus a "%" suffix.
                int color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(oneRecord[2]));
                String flag = "";
                if (ToolUtils.parseFloat(oneRecord[2]) > 0.0f) {
                    flag = "+";
                }
                holder.hqGvName.setText(oneRecord[0]);
                holder.hqGvPrice.setText(oneRecord[1]);
                holder.hqGvPrice.setTextColor(color);
                holder.hqGvZhangfu.setText(flag+oneRecord[2]);
                holder.hqGvZhangfu.setTextColor(color);
                holder.hqGvZhangfubi.setText(flag+oneRecord[3] + "%");
                holder.hqGvZhangfubi.setTextColor(color);
                // A new listener carrying this record is attached on every bind, so a recycled
                // cell always clicks through to the record it now shows.
                convertView.setOnClickListener(new IndexItemClickListener(this,oneRecord));
            } catch (Exception e) {
                // A short record or a failing parse is only logged. The cell then keeps whatever
                // the recycled view showed, or the inflated layout's defaults.
                AppLogger.logException(e);
            }
            return convertView;
        }

        /**
         * Field binding is done by the generated ViewBinder for this class when ButterKnife.bind
         * runs in the constructor.
         */
        class ViewHolder {
            @Bind({R.id.hq_gv_name})
            TextView hqGvName;
            @Bind({R.id.hq_gv_name2})
            TextView hqGvName2;
            @Bind({R.id.hq_gv_price})
            TextView hqGvPrice;
            @Bind({R.id.hq_gv_zhangfu})
            TextView hqGvZhangfu;
            @Bind({R.id.hq_gv_zhangfubi})
            TextView hqGvZhangfubi;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private class IndexPagerAdapter extends PagerAdapter {
        private List<GridView> pages = new ArrayList();

        /**
         * Copies the element references into its own list and then notifies the pager.
         */
        public void setPages(List<GridView> pages) {
            if (this.pages.size() > 0) {
                this.pages.clear();
            }
            this.pages.addAll(pages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same GridView instance is reused each time a page is instantiated; destroyItem
            // only removes it from the container.
            container.addView((View) this.pages.get(position));
            return this.pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One adapter class serves all seven sections; adapterType, fixed at construction, selects the
     * columns each record maps to.
     */
    private class QuoteListAdapter extends SimpleListAdapter<String[]> {
        private int adapterType = 0;

        public QuoteListAdapter(Context context, List<String[]> dataList, int layoutId, int type) {
            super(context, dataList, layoutId);
            this.adapterType = type;
        }

        @Override
        public void bindView(ViewHolder holder, String[] oneRecord) {
            boolean positive;
            int color;
            String flag;
            // Grid type: [0] name, [1] price, [2] change and [3] percent. Colour and "+" come from
            // [2].
            if (this.adapterType == 0) {
                flag = "";
                if (ToolUtils.parseFloat(oneRecord[2]) > 0.0f) {
                    flag = "+";
                }
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(oneRecord[2]));
                holder.setText2(R.id.hq_gv_name, oneRecord[0]).setTextAndColor(R.id.hq_gv_price, oneRecord[1], color).setTextAndColor(R.id.hq_gv_zhangfu, flag + oneRecord[2], color).setTextAndColor(R.id.hq_gv_zhangfubi, flag + oneRecord[3] + "%", color);
            } else if (this.adapterType == 1) {
                // Name from [1], rate from [6] with its own sign and colour, second name from [8],
                // [10] as given, and [11] as a percent with "+" when positive. Only the rate cell
                // is coloured.
                String zgFlag = ToolUtils.parseFloat(oneRecord[6]) > 0.0f ? "+" : "";
                if (ToolUtils.parseFloat(oneRecord[11]) > 0.0f) {
                    positive = true;
                } else {
                    positive = false;
                }
                String channel = positive ? "+" : "";
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(oneRecord[6]));
                // Recycled cells may be reused across bind calls, so the second name is set
                // visible explicitly each time.
                holder.getView(R.id.hq_gv_name2).setVisibility(View.VISIBLE);
                holder.setText2(R.id.hq_gv_name, oneRecord[1]).setTextAndColor(R.id.hq_gv_price, zgFlag + oneRecord[6] + "%", color).setText2(R.id.hq_gv_name2, oneRecord[8]).setText2(R.id.hq_gv_zhangfu, oneRecord[10]).setText2(R.id.hq_gv_zhangfubi, channel + oneRecord[11] + "%");
            } else if (this.adapterType == 2) {
                // Shows only [1] as the name and [6] as the rate. View.GONE hides the
                // two other cells.
                flag = ToolUtils.parseFloat(oneRecord[6]) > 0.0f ? "+" : "";
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(oneRecord[6]));
                holder.getView(R.id.hq_gv_zhangfu).setVisibility(View.GONE);
                holder.getView(R.id.hq_gv_zhangfubi).setVisibility(View.GONE);
                holder.setText2(R.id.hq_gv_name, oneRecord[1]).setTextAndColor(R.id.hq_gv_price, flag + oneRecord[6] + "%", color);
            }
            else if (this.adapterType == 3) {
                // Ranking row: [0] name, [1] code, [2] price and [3] change rate. The "+" prefix
                // appears only for a positive rate, and the cell background is chosen from the
                // sign of [3].
                String zf = oneRecord[3];
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(zf));
                if (ToolUtils.parseFloat(zf) > 0.0f) {
                    positive = true;
                } else {
                    positive = false;
                }
                if (positive) {
                    zf = "+" + zf;
                }
                holder.setText2(R.id.hq_ranklist2_item_name, oneRecord[0]).setText2(R.id.hq_ranklist2_item_code, oneRecord[1]).setText2(R.id.hq_ranklist2_item_nowprice, oneRecord[2]).setText2(R.id.hq_ranklist2_item_changerate, zf + "%");
                MarketHushenFragment.this.setChangeBackground(ToolUtils.parseFloat(oneRecord[3]), holder.getView(R.id.hq_ranklist2_item_changerate));
            }
            else if (this.adapterType == 4) {
                String zf = oneRecord[3];
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(zf));
                if (ToolUtils.parseFloat(zf) > 0.0f) {
                    positive = true;
                } else {
                    positive = false;
                }
                if (positive) {
                    zf = "+" + zf;
                }
                holder.setText2(R.id.hq_ranklist2_item_name, oneRecord[0]).setText2(R.id.hq_ranklist2_item_code, oneRecord[1]).setText2(R.id.hq_ranklist2_item_nowprice, oneRecord[2]).setText2(R.id.hq_ranklist2_item_changerate, zf + "%");
                MarketHushenFragment.this.setChangeBackground(ToolUtils.parseFloat(oneRecord[3]), holder.getView(R.id.hq_ranklist2_item_changerate));
            }
            else if (this.adapterType == 5 || this.adapterType == 6) {
                // Rounds the rate to two decimals before the sign test. For example, "3.456"
                // becomes "+3.46%", and 0.004 becomes "0.00" with no plus sign.
                String zf = String.format("%.2f", new Object[]{Float.valueOf(ToolUtils.parseFloat(oneRecord[3]))});
                color = MarketHushenFragment.this.colorForChange(ToolUtils.parseFloat(zf));
                if (ToolUtils.parseFloat(zf) > 0.0f) {
                    positive = true;
                } else {
                    positive = false;
                }
                if (positive) {
                    zf = "+" + zf;
                }
                // Here [1] is the name, and the code comes from [0] modulo 1000000, zero-padded to
                // six digits. For example, 2000001 gives "000001".
                holder.setText2(R.id.hq_ranklist2_item_name, oneRecord[1]).setText2(R.id.hq_ranklist2_item_code, String.format("%06d", new Object[]{Integer.valueOf(ToolUtils.parseInt(oneRecord[0]) % 1000000)})).setText2(R.id.hq_ranklist2_item_nowprice, oneRecord[2]).setText2(R.id.hq_ranklist2_item_changerate, zf + "%");
                MarketHushenFragment.this.setChangeBackground(ToolUtils.parseFloat(oneRecord[3]), holder.getView(R.id.hq_ranklist2_item_changerate));
            }
        }
    }

    /**
     * Runs on the Timer's own thread. getContext must be a MarketActivity, otherwise the cast
     * throws.
     */
    protected class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // A paused fragment, or a host showing a tab other than its first, skips this tick;
            // the timer keeps firing either way.
            if (!(MarketHushenFragment.this.paused) && ((MarketActivity) MarketHushenFragment.this.getContext()).isFirstTab()) {
                requestQuotes();
            }
        }
    }
}
