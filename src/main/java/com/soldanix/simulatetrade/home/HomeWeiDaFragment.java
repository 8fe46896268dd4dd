/*
 * Shows one question-and-answer entry as a fragment. onCreate inflates the layout and parses a
 * delimited argument string into info before any view is requested. onCreateView then binds the
 * views into fields, copies the answer, name, time, question and avatar into them, and attaches a
 * click listener. onDestroyView releases the bound fields, and every enter or exit transition uses
 * the same move animation.
 */
package com.soldanix.simulatetrade.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.MoveAnimation;

public class HomeWeiDaFragment extends BaseFragment {

    @Bind(R.id.weida_question)                                                                                                         TextView        weidaQuestion;
    @Bind(R.id.weida_answer)                                                                                                           TextView        weidaAnswer;
    @Bind(R.id.weida_tx)                                                                                                               ImageView       weidaTx;
    @Bind(R.id.weida_name)                                                                                                             TextView        weidaName;
    @Bind(R.id.weida_time)                                                                                                             TextView        weidaTime;
    @Bind(R.id.item_home_weida)                                                                                                        FrameLayout     itemHomeWeida;

    /**
     * Filled by parseData in onCreate and read later by bindViews, so parsing has to finish before
     * onCreateView runs.
     */
    HomeTypeDetail info  = new HomeTypeDetail();
    /**
     * Taken from the "postion" key; Bundle.getInt gives 0 when that key is absent.
     */
    int             position;
    HomeActivity homeActivity;
    View          rootView;
    String weiDaData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        // The layout is inflated once here rather than in onCreateView, so each later onCreateView
        // call returns this same rootView.
        rootView = inflateView(R.layout.item_home_weida);
        Bundle args = getArguments();
        // getArguments returns null when no Bundle was set, so the caller has to supply one. A
        // missing "WeiDaData" string yields null, and parseData then throws NullPointerException.
        weiDaData = args.getString("WeiDaData");
        position = args.getInt("postion");

        homeActivity = (HomeActivity) getActivity();
        parseData(weiDaData);
    }

    private void parseData(String weiDaData) {
        // split takes a regex, so ^ is escaped to match a literal "<^>". Fields in order are id,
        // question, question detail, answer, answer detail, name, avatar URL and time. For
        // example, "7<^>Q<^>QD<^>A<^>AD<^>N<^>u<^>10:00" gives 8 parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException. The -1 limit keeps trailing empty fields, which split
        // would otherwise drop.
        String[] weiDaStrs = weiDaData.split("<\\^>", -1);
        info.setId(weiDaStrs[0]);
        info.setQuestion(weiDaStrs[1]);
        info.setQuestionDetail(weiDaStrs[2]);
        info.setAnswer(weiDaStrs[3]);
        info.setAnswerDetail(weiDaStrs[4]);
        info.setName(weiDaStrs[5]);
        info.setAvatarUrl(weiDaStrs[6]);
        info.setTime(weiDaStrs[7]);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to come before bindViews and setListeners, because both use the annotated
        // fields.
        ButterKnife.bind(this,rootView);
        //binding views
        bindViews();

        //bind listeners
        setListeners();

        return rootView;
    }

    private void bindViews() {
        weidaAnswer.setText(info.getAnswer());
        weidaName.setText(info.getName());
        weidaTime.setText(info.getTime());
        weidaQuestion.setText(info.getQuestion());
        // The avatar is fetched from the parsed URL through the shared ImageLoader instance with
        // the default display options.
        ImageLoader.getInstance().displayImage(info.getAvatarUrl(), weidaTx, DisplayOptions.getDefault());
    }

    private void setListeners() {
        itemHomeWeida.setOnClickListener(new WeiDaItemClickListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are nulled; info and rootView stay set, so a later onCreateView
        // binds again to the same rootView.
        ButterKnife.unbind(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns the same move animation for enter and exit, forwarding the enter flag with a 500
        // ms duration; transit and nextAnim are not used.
        return MoveAnimation.create(1, enter, 500L);
    }
}
