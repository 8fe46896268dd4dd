/*
 * A screen that receives a question id through its launch Intent and wires two text views to click
 * listeners, each of which is given this activity. start puts the id into the extras; onCreate
 * reads it back, binds the views, then attaches the listeners.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class CattleManAskQuestionStatusActivity extends BaseActivity {
    @Bind(R.id.tv_ask_question_status_my_question)
    TextView tvAskQuestionStatusMyQuestion;
    @Bind(R.id.tv_ask_question_status_ask_question)
    TextView tvAskQuestionStatusAskQuestion;
    String questionId = "";

    public static void start(Context context, String questionId1) {
        Intent starter = new Intent(context, CattleManAskQuestionStatusActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putString("questionID", questionId1);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_ask_question_status);
        // Must run after setContentView so the bound views exist, and before bindListeners, which
        // uses the bound fields.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is absent, questionId stays the empty string.
            questionId = bundle.getString("questionID", "");
        }

        bindListeners();
    }

    private void bindListeners() {
        tvAskQuestionStatusMyQuestion.setOnClickListener(new AskStatusDetailClickListener(this));
        tvAskQuestionStatusAskQuestion.setOnClickListener(new AskStatusChooseTeacherClickListener(this));
    }
}
