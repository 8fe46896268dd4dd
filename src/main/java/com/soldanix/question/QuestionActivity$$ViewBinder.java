/*
 * Binds QuestionActivity's nine view fields by id from the given source and gives each of the four
 * clickable views its own listener class, which is built with this binder and the target. unbind
 * clears all nine fields.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For each clickable view, the view is kept in the shared local so that one instance
        // receives both the field assignment and its listener.
        view = finder.findRequiredView(source, R.id.lin_ask, "field 'linAsk' and method 'onClick'");
        target.linAsk = finder.castView(view, R.id.lin_ask, "field 'linAsk'");
        view.setOnClickListener(new QuestionAskClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_more_trader, "field 'tvMoreTrader' and method 'onClick'");
        target.tvMoreTrader = finder.castView(view, R.id.tv_more_trader, "field 'tvMoreTrader'");
        view.setOnClickListener(new QuestionMoreTraderClickListener(this, target));
        // Views without a listener are found and cast inline.
        target.gvTrader = finder.castView(finder.findRequiredView(source, R.id.gv_trader, "field 'gvTrader'"), R.id.gv_trader, "field 'gvTrader'");
        view = finder.findRequiredView(source, R.id.tv_more_question, "field 'tvMoreQuestion' and method 'onClick'");
        target.tvMoreQuestion = finder.castView(view, R.id.tv_more_question, "field 'tvMoreQuestion'");
        view.setOnClickListener(new QuestionMoreQuestionsClickListener(this, target));
        target.lvQuestions = finder.castView(finder.findRequiredView(source, R.id.lv_questions, "field 'lvQuestions'"), R.id.lv_questions, "field 'lvQuestions'");
        target.ivQuestionGg = finder.castView(finder.findRequiredView(source, R.id.iv_question_gg, "field 'ivQuestionGg'"), R.id.iv_question_gg, "field 'ivQuestionGg'");
        target.loading = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
        target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
        view.setOnClickListener(new QuestionAskIconClickListener(this, target));
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Clears the same nine fields that bind assigned, so the activity keeps no view references
     * after it is unbound.
     */
    @Override public void unbind(T target) {
        target.linAsk = null;
        target.tvMoreTrader = null;
        target.gvTrader = null;
        target.tvMoreQuestion = null;
        target.lvQuestions = null;
        target.ivQuestionGg = null;
        target.loading = null;
        target.ivQuestion = null;
        target.scrollView = null;
    }
}
