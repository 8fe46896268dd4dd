/*
 * Draws an intraday minute chart onto the inherited canvas. The upper two thirds of the chart
 * rectangle hold price, with the previous close on the one-third line, and the bottom third holds
 * volume. loadData decodes a byte buffer into the shared EntityBundle. drawChart then recomputes
 * the rectangle and scales, derives the price range and per-minute volumes from that bundle, and
 * draws grids, lines, bars and labels in that order. Touch calls store touchX and isTouching, and
 * drawCrosshair turns touchX into selectedIndex, which drawInfoPanel then reads. Every horizontal
 * position divides the width into 241 minute slots.
 */
package com.cf8.market.chart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.cf8.market.data.EntityBundle;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.storage.Dimens;
import com.soldanix.chart.util.CanvasDraw;
import com.soldanix.chart.util.TextMetrics;
import com.soldanix.chart.util.TimeUtil;

/** 分时图 */
public class MinuteChart extends ChartBase {

    /**
     * Receives the on-screen position of the last price point each time drawPriceLine draws at
     * least one price segment.
     */
    public interface PriceListener {

        void onPointChanged(float x, float y);
    }

    /**
     * Caption rows of the touch info panel for stocks, drawn top to bottom; the value column in
     * drawInfoPanel fills the same six rows.
     */
    private static final String[] stockLabels = new String[] {"时间", "价格", "均价", "涨跌", "涨跌(%)", "成交量"};
    /**
     * Caption rows for index data: five rows, without the average-price row, matching the index
     * branch of drawInfoPanel.
     */
    private static final String[] indexLabels = new String[] {"时间", "指数", "涨跌", "涨跌(%)", "成交量"};

    PriceListener listener;
    /**
     * Drawing area copied from bounds by updateRect; price uses its top two thirds and volume its
     * bottom third.
     */
    private RectF chartRect = new RectF();
    private float heightScale = 0;
    private float widthScale = 0;
    /**
     * Density factor set by computeScale and multiplied with widthScale to size the learn button.
     */
    private float textScale = 0;
    private float boxX;
    private float boxY;
    /**
     * Largest per-minute volume found by computeRange, raised by 10 percent; drawVolumes maps it
     * to the full height of the volume area and draws nothing while it is zero.
     */
    private float maxVolume; // 成交量
    /**
     * Reference price: quoteData.PrevClose, or todayOpen when that is zero; it is drawn on the
     * one-third line.
     */
    private float preClose = 0; // 昨收
    private int leftPadding = 0;

    private int titleTextSize = 28;
    private int volumeTextSize = 18;
    private int axisTextSize = 16;
    private int panelTextSize = 22;
    private int buttonTextSize = 20;

    private int panelTopPadding = 0; // 弹出框与顶部的间隔
    private int panelLeftPadding = 0; // 弹出框与左右边框的间隔
    private int panelTextPadding = 0; // 弹出框文本与左边框的距离
    private int panelTextY = 0;

    private EntityBundle chartData = new EntityBundle();

    /**
     * Ends of the price scale set by computeRange, kept symmetric around preClose so that preClose
     * falls midway down the price area.
     */
    private float priceMax = 0;// 价格
    private float priceMin = 0;
    /**
     * Index of the current minute, taken by computeRange from the latest quote time; the loops
     * draw slots 0 through pointCount inclusive, and a negative value makes drawChart return
     * before any data is drawn.
     */
    private int pointCount = 241;
    /**
     * Per-minute volumes derived by computeRange; the 242 entries cover indices 0 through 241.
     */
    private float[] volumes = new float[241 + 1];// 成交量
    private RectF spareRect = new RectF();

    /**
     * Recomputed on each drawChart from the market config; it picks the index or stock layout and
     * the volume scaling for the labels and the info panel.
     */
    private boolean isIndex = false;

    /**
     * Derives text sizes and panel paddings from screen size and density. It returns early,
     * keeping the earlier values, when the layout reports -1 for width or height. Width is
     * measured against 854 pixels, with exactly 800 treated as 1.0, and density against 240 dpi
     * unless the width factor reaches 2. A 1708-pixel-wide screen gives width_rate 2 and dpi_rate
     * 1, so titleTextSize is 56; an 854-pixel screen at 320 dpi gives 1 and 1.333, so
     * titleTextSize is 37.
     */
    private void computeScale() {
        int window_height = (int) bounds.height();
        int window_width = (int) bounds.width();

        int screen_width = layout.getWidthPixels();
        int screen_height = layout.getHeightPixels();

        if ((screen_width == -1) || (screen_height == -1)) {
            return;
        }

        float width_rate = screen_width / 854f;
        if (screen_width == 800) {
            width_rate = 1.0f;
        }
        float height_rate = screen_height / 480;

        widthScale = width_rate;
        heightScale = height_rate;

        float dpi_rate = layout.getDensityDpi() / 240.0f;
        if (widthScale >= 2) {
            dpi_rate = 1.0f;
        }

        textScale = dpi_rate;

        // 弹出文本框
        panelTextSize = Dimens.spToPx(12);
        buttonTextSize = (int) (20 * width_rate * dpi_rate);

        // 时分K线
        titleTextSize = (int) (28 * width_rate * dpi_rate);
        axisTextSize = (int) (20 * width_rate * dpi_rate);
        volumeTextSize = (int) (20 * width_rate * dpi_rate);


        // Windows 240 pixels wide or less use 5 pixels for every padding; all wider windows use 3
        // for the box offsets and 5 for the text.
        if(window_width <= 240) {
            panelLeftPadding = 5;
            panelTopPadding = 5;
            panelTextPadding = 5;
            panelTextY = 5;
        } else if(window_width >= 700){
            panelLeftPadding = 3;
            panelTopPadding = 3;
            panelTextPadding = 5;
            panelTextY = 5;
        } else {
            panelLeftPadding = 3;
            panelTopPadding = 3;
            panelTextPadding = 5;
            panelTextY = 5;
        }

        // updateRect copies bounds into chartRect before it calls this method, so these rewritten
        // edges reach chartRect only on the next draw.
        bounds.top = 1;
        bounds.left = 1;
        bounds.right = window_width;
        bounds.bottom = window_height;

        this.leftPadding = 0;
    }

    /**
     * Places chartRect one pixel inside the right edge and two above the bottom, starting at
     * leftPadding, then refreshes the scale factors used for the text and button sizes.
     */
    private void updateRect() {
        chartRect.top = bounds.top;
        chartRect.left = this.leftPadding;
        chartRect.right = bounds.right - 1;
        chartRect.bottom = bounds.bottom - 2;
        computeScale();
    }

    /**
     * Synchronized on this chart, as setTouchPoint is. The buffer holds a header record, then a
     * IndexNowDataEntity record (index markets) or a NowDataEntity record, then the minute data.
     */
    public synchronized void loadData(byte[] bytes) {
        // A null or empty buffer is ignored, so the previous chartData stays in place for drawing.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        if (MarketConfigCache.getInstance().getEntity().index == 9
                || MarketConfigCache.getInstance().getEntity().index == 19) {
            try {
                // Each record is read at an offset equal to the summed sizes of the records before
                // it: header, then the index record, then the minute data.
                MarketDataHeadEntity.decode(chartData.quoteData, bytes);
                IndexNowDataEntity.decode(chartData.klineData, bytes, MarketDataHeadEntity.size());
                MinuteDataEntity.decode(chartData.detailData, bytes, MarketDataHeadEntity.size()
                        + IndexNowDataEntity.size());
                //sync nowdata
                chartData.orderData.moment = chartData.klineData.Moment;
                // Together with moment, these copies fill orderData from the index record, so
                // computeRange, drawPriceLine and drawAxisLabels read one set of fields for both
                // market types.
                chartData.orderData.nowPrice = chartData.klineData.NowValue;
                chartData.orderData.todayHigh = chartData.klineData.TodayHigh;
                chartData.orderData.todayLow = chartData.klineData.TodayLow;
                chartData.orderData.todayOpen = chartData.klineData.TodayOpen;

                chartData.orderData.single = chartData.klineData.Volume;
                chartData.orderData.amount = chartData.klineData.Amount;

            } catch (Exception ex) {
                // Decode failures are logged and swallowed; records decoded before the failure
                // stay in chartData and are drawn on the next pass.
                Log.v("Minute data error: %s", ex.getMessage());
            }
        } else {
            try {
                MarketDataHeadEntity.decode(chartData.quoteData, bytes);
                NowDataEntity.parse(chartData.orderData, bytes,
                        MarketDataHeadEntity.size());
                MinuteDataEntity.decode(chartData.detailData, bytes, MarketDataHeadEntity.size() + NowDataEntity.recordSize());

                // Writes the latest price into the slot for the quote's minute, so the price
                // line's last point shows nowPrice instead of the decoded minute price.
                int minute_idx = TimeUtil.minuteIndexOf(chartData.orderData.moment);
                chartData.detailData.data[minute_idx].price = chartData.orderData.nowPrice;
            } catch (Exception ex) {
                Log.v("Minute data error: %s", ex.getMessage());
            }

        }
    }

    /**
     * Applies a live quote to the slot for its minute without touching orderData; a negative
     * minute index is skipped.
     */
    public void updatePrice(NowDataEntity data){
        int minute_idx = TimeUtil.minuteIndexOf(data.moment);
        if (minute_idx >= 0) {
            chartData.detailData.data[minute_idx].price = data.nowPrice;
        }
    }

    /**
     * Sets preClose, the price scale, pointCount and the per-minute volumes from chartData. The
     * scale takes whichever of high and low lies farther from preClose and mirrors that distance
     * around it: with preClose 10, high 10.5 and low 9.8 the range is 9.5 to 10.5. If any price is
     * missing or high is below low, the scale stays at high and low and maxVolume stays 0.
     */
    private void computeRange() {
        pointCount = TimeUtil.minuteIndexOf(chartData.orderData.moment);
        if(chartData.quoteData.PrevClose == 0) {
            preClose = chartData.orderData.todayOpen;
        } else {
            preClose = chartData.quoteData.PrevClose;
        }

        float pre_close = preClose;
        float nowprice = chartData.orderData.nowPrice;
        float todayHigh = chartData.orderData.todayHigh;
        float todayLow = chartData.orderData.todayLow;

        priceMax = todayHigh;
        priceMin = todayLow;

        maxVolume = 0;
        if (nowprice <= 0 || pre_close <= 0 || todayHigh <= 0 || todayLow <= 0 || todayHigh < todayLow) {
            return;
        }
        float pre_chg_high = todayHigh - pre_close;
        float pre_chg_low = todayLow - pre_close;
        // The high is at or below preClose, so the day traded entirely down and the low sets the
        // distance: max becomes 2×preClose − low and min becomes low.
        if(pre_chg_high <= 0){
            priceMax = pre_close - todayLow + pre_close;
            priceMin = pre_close - (pre_close - todayLow);
        } else if(pre_chg_low > 0){
            priceMax = todayHigh - pre_close + pre_close;
            priceMin = pre_close - (todayHigh - pre_close);
        } else if (Math.abs(pre_chg_high) >= Math.abs(pre_chg_low)){
            priceMax = todayHigh - pre_close + pre_close;
            priceMin = pre_close - (todayHigh - pre_close);
        }else {
            priceMax = pre_close - todayLow + pre_close;
            priceMin = pre_close - (pre_close - todayLow);
        }
        // This is a fraction, so 0.01 means 1 percent. High 10.05 and low 9.98 around 10 first
        // give 9.95 to 10.05, which is 0.5 percent, so the range widens to 9.9 to 10.1.
        float chg_pct = (priceMax - pre_close) / pre_close;
        if (chg_pct < 0.01) {
            priceMax = 1.01f * pre_close;
            priceMin = 0.99f * pre_close;
        }

        // Minute volumes are differenced as running totals, and falls are clamped to zero: totals
        // 100, 250 and 240 give 100, 150 and 0.
        volumes[0] = chartData.detailData.data[0].volume;
        maxVolume = volumes[0];
        for (int i = 1; i <= pointCount; i++) {
            float chg = chartData.detailData.data[i].volume - chartData.detailData.data[i - 1].volume;
            if (chg > 0)
                volumes[i] = chg;
            else
                volumes[i] = 0;
            maxVolume = Math.max(maxVolume, volumes[i]);
        }
        // A peak of 1000 becomes 1100, so the tallest bar reaches about 91 percent of the volume
        // area.
        maxVolume *= 1.1f; // 增加10%
    }

    /**
     * Red for a rise, green for a fall and white when unchanged, the same up and down colours used
     * by the axis labels and the info panel.
     */
    private int compareColor(float newVal, float oldVal) {

        float change = newVal - oldVal;
        if (change > 0) {
            return Color.RED;
        } else if (change < 0) {
            return Color.GREEN;
        } else {
            return Color.WHITE;
        }
    }

    /**
     * updateRect runs first because every later step reads chartRect. Border and grids are drawn
     * before computeRange, so they still appear when pointCount is negative and the method returns
     * early. Any exception ends the draw and is printed, leaving whatever was already drawn.
     */
    public void drawChart() {
        try {
            if (MarketConfigCache.getInstance().getEntity().index == 9
                    || MarketConfigCache.getInstance().getEntity().index == 19) {
                isIndex = true;
            } else {
                isIndex = false;
            }

            updateRect();
            drawBorder();
            drawGrid();
            computeRange();
            if (pointCount < 0) {
                return;
            }
            drawHorizontalGrid();// 画网格线
            drawPriceLine();// 画分时线
            drawVolumes();// 画成交量
            drawAxisLabels();
            // The crosshair goes first because drawCrosshair computes the selectedIndex that the
            // panel reads.
            if (isTouching) {// 触屏状态，显示选择标线
                drawCrosshair();
                drawInfoPanel(selectedIndex);
            }

            // Drawn last so the button stays on top of the lines and the panel.
            drawLearnButton();

        } catch (Exception ex) {
            if (ex != null) {
                System.out.println("mingraph error:" + ex.getMessage());
            }
        }
    }

    // 底部学习按钮
    private void drawLearnButton() {
        // The button sits at the right edge just below the price/volume boundary, at top + 2/3 of
        // the height. It spans from 4 pixels below that boundary to buttonHeight below it and ends
        // 2 pixels inside the right edge. handleClick repeats this geometry for its hit test, so
        // the two must change together.
        Paint p = new Paint();
        p.setColor(Color.parseColor("#2985ff"));
        p.setStyle(Paint.Style.FILL); // 设置实体
        p.setTextSize(buttonTextSize);

        float right = chartRect.right;
        float chartHeight = chartRect.bottom - chartRect.top;
        float priceYbound = chartRect.top + chartHeight / 3;
        float volumeYbound = chartRect.top + chartHeight * 2 / 3;

        // 按钮默认尺寸
        float buttonWidth = (int) (100 * this.widthScale * this.textScale);
        float buttonHeight = (int) (35 * this.widthScale * this.textScale);
        float textLeftMargin = (int) (90 * this.widthScale * this.textScale); // 字体与右边框距离
        float textTopMargin = (int) (26 * this.widthScale * this.textScale); // 字体与上边框距离

        float radius = (int) (5 * this.widthScale * this.textScale);
        float pending = 4;

        RectF baseRect = new RectF(
                right - buttonWidth,
                volumeYbound + pending,
                right - 2,
                volumeYbound + buttonHeight);

       canvas.drawRoundRect(baseRect,radius,radius,p);

        // The same paint is reused for the white label drawn over the filled box.
        p.setColor(Color.WHITE);
        p.setTextAlign(Paint.Align.LEFT);
        p.setStyle(Paint.Style.STROKE); // 设置空心
        p.setAntiAlias(true);

        canvas.drawText(
                "学习行情",
                right - textLeftMargin,
                volumeYbound + textTopMargin, p);

    }

    /**
     * The clock value for pointCount is split as hour × 100 + minute, as in drawInfoPanel: a clock
     * of 1500 gives hour 15 and returns true, while 1459 gives 14 and returns false. The method
     * depends on pointCount from the last computeRange.
     */
    public boolean isAfterClose() {

        int hour = (int) Math.floor(TimeUtil.indexToClock(this.pointCount) / 100);
        if (hour >= 15) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes five price labels down the left edge of the price area and two volume labels in the
     * volume area, but only when both ends of the price range are non-zero.
     */
    private void drawAxisLabels() {

        float left = chartRect.left;
        float top = chartRect.bottom + 12;

        String[] labels = new String[]{"09:30", "11:30", "15:00"};
        float[] xs = new float[]{
                left,
                chartRect.left + chartRect.width() / 2 - 20,
                chartRect.right - 35
        };

        Paint p = new Paint();
        p.setTextSize(axisTextSize);
        p.setColor(Color.WHITE);

        if ((priceMax != 0) && (priceMin != 0)) {
            // 价格数据
            float chartHeight = chartRect.bottom - chartRect.top;
            float shareYbound = chartRect.top + chartHeight / 3;

            float step_y = (Math.max(priceMax, priceMin) - preClose) / 3;

            // The five levels are min, halfway to preClose, preClose, halfway to max, and max;
            // with 9.9 to 10.1 around 10 they read 9.90, 9.95, 10.00, 10.05 and 10.10.
            float[] grids = new float[5];
            grids[0] = priceMin;
            grids[1] = priceMin + (preClose - priceMin) / 2;
            grids[2] = preClose;
            grids[3] = preClose + (priceMax - preClose) / 2;
            grids[4] = priceMax;
            p.setAntiAlias(true);
            // step is one sixth of the height and base_y is the price/volume boundary. The labels
            // therefore land at the boundary, at the half-height dotted line, on the preClose
            // line, at the one-sixth dotted line, and near the top.
            float step = (this.chartRect.bottom - this.chartRect.top) / 3 * 2 / 4;
            float base_y = this.chartRect.top + (this.chartRect.bottom - this.chartRect.top) / 3 * 2;
            // Raises the lowest label by three quarters of the padded height of "0.00" measured at
            // the axis text size.
            float padding = CanvasDraw.measureTextSizePadded(p, "0.00").height / 4 * 3;
            float px_y = base_y - padding;

            p.setColor(Color.GREEN);
            CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", grids[0]), (int) this.chartRect.left , (int) px_y,
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);// 下降
            CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", grids[1]), (int) this.chartRect.left , (int) (base_y - step - 3),
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);// 下降

            p.setColor(Color.WHITE);
            CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", grids[2]), (int) this.chartRect.left , (int) (base_y - step * 2 - 3),
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);// 昨收

            p.setColor(Color.RED);
            CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", grids[3]), (int) this.chartRect.left , (int) (base_y - step * 3 - 3),
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);// 上涨
            CanvasDraw.drawAlignedText(canvas, p, String.format("%.2f", grids[4]), (int) this.chartRect.left , (int) (base_y - step * 4 + 7),
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);// 上涨

            float heightRight = base_y - step * 5 + 3;

            // 成交量数据
            p.setTextSize(volumeTextSize);
            p.setColor(Color.CYAN);
            float scale;
            // Stock labels are maxVolume/3/100 times 1 and 2: a maxVolume of 330000 shows 1100 and
            // 2200. Index labels divide by a further 10000, so 3.3e9 shows the same pair.
            if (isIndex) {
                scale = maxVolume / 3 / 100 / 10000;
            } else {
                scale = maxVolume / 3 / 100;
            }
            int vlast = 1;
            // The two volume labels sit one sixth and two sixths of the chart height above the
            // bottom, nudged up 3 pixels and down 6 pixels.
            float volumeYBuond = chartRect.bottom - 1 * ((chartRect.bottom - chartRect.top) / 6) - 3;
            CanvasDraw.drawAlignedText(canvas, p, Integer.toString((int) Math.floor(scale*vlast)), (int) this.chartRect.left , (int) volumeYBuond,
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);
            vlast = 2;
            volumeYBuond = chartRect.bottom - 2 *  ((chartRect.bottom - chartRect.top) / 6) + 6;
            CanvasDraw.drawAlignedText(canvas, p, Integer.toString((int) Math.floor(scale*vlast)), (int) this.chartRect.left , (int) volumeYBuond,
                    (int) CanvasDraw.FLAG_ALIGN_LEFT);
        } else {
            // With no open and no high, only preClose is written, on the one-third line where
            // drawPriceLine draws its flat line.
            if((chartData.orderData.todayOpen == 0 && chartData.orderData.todayHigh == 0)){
                Paint p1 = new Paint();
                p1.setColor(Color.WHITE);
                p1.setTextSize(axisTextSize);
                float shareYbound1 = chartRect.top + (chartRect.bottom - chartRect.top) / 3;
                p1.setAntiAlias(true);
                CanvasDraw.drawAlignedText(canvas, p1, String.format("%.2f", preClose), (int) this.chartRect.left , (int) (shareYbound1),
                        (int) CanvasDraw.FLAG_ALIGN_LEFT);
            }
        }
    }

    /**
     * Outlines chartRect with a 1-pixel red stroke.
     */
    public void drawBorder() {

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.rgb(255, 0, 0));
        p.setStrokeWidth(1);
        canvas.drawRect(chartRect, p);

    }

    /**
     * Maps a price with y = top − (price − preClose) × (h/3) / (priceMax − preClose), where top is
     * the one-third line, so priceMax maps to chartRect.top and priceMin to the two-thirds
     * boundary. With h = 300, preClose 10 and priceMax 10.1, a price of 10.05 lands 50 pixels
     * above the preClose line. Results are clamped between one pixel below the top and one pixel
     * above the boundary.
     */
    public void drawPriceLine() {

        Paint p;

        float pre_close = preClose;
        float open = chartData.orderData.todayOpen;
        float width = chartRect.right - chartRect.left;
        float height = chartRect.bottom - chartRect.top;
        float left = chartRect.left + 1;
        // top为昨收价对应的纵坐标
        float top = chartRect.top + (height / 3);
        float volumeYUpbound = chartRect.top + 1;
        float volumeYBuond = chartRect.top
                + (chartRect.bottom - chartRect.top - height / 3 - 1);

        // If minute 0 has no price, the line starts from the day's open.
        float last = chartData.detailData.data[0].price;
        last = ((last == 0) ? chartData.orderData.todayOpen : last);

        float max = priceMax - pre_close;

        // Zero high and open means nothing has traded, so a flat yellow line is drawn at preClose
        // up to the current minute.
        if ((chartData.orderData.todayHigh == 0 && chartData.orderData.todayOpen == 0)) {
            p = new Paint();
            p.setColor(Color.YELLOW);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(1);
            // With width 482, minute 120 lands at left + 239.
            float x = left + pointCount * width / 241 - 1;
            canvas.drawLine((int) left, (int) top, (int) (x),
                    (int) top, p);

        } else {
            float startY = top - (last - pre_close) * (height / 3) / max;
            if (startY < volumeYUpbound) {
                startY = volumeYUpbound;
            } else if (startY > volumeYBuond) {
                startY = volumeYBuond;
            }
            // 前一个保存点坐标
            float prev_x = 0;
            float prev_y = 0;
            float x;
            float y;
            p = new Paint();
            p.setColor(Color.WHITE);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(1);
            for (int i = 1; i <= pointCount; i++) {
                float now = chartData.detailData.data[i].price;
                // A minute with price 0 repeats the last price, so gaps draw as flat segments
                // instead of dropping to zero.
                now = ((now == 0) ? last : now);
                last = now;
                x = left + i * width / 241 - 1;
                y = top - (now - pre_close) * (height / 3) / max;

                if (y < volumeYUpbound) {
                    y = volumeYUpbound;
                } else if (y > volumeYBuond) {
                    Log.v("y2, topbottomlimit",
                            String.format("%.2f, boli", y, volumeYBuond));
                    y = volumeYBuond;
                }
                // The first segment starts at the left edge at the minute-0 level; each later
                // segment continues from the previous end point.
                if (i == 1) {
                    canvas.drawLine((int) left, (int) startY, (int) (x),
                            (int) y, p);
                    String.format("%d, %d, %d, %d: ", (int) left,
                            (int) startY, (int) x, (int) y);
                } else {
                    canvas.drawLine((int) prev_x, (int) prev_y,
                            (int) x, (int) y, p);
                    String.format("%d, %d, %d, %d: ", (int) prev_x,
                            (int) prev_y, (int) x, (int) y);
                }

                // 记录最后一个点
                if (i == pointCount && listener != null) {
                    // This runs inside the loop, so it is skipped when pointCount is below 1, and
                    // the listener receives the clamped coordinates.
                    listener.onPointChanged(x, y);
                }

                prev_y = y;
                prev_x = x;
            }

            // 均线处理
            if (MarketConfigCache.getInstance().getEntity().index != 9
                    && MarketConfigCache.getInstance().getEntity().index != 19) {
                // Non-index data also gets an average line from each minute's value field. It uses
                // the same mapping, clamping and carry-forward, and starts from the open when
                // minute 0 has no value; prev_x and prev_y carry over from the price loop but are
                // not read until after the i == 1 segment.
                float avg = chartData.detailData.data[0].value;
                avg = ((avg == 0) ? open : avg);
                last = avg;
                float avgStartY = top - (last - pre_close) * (height / 3) / max;
                if (avgStartY < volumeYUpbound) {
                    avgStartY = volumeYUpbound;
                } else if (avgStartY > volumeYBuond) {
                    avgStartY = volumeYBuond;
                }

                // The stroke paint is reused, and only its colour changes.
                p.setColor(Color.YELLOW);
                for (int i = 1; i <= pointCount; i++) {
                    float now = chartData.detailData.data[i].value;
                    now = ((now == 0) ? last : now);
                    last = now;

                    x = left + i * width / 241 - 1;
                    y = top - (now - pre_close) * (height / 3) / max;
                    if (y < volumeYUpbound) {
                        y = volumeYUpbound;
                    } else if (y > volumeYBuond) {
                        y = volumeYBuond;
                    }

                    if (i == 1) {
                        canvas.drawLine(left, avgStartY, x, y, p);
                    } else {
                        canvas.drawLine(prev_x, prev_y, x, y, p);
                    }

                    prev_y = y;
                    prev_x = x;
                }
            }
        }
    }

    /**
     * Draws each non-zero minute volume as a vertical 2-pixel line rising from the bottom, scaled
     * against maxVolume over one third of the chart height. With maxVolume 1100, a volume of 550
     * in a 100-pixel area gives a 50-pixel bar. Each bar's x equals the price line's x for the
     * same minute.
     */
    public void drawVolumes() {

        Paint p;

        if (maxVolume == 0) {
            return;
        }

        p = new Paint();
        p.setColor(Color.YELLOW);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);

        float height = (chartRect.bottom - chartRect.top) / 3;

        float width = chartRect.right - chartRect.left;
        float left = chartRect.left;
        float bottom = chartRect.bottom - 1;
        float volumeUpbound = bottom - height - 1;

        float x;
        float y;
        float volume;

        for (int i = 0; i <= pointCount; i++) {
            if (volumes[i] != 0) {
                if (i == 0) {
                    x = left;
                } else {
                    x = left + i * (width / 241);
                }

                volume = volumes[i];

                y = bottom - volume / maxVolume * height;
                if (y < volumeUpbound) {
                    y = volumeUpbound;
                } else if (y > bottom) {
                    y = bottom;
                }
                canvas.drawLine(x, y, x, bottom, p);

            }

        }

    }

    /**
     * Holds a single listener; passing null stops the callbacks.
     */
    public void setListener(PriceListener l) {
        listener = l;
    }

    // 设定十字线的坐标交点
    public synchronized void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /**
     * Panel size defaults, replaced each time drawInfoPanel runs.
     */
    private float boxWidth = 80;
    private float boxHeight = 210;
    public float touchX = 0;
    public float touchY = 0;
    /**
     * Minute slot under the crosshair, written by drawCrosshair and read by drawInfoPanel.
     */
    public int selectedIndex = 0;

    /**
     * Set by handleClick and cleared by endTouch; drawChart draws the crosshair and panel only
     * while it is true.
     */
    private boolean isTouching = false;

    /**
     * Clamps touchX into chartRect and stores the clamped value back, then maps it to a slot with
     * floor((touchX − left + 1) × 241 / width). With width 482, touchX at left + 239 gives slot
     * 120; at the right edge the result reaches 241. Only the vertical line is drawn, and touchY
     * is not read here.
     */
    public void drawCrosshair() {

        if (touchX < chartRect.left) {
            touchX = chartRect.left;
        } else if (touchX > chartRect.right) {
            touchX = chartRect.right;
        }

        selectedIndex = (int) Math.floor((touchX - chartRect.left + 1) * 241
                / (chartRect.right - chartRect.left));

        float top = chartRect.top + 1;
        float bottom = chartRect.bottom - 1;

        Paint p;
        p = new Paint();
        p.setColor(Color.WHITE);

        p.setAntiAlias(true);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setTextAlign(Paint.Align.LEFT);
        p.setStrokeWidth(1);
        canvas.drawLine(touchX, top, touchX, bottom, p);
    }

    /**
     * Draws a grey dashed path along y = 10 from x 0 to 480, with 5-pixel dashes and gaps offset
     * one pixel into the pattern.
     */
    private void drawDashedLine() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);

        Path path = new Path();
        path.moveTo(0, 10);
        path.lineTo(480, 10);

        paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        canvas.drawPath(path, paint);
    }

    /**
     * Draws solid red lines at one third of the height, the preClose level, and at two thirds, the
     * price/volume boundary, starting one pixel in from the left.
     */
    public void drawHorizontalGrid() {

        Paint p = new Paint();
        p.setColor(Color.rgb(255, 0, 0));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(1);

        float left = chartRect.left + 1, top = chartRect.top, right = chartRect.right, bottom = chartRect.bottom;
        float height = chartRect.bottom - chartRect.top;
        float margin = (float) (height / 3);
        float lastY = margin + chartRect.top;
        canvas.drawLine(left, lastY, right, lastY, p);

        float center_bottom = ((chartRect.bottom - chartRect.top) * 2) / 3 + chartRect.top;

        lastY = center_bottom;
        canvas.drawLine(left, lastY, right, lastY, p);

    }

    /**
     * The boundary line spans the full bounds width, not just chartRect. Dotted price lines fall
     * at one sixth and one half of the height, the volume midline at five sixths, and three
     * vertical dotted lines at each quarter of the width.
     */
    public void drawGrid() {
        Paint p = new Paint();
        p.setColor(Color.rgb(255, 0, 0));
        p.setStyle(Paint.Style.STROKE); // 设置空心
        p.setStrokeWidth(1);
        float grids = (this.chartRect.bottom - this.chartRect.top) / 3;
        float grid = grids / 2;
        float left = this.chartRect.left;
        float right = this.chartRect.right - 1;
        float bottom = this.chartRect.top;
        float priceUp = bottom + grids * 2;

        // 画分时区与成交量区的分界线
        p.setStyle(Paint.Style.STROKE); // 设置空心
        p.setStrokeWidth(1);
        canvas.drawLine(bounds.left, priceUp, bounds.right, priceUp, p);

        // 画分时图的横线，每个grid表示实际上高度的半个格
        p.setStrokeWidth(1);
        int[] rows = new int[]{1, 3};
        for (int i : rows) {
            float y = bottom + grid * i;
            CanvasDraw.drawDottedLine(canvas, p, left, y, right, y);
        }

        // 画后半区（成交量）的中线
        for (int i = 0; i < 1; i++) {
            // The loop runs once, with rows[0] = 1, which places the line one sixth of the height
            // below the boundary.
            float y = priceUp + rows[i] * grid;
            CanvasDraw.drawDottedLine(canvas, p, left, y, right, y);
        }

        // 画3条竖线
        float x = this.chartRect.left, y = this.chartRect.top;
        float step = this.chartRect.width() / 4;

        for (int i = 0; i < 3; i++) {
            x = x + step;
            CanvasDraw.drawDottedLine(canvas, p, x, y, x, this.chartRect.bottom);
        }
    }

    // 获取一段字符串所用的Rect的全部像素的大小
    private TextMetrics measureTextPadded(String text, int textsize) {
        // A fresh paint at the requested size is measured, so callers' paints are left unchanged.
        Paint p = new Paint();
        p.setTextSize(textsize);
        return CanvasDraw.measureTextSizePadded(p, text);
    }

    // 选中卡尺弹出框
    private void drawInfoPanel(int index) {
        // The guard checks selectedIndex, which drawChart also passes in as index. The box is 12
        // widths of "1" wide and rows × (padded line height + 3 dp) + 2 tall.
        if (selectedIndex < 0 || this.selectedIndex > 241) {
            return;
        }
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL); // 设置实心
        p.setColor(Color.BLACK);
        p.setTextSize(this.panelTextSize);

        TextMetrics height_rect = measureTextPadded("1", this.panelTextSize);
        float lineSpace = Dimens.dipToPx(3);
        float step = height_rect.height + lineSpace; // 框体内部行距

        if (this.isIndex) {
            boxWidth = height_rect.width * 12;
            boxHeight = 5 * step + 2;
        } else {
            boxWidth = height_rect.width * 12;
            boxHeight = 6 * step + 2;
        }
        boxY = this.chartRect.top + panelTopPadding;

        // The box goes to the half of the chart away from the crosshair: left for slots above 121,
        // right otherwise.
        if (this.selectedIndex > 121) { // 左移动
            boxX = this.chartRect.left + panelLeftPadding;
        } else {
            boxX = this.chartRect.right - boxWidth - panelLeftPadding;
        }

        float left = boxX, top = boxY, right = left + boxWidth, bottom = top + boxHeight;
        // The box is filled black at alpha 200 of 255, then the same paint is switched to stroke
        // mode for a white outline.
        p.setAlpha(200);
        canvas.drawRect(left, top, right, bottom, p);

        p.setStyle(Paint.Style.STROKE); // 设置空心
        p.setStrokeWidth(1);
        p.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, p);

        p.setColor(Color.WHITE);
        p.setStrokeWidth(0);
        p.setAntiAlias(true);
        // 第一列

        float xx = left + this.panelTextPadding;// 向右移动5个像素
        float yy = top + this.panelTextY;

        Paint textPaint = new Paint();
        textPaint.setTextSize(this.panelTextSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        if (!isIndex) {
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[0], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 时间
            float py = 0;
            yy += py + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[1], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 成交价
            py = 0;
            yy += py + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[2], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 均价
            py = 0;
            yy += py + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[3], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 涨跌
            py = 0;
            // The −7 here and +7 below cancel, so only the fifth caption is raised 7 pixels; the
            // index branch does the same to its fourth caption.
            yy += py + step - 7;
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[4], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 涨跌幅
            py = 0;
            yy += py + step + 7;
            CanvasDraw.drawAlignedText(canvas, textPaint, stockLabels[5], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);// 成交量
        } else {

            CanvasDraw.drawAlignedText(canvas, textPaint, indexLabels[0], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);
            float py = 0;
            yy += py + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, indexLabels[1], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);
            py = 0;
            yy += py + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, indexLabels[2], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);
            py = 0;
            yy += py + step - 7;
            CanvasDraw.drawAlignedText(canvas, textPaint, indexLabels[3], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);
            py = 0;
            yy += py + step + 7;
            CanvasDraw.drawAlignedText(canvas, textPaint, indexLabels[4], (int) xx,
                    (int) yy, (int) CanvasDraw.FLAG_ALIGN_LEFT);
        }

        float xxx = 35 + left;
        // The value column starts 4 pixels below the captions and is right-aligned to textRight.
        float yyy = this.panelTextY + top + 4;
        float textRight = right - this.panelTextPadding;// 反向

        float value = 0;

        int iQuotTime = TimeUtil.indexToClock(index);
        // A clock of 1130 splits into hour 11 and minute 30 and prints as "11:30".
        int iHour = (int) Math.floor(iQuotTime / 100);
        int iMin = (int) Math.floor(iQuotTime % 100);

        if (!isIndex) {
            textPaint.setColor(Color.WHITE);
            CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%02d:%02d", iHour, iMin),
                    (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);// 右对齐

            value = 0;
            yyy += value + step;
            // The colour compares against quoteData.PrevClose. The change rows use the preClose
            // field, which falls back to todayOpen.
            if (chartData.detailData.data[selectedIndex].price - chartData.quoteData.PrevClose >= 0) {
                textPaint.setColor(Color.RED);
            } else {
                textPaint.setColor(Color.GREEN);
            }

            CanvasDraw.drawAlignedText(canvas, textPaint, String.format("%.2f", chartData.detailData.data[index].price),
                    (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

            value = 0;
            yyy += value + step;
            CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%.2f", this.chartData.detailData.data[index].value),
                    (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

            value = 0;
            yyy += value + step;

            // The change rows show "-" when the minute has no price.
            if (this.chartData.detailData.data[index].price == 0) {
                CanvasDraw.drawAlignedText(canvas, textPaint, "-", (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            } else {
                CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%.2f", this.chartData.detailData.data[index].price
                        - this.preClose), (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            }

            value = 0;
            yyy += value + step;

            if (this.chartData.detailData.data[index].price == 0) {
                CanvasDraw.drawAlignedText(canvas, textPaint, "-", (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            } else {
                // The percentage is computed against preClose: price 10.3 with preClose 10 prints
                // 3.00.
                CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%.2f",
                        ((this.chartData.detailData.data[index].price - this.preClose) / this.preClose * 100)), (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            }

            value = 0;
            yyy += value + step;
            // The cast binds before the division, so a volume of 12345.0 becomes 12345 and then
            // integer-divides to 123.
            textPaint.setColor(Color.YELLOW);
            // Stock volume is shown divided by 100 and index volume divided by a further 10000, as
            // on the axis labels.
            CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%d", (long) this.volumes[index] / 100),
                    (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
        } else {

            textPaint.setColor(Color.WHITE);
            CanvasDraw.drawAlignedText(canvas, textPaint, java.lang.String.format("%02d:%02d", iHour, iMin),
                    (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

            value = 0;
            yyy += value + step;
            if (this.chartData.detailData.data[index].price - this.chartData.quoteData.PrevClose >= 0) {
                textPaint.setColor(Color.RED);
            } else {
                textPaint.setColor(Color.GREEN);
            }

            java.lang.String s = java.lang.String.format("%.2f", this.chartData.detailData.data[index].price);
            CanvasDraw.drawAlignedText(canvas, textPaint, s, (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);

            value = 0;
            yyy += value + step;

            if (this.chartData.detailData.data[index].price == 0) {
                CanvasDraw.drawAlignedText(canvas, textPaint, "-", (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            } else {
                s = java.lang.String.format("%.2f", this.chartData.detailData.data[index].price - this.preClose);
                CanvasDraw.drawAlignedText(canvas, textPaint, s, (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            }

            value = 0;
            yyy += value + step;
            if (this.chartData.detailData.data[index].price == 0) {
                CanvasDraw.drawAlignedText(canvas, textPaint, "-", (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            } else {
                CanvasDraw.drawAlignedText(canvas, textPaint,
                        java.lang.String.format("%.2f",
                                ((this.chartData.detailData.data[index].price - this.preClose) / this.preClose * 100)),
                        (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
            }

            value = 0;
            yyy += value + step;
            textPaint.setColor(Color.YELLOW);
            // Here the float is divided before truncation: 250000000 becomes 250.
            s = java.lang.String.format("%d", (long) (this.volumes[index] / 100 / 10000));
            CanvasDraw.drawAlignedText(canvas, textPaint, s, (int) textRight, (int) yyy, (int) CanvasDraw.FLAG_ALIGN_RIGHT);
        }

    }

    public void startTouch(float x, float y) {
    }

    /**
     * Every click sets isTouching, including a click on the button. The hit test repeats the
     * geometry of drawLearnButton with strict bounds.
     */
    public void handleClick(float x, float y) {

        isTouching = true;
        float right = chartRect.right;


        float chartHeight = chartRect.bottom - chartRect.top;
        float priceYbound = chartRect.top + chartHeight / 3;
        float volumeYbound = chartRect.top + chartHeight * 2 / 3;

        float buttonWidth = (int) (100 * this.widthScale * this.textScale);
        float buttonHeight = (int) (35 * this.widthScale * this.textScale);

        RectF buttonRect = new RectF(
                right - buttonWidth,
                volumeYbound + 4,
                right - 2,
                volumeYbound + buttonHeight);

        // 学习行情按钮区域
        if( x > right - buttonWidth && x< right - 2 && y> volumeYbound+4 && y<volumeYbound+buttonHeight){
            // A hit starts an activity through an implicit Intent carrying a help-page url built
            // from ApiUrls.host and a title, with FLAG_ACTIVITY_CLEAR_TOP.
            Intent in = new Intent();
            in.setAction("com.soldanix.simulatetrade.newstockactivity");
            in.putExtra("url", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/index.html");
            in.putExtra("title", "学看行情");
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(in);


        }
    }

    /**
     * Clearing the flag hides the crosshair and panel from the next draw onward.
     */
    public void endTouch(float x, float y) {
        isTouching = false;
    }
}
