/*
 * Shows a strategy list: onCreate builds the whole view, attaches a MarketStrategyAdapter over
 * items and sends one request whose reply goes to MarketStrategyResponseCallback, while row taps
 * go to MarketStrategyItemClickListener. onCreateView only hands back that view.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.cf8.market.storage.Dimens;

import java.util.ArrayList;
import java.util.List;

public class MarketStrategyFragment extends BaseFragment {
    ListView listView;
    SimpleListAdapter<String[]> adapter;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreate. Before onCreate has run, this returns null.
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateView(R.layout.listview_nobar);
        listView = (ListView) rootView.findViewById(R.id.lv);
        // setDivider(null) also resets the divider height to zero, so the height must be set after
        // it; the result is a blank 10dp gap between rows with no line drawn.
        listView.setDivider(null);
        listView.setDividerHeight((int) Dimens.dipToPx(10));
        adapter = new MarketStrategyAdapter(
                this,
                getHostContext(),
                items,
                R.layout.item_market_strategy
        );
        listView.setAdapter(adapter);

        requestList();
        listView.setOnItemClickListener(new MarketStrategyItemClickListener(this));
    }

    /**
     * Initialized at construction, so it already exists when onCreate passes it to the adapter.
     */
    List<String[]> items = new ArrayList<>();

    private void requestList() {
        // Needs a logged-in user in AppSession, since getUser() is dereferenced; only the fixed
        // values 1 and 20 follow the id.
        String url = String.format(ApiUrls.MARKET_STRATEGY_URL, AppSession.getInstance().getUser().getUserId(), 1, 20);
        getDataRequest2().requestGet(url, new MarketStrategyResponseCallback(this));
    }
}
