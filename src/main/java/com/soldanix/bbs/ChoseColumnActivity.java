/*
 * Lets the user pick a theme for a post composed elsewhere, then publish it. onCreate takes the
 * post's text, title, image paths and draft flag from the launching Intent, shows any cached theme
 * list at once, and then requests a fresh list, which refresh can also trigger. selectedThemeIndex
 * holds the chosen theme's id; getView compares it with field 0 of each record to place the check
 * mark. The publish button passes that id and the Intent data to PostPublisher.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChoseColumnActivity extends BaseActivity {

    /**
     * Each entry is one record split into fields; getView reads field 0 as the id, 1 as the name,
     * 2 as the description and 3 as the image address.
     */
    List<String[]> themes = new ArrayList<String[]>();
    XListView listView;
    ChoseColumnAdapter adapter;
    /**
     * Set once in onCreate from the extras "con", "title" and "isDraft", and passed unchanged to
     * publish.
     */
    String content, title, themeName,isDraft;
    ArrayList<String> picPaths;
    View loadingView;
    /**
     * Holds a theme id from field 0, not a list position; -1 means nothing is chosen. customBtn
     * treats any value of 0 or below as unchosen, so an id of 0 cannot be published.
     */
    int selectedThemeIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        Intent i = getIntent();
        content = i.getStringExtra("con");
        title = i.getStringExtra("title");
        picPaths = i.getStringArrayListExtra("picpath");
        isDraft=i.getStringExtra("isDraft");

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        setTitleText("选择主题吧");
        setCustomBtnText("发布");

        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new ChoseColumnRefreshListener());
        listView.setOnItemClickListener(new ColumnItemClickListener(this));
        adapter = new ChoseColumnAdapter();
        listView.setAdapter(adapter);

        SharedPreferences pref = PrefUtils.getCachePrefs();
        String cache = pref.getString("themebar", null);
        // When cached text exists, the list is filled before the network reply arrives; when there
        // is none, the list stays empty until then.
        if (cache != null) {
            parseThemes(cache);
        }

        // The request runs even when a cache was found, so the cached list is only shown until the
        // reply replaces it.
        loadThemes();
    }

    private void loadThemes() {
        // Same endpoint and cache key as the forum tab, so both screens see the latest list either
        // one fetched.
        getDataRequest().requestGet(ApiUrls.THEME_BAR, new ColumnLoadCallback(this));
    }

    /**
     * Uses the same format and cache key as BBSColumnFragment, but a record needs only four fields,
     * as getView reads fields 0 to 3. Not private, so other classes in the
     * package can call it.
     */
    final boolean parseThemes(String ret) {
        PrefUtils.putCacheData("themebar", ret);
        themes.clear();
        String[] tt = ret.split("<~>");
        for (int i = 0; i < tt.length; i++) {
            if (TextUtils.isEmpty(tt[i])) continue;
            String[] t = tt[i].split("<\\^>", -1);
            if (t.length > 3) themes.add(t);
        }

        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void customBtn(View v) {
        // For example, with no tap yet, the value is -1 and the user gets a prompt; with a theme
        // whose id is 7 chosen, the value is 7 and publishing starts.
        if (selectedThemeIndex <= 0) {
            ToastUtil.showShortToast(this, "请选择主题吧");
        } else {
            // The button is made unclickable before publishing starts, so a second tap cannot
            // start another publish.
            getCustomBtn().setClickable(false);
            // The theme id is passed, not the row position, together with the text, title, image
            // paths and draft flag from the Intent.
            new PostPublisher(this, getDataRequest())
                    .setListener(new ColumnPublishCallback(this))
                    .publish(selectedThemeIndex, content, title, picPaths,isDraft);
        }
    }

    class ChoseColumnAdapter extends BaseAdapter {
        /**
         * The constructor is private, so only this activity creates the adapter.
         */
        private ChoseColumnAdapter() {}

        @Override
        public int getCount() {
            return themes.size();
        }

        @Override
        public Object getItem(int position) {
            return themes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no state from a
            // recycled row carries over.
            convertView = LayoutInflater.from(ChoseColumnActivity.this).inflate(R.layout.item_post_theme, null);
            TextView name = (TextView) convertView.findViewById(R.id.cbtheme_name);
            TextView desc = (TextView) convertView.findViewById(R.id.cbtheme_info);
            TextView postnum = (TextView) convertView.findViewById(R.id.cbtheme_postnum);
            ImageView img = (ImageView) convertView.findViewById(R.id.cbtheme_img);
            ImageView chosed = (ImageView) convertView.findViewById(R.id.cbtheme_chose);

            String[] t = themes.get(position);
            name.setText(t[1]);
            desc.setText(t[2]);
            // The post count is hidden here, so field 4 is never read, which is why parseThemes
            // accepts records of four fields.
            postnum.setVisibility(View.GONE);
            // Only the row whose parsed id equals the selection shows the mark; for example, with
            // a selection of 7 only the record "7<^>…" has it. notifyDataSetChanged must run after
            // the selection changes for the mark to move.
            if (selectedThemeIndex == ToolUtils.parseInt(t[0]))
                chosed.setVisibility(View.VISIBLE);
            else
                chosed.setVisibility(View.GONE);
            ImageLoader3.getInstance().displayImage(t[3], img, ImageLoaders.getDefaultOptions());
            return convertView;
        }
    }

    private class ChoseColumnRefreshListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh refetches the whole list; onLoadMore does nothing because
            // pull-to-load is disabled in onCreate.
            loadThemes();
        }

        @Override
        public void onLoadMore() {

        }
    }

}
