/*
 * Lists the current user's comments in a pull-to-refresh XListView, paging with the page field.
 * onRefresh resets page to 1 and onLoadMore increments it; each then calls loadComments, which
 * sends a GET with a MyCommentLoadCallback holding this activity. comments holds one String array
 * per comment. Tapping a row opens the article whose id is in column 6, and a result code of 273
 * from that screen reloads the current page. MyAdapter's bindView fills a row from columns 2 to 5.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.core.AppSession;
import com.soldanix.action.FaceUtils;
import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;//空view

    @Bind(R.id.loading)
    LinearLayout loading;


    MyAdapter adapter;
    int page = 1;
    List<String[]> comments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);


        setTitleText("我的评论");
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(false);
        xlv.setXListViewListener(this);
        // The list shows tvEmpty while it has no adapter or an empty one.
        xlv.setEmptyView(tvEmpty);

        loadComments();
    }

    @OnItemClick(R.id.xlv)
    public void itemClick(int position) {

        // Click positions include XListView header rows, so those are subtracted; with one header,
        // tapping the first comment gives position 1 and index 0.
        String[] item = comments.get(position - xlv.getHeaderViewsCount());

        // Rows with fewer than seven columns have no article id, so tapping them does nothing.
        if (item.length > 6) {
            //文章详情
            Intent intent = new Intent(this,CattleManDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("articleId", "" + item[6]);//文章id
            intent.putExtras(bundle);
            startActivityForResult(intent, 256);
        }
    }


    private void loadComments() {

        loading.setVisibility(View.VISIBLE);
        // Arguments in order: user id, the fixed value 1, page, and the fixed value 20.
        String urlStr = String.format(ApiUrls.MY_COMMENT_LIST_URL, AppSession.getInstance().getUser().getUserId(),
                1, page, 20);

        AppLogger.debug("url==" + urlStr);

        getDataRequest().requestGet(urlStr, new MyCommentLoadCallback(this));

    }


    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadComments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 273 reloads, and it reloads the current page value rather than page 1.
        if (resultCode == 273) {
            loadComments();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, which sets xlv, tvEmpty and loading back to null.
        ButterKnife.unbind(this);
    }


    public class MyAdapter extends BaseItemAdapter<String[], MyAdapter.MyHolder> {


        public MyAdapter(Context context, List<String[]> items, int itemRes) {
            super(context, items, itemRes);
        }

        @Override
        public MyHolder createViewHolder(View convertView) {
            return new MyHolder(convertView);
        }

        @Override
        public void bindView(int position, String[] item, MyHolder holder) {

            // Returns early unless the array has at least six columns, because item[5] is the
            // highest index read.
            if (item == null || item.length<=5) {
                return;
            }

            try {

                holder.tvCommentName.setText(item[2]);//昵称
                // The pattern matches bracketed tags such as "[face:x]" or "[C7^x]" whose body
                // contains no brackets, and FaceUtils replaces those tags in the comment text.
                holder.tvCommentDes.setText(FaceUtils.replaceFaceTags(MyCommentActivity.this,
                        item[4], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));//评论

                ImageLoader.loadStringIntoView(item[3], holder.ivCommentHead, null, R.drawable.default_tx, R.drawable.default_tx);
                holder.tvCommentTime.setText(item[5]);//时间
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class MyHolder implements BaseItemAdapter.ViewHolder {


            /**
             * 头像
             */
            @Bind(R.id.iv_comment_head)
            ImageView ivCommentHead;
            /**
             * 昵称
             */
            @Bind(R.id.tv_comment_name)
            TextView tvCommentName;
            /**
             * 时间
             */
            @Bind(R.id.tv_comment_time)
            TextView tvCommentTime;

            /**
             * 描述
             */
            @Bind(R.id.tv_comment_des)
            TextView tvCommentDes;

            private MyHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
