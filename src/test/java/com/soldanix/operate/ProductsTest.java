package com.soldanix.operate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldanix.core.AppSession;
import com.soldanix.testing.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W4 trader products: the product list (eight fields a row) and a tap opening the product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Test
    public void productListOpensTheTappedProduct() throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication());
        AppSession.getInstance().getUser().setUid(6001);
        MoreProductsActivity products = Robolectric.buildActivity(MoreProductsActivity.class).setup().get();
        products.showData("11<^>波段一号<^>短线<^>a<^>b<^>c<^>12.5<^>0<~>12<^>稳健<^>长线<^>a<^>b<^>c<^>-3.1<^>1");
        assertEquals(2, products.mListView.getAdapter().getCount() - products.mListView.getHeaderViewsCount()
                - products.mListView.getFooterViewsCount());
        products.onItemClick(2);
        Intent next = shadowOf(products).getNextStartedActivity();
        assertEquals(OperateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("operate_id"));
    }
}
