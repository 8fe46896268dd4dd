/*
 * Shows the result of sending a question. The screen lists questions parsed from the data extra.
 * It then either runs a progress phase or, for a question aimed at one user, shows the completion
 * panel at once. The progress phase runs SendResultTimerTask on a Timer every 30 ms; pollCount,
 * totalCount and handler are set up here but not read in this class. The two buttons open the
 * user's own questions or a new ask form for the same recipient.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class SendResultActivity extends BaseActivity {

    @Bind(R.id.lin_complete)
    LinearLayout linComplete;
    @Bind(R.id.progressbar)
    ColorfulRingProgressView progressbar;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.lin_loading)
    LinearLayout linLoading;
    @Bind({R.id.tv_my_question})
    TextView tvMyQuestion;
    @Bind(R.id.tv_ask_question)
    TextView tvAskQuestion;
    @Bind(R.id.lv_questions)
    ListView lvQuestions;
    List<String[]> items = new ArrayList<>();
    SimpleListAdapter<String[]> adapter;
    float pollCount = 0;
    Timer timer;
    Handler handler = new SendResultProgressHandler(this);
    float totalCount;
    int toUid;
    String toName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_result);
        ButterKnife.bind(this);
        setTitleText("问答");

        // The count extra is a String, parsed to an int and kept as a float. The same raw text is
        // shown in tvCount for a directed question.
        totalCount = ToolUtils.parseInt(getIntent().getStringExtra("count"));
        String data = getIntent().getStringExtra("data");
        toUid = getIntent().getIntExtra("touid", 0);
        toName = getIntent().getStringExtra("name");
        if (data != null) {
            // Rows are separated by <~> and fields by <^>. Rows with fewer than two fields are
            // dropped, so a trailing separator adds nothing.
            String[] questionList = data.split("<~>");
            for (String item : questionList) {
                String[] subItem = item.split("<\\^>");
                if (subItem.length > 1) {
                    items.add(subItem);
                }
            }
        }

        adapter = new SendResultAdapter(this, mContext, items, R.layout.item_question);
        lvQuestions.setOnItemClickListener(new SendResultItemClickListener(this));
        lvQuestions.setAdapter(adapter);
        // A touid of 0 or less means there is no single recipient, so the progress phase runs. A
        // missing extra also counts, because it defaults to 0.
        if (toUid <= 0) {
            startTimer();
        } else {
            //尝试将问题定向提问,直接进入完成界面
            tvCount.setText(getIntent().getStringExtra("count"));
            linComplete.setVisibility(View.VISIBLE);
            linLoading.setVisibility(View.GONE);
        }
    }

    private void startTimer() {
        timer = new Timer();
        SendResultTimerTask task = new SendResultTimerTask(this);
        // The first run is immediate and it repeats every 30 ms on the Timer's own thread, not the
        // UI thread.
        timer.schedule(task, new Date(), 30L);
    }


    @OnClick({R.id.tv_my_question, R.id.tv_ask_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_question:
                // This screen stays on the stack underneath.
                startActivity(new Intent(mContext, MyQuestionActivity.class));
                break;
            case R.id.tv_ask_question:
                Intent intent = new Intent(mContext, AskQuestionActivity.class);
                // Passes toName and toUid on so the new form keeps the same recipient, then
                // finishes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("name", toName);
                intent.putExtra("touid", toUid);
                startActivity(intent);
                finish();
                break;
        }
    }

}
