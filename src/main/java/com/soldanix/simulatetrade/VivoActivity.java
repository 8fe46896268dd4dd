/*
 * Shows a four-cell grid in which each cell pairs a title with the icon at the same index, and
 * opens an external app with two fallbacks. The adapter is set only after ButterKnife binds gview,
 * and grid clicks go to VivoItemClickListener.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.AppLauncher;
import com.soldanix.simulatetrade.application.BaseActivity;

public class VivoActivity extends BaseActivity {

    @Bind(R.id.gview) GridView gview;
    /**
     * titles and icons are parallel arrays and must keep the same length, because getCount uses
     * titles.length while getView indexes icons by the same position.
     */
    private String[] titles = {"新手入门", "视频学习", "价值分析", "技术分析"};
    private int[] icons = new int[]{
            R.drawable.ic_xsrm,
            R.drawable.ic_sp,
            R.drawable.ic_jz,
            R.drawable.ic_jsfx};
    private VivoGridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vivo);
        ButterKnife.bind(this);
        setTitleText("股票入门");
        // Must run after ButterKnife.bind, because gview is null until then.
        setupGrid();
    }

    private void setupGrid() {
        gridAdapter = new VivoGridAdapter(this);
        gview.setAdapter(gridAdapter);
        gview.setOnItemClickListener(new VivoItemClickListener(this));
    }


    // Opens the school app; falls back to its market page, then to a direct download.
    final void openSchoolApp() {
        try {
            // Any exception thrown while constructing AppLauncher triggers the market-page
            // fallback.
            new AppLauncher(this, "cn.com.cf8.school");
        } catch (Exception e) {
            try {
                String url = "market://details?id=" + "cn.com.cf8.school";
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // When no app handles market: URIs, startActivity throws
                // ActivityNotFoundException, which leads to the browser download link.
                startActivity(it);
            } catch (Exception e1) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://download.example/school.apk");
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }

    /**
     * Adapter over the titles and icons arrays; getItem returns null and getItemId returns 0, so
     * only the position identifies a cell.
     */
    private class VivoGridAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        /**
         * A single holder field is shared across getView calls and reassigned in each call before
         * it is used.
         */
        ViewHolder holder = null;

        public VivoGridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep their ViewHolder in the tag, which skips findViewById; new views
            // are inflated with a null parent.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(VivoActivity.this).
                        inflate(R.layout.item_gv_vivo, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.gvImgView);
                holder.label = (TextView) convertView.findViewById(R.id.gvTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // position indexes both arrays, so position 2 gives the third title and the third
            // icon.
            holder.label.setText(titles[position]);
            holder.icon.setImageResource(icons[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView label;
        }
    }
}
