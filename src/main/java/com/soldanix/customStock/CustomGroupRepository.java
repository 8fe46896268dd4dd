/*
 * Wraps the shared CustomGroupStore singleton with the server calls that fill it and upload it.
 * Each requestGroupData overload formats GROUP_LIST_URL with the session user's uid and issues a
 * GET whose callback rebuilds the store and notifies requestListener. up_request POSTs the current
 * ids back. The store must already have been given a context through init, because the constructor
 * reloads it from preferences at once.
 */
package com.soldanix.customStock;

import android.app.Activity;
import android.content.Context;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Repository that manages custom stock groups. Fetches group data from the server,
 * persists it to local store, and provides loading status notifications.
 */
public class CustomGroupRepository implements Serializable {
    private NetworkRequester dataRequest;
    Context context;
    RequestListener requestListener;

    public CustomGroupRepository(Context context, NetworkRequester dataRequest) {
        this.context = context;
        this.dataRequest = dataRequest;
        CustomGroupStore.getInstance().load();
    }

    /**
     * Returns the store's live list, so edits to its items, such as isCheck toggles, are seen by
     * every holder without any persist call.
     */
    public LinkedList<StockGroup> getData() {
        return CustomGroupStore.getInstance().getGroups();
    }

    /**
     * 获取自选股的数据
     */
    public LinkedList<StockGroup> getCustomData() {
        return CustomGroupStore.getInstance().getCustomGroups();
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void requestGroupData() {
        String url = String.format(ApiUrls.GROUP_LIST_URL, AppSession.getInstance().getUser().getUid(), "");
        dataRequest.requestGet(url, new GroupListLoadCallback(this));
    }

    public void requestGroupData(String page) {
        String url = String.format(ApiUrls.GROUP_LIST_URL, AppSession.getInstance().getUser().getUid(), page);
        dataRequest.requestGet(url, new GroupListRefreshCallback(this));
    }

    /**
     * Uses the same URL as the no-argument overload; names in checkpage mark the matching groups
     * as checked when the list is rebuilt.
     */
    public void requestGroupData(ArrayList<String> checkpage) {
        String url = String.format(ApiUrls.GROUP_LIST_URL, AppSession.getInstance().getUser().getUid(), "");
        dataRequest.requestGet(url, new GroupListCheckedCallback(this, checkpage));
    }

    /**
     * Uploads the ids of the current groups to the server.
     */
    public void up_request() {
        if (!AppSession.getInstance().getUser().isGuest()) {
            // The context is cast to Activity here, so this needs a repository built with an
            // Activity. Guests skip everything, so no listener callback follows for them.
            DialogUtils.showProgress((Activity) context, "正在保存，请稍后...");
            String ids = "";
            if (getData() != null && getData().size() != 0) {
                String info = "";
                for (StockGroup entity : getData()) {
                    info += String.valueOf(entity.id) + ",";
                }
                // Drops the trailing comma: ids 3 and 7 give "3,7", and an empty list leaves ids
                // as an empty string.
                ids = info.substring(0, info.length() - 1);
            }
            HashMap m = new HashMap();
            m.put("uid", "" + AppSession.getInstance().getUser().getUid());
            m.put("ids", ids);

            dataRequest.requestPost(m, ApiUrls.SAVE_GROUPS_URL, new GroupSaveCallback(this));
        }
    }

    public interface RequestListener {
        void onLoaded();

        void onSaved();

        void onSynced();
    }
}
