/*
 * Shows the recommended live-room feed in a recycler list that supports pull-to-refresh and
 * loading more. onResume calls loadData, which GETs the recommend URL for the current page.
 * onSuccess splits the delimited response into fields and fills `items` with typed RecomInfo
 * entries: the whole layout on page 1, and only appended rows on later pages. buildItems then
 * turns each type code into an item class, and the MultiTypeAdapter sends that class to the
 * provider registered for it. The view fields are bound by ButterKnife in onCreateView and
 * released in onDestroyView.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.AdItemData;
import com.soldanix.live.livebg.EmptyViewHolder;
import com.soldanix.live.livebg.ItemGgViewProvider;
import com.soldanix.live.livebg.ItemRecentProvider;
import com.soldanix.live.livebg.ItemRecentTitle;
import com.soldanix.live.livebg.ItemRecentTitleProvider;
import com.soldanix.live.livebg.ItemRecomProvider;
import com.soldanix.live.livebg.ItemRecomTitleProvider;
import com.soldanix.live.livebg.ItemVideoProvider;
import com.soldanix.live.livebg.ItemVideoTitleProvider;
import com.soldanix.live.livebg.RecomInfo;
import com.soldanix.live.livebg.RecomInfoItem;
import com.soldanix.live.livebg.RecomInfoWrapper;
import com.soldanix.live.livebg.SpaceItem;
import com.soldanix.live.livebg.SwitchItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendFragment extends BaseFragment implements NetworkRequester.ResponseCallback {

    /**
     * The in-between model: RecomInfo entries with a type code from 0 to 6 and optional string
     * data. It is rebuilt on page 1, added to on later pages, and converted into itemList by
     * buildItems.
     */
    List<RecomInfo> items = new ArrayList();

    /**
     * The list the adapter actually draws; it is cleared and refilled from items after each
     * successful response.
     */
    private me.drakeet.multitype.Items itemList;
    private me.drakeet.multitype.MultiTypeAdapter multiAdapter;
    private ItemGgViewProvider ggProvider;

    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.kc)
    TextView emptyTv;

    /**
     * Set to true only when the most recent page-1 response had a non-empty fifth field, arr[4].
     * It is passed into SwitchItem.
     */
    private boolean hasGgSection = false;

    /**
     * 1 means the response rebuilds the whole list; any other value only adds type-6 rows.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_follow, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed reloads every time the fragment resumes, not only on its first display.
        loadData();
    }


    private void setupList() {
        ggProvider = new ItemGgViewProvider((BaseActivity) hostActivity);
        loading.setVisibility(View.VISIBLE);

        itemList = new me.drakeet.multitype.Items();
        multiAdapter = new me.drakeet.multitype.MultiTypeAdapter(itemList);
        // Each item class has exactly one provider, so buildItems must only add classes registered
        // here.
        multiAdapter.register(EmptyViewHolder.class, ggProvider);
        multiAdapter.register(SpaceItem.class, new ItemVideoTitleProvider(hostActivity));
        multiAdapter.register(RecomInfoItem.class, new ItemVideoProvider(hostActivity));
        multiAdapter.register(ItemRecentTitle.class, new ItemRecentTitleProvider(hostActivity));
        multiAdapter.register(AdItemData.class, new ItemRecentProvider(hostActivity));
        multiAdapter.register(SwitchItem.class, new ItemRecomTitleProvider(hostActivity));
        multiAdapter.register(RecomInfoWrapper.class, new ItemRecomProvider(hostActivity));

        rv.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(multiAdapter);

        rv.setLoadingMoreEnabled(true);
        rv.setPullRefreshEnabled(true);
        rv.setLoadingListener(new RecommendRefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so network callbacks that arrive after this point
        // find null and return early.
        ButterKnife.unbind(this);
        // Auto-scroll is stopped only if the ad pager exists; any exception here is printed and
        // does not stop teardown.
        try {
            if (ggProvider.adPager != null) {
                ggProvider.adPager.stopAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        String urlStr = String.format(ApiUrls.LIVE_RECOMMEND_URL,
                AppSession.getInstance().getUser().getUid(), page);
        getDataRequest2().requestGet(urlStr, this);

    }

    @Override
    public void onSuccess(String result) {
        // A response that arrives after onDestroyView finds the fields null and is dropped.
        if (rv == null || loading == null) {
            return;
        }
        rv.refreshComplete();
        loading.setVisibility(View.GONE);
        // Fields are split on "<|>": [0] is "1" on success, [1] is the message shown on failure,
        // [2] is "1" when more pages exist, and [3], [4] and [5] hold sections whose entries are
        // split on "<~>" and whose entry fields are split on "<^>". Example:
        // "1<|>ok<|>0<|>a<^>b<~>c<|><|>d<^>e" on page 1 gives types 0, 2, 1(a,b), 5, 6(d,e). Entry
        // "c" is dropped because it has one field, arr[4] is empty so no type 3 or 4 is added, and
        // load-more is turned off.
        String[] arr = result.split("<\\|>");
        if (arr[0].equals("1")) { //成功
            // Load-more stays enabled only while the server reports "1".
            rv.setLoadingMoreEnabled(arr[2].equals("1"));

            // Page 1 rebuilds from scratch in a fixed order: header 0, the optional 2/1 section,
            // the optional 3/4 section, then title 5 and rows 6.
            if (page == 1) {
                items.clear();
                hasGgSection = false;
                RecomInfo rk = new RecomInfo();
                rk.setType(0);
                items.add(rk);

                // If arr[3] is empty, the whole section is skipped, including its type-2 title.
                String[] arr2 = arr[3].split("<~>");
                if (!TextUtils.isEmpty(arr[3])) {
                    RecomInfo rk1 = new RecomInfo();
                    rk1.setType(2);
                    items.add(rk1);

                    for (String entry : arr2) {
                        String[] arr3 = entry.split("<\\^>");
                        // Entries with fewer than two "<^>" fields are dropped.
                        if (arr3.length > 1) {
                            RecomInfo rk2 = new RecomInfo();
                            rk2.setType(1);
                            rk2.setData(arr3);
                            items.add(rk2);
                        }
                    }
                }
                String[] arr5 = arr[4].split("<~>");
                if (!TextUtils.isEmpty(arr[4])) {
                    RecomInfo rk1 = new RecomInfo();
                    rk1.setType(3);
                    items.add(rk1);

                    rk1 = new RecomInfo();
                    rk1.setType(4);
                    // The whole split arr[4] goes into a single type-4 entry, so one item carries
                    // all of that section.
                    rk1.setData(arr5);
                    items.add(rk1);
                    hasGgSection = true;
                }

                String[] arr4 = arr[5].split("<~>");
                RecomInfo rk3 = new RecomInfo();
                // The type-5 title is added on every page 1, even when arr[5] gives no rows.
                rk3.setType(5);
                items.add(rk3);

                for (String entry : arr4) {
                    String[] arr5Item = entry.split("<\\^>");
                    if (arr5Item.length > 1) {
                        RecomInfo rk2 = new RecomInfo();
                        rk2.setType(6);
                        rk2.setData(arr5Item);
                        items.add(rk2);
                    }
                }
            } else {
                // Later pages only append type-6 rows from arr[5], after the rows already loaded.
                String[] arr4 = arr[5].split("<~>");
                for (String entry : arr4) {
                    String[] arr5Item = entry.split("<\\^>");
                    if (arr5Item.length > 1) {
                        RecomInfo rk2 = new RecomInfo();
                        rk2.setType(6);
                        rk2.setData(arr5Item);
                        items.add(rk2);
                    }
                }
            }

            buildItems();
            // After a successful page 1, items always holds at least the type-0 and type-5
            // entries, so this hides the empty text.
            if (items != null && items.size() > 0) {
                emptyTv.setVisibility(View.GONE);
            } else {
                emptyTv.setVisibility(View.VISIBLE);
            }
            multiAdapter.notifyDataSetChanged();
        } else {
            if (items != null && items.size() > 0) {
                emptyTv.setVisibility(View.GONE);
            } else {
                emptyTv.setVisibility(View.VISIBLE);
            }
            // On failure the existing items are left unchanged and the server's message is shown.
            ToastUtil.showShortToast(getContext(), arr[1]);
        }
    }

    private void buildItems() {
        // itemList is rebuilt from items each time, so it follows items in the same order. A type
        // code outside 0 to 6 adds nothing.
        itemList.clear();
        // turn each entry's type code into the item class its provider renders
        for (int i = 0; i < items.size(); i++) {
            switch (items.get(i).getType()) {
                case 0: {
                    EmptyViewHolder empty = new EmptyViewHolder();
                    itemList.add(empty);
                    break;
                }
                case 1: {
                    RecomInfoItem recomInfoItem = new RecomInfoItem(items.get(i));
                    itemList.add(recomInfoItem);
                    break;
                }
                case 2: {
                    SpaceItem spaceItem = new SpaceItem();
                    itemList.add(spaceItem);
                    break;
                }
                case 3: {
                    ItemRecentTitle itemRecentTitle = new ItemRecentTitle();
                    itemList.add(itemRecentTitle);
                    break;
                }
                case 4: {
                    AdItemData adItemData = new AdItemData(items.get(i));
                    itemList.add(adItemData);
                    break;
                }
                case 5: {
                    // Reads hasGgSection as the most recent page-1 response set it.
                    SwitchItem switchItem = new SwitchItem(hasGgSection);
                    itemList.add(switchItem);
                    break;
                }
                case 6: {
                    RecomInfoWrapper recomInfoItem = new RecomInfoWrapper(items.get(i));
                    itemList.add(recomInfoItem);
                    break;
                }
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A failed request only stops the refresh animation and hides loading, leaving the list
        // and the empty text as they were. The null checks cover errors that arrive after unbind.
        try {
            if (rv != null) {
                rv.refreshComplete();
            }
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
