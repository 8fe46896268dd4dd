/*
 * Lists recommended users loaded by a server request, lets the user tick some, and sends the
 * ticked ones as a follow request. onCreate binds the views, shows the loading panel, starts the
 * list request and then attaches MyAdapter. MyAdapter draws rows from recommendList, one String
 * array per user, and reads each position's tick state from checkedStates. The item-click,
 * add-area and data-callback objects each receive this activity. Back leads to HomeActivity, while
 * customBtn moves on to RecommendGuPiaoActivity.
 */
package com.soldanix.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendGaoShouActivity extends BaseActivity {
    /**
     * Each entry is read by fixed index. Index 0 is the code sent by submitFollow, 1 is the name,
     * 2 is the image URL for ivTx, 3 is the label style key, 4 is the label text, 5 is the text
     * for tvZhuti, and "1" at index 6 shows ivV.
     */
    ArrayList<String[]> recommendList = new ArrayList<String[]>();


    MyAdapter adapter;
    /**
     * Maps a list position to whether that row is ticked. getView unboxes this value for every row
     * it draws, so each position needs an entry.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    @Bind(R.id.head_back)
    ImageView headBack;
    @Bind(R.id.head_tv)
    TextView headTv;
    @Bind(R.id.lv_gs)
    ListView lvGs;
    @Bind(R.id.gs_add)
    RelativeLayout gsAdd;
    @Bind(R.id.loading)
    LinearLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_gs);
        ButterKnife.bind(this);
        setTitleText("热门投资高手");

        loading.setVisibility(View.VISIBLE);

        // The request is sent before the adapter exists. The adapter reads recommendList directly
        // on every getCount and getView call rather than taking a copy.
        loadRecommendList();

        adapter = new MyAdapter();
        lvGs.setAdapter(adapter);
        lvGs.setOnItemClickListener(new RecommendGaoShouItemClickListener(this));
        gsAdd.setOnClickListener(new RecommendGaoShouHomeClickListener(this));
    }

    /**
     * Runs the base handling, then opens RecommendGuPiaoActivity and finishes this activity so it
     * does not stay on the back stack.
     */
    @Override
    public void customBtn(View v) {
        super.customBtn(v);
        startActivity(new Intent(this, RecommendGuPiaoActivity.class));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void back(View v) {
        super.back(v);
        startActivity(new Intent(this, HomeActivity.class));
    }


    /**
     * Joins the index-0 codes of all ticked rows with commas, in the map's iteration order. For
     * example, ticks at positions 0 and 2 with codes "a" and "c" give "a,c". With no ticked row,
     * recommend stays null and is passed as the "fuid" value as it is. "luid" carries the current
     * user's id.
     */
    final void submitFollow() {
        String recommend = null;
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                String code = recommendList.get(entry.getKey())[0];
                recommend = recommend == null ? code : (recommend + "," + code);
            }
        }
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("ftype", "0");
        parameters.put("fuid", recommend);
        parameters.put("luid", AppSession.getInstance().getUser().getUserId() + "");

        String url = String.format(ApiUrls.FOLLOW_USERS);

        getDataRequest().requestWithParams(parameters, url, new RecommendGaoShouEmptyCallback(this));
    }


    private void loadRecommendList() {
        // AppSession must hold a user at this point, because its id is read without a null check.
        String url = String.format(ApiUrls.RECOMMEND_GAOSHOU_LIST,
                AppSession.getInstance().getUser().getUserId(), 1);

        getDataRequest().request(url, new RecommendGaoShouDataCallback(this));
    }


    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return recommendList.size();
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
            ViewHolder holder;
            // The convertView tag holds the ViewHolder, so recycled rows skip the id lookups.
            String[] s = recommendList.get(position);
            if (convertView == null) {
                convertView = View.inflate(RecommendGaoShouActivity.this, R.layout.item_recommend_gs, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.itemFenge.setVisibility(View.VISIBLE);
            } else {
                holder.itemFenge.setVisibility(View.GONE);
            }
            holder.tvName.setText(s[1]);
            holder.tvZhuti.setText(s[5]);
            ImageLoader3.getInstance().displayImage(s[2], holder.ivTx, ImageLoaders.getAvatarOptions());

            holder.tvLabelName.setText(s[4]);
            //label设置
            switch (s[3]) {
                case "1":
                    holder.tvLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_yellow);
                    holder.tvLabelName.setTextColor(Color.rgb(245, 153, 47));
                    break;
                case "2":
                    holder.tvLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_red);
                    holder.tvLabelName.setTextColor(Color.rgb(254, 119, 118));
                    break;
                case "3":
                    holder.tvLabelName.setBackgroundResource(R.drawable.btn_yuanjiaoxian_blue);
                    holder.tvLabelName.setTextColor(Color.rgb(70, 130, 251));
                    break;
            }
            //是否选中
            if (checkedStates.get(position)) {
                holder.ivSelect.setImageResource(R.drawable.icon_xz);
            } else {
                holder.ivSelect.setImageResource(R.drawable.icon_wxz);
            }
            //是否加V
            if (s[6].equals("1")) {
                holder.ivV.setVisibility(View.VISIBLE);
            } else {
                holder.ivV.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_fenge)
            TextView itemFenge;
            @Bind(R.id.iv_tx)
            ImageView ivTx;
            @Bind(R.id.iv_v)
            ImageView ivV;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_zhuti)
            TextView tvZhuti;
            @Bind(R.id.iv_select)
            ImageView ivSelect;
            @Bind(R.id.tv_label_name)
            TextView tvLabelName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
