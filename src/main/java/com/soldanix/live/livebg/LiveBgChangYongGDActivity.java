/*
 * Lets the user pick one saved opinion from a server list and publish it. onCreate reads the
 * user's lid, requests the list through OptionListCallback and installs ChangYongAdapter over
 * opinions. A row tap records selectedIndex and redraws, so only that row shows the check icon.
 * The custom title button first checks that a row is selected; then showPublishDialog asks for
 * confirmation and hands its positive button to RefreshClickListener. publish posts the selected
 * row's content and picture URL; each row is a String[] where [1] is the label, [2] the content
 * and [3] the picture URL.
 */
package com.soldanix.live.livebg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveBgChangYongGDActivity extends BaseActivity {

    private ListView listView;
    /**
     * -1 means no row is chosen; otherwise it is an index into opinions, read by the adapter, the
     * submit check, the dialog and publish.
     */
    int selectedIndex = -1;
    private TeacherProfile liveInfo = new TeacherProfile();
    ChangYongAdapter adapter;
    /**
     * Backs the adapter, so changes to this list appear only after notifyDataSetChanged.
     */
    ArrayList<String[]> opinions = new ArrayList();


    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changyongopinion);
        setTitleText("选择常用观点");
        setCustomBtnText("发布");
        this.loadingView = this.findViewById(R.id.loading);
        this.loadingView.setVisibility(View.VISIBLE);

        // The lid must be set before requestList, which formats it into the list URL.
        liveInfo.lid = AppSession.getInstance().getUser().getLid();

        listView = (ListView) this.findViewById(R.id.lv_gd);
        this.requestList();
        adapter = new ChangYongAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OptionItemClickListener());
        // The custom button gets its own listener here, so a tap goes through SubmitClickListener;
        // the customBtn override below only defers to the base class.
        getCustomBtn().setOnClickListener(new SubmitClickListener());
    }

    private void requestList() {
        final String url = String.format(ApiUrls.CHANGYONG_GD_LIST_URL, AppSession.getInstance().getUser()
                .getUid(), liveInfo.lid);

        this.getDataRequest().get(url, new OptionListCallback(this));
    }


    class OptionItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the already selected row changes nothing. Nothing deselects a row, so once a
            // row is tapped, selectedIndex stays at 0 or above.
            if (selectedIndex == position) return;
            selectedIndex = position;
            // A full redraw lets the previous row hide its icon and the new row show it.
            adapter.notifyDataSetChanged();
        }
    }

    class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both checks are needed: with an empty list or no selection,
            // opinions.get(selectedIndex) in the dialog would throw.
            if (opinions.size() < 1 || -1 == selectedIndex) {
                DialogUtils.showToast(LiveBgChangYongGDActivity.this, "请选择常用观点");
                return;
            }
            showPublishDialog();
        }
    }


    @Override
    public void customBtn(View view) {
        super.customBtn(view);
    }

    /**
     * The dialog only asks for confirmation; its positive button goes to RefreshClickListener,
     * built with this activity.
     */
    final void showPublishDialog() {
        new AlertDialogBuilder(this)
                .build()
                .setTitle("确认发布")
                .setMessage(opinions.get(selectedIndex)[1])
                .setPositiveButton("确认", new RefreshClickListener(this))
                .setNegativeButton("取消", null).show();
    }



    final void publish() {
        final String url = String.format(ApiUrls.PUBLISH_GD_URL, AppSession
                .getInstance().getUser().getUid());
        // Reads fields 2 and 3 of the selected row. selectedIndex must still be in range, as
        // checked before the dialog opened.
        String content = opinions.get(selectedIndex)[2];
        String picurl = opinions.get(selectedIndex)[3];

        // Empty or null content sends nothing and gives the user no feedback.
        if (!TextUtils.isEmpty(content)) {
            Map<String, String> params = new HashMap<String, String>();
            // Every "C7^" marker in the content becomes "face:" before sending, e.g. "hiC7^12"
            // becomes "hiface:12"; picurl is sent unchanged.
            params.put("content", content.replace("C7^", "face:"));
            params.put("picurl", picurl);
            this.getDataRequest().post(params, url,
                    new SubmitCallback(this));
        }
    }

    class ChangYongAdapter extends BaseAdapter {

        private ChangYongAdapter() {
        }

        @Override
        public int getCount() {
            return opinions.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ChangYongHolder {
            TextView label;
            TextView divider;
            ImageView selectIcon;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String[] attrs = opinions.get(position);
            ChangYongHolder holder;
            // A fresh row inflates item_changyonggd and caches its three views in a holder on the
            // tag. A recycled row reuses those views without another lookup.
            if (convertView == null) {
                convertView = View.inflate(LiveBgChangYongGDActivity.this,
                        R.layout.item_changyonggd, null);
                holder = new ChangYongHolder();
                holder.label = (TextView) convertView
                        .findViewById(R.id.tv_changyong);
                holder.selectIcon = (ImageView) convertView
                        .findViewById(R.id.iv_select);
                holder.divider = (TextView) convertView.findViewById(R.id.item_fenge);
                convertView.setTag(holder);
            } else {
                holder = (ChangYongHolder) convertView.getTag();
            }

            // Only the first row shows the divider; the else branch resets recycled rows.
            if (position == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }


            // Numbers rows from 1 and shows field 1, e.g. position 0 with label "Buy" gives "1.
            // Buy".
            holder.label.setText((position + 1) + ". " + attrs[1]);

            if (selectedIndex == position) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned
                // whether or not a row is selected.
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }


}
