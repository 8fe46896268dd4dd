/*
 * Lists the lessons of one module. The "typeid" extra picks the module title from xhnames and the
 * lesson titles from Lessons. Each title becomes a one-key map that a SimpleAdapter binds to
 * R.id.LessonText. Tapping a row starts KnowledgeActivity with the same typeid and the row
 * position as lessonid.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 单个模块课程列表
 */
public class LessonActivity extends TitleBarActivity {

    private ListView leListView = null;

    private String[] lessonType;// 模块标题
    /**
     * Module titles, indexed by the same typeid as the rows of Lessons: seven entries for seven
     * rows.
     */
    private String[] xhnames = {"基础知识", "交易指南", "技术分析法", "基本分析法", "实战技巧", "理论常识",
            "常用技术分析" };
    /**
     * Must keep the same order as the table in KnowledgeActivity and as the asset file names,
     * because positions here become lesson ids there.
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

    /**
     * Keeps the typeid from the extras so the click listener can pass it on.
     */
    private int mtypeid = 0;

    private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(LessonActivity.this,
                    KnowledgeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("typeid", mtypeid);
            // The row position is used directly as lessonid, with no offset: the third row of
            // module 2, "图形分析", opens 2.2.html.
            bundle.putInt("lessonid", position);
            intent.putExtras(bundle);
            // With CLEAR_TOP, if a KnowledgeActivity is already in the task, the activities above
            // it are finished instead of new screens piling up.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
        registerReceiver();
        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            // typeid must lie in 0..6 to index both xhnames and Lessons.
            int typeid = b.getInt("typeid");
            mtypeid = typeid;
            setTitleText(xhnames[typeid]);
            lessonType = Lessons[typeid];
        }

        List<Map<String, Object>> ListItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < lessonType.length; i++) {
            Map<String, Object> ListItem = new HashMap<String, Object>();
            String listTitle = lessonType[i];
            // "name" is the only key; the adapter below maps it to R.id.LessonText.
            ListItem.put("name", listTitle);
            ListItems.add(ListItem);
        }

        SimpleAdapter msimpleAdapter = new SimpleAdapter(this, ListItems,
                R.layout.item_lesson, new String[] { "name" },
                new int[] { R.id.LessonText });
        leListView = (ListView) findViewById(R.id.lv);
        leListView.setAdapter(msimpleAdapter);
        leListView.setOnItemClickListener(lvLis);
    }
}
