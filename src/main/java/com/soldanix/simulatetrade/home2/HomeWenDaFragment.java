/*
 * Shows one question-and-answer entry as a fragment with the same flow as HomeWeiDaFragment, but
 * the data is held in a WenDaInfo built by its constructor. onCreate inflates the layout and
 * parses the argument string first. onCreateView binds the views, fills them and attaches the
 * click listener, and onDestroyView releases the bindings. Failures during parsing and binding are
 * caught and printed, so they do not crash the fragment.
 */
package com.soldanix.simulatetrade.home2;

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

public class HomeWenDaFragment extends BaseFragment {

    @Bind(R.id.wenda_question)                                                                                                         TextView        wendaQuestion;
    @Bind(R.id.wenda_answer)                                                                                                           TextView        wendaAnswer;
    @Bind(R.id.wenda_tx)                                                                                                               ImageView       wendaTx;
    @Bind(R.id.wenda_name)                                                                                                             TextView        wendaName;
    @Bind(R.id.wenda_time)                                                                                                             TextView        wendaTime;
    @Bind(R.id.item_home_wenda)                                                                                                        FrameLayout     itemHomeWenda;
    /**
     * Stays null if parseData fails.
     */
    WenDaInfo info;
    int       position;
    HomeActivity homeActivity;
    View          rootView;
    private String wenDaData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        // Inflated once here, so every onCreateView call returns this same view.
        rootView = inflateView(R.layout.item_item_wen_da);
        Bundle args = getArguments();
        wenDaData = args.getString("WenDaData");
        // Bundle.getInt yields 0 when the "postion" key is absent.
        position = args.getInt("postion");

        homeActivity = (HomeActivity) getActivity();
        parseData(wenDaData);
    }

    private void parseData(String Data) {
        // The escape makes ^ literal. Eight parts are needed, e.g.
        // "3<^>Q<^>QD<^>A<^>AD<^>N<^>u<^>09:30"; the -1 limit keeps trailing empty fields.
        String[] temString = Data.split("<\\^>", -1);
        // With fewer than eight parts, the array index throws; the exception is printed and info
        // stays null.
        try {
            info = new WenDaInfo(
                    temString[0],
                    temString[1],
                    temString[2],
                    temString[3],
                    temString[4],
                    temString[5],
                    temString[6],
                    temString[7]
            );
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If info is null, bindViews throws NullPointerException at its first setText. The catch
        // prints it, and the inflated layout is returned with its default content and no click
        // listener.
        try {
            ButterKnife.bind(this,rootView);
            //binding views
            bindViews();
            //bind listeners
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void bindViews() {
        wendaAnswer.setText(info.answer);
        wendaName.setText(info.name);
        wendaTime.setText(info.time);
        wendaQuestion.setText(info.question);
        // The avatar is fetched from the parsed URL by the shared ImageLoader instance with the
        // default options.
        ImageLoader.getInstance().displayImage(info.avatarUrl,wendaTx, DisplayOptions.getDefault());
    }

    private void setListeners() {
        itemHomeWenda.setOnClickListener(new WenDaItemClickListener(this));
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; info and rootView survive for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Uses the same transition for entering and leaving, forwarding the enter flag with a 500
        // ms duration; transit and nextAnim are not used.
        return MoveAnimation.create(1, enter, 500L);
    }
}
