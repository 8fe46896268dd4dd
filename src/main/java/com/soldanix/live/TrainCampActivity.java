/*
 * Hosts a training camp screen titled from the intent's "name" extra, with one
 * TrainingCampFragment that receives the same extras. For non-guest users it sends a notification
 * request handled by TrainCampNotifyCallback. Clicks on the notify header go to
 * TrainCampHelpClickListener, and the custom button starts a private chat using campName and
 * campId.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainCampActivity extends BaseActivity {
    private TrainingCampFragment trainingFragment;
    private int campId;
    private String campName;

    public void setCampId(int id) {
        this.campId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_camp);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        ButterKnife.bind(this);
        Bundle bd = getIntent().getExtras();

        setTitleText("训练营");
        if (null != bd) {
            // The title falls back to the default text when the extras lack "name".
            campName = bd.getString("name", "训练营");
            setTitleText(campName);
        }

        requestCampInfo();

        List<Fragment> fragments = new ArrayList<>();
        trainingFragment = new TrainingCampFragment();
        trainingFragment.setArguments(bd);
        fragments.add(trainingFragment);

        new FragmentTabSwitcher(this, fragments,
                android.R.id.tabcontent);

        notify_header.setOnClickListener(new TrainCampHelpClickListener(this));
    }

    /**
     * Not calling super skips saving view and fragment state, so after recreation onCreate builds
     * the fragment again from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Bind(R.id.layout_notify)
    LinearLayout notify_header;

    /**
     * campId stays 0 until setCampId is called, so a tap before then passes 0.
     */
    @Override
    public void customBtn(View v) {
        PrivateMessageActivity.startChat(this, campName, campId);
    }

    private void requestCampInfo() {
        if (!AppSession.getInstance().getUser().isGuest()) {
            String request = String.format(ApiUrls.SCENE_NOTIF,
                    AppSession.getInstance().getUser().getUserId());
            getDataRequest().sendRequest(request,
                    new TrainCampNotifyCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
