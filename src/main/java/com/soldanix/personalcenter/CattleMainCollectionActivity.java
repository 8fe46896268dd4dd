/*
 * Lists the logged-in user's saved articles of one collection type and supports deleting several
 * of them at once. onCreate binds the views, wires the click and refresh listeners and sends the
 * first list request, then creates the adapter. CattleListCallback and CattleDeleteCallback are
 * given this activity. The delete icon toggles a bottom bar that doubles as the edit-mode switch.
 * In edit mode, rows show checkboxes backed by each item's selected flag. select-all and delete
 * act on those flags, and delete posts the chosen ids in one request.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 牛人收藏
 */
public class CattleMainCollectionActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.collcetion_btn_delete)
    Button delete;
    @Bind(R.id.collcetion_btn_select_all)
    Button select_all;
    @Bind(R.id.xlv)
    XListView mXlv;
    @Bind(R.id.tv_kc)
    TextView noData;
    @Bind(R.id.loading)
    LinearLayout loadView;
    @Bind(R.id.collcetion_lin_bottom)
    LinearLayout lin_bottom;
    public BaseAdapter adapter;
    /**
     * Offset sent with the list request; it is reset to 0 on refresh and on a 0x111 activity
     * result.
     */
    int pageOffset = 0;

    /**
     * Sent in the list URL. When it is 1 it is also the prefix of every id sent for deletion; for
     * any other value each item's own kind is used instead.
     */
    private int type = 1;// 收藏类型，默认1


    ArrayList<CollectItem> collections = new ArrayList<>();

    /**
     * editMode decides whether getView shows checkboxes; allSelected is the value toggleSelectAll
     * last applied to every item.
     */
    boolean editMode = false;
    boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_main_collection);
        ButterKnife.bind(this);
        setTitleText("我的收藏");
        setCustomImg(R.drawable.ic_delete);
        // Only pull-to-refresh is enabled; pulling up to load more is turned off.
        mXlv.setPullLoadEnable(false);
        mXlv.setPullRefreshEnable(true);
        mXlv.setXListViewListener(this);
        bindClicks();
        // The first request is sent before initList creates the adapter.
        loadData();
        initList();
    }

    /**
     * Flips allSelected, copies it to every loaded item and returns the new value. It does not
     * redraw the list, so the caller must notify the adapter.
     */
    public boolean toggleSelectAll() {
        allSelected = !allSelected;
        for (CollectItem item : collections) {
            item.selected = allSelected;
        }
        return allSelected;
    }

    /**
     * 清除全部选择项
     */
    public void clearSelection() {
        for (CollectItem item : collections) {
            item.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaving edit mode also clears every selection, so hidden checkboxes never keep items marked
     * for deletion.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            clearSelection();
        }
    }

    final void loadData() {
        // The URL carries the logged-in user's id, the collection type, the offset and 20.
        String collction_url = String.format(ApiUrls.COLLECTION_LIST_URL,
            AppSession.getInstance().getUser().getUserId(), type, pageOffset, 20);
        AppLogger.debug("collction_url=" + collction_url);
        getDataRequest().get(collction_url, new CattleListCallback(this));
    }

    public void deleteSelected() {
        String fids = "";
        // The else pairs with the inner if, so only selected items are added. Each adds
        // prefix_articleId and a comma: with type 1 and items 12 and 34 selected the result is
        // 1_12,1_34, with the trailing comma kept.
        for (CollectItem item : collections) {
            if (item.selected)
                if (type == 1)
                    fids += type + "_" + item.articleId + ",";
                else
                    fids += item.kind + "_" + item.articleId + ",";
        }
        // An empty string means nothing was selected, so only a toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(fids)) {
            ToastUtil.showShortToast(this, "请选择要删除的文章");
        } else {
            AppLogger.debug("fids==" + fids);
            DialogUtils.showProgress(this, "请稍后...");
            final Map<String, String> params = new HashMap<String, String>();
            params.put("uid", AppSession.getInstance().getUser().getUserId() + "");
            params.put("fids", fids);
            // The result goes to CattleDeleteCallback, which is given this activity; nothing in
            // this method closes the progress dialog opened above.
            getDataRequest().post(params, ApiUrls.COLLECTION_DELETE_URL, new CattleDeleteCallback(this));
        }
    }


    private void bindClicks() {
        delete.setOnClickListener(new CattleActionClickListener(this));
        select_all.setOnClickListener(new SelectAllClickListener(this));
    }

    @Override
    public void customImg(View view) {
        // The bottom bar's visibility acts as the edit-mode switch. Hiding it leaves edit mode and
        // clears selections, and showing it enters edit mode. The final notify redraws the rows so
        // their checkboxes appear or disappear.
        if (lin_bottom.getVisibility() == View.VISIBLE) {
            lin_bottom.setVisibility(View.GONE);
            clearSelection();
            setEditMode(false);
        } else {
            lin_bottom.setVisibility(View.VISIBLE);
            setEditMode(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        adapter = new CollectAdapter();
        mXlv.setOnItemClickListener(new CollectionItemClickListener(this));
        mXlv.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageOffset = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 0x111 reloads the list from the first page; any other result is
        // ignored.
        if(resultCode==0x111) {
            pageOffset = 0;
            loadData();
        }
    }

    /**
     * One saved article row. selected is its edit-mode tick, and kind supplies the delete prefix
     * when type is not 1.
     */
    class CollectItem {
        int articleId;
        String imageUrl;
        int kind;
        String typeName;
        String title;
        String authorName;
        String date;
        int count;
        boolean selected = false;
    }

    class CollectAdapter extends BaseAdapter {
        private CollectHolder holder = null;

        @Override
        public int getCount() {
            // noData is null once onDestroy has unbound the views, so the try stops a late count
            // query from throwing. The count is returned either way.
            try {
                if (collections.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return collections.size();
        }

        @Override
        public Object getItem(int position) {
            return collections.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CollectItem vo = collections.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(CattleMainCollectionActivity.this).inflate(R.layout.item_collect, null);
                holder = new CollectHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CollectHolder) convertView.getTag();
            }

            holder.businessNameView.setText(vo.title);

            holder.timeView.setText(vo.date);
            holder.nameView.setText(vo.authorName);
            holder.typeNameView.setText(vo.typeName);
            ImageLoader3.getInstance().displayImage(vo.imageUrl, holder.avatarView, ImageLoaders.getAvatarOptions()
            );

            holder.avatarView.setOnClickListener(new CollectionItemViewClickListener(this));

            // Visibility and checked state are set on every bind, so a recycled row never shows
            // the previous item's tick.
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.checkBox.setChecked(vo.selected);


            return convertView;
        }
    }


    private class CollectHolder {

        CheckBox checkBox;
        ImageView avatarView;
        TextView nameView, timeView, businessNameView, typeNameView;

        public CollectHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_select_status);
            businessNameView = (TextView) convertView.findViewById(R.id.yewuname);
            timeView = (TextView) convertView.findViewById(R.id.time);
            nameView = (TextView) convertView.findViewById(R.id.name);
            avatarView = (ImageView) convertView.findViewById(R.id.tx);
            typeNameView = (TextView) convertView.findViewById(R.id.typename);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null; this is the case getCount guards against.
        ButterKnife.unbind(this);
    }
}
