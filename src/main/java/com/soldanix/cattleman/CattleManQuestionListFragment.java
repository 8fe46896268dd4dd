/*
 * Shows a paged, pull-to-refresh list of questions in a fragment, with their answers when the list
 * type is not 1. newInstance stores the type in the arguments. onCreateView binds the views, reads
 * the type back and attaches MyAdapter over the shared questions list. onViewCreated starts the
 * first load through onRefresh. loadQuestions builds the URL from the user id, type and offset and
 * hands the reply to QuestionListLoadCallback, which is given this fragment. Each row is a
 * String[] whose entries 2 to 6 fill the row views.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.action.FaceUtils;
import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.question.QuestionActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CattleManQuestionListFragment extends BaseFragment implements XListView.IXListViewListener {

  View rootView;

/**
 * These views are bound in onCreateView and again in onViewCreated, and nulled in onDestroyView,
 * so they are only valid while the view exists.
 */
@Bind(R.id.xlv) XListView xlv;
@Bind(R.id.tv_kc) TextView noData;
@Bind(R.id.loading) LinearLayout loadView;
//没有数据时的提问
@Bind(R.id.btn_nodata) TextView btnNodata;


/**
 * The list kind, read from the "type" argument. A value of 1 hides the answer block in each row;
 * any other value shows it.
 */
int type;


/**
 * The paging offset written into the request URL. onRefresh sets it to 0, and onLoadMore sends its
 * current value.
 */
int offset = 0;

/**
 * The backing list shared with the adapter. Each row is a String[] that bindView reads by index.
 */
List<String[]> questions = new ArrayList<>();
MyAdapter adapter;

/**
 * Keeps type in the arguments bundle, which Android restores when it re-creates the fragment;
 * onCreateView reads it back from there.
 */
public static CattleManQuestionListFragment newInstance(int type) {
    CattleManQuestionListFragment fragment = new CattleManQuestionListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflateView(R.layout.fragment_cattle_man_question);

    ButterKnife.bind(this, rootView);

    // getArguments() is read without a check, so the fragment has to be created through
    // newInstance.
    type = getArguments().getInt("type");

    loadView.setVisibility(View.VISIBLE);

    xlv.setPullLoadEnable(true);
    xlv.setPullRefreshEnable(true);
    xlv.setXListViewListener(this);

    adapter = new MyAdapter(hostActivity, questions, R.layout.item_question);

    xlv.setAdapter(adapter);
    xlv.setEmptyView(noData);

    return rootView;
}


@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // The first page goes through onRefresh, so offset is reset to 0 before the request.
    onRefresh();

    bindListeners();
}

private void bindListeners() {
    // Item clicks are handled by QuestionListItemClickListener, which is given this fragment.
    xlv.setOnItemClickListener(new QuestionListItemClickListener(this));
}

@OnClick({ R.id.btn_nodata })
public void onClick(View view) {
    switch(view.getId()) {
        case R.id.btn_nodata:  // 去提问
              // FLAG_ACTIVITY_CLEAR_TOP means that if QuestionActivity is already in the task, the
              // activities above it are cleared instead of a new copy being stacked on top.
              Intent intent = new Intent(getActivity(), QuestionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;

        default:
            break;
    }
}

private void loadQuestions() {

    // getUser() is used directly, so a user must be set in AppSession. The arguments, in order,
    // are the user id, type, offset and the fixed value 20.
    String url = String.format(ApiUrls.QUESTION_LIST_URL, AppSession.getInstance().getUser().getUserId(), type, offset, 20);
    AppLogger.debug("url==" + url);
    getDataRequest2().requestGet(url, new QuestionListLoadCallback(this));
}

@Override
public void onRefresh() {
    // Resetting offset first makes a pull-to-refresh ask for the start of the list again.
    offset = 0;
    loadQuestions();
}

@Override
public void onLoadMore() {
    loadQuestions();
}


@Override
public void onDestroyView() {
    super.onDestroyView();
    // From here until the next onCreateView, the bound view fields are null.
    ButterKnife.unbind(this);
}

/**
 * A non-static inner class, so bindView can read the fragment's type and hostActivity.
 */
public class MyAdapter extends BaseItemAdapter<String[], BaseItemAdapter.ViewHolder> {

    public MyAdapter(Context context, List<String[]> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public BaseItemAdapter.ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }
    @Override
    public void bindView(int position, String[] item, BaseItemAdapter.ViewHolder holder) {
        ViewHolder holder1 = (ViewHolder)holder;
        AppLogger.debug("type==" + type + "--length-" + item.length);
        try {
            // The two branches differ only in the answer block and in the minimum row length. If a
            // row is too short, its views are left as they are.
            if (type == 1) {
                ((ViewHolder) holder1).returnLayout.setVisibility(View.GONE);
                // Index 5 is the highest entry read, so this needs at least 6 entries. The
                // question text and its face-tag pattern go to FaceUtils; the pattern matches
                // bracketed tags that start with face: or C7^ and contain no inner brackets, such
                // as [face:smile].
                if (item.length > 5) {
                    // 头像
                    ImageLoader3.getInstance().displayImage(item[3], ((ViewHolder) holder1).ivTx, ImageLoaders.getDisplayOptions());
                    // 名字
                    ((ViewHolder) holder1).tvName.setText(item[2]);
                    // 时间
                    ((ViewHolder) holder1).tvTime.setText(item[4]);
                    // 提问内容
                    ((ViewHolder) holder1).tvQuestion.setText(FaceUtils.replaceFaceTags(hostActivity, item[5], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                }
            } else {
                ((ViewHolder) holder1).returnLayout.setVisibility(View.VISIBLE);
                // The answer is at index 6, so this needs at least 7 entries. Name, avatar, time
                // and question use the same indices as type 1.
                if (item.length > 6) {
                    // 头像
                    ImageLoader3.getInstance().displayImage(item[3], ((ViewHolder) holder1).ivTx, ImageLoaders.getDisplayOptions());
                    // 名字
                    ((ViewHolder) holder1).tvName.setText(item[2]);
                    // 时间
                    ((ViewHolder) holder1).tvTime.setText(item[4]);
                    // 提问内容
                    ((ViewHolder) holder1).tvQuestion.setText(FaceUtils.replaceFaceTags(hostActivity, item[5], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                    // 回答内容
                    ((ViewHolder) holder1).tvAnswer.setText(FaceUtils.replaceFaceTags(hostActivity, item[6], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                }
            }
        } catch (Exception e) {
            // An exception while filling a row is only printed, and the row keeps whatever it
            // showed before.
            e.printStackTrace();
        }

    }
    class ViewHolder implements BaseItemAdapter.ViewHolder {
        @Bind(R.id.tv_question) TextView tvQuestion;
        @Bind(R.id.tv_answer) TextView tvAnswer;
        @Bind(R.id.iv_tx) ImageView ivTx;
        @Bind(R.id.tv_name)TextView tvName;
        @Bind(R.id.tv_time)TextView tvTime;
        @Bind(R.id.iv_zhangdie)ImageView ivZhangdie;
        @Bind(R.id.lin_question)LinearLayout linQuestion;
        @Bind(R.id.return_layout)LinearLayout returnLayout;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}

}
