/*
 * Hosts one AlreadyBoughtProductFragment, given "type" 0 and "expire" 1 as arguments, in the tab
 * content container.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpiredProductActivity extends BaseActivity {

    /**
     * Lets callers open this screen with only a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExpiredProductActivity.class);
        context.startActivity(intent);
    }

    AlreadyBoughtProductFragment boughtFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_product);
        setTitleText("过期产品");
        List<Fragment> fragments = new ArrayList<>();

        boughtFragment = new AlreadyBoughtProductFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these arguments; they are set before it is handed to the switcher.
        bundle.putInt("type", 0);
        bundle.putInt("expire", 1);
        boughtFragment.setArguments(bundle);
        fragments.add(boughtFragment);


        // The switcher is not kept, so whatever it does to show the one fragment in
        // android.R.id.tabcontent happens in its constructor.
        new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
    }
}
