/*
 * Shows an intraday price chart and, when the board is not special, a ten-level order book and a
 * recent-trades table, all fed by broadcast replies. initView builds the views and sends a one-off
 * ticker request. startDataFlow registers for the same action strings that requestData passes to
 * QuoteBroadcaster, and onResponse routes each reply by that string. Quote replies are decoded
 * into quoteData, written as strings into the ten maps of minuteList and copied into twenty order
 * views, while trade replies go through historyData and historyList into the 12 by 3 table. Minute
 * replies stay raw until onDraw2 loads and draws them on the shared canvas, and touches are passed
 * on to the chart.
 */
package com.soldanix.market;

import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cf8.market.chart.MinuteChart;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.Frame;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.PriceSeries;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.GifView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QM_MinuteFragment extends QM_BaseFragment {
    MinuteChart minuteChart = new MinuteChart();
    LinearLayout pankouLayout, transactionDetailLayout, tenSpeedLayout;
    private TableLayout transactionTable;
    private RadioButton transactionDetailRadio, fiveSpeedRadio;
    private Button transactionMoreButton;
    private int fieldCount, speedRowCount;
    ImageView showPankouImage;
    /**
     * Sizes the trade table; these fields must stay declared before tableTextviews, whose array
     * size is read from them during field initialisation.
     */
    private int tableRows = 12, tableColums = 3;
    private TextView[][] tableTextviews = new TextView[tableRows][tableColums];
    private AbsoluteLayout graphLayout;
    private com.soldanix.action.NetworkRequester actionHelper;
    /**
     * Labels for the ten order-book rows, sells five to one and then buys one to five; the array's
     * length also sets how many rows initMinuteList builds.
     */
    private String[] str_trading_speed = {"卖五", "卖四", "卖三", "卖二", "卖一", "买一", "买二", "买三", "买四", "买五"};
    protected List<Map<String, Object>> historyList;
    GifView pointGif;
    /**
     * Price and volume view ids in pairs, one pair per order-book row in the same order as
     * str_trading_speed, so entry 2k is the price view and entry 2k+1 the volume view of row k.
     */
    private int[] speedViewIds = {R.id.tv_s5p, R.id.tv_s5v,
            R.id.tv_s4p, R.id.tv_s4v,
            R.id.tv_s3p, R.id.tv_s3v,
            R.id.tv_s2p, R.id.tv_s2v,
            R.id.tv_s1p, R.id.tv_s1v,
            R.id.tv_b1p, R.id.tv_b1v,
            R.id.tv_b2p, R.id.tv_b2v,
            R.id.tv_b3p, R.id.tv_b3v,
            R.id.tv_b4p, R.id.tv_b4v,
            R.id.tv_b5p, R.id.tv_b5v};
    /**
     * One view for each id above, found in initTransactionViews, which only runs when the board is
     * not special.
     */
    private TextView[] rowTextView = new TextView[speedViewIds.length];
    /**
     * Last snapshot that parsed; handleQuoteData replaces it only when a parse succeeds.
     */
    private MarketSnapshot quoteData = new MarketSnapshot();
    LinearLayout adLayout;
    ViewFlipper adFlipper;
    /**
     * Reused for every trade reply, with the header and the series decoded into it in place;
     * historyCount holds the number of points the last decode produced, or 0 after a failure.
     */
    private Frame historyData = new Frame();
    private int historyCount = 0;

    @Override
    protected void onDataReceived(byte[] bytes) {

    }

    @Override
    protected void setupReceiver() {
        super.setupReceiver();
        // Runs before the list builders because they read fieldCount and speedRowCount, which stay
        // zero until set here; without it minuteList would get no rows.
        resetCounts();
        if (minuteList == null)
            initMinuteList();
        if (historyList == null)
            initHistoryList();
    }

    /**
     * Ten row maps for the order book, holding the label in f1, the price in f2, the volume in f3
     * and the color in f4 as a decimal string.
     */
    protected List<Map<String, Object>> minuteList;

    @Override
    protected void initView() {
        inflateLayout(R.layout.qm_minute_new);
        graphLayout = (AbsoluteLayout) this.rootView.findViewById(R.id.al_graph);
        pankouLayout = (LinearLayout) this.rootView.findViewById(R.id.lin_pankou);
        // The base class's canvas view goes into the graph area, and onDraw2 draws the minute
        // chart on it.
        graphLayout.addView(canvasView);
        pointGif = (GifView) this.rootView.findViewById(R.id.qm_point);
        minuteChart.attachContext(getContext());
        minuteChart.setListener(new TouchPositionCallback(this));
        minuteChart.attachContext(getContext());
        adFlipper = (ViewFlipper) this.rootView.findViewById(R.id.vf_minute_ad);
        adLayout = (LinearLayout) this.rootView.findViewById(R.id.lin_minute_ad);
        // Sent for every board, before the special-board check, and its reply goes to
        // TickerResponseListener.
        requestQuote();
        // Special boards get no order book or trade table, so the transaction views stay unset,
        // and the quote and detail handlers return early for such boards.
        if (MarketConfigCache.getInstance().isSpecialBoard()) {
            pankouLayout.setVisibility(View.GONE);
        } else {
            pankouLayout.setVisibility(View.VISIBLE);
            initTransactionViews();
            bindClickListeners();
        }
    }

    @Override
    protected void startDataFlow() {
        registerReceivers();
    }

    private void registerReceivers() {
        // The receiver is created once and reused if this runs again.
        if (receiver == null) receiver = new DataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These actions must match the strings handed to QuoteBroadcaster in requestData and the
        // cases in onResponse; a reply under any other action reaches no handler.
        intentFilter.addAction("QM_MINUTE.NOTIFY");
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            intentFilter.addAction("QM_QUOTE.NOTIFY");
            intentFilter.addAction("QM_MINUTE.DETAIL.NOTIFY");
        }
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void requestData() {
        QuoteBroadcaster.getInstance().requestMinuteData(getContext(), "QM_MINUTE.NOTIFY");
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            QuoteBroadcaster.getInstance().requestQuoteData(getContext(), "QM_QUOTE.NOTIFY");
            QuoteBroadcaster.getInstance().requestDetailData(getContext(), "QM_MINUTE.DETAIL.NOTIFY");
        }
    }

    /**
     * Raw bytes of the newest minute reply, or null until one arrives; the chart decodes them
     * again on every draw.
     */
    private byte[] minuteData = null;

    /**
     * Minute bytes are only stored here; onDraw hands them to the chart under lock.
     */
    @Override
    public void onResponse(byte[] bytes, String filter) {
        // A filter that matches no case falls through the switch and is ignored.
        switch (filter) {
            case "QM_MINUTE.NOTIFY":
                minuteData = bytes;
                break;
            case "QM_QUOTE.NOTIFY":
                handleQuoteData(bytes, filter);
                break;
            case "QM_MINUTE.DETAIL.NOTIFY":
                handleHistoryData(bytes, filter);
                break;
        }
    }

    /**
     * Created on first use, bound to the fragment's activity, and reused after that.
     */
    public com.soldanix.action.NetworkRequester getActionHelper() {
        if (actionHelper == null)
            actionHelper = new com.soldanix.action.NetworkRequester(activity);
        return actionHelper;
    }

    private void requestQuote() {
        String url = String.format(ApiUrls.TICKER_URL_FORMAT, 22);
        getActionHelper().requestGet(url, new TickerResponseListener(this));
    }

    private void initTransactionViews() {
        fiveSpeedRadio = (RadioButton) rootView.findViewById(R.id.rb_five_speed);
        transactionDetailRadio = (RadioButton) this.rootView.findViewById(R.id.rb_transaction_detail);
        transactionDetailLayout = (LinearLayout) this.rootView.findViewById(R.id.lin_quote_transaction_detail);
        tenSpeedLayout = (LinearLayout) this.rootView.findViewById(R.id.lin_quote_ten_speed);
        transactionTable = (TableLayout) this.rootView.findViewById(R.id.tab_transaction_detail);
        transactionMoreButton = (Button) this.rootView.findViewById(R.id.bt_transaction_more);
        showPankouImage = (ImageView) this.rootView.findViewById(R.id.iv_show_hidden_pankou);
        showPankouImage.setVisibility(View.VISIBLE);
        // Fills rowTextView in the id order of speedViewIds, so each order row gets a price view
        // followed by its volume view.
        for (int i = 0; i < speedViewIds.length; i++)
            rowTextView[i] = (TextView) rootView.findViewById(speedViewIds[i]);
        buildTableRows();
    }

    private void buildTableRows() {
        // Builds 12 rows of height 0 and weight 1, so the rows split the table's height evenly;
        // the grid of views is kept in tableTextviews for refreshHistoryViews.
        for (int i = 0; i < tableRows; i++) {
            TableRow tableRow = new TableRow(getActivity());
            tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            for (int j = 0; j < tableColums; j++) {
                TextView textView = new TextView(getActivity());
                textView.setSingleLine(true);
                textView.setTextSize(13);
                if (j == 0) {
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    // Columns have width 0 and weights 3.2, 3.8 and 4.2, so out of a total of 11.2
                    // they take about 29, 34 and 37 percent of the row.
                    textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.2f));
                } else if (j == 1) {
                    // The red and green set here are only initial; refreshHistoryViews recolors
                    // the price and volume columns from each row's direction value.
                    textView.setTextColor(getResources().getColor(R.color.col_gupiao_red));
                    textView.setGravity(Gravity.LEFT);
                    textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.8f));
                } else if (j == 2) {
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(getResources().getColor(R.color.col_gupiao_green));
                    textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4.2f));
                }
                // Placeholders stay on screen until the first trade reply fills the row.
                if (j == 0)
                    textView.setText("--:--");
                else if (j == 1)
                    textView.setText("---");
                else if (j == 2)
                    textView.setText("---");
                tableRow.addView(textView);
                tableTextviews[i][j] = textView;
            }
            transactionTable.addView(tableRow);
        }
    }

    private void bindClickListeners() {
        // Each listener is handed this fragment, and the views must already have been found, which
        // initView ensures by calling initTransactionViews just before.
        fiveSpeedRadio.setOnClickListener(new ShowPanelClickListener(this));
        transactionDetailRadio.setOnClickListener(new HidePanelClickListener(this));
        transactionMoreButton.setOnClickListener(new ReturnToMainClickListener(this));
        showPankouImage.setOnClickListener(new TogglePanelArrowClickListener(this));
    }

    private void resetCounts() {
        // Four fields per row map, f1 to f4, and one order row per label, which makes ten rows.
        fieldCount = 4;
        speedRowCount = str_trading_speed.length;
    }

    private void initMinuteList() {
        // 初始化列表
        minuteList = new ArrayList<Map<String, Object>>();
        // Each row starts with a dash in f1 to f4, so refreshSpeedViews shows dashes for any row
        // the quote does not overwrite.
        for (int i = 0; i < speedRowCount; i++) {
            Map<String, Object> temp = new HashMap<String, Object>();
            for (int j = 1; j <= fieldCount; j++)
                temp.put(String.format("f%d", j), "-");
            minuteList.add(temp);
        }
    }

    protected void initHistoryList() {
        // The 25 blank rows are built only once; later trade replies overwrite these maps in
        // place.
        if (historyList == null) {
            historyList = new ArrayList<Map<String, Object>>();
            int count = 25;
            for (int i = 0; i < count; i++) {
                Map<String, Object> temp = new HashMap<String, Object>();
                for (int j = 1; j <= fieldCount; j++)
                    temp.put(String.format("f%d", j), "");
                historyList.add(temp);
            }
        }
    }

    private void handleHistoryData(byte[] b, String arg) {
        if (b == null || b.length == 0) return;
        if (MarketConfigCache.getInstance().isSpecialBoard()) return;
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            try {
                int[] offset = new int[]{0};
                // The header is decoded into historyData.ticker, and the series is parsed from the
                // first byte after the header.
                MarketDataHeadEntity.decode(historyData.ticker, b);
                offset[0] += MarketDataHeadEntity.size();
                // The series count is taken from the header's PrevClose field, cast to int, before
                // the points are parsed.
                historyData.series.setCount((int) historyData.ticker.PrevClose);
                PriceSeries.parse(historyData.series, b, offset[0]);
                historyCount = historyData.series.count;
            } catch (Exception e) {
                // Any decode error clears the count, so the check below returns, the rows are left
                // as they were and the table is not redrawn.
                historyCount = 0;
                AppLogger.verbose("Quote market error", "history decode");
            }
        }
        if (historyCount == 0 || historyList == null) return;
        int j = 0;
        // Walks all 25 row maps; j advances in every branch that reaches its end, so it stays
        // equal to i and row i takes point i. Rows at or past historyCount are blanked and get a
        // null f0, which later shows them in white.
        for (int i = 0; i < historyList.size(); i++) {
            Map<String, Object> temp = historyList.get(j);
            if (temp.equals(null))
                continue;
            if (i >= historyCount) {
                j++;
                temp.put("f0", null);
                temp.put("f1", "");
                temp.put("f2", "");
                temp.put("f3", "");
                continue;
            }
            // f0 keeps the digits above the low six digits of time as a direction code, and the
            // low six digits are HHMMSS. For a time of 1093015, f0 is 1 and 93015 splits into hour
            // 9, minute 30 and second 15; seconds are not shown, so f1 becomes 09:30.
            temp.put("f0", Integer.toString(historyData.series.points[i].time / 1000000));
            int temptime = historyData.series.points[i].time % 1000000;
            // A zero time of day writes 0 into all three fields in place of a formatted time and
            // price.
            if (temptime == 0) {
                j++;
                temp.put("f1", "0");
                temp.put("f2", "0");
                temp.put("f3", "0");
            } else {
                int hour = (int) Math.floor(temptime / 10000);
                int minute = (int) Math.floor((temptime % 10000) / 100);
                int second = temptime % 100;
                temp.put("f1", String.format("%02d:%02d", hour, minute));
                String format = "%.2f";
                if (MarketConfigCache.getInstance().isCurrentBShare())
                    format = "%.3f";
                temp.put("f2", String.format(format, historyData.series.points[i].open));
                // The point's close field is divided by 100 and shown as volume, and above 10000
                // it is given in units of ten thousand with 万: 2500000 becomes 25000 and then
                // 2.50万, while 800000 becomes 8000.
                float tmpVol = ((float) historyData.series.points[i].close) / 100;
                temp.put("f3", tmpVol > 10000 ? String.format("%.2f万", tmpVol / 10000) : String.format("%d", (int) tmpVol));
                j++;
            }
        }
        // The table shows only the first 12 of the 25 rows.
        refreshHistoryViews();
    }

    private void refreshHistoryViews() {
        for (int i = 0; i < tableTextviews.length; i++) {
            // The try is per row, so one bad row does not stop the remaining rows from updating.
            try {
                if (i < historyList.size()) {
                    String sTime = (String) historyList.get(i).get("f1");
                    tableTextviews[i][0].setText(sTime);// 成交时间
                    tableTextviews[i][1].setText((String) historyList.get(i).get("f2"));//交易价
                    tableTextviews[i][2].setText((String) historyList.get(i).get("f3"));//交易量
                    // 设置文本颜色
                    String colorStr = (String) historyList.get(i).get("f0");
                    int color;
                    int temp = -1;
                    // f0 is read as the direction, where 0 gives red, 1 gives green, and null or
                    // any other number gives white; a non-numeric value throws after the texts are
                    // already set, so that row keeps its previous colors.
                    if (colorStr != null) {
                        temp = Integer.valueOf(colorStr);
                    }
                    if (temp == 0) {
                        color = Color.RED;
                    } else if (temp == 1) {
                        color = Color.GREEN;
                    } else {
                        color = Color.WHITE;
                    }
                    tableTextviews[i][1].setTextColor(color);
                    tableTextviews[i][2].setTextColor(color);
                } else {
                    tableTextviews[i][0].setText("");// 成交时间
                    tableTextviews[i][1].setText("");//交易价
                    tableTextviews[i][2].setText("");//交易量
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleQuoteData(byte[] b, String arg) {
        if (b == null || b.length == 0) return;
        if (MarketConfigCache.getInstance().isSpecialBoard()) return;

        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            // A parse error, or a block cut short, leaves the previous quoteData in place, and the
            // order book is then rebuilt from it.
            try {
                MarketSnapshot parsed = new MarketSnapshot();
                int[] offset = new int[]{0};
                MarketDataHeadEntity.decode(parsed.ticker, b);
                offset[0] += MarketDataHeadEntity.size();
                if (NowDataEntity.parse(parsed.ledger, b, offset[0]) >= 0)
                    quoteData = parsed;
            } catch (Exception e) {
            }
        }

        // The order book is rebuilt from scratch each time: clearing and refilling minuteList
        // resets all ten rows to dashes, and then updateOrderBook writes them from quoteData,
        // which may still be the previous snapshot.
        minuteList.clear();
        resetCounts();
        initMinuteList();
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            updateOrderBook();
        }
        refreshSpeedViews();
    }

    private void refreshSpeedViews() {
        try {
            // each order row fills a price view and a volume view
            for (int i = 0, j = 0; j < 20; j++) {
                String color = (String) minuteList.get(i).get("f4");
                int colorInt = Color.YELLOW;
                try {
                    // f4 holds a color int as a decimal string; a dash placeholder or a null fails
                    // to parse and leaves the price yellow, and volumes are always shown in
                    // yellow.
                    colorInt = Integer.valueOf(color) != null ? Integer.valueOf(color) : colorInt;
                } catch (Exception e) {
                }
                if (j < 20) {
                    String price = (String) minuteList.get(i).get("f2");
                    rowTextView[j].setText(price);
                    rowTextView[j].setTextColor(colorInt);

                    String rate = (String) minuteList.get(i).get("f3");
                    rowTextView[++j].setText(rate);
                    rowTextView[j].setTextColor(Color.YELLOW);
                }
                i++;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void updateOrderBook() {
        float v_up = 0.f;
        float v_up1 = 0.f;
        if (quoteData.ledger.nowPrice != 0)
            v_up = quoteData.ledger.nowPrice - quoteData.ticker.PrevClose;
        if (quoteData.ticker.PrevClose != 0)
            v_up1 = v_up / quoteData.ticker.PrevClose * 100;// 涨跌幅

        int color = colorForChange(v_up);

        // Rows 0 to 4 are sell levels five down to one and rows 5 to 9 are buy levels one to five,
        // matching the label and view order; volumes are divided by 100, and each price is colored
        // by comparing it with the previous close.
        setOrderRow(0, str_trading_speed[0], quoteData.ledger.sellPrice5, quoteData.ledger.sellVol5 / 100.0f, colorForChange(quoteData.ledger.sellPrice5 - quoteData.ticker.PrevClose));
        setOrderRow(1, str_trading_speed[1], quoteData.ledger.sellPrice4, quoteData.ledger.sellVol4 / 100.0f, colorForChange(quoteData.ledger.sellPrice4 - quoteData.ticker.PrevClose));
        setOrderRow(2, str_trading_speed[2], quoteData.ledger.sellPrice3, quoteData.ledger.sellVol3 / 100.0f, colorForChange(quoteData.ledger.sellPrice3 - quoteData.ticker.PrevClose));
        setOrderRow(3, str_trading_speed[3], quoteData.ledger.sellPrice2, quoteData.ledger.sellVol2 / 100.0f, colorForChange(quoteData.ledger.sellPrice2 - quoteData.ticker.PrevClose));
        setOrderRow(4, str_trading_speed[4], quoteData.ledger.sellPrice1, quoteData.ledger.sellVol1 / 100.0f, colorForChange(quoteData.ledger.sellPrice1 - quoteData.ticker.PrevClose));

        setOrderRow(5, str_trading_speed[5], quoteData.ledger.buyPrice1, quoteData.ledger.buyVol1 / 100.0f, colorForChange(quoteData.ledger.buyPrice1 - quoteData.ticker.PrevClose));
        setOrderRow(6, str_trading_speed[6], quoteData.ledger.buyPrice2, quoteData.ledger.buyVol2 / 100.0f, colorForChange(quoteData.ledger.buyPrice2 - quoteData.ticker.PrevClose));
        setOrderRow(7, str_trading_speed[7], quoteData.ledger.buyPrice3, quoteData.ledger.buyVol3 / 100.0f, colorForChange(quoteData.ledger.buyPrice3 - quoteData.ticker.PrevClose));
        setOrderRow(8, str_trading_speed[8], quoteData.ledger.buyPrice4, quoteData.ledger.buyVol4 / 100.0f, colorForChange(quoteData.ledger.buyPrice4 - quoteData.ticker.PrevClose));
        setOrderRow(9, str_trading_speed[9], quoteData.ledger.buyPrice5, quoteData.ledger.buyVol5 / 100.0f, colorForChange(quoteData.ledger.buyPrice5 - quoteData.ticker.PrevClose));
    }

    /**
     * Writes one row map as display strings; the row must already exist in minuteList, which
     * handleQuoteData ensures by rebuilding the list first.
     */
    private void setOrderRow(int index, String s1, float f2, float f3, int color2) {
        Map<String, Object> temp = minuteList.get(index);
        if (temp.equals(null))
            return;
        temp.put("f1", s1);
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            String format = MarketConfigCache.getInstance().isCurrentBShare() ? "%.3f " : "%.2f ";
            // A negative price is shown blank, and number formats carry a trailing space. A volume
            // above 10000 is shown in ten-thousands with two decimals, so 12345 becomes 1.23万, and
            // smaller volumes show as whole numbers; the color is stored as its decimal int so
            // refreshSpeedViews can parse it back.
            temp.put("f2", f2 < 0 ? "" : String.format(format, f2));
            temp.put("f3", f3 > 10000 ? String.format("%.2f万", f3 / 10000) : String.format("%.0f ", f3));
            temp.put("f4", String.format("%d", color2));
        }
    }

    /**
     * Above zero is red, exactly zero is white and anything else is green, including NaN, because
     * both comparisons are false for it.
     */
    private int colorForChange(float v) {
        int color = Color.RED;
        color = v > 0 ? Color.RED : (v == 0 ? Color.WHITE : Color.GREEN);
        return color;
    }

    /**
     * Passes a live price snapshot to the chart and leaves the order book alone.
     */
    public void updateQuote(NowDataEntity f) {
        minuteChart.updatePrice(f);
    };

    @Override
    protected void onDraw2(Canvas canvas) {
        if (minuteChart != null) {
            minuteChart.setCanvas(canvas);
            // resize takes the height first and then the width, and since the chart is sized on
            // every draw, a change to the canvas view's size takes effect on the next frame.
            minuteChart.resize(canvasView.getHeight(), canvasView.getWidth());
            // loadData runs under the shared lock, and before the first minute reply it receives
            // null.
            synchronized (lock) {
                minuteChart.loadData(minuteData);
            }
            minuteChart.drawChart();
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    protected void onTouchDown(float x, float y) {
        // A press both moves the chart's touch point and counts as a click, a move only updates
        // the point, and a release ends the touch.
        minuteChart.setTouchPoint(x, y);
        minuteChart.handleClick(x, y);
    }

    @Override
    protected void onTouchMove(float x, float y) {
        minuteChart.setTouchPoint(x, y);
    }

    @Override
    protected void onTouchUp(float x, float y) {
        minuteChart.endTouch(x, y);
    }
}
