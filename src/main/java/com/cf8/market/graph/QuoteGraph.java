/*
 * Renders a vertical quote table for either a single stock or a market index onto the canvas
 * supplied by BaseGraph. SetData decodes a binary snapshot into the current stock or index object,
 * and the choice between the two comes from DataManager's IsIndex flag. Each Draw recomputes font
 * and row metrics, fixes the visible row window once, and paints a label column and then the
 * values. For stocks, SetStockData formats every value into the drawData cells first, and
 * drawStockValue then maps each visible title row onto those cells. MouseDown and MouseMove shift
 * the visible stock rows by whole rows when the list is taller than the screen.
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesDataTypes;
import com.cf8.market.data.entity.IndexNowData;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.StockNowData;
import com.soldanix.android.foundation.DrawUtils;

public class QuoteGraph extends BaseGraph {
    
    private SecuritiesDataTypes.SecuritiesType securitiesType = SecuritiesDataTypes.SecuritiesType.stStockA; 
    
    /**
     * Replaced as a whole by SetData only after a complete parse, so a failed parse keeps the
     * previous snapshot; Draw paints no values while its head's SecuritiesCode is 0.
     */
    private StockNowData  NowData = new StockNowData();                  //单个股票的数据显示
    private IndexNowData  indexNowData = new IndexNowData();         //单个指数的数据显示
    
     //----------------取用数据的索引，与滑动事件相关  
    private int m_HeadIdx = 0; 
    /**
     * Inclusive bounds of the titleList rows on screen; MouseMove shifts both by the same count,
     * so the window size (m_TailIdx - m_HeadIdx + 1) never changes after the first draw.
     */
    private int m_TailIdx = 0; 
    //----------------取数据格式相关
    private int m_TitleFontSize = 18;          //显示的字体大小
    /**
     * Overwritten by CalcRect on every Draw as the measured glyph height plus m_RowSpeceHeight, so
     * this initial value is used only before the first draw.
     */
    private float m_DataRowHeight = 3;                 //数据行高度
    /**
     * Blank band above the first row; CalcRect also subtracts it from the screen height before
     * counting rows.
     */
    private float m_ScrHeadHeight = 30;                   //表头高度    
    private float m_RowSpeceHeight = 4;                    //表格线高度  
    /**
     * Extra downward offset applied only to value text, so values sit slightly lower than their
     * titles in the same row.
     */
    private float m_DiffSpece = 4;        
    private float m_LeftSpace = 20;        
    private float m_RightSpace = 20;    
    /**
     * Whole rows that fit below the header; while it is smaller than titleList.length the stock
     * list scrolls.
     */
    private int m_DataRowCount = 0;           //表格行数 
    private boolean IsDrawAllData = false;    //是否显示全部行 
    /**
     * Lets SetDrawParams clamp m_TailIdx only once, so later draws keep the scroll position set by
     * MouseMove.
     */
    private boolean m_FirstDraw = true;  
    
    //----------------循环显示列表
    private String[] titleList = {"卖五","卖四","卖三","卖二","卖一","买一","买二","买三","买四","买五","现价","涨跌",
            "涨跌幅(%)","昨收","振幅(%)","开盘","最高","最低","内盘","外盘"};
    /**
     * Drawn in full without scrolling; the order must match the order in which drawIndexVValue
     * emits its sixteen values.
     */
    private String[] indexTitleList = {"最新指数","涨跌","涨跌幅度","总成交额(亿)","总成交量(手)","委买手数","委卖手数","委比(%)",
                        "委差","昨收盘","今日开盘","今日最高","今日最低","上涨家数","平盘家数","下跌家数"};
    
    /**
     * Formatted cells for the stock table: two per order-book row (price, then volume) for the
     * first ten titles, then one per remaining title.
     */
    private DrawData[] drawData;     
    
    /**
     * Drag anchor set by MouseDown and advanced by MouseMove only by whole rows, so a partial-row
     * drag carries over to the next move event.
     */
    private float m_curY = 0;
    private boolean m_isMove = false;
    
    /**
     * Sizes drawData as 20 + 10 = 30, because each of the ten order-book rows takes two cells and
     * each of the ten other rows takes one; the initial tail shows all 20 titles until the first
     * draw clamps it.
     */
    public QuoteGraph() {
        int len = titleList.length+10;
        drawData = new DrawData[len];
        for(int i=0;i<drawData.length;i++){
            drawData[i] = new DrawData();
        }
        m_HeadIdx = 0;
        m_TailIdx = titleList.length - 1;
    }
    
    /**
     * Expects a market head of MarketDataHeadEntity.size() bytes followed by the body at that
     * offset; null or empty input is ignored and leaves the current data unchanged.
     */
    public  synchronized void SetData(byte[] aIn) {
        if(aIn == null || aIn.length <= 0)
            return ;
        int offset = 0 ;
        if(!DataManager.getInstance().IsIndex()){
            try {
                // Parses into a fresh object and assigns the field only at the end, so an
                // exception midway leaves NowData as it was rather than half-filled.
                StockNowData parsed = new StockNowData();
                MarketDataHeadEntity.decode(parsed.Head, aIn);
                offset += MarketDataHeadEntity.size();
                NowDataEntity.parse(parsed.Data, aIn, offset);
                NowData = parsed;
            } catch (Exception e) {
                Log.v("Stock data error: %s", e.getMessage());
            }
        } else {
            try {
                IndexNowData parsed = new IndexNowData();
                MarketDataHeadEntity.decode(parsed.Head, aIn);
                offset += MarketDataHeadEntity.size();
                IndexNowDataEntity.decode(parsed.Data, aIn, offset);
                indexNowData = parsed;
            } catch (Exception e) {
                Log.v("Index data error: %s", e.getMessage());
            }
        }

    }
    
    /**
     * Smaller font for the W320 screen mode; the row height follows the font, so m_DataRowCount
     * grows.
     */
    private void SetW320Mode(){
        m_TitleFontSize = 12;
        m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
    }
    
    private void SetOtherMode(){
        m_TitleFontSize = 20;
        m_DataRowHeight = getCharFontInfo("赢",m_TitleFontSize).height + m_RowSpeceHeight;
    }
    
    /**
     * Must run before SetDrawParams, which reads m_DataRowCount. Example: screen height 430 and
     * row height 20 give (430 - 30) / 20 = 20 rows, enough for all titles; height 330 gives 15
     * rows, and the list then scrolls.
     */
    private void CalcRect(){  
        if( getScreenProperty().IsW320())
            SetW320Mode();
        else
            SetOtherMode();
        m_DataRowCount  = (int) ((getScreenProperty().Height()-m_ScrHeadHeight)/m_DataRowHeight);
    }
    
    /**
     * On the first draw the tail becomes min(rowCount, 20) - 1; with 15 rows it is 14, so titles
     * 0..14 show.
     */
    private void SetDrawParams(){
        if (m_FirstDraw){
            if (m_DataRowCount > titleList.length)
                m_TailIdx = titleList.length -1;
            else
                m_TailIdx =  m_DataRowCount -1 ;
            m_FirstDraw = false;
        }
    }
    
    /**
     * Draws all index labels down the left margin, with a grey separator across the full width
     * under each row.
     */
    private void drawIndexVTitle(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paint.setColor(Color.WHITE);

        Paint paintLine = new  Paint();
        paintLine.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paintLine.setColor(Color.rgb(66, 65, 66)); 

        float x = _Rect.left + m_LeftSpace;
        float y = _Rect.top + m_ScrHeadHeight  ;

        for (String title:indexTitleList){
            float textY = y + m_RowSpeceHeight/2 ; 
            DrawUtils.drawString(_Canvas, paint, title, (int)x, (int)textY, (int)DrawUtils.Yls_DT_LEFT);
            y = y + m_DataRowHeight;
            _Canvas.drawLine(_Rect.left, y, _Rect.right, y, paintLine); 
        }
    }
    
    /**
     * Formats and draws each index value right-aligned 10 pixels from the right edge, advancing
     * one row height per value in the same order as indexTitleList.
     */
    private void drawIndexVValue(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paint.setColor(Color.WHITE);
        
        float x = _Rect.right - 10;
        float y = _Rect.top + m_ScrHeadHeight ;
        
        // The change drives the colour of the price-like rows: red when up, green when down, white
        // when flat.
        float Diff = indexNowData.Data.NowValue-indexNowData.Head.PrevClose;
        float DiffPer = 0;
        float zfPer = 0;
        // Guards the percentage against a zero previous close, leaving it at 0. Example: NowValue
        // 3030 and PrevClose 3000 give Diff 30.00 and DiffPer 1.00.
        if  (indexNowData.Head.PrevClose != 0) {       //昨收不为0的情况
            DiffPer = Diff/indexNowData.Head.PrevClose *100;
            zfPer = (indexNowData.Data.TodayHigh - indexNowData.Data.TodayLow)/DiffPer;
        }
        
        // 设置显示的颜色
        int valueColor ;
        if (Diff > 0){
            valueColor = Color.RED;
        }else if (Diff < 0){
            valueColor = Color.GREEN;
        }else{
            valueColor = Color.WHITE;
        }
        paint.setColor(valueColor);
        
        String outStr = String.format("%.2f", indexNowData.Data.NowValue);
        float textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        outStr = String.format("%.2f", Diff);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        outStr = String.format("%.2f", DiffPer);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //成交额
        paint.setColor(Color.CYAN);
        // Turmover is divided by 100,000,000 to match the 亿 unit in the title, so 12,345,000,000
        // shows as 123.45.
        outStr = String.format("%.2f", indexNowData.Data.Amount/100000000f);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //成交量
        outStr = String.format("%d", (int)(indexNowData.Data.Volume/100f));
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //委买手数
        paint.setColor(Color.RED);
        outStr = String.format("%d", (int)(indexNowData.Data.TotalBuyVol/100f));
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //委卖手数
        paint.setColor(Color.GREEN);
        outStr = String.format("%d", (int)(indexNowData.Data.TotalSellVol/100f));
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //委比
        float wb = indexNowData.Data.TotalBuyVol + indexNowData.Data.TotalSellVol;
        float wbPer = 0;
        float sub = indexNowData.Data.TotalBuyVol - indexNowData.Data.TotalSellVol;
        if (wb != 0)        //分母不为0的情况
            wbPer = sub/wb *100;
        paint.setColor(Color.RED);
        outStr = String.format("%.2f", wbPer);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //委差
        paint.setColor(Color.RED);
        // The order difference is the raw buy-minus-sell volume truncated to int, without the
        // divide-by-100 used for the two rows above.
        outStr = String.format("%d", (int)sub);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //昨收
        paint.setColor(Color.WHITE);
        outStr = String.format("%.2f", indexNowData.Head.PrevClose);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //今日开盘
        paint.setColor(valueColor);
        outStr = String.format("%.2f", indexNowData.Data.TodayOpen);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //最高
        paint.setColor(valueColor);
        outStr = String.format("%.2f", indexNowData.Data.TodayHigh);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
        //最低
        paint.setColor(valueColor);
        outStr = String.format("%.2f", indexNowData.Data.TodayLow);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
      //上涨家数
        paint.setColor(Color.RED);
        outStr = String.format("%d", indexNowData.Data.UpNum);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight;
        
      //平盘家数
        paint.setColor(Color.WHITE);
        outStr = String.format("%d", indexNowData.Data.SameNum);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight; 
        
      //下跌家数
        paint.setColor(Color.GREEN);
        outStr = String.format("%d", indexNowData.Data.DownNum);
        textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
        DrawUtils.drawString(_Canvas, paint, outStr, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
        y = y + m_DataRowHeight; 

    }
    
    /**
     * Draws only titles m_HeadIdx..m_TailIdx starting at the header line, so the labels scroll
     * with the values drawn by drawStockValue.
     */
    private void drawVTitle(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paint.setColor(Color.WHITE);

        Paint paintLine = new  Paint();
        paintLine.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paintLine.setColor(Color.rgb(66, 65, 66)); 

        float x = _Rect.left + m_LeftSpace;
        float y = _Rect.top + m_ScrHeadHeight ;
        String title;
        for (int i=m_HeadIdx;i<=m_TailIdx;i++){
            title = titleList[i];
            float textY = y + m_RowSpeceHeight/2 ; 
            DrawUtils.drawString(_Canvas, paint, title, (int)x, (int)textY, (int)DrawUtils.Yls_DT_LEFT);
            y = y + m_DataRowHeight;
            _Canvas.drawLine(_Rect.left, y, _Rect.right, y, paintLine); 
        }
            
    }
    
    /**
     * Fills all 30 drawData cells on every Draw, including rows scrolled off screen; the cell
     * order must stay in step with the index mapping in drawStockValue.
     */
    private void SetStockData(){
        Paint paint = new Paint();
        
        // The change and the percentages both use the previous close from the head. Example:
        // nowPrice 10.30 and PrevClose 10.00 give Diff 0.30 and DiffPer 3.00.
        float Diff = NowData.Data.nowPrice-NowData.Head.PrevClose;
        float DiffPer = 0;
        float zfPer = 0;
        // With a zero previous close, both the percentage change and the amplitude stay 0. Example
        // amplitude: high 10.50 and low 9.90 over close 10.00 give 6.00.
        if  (NowData.Head.PrevClose != 0) {       //昨收不为0的情况
            DiffPer = Diff/NowData.Head.PrevClose *100;
            zfPer = (NowData.Data.todayHigh - NowData.Data.todayLow)/NowData.Head.PrevClose *100;
        }
            
        // 设置显示的颜色
        int valueColor ;
        if (Diff > 0){
            valueColor = Color.RED;
        }else if (Diff < 0){
            valueColor = Color.GREEN;
        }else{
            valueColor = Color.WHITE;
        }
        // Cells 0..19 alternate price and volume from sell level 5 down to buy level 5; cells
        // 20..29 follow titles 10..19.
        int idx = 0;
        String outStr;
        //卖五价
        outStr = String.format("%.2f", NowData.Data.sellPrice5);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //卖五量
        outStr = Integer.toString((int)NowData.Data.sellVol5/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //卖四价
        outStr = String.format("%.2f", NowData.Data.sellPrice4);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //卖四量
        outStr = Integer.toString((int)NowData.Data.sellVol4/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //卖三价
        outStr = String.format("%.2f", NowData.Data.sellPrice3);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //卖三量
        outStr = Integer.toString((int)NowData.Data.sellVol3/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //卖二价
        outStr = String.format("%.2f", NowData.Data.sellPrice2);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //卖二量
        outStr = Integer.toString((int)NowData.Data.sellVol2/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //卖一价
        outStr = String.format("%.2f", NowData.Data.sellPrice1);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //卖一量
        outStr = Integer.toString((int)NowData.Data.sellVol1/100);
        paint.setColor(Color.YELLOW);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        
        //买一价
        outStr = String.format("%.2f", NowData.Data.buyPrice1);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //买一量
        outStr = Integer.toString((int)NowData.Data.buyVol1/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //买二价
        outStr = String.format("%.2f", NowData.Data.buyPrice2);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //买二量
        outStr = Integer.toString((int)NowData.Data.buyVol2/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //买三价
        outStr = String.format("%.2f", NowData.Data.buyPrice3);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //买三量
        outStr = Integer.toString((int)NowData.Data.buyVol3/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //买四价
        outStr = String.format("%.2f", NowData.Data.buyPrice4);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //买四量
        outStr = Integer.toString((int)NowData.Data.buyVol4/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //买五价
        outStr = String.format("%.2f", NowData.Data.buyPrice5);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //买五量
        outStr = Integer.toString((int)NowData.Data.buyVol5/100);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor = Color.YELLOW;
        idx ++;
        //现价
        outStr = String.format("%.2f", NowData.Data.nowPrice);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //涨跌
        outStr = String.format("%.2f", Diff);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //涨跌幅
        outStr = String.format("%.2f", DiffPer);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //昨收
        outStr = String.format("%.2f", NowData.Head.PrevClose);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        // 振幅
        outStr = String.format("%.2f", zfPer);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
         //今日开盘
        outStr = String.format("%.2f", NowData.Data.todayOpen);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //最高
        outStr = String.format("%.2f", NowData.Data.todayHigh);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //最低
        outStr = String.format("%.2f", NowData.Data.todayLow);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //内盘
        outStr = String.format("%d", (long)NowData.Data.totalBuyVol);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
        idx ++;
        //外盘
        outStr = String.format("%d", (long)NowData.Data.totalSellVol);
        drawData[idx].FormatValue = outStr;
        drawData[idx].ValueColor =valueColor;
    }
    
    /**
     * Prices in the order-book rows are centred on the rect's horizontal midpoint; volumes and
     * single values are right-aligned m_RightSpace in from the right edge.
     */
    private void drawStockValue(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paint.setColor(Color.WHITE);

        float y = _Rect.top + m_ScrHeadHeight ;
        float x ;
        float x2 ;
        x = _Rect.right - m_RightSpace;
        x2 = _Rect.left + (_Rect.right - _Rect.left)/2 ;
        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(m_TitleFontSize);// 设置画笔的文字大小
        paint.setColor(Color.WHITE);
        for (int i=m_HeadIdx;i<=m_TailIdx;i++){
            float textY = y + m_RowSpeceHeight/2 + m_DiffSpece;
            // Book row i uses cells 2i and 2i+1. Example: i = 3 (卖二) reads cells 6 and 7, the
            // level-2 sell price and volume.
            if (i < 10){       //前10个为买卖
                int dataIdx = i *2 ;      //对应的第一列数据
                paint.setColor(drawData[dataIdx].ValueColor);
                DrawUtils.drawString(_Canvas, paint, drawData[dataIdx].FormatValue, (int)x2, (int)textY, (int)DrawUtils.Yls_DT_CENTER);
                dataIdx ++;     //第二列数据
                paint.setColor(drawData[dataIdx].ValueColor);
                DrawUtils.drawString(_Canvas, paint, drawData[dataIdx].FormatValue, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
            }else{          //后面全部单列
                // Single rows skip the 10 extra cells used by the book rows. Example: i = 12 (涨跌幅)
                // reads cell 22, the percentage change.
                int dataIdx = i + 10;      //对应的第一列数据
                paint.setColor(drawData[dataIdx].ValueColor);
                DrawUtils.drawString(_Canvas, paint, drawData[dataIdx].FormatValue, (int)x, (int)textY, (int)DrawUtils.Yls_DT_RIGHT);
            }
            y = y + m_DataRowHeight;
        }
    }
    
    /**
     * Metrics and the window are settled before any drawing; with no decoded data yet (code 0),
     * only the labels appear.
     */
    @Override
    public void Draw(){
        CalcRect();
        SetDrawParams();
        if(!DataManager.getInstance().IsIndex()) {      //个股
            SetStockData();
            drawVTitle();
            if (NowData.Head.SecuritiesCode != 0)
                drawStockValue();
        } else {                                                                  //指数
            drawIndexVTitle();
            if (indexNowData.Head.SecuritiesCode != 0)
                drawIndexVValue();
        }        
    } 
    
    /**
     * Records where the drag starts; MouseMove measures the vertical offset from here.
     */
    @Override
    public void MouseDown(float x, float y){
        m_curY  = y;
    }
    
    @Override
    public void MouseMove(float x, float y){
        // Scrolling only happens when the list is taller than the screen. moveNum counts whole
        // rows dragged since the last whole-row step.
        m_isMove = true;
        if (m_DataRowCount < titleList.length){
            Log.v("init: ", Integer.toString(m_HeadIdx));
            Log.v("init: ", Integer.toString(m_TailIdx));
            if (m_isMove){
                float space = y - m_curY;
                // Converts the drag distance into whole rows, truncating toward zero. Example: row
                // height 20 and a drag of 45 pixels give 2 rows.
                int moveNum = Math.abs((int)(space/m_DataRowHeight));
                if (space >= 0){         //正在向下移动
                    // A downward drag reveals earlier rows only if the head stays at or above 0
                    // and the window is not already at the top.
                    if ((m_HeadIdx-moveNum>=0) && (m_TailIdx > m_DataRowCount -1)){
                        m_HeadIdx = m_HeadIdx -moveNum;
                        m_TailIdx = m_TailIdx - moveNum;
                    }
                }else{
                    // An upward drag reveals later rows only if the tail stays within the 20
                    // titles; otherwise the window is left unchanged.
                    if (m_TailIdx + moveNum < titleList.length){
                        m_HeadIdx = m_HeadIdx + moveNum;
                        m_TailIdx = m_TailIdx + moveNum;
                    }
                }
                // Advances the anchor by the whole rows consumed, even when the window did not
                // move; in the 45-pixel example the anchor moves 40 and the leftover 5 carries
                // forward.
                m_curY = m_curY + (space >= 0 ? moveNum : -moveNum) * m_DataRowHeight;
                m_isMove = false;
            }
           
        }       
    }
    
    @Override
    public void MouseUp(float x, float y){
        
    }
    
    /**
     * One prepared table cell: the text to draw and the colour to draw it in.
     */
    class DrawData {
        public String FormatValue ;
        public int ValueColor;   
    }
    
    
    
}
