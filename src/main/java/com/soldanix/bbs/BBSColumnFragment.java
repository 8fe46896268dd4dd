package com.soldanix.bbs;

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
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class BBSColumnFragment extends BaseFragment {

    XListView listView;
    BBSColumnAdapter adapter;
    View rootView;
    List<String[]> themes = new ArrayList<>();
    View loadingView;

    /**
     * rootView is built in onCreate; before that this returns null. The same view is returned on every
     * call, so it is first detached from any old parent, since adding a view that still has a
     * parent throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateView(R.layout.xlistview_notitlebar);
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new BBSColumnRefreshListener());
        listView.setOnItemClickListener(new ColumnThemeItemClickListener(this));
        adapter = new BBSColumnAdapter();
        listView.setAdapter(adapter);

        // Cached text from the last response fills the list at once; the request below then
        // replaces it.
        SharedPreferences pref = PrefUtils.getCachePrefs();
        String cache = pref.getString("themebar", null);
        if (cache != null) {
            parseThemes(cache);
        }

        loadThemes();
    }

    /**
     * The result of getContext() is cast to BaseActivity; any other type throws.
     */
    private void loadThemes() {
        ((BaseActivity)getContext()).getDataRequest().requestGet(ApiUrls.THEME_BAR, new BBSColumnLoadCallback(this));
    }

    /**
     * Records are split on "<~>" and fields on "<^>", with the caret escaped for the regex.
     * "1<^>a<~>2<^>b" gives two records of two fields each. Empty records and records with
     * fewer than five fields, empty ones counted, are dropped. The raw text is cached first under "themebar", the key
     * ChoseColumnActivity also reads and writes. Always returns true.
     */
    boolean parseThemes(String ret) {
        PrefUtils.putCacheData("themebar", ret);
        themes.clear();
        String[] tt = ret.split("<~>");
        for (int i = 0; i < tt.length; i++) {
            if (TextUtils.isEmpty(tt[i])) continue;
            String[] t = tt[i].split("<\\^>", -1);
            if (t.length > 4) themes.add(t);
        }

        adapter.notifyDataSetChanged();
        return true;
    }

    private class BBSColumnAdapter extends BaseAdapter {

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
            // A new row is inflated for every position. Fields 1 to 4 are read, so each record
            // needs at least five.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_post_theme, null);
            TextView name = (TextView) convertView.findViewById(R.id.cbtheme_name);
            TextView desc = (TextView) convertView.findViewById(R.id.cbtheme_info);
            TextView postnum = (TextView) convertView.findViewById(R.id.cbtheme_postnum);
            ImageView img = (ImageView) convertView.findViewById(R.id.cbtheme_img);

            String[] t = themes.get(position);
            name.setText(t[1]);
            desc.setText(t[2]);
            postnum.setText("帖子数 " + t[4] + " 条");
            ImageLoader3.getInstance().displayImage(t[3], img, ImageLoaders.getDefaultOptions());
            return convertView;
        }
    }

    private class BBSColumnRefreshListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            loadThemes();
        }

        @Override
        public void onLoadMore() {

        }
    }
}
