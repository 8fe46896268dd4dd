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
import com.soldanix.action.DataRequest;
import com.soldanix.live.livebg.FollowEntry;
import com.soldanix.live.livebg.FollowItem;
import com.soldanix.live.livebg.FollowTitleItem;
import com.soldanix.live.livebg.ItemFollowTitleViewProvider;
import com.soldanix.live.livebg.ItemFollowViewProvider;
import com.soldanix.live.livebg.ItemGgViewProvider;
import com.soldanix.live.livebg.ItemRecomProvider;
import com.soldanix.live.livebg.RecomItem;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.StringUtil;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 名 称：关注Fragment
 */
public class LiveNewFollowFragment extends BaseFragment implements
        DataRequest.ResponseCallback {

    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.kc)
    TextView kc;

    /**
     * Raw entries in server order: type 2 is the title, type 1 the whole followed block, type 4
     * one recommendation. buildItems turns them into view items.
     */
    List<FollowEntry> followItems = new ArrayList<>();

    private ItemGgViewProvider ggProvider;

    private boolean hasTitle = false;
    int page = 1;
    private b.a.a.f multiTypeItems;
    private b.a.a.g adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_follow, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b(@android.support.a.ab Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the guest check is redone and a signed-in user reloads from
        // page 1.
        refreshView();
    }

    public void refreshView() {
        // Guests send no request. Only kc is shown and the loader is hidden.
        if (AppSession.getInstance().getUser().isGuest()) {
            kc.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        } else {
            kc.setVisibility(View.GONE);
            // Page 1 makes onSuccess clear followItems and rebuild, instead of appending.
            page = 1;
            loadData();
        }
    }

    private void initViews() {
        ggProvider = new ItemGgViewProvider((LiveRoomListTabActivity) hostActivity);
        loading.setVisibility(View.VISIBLE);
        multiTypeItems = new b.a.a.f();
        adapter = new b.a.a.g(multiTypeItems);
        adapter.a(FollowTitleItem.class, new ItemFollowTitleViewProvider(hostActivity));
        adapter.a(FollowItem.class, new ItemFollowViewProvider(hostActivity));
        adapter.a(RecomItem.class, new ItemRecomProvider(hostActivity));
        rv.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        rv.setLoadingMoreEnabled(true);
        // Worked out once when the views are set up. A guest who signs in later keeps pull refresh
        // off until the view is rebuilt.
        rv.setPullRefreshEnabled(AppSession.getInstance().getUser().isGuest() ? false : true);
        rv.setLoadingListener(new LiveNewFollowRefreshListener(this));
    }

    /**
     * Views are unbound first. Stopping the ad pager is wrapped so a failure there is only logged
     * and does not leave teardown.
     */
    @Override
    public void j() {
        super.j();
        ButterKnife.unbind(this);
        try {
            if (ggProvider.adPager != null)
                ggProvider.adPager.e();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        // The user id comes first in the format and the page number second.
        String url = String.format(ApiUrls.followList, AppSession.getInstance().getUser().getUserId(), page);
        getDataRequest2().requestGet(url, this);
    }

    /**
     * Reply fields are separated by "<|>". [0] is "1" on success and [1] is the message otherwise.
     * [2] is "1" when more pages exist, [3] holds the followed entries joined by "<~>", and [4]
     * the recommendations joined by "<~>". A success reply must carry all five fields.
     */
    @Override
    public void onSuccess(String json) {
        rv.d();
        loading.setVisibility(View.GONE);
        String[] splitJson = StringUtil.split(json, "<\\|>");
        if (splitJson[0].equals("1")) {
            rv.setLoadingMoreEnabled(splitJson[2].equals("1"));
            if (page == 1) {
                followItems.clear();
                // Splitting an empty string gives one empty element, so emptiness is tested on the
                // raw field, not on the array.
                String[] followCBGs = splitJson[3].split("<~>");
                if (!TextUtils.isEmpty(splitJson[3])) {
                    // The title goes in only when there is at least one followed entry, and it
                    // always comes right before the block.
                    FollowEntry titleItemBean = new FollowEntry();
                    titleItemBean.setType(2);
                    followItems.add(titleItemBean);

                    FollowEntry followItem = new FollowEntry();
                    followItem.setType(1);
                    // All followed entries go into one row as a single array.
                    followItem.setData(followCBGs);
                    followItems.add(followItem);
                    hasTitle = true;
                }
                String[] advert = splitJson[4].split("<~>");
                if (!TextUtils.isEmpty(splitJson[4])) {
                    for (String str : advert) {
                        FollowEntry ggItem = new FollowEntry();
                        String[] splitStr = str.split("<\\^>");
                        // Recommendations with fewer than two "<^>" fields are dropped.
                        if (splitStr.length > 1) {
                            ggItem.setType(4);
                            ggItem.setData(splitStr);
                            followItems.add(ggItem);
                        }
                    }
                }
            } else {
                // Later pages only append recommendations. The title and followed block from page
                // 1 stay as they are.
                String[] advert = splitJson[4].split("<~>");
                if (!TextUtils.isEmpty(splitJson[4]))
                    for (String str : advert) {
                        FollowEntry ggItem = new FollowEntry();
                        String[] splitStr = str.split("<\\^>");
                        if (splitStr.length > 1) {
                            ggItem.setType(4);
                            ggItem.setData(splitStr);
                            followItems.add(ggItem);
                        }
                    }
            }
            // The view list is rebuilt from the whole of followItems each time.
            buildItems();
            if (followItems != null && followItems.size() > 0) {
                kc.setVisibility(View.GONE);
            } else
                kc.setVisibility(View.VISIBLE);
            adapter.e();
        } else {
            // On failure the current items are kept, and kc follows whether any remain.
            if (followItems != null && followItems.size() > 0) {
                kc.setVisibility(View.GONE);
            } else
                kc.setVisibility(View.VISIBLE);
            ToastUtil.show(r(), splitJson[1]);
        }
    }


    /**
     * Keeps the order of followItems. Any type other than 1, 2 or 4 gets no row.
     */
    private void buildItems() {
        multiTypeItems.clear();
        for (int i = 0; i < followItems.size(); i++) {
            switch (followItems.get(i).getType()) {
                case 2://标题
                    FollowTitleItem titleData = new FollowTitleItem();
                    multiTypeItems.add(titleData);
                    break;
                case 1://关注列表
                    FollowItem followItem = new FollowItem(followItems.get(i));
                    multiTypeItems.add(followItem);
                    break;
                case 4://推荐
                    RecomItem adData = new RecomItem(followItems.get(i));
                    multiTypeItems.add(adData);
                    break;
            }
        }
    }

    /**
     * The views are null once unbound, so each one is checked before use.
     */
    @Override
    public void onError2(com.a.a.w error) {
        try {
            if (rv != null)
                rv.d();
            if (loading != null)
                loading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
