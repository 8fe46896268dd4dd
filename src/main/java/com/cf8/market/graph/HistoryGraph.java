/*
 * Renders a scrollable, zoomable candlestick chart of price history with an indicator panel below
 * it, on the canvas inherited from BaseGraph. SetData decodes binary history records, and
 * SetNowData folds a live quote into the newest bar through MergeData. Each draw() call redoes the
 * layout and picks the visible index window from FZoomFactor and FMoveOffset. It then derives
 * padded price and volume ranges and paints candles, the master overlay, the chosen indicator,
 * axes, titles, the fly window, dates and zoom buttons in that order. MouseDown, MouseMove and
 * Drag only change shared state such as cursor index, zoom factor, offset and selected indicator,
 * and the next draw() uses that state.
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.entity.HistoryDataEntity;
import com.cf8.market.data.entity.IndexNowData;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.SecuritiesHistoryData;
import com.cf8.market.data.entity.SingleHistoryDataEntity;
import com.cf8.market.data.entity.StockNowData;
import com.cf8.market.data.techKDJ;
import com.cf8.market.data.techMACD;
import com.cf8.market.data.techRSI;
import com.cf8.market.techindex.ASI;
import com.cf8.market.techindex.BIAS;
import com.cf8.market.techindex.BOLL;
import com.cf8.market.techindex.BRAR;
import com.cf8.market.techindex.CCI;
import com.cf8.market.techindex.CR;
import com.cf8.market.techindex.DKX;
import com.cf8.market.techindex.DMA;
import com.cf8.market.techindex.EMV;
import com.cf8.market.techindex.EXPMA;
import com.cf8.market.techindex.IntervalMaxMinValueRecord;
import com.cf8.market.techindex.MFI;
import com.cf8.market.techindex.MTM;
import com.cf8.market.techindex.OBV;
import com.cf8.market.techindex.PSY;
import com.cf8.market.techindex.ROC;
import com.cf8.market.techindex.TRIX;
import com.cf8.market.techindex.TechCalcResultData;
import com.cf8.market.techindex.TechIndexParamManager;
import com.cf8.market.techindex.TechIndexParamRecord;
import com.cf8.market.techindex.VR;
import com.cf8.market.techindex.WR;
import com.cf8.market.techindex.WVAD;
import com.soldanix.chart.util.ByteCodec;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;

/**
 * _Canvas, _Rect and _ScreenProperty are inherited from BaseGraph. draw() reads the screen size
 * from _ScreenProperty, lays out and paints inside _Rect, and CalcRect insets _Rect by one pixel
 * on each side every time it runs.
 */
public class HistoryGraph extends BaseGraph {

    /**
     * Volume ceiling used to scale volume bars and the volume moving averages. draw() copies it
     * from mMaxVolumeValue, and ReOrderMaxMin then raises it by 5% so the tallest bar stops just
     * below the top of the index area.
     */
    private float mMaxVolume;
    /**
     * Padded price range mapped onto the K-line area height. ReOrderMaxMin widens the raw extremes
     * by 10% on each side, and drawMasterGraphLine can widen it further when an overlay series
     * goes past it.
     */
    private float mMinPrice;
    private float mMaxPrice;
    /**
     * Inclusive first and last indices of the visible window into historyData.Data.Data.
     * SetKLineDrawPos keeps them within 0 and FKLineLen - 1, and every drawing loop runs from
     * start to end inclusive.
     */
    private int FKLineStartPos, FKLineEndPos;
    /**
     * Number of candles that fit across the K-line area at the current zoom factor, as computed by
     * GetKLineDrawNum in the last draw(). Drag uses it to rebuild the unshifted window.
     */
    private int mKLineDrawNum;
    /**
     * Raw extremes of the visible window before padding. The price axis prints them as its top and
     * bottom labels, while the interior labels use the padded range.
     */
    private float mMaxVolumeValue;
    private float mMaxPriceValue, mMinPriceValue;
    /**
     * Indices where the visible high and low occur, recorded by GetMaxMinValue while it scans the
     * window.
     */
    private int FMinPricePos, FMaxPricePos;
    private RectF mKLineArea = new RectF(); //k线区域
    private RectF mIndexArea = new RectF(); //成交量区域，也用于技术指标
    private RectF mIndexNameArea = new RectF(); //技术指标名称列表区域
    private int m_YUAxisFontSize = 20; //坐标轴数据文字字号
    private int m_YDAxisFontSize = 20; //坐标轴数据文字字号
    private int m_FlyWinFontSize = 22; //飞行窗口字号
    private int m_TitleFontSize = 18; //上部（顶部）文字描述区字号
    private int m_BottomFontSize = 18; //下部（底部）文字描述区字号
    private int m_TechIndexFontSize = 22; //技术指标名称字号
    /**
     * Set to true only in the branch of setConfig that tests width <= 240, and never reset. When
     * true, drawFlyWindow adds two extra pixels between rows.
     */
    private boolean Is320 = false;//屏幕宽度是否不大于240
    /**
     * CalcRect resets this to 0 on every call, so the K-line area starts at the left edge of _Rect
     * and the axis labels are drawn inside the chart.
     */
    private float AxisLabelWidth = 0;

    /**
     * Guards firstSetConfig so the screen-dependent default zoom factor is applied only once.
     * Later draw() calls then cannot undo a zoom level the user chose with the buttons.
     */
    private boolean mInitialized = false;

    /**********************************************************************/
    private RectF mTopArea = new RectF(); //顶部文字描述区
    private RectF mBottomArea = new RectF(); // 底部文字描述区；
    private float mRowTextY = 0; //上部（顶部）文字描述区文字起始行
    /**
     * Six slots. Slot 0 is the volume view, slots 1-4 can be replaced through
     * setUserTechIndexGroup, and the last slot opens the indicator picker. isIndexTitleArea and
     * drawIndexTitle split the title strip evenly among these entries.
     */
    private String[] mIndexTitle = {"VOL", "MACD", "RSI", "KDJ", "WR", ">>"};  //技术指标列表名称

    private BIAS mBIAS = new BIAS(); //BIAS 乖离率
    private ASI mASI = new ASI(); //ASI 震动升降指标
    private BOLL mBOLL = new BOLL(); //BOLL 布林线
    private BRAR mBRAR = new BRAR(); //BRAR 回归线
    private CCI mCCI = new CCI();
    private CR mCR = new CR();
    private DKX mDKX = new DKX();
    private DMA mDMA = new DMA();
    private EMV mEMV = new EMV();
    private EXPMA mEXPMA = new EXPMA();
    private MFI mMFI = new MFI();
    private MTM mMTM = new MTM();
    private OBV mOBV = new OBV();
    private PSY mPSY = new PSY();
    private ROC mROC = new ROC();
    private TRIX mTRIX = new TRIX();
    private VR mVR = new VR();
    private WR mWR = new WR();
    private WVAD mWVAD = new WVAD();
    /**
     * Max/min record of the last generic indicator drawn by drawStandardTechIndex. drawAxisValues
     * prints its MaxValue as the top label in tiOther mode. It stays null until such an indicator
     * draws, and it keeps its old value when isDrawTech refuses a new one.
     */
    private IntervalMaxMinValueRecord mLastIndexMaxMinValue;

    /**
     * Colours picked by series number for multi-line indicators. CR uses all five, and two-line
     * indicators use the first two.
     */
    private int[] mTechColors = {Color.rgb(255, 255, 255), Color.rgb(0, 255, 255), Color.rgb(255, 0, 255), Color.rgb(0, 255, 0), Color.rgb(255, 0, 0)};
    /**********************************************************************/

    private boolean bShowFlyWindow = false; //是否显示飞行窗口

    /**********************************************************************/
    // 行情数据
    private int mDataLength = 0;
    /**
     * Decoded history shared by every drawing method. Records are read by index up to
     * FactDataCount - 1, and the newest record is last.
     */
    private SecuritiesHistoryData historyData = new SecuritiesHistoryData();
    private StockNowData stockNowData = new StockNowData();
    private IndexNowData indexNowData = new IndexNowData();
    /**
     * Today's bar built from the latest live quote by SetNowData, and then copied into historyData
     * by MergeData.
     */
    private SingleHistoryDataEntity LastHistoryData = new SingleHistoryDataEntity();

    /**********************************************************************/
    private ZoomFactorData mZoomFactorData = new ZoomFactorData();

    /**
     * True when the last MouseDown hit a zoom button. MouseMove then skips dragging, so a press
     * that started on a button does not also scroll the chart.
     */
    private boolean mZoomMode = false;    //是否为放大缩小状态
    /**
     * Index into mIndexTitle. A value of 0 also lets drawCandle paint volume bars, and the last
     * slot makes draw() fall back to slot 1 for the panel.
     */
    private int mSelectedTechIndex = 1;     //选定的指标
    private String mMasterIndexName = "MA"; //当前主区域指标
    /**
     * Set by MouseDown when the last title slot is tapped, and cleared on every following
     * MouseDown. The host polls it through isNeedPopIndexDialog.
     */
    private boolean mNeedPopIndexDialog = false; //是否需要弹出选择指标窗口
    private String TAG = "Debug =============================== Debug";

    protected float mCursorX = 0;           // x方向，十字光标的坐标；
    protected float mCursorY = 0;       // y方向，十字光标的坐标

    private float FFlyWindowX;
    private float FFlyWindowY;  //飞行窗口坐标
    /**
     * Default fly window size. drawFlyWindow recomputes both values from the font metrics before
     * every paint.
     */
    private float FFlyWindowWidth = 120; //飞行窗口的宽度
    private float FFlyWindowHeight = 150; //飞行窗口的高度

    private float FCandleWidth = 5; //蜡烛宽度
    /**
     * Spacing is kept in eighths of a pixel: a candle's x offset is index * FSpaceWidth / 8, so 56
     * gives 7 pixels between candle centres. SetKLineDrawPos overwrites it from the zoom table.
     */
    private float FSpaceWidth = 56; //两个蜡烛中心间的距离
    private float FHalfCandleWidth; //1/2蜡烛宽度
    /**
     * Total record count, refreshed by draw(). SetKLineDrawPos clamps the end index to FKLineLen -
     * 1.
     */
    private int FKLineLen = 0; //历史数据长度
    /**
     * Signed shift of the window away from the newest bar. Negative values scroll into the past.
     * Drag changes it, and SetKLineDrawPos pulls it back whenever the window would leave the data.
     */
    private int FMoveOffset = 0; //移动偏移量

    private int FCursorDate; // 十字光标所在日期
    private int FCursorDragPos; //拖动时的起始位置
    private int FCursorPos; //十字光标所在索引

    /**
     * Moving-average helpers over close prices and volumes. draw() refills both from fresh copies
     * of the history on every frame, so they include the merged live bar.
     */
    private KLineMA kLineMA = new KLineMA();
    private KLineVMA kLineVMA = new KLineVMA();

    /**
     * Centre and radius of one zoom button. drawZoomButton writes it on each draw, and
     * InZoomPlusArea/InZoomMinusArea read it. Before the first draw all three values are 0.
     */
    private class CircleParams {
        float x;
        float y;
        float r;
    }

    ;

    private CircleParams zoomPlusPoint = new CircleParams();
    private CircleParams zoomMinusPoint = new CircleParams();

    /**
     * Button geometry measured from the right and bottom edges of the K-line area. setConfig
     * replaces these values for some screen heights and leaves them unchanged for others.
     */
    private int mZoomPlusButtonRightSpace = 100;
    private int mZoomButtonGreatRadius = 20;
    private int mZoomButtonSmallRadius = 14;
    private int mZoomButtonLineLength = 8;

    private int mZoomMinusButtonRightSpace = 40;
    private int mZoomButtonBottomSpace = 55;

    /**
     * Calculators for the three indicators that have their own drawing routines. Each is refed
     * with the visible window before it is drawn, and drawAxisValues reads their maxima for the
     * labels.
     */
    private techMACD MACDData = new techMACD();
    private techKDJ KDJData = new techKDJ();
    private techRSI RSIData = new techRSI();

    /**
     * Index into mZoomFactorData, 21 by default. MouseDown keeps it within 0 and
     * ZoomFactorData.FACTORNUM - 1, and firstSetConfig may set it to 25 once on large screens.
     */
    private int FZoomFactor = 21;

    /**
     * Kind of indicator shown in the lower panel. drawStandardTechIndex records it, and
     * drawAxisValues and draw() read it to choose axis labels and whether to draw volume averages.
     * tiMaster is not assigned anywhere in this class.
     */
    private enum TechIndexName {tiUnknow, tiMACD, tiRSI, tiKDJ, tiMaster, tiOther};
    private TechIndexName mTechIndexName = TechIndexName.tiUnknow;

    /**
     * Paints the red outline of _Rect and the separator lines, then fills the top, bottom and
     * indicator-name strips with dark grey. The fills are inset one pixel so they do not cover the
     * outline.
     */
    private void drawBoard() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) 1);
        _Canvas.drawRect(_Rect, paint);
        float X1 = mKLineArea.left,
                Y1 = mKLineArea.top,
                X2 = mKLineArea.right,
                Y2 = mKLineArea.bottom,
                H0 = mKLineArea.bottom - mKLineArea.top,
                D = mKLineArea.top + H0 / 3;
        _Canvas.drawLine(_Rect.left, Y2, X2, Y2, paint);
        _Canvas.drawLine(mTopArea.left, mTopArea.bottom, mTopArea.right, mTopArea.bottom, paint);
        _Canvas.drawLine(mBottomArea.left, mBottomArea.top, mBottomArea.right, mBottomArea.top, paint);

        RectF r = new RectF();
        r.top = mTopArea.top + 1;
        r.bottom = mTopArea.bottom - 1;
        r.left = mTopArea.left + 1;
        r.right = mTopArea.right - 1;
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.rgb(68, 68, 68));
        _Canvas.drawRect(r, p);
        r.top = mBottomArea.top + 1;
        r.bottom = mBottomArea.bottom - 1;
        r.left = mBottomArea.left + 1;
        r.right = mBottomArea.right - 1;
        _Canvas.drawRect(r, p);
        r.top = mIndexNameArea.top + 1;
        r.bottom = mIndexNameArea.bottom - 1;
        r.left = mIndexNameArea.left + 1;
        r.right = mIndexNameArea.right - 1;
        _Canvas.drawRect(r, p);
    }


    /**
     * Measures text with a fresh Paint at the given size. CalcRect uses it for row height,
     * drawFlyWindow for the window size, and the title and axis code for text alignment.
     */
    private FontInfo getFontInfo(String text, int Size) {

        Paint paint = new Paint();
        paint.setTextSize(Size);

        FontInfo fi = DrawUtils.getTextSize(paint, text);

        return fi;
    }

    /**
     * 当前屏幕带上只需要执行一次的设置程序
     */
    private void firstSetConfig(int zoomFactor) {
        if (!(mInitialized)) {
            FZoomFactor = zoomFactor;
            mInitialized = true;
        }
    }

    /**
     * 根据不同的分辨率修改参数
     */
    private void setConfig() {
        // Returns early with all sizes unchanged when the screen size is reported as -1, leaving
        // the defaults or the values from an earlier call.
        int hpx = this._ScreenProperty.getHeightPX();
        int wpx = this._ScreenProperty.getWidthPX();
        if (hpx == -1 || wpx == -1) {
            return;
        }
        String message = String.format("hpx: %d , wpx: %d", hpx, wpx);
        Log.v("=============", message);

        // Scale against an 854-pixel-high reference screen. For example, a height of 1600 gives a
        // rate of about 1.873, and 18 * 1.873 truncates to a title size of 33.
        float rate = (float) hpx / (float) 854;
        // Branches are tested in order and the first match wins. A height of exactly 1300
        // therefore takes this fixed-size branch, not the scaled one below it.
        if (hpx >= 1200 && hpx <= 1300) {
            this.firstSetConfig(25);
            //设置飞行窗口字号
            m_FlyWinFontSize = 25;
            //上部（顶部）文字描述区字号
            m_TitleFontSize = 26;
            // 下部（底部）文字描述区字号
            m_BottomFontSize = 26;
            //技术指标名称字号
            m_TechIndexFontSize = 26;
            //坐标轴数据文字字号
            m_YUAxisFontSize = 25;
            m_YDAxisFontSize = 25;

            mZoomPlusButtonRightSpace = 200;
            mZoomButtonGreatRadius = 30;
            mZoomButtonSmallRadius = 20;
            mZoomButtonLineLength = 12;

            mZoomMinusButtonRightSpace = 50;
            mZoomButtonBottomSpace = 80;
        } else if (hpx >= 1300 && hpx <= 2000) {
            this.firstSetConfig(25);
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);

            mZoomPlusButtonRightSpace = 200;
            mZoomButtonGreatRadius = 30;
            mZoomButtonSmallRadius = 20;
            mZoomButtonLineLength = 12;

            mZoomMinusButtonRightSpace = 50;
            mZoomButtonBottomSpace = 80;
        } else if (hpx >= 800 && hpx <= 854) {
            //设置飞行窗口字号
            m_FlyWinFontSize = 22;
            //上部（顶部）文字描述区字号
            m_TitleFontSize = 18;
            // 下部（底部）文字描述区字号
            m_BottomFontSize = 18;
            //技术指标名称字号
            m_TechIndexFontSize = 19;
            //坐标轴数据文字字号
            m_YUAxisFontSize = 16;
            m_YDAxisFontSize = 16;
            mZoomPlusButtonRightSpace = 100;
            mZoomButtonGreatRadius = 20;
            mZoomButtonSmallRadius = 14;
            mZoomButtonLineLength = 8;

            mZoomMinusButtonRightSpace = 40;
            mZoomButtonBottomSpace = 55;
        } else if (hpx == 960) {
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);
        } else if (hpx == 480) {
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);
        } else if (hpx <= 320) {
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);
        } else if (wpx <= 240) {
            Is320 = true;
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);

            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);

            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);
        } else if (hpx == 2560 && wpx == 1440) {
            this.firstSetConfig(25);
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (21 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (21 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (21 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (18 * rate);
            m_YDAxisFontSize = (int) (18 * rate);

            mZoomPlusButtonRightSpace = 300;
            mZoomButtonGreatRadius = 60;
            mZoomButtonSmallRadius = 40;
            mZoomButtonLineLength = 24;

            mZoomMinusButtonRightSpace = 100;
            mZoomButtonBottomSpace = 100;
        } else {
            //设置飞行窗口字号
            m_FlyWinFontSize = (int) (22 * rate);
            //上部（顶部）文字描述区字号
            m_TitleFontSize = (int) (18 * rate);
            // 下部（底部）文字描述区字号
            m_BottomFontSize = (int) (18 * rate);
            //技术指标名称字号
            m_TechIndexFontSize = (int) (19 * rate);
            //坐标轴数据文字字号
            m_YUAxisFontSize = (int) (16 * rate);
            m_YDAxisFontSize = (int) (16 * rate);
        }
    }

    /**
     * Lays out the five bands inside _Rect on each draw: top title strip, K-line area,
     * indicator-name strip, indicator area and bottom date strip. All later painting and hit
     * testing read these rects, so this must run first.
     */
    private void CalcRect() {
        this.setConfig();

        FontInfo fi = getFontInfo("1", this.m_TitleFontSize);

        float mh;
        float h = 2; //行高

        float lineh = fi.height;

        //////////////////////////////////////////////////////////////////
        //行高
        h = lineh / 4;

        // Row height is the font height plus two quarter-heights, truncated. A font height of 20
        // gives h = 5 and a row height of 30, or 35 on 2560-pixel screens, which use three
        // quarters.
        lineh = (float) (fi.height + (int) (2 * h));
        if (_ScreenProperty.getHeightPX() == 2560) {
            lineh = (float) (fi.height + (int) (3 * h));
        }

        // Height left for the chart and indicator areas after the top and bottom strips. It is
        // measured before _Rect is inset below.
        mh = _Rect.height() - 2 * lineh;

        _Rect.top += 1;
        _Rect.left += 1;
        _Rect.right -= 1;
        _Rect.bottom -= 1;

        this.mTopArea.top = _Rect.top;
        this.mTopArea.left = 1;
        this.mTopArea.right = _Rect.right - 1;
        this.mTopArea.bottom = mTopArea.top + lineh;

        // Kept for reference by text drawing in the top strip. The title methods compute their own
        // baseline instead.
        mRowTextY = mTopArea.top + h;

        this.mBottomArea.left = mTopArea.left;
        this.mBottomArea.right = mTopArea.right;
        this.mBottomArea.bottom = _Rect.bottom;
        this.mBottomArea.top = _Rect.bottom - lineh;

        AxisLabelWidth = 0;

        //k线区域
        mKLineArea.left = _Rect.left + AxisLabelWidth;
        mKLineArea.right = _Rect.right - 1;
        mKLineArea.top = mTopArea.bottom + 1;
        // The K-line area takes 61.8% of the remaining height. For example, with mh = 740 its
        // bottom lies about 457 pixels below the top strip.
        mKLineArea.bottom = mTopArea.bottom + 0.618f * mh;
        //成交量区域
        mIndexArea.top = mKLineArea.bottom + 1 + lineh;
        mIndexArea.left = mKLineArea.left;
        mIndexArea.right = mKLineArea.right;
        mIndexArea.bottom = mBottomArea.top - 1;
        //技术指标名称区域
        mIndexNameArea.top = mKLineArea.bottom + 1;
        mIndexNameArea.left = _Rect.left;
        mIndexNameArea.right = _Rect.right;
        mIndexNameArea.bottom = mIndexNameArea.top + lineh;

        // Provisional value. SetKLineDrawPos later replaces it with the floored half-width for the
        // current zoom entry.
        this.FHalfCandleWidth = this.FCandleWidth / 2;
    }


    /**
     * @param aGroup 用户自定义的四个指标名称
     */
    public void setUserTechIndexGroup(String[] aGroup) {
        if (aGroup.length == 4) //设置为四个用户自定义指标
        {
            for (int i = 1; i < 5; i++) {
                mIndexTitle[i] = aGroup[i - 1];
            }
            setSelectedTechIndex(1); //选中第二个指标
        } else {
            return; //数值不正确
        }
    }

    /**
     * 判断当前是否点在指标名上，点在的话判断点在哪个指标上
     *
     * @param x X
     * @param y Y
     * @return 在第几个指标上，从0开始
     */
    public int isIndexTitleArea(float x, float y) {
        // Uses strict bounds, so a touch exactly on the strip's edge is not a hit.
        if (x > this.mIndexNameArea.left && x < this.mIndexNameArea.right && y > this.mIndexNameArea.top && y < this.mIndexNameArea.bottom) {
            int Result, HStep, N;
            float x2, x3;

            Result = -1;
            // Slot width is the full _Rect width divided by the title count, truncated to an int.
            // With a width of 720 and a left edge of 1, the slots are (1,121], (121,241],
            // (241,361] and so on, so x = 250 returns 2.
            HStep = (int) (this._Rect.width() / this.mIndexTitle.length);
            x2 = mIndexNameArea.left;
            x3 = x2 + HStep;
            // Six slots are checked, matching the six entries in mIndexTitle. A point beyond the
            // last slot, which truncation can leave at the right edge, returns -1.
            N = 6;
            for (int i = 0; i < N; i++) {
                if (x > x2 && x <= x3) {
                    Result = i;
                    break;
                }
                x2 = x3;
                x3 += HStep;
            }
            return Result;
        } else {
            return -1;
        }
    }

    /**
     * 绘制技术指标名称列表
     */
    private void drawIndexTitle() {
        // Each title gets an equal, truncated share of the strip width. The highlight and the
        // separators are placed at multiples of HStep counted from zero.
        int HStep = (int) (this.mIndexNameArea.width() / this.mIndexTitle.length);
        float x = HStep;
        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) 1);

        //画选中背景
        RectF selectedRect = new RectF();
        float xl, xr;
        // The selected slot's fill starts at mSelectedTechIndex * HStep and is inset a pixel on
        // each side, so the separator lines drawn next stay visible.
        xl = mSelectedTechIndex * HStep;
        xr = xl + HStep;
        selectedRect.left = xl + 1;
        selectedRect.right = xr - 1;
        selectedRect.top = mIndexNameArea.top + 1;
        selectedRect.bottom = mIndexNameArea.bottom - 1;
        Paint selectedPaint = new Paint();
        selectedPaint.setColor(Color.rgb(255, 68, 68));
        selectedPaint.setStyle(Paint.Style.FILL);
        _Canvas.drawRect(selectedRect, selectedPaint);

        for (int i = 1; i < this.mIndexTitle.length; i++) {
            _Canvas.drawLine(x, this.mIndexNameArea.top, x, this.mIndexNameArea.bottom, paint);
            x += HStep;
        }
        _Canvas.drawLine(mIndexNameArea.left, mIndexNameArea.bottom, mIndexNameArea.right, mIndexNameArea.bottom, paint);

        Paint paintFont;
        paintFont = new Paint();
        paintFont.setTextSize(m_TechIndexFontSize);
        paintFont.setColor(0xFFffffff); //白色字
        paintFont.setAntiAlias(true);
        x = this.mIndexNameArea.left;
        float ySpace = (mIndexNameArea.height() - DrawUtils.getTextSize(paintFont, "A").height) / 2;
        float textHeight = DrawUtils.getTextSize(paintFont, "A").height;
        int xSpace; //指标文字横向间距，居中;
        for (int i = 0; i < mIndexTitle.length; i++) {
            if (i == mIndexTitle.length - 1) //最后一个特殊处理
            {
                ySpace = ySpace + 3;
            }
            // Centres each label in its slot using the measured text width. The baseline sits one
            // text height below the strip top.
            xSpace = (int) ((HStep - DrawUtils.getTextSize(paintFont, mIndexTitle[i]).width) / 2);
            _Canvas.drawText(mIndexTitle[i], (int) (xSpace + x), mIndexNameArea.top + (int) textHeight, paintFont);
            x += HStep;
        }
    }


    /**
     * Returns null when the index is past the last title, which makes drawStandardTechIndex draw
     * nothing. A negative index throws instead.
     */
    private String getTechIndexName(int aIdx) {
        if (aIdx >= this.mIndexTitle.length) {
            return null;
        }
        return this.mIndexTitle[aIdx];
    }

    /**
     * Draws the lower-panel indicator named by the title slot. The volume view draws nothing here,
     * because drawCandle paints the bars and draw() adds the volume averages. MACD, KDJ and RSI
     * have their own routines. The other names feed the visible window to their calculator, take
     * the interval range and plot each series with drawSingleTechIndexLine.
     */
    private void drawStandardTechIndex(int aSelectedTechIndex){
        IntervalMaxMinValueRecord r=null;

        String aTechIndexName = getTechIndexName(aSelectedTechIndex);
        if (aTechIndexName == null) {
            return;
        }

        //======================================================================
        //仅用于区分是否为一般技术指标还是特殊技术指标
        mTechIndexName = TechIndexName.tiOther;
        // 绘制成交量
        if (aTechIndexName.equals("VOL") )
        {
            mTechIndexName = TechIndexName.tiUnknow;
        } else if (aTechIndexName.equals("MACD")) {
            mTechIndexName = TechIndexName.tiMACD;
            drawTechMACD();
        } else if (aTechIndexName.equals("KDJ")) {
            mTechIndexName = TechIndexName.tiKDJ;
            drawTechKDJ();
        } else if (aTechIndexName.equals("RSI")) {
            mTechIndexName = TechIndexName.tiRSI;
            drawTechRSI();
        } else if(aTechIndexName.equals("ASI")){
            // Each generic branch first checks with isDrawTech that enough records exist for the
            // indicator's longest period. On failure it returns before mLastIndexMaxMinValue is
            // updated.
            if(!isDrawTech("ASI"))
                return;
            this.mASI.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mASI.getData();
            r = this.mASI.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,0,Color.WHITE);
        }
        else if(aTechIndexName.equals("BIAS")){
            if(!isDrawTech("BIAS"))
                return;
            this.mBIAS.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mBIAS.getData();
            r = this.mBIAS.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,0,Color.WHITE);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,0,Color.YELLOW);
            drawSingleTechIndexLine(calcResult.Values[2],r.MaxValue,0,Color.rgb(156,0,255));
        }else if(aTechIndexName.equals("BOLL")){
            //主区域指标，此处不绘制
        }else if(aTechIndexName.equals("BRAR")){
            if(!isDrawTech("BRAR"))
                return;
            this.mBRAR.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mBRAR.getData();
            r = this.mBRAR.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,0,Color.WHITE);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,0,Color.YELLOW);
        }else if(aTechIndexName.equals("CCI")){
            if(!isDrawTech("CCI"))
                return;
            this.mCCI.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mCCI.getData();
            r = this.mCCI.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,0,Color.WHITE);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,0,Color.YELLOW);
        }else if(aTechIndexName.equals("CR")){
            if(!isDrawTech("CR"))
                return;
            this.mCR.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mCR.getData();
            r = this.mCR.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
            drawSingleTechIndexLine(calcResult.Values[2],r.MaxValue,r.MinValue,this.mTechColors[2]);
            drawSingleTechIndexLine(calcResult.Values[3],r.MaxValue,r.MinValue,this.mTechColors[3]);
            drawSingleTechIndexLine(calcResult.Values[4],r.MaxValue,r.MinValue,this.mTechColors[4]);
        }else if(aTechIndexName.equals("DKX")){
            if(!isDrawTech("DKX"))
                return;
            this.mDKX.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mDKX.getData();
            r = this.mDKX.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("DMA")){
            if(!isDrawTech("DMA"))
                return;
            this.mDMA.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mDMA.getData();
            r = this.mDMA.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("EMV")){
            if(!isDrawTech("EMV"))
                return;
            this.mEMV.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mEMV.getData();
            r = this.mEMV.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("EXPMA")){
            //主区域指标，此处不绘制
        }else if(aTechIndexName.equals("MFI")){
            if(!isDrawTech("MFI"))
                return;
            this.mMFI.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mMFI.getData();
            r = this.mMFI.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("MTM")){
            if(!isDrawTech("MTM"))
                return;
            this.mMTM.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mMTM.getData();
            r = this.mMTM.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("OBV")){
            if(!isDrawTech("OBV"))
                return;
            this.mOBV.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mOBV.getData();
            r = this.mOBV.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
        }else if(aTechIndexName.equals("PSY")){
            if(!isDrawTech("PSY"))
                return;
            this.mPSY.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
            TechCalcResultData calcResult = this.mPSY.getData();
            r = this.mPSY.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,r.MinValue, this.mTechColors[0]);
        }else if(aTechIndexName.equals("ROC")) {
            if (!isDrawTech("ROC"))
                return;
            this.mROC.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            TechCalcResultData calcResult = this.mROC.getData();
            r = this.mROC.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0], r.MaxValue, r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1], r.MaxValue, r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("TRIX")) {
            if (!isDrawTech("TRIX"))
                return;
            this.mTRIX.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            TechCalcResultData calcResult = this.mTRIX.getData();
            r = this.mTRIX.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0], r.MaxValue, r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1], r.MaxValue, r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("VR")) {
            if (!isDrawTech("VR"))
                return;
            this.mVR.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            TechCalcResultData calcResult = this.mVR.getData();
            r = this.mVR.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0], r.MaxValue, r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1], r.MaxValue, r.MinValue, this.mTechColors[1]);
        }else if(aTechIndexName.equals("WR")) {
            if (!isDrawTech("WR"))
                return;
            this.mWR.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            TechCalcResultData calcResult = this.mWR.getData();
            r = this.mWR.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0], r.MaxValue, r.MinValue, this.mTechColors[0]);
        }else if(aTechIndexName.equals("WVAD")) {
            if (!isDrawTech("WVAD"))
                return;
            this.mWVAD.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            TechCalcResultData calcResult = this.mWVAD.getData();
            r = this.mWVAD.getIntervalMaxMinValue(Integer.MAX_VALUE);
            drawSingleTechIndexLine(calcResult.Values[0], r.MaxValue, r.MinValue, this.mTechColors[0]);
            drawSingleTechIndexLine(calcResult.Values[1], r.MaxValue, r.MinValue, this.mTechColors[1]);
        }
        // The volume, MACD, KDJ and RSI cases store null here, so drawAxisValues only uses this
        // record for generic indicators.
        this.mLastIndexMaxMinValue=r;
    }

    /**
     * Recomputes BIAS over the visible window and draws its three series. Unlike the BIAS branch
     * of drawStandardTechIndex, it neither checks isDrawTech nor records the range for the axis
     * labels.
     */
    private void drawBIAS(){
        this.mBIAS.setHisData(this.historyData.Data,FKLineStartPos,FKLineEndPos);
        TechCalcResultData calcResult = this.mBIAS.getData();
        IntervalMaxMinValueRecord r = this.mBIAS.getIntervalMaxMinValue(Integer.MAX_VALUE);
        drawSingleTechIndexLine(calcResult.Values[0],r.MaxValue,0,Color.WHITE);
        drawSingleTechIndexLine(calcResult.Values[1],r.MaxValue,0,Color.YELLOW);
        drawSingleTechIndexLine(calcResult.Values[2],r.MaxValue,0,Color.rgb(156,0,255));
    }

    private boolean IsVolumeArea(float x, float y) {
        // Strict inside test for the indicator area. MouseDown uses it to decide whether the fly
        // window shows.
        return x > this.mIndexArea.left && x < this.mIndexArea.right && y > this.mIndexArea.top && y < this.mIndexArea.bottom;
    }

    /**
     * Expects a 12-byte header followed by 28-byte records. The header holds the securities code,
     * the previous close and four bytes that are skipped. SetData, SetNowData and SetCursorPoint
     * all synchronize on this instance.
     */
    public synchronized void SetData(byte[] aIn) {
        if (aIn != null && aIn.length > 0) {
            int offset = 0;
            try {
                this.historyData.Head.SecuritiesCode = ByteCodec.readInt(aIn, offset);
                offset += 4;
                this.historyData.Head.PrevClose = ByteCodec.readInt(aIn, offset);
                offset += 4;
                offset += 4;
                // Integer division drops any trailing partial record, so a 2812-byte buffer holds
                // (2812 - 12) / 28 = 100 records.
                int n = (aIn.length - 12) / 28; //每条历史数据28字节
                this.historyData.Data.setFactDataCount(n);

                HistoryDataEntity.Decode(historyData.Data, aIn, offset);
                this.mDataLength = historyData.Data.FactDataCount;
            } catch (Exception e) {
                Log.v("History data error: %s", e.getMessage());
                this.mDataLength = 0;
            }
        }
    }

    /**
     * Parses a live quote after its market data header. Whether it is a stock quote or an index
     * quote depends on DataManager.IsIndex(). It builds today's bar in LastHistoryData from the
     * open, high, low, current price, volume and amount, then merges it into the history.
     */
    public synchronized void SetNowData(byte[] aIn) {
        if (aIn != null && aIn.length > 0) {
            int offset = 0;
            if (!DataManager.getInstance().IsIndex()) {
                try {
                    offset += MarketDataHeadEntity.size();
                    NowDataEntity.parse(this.stockNowData.Data, aIn, offset);

                } catch (Exception e) {
                    Log.v("Stock data error: %s", e.getMessage());
                    // A parse failure returns before LastHistoryData is touched, so no merge
                    // happens and the chart keeps its previous newest bar.
                    return;
                }
                this.LastHistoryData.TradeDate = DataManager.getInstance().getTradeDate();
                this.LastHistoryData.OpenPx = this.stockNowData.Data.todayOpen;
                this.LastHistoryData.HighPx = this.stockNowData.Data.todayHigh;
                this.LastHistoryData.LowPx = this.stockNowData.Data.todayLow;
                this.LastHistoryData.ClosePx = this.stockNowData.Data.nowPrice;
                this.LastHistoryData.Volume = this.stockNowData.Data.single;
                this.LastHistoryData.Amount = this.stockNowData.Data.amount;
            } else {
                try {
                    offset += MarketDataHeadEntity.size();
                    IndexNowDataEntity.decode(this.indexNowData.Data, aIn, offset);
                } catch (Exception e) {
                    Log.v("Stock data error: %s", e.getMessage());
                    return;
                }
                this.LastHistoryData.TradeDate = DataManager.getInstance().getTradeDate();
                this.LastHistoryData.OpenPx = this.indexNowData.Data.TodayOpen;
                this.LastHistoryData.HighPx = this.indexNowData.Data.TodayHigh;
                this.LastHistoryData.LowPx = this.indexNowData.Data.TodayLow;
                this.LastHistoryData.ClosePx = this.indexNowData.Data.NowValue;
                this.LastHistoryData.Volume = this.indexNowData.Data.Volume;
                this.LastHistoryData.Amount = this.indexNowData.Data.Amount;
            }

            // 将最新行情数据合并到历史数据的后面
            this.MergeData();
        }
    }

    /**
     * Runs only when there is at least one record and DataManager reports a nonzero trade date.
     * The record count usually stays the same, so the visible window keeps its length as live
     * quotes arrive.
     */
    private void MergeData() {
        // 如果当前的历史数据的最后一天正好是今天，则将最后一天的历史数据替换成收到的实时行情数据，
        // 否则将历史数据前移一位，把实时行情数据放在最后
        int Num = historyData.Data.FactDataCount;
        if (Num > 0 && DataManager.getInstance().getTradeDate() != 0) {
            // Same trading day: the newest record is overwritten in place on each quote, so its
            // high, low and close follow the live feed.
            if (historyData.Data.Data[Num - 1].TradeDate == DataManager.getInstance().getTradeDate()
                    && DataManager.getInstance().getTradeDate() != 0) {
                historyData.Data.Data[Num - 1].Amount = LastHistoryData.Amount;
                historyData.Data.Data[Num - 1].ClosePx = LastHistoryData.ClosePx;
                historyData.Data.Data[Num - 1].HighPx = LastHistoryData.HighPx;
                historyData.Data.Data[Num - 1].LowPx = LastHistoryData.LowPx;
                historyData.Data.Data[Num - 1].OpenPx = LastHistoryData.OpenPx;
                historyData.Data.Data[Num - 1].TradeDate = LastHistoryData.TradeDate;
                historyData.Data.Data[Num - 1].Volume = LastHistoryData.Volume;
            } else if (Num == 0) {
                historyData.Data.Data[Num].Amount = LastHistoryData.Amount;
                historyData.Data.Data[Num].ClosePx = LastHistoryData.ClosePx;
                historyData.Data.Data[Num].HighPx = LastHistoryData.HighPx;
                historyData.Data.Data[Num].LowPx = LastHistoryData.LowPx;
                historyData.Data.Data[Num].OpenPx = LastHistoryData.OpenPx;
                historyData.Data.Data[Num].TradeDate = LastHistoryData.TradeDate;
                historyData.Data.Data[Num].Volume = LastHistoryData.Volume;
                historyData.Data.setFactDataCount(Num + 1);
            } else if (Num == 1) {
                historyData.Data.Data[Num].Amount = LastHistoryData.Amount;
                historyData.Data.Data[Num].ClosePx = LastHistoryData.ClosePx;
                historyData.Data.Data[Num].HighPx = LastHistoryData.HighPx;
                historyData.Data.Data[Num].LowPx = LastHistoryData.LowPx;
                historyData.Data.Data[Num].OpenPx = LastHistoryData.OpenPx;
                historyData.Data.Data[Num].TradeDate = LastHistoryData.TradeDate;
                historyData.Data.Data[Num].Volume = LastHistoryData.Volume;
                historyData.Data.setFactDataCount(Num + 1);
            } else {
                for (int i = 0; i <= Num - 2; i++) {
                    historyData.Data.Data[i].Amount = historyData.Data.Data[i + 1].Amount;
                    historyData.Data.Data[i].ClosePx = historyData.Data.Data[i + 1].ClosePx;
                    historyData.Data.Data[i].HighPx = historyData.Data.Data[i + 1].HighPx;
                    historyData.Data.Data[i].LowPx = historyData.Data.Data[i + 1].LowPx;
                    historyData.Data.Data[i].OpenPx = historyData.Data.Data[i + 1].OpenPx;
                    historyData.Data.Data[i].TradeDate = historyData.Data.Data[i + 1].TradeDate;
                    historyData.Data.Data[i].Volume = historyData.Data.Data[i + 1].Volume;
                }
                historyData.Data.Data[Num - 1].Amount = LastHistoryData.Amount;
                historyData.Data.Data[Num - 1].ClosePx = LastHistoryData.ClosePx;
                historyData.Data.Data[Num - 1].HighPx = LastHistoryData.HighPx;
                historyData.Data.Data[Num - 1].LowPx = LastHistoryData.LowPx;
                historyData.Data.Data[Num - 1].OpenPx = LastHistoryData.OpenPx;
                historyData.Data.Data[Num - 1].TradeDate = LastHistoryData.TradeDate;
                historyData.Data.Data[Num - 1].Volume = LastHistoryData.Volume;
            }
        }
    }

    /**
     * Moves FCursorPos to the first record whose date is at or after FCursorDate, then clamps it
     * into the visible window. For dates [101, 103, 105] and a cursor date of 104, the index
     * becomes 2.
     */
    private void SetCursorDate() {
        int Len;
        int I;
        long FirstDay, LastDay;
        Len = historyData.Data.FactDataCount;
        if (Len == 0) {
            return;
        }
        FirstDay = (long) historyData.Data.Data[0].TradeDate;
        LastDay = (long) historyData.Data.Data[Len - 1].TradeDate;
        // With no records, or a cursor date outside the loaded dates, FCursorPos is left
        // unchanged.
        if (this.FCursorDate < FirstDay || this.FCursorDate > LastDay) {
            return;
        }
        for (I = 0; I < Len; I++) {
            if (historyData.Data.Data[I].TradeDate >= this.FCursorDate) //找到第一个日线大于或等于光标日期的位置
            {
                this.FCursorPos = I;
                break;
            }
        }
        if (this.FCursorPos < this.FKLineStartPos) {
            this.FCursorPos = this.FKLineStartPos;
        } else if (this.FCursorPos > this.FKLineEndPos) {
            this.FCursorPos = this.FKLineEndPos;
        }
    }

    private int GetCursorPos(float x, float y) {
        int Result;
        // Converts an x coordinate to a record index using the eighth-pixel spacing. With a left
        // edge of 1 and FSpaceWidth 56, x = 100 gives floor(98 * 8 / 56) = 14 candles past the
        // window start. The result is clamped into the window, so it is never below
        // FKLineStartPos.
        Result = (int) Math.floor(((x - mKLineArea.left - 1) * 8 / FSpaceWidth + FKLineStartPos));
        if (Result < FKLineStartPos) {
            Result = FKLineStartPos;
        } else if (Result > FKLineEndPos) {
            Result = FKLineEndPos;
        }
        return Result;
    }

    /**
     * @param x 鼠标x坐标
     * @param y 鼠标y坐标
     */
    public void MouseDown(float x, float y) {
        this.mNeedPopIndexDialog = false;
        //点在缩放按钮上
        this.mZoomMode = false;
        if (InZoomPlusArea(x, y)) {
            if (FZoomFactor < ZoomFactorData.FACTORNUM - 1) {
                FZoomFactor += 1;
            }
            this.mZoomMode = true;
        } else if (InZoomMinusArea(x, y)) {
            if (FZoomFactor > 0) {
                FZoomFactor -= 1;
            }
            this.mZoomMode = true;
        } else {
            // The fly window only shows for touches inside the indicator area. A touch anywhere
            // else hides it.
            if (IsVolumeArea(x, y)) { //在成交量区域
                this.bShowFlyWindow = true;
            } else {
                this.bShowFlyWindow = false;
            }
            int N;
            N = GetCursorPos(x, y);
            if (N >= 0) {
                this.FCursorPos = N;
                this.FCursorDragPos = this.FCursorPos;
                // The anchor's date is stored so SetCursorDate can find the same bar again after
                // the window shifts.
                this.FCursorDate = this.historyData.Data.Data[this.FCursorDragPos].TradeDate;
                this.SetCursorDate();
                float x0;
                x0 = mKLineArea.left + (mKLineArea.right - mKLineArea.left) / 2;
                // Touch on the right half puts the fly window on the left, and the other way
                // round, so it does not cover the finger. drawFlyWindow repeats this choice from
                // mCursorX when it paints.
                if (x > x0) {
                    this.FFlyWindowX = this.mKLineArea.left + this.AxisLabelWidth;
                    this.FFlyWindowY = this.mKLineArea.top;
                } else {
                    this.FFlyWindowX = this.mKLineArea.right - this.FFlyWindowWidth;
                    this.FFlyWindowY = this.mKLineArea.top;
                }
            }
            //判断点到指标名称
            int whichIndex = isIndexTitleArea(x, y);
            if (whichIndex >= 0) {
                this.mSelectedTechIndex = whichIndex;
                // The last slot only requests the picker. draw() still plots slot 1 in the panel
                // while this slot is selected.
                if (whichIndex == 5) //弹出窗口
                {
                    this.mNeedPopIndexDialog = true;
                }
            }
        }
    }

    /**
     * 是否需要弹出技术指标选择窗口
     *
     * @return 返回是或否
     */
    public boolean isNeedPopIndexDialog() {
        return mNeedPopIndexDialog;
    }

    /**
     * 设置选中的指标
     *
     * @param aIdx 索引
     */
    public void setSelectedTechIndex(int aIdx) {
        this.mSelectedTechIndex = aIdx;
    }

    /**
     * 设置主区域技术指标名称
     *
     * @param aName 名称
     */
    public void setMasterIndexName(String aName) {
        this.mMasterIndexName = aName;
    }

    /**
     * Releasing the touch changes nothing. The cursor, offset and zoom stay as the last move left
     * them.
     */
    public void MouseUp(float x, float y) {
    }

    /**
     * Scrolls the window by the number of candles between the finger and the anchor set in
     * MouseDown. Dragging right moves the window into the past by lowering FMoveOffset. A move is
     * rejected when it would push the window start below 0 or the end past the last record.
     */
    private void Drag(float x, float y) {
        float Step;
        int N1, N2, StartPos, EndPos, OldPos;
        int NowX = (int) x;
        // Ignores positions within half a candle of the area's side edges.
        if ((NowX < this.mKLineArea.left + this.FHalfCandleWidth) || (NowX > this.mKLineArea.right - this.FHalfCandleWidth)) {
            return;
        }
        N1 = (int) ((NowX - this.mKLineArea.left - 1) * 8 / FSpaceWidth + FKLineStartPos);
        N2 = this.FCursorDragPos;
        // Step counts whole candles. If the finger is still over the anchor candle, nothing moves.
        Step = N1 - N2;
        if (Step == 0) {
            return;
        }
        // The unshifted window ending at the newest record. SetKLineDrawPos adds FMoveOffset to
        // it.
        StartPos = FKLineLen - this.mKLineDrawNum;
        EndPos = FKLineLen - 1;

        // Example: anchor at 50 with the finger now at 53 gives Step = 3. The offset drops by 3,
        // so the window starts three records earlier.
        int offset = (int) Math.floor(FMoveOffset - Step);
        if (Step > 0) { //向右划，向过去回溯
            if (StartPos + offset < 0) {
                return;
            } else
            {
                this.FMoveOffset = offset;
            }
        } else if (Step < 0) { //向左划，向现在回溯
            int N = EndPos + offset;
            if (N > FKLineLen - 1) {
                return;
            } else {
                this.FMoveOffset = offset;
            }
        }

        OldPos = FKLineStartPos;
        SetKLineDrawPos(StartPos, EndPos);
        // Keeps the cursor on the same visible slot. A window that moved 3 records earlier gives a
        // cursor index 3 above the anchor.
        this.FCursorPos = FCursorDragPos + (OldPos - FKLineStartPos);
        this.SetCursorDate();
    }

    /**
     * @param x 鼠标x坐标
     * @param y 鼠标y坐标
     */
    public void MouseMove(float x, float y) {
        // Inside the indicator area, moving behaves like a fresh press, so the cursor and fly
        // window follow the finger.
        if (x > this.mIndexArea.left && x < this.mIndexArea.right && y > this.mIndexArea.top && y < this.mIndexArea.bottom) //成交量区，与光标处于down状态相同
        {
            MouseDown(x, y);
        } else if (x > this.mKLineArea.left && x < this.mKLineArea.right && y > this.mKLineArea.top && y < this.mKLineArea.bottom && !this.mZoomMode) //在K线图内，且没有点在缩放按钮上
        {
            // In the K-line area the chart scrolls, unless the gesture started on a zoom button.
            this.Drag(x, y);
        }
    }

    /**
     * @param x x坐标
     * @param y y坐标
     */
    public synchronized void SetCursorPoint(float x, float y) {
        // x is clamped to the K-line area and truncated to a whole pixel. y is stored as given,
        // because draw() only compares it with the top of the indicator area.
        if (x < mKLineArea.left) {
            this.mCursorX = mKLineArea.left;
        } else if (x > mKLineArea.right) {
            this.mCursorX = mKLineArea.right;
        } else {
            this.mCursorX = (int) x;
        }
        this.mCursorY = y;
    }

    /**
     * 显示飞行窗口
     *
     * @param Pos 历史数据位置
     */
    private void drawFlyWindow(int Pos) {
        int n;
        n = Pos;
        if (n < this.FKLineStartPos) {
            n = this.FKLineStartPos;
        }
        if (n > this.FKLineEndPos) {
            n = this.FKLineEndPos;
        }

        FontInfo fi = getFontInfo("1", this.m_FlyWinFontSize);

        // Sized from the width and height of one digit: 13 digits wide and 8 rows tall plus 2
        // pixels, so it grows with m_FlyWinFontSize.
        this.FFlyWindowWidth = fi.width * 13;
        this.FFlyWindowHeight = (fi.height * 8) + 2;
        float x5, x6;
        x5 = mCursorX;
        x6 = mKLineArea.left + (mKLineArea.right - mKLineArea.left) / 2;
        if (x5 > x6) { // 光标在右半部，飞行窗放在左侧
            this.FFlyWindowX = this.mKLineArea.left;
            this.FFlyWindowY = this.mKLineArea.top;
        } else { // 否则放在右侧
            this.FFlyWindowX = this.mKLineArea.right - this.FFlyWindowWidth;
            this.FFlyWindowY = this.mKLineArea.top;
        }
        float x1, x2, y1, y2;
        x1 = this.FFlyWindowX;
        x2 = x1 + this.FFlyWindowWidth;
        y1 = this.FFlyWindowY;
        y2 = y1 + this.FFlyWindowHeight;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Alpha 200 of 255 keeps the candles behind the box faintly visible.
        paint.setAlpha(200); //设置飞行窗透明度

        _Canvas.drawRect(x1, y1, x2, y2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        paint.setColor(Color.WHITE);
        _Canvas.drawRect(x1, y1, x2, y2, paint);
        paint.setStrokeWidth(0.0f);
        paint.setAntiAlias(true);

        paint.setTextSize(this.m_FlyWinFontSize);
        float x = x1 + 2;
        float y = y1 + 2, h = fi.height, h2 = 0;
        if (Is320) {
            h = fi.height;
            h2 = 2;
        }

        //Fly Window
        paint = new Paint();
        paint.setTextSize(this.m_FlyWinFontSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        String mFlyWinFieldNames[] = {"\u65E5\u671F", // 日期
                "\u5F00\u76D8", // 开盘
                "\u6700\u9AD8", // 最高
                "\u6700\u4F4E", // 最低
                "\u6536\u76D8", // 收盘
                "\u603B\u624B", // 总手
                "\u6210\u4EA4", // 成交
                "\u6DA8\u5E45(%)"};// 涨幅(%)

        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[0], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 日期
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[1], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 开盘
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[2], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 最高
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[3], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 最低
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[4], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 收盘
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[5], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 总手
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[6], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 成交
        y += h + h2;
        DrawUtils.drawString(_Canvas, paint, mFlyWinFieldNames[7], (int) x, (int) y, (int) DrawUtils.Yls_DT_LEFT); // 涨幅

        y = y1 + 2;
        // Values are drawn 4 pixels lower than their labels.
        y += 4;

        // Keeps only the last eight digits of the stored date value.
        DrawUtils.drawString(_Canvas, paint, Integer.toString(historyData.Data.Data[n].TradeDate % 100000000), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 日期
        y += h + h2;

        // 开盘线
        if (historyData.Data.Data[n].ClosePx - historyData.Data.Data[n].OpenPx >= 0) // 涨
        {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(Color.GREEN);
        } // 跌或平

        // The first record has no previous close, so its colour compares its own open and close.
        // Every later record colours open, high, low and close red when they are at or above the
        // previous close, and green otherwise.
        boolean head = false;
        if (n == 0) {
            head = true;
            if (historyData.Data.Data[n].OpenPx < historyData.Data.Data[n].ClosePx) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.GREEN);
            }
        }

        if (!(head)) {
            if (historyData.Data.Data[n].OpenPx >= historyData.Data.Data[n - 1].ClosePx) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.GREEN);
            }
        } // 涨跌或平

        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].OpenPx), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 开盘值
        y += h + h2;

        // 最高线
        if (!(head)) {
            if (historyData.Data.Data[n].HighPx >= historyData.Data.Data[n - 1].ClosePx) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.GREEN);
            }
        }// 涨跌或平

        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].HighPx), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 最高值
        y += h + h2;

        // 最低线
        if (!(head)) {
            if (historyData.Data.Data[n].LowPx >= historyData.Data.Data[n - 1].ClosePx) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.GREEN);
            }
        } // 涨跌或平

        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].LowPx), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 最低值
        y += h + h2;

        // 收盘
        if (!(head)) {
            if (historyData.Data.Data[n].ClosePx >= historyData.Data.Data[n - 1].ClosePx) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.GREEN);
            }
        }// 涨跌或平

        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].ClosePx), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 收盘值
        y += h + h2;

        // 成交量
        paint.setColor(Color.YELLOW);
        // Volume is shown divided by 1e6 and amount by 1e8, both with two decimals, in yellow.
        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].Volume / 1E06F), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT); // 成交量值
        y += h + h2;

        // 成交额
        DrawUtils.drawString(_Canvas, paint, String.format("%.2f", historyData.Data.Data[n].Amount / 1E08F), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
        y += h + h2;

        // 涨幅
        float val;
        // Percent change against the previous close, or against the record's own open for the
        // first record. A zero base shows 0. A close of 10.5 after 10 shows 5.00.
        if (n == 0) {
            val = historyData.Data.Data[n].ClosePx - historyData.Data.Data[n].OpenPx;
            if (historyData.Data.Data[n].OpenPx != 0)
                val = val / historyData.Data.Data[n].OpenPx * 100;
            else
                val = 0;
        } else {
            val = historyData.Data.Data[n].ClosePx - historyData.Data.Data[n - 1].ClosePx;
            if (historyData.Data.Data[n - 1].ClosePx != 0)
                val = val / historyData.Data.Data[n - 1].ClosePx * 100;
            else
                val = 0;
        }

        DrawUtils.drawString(_Canvas, paint,String.format("%.2f",val), (int) x2, (int) y, (int) DrawUtils.Yls_DT_RIGHT);
    }

    /**
     * 绘制坐标轴刻度线和文字
     */
    private void drawAxisValues() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(128, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) 1);
        int[] Lines = new int[3];
        int KLineRows = 4, VolumeRows = 2;
        // Four rows give dashed lines at 1/4, 2/4 and 3/4 of the height. Their labels step down
        // from mMaxPrice by a quarter of the padded range, so a range of 12 to 8 reads 11, 10 and 9.
        float h = mKLineArea.bottom - mKLineArea.top, step = h / KLineRows;
        float x = mKLineArea.left, x2 = mKLineArea.right - 1;
        float y = mKLineArea.top, y2;
        float diff = this.mMaxPrice - this.mMinPrice, stepPrice = diff / KLineRows;
        Lines[0] = 1;
        Lines[1] = 2;
        Lines[2] = 3;

        int len = Lines.length;
        int i;
        float lx, ly;
        float f = this.mKLineArea.left - 2;
        for (i = 0; i < len; i++) {
            y2 = y + Lines[i] * step;
            DrawUtils.DrawDashedLine1(this._Canvas, paint, x, y2, x2, y2);
        }

        // Three vertical dashed lines split both the K-line and the indicator area into quarters
        // of their width.
        float hStep = (this.mKLineArea.width() / 4);
        lx = this.mKLineArea.left;
        for(i=0;i<3;i++){
            lx += hStep;
            DrawUtils.DrawDashedLine1(this._Canvas, paint, lx, this.mKLineArea.top, lx, this.mKLineArea.bottom);
        }

        lx = this.mKLineArea.left;
        for(i=0;i<3;i++){
            lx += hStep;
            DrawUtils.DrawDashedLine1(this._Canvas, paint, lx, this.mIndexArea.top, lx, this.mIndexArea.bottom);
        }
        DrawUtils.DrawDashedLine1(this._Canvas, paint, this.mIndexArea.left, this.mIndexArea.top+this.mIndexArea.height() / 2,
                this.mIndexArea.right, this.mIndexArea.top+this.mIndexArea.height() / 2);

        Paint paintFont = new Paint();
        paintFont.setTextSize(this.m_YUAxisFontSize);
        paintFont.setColor(Color.YELLOW);
        paintFont.setAntiAlias(true);

        lx = mKLineArea.left + 1;
        for (i = 0; i < len; i++) {
            ly = y + Lines[i] * step - 3;
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", this.mMaxPrice - (i + 1) * stepPrice), (int) lx, (int) ly, (int) DrawUtils.Yls_DT_LEFT);
        }
        // The top and bottom price labels show the raw visible extremes, not the padded range used
        // for the dashed lines.
        DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", this.mMaxPriceValue), (int) lx, (int) (mKLineArea.top + 5), (int) DrawUtils.Yls_DT_LEFT);
        FontInfo fi = getFontInfo("赢", this.m_YUAxisFontSize);
        DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", this.mMinPriceValue), (int) lx, (int) (mKLineArea.bottom - fi.height), (int) DrawUtils.Yls_DT_LEFT);

        // Volume view: one dashed line at mid-height labelled with half the maximum volume, plus
        // the maximum at the top. Both are divided by 1,000,000 with one decimal.
        if(this.mTechIndexName == TechIndexName.tiUnknow) {
            // 成交量
            h = mIndexArea.bottom - mIndexArea.top;
            step = h / VolumeRows;
            x = mIndexArea.left;
            x2 = mIndexArea.right - 1;
            y = mIndexArea.top;

            Lines = new int[1];
            Lines[0] = 1;
            len = Lines.length;
            float stepVol = this.mMaxVolumeValue / 2.f;
            paintFont.setTextSize(this.m_YDAxisFontSize);
            paintFont.setColor(Color.YELLOW);
            fi = getFontInfo("赢", this.m_YDAxisFontSize);

            for (i = 1; i <= len; i++) {
                y2 = y + i * step;
                DrawUtils.DrawDashedLine(this._Canvas, paint, x, y2, x2, y2);
                DrawUtils.drawString(this._Canvas, paintFont, String.format("%.1f万", (this.mMaxVolumeValue - i * stepVol) / 1000000), (int) lx, (int) (y2 - 3), (int) DrawUtils.Yls_DT_LEFT);
            }
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.1f万", this.mMaxVolumeValue / 1000000), (int) lx, (int) (mIndexArea.top + 5), (int) DrawUtils.Yls_DT_LEFT);
            //绘制技术指标MACD
        } else if(this.mTechIndexName == TechIndexName.tiMACD) {

            h = mIndexArea.bottom - mIndexArea.top;
            step = h / VolumeRows;
            x = mIndexArea.left;
            x2 = mIndexArea.right - 1;
            y = mIndexArea.top;

            Lines = new int[1];
            Lines[0] = 1;
            len = Lines.length;
            float stepVol = this.mMaxVolumeValue / 2.f;
            paintFont.setTextSize(this.m_YDAxisFontSize);
            paintFont.setColor(Color.YELLOW);
            fi = getFontInfo("赢", this.m_YDAxisFontSize);

            i = 1;
            y2 = y + i * step;
            DrawUtils.DrawDashedLine(this._Canvas, paint, x, y2, x2, y2);
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", MACDData.getMax() * 1.1f), (int) lx, (int) (mIndexArea.top + 3), (int) DrawUtils.Yls_DT_LEFT);
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", MACDData.getMax() * -1.1f), (int) lx, (int) (mIndexArea.bottom-15), (int) DrawUtils.Yls_DT_LEFT);
            //绘制技术指标KDJ
        } else if(this.mTechIndexName == TechIndexName.tiKDJ) {

                h = mIndexArea.bottom - mIndexArea.top;
                step = h / VolumeRows;
                x = mIndexArea.left;
                x2 = mIndexArea.right - 1;
                y = mIndexArea.top;

                Lines = new int[1];
                Lines[0] = 1;
                len = Lines.length;
                float stepVol = this.mMaxVolumeValue / 2.f;
                paintFont.setTextSize(this.m_YDAxisFontSize);
                paintFont.setColor(Color.YELLOW);
                fi = getFontInfo("赢", this.m_YDAxisFontSize);

                i = 1;
                y2 = y + i * step;
                DrawUtils.DrawDashedLine(this._Canvas, paint, x, y2, x2, y2);
                DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", KDJData.getMax() * 1.1f), (int) lx, (int) (mIndexArea.top + 3), (int) DrawUtils.Yls_DT_LEFT);
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", KDJData.getMax() * 1.1f/2), (int) lx, (int) (mIndexArea.top + step), (int) DrawUtils.Yls_DT_LEFT);

        //绘制技术指标RSI
        } else if(this.mTechIndexName == TechIndexName.tiRSI) {

            h = mIndexArea.bottom - mIndexArea.top;
            step = h / VolumeRows;
            x = mIndexArea.left;
            x2 = mIndexArea.right - 1;
            y = mIndexArea.top;

            Lines = new int[1];
            Lines[0] = 1;
            len = Lines.length;
            float stepVol = this.mMaxVolumeValue / 2.f;
            paintFont.setTextSize(this.m_YDAxisFontSize);
            paintFont.setColor(Color.YELLOW);
            fi = getFontInfo("赢", this.m_YDAxisFontSize);

            i = 1;
            y2 = y + i * step;
            DrawUtils.DrawDashedLine(this._Canvas, paint, x, y2, x2, y2);
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", RSIData.getMax() * 1.1f), (int) lx, (int) (mIndexArea.top + 3), (int) DrawUtils.Yls_DT_LEFT);
            DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", RSIData.getMax() * 1.1f/2), (int) lx, (int) (mIndexArea.top + step), (int) DrawUtils.Yls_DT_LEFT);

        //绘制选择的技术指标
        }else if(this.mTechIndexName == TechIndexName.tiOther) {

            h = mIndexArea.bottom - mIndexArea.top;
            step = h / VolumeRows;
            x = mIndexArea.left;
            x2 = mIndexArea.right - 1;
            y = mIndexArea.top;

            paintFont.setTextSize(this.m_YDAxisFontSize);
            paintFont.setColor(Color.YELLOW);
            fi = getFontInfo("赢", this.m_YDAxisFontSize);

            i = 1;
            y2 = y + i * step;
            DrawUtils.DrawDashedLine(this._Canvas, paint, x, y2, x2, y2);
            if(mLastIndexMaxMinValue!=null) {
                DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", mLastIndexMaxMinValue.MaxValue), (int) lx, (int) (mIndexArea.top + 3), (int) DrawUtils.Yls_DT_LEFT);
                DrawUtils.drawString(this._Canvas, paintFont, String.format("%.2f", 0f), (int) lx, (int) (mIndexArea.bottom - 20), (int) DrawUtils.Yls_DT_LEFT);
            }

        //主区域技术指标
        }else if(this.mTechIndexName == TechIndexName.tiMaster) {

        }
    }

    /**
     * 绘制顶部区 指标数值
     */
    private void drawTopArea() {
        if (this.FCursorPos >= 0) {
            if(this.mMasterIndexName.equals("EXPMA")) {
                drawEXPMATitle();
            }
            else
            if(this.mMasterIndexName.equals("BOLL")) {
                drawBOLLTitle();
            }else{
                drawMATitle();
            }
        }
    }

    /**
     * Shows the EXPMA values at the cursor index from the last EXPMA calculation. It returns
     * without drawing when either of the first two series is missing, and a cursor outside the
     * series shows 0.
     */
    private void drawEXPMATitle() {
        Paint paint = new Paint();
        paint.setTextSize(this.m_TitleFontSize);
        paint.setAntiAlias(true);
        //绘制EXPMA数值
        float[] mav = new float[3];
        float[] mav2 = new float[3];

        //判断ema数据是否为空
        TechCalcResultData calcResult = this.mEXPMA.getData();
        if(    calcResult == null
            || calcResult.Values == null
            || calcResult.Values[0] == null
            || calcResult.Values[1] == null){
            return;
        }

        for (int i = 0; i < 3; i++) {
            float[] ma = this.mEXPMA.getData().Values[0];
            if (ma != null) {
                if (this.FCursorPos >= 0 && this.FCursorPos < ma.length) {
                    mav[i] = ma[this.FCursorPos];
                    mav2[i] = this.mEXPMA.getData().Values[1][this.FCursorPos];
                } else {
                    mav[i] = 0;
                    mav2[i] = 0;
                }
            } else {
                mav[i] = 0;
                mav2[i] = 0;
            }
        }

        float xl, xr, y2, x;
        String outStr;
        xl = mKLineArea.left;
        xr = _Rect.right;


        paint.setColor(Color.WHITE);
        outStr = String.format("%s:%.2f", "EXPMA1", mav[0]);
        FontInfo fi = getFontInfo(outStr, m_TitleFontSize);
        // Vertically centres the text in the strip, then lifts it a quarter of the font size so
        // the baseline sits the text inside it. With a strip height of 30, a text height of 20 and
        // size 18, the baseline is 9.5 pixels above the strip bottom.
        y2 = mTopArea.bottom - (mTopArea.height() - fi.height) / 2 - m_TitleFontSize / 4;
        x = xl + 4; //左对齐
        _Canvas.drawText(outStr, x, y2, paint);

            // The right-hand value is placed using 1.2 times the width of the left-hand string, so
            // it fits only while both strings are about the same length.
            x = mTopArea.right - fi.width - fi.width * 0.2f;
            outStr = String.format("%s:%.2f", "EXPMA2", mav2[1]);
            paint.setColor(Color.YELLOW);
            _Canvas.drawText(outStr, x, y2, paint);

    }

    /**
     * Shows the three BOLL series at the cursor as MB, UP and DOWN at the left, centre and right.
     * Nothing is drawn when the cursor is outside the series.
     */
    private void drawBOLLTitle() {
        Paint paint = new Paint();
        paint.setTextSize(this.m_TitleFontSize);
        paint.setAntiAlias(true);

        //绘制BOLL数值
        float[] mav = new float[3];
        int i=this.FCursorPos;
        if (this.FCursorPos >= 0 && this.FCursorPos < this.mBOLL.getData().Values[0].length) {
            mav[0] = this.mBOLL.getData().Values[0][this.FCursorPos];
            mav[1] = this.mBOLL.getData().Values[1][this.FCursorPos];
            mav[2] = this.mBOLL.getData().Values[2][this.FCursorPos];
        }else return;

        float xl, xr, y2, x,f;
        String outStr;

        f = mTopArea.left + 2;

        paint.setColor(Color.WHITE);

        xl = mKLineArea.left;
        xr = _Rect.right;
        outStr = String.format("%s:%.2f", "MB", mav[0]);
        FontInfo fi = getFontInfo(outStr, m_TitleFontSize);
        y2 = mTopArea.bottom - (mTopArea.height() - fi.height) / 2 - m_TitleFontSize / 4;
        x = xl + 4;
        _Canvas.drawText(outStr, x, y2, paint);

        x = mKLineArea.left + (xr - xl) / 2 - fi.width * 0.5f;
        outStr = String.format("%s:%.2f", "UP", mav[1]);
        paint.setColor(Color.YELLOW);
        _Canvas.drawText(outStr, x, y2, paint);

        x = mTopArea.right - fi.width - fi.width * 0.2f;
        outStr = String.format("%s:%.2f", "DOWN", mav[2]);
        paint.setColor(Color.MAGENTA);
        _Canvas.drawText(outStr, x, y2, paint);
    }
    /**
     * Shows the 5-, 10- and 30-period moving averages at the cursor in white, yellow and magenta.
     * An average that is unavailable, or a cursor outside its array, shows 0.
     */
    private void drawMATitle() {
        Paint paint = new Paint();
        paint.setTextSize(this.m_TitleFontSize);
        paint.setAntiAlias(true);

        //绘制ma数值
        int[] DataDays = {5, 10, 30};
        float[] mav = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] ma = this.kLineMA.getMA(DataDays[i]);
            if (ma != null) {
                if (this.FCursorPos >= 0 && this.FCursorPos < ma.length) {
                    mav[i] = ma[this.FCursorPos];
                } else
                    mav[i] = 0;
            } else
                mav[i] = 0;
        }

        float xl, xr, y2, x,f;
        String outStr;

        f = mTopArea.left + 2;
        paint.setColor(Color.WHITE);

        xl = mTopArea.left;
        xr = mTopArea.right;
        outStr = String.format("%s:%.2f", "M5", mav[0]);
        FontInfo fi = getFontInfo(outStr, m_TitleFontSize);
        y2 = mTopArea.bottom - (mTopArea.height() - fi.height) / 2 - m_TitleFontSize / 4;
        x = xl + 4;
        _Canvas.drawText(outStr, x, y2, paint);

        // The centre value is placed at the middle of the strip, shifted left by half the width of
        // the first label.
        x = mKLineArea.left + (xr - xl) / 2 - fi.width * 0.5f;
        outStr = String.format("%s:%.2f", "M10", mav[1]);
        paint.setColor(Color.YELLOW);
        _Canvas.drawText(outStr, x, y2, paint);

        x = mTopArea.right - fi.width - fi.width * 0.2f;
        outStr = String.format("%s:%.2f", "M30", mav[2]);
        paint.setColor(Color.MAGENTA);
        _Canvas.drawText(outStr, x, y2, paint);
    }


    /**
     * Maps the indicator kind to its short label. tiOther and tiMaster map to an empty string.
     */
    private String getBottomLabel(TechIndexName aName) {
        String Result;
        switch (aName) {
            case tiUnknow:
                Result = "VOL";
                break;
            case tiMACD:
                Result = "MACD";
                break;
            case tiRSI:
                Result = "RSI";
                break;
            case tiKDJ:
                Result = "KDJ";
                break;
            default:
                Result = "";
                break;
        }
        return Result;
    }

    /**
     * 绘制下部区描述日期区域
     *
     */

    private void drawBottomArea() {
        String OutStr, t, m, y, d;
        FontInfo fi;
        float y2;

        Paint paint = new Paint();
        paint.setTextSize(this.m_BottomFontSize);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        getBottomLabel(this.mTechIndexName);

        OutStr = Integer.toString(this.historyData.Data.Data[this.FKLineStartPos].TradeDate);
        if (OutStr.length() >= 8) {
            if (OutStr.substring(0, 2).equals("20")) { //有20，多半是日线数据
                y = OutStr.substring(0, 4);
                m = OutStr.substring(4, 6);
                d = OutStr.substring(6, 8);
                OutStr = String.format("%s.%s.%s", y, m, d);
            } else {
                y = OutStr.substring(0, 2);
                m = OutStr.substring(2, 4);
                d = OutStr.substring(4, 6);
                t = OutStr.substring(6, 8);
                OutStr = String.format("%s.%s %s:%s", y, m, d, t);
            }
        }else if(OutStr.length()==7){
            y = OutStr.substring(0, 1);
            m = OutStr.substring(1, 3);
            d = OutStr.substring(3, 5);
            t = OutStr.substring(5, 7);
            OutStr = String.format("%s.%s %s:%s", y, m, d, t);
        } else {
            OutStr = "-";
        }
        fi = DrawUtils.getTextSize(paint, OutStr);
        // The baseline formula matches the title strip: centred, then lifted a quarter of the font
        // size.
        y2 = mBottomArea.bottom - (mBottomArea.height() - fi.height) / 2 - m_BottomFontSize/ 4;
        _Canvas.drawText(OutStr, mBottomArea.left + 2, y2, paint);

        OutStr = Integer.toString(this.historyData.Data.Data[this.FKLineEndPos].TradeDate);
        if (OutStr.length() >= 8) {
            if (OutStr.substring(0, 2).equals("20")) { //有20，多半是日线数据
                y = OutStr.substring(0, 4);
                m = OutStr.substring(4, 6);
                d = OutStr.substring(6, 8);
                OutStr = String.format("%s.%s.%s", y, m, d);
            } else {
                y = OutStr.substring(0, 2);
                m = OutStr.substring(2, 4);
                d = OutStr.substring(4, 6);
                t = OutStr.substring(6, 8);
                OutStr = String.format("%s.%s %s:%s", y, m, d, t);
            }
        }else if(OutStr.length()==7){
            y = OutStr.substring(0, 1);
            m = OutStr.substring(1, 3);
            d = OutStr.substring(3, 5);
            t = OutStr.substring(5, 7);
            OutStr = String.format("%s.%s %s:%s", y, m, d, t);
        } else {
            OutStr = "-";
        }
        // The end date is right-aligned using the width measured for the start label. It lines up
        // exactly when both labels have the same format.
        _Canvas.drawText(OutStr, mBottomArea.right - fi.width, y2, paint);
    }

    /**
     * 光标竖线
     *
     */
    private void drawVertCursor() {
        float x, y0, y1;
        y0 = this.mKLineArea.top + 1;
        y1 = this.mIndexArea.bottom;
        x = (int) (this.mKLineArea.left + 1 + this.FHalfCandleWidth + ((this.mCursorX - this.FKLineStartPos) * this.FSpaceWidth / 8));

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        _Canvas.drawLine(this.mCursorX, this.mKLineArea.top, this.mCursorX, this.mIndexNameArea.top - 1, paint);
        _Canvas.drawLine(this.mCursorX, this.mIndexNameArea.bottom, this.mCursorX, this.mBottomArea.top, paint);
    }

    /**
     * 获取最大最小值
     *
     * @param StartPos 开始位置
     * @param EndPos   结束位置
     */
    private void GetMaxMinValue(int StartPos, int EndPos) {
        if (StartPos > EndPos) {
            return;
        }
        int I, S1, S2;
        S1 = StartPos;
        FMaxPricePos = S1;
        S2 = EndPos;
        FMinPricePos = S1;
        this.mMaxPriceValue = this.historyData.Data.Data[S1].HighPx;
        this.mMinPriceValue = this.historyData.Data.Data[S1].LowPx;
        for (I = S1 + 1; I <= S2; I++) {
            if (this.mMaxPriceValue < this.historyData.Data.Data[I].HighPx) {
                this.FMaxPricePos = I;
                this.mMaxPriceValue = this.historyData.Data.Data[I].HighPx;
            }
            if (this.mMinPriceValue > this.historyData.Data.Data[I].LowPx) {
                FMinPricePos = I;
                this.mMinPriceValue = this.historyData.Data.Data[I].LowPx;
            }
        }
        this.mMaxVolumeValue = this.historyData.Data.Data[S1].Volume;
        this.mMaxVolumeValue = this.GetMaxValue(this.historyData.Data.Data, S1 + 1, S2, this.mMaxVolumeValue);
    }

    /**
     * 取得Volume区域 最大值
     *
     * @param data        数据
     * @param StartPos    开始位置
     * @param EndPos      结束位置
     * @param MaxVolume 初始值
     *
     * @return 最大值
     */
    public float GetMaxValue(SingleHistoryDataEntity[] data, int StartPos, int EndPos, float MaxVolume) {
        float Result; //volume
        Result = MaxVolume;
        int H, S1, S2;
        S1 = StartPos;
        if (S1 > data.length) {
            return MaxVolume;
        }
        if (S1 < 0)
            S1 = 0;
        S2 = EndPos;
        if (S2 > data.length)
            S2 = data.length;
        for (H = S1; H <= S2; H++) {
            Result = Math.max(data[H].Volume, Result);
        }
        MaxVolume = Result;
        return MaxVolume;
    }

    /**
     * 取得在K线上的位置是涨还是跌，涨为true
     *
     * @param aIdx 索引位置
     *
     * @return 是或不是
     */
    private boolean GetIsUpAtPos(int aIdx) {
        boolean Result = true;
        if (aIdx >= this.historyData.Data.Data.length) {
            return Result;
        }
        for (int I = aIdx - 1; I >= 0; I--) {
            if (this.historyData.Data.Data[I].ClosePx != this.historyData.Data.Data[I].OpenPx) //找到此日前第一个非平盘的K线
            {
                return this.historyData.Data.Data[I].ClosePx > this.historyData.Data.Data[I].OpenPx;
            }
        }
        return Result;
    }

    /**
     * 绘制K线
     *
     */
    private void drawCandle() {
        boolean IsUp;
        float H0, D, V0, DV, H1, V1, Y6, N;
        float Y1, Y2, Y3, Y4, Y5; //各线的位置
        float X, X1, X2;
        H0 = this.mKLineArea.bottom - this.mKLineArea.top;
        D = this.mMaxPrice - this.mMinPrice;
        if (D <= 0 || H0 <= 0) {
            return;
        }
        V0 = H0 * this.mMaxPrice;
        DV = this.mMaxVolume;

        H1 = this.mIndexArea.bottom - this.mIndexArea.top;
        // Volume maps the same way inside the indicator area, measured from mMaxVolume. A
        // non-positive ceiling sets Y5 to -1, which turns the bars off.
        V1 = H1 * DV;
        Y6 = this.mIndexArea.bottom;
        Paint paint = new Paint();
        for (int I = FKLineStartPos; I <= FKLineEndPos; I++) {
            // Candle centres sit half a candle in from the left edge, and each following candle is
            // floor(offset * FSpaceWidth / 8) pixels further right.
            X = (float) (this.mKLineArea.left + 1 + this.FHalfCandleWidth + Math.floor(((I - FKLineStartPos) * FSpaceWidth / 8)));
            X1 = X - this.FHalfCandleWidth;
            X2 = X1 + FCandleWidth;
            N = this.historyData.Data.Data[I].ClosePx - this.historyData.Data.Data[I].OpenPx;
            if (N > 0) {
                IsUp = true;
            } else if (N < 0) {
                IsUp = false;
            } else {
                IsUp = this.GetIsUpAtPos(I);
            }
            if (IsUp) //红色【涨】
            {
                Y1 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].HighPx * H0) / D);
                Y2 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].ClosePx * H0) / D);
                Y3 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].OpenPx * H0) / D);
                Y4 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].LowPx * H0) / D);
                if (DV > 0) {
                    Y5 = this.mIndexArea.top + ((V1 - this.historyData.Data.Data[I].Volume * H1) / DV);
                } else {
                    Y5 = -1;
                }
                paint.setColor(Color.RED);
                // Above one pixel per candle, a full candle is drawn. Up candles are hollow red
                // boxes with wicks from the high to the close and from the open to the low. Open
                // equal to close becomes a horizontal tick.
                if (FSpaceWidth > 8) {
                    paint.setColor(Color.RED);
                    _Canvas.drawLine(X, Y1, X, Y2, paint);
                    if (Y2 != Y3)
                    {
                        paint.setStyle(Paint.Style.STROKE);
                        _Canvas.drawRect(X1, Y2, X2, Y3, paint);
                    } else {
                        _Canvas.drawLine(X1, Y2, X2, Y2, paint);
                    }
                    _Canvas.drawLine(X, Y3, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        _Canvas.drawRect(X1, Y5, X2, Y6, paint);
                    }
                } else {
                    // At one pixel or less per candle, only a high-to-low line and a volume line
                    // are drawn.
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) {
                        _Canvas.drawLine(X, Y5, X, Y6, paint);
                    }
                }
            } else //青色【跌】
            {
                Y1 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].HighPx * H0) / D);
                Y2 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].OpenPx * H0) / D);
                Y3 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].ClosePx * H0) / D);
                Y4 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].LowPx * H0) / D);
                if (DV > 0) {
                    Y5 = this.mIndexArea.top + ((V1 - this.historyData.Data.Data[I].Volume * H1) / DV);
                } else {
                    Y5 = -1;
                }

                // Down candles are cyan: one high-to-low line with a filled body over it. The
                // style is put back to STROKE after each fill because the Paint is reused for the
                // next candle.
                paint.setColor(Color.CYAN);
                if (FSpaceWidth > 8) {
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y2 != Y3)
                    {
                        paint.setColor(Color.CYAN);
                        paint.setStyle(Paint.Style.FILL);
                        _Canvas.drawRect(X1, Y2, X2, Y3, paint);
                        paint.setStyle(Paint.Style.STROKE);
                    } else {
                        paint.setColor(Color.CYAN);
                        _Canvas.drawLine(X1, Y2, X2, Y2, paint);
                    }
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) //画成交量区
                    {
                        paint.setColor(Color.CYAN);
                        paint.setStyle(Paint.Style.FILL);
                        _Canvas.drawRect(X1, Y5, X2, Y6, paint);
                        paint.setStyle(Paint.Style.STROKE);
                    }
                } else {
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) //画成交量区
                    {
                        _Canvas.drawLine(X, Y5, X, Y6, paint);
                    }
                }
            }
        }
    }

    /**
     * 绘制K线（只有一条且最高价等于最低价的情况）
     *
     */
    private void drawCandle_Special1() {
        boolean IsUp;
        float H0, D, V0, DV, H1, V1, Y6, N;
        float Y1, Y2, Y3, Y4, Y5; //各线的位置
        float X, X1, X2;
        H0 = this.mKLineArea.bottom - this.mKLineArea.top;
        float d = this.mMaxPrice - this.mMinPrice;
        if (H0 <= 0) {
            return;
        }

        if(!((this.historyData.Data.Data.length == 1) && this.historyData.Data.Data[0].HighPx == this.historyData.Data.Data[0].LowPx)){
            return;
        }
        D = 2;
        V0 = H0 * this.mMaxPrice;
        DV = this.mMaxVolume;

        H1 = this.mIndexArea.bottom - this.mIndexArea.top;
        V1 = H1 * DV;
        Y6 = this.mIndexArea.bottom;
        Paint paint = new Paint();
        for (int I = FKLineStartPos; I <= FKLineEndPos; I++) {
            X = (float) (this.mKLineArea.left + 1 + this.FHalfCandleWidth + Math.floor(((I - FKLineStartPos) * FSpaceWidth / 8)));
            X1 = X - this.FHalfCandleWidth;
            X2 = X1 + FCandleWidth;
            N = this.historyData.Data.Data[I].ClosePx - this.historyData.Data.Data[I].OpenPx;
            if (N > 0) {
                IsUp = true;
            } else if (N < 0) {
                IsUp = false;
            } else {
                IsUp = this.GetIsUpAtPos(I);
            }
            if (IsUp) //红色【涨】
            {
                Y1 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].HighPx * H0) / D);
                Y2 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].ClosePx * H0) / D);
                Y3 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].OpenPx * H0) / D);
                Y4 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].LowPx * H0) / D);
                if (DV > 0) {
                    Y5 = this.mIndexArea.top + ((V1 - this.historyData.Data.Data[I].Volume * H1) / DV);
                } else {
                    Y5 = -1;
                }
                paint.setColor(Color.RED);
                if (FSpaceWidth > 8) {
                    paint.setColor(Color.RED);
                    _Canvas.drawLine(X, Y1, X, Y2, paint);
                    if (Y2 != Y3)
                    {
                        paint.setStyle(Paint.Style.STROKE);
                        _Canvas.drawRect(X1, Y2, X2, Y3, paint);
                    } else {
                        _Canvas.drawLine(X1, Y2, X2, Y2, paint);
                    }
                    _Canvas.drawLine(X, Y3, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        _Canvas.drawRect(X1, Y5, X2, Y6, paint);
                    }
                } else {
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) {
                        _Canvas.drawLine(X, Y5, X, Y6, paint);
                    }
                }
            } else //青色【跌】
            {
                Y1 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].HighPx * H0) / D);
                Y2 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].OpenPx * H0) / D);
                Y3 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].ClosePx * H0) / D);
                Y4 = this.mKLineArea.top + ((V0 - this.historyData.Data.Data[I].LowPx * H0) / D);
                if (DV > 0) {
                    Y5 = this.mIndexArea.top + ((V1 - this.historyData.Data.Data[I].Volume * H1) / DV);
                } else {
                    Y5 = -1;
                }

                paint.setColor(Color.CYAN);
                if (FSpaceWidth > 8) {
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y2 != Y3)
                    {
                        paint.setColor(Color.CYAN);
                        paint.setStyle(Paint.Style.FILL);
                        _Canvas.drawRect(X1, Y2, X2, Y3, paint);
                        paint.setStyle(Paint.Style.STROKE);
                    } else {
                        paint.setColor(Color.CYAN);
                        _Canvas.drawLine(X1, Y2, X2, Y2, paint);
                    }
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) //画成交量区
                    {
                        paint.setColor(Color.CYAN);
                        paint.setStyle(Paint.Style.FILL);
                        _Canvas.drawRect(X1, Y5, X2, Y6, paint);
                        paint.setStyle(Paint.Style.STROKE);
                    }
                } else {
                    _Canvas.drawLine(X, Y1, X, Y4, paint);
                    if (Y5 > 0 && this.mSelectedTechIndex == 0) //画成交量区
                    {
                        _Canvas.drawLine(X, Y5, X, Y6, paint);
                    }
                }
            }
        }
    }

    /**
     * 获取显示K线数
     *
     * @return 数
     */
    private int GetKLineDrawNum() {
        int N;
        int M;
        M = this.mZoomFactorData.getFactor(FZoomFactor).SpaceWidth;
        N = (int) Math.floor(((this.mKLineArea.right - this.mKLineArea.left) * 8 / M));
        return N;
    }

    /**
     * 设置上下预留10%
     *
     */
    private void ReOrderMaxMin() {
        float N;
        N = this.mMaxPrice - this.mMinPrice;
        this.mMaxPrice += N * 0.1f;
        this.mMinPrice -= N * 0.1f;
        this.mMaxVolume *= 1.05f;
    }

    /**
     * 设置K线绘制范围
     *
     * @param StartPos 起始位置
     * @param EndPos 结束位置
     */
    private void SetKLineDrawPos(int StartPos, int EndPos) {
        int N;
        this.FKLineStartPos = this.FMoveOffset + StartPos;
        if (this.FKLineStartPos < 0) {
            N = -this.FKLineStartPos;
            this.FMoveOffset += N;
            FKLineStartPos = 0;
        }
        this.FKLineEndPos = this.FMoveOffset + EndPos;
        if (this.FKLineEndPos > this.FKLineLen - 1) {
            N = this.FKLineEndPos - this.FKLineLen + 1;
            this.FKLineEndPos = this.FKLineLen - 1;
            this.FMoveOffset -= N;
        }
        // Spacing and candle width come from the zoom entry here, after GetKLineDrawNum has used
        // the same entry. Half the candle width is floored to whole pixels.
        this.FSpaceWidth = this.mZoomFactorData.getFactor(FZoomFactor).SpaceWidth;
        this.FCandleWidth = this.mZoomFactorData.getFactor(FZoomFactor).CandleWidth;
        this.FHalfCandleWidth = (int) Math.floor(this.FCandleWidth / 2);
    }

    /**
     * 画VMA线，成交量移动平均线
     *
     * @param MANum  天数
     * @param Color 颜色
     */
    private void drawSingleVMA(int MANum, int Color) {
        float Y1;
        float X1;
        float h0;

        // 检查

        h0 = this.mIndexArea.bottom - this.mIndexArea.top;
        float s1 = this.mMaxVolume;

        float d = s1;
        if (d <= 0) {
            return;
        }

        float v0 = h0 * s1;

        float[] ma = this.kLineVMA.getData(MANum);
        if (ma == null) {
            return;
        }
        int p = MANum;
        if (p > this.FKLineEndPos) {
            return; //画不出来，交易天数小于均线所需最小天数
        }
        p = Math.max(p, this.FKLineStartPos);
        float v;
        int k;
        int j;
        k = p;
        while (k <= this.FKLineEndPos) // 找第一个在范围内的数据
        {
            v = ma[k];
            if (!(v > this.mMaxVolume)) {
                break;
            }
            k += 1;
        }
        // At least two points are needed for a line segment, so a first drawable index at or after
        // the window end draws nothing.
        if (k >= this.FKLineEndPos) {
            return; // 没有可画的数据，直接退出
        }
        Paint paint = new Paint();
        paint.setColor(Color);
        X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
        X1 += ((k - FKLineStartPos) * FSpaceWidth / 8);
        Y1 = this.mIndexArea.top + (v0 - ma[k] * h0) / d;
        float oldX = 0, oldY = 0, x2, y2;
        for (j = k + 1; j <= this.FKLineEndPos; j++) {
            x2 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
            x2 += (j - FKLineStartPos) * FSpaceWidth / 8;
            v = ma[j];
            if (v > this.mMaxVolume) {
                v = this.mMaxVolume;
            } else if (v < 0) {
                v = 0;
            }
            y2 = this.mIndexArea.top + (v0 - h0 * v) / d;
            if (j == k + 1) {
                _Canvas.drawLine(X1, Y1, x2, y2, paint);
            } else {
                _Canvas.drawLine(oldX, oldY, x2, y2, paint);
            }
            oldX = x2;
            oldY = y2;
        }
    }

    /**
     * 绘制 VMA
     */
    private void drawVMA() {
        // Three volume averages, for 5, 10 and 30 periods, in the same colours as the price
        // averages.
        drawSingleVMA(5, Color.WHITE);
        drawSingleVMA(10, Color.YELLOW);
        drawSingleVMA(30, Color.MAGENTA);
    }

    /**
     * Copies FactDataCount close prices into a new array, so the moving-average helper sees the
     * merged live bar.
     */
    private float[] CopyHisCloseData() {
        float A[] = new float[this.historyData.Data.FactDataCount];
        for (int i = 0; i < this.historyData.Data.FactDataCount; i++) {
            A[i] = this.historyData.Data.Data[i].ClosePx;
        }
        return A;
    }

    /**
     * Volume counterpart of CopyHisCloseData, used for the volume averages.
     */
    private float[] CopyHisVolumeData() {
        float A[] = new float[this.historyData.Data.FactDataCount];
        for (int i = 0; i < this.historyData.Data.FactDataCount; i++) {
            A[i] = this.historyData.Data.Data[i].Volume;
        }
        return A;
    }

    /**
     * 画MA线，移动平均线
     *
     * @param MANum  天数
     * @param Color 颜色
     */
    private void drawSingleMA(int MANum, int Color) {
        float y1;
        float x1, x2;
        float H0;
        float D, V0;
        // 检查
        H0 = this.mKLineArea.bottom - this.mKLineArea.top;
        D = this.mMaxPrice - this.mMinPrice;
        if (D <= 0) {
            return;
        }
        V0 = H0 * this.mMaxPrice;

        float[] p = new float[this.historyData.Data.FactDataCount];
        float[] ma = this.kLineMA.getMA(MANum);
        if (ma == null) {
            return;
        }
        int m = MANum;
        // A period longer than the last visible index leaves nothing to draw.
        if (m > this.FKLineEndPos) {
            return; //画不出来，交易天数小于均线所需最小天数
        }
        m = Math.max(m, this.FKLineStartPos);
        float v;
        int j, k;
        k = m;
        while (k <= this.FKLineEndPos) //找第一个在范围内的数据
        {
            v = ma[k];
            if (!(v > this.mMaxPrice) && !(v < this.mMinPrice)) {
                break;
            }
            k += 1;
        }
        if (k - 1 > this.FKLineEndPos) {
            return; //所有数据仍然低于range或高于range，直接退出
        }
        x1 = this.mKLineArea.left + 1 + this.FHalfCandleWidth + ((m - FKLineStartPos) * FSpaceWidth / 8);
        y1 = this.mKLineArea.top + (V0 - ma[m] * H0) / D;
        if (y1 < this.mKLineArea.top) {
            y1 = this.mKLineArea.top;
        }
        if (y1 > this.mKLineArea.bottom) {
            y1 = this.mKLineArea.bottom;
        }
        Paint paint = new Paint();
        paint.setColor(Color);

        float oldX = 0, oldY = 0, y2;
        for (j = m + 1; j <= this.FKLineEndPos; j++) {
            x2 = this.mKLineArea.left + 1 + this.FHalfCandleWidth;
            x2 += (j - FKLineStartPos) * FSpaceWidth / 8;
            v = ma[j];
            if (v > this.mMaxPrice) {
                v = this.mMaxPrice;
            } else if (v < this.mMinPrice) {
                v = this.mMinPrice;
            }
            y2 = this.mKLineArea.top + (V0 - H0 * v) / D;
            if (j == m + 1) {
                _Canvas.drawLine(x1, y1, x2, y2, paint);
            } else {
                _Canvas.drawLine(oldX, oldY, x2, y2, paint);
            }
            oldX = x2;
            oldY = y2;
        }
    }

    /**
     * 画一般图表线
     *
     */
    private void drawMasterGraphLine(float []data,float max,float min,int Color) {
        if(data==null)
            return;
        float y1;
        float x1;
        float H0;
        float D, V0;
        // 检查
        H0 = this.mKLineArea.bottom - this.mKLineArea.top;
        D = this.mMaxPrice - this.mMinPrice;
        if (D <= 0) {
            return;
        }
        V0 = H0 * this.mMaxPrice;
        if(data==null)
            return;
        int m = Math.min(data.length,this.FKLineStartPos);
        if(max>this.mMaxPrice)
            this.mMaxPrice=max;
        if(min<this.mMinPrice)
            this.mMinPrice=min;
        x1 = this.mKLineArea.left + 1 + this.FHalfCandleWidth + ((m - this.FKLineStartPos) * FSpaceWidth / 8);
            y1 = this.mKLineArea.top + (V0 - data[m] * H0) / D;
        Paint paint = new Paint();
        paint.setColor(Color);

        float oldX = 0, oldY = 0, y2, x2 ,v;
        boolean first=false,isdraw=true; //是否已经开始绘制数据
        for (int j = m + 1; j <= this.FKLineEndPos; j++) {
            v = data[j];
            x2 = this.mKLineArea.left + 1 + this.FHalfCandleWidth;
            x2 += (j - FKLineStartPos) * FSpaceWidth / 8;
            y2 = this.mKLineArea.top + (V0 - H0 * v) / D;
            // A value of exactly 0 is treated as not yet computed: it moves the pen without
            // drawing, so no line runs to the bottom edge before a series starts.
            if(v==0) //前面没有数据
            {
                oldX=x2;
                oldY=y2;
            }
            else{
                if(!first)
                    first=true;
                if(y2<this.mKLineArea.top)
                    y2=this.mKLineArea.top;
                if(y2>this.mKLineArea.bottom)
                    y2=this.mKLineArea.bottom;
                if (j == m + 1) {
                    _Canvas.drawLine(x1, y1, x2, y2, paint);
                } else {
                    if(first&&isdraw) {
                        isdraw=false;
                        _Canvas.drawLine(oldX=x2, oldY=y2, x2, y2, paint);
                    }else{
                        _Canvas.drawLine(oldX, oldY, x2, y2, paint);
                    }
                }
                oldX = x2;
                oldY = y2;
            }
        }

    }
    /**
     * Prints the array to standard output as comma-separated values, with no line break.
     */
    private void printData(float []data) {
        for(int i=0;i< data.length;i++)
        {
            System.out.print(data[i] + ",");
        }
    }
    /**
     * 画BOLL线，布林带
     *
     */
    private void drawBOLL() {
            this.mBOLL.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);

            TechCalcResultData calcResult = this.mBOLL.getData();
            IntervalMaxMinValueRecord r = this.mBOLL.getIntervalMaxMinValue(Integer.MAX_VALUE);

            drawMasterGraphLine(calcResult.Values[0],r.MaxValue,r.MinValue,Color.WHITE);
            drawMasterGraphLine(calcResult.Values[1],r.MaxValue,r.MinValue,Color.YELLOW);
            drawMasterGraphLine(calcResult.Values[2],r.MaxValue,r.MinValue,Color.CYAN);

        Log.v("drawBOLL","record:");
        for(int j=0;j<3;j++)
        {
            Log.v("BOLL:","values["+Integer.toString(j)+"]:");
            printData(calcResult.Values[j]);
        }
    }


    /**
     * 画EXPMA线 指数移动平均线
     *
     */
    private void drawEXPMA() {
        this.mEXPMA.setHisData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
                    TechCalcResultData calcResult = this.mEXPMA.getData();
                    IntervalMaxMinValueRecord r = this.mEXPMA.getIntervalMaxMinValue(Integer.MAX_VALUE);
                    drawMasterGraphLine(calcResult.Values[0],r.MaxValue,r.MinValue,Color.WHITE);
                    drawMasterGraphLine(calcResult.Values[1],r.MaxValue,r.MinValue,Color.YELLOW);
    }

    /**
     * 画MA线，移动平均线
     *
     */
    private void drawMA() {
        drawSingleMA(5, Color.WHITE);
        drawSingleMA(10, Color.YELLOW);
        drawSingleMA(30, Color.MAGENTA);
    }

    /**
     * 从此函数开始绘制 所有图形
     *
     */
    public void draw() {


        CalcRect();
        drawBoard();

        // The frame and the title strip are drawn before the data check, so the titles stay
        // tappable even without data.
        drawIndexTitle();

        if (this.historyData.Data == null || this.historyData.Data.FactDataCount <= 0) {
            return;
        }

        this.kLineMA.SetData(this.CopyHisCloseData());
        this.kLineVMA.SetData(this.CopyHisVolumeData());

        // The window ends at the newest record and is shifted by FMoveOffset. The zoom entry sets
        // how many records it spans.
        this.mKLineDrawNum = GetKLineDrawNum();
        this.FKLineLen = this.historyData.Data.FactDataCount;
        this.SetKLineDrawPos(FKLineLen - this.mKLineDrawNum, FKLineLen - 1);

        GetMaxMinValue(FKLineStartPos, FKLineEndPos);
        // Guards the steps below against an empty or inverted window. GetMaxMinValue already
        // returns on an inverted range.
        if (FKLineStartPos > FKLineEndPos || FKLineStartPos < 0 || FKLineEndPos < 0) {
            return;
        }
        this.mMaxPrice = this.mMaxPriceValue;
        this.mMinPrice = this.mMinPriceValue;
        this.mMaxVolume = this.mMaxVolumeValue;
        ReOrderMaxMin();
        drawCandle();
        // MA, EXPMA and BOLL are the only overlays. Any other master name leaves the chart with
        // candles only.
        if(this.mMasterIndexName.equals("MA"))
            drawMA();
        else{
            if(this.mMasterIndexName.equals("EXPMA"))
                this.drawEXPMA();
            else{
                if(this.mMasterIndexName.equals("BOLL"))
                    this.drawBOLL();
            }
        }

        // Clamps the cursor again because the K-line area may have changed since SetCursorPoint
        // stored it.
        if (mCursorX < mKLineArea.left) {
            this.mCursorX = mKLineArea.left;
        } else if (mCursorX > mKLineArea.right) {
            this.mCursorX = mKLineArea.right;
        }

        if( mCursorY> mIndexArea.top) // 点在指标区域以下时绘制光标竖线
        {
            drawVertCursor();
        }

        // Without a successful SetData nothing is drawn in the panel, and mTechIndexName keeps the
        // value from the previous frame. While the picker slot is selected, slot 1 is drawn.
        if (mDataLength > 0) {
            if (this.mSelectedTechIndex == 5) {
                drawStandardTechIndex(1);
            } else {
                drawStandardTechIndex(this.mSelectedTechIndex);
            }
        }

        // The volume averages only go under the volume bars when the panel is in volume mode.
        if(this.mTechIndexName == TechIndexName.tiUnknow){
            drawVMA();
        }

        drawAxisValues();
        drawTopArea();
        if (this.bShowFlyWindow) {
            drawFlyWindow(FCursorPos);
        }
        drawBottomArea();
        drawZoomButton();
    }


    /**
     * Recomputes the plus and minus button centres from the current K-line area and saves them
     * with their radius for the hit tests. Each button is a translucent disc with a dark ring. The
     * plus button gets a cross and the minus button a horizontal bar.
     */
    private void drawZoomButton() {
        int h = mZoomButtonBottomSpace;
        Paint paint = new Paint();
        paint.setColor(Color.rgb(250, 250, 250));
        paint.setAlpha(120);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) 1);
        paint.setAntiAlias(true);

        this.zoomPlusPoint.x = (float) (this.mKLineArea.right - mZoomPlusButtonRightSpace);
        this.zoomPlusPoint.y = (float) (this.mKLineArea.bottom - h);
        this.zoomPlusPoint.r = mZoomButtonGreatRadius;
        _Canvas.drawCircle(this.zoomPlusPoint.x, this.zoomPlusPoint.y, mZoomButtonGreatRadius, paint);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        Shader shader = new Shader();

        _Canvas.drawCircle(this.zoomPlusPoint.x, this.zoomPlusPoint.y, mZoomButtonSmallRadius, paint);
        paint.setStrokeWidth(2);
        paint.setAlpha(120);
        paint.setColor(Color.WHITE);
        float r = mZoomButtonLineLength;
        _Canvas.drawLine(this.zoomPlusPoint.x, this.zoomPlusPoint.y - r, this.zoomPlusPoint.x, this.zoomPlusPoint.y + r, paint);

        _Canvas.drawLine(this.zoomPlusPoint.x - r, this.zoomPlusPoint.y, this.zoomPlusPoint.x + r, this.zoomPlusPoint.y, paint);

        paint.setColor(Color.rgb(250, 250, 250));
        paint.setAlpha(120);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float) 1);
        this.zoomMinusPoint.x = (float) (this.mKLineArea.right - mZoomMinusButtonRightSpace);
        this.zoomMinusPoint.y = (float) (this.mKLineArea.bottom - h);
        this.zoomMinusPoint.r = mZoomButtonGreatRadius;
        _Canvas.drawCircle(this.zoomMinusPoint.x, this.zoomMinusPoint.y, mZoomButtonGreatRadius, paint);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);

        _Canvas.drawCircle(this.zoomMinusPoint.x, this.zoomMinusPoint.y, mZoomButtonSmallRadius, paint);
        paint.setStrokeWidth(2);
        paint.setAlpha(120);
        paint.setColor(Color.WHITE);
        _Canvas.drawLine(this.zoomMinusPoint.x - r, this.zoomMinusPoint.y, this.zoomMinusPoint.x + r, this.zoomMinusPoint.y, paint);

    }

    /**
     * A circular hit test 20 pixels wider than the drawn radius. With r = 20, a point 30 pixels
     * right and 20 pixels down of the centre passes, since 900 + 400 <= 1600. Before the first
     * draw the centre is the origin.
     */
    public boolean InZoomPlusArea(float x, float y) {
        float v = x - this.zoomPlusPoint.x;
        float v1 = y - this.zoomPlusPoint.y;
        float v2 = this.zoomPlusPoint.r + 20;
        return ((v * v + v1 * v1) <= v2 * v2);
    }

    /**
     * 判断是否点在缩小按钮区域内
     */
    public boolean InZoomMinusArea(float x, float y) {
        float v = x - this.zoomMinusPoint.x;
        float v1 = y - this.zoomMinusPoint.y;
        float v2 = this.zoomMinusPoint.r + 20;
        return ((v * v + v1 * v1) <= v2 * v2);
    }

    /**
     * 画TechIndex
     *
     */
    private void drawSingleTechIndex(float []aData,float aMax,float aMin, int Color) {
        float Y1;
        float X1;
        float h0;
        h0 = this.mIndexArea.bottom - this.mIndexArea.top;
        float s1 = h0 / 2;
        float s2 = aMax;
        float d = s2;
        if (d <= 0) {
            return;
        }

        float v0 = h0 * s2;

        float[] ma = aData;
        if (ma == null || ma.length == 0) {
            return;
        }
        int p = 0;
        p = Math.max(p, this.FKLineStartPos);
        float v;
        int k;
        int j;
        k = p;
        while (k <= this.FKLineEndPos) // 找第一个在范围内的数据
        {
            v = ma[k];
            if (!(v > aMax)) {
                break;
            }
            k += 1;
        }
        // Returns when no value at or below aMax appears before the window end. Otherwise the line
        // runs from the window start.
        if (k >= this.FKLineEndPos) {
            return; // 没有可画的数据，直接退出
        }
        Paint paint = new Paint();
        paint.setColor(Color);

        X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
        X1 += ((k - FKLineStartPos) * FSpaceWidth / 8);
        k = this.FKLineStartPos;
        float v0old = Math.abs(ma[this.FKLineStartPos]);
        if (ma[k] > 0) {
            Y1 = this.mIndexArea.top + s1 - v0old / aMax * s1;
        } else {
            Y1 = this.mIndexArea.top + s1 + v0old / aMax * s1;
        }
        float oldX = 0, oldY = 0, y2, x2;
        for (j = k + 1; j <= this.FKLineEndPos; j++) {
            x2 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
            x2 += (j - FKLineStartPos) * FSpaceWidth / 8;
            v = ma[j];
            if (v > 0) {
                y2 =this.mIndexArea.top + s1 -Math.abs(v)/aMax*s1;
            } else {
                y2 = this.mIndexArea.top +s1+ Math.abs(v) / aMax * s1;
            }
            if(y2>this.mIndexArea.bottom)
                y2=this.mIndexArea.bottom;
            if(y2<this.mIndexArea.top)
                y2=this.mIndexArea.top;
            if (j == k + 1) {
                _Canvas.drawLine(X1, Y1, x2, y2, paint);
            } else {
                _Canvas.drawLine(oldX, oldY, x2, y2, paint);
            }
            oldX = x2;
            oldY = y2;
        }
    }

    /**
     * Draws MACD around a red zero line at mid-height: the first two series as lines and the third
     * as vertical bars. Bars above zero are red, bars below are green, and all are scaled by 1.1
     * times the calculator's maximum.
     */
    private void drawTechMACD()
    {
        float Y1;
        float X1;
        float h0;
        if (this.mDataLength == 0) {
            return;
        }
        h0 = (this.mIndexArea.bottom - this.mIndexArea.top) / 2;
        X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
        Y1 = this.mIndexArea.top + h0;
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        _Canvas.drawLine(this.mIndexArea.left, Y1, this.mIndexArea.right, Y1, paint);
        // When parameters are configured, the record count must reach the largest period. Periods
        // 5 and 20 need at least 20 records, and an empty parameter list draws nothing. A missing
        // record skips the check.
        TechIndexParamRecord record=TechIndexParamManager.getInstance().getData("MACD");
        if (record != null) {
            int len = record.TechParamValueRecord.length;
            if (len == 0) {
                return;
            }
            int max = 0;
            for (int i = 0; i < len; i++) {
                max = Math.max(max, record.TechParamValueRecord[i].Value);
            }
            Log.v("macd",String.valueOf(max));
            if (this.mDataLength < max) {
                return;
            }
        }
        this.MACDData.setHistoryData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
        float d = this.MACDData.getMax() * 1.1f;
        drawSingleTechIndex(this.MACDData.getResult()[0], d, this.MACDData.getMin(),Color.WHITE);
        drawSingleTechIndex(this.MACDData.getResult()[1], d, this.MACDData.getMin(),Color.YELLOW);
        float[] macd = this.MACDData.getResult()[2];
        X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
        Y1 = this.mIndexArea.top + h0; //零轴
        float Y2;
        paint.setStrokeWidth(1);
        for (int j = FKLineStartPos; j <= FKLineEndPos; j++) {
            X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth + (j - FKLineStartPos) * FSpaceWidth / 8;
            float v = macd[j];
            if (v > 0) {

                paint.setColor(Color.RED);

                // Bar height is |v| / d of half the panel. With d = 2.2 and a half-height of 100,
                // v = 1.1 gives a 50-pixel bar, clamped to the panel.
                Y2 = this.mIndexArea.top + h0 - Math.abs(v) / d * h0;
            } else {

                paint.setColor(Color.GREEN);

                Y2 = this.mIndexArea.top + h0 + Math.abs(v) / d * h0;
            }
            if(Y2>this.mIndexArea.bottom)
                Y2=this.mIndexArea.bottom;
            if(Y2<this.mIndexArea.top)
                Y2=this.mIndexArea.top;
            _Canvas.drawLine(X1, Y1, X1, Y2, paint);
        }
    }


    /**
     * 判断指定的技术指标在当前的历史数据的长度上是否能画
     *
     * @param TechName 技术指标名称
     * @return true 可以画出 false 不能画出
     */
    private boolean isDrawTech(String TechName){
        boolean Result = true;

        // 检查
        String params =    TechName.toUpperCase();
        TechIndexParamRecord record= TechIndexParamManager.getInstance().getData(params);
        if(record == null)
            return Result;
        if (record.TechParamValueRecord == null)
            return Result;
        else {
            int len = record.TechParamValueRecord.length;
            if (len == 0) {
                return false;
            }
            int max = 0;
            for (int i = 0; i < len; i++) {
                max = Math.max(max, record.TechParamValueRecord[i].Value);
            }
            if (this.mDataLength < max) {
                return false;
            }
        }

        return Result;
    }
    /**
     * Draws the three KDJ series from the bottom edge, scaled by 1.1 times the calculator's
     * maximum, once isDrawTech allows it. The red mid line is always drawn when data exists.
     */
    private void drawTechKDJ()
    {
        float Y1;
        float h0;
        if (this.mDataLength == 0) {
            return;
        }
        h0 = (this.mIndexArea.bottom - this.mIndexArea.top) / 2;
        Y1 = this.mIndexArea.top + h0;
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        _Canvas.drawLine(this.mIndexArea.left, Y1, this.mIndexArea.right, Y1, paint);
        if(isDrawTech("KDJ")) {
            this.KDJData.setHistoryData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            float d = this.KDJData.getMax() * 1.1f;
            drawSingleTechIndexLine(this.KDJData.getResult()[0], d, 0, Color.WHITE);
            drawSingleTechIndexLine(this.KDJData.getResult()[1], d, 0, Color.YELLOW);
            drawSingleTechIndexLine(this.KDJData.getResult()[2], d, 0, Color.rgb(156,0,255));
        }
    }
    /**
     * Plots a series with zero at the bottom edge, scaled so aMax reaches the top. With h0 = 200
     * and aMax = 110, v = 55 lands 100 pixels above the bottom. Negative values fall below the
     * bottom and are clamped to it.
     */
    private void drawSingleTechIndexLine(float []aData,float aMax,float aMin, int Color) {
        float Y1;
        float X1;
        float h0;
        h0 = this.mIndexArea.bottom - this.mIndexArea.top;
        float s1 = h0 / 2;
        float s2 = aMax;
        float d = s2;
        if (d <= 0) {
            return;
        }

        float v0 = h0 * s2;

        float[] ma = aData;
        if (ma == null || ma.length == 0) {
            return;
        }
        int p = 0;
        p = Math.max(p, this.FKLineStartPos);
        float v;
        int k;
        int j;
        k = p;
        while (k <= this.FKLineEndPos) // 找第一个在范围内的数据
        {
            v = ma[k];
            if (!(v > aMax)) {
                break;
            }
            k += 1;
        }
        if (k >= this.FKLineEndPos) {
            return; // 没有可画的数据，直接退出
        }
        Paint paint = new Paint();
        paint.setColor(Color);
        paint.setAntiAlias(true);

        X1 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
        X1 += ((k - FKLineStartPos) * FSpaceWidth / 8);
        k = this.FKLineStartPos;
        float v0old = Math.abs(ma[this.FKLineStartPos]);
        if (ma[k] > 0) {
            Y1 = this.mIndexArea.bottom  - v0old / aMax * h0;
        } else {
            Y1 = this.mIndexArea.bottom + v0old / aMax * h0;
        }
        if (Y1 > this.mIndexArea.bottom)
            Y1 = this.mIndexArea.bottom;
        if (Y1 < this.mIndexArea.top)
            Y1 = this.mIndexArea.top;
        float oldX = 0, oldY = 0, y2, x2;
        for (j = k + 1; j <= this.FKLineEndPos; j++) {
            x2 = this.mIndexArea.left + 1 + this.FHalfCandleWidth;
            x2 += (j - FKLineStartPos) * FSpaceWidth / 8;
            v = ma[j];
            if (v > 0) {
                y2 = this.mIndexArea.bottom - Math.abs(v)/aMax*h0;
            } else {
                y2 = this.mIndexArea.bottom + Math.abs(v) / aMax * h0;
            }
            if (y2 > this.mIndexArea.bottom)
                y2 = this.mIndexArea.bottom;
            if (y2 < this.mIndexArea.top)
                y2 = this.mIndexArea.top;
            if (j == k + 1) {
                _Canvas.drawLine(X1, Y1, x2, y2, paint);
            } else {
                _Canvas.drawLine(oldX, oldY, x2, y2, paint);
            }
            oldX = x2;
            oldY = y2;
        }
    }
    /**
     * Draws the three RSI series the same way as KDJ: bottom-anchored with a scale of 1.1 times
     * the maximum, after the red mid line and the isDrawTech check.
     */
    private void drawTechRSI(){
        float Y1;
        float h0;
        if (this.mDataLength == 0) {
            return;
        }
        h0 = (this.mIndexArea.bottom - this.mIndexArea.top) / 2;
        Y1 = this.mIndexArea.top + h0;
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        _Canvas.drawLine(this.mIndexArea.left, Y1, this.mIndexArea.right, Y1, paint);
        if(isDrawTech("RSI")) {
            this.RSIData.setHistoryData(this.historyData.Data, FKLineStartPos, FKLineEndPos);
            float d = this.RSIData.getMax() * 1.1f;
            drawSingleTechIndexLine(this.RSIData.getResult()[0], d, 0, Color.WHITE);
            drawSingleTechIndexLine(this.RSIData.getResult()[1], d, 0, Color.YELLOW);
            drawSingleTechIndexLine(this.RSIData.getResult()[2], d, 0,Color.rgb(156,0,255));
        }
    }
}
