/*
 * Shows a followed-items list for a signed-in user. onViewCreated runs initViews to set up the
 * adapter and listeners, and every onResume calls refreshView, which shows kc for guests and
 * otherwise resets page to 1 and calls loadData. The network reply arrives in onSuccess or
 * onError2. onSuccess parses the delimited text into RecomInfo entries in followItems, then
 * buildItems turns those into typed wrappers in multiTypeItems, the list the adapter renders.
 * initViews must run before any reply arrives, because onSuccess uses the adapter and the
 * multiTypeItems list that initViews creates.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.soldanix.live.livebg.RecomInfo;
import com.soldanix.live.livebg.AdItemHolder;
import com.soldanix.live.livebg.PlaceholderItem;
import com.soldanix.live.livebg.ItemFollowTitleViewProvider;
import com.soldanix.live.livebg.ItemFollowViewProvider;
import com.soldanix.live.livebg.ItemGgViewProvider;
import com.soldanix.live.livebg.ItemRecomProvider;
import com.soldanix.live.livebg.RecomInfoWrapper;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名 称：关注Fragment
 */
public class LiveNewFollowFragment extends BaseFragment implements
        NetworkRequester.ResponseCallback {

    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.kc)
    TextView kc;

    /**
     * Parsed entries are kept across pages. The list is cleared only when a page-1 reply succeeds,
     * and later pages only append advert entries.
     */
    List<RecomInfo> followItems = new ArrayList<>();

    private ItemGgViewProvider ggProvider;

    private boolean hasTitle = false;
    /**
     * The page number is sent with the follow-list request. refreshView resets it to 1, and
     * onSuccess treats 1 as a fresh load.
     */
    int page = 1;
    /**
     * The adapter holds this same instance, so buildItems clears and refills it in place rather
     * than replacing it.
     */
    private me.drakeet.multitype.Items multiTypeItems;
    private me.drakeet.multitype.MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_follow, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Guests get kc and no request, and the loading view that initViews made visible is hidden
     * again.
     */
    public void refreshView() {
        if (AppSession.getInstance().getUser().isGuest()) {
            kc.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        } else {
            kc.setVisibility(View.GONE);
            // Going back to page 1 makes onSuccess clear followItems and rebuild the list from the
            // top.
            page = 1;
            loadData();
        }
    }

    private void initViews() {
        // The host is cast to BaseActivity, so this fragment must be attached to one.
        ggProvider = new ItemGgViewProvider((BaseActivity) hostActivity);
        loading.setVisibility(View.VISIBLE);
        multiTypeItems = new me.drakeet.multitype.Items();
        adapter = new me.drakeet.multitype.MultiTypeAdapter(multiTypeItems);
        // Maps the three wrapper classes that buildItems emits to the providers that draw them.
        adapter.register(PlaceholderItem.class, new ItemFollowTitleViewProvider(hostActivity));
        adapter.register(AdItemHolder.class, new ItemFollowViewProvider(hostActivity));
        adapter.register(RecomInfoWrapper.class, new ItemRecomProvider(hostActivity));
        rv.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        rv.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off for guests, which matches refreshView loading nothing for them.
        rv.setPullRefreshEnabled(AppSession.getInstance().getUser().isGuest() ? false : true);
        rv.setLoadingListener(new LiveNewFollowRefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rv, loading and kc, which is why onSuccess and onError2 check them for
        // null.
        ButterKnife.unbind(this);
        try {
            // ggProvider is created in initViews, and any exception while stopping auto-scroll is
            // caught and logged.
            if (ggProvider.adPager != null)
                ggProvider.adPager.stopAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        // ApiUrls.followList is formatted with the user id and the current page, and the reply
        // comes back to this fragment's onSuccess or onError2.
        String url = String.format(ApiUrls.followList, AppSession.getInstance().getUser().getUserId(), page);
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onSuccess(String json) {
        // A reply that lands after onDestroyView finds rv null and is ignored.
        if (rv == null)
            return;
        rv.refreshComplete();
        loading.setVisibility(View.GONE);
        // Segments are used by index: 0 is the status, 1 is the text toasted on failure, 2 is the
        // load-more flag, 3 holds follow entries and 4 holds adverts.
        String[] splitJson = ToolUtils.split(json, "<\\|>");
        if (splitJson[0].equals("1")) {
            // Load-more stays enabled only when segment 2 is exactly "1".
            rv.setLoadingMoreEnabled(splitJson[2].equals("1"));
            if (page == 1) {
                followItems.clear();
                String[] followCBGs = splitJson[3].split("<~>");
                // Splitting an empty string still yields one empty element, so this check on the
                // raw segment decides whether the title and follow entries appear. For example,
                // "a<~>b" adds a type-2 title entry and then one type-1 entry holding ["a","b"].
                if (!TextUtils.isEmpty(splitJson[3])) {
                    RecomInfo titleItemBean = new RecomInfo();
                    titleItemBean.setType(2);
                    followItems.add(titleItemBean);

                    RecomInfo followItem = new RecomInfo();
                    followItem.setType(1);
                    followItem.setData(followCBGs);
                    followItems.add(followItem);
                    hasTitle = true;
                }
                String[] advert = splitJson[4].split("<~>");
                if (!TextUtils.isEmpty(splitJson[4])) {
                    for (String str : advert) {
                        RecomInfo ggItem = new RecomInfo();
                        // An advert is kept only when it has at least two "<^>" fields. For
                        // example, "x<^>y" becomes ["x","y"], while a bare "x" is dropped.
                        String[] splitStr = str.split("<\\^>");
                        if (splitStr.length > 1) {
                            ggItem.setType(4);
                            ggItem.setData(splitStr);
                            followItems.add(ggItem);
                        }
                    }
                }
            } else {
                // Later pages keep the existing entries and append only adverts, and segment 3 is
                // not read.
                String[] advert = splitJson[4].split("<~>");
                if (!TextUtils.isEmpty(splitJson[4]))
                    for (String str : advert) {
                        RecomInfo ggItem = new RecomInfo();
                        String[] splitStr = str.split("<\\^>");
                        if (splitStr.length > 1) {
                            ggItem.setType(4);
                            ggItem.setData(splitStr);
                            followItems.add(ggItem);
                        }
                    }
            }
            // Wrappers are rebuilt from the whole followItems list, and kc is shown only when no
            // entry exists.
            buildItems();
            if (followItems != null && followItems.size() > 0) {
                kc.setVisibility(View.GONE);
            } else
                kc.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            if (followItems != null && followItems.size() > 0) {
                kc.setVisibility(View.GONE);
            } else
                kc.setVisibility(View.VISIBLE);
            ToastUtil.show(getContext(), splitJson[1]);
        }
    }


    /**
     * Maps each RecomInfo type to a wrapper: 2 becomes PlaceholderItem, 1 becomes AdItemHolder and
     * 4 becomes RecomInfoWrapper, while any other type is skipped. The order of followItems is
     * preserved, so a page-1 reply gives the title, then the follow entry, then the adverts.
     */
    private void buildItems() {
        multiTypeItems.clear();
        for (int i = 0; i < followItems.size(); i++) {
            switch (followItems.get(i).getType()) {
                case 2://标题
                    PlaceholderItem titleData = new PlaceholderItem();
                    multiTypeItems.add(titleData);
                    break;
                case 1://关注列表
                    AdItemHolder followItem = new AdItemHolder(followItems.get(i));
                    multiTypeItems.add(followItem);
                    break;
                case 4://推荐
                    RecomInfoWrapper adData = new RecomInfoWrapper(followItems.get(i));
                    multiTypeItems.add(adData);
                    break;
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A failed load-more leaves the page counter where it was before the request.
        if (page > 1)
            page--;
        // The views may already be unbound here, so the null checks and the catch keep a late
        // error from failing.
        try {
            if (rv != null)
                rv.refreshComplete();
            if (loading != null)
                loading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
