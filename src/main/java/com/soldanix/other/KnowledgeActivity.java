/*
 * Shows one lesson page. The extras "typeid" and "lessonid" choose the title from
 * Lessons[typeid][lessonid] and a bundled HTML file named "typeid.lessonid.html" under assets/www,
 * which is loaded into a WebView without cache and with GBK as its default text encoding.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

/**
 * 知识详细信息
 *
 */
public class KnowledgeActivity extends TitleBarActivity {

    int typeid=0;
    int lessonid=0;

    /**
     * Rows are modules and columns are lessons, in the same order as LessonActivity's table,
     * because that screen passes its list position as lessonid.
     */
    private String[][] Lessons = {
            { "为什么要买股票", "什么是股票", "股票种类", "股票红利", "股票指数", "股票市场",
                    "股份公司", "股票发行", "股票风险", "股票术语", "股票获利来源", "认识除权除息" },
            { "选择券商", "带齐开户所需物品", "填写开户文件", "交易时间和委托时间", "限价委托与市价委托",
                    "下单方式", "股票成交", "清算与交割", "新股上市与申购", "股票过户" },
            { "K线", "量价关系", "图形分析" },
            { "基本分析法简介", "影响因素", "宏观分析", "行业分析", "公司分析", "财务分析" },
            { "投资技巧", "操作方法" },
            { "技术分析含义", "道氏波动理论", "波浪理论", "成长周期理论 ", "信心理论",
                    "股票价值理论", "亚当理论", "随机漫步理论", "相反理论", "黄金分割率理论",
                    "证券市场分析论", "技术分析操作原则", },
            { "OX图 ", "移动平均线(MA)", "MACD", "相对强弱指数(RSI)", "腾落指数(ADL)",
                    "涨跌比率(ADR)", "超买超卖线(OBOS)", "OBV线 ", "随机指数(KD线)", "乖离率(BIAS)",
                    "动向指数(DMI)", "心理线(PSY)", "人气指标(AR)", "动量指标(MTM)", "震荡量指标(OSC)",
                    "威廉指数(%R)", "成交量比率(VR)", "均量线", "抛物线转向(SAR)", "逆势操作系统",
                    "成交笔数", "指数点成交值", "宝塔线", "逆时钟曲线" }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        // With no extras, both ids stay 0, so no title is set but 0.0.html still loads; ids
        // outside the table throw ArrayIndexOutOfBoundsException when the title is looked up.
        if (b != null) {
            typeid = b.getInt("typeid");
            lessonid = b.getInt("lessonid");
            setTitleText(Lessons[typeid][lessonid]);
        }

        registerReceiver();

        WebView Konwledgeweb = (WebView) findViewById(R.id.webview);

        Konwledgeweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // GBK is used only for pages that do not declare their own charset.
        Konwledgeweb.getSettings().setDefaultTextEncodingName("GBK");
        String filename = typeid + "." + lessonid + ".html";
        String url = "file:///android_asset/www/" + filename;
        Konwledgeweb.loadUrl(url);
    }
}
