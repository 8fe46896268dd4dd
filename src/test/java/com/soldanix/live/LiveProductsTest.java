/*
 * Opens the training camp, bought-products and expired-products screens with Robolectric and
 * checks what each builds: the camp title from its name extra, a six-page pager whose second page
 * is 课程, and an expired list fragment marked by an expire argument of 1. A second test checks that
 * the empty expired list's link is tap-sized.
 */
package com.soldanix.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Training camp, bought products (six kinds) and expired products. */
@RunWith(RobolectricTestRunner.class)
public class LiveProductsTest {

    @Test
    public void campAndProductScreensOpenWithTheirParts() {
        Intent camp = new Intent(RuntimeEnvironment.getApplication(), TrainCampActivity.class).putExtra("name", "短线训练营");
        TrainCampActivity c = Robolectric.buildActivity(TrainCampActivity.class, camp).setup().get();
        // The title comes straight from the name extra.
        assertEquals("短线训练营", c.getTvTitle().getText().toString());

        AlreadyBoughtProductActivity bought = Robolectric.buildActivity(AlreadyBoughtProductActivity.class).setup().get();
        ViewPager pager = (ViewPager) bought.findViewById(R.id.vp);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("课程", pager.getAdapter().getPageTitle(1));

        ExpiredProductActivity expired = Robolectric.buildActivity(ExpiredProductActivity.class).setup().get();
        // The first fragment the expired screen adds is the bought-products list, reused with
        // expire set to 1.
        AlreadyBoughtProductFragment list = (AlreadyBoughtProductFragment) expired.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, list.getArguments().getInt("expire"));
    }

    /** With nothing bought, the expired list's 去看看有哪些投资机会 is a tap-sized control. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theEmptyListsLinkIsTapSized() throws Exception {
        // A fresh user id gives an account with nothing bought, so the empty-list link is shown.
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7341);
        ExpiredProductActivity expired = Robolectric.buildActivity(ExpiredProductActivity.class).setup().get();
        android.view.View link = expired.findViewById(R.id.tv_bottom);
        // The link appears only after the list has loaded, hence the wait.
        LiveTestSupport.await(link::isShown);
        assertEquals("去看看有哪些投资机会", ((android.widget.TextView) link).getText().toString());
        // 40dp is converted to pixels with the screen density before the heights are compared.
        org.junit.Assert.assertTrue("tap-sized", link.getHeight() >= 40 * expired.getResources().getDisplayMetrics().density);
    }
}
