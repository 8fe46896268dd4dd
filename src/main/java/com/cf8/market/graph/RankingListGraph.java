/*
 * Draws a ranking table of stocks onto the inherited canvas and maps touches back to rows. setData
 * decodes raw bytes into RankingListData. Draw then runs initParams, drawTitle and drawData in
 * that order, because drawTitle computes HeadHeight and drawData lays out rows below it. drawData
 * picks the list at index DataNum, paints one row per entry with a nonzero price, and records each
 * row's vertical band and code in rowParam. MouseDown and getSelectCode hit-test those bands, and
 * the chosen code is highlighted on the next Draw.
 */
package com.cf8.market.graph;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.cf8.market.data.entity.RankingListDataEntity;
import com.cf8.market.data.entity.RankingListEntity;
import com.cf8.market.data.entity.RankingListSingleEntity;
import com.soldanix.android.foundation.DrawUtils;
import com.soldanix.android.foundation.FontInfo;

public class RankingListGraph extends BaseGraph {

	private RankingListDataEntity RankingListData = new RankingListDataEntity();

    private String[] titleName = {"股票代码", "股票名称", "现价", "-"};
	private int[] ColWidth = {120, 120, 100, 100};
	private float HeadHeight = 25;
	private final float LEFTSPACE = 10;
	private float mFontSize = 20;

	/**
	 * Index into RankingListData.data that selects which list is drawn and hit-tested.
	 */
	private int DataNum = 0;
	private int mRowFontSize = 16; //行字体
	private int SelectCode = -1;   //选择的Code，绘制时
	private rowParamRecord[] rowParam;
	
	public RankingListGraph() {
		super();
		// One record per possible row; drawData writes slot i for the i-th row it draws.
		rowParam = new rowParamRecord[RankingListEntity.MAX_TOP_NUMBER];
		for (int i = 0; i < RankingListEntity.MAX_TOP_NUMBER; i++)
			rowParam[i] = new rowParamRecord();
	}

    private void initParams() {
		// Screens up to 320 wide get 15-pixel fonts and narrower columns, while wider ones keep
		// the default column widths with 22-pixel fonts.
		if (_ScreenProperty.Width() <= 320) {
			mFontSize = 15;
			mRowFontSize  = 15;
			ColWidth[0] = 80;
			ColWidth[1] = 80;
			ColWidth[2] = 60;
			ColWidth[3] = 60;
     	} else {
			mFontSize = 22;
			mRowFontSize = 22;
		}
	}
	
	private void drawTitle() { 
		Paint p = new Paint();
		p.setTextSize(mFontSize);
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		FontInfo fi = DrawUtils.getFontInfo(p, "赢");
		int i = 0;
		float x = _Rect.left + LEFTSPACE;
		float y = 15 + fi.height;

        for (String head : titleName) {
            _Canvas.drawText(head, x, y, p);
            x += ColWidth[i++];
        }

		HeadHeight = y + 10;
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
		_Canvas.drawLine(_Rect.left, HeadHeight, _Rect.right, HeadHeight, paint);
		HeadHeight += 2;
    }

    public void SetDataNum(int aDataNum) {
        this.DataNum = aDataNum;
    }

	public void SetDataName(String aDataName) {
		this.titleName[3] = aDataName;
	}
	
	private void drawData() {
		float x = _Rect.left + LEFTSPACE;
        float x0 = x;

		Paint paint = new Paint();
		String familyName = "宋体";
		Typeface font = Typeface.create(familyName,Typeface.BOLD);
		paint.setTypeface(font);
		paint.setTextSize(mRowFontSize);
		paint.setAntiAlias(true);
		FontInfo fi = DrawUtils.getFontInfo(paint, "中");
		float spaceH = 10;
		float y = HeadHeight + spaceH + fi.height;
        int i = 0;

        Paint paintRect = new Paint();
        paintRect.setColor(Color.GRAY);
        paintRect.setStyle(Paint.Style.FILL);
        paintRect.setAlpha(120);

		// Setting y above y2 makes every band empty, so rows not drawn this time can never be hit.
		for (int j = 0; j < rowParam.length; j++) {
			rowParam[j].y = 0;
			rowParam[j].y2 = -1;
		}

		RankingListEntity SingleEntity = RankingListData.data[DataNum];
        for (RankingListSingleEntity entity : SingleEntity.data) {
			// Zero-price entries are skipped and take no row slot or space.
			if (entity.NowPrice == 0) continue;
			if (SelectCode == entity.CodeNum) {
                //绘制增加选择的代码颜色
				_Canvas.drawRect(_Rect.left, y - (fi.height + spaceH), _Rect.right, y + 10, paintRect);
			}

			//CodeNum
			paint.setColor(Color.WHITE);
			// Only the low six digits are shown, zero-padded: 1600519 prints as 600519.
			_Canvas.drawText(String.format("%06d", entity.CodeNum % 1000000), x, y, paint);
			x += ColWidth[0];
			
			//CodeName
			if (entity.NowPrice > entity.PrevClose) {
				paint.setColor(Color.RED);
			} else if (entity.NowPrice < entity.PrevClose) {
				paint.setColor(Color.GREEN);
			} else {
				paint.setColor(Color.WHITE);
			}
			_Canvas.drawText(entity.CodeName.trim(), x, y, paint);
			x += ColWidth[1];

			//NowPrice
			_Canvas.drawText(String.format("%.2f", entity.NowPrice), x, y, paint);
			x += ColWidth[2];
			
			//Rate,相差涨跌值和百分点值
			paint.setColor(Color.YELLOW);
			// For list 4 the value is divided by 10000, so 123456 prints as 12.35.
			if (DataNum == 4) {
				_Canvas.drawText(String.format("%.2f", entity.Value / 10000), x, y, paint);
			} else
			_Canvas.drawText(String.format("%.2f", entity.Value), x, y, paint);
			x += ColWidth[3];

            //分割线
            Paint paintLine = new Paint();
            paintLine.setColor(Color.rgb(18, 18, 18));
            _Canvas.drawLine(_Rect.left, y + 10, _Rect.right, y + 10, paintLine);

			//绘制参数
			rowParam[i].x = x;
			// The band runs from 10 above the glyph top to 10 below the baseline, the same span as
			// the highlight rectangle.
			rowParam[i].y = y - 10 - fi.height;
			rowParam[i].y2 = y + 10;
			rowParam[i].SelectCode = entity.CodeNum;
			
		
			y += fi.height + 20;
			x = x0;
            i++;
		}	
	}

    public void MouseDown(float x, float y) {
        RankingListSingleEntity entity = getSelectCode(x, y);
        // A miss leaves the previous selection unchanged.
        if (entity != null) SelectCode = entity.CodeNum;
    }
	
	public RankingListSingleEntity getSelectCode(float x, float y) {
		//y 减去顶部固定偏移
		float newy= y - 77;
		for (int i = 0; i < rowParam.length; i++) {
			// The first band that contains the point wins; its code is then looked up in the
			// current list, and null is returned if it is absent.
			if ((newy >= rowParam[i].y) && (newy <= rowParam[i].y2)) {
				for (RankingListSingleEntity entity : RankingListData.data[DataNum].data) {
					if (entity.CodeNum == rowParam[i].SelectCode) return entity;
				}
				return null;
			}
		}

        return null;
	}

	@Override
	public void Draw() {
        //初始化参数
        initParams();
        // drawTitle must run first because it sets HeadHeight, which drawData reads.
        drawTitle();
		drawData();
	}

	@Override
	public synchronized void setData(byte[] aIn) {
		// Null or empty input keeps the current data; decode errors are logged and not rethrown.
		if ((aIn != null)&&(aIn.length > 0)) {
			try{
				RankingListData.decode(RankingListData, aIn, 0);
			}catch (Exception ex){
				Log.v("RankingListData error message:", ex.getMessage());
			}
		}
	}

}
