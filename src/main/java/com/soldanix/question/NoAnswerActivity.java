/*
 * Shows one question's detail, chosen by the "id" intent extra: its time, stock name and text sit
 * above a list of rows. onCreate binds views, builds the adapter over items and sends requestData.
 * onSuccess parses the delimited response into the header views and into items. It also sets
 * stockId, which onClick passes on when the stock row is tapped. The loading panel is shown in
 * onCreate and hidden by either callback.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class NoAnswerActivity extends BaseActivity implements NetworkRequester.ResponseCallback {
    SimpleListAdapter<String[]> adapter;

    RichTextRenderer textHelper;

    @Bind(R.id.loading)
    LinearLayout loading;

    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.tv_question)
    TextView tvQuestion;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_answer_num)
    TextView tvAnswerNum;

    @Bind(R.id.tv_stock_name)
    TextView tvStockName;

    @Bind(R.id.lin_stock)
    LinearLayout linStock;

    List<String[]> items = new ArrayList<>();

    int questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_answer);
        // Defaults to 0 when the extra is absent, and that value is sent as is in the detail URL.
        questionId = getIntent().getIntExtra("id", 0);

        ButterKnife.bind(this);
        setTitleText("问答详情");

        textHelper = new RichTextRenderer(mContext);

        initAdapter();

        requestData();
        loading.setVisibility(View.VISIBLE);

        lv.setOnItemClickListener(new NoAnswerItemClickListener(this));
    }

    private void initAdapter() {
        adapter = new NoAnswerAdapter(this, mContext, items, R.layout.item_que_rank);
        lv.setAdapter(adapter);
    }

    private void requestData() {
        // The placeholders are filled in order with the session uid, 2, questionId, 0 and 20.
        // These values never change here, so this screen has no paging.
        String url = String.format(ApiUrls.QUESTION_DETAIL_URL,
                AppSession.getInstance().getUser().getUid(), 2, questionId, 0, 20);

        getDataRequest().requestGet(url, this);
    }

    /**
     * Stays 0 until onSuccess parses it, so a tap on the stock row before then sends target_id 0.
     */
    int stockId;

    @OnClick(R.id.lin_stock)
    public void onClick() {
        Intent intent = new Intent(mContext, QuestionStockActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("target_id", stockId);

        startActivity(intent);
    }

    @Override
    public void onSuccess(String result) {
        loading.setVisibility(View.GONE);

        // The -1 limit keeps trailing empty fields so indexes 2 and 3 stay in place. Field 2 is
        // the question record and field 3 holds the rows.
        String[] data = result.split("<\\|>", -1);

        if (data[0].equals("1")) {
            items.clear();

            // The question columns used are 1 for the time, 2 for the stock id, 3 for the stock
            // name and 4 for the text.
            String[] question = data[2].split("<\\^>");

            tvTime.setText(question[1]);
            tvStockName.setText(question[3]);
            stockId = ToolUtils.parseInt(question[2]);

            // A stock id that parses to 0 or less hides the stock row. Nothing here makes it
            // visible again.
            if (stockId <= 0) {
                linStock.setVisibility(View.GONE);
            }

            // Three spaces are put in front of the text so the ImageSpan over character 0 draws
            // the icon in place of the first space. The other two spaces are left as a gap.
            SpannableStringBuilder builder = new SpannableStringBuilder("   " + question[4]);
            ImageSpan span = new ImageSpan(mContext, R.drawable.ic_question);

            builder.setSpan(span, 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvQuestion.setText(builder);

            textHelper.setLinkText(tvQuestion);

            String[] rows = data[3].split("<~>");

            for (String row : rows) {

                // Unlike the question record above, rows keep their trailing empty columns through
                // -1, so a blank last column still counts.
                String[] cols = row.split("<\\^>", -1);

                if (cols.length > 1) {
                    items.add(cols);
                }
            }

            adapter.notifyDataSetChanged();
        } else {
            // The message is shown only when a second field exists.
            if (data.length > 1) showToast(data[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loading.setVisibility(View.GONE);
    }
}
