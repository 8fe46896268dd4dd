package com.soldanix.simulatetrade;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class ScratchBlogTabTest {
    /** Robolectric's TabHost keeps the indicators off the layout's TabWidget; the platform's puts them there. */
    @Implements(TabHost.class)
    public static class TabStrip extends ShadowTabHost {
        @Implementation
        protected void addTab(TabHost.TabSpec spec) {
            super.addTab(spec);
            View indicator = Shadow.<ShadowTabSpec>extract(spec).getIndicatorAsView();
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            getTabWidget().addView(indicator);
        }
    }

    @Test
    @Config(shadows = TabStrip.class)
    public void blogTabs() {
        BlogTabActivity a = Robolectric.buildActivity(BlogTabActivity.class).setup().get();
        assertEquals(4, a.getTabHost().getTabWidget().getChildCount());
        TextView t0 = (TextView) a.getTabHost().getTabWidget().getChildAt(0).findViewById(R.id.tab_img);
        TextView t2 = (TextView) a.getTabHost().getTabWidget().getChildAt(2).findViewById(R.id.tab_img);
        System.out.println("CUR " + t0.getText() + " " + Integer.toHexString(t0.getCurrentTextColor()) + " " + t2.getText() + Integer.toHexString(t2.getCurrentTextColor()));
        a.getTabHost().setCurrentTab(2);
        System.out.println("CUR " + t0.getText() + " " + Integer.toHexString(t0.getCurrentTextColor()) + " " + t2.getText() + Integer.toHexString(t2.getCurrentTextColor()));
    }
}
