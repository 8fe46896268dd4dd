/*
 * Builds four top tabs: three BlogListActivity screens with type 1, 2 and 3, plus a
 * BloggerListActivity placed third. Each tab change recolours the tab labels and slides a cursor
 * image from the previous tab's x offset to the new tab's. width and offset are the state shared
 * between setup and these updates.
 */
package com.soldanix.simulatetrade;

import com.soldanix.blog.BloggerListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.soldanix.action.TitleBarTabActivity;

public class BlogTabActivity extends TitleBarTabActivity
{
    private TabHost mTabHost = null;
    private int width;
    /**
     * The cursor's x position in pixels after the last animation, used as the start point of the
     * next one.
     */
    private int offset;
    private ImageView ivcursor;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_top);
        registerReceiver();
        setTitleText("高手博客");
        buildNewTab();
    }
    
    private void buildNewTab()
    {
        ivcursor = (ImageView) findViewById(R.id.mncg_ivcursor);
        mTabHost=getTabHost();
        Intent it1 = new Intent(this, BlogListActivity.class);
        Intent it2 = new Intent(this, BlogListActivity.class);
        Intent it3 = new Intent(this, BlogListActivity.class);
        // The blogger list gets no type extra.
        Intent it4 = new Intent(this, BloggerListActivity.class);
        it1.putExtra("type",1);
        it2.putExtra("type",2);
        it3.putExtra("type",3);
        mTabHost.addTab(mTabHost.newTabSpec("dd").setIndicator(createTabView("导读")).setContent(it1));
        mTabHost.addTab(mTabHost.newTabSpec("zx").setIndicator(createTabView("最新")).setContent(it2));
        // Tabs are added in display order, so the blogger list sits at index 2 and favourites
        // (type 3) at index 3.
        mTabHost.addTab(mTabHost.newTabSpec("ml").setIndicator(createTabView("名录")).setContent(it4));
        mTabHost.addTab(mTabHost.newTabSpec("sc").setIndicator(createTabView("收藏")).setContent(it3));
        View view = findViewById(R.id.mncg_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, mTabHost.getTabWidget().getChildCount() - 1);//设置游标长度为TAB数减一
        view.setLayoutParams(layoutParams);
        DisplayMetrics dm = new DisplayMetrics();//获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One tab's width in pixels. On a screen 1080 pixels wide with four tabs it is 270.
        width = dm.widthPixels / mTabHost.getTabWidget().getChildCount();//获取TAB宽度
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String arg0)
            {
                updateTabBackground();
            }
        });
        mTabHost.setCurrentTab(0);
        // The direct call draws the initial colours and cursor position without relying on the
        // change listener.
        updateTabBackground();
    }
    private View createTabView(String s)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_mncg, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_img);
        tv.setText(s);
        tv.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        return view;
    }
    private void updateTabBackground()
    {
        int current = mTabHost.getCurrentTab();
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++)
        {
            View bn = mTabHost.getTabWidget().getChildAt(i);
            // Every indicator comes from createTabView, so each tab child has a tab_img TextView.
            TextView tv = (TextView) bn.findViewById(R.id.tab_img);
            if (current == i)
            {
                tv.setTextColor(getResources().getColor(R.color.tvcolor));
            }
            else
            {
                tv.setTextColor(getResources().getColor(R.color.tvcolor_w));
            }
        }
        // Animates from the old offset to current * width. Moving from tab 1 to tab 3 with a width
        // of 270 slides from 270 to 810, and setFillAfter keeps the cursor at the end point.
        Animation translateAnimation = new TranslateAnimation(offset, current * width, 0f, 0f);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200);
        ivcursor.startAnimation(translateAnimation);
        // Recording the end point lets the next animation start where this one stopped.
        offset = current * width;
    }
}
