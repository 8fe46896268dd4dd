/*
 * Shows a user's home page, where the target user comes either from a deep-link uid query
 * parameter or from a serialized "user" extra. The profile is requested on every resume, and
 * showFragment places one of two fragments. The loading view is made visible at creation, and each
 * fragment is created only once, with later loads just passing it new data.
 */
package com.soldanix.simulatetrade;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseActivity {

    /**
     * Set only on the intent-extras path; a deep link leaves it at 0.
     */
    private int jumpType = 0;
    boolean hasLoaded;

    @Bind(R.id.kc) TextView kcText;
    @Bind(R.id.loading) LinearLayout loading;
    private PersonalCenterFragment personalFragment;
    private MasterHandCenterFragment masterHandFragment;
    protected UserInfo2 user;
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userhome);
        ButterKnife.bind(this);

        Uri data = getIntent().getData();
        if (data != null) {
            // A deep link yields a UserInfo2 with only uid set, parsed from the query.
            user = new UserInfo2();
            user.uid = ToolUtils.parseInt(data.getQueryParameter("uid"));
        } else {
            user = (UserInfo2) getIntent().getSerializableExtra("user");
            jumpType = getIntent().getIntExtra("jumpType", 0);
        }

        loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on each resume means that returning to this screen reloads the profile.
        loadUserInfo();
    }

    private void loadUserInfo() {
        int uid = AppSession.getInstance().getUser().getUid();
        // The viewer's uid comes first, then the viewed user's uid.
        String url = String.format(ApiUrls.USER_HOME, uid, user.uid);
        getDataRequest().requestGet(url, new UserHomeDataListener(this));
    }

    /**
     * master selects the master-hand fragment, which also receives jumpType, instead of the
     * personal one; str is passed as the "datas" argument or as the refreshed data.
     */
    final void showFragment(boolean master, String[] str) {
        List<Fragment> fras = new ArrayList<>();
        if (master) {
            if (masterHandFragment == null) {
                masterHandFragment = new MasterHandCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArray("datas", str);
                bundle.putInt("jumpType", jumpType);
                masterHandFragment.setArguments(bundle);
                fras.add(masterHandFragment);
                // A one-element list is handed to FragmentTabSwitcher along with the fra_user_home
                // container.
                new FragmentTabSwitcher(this, fras, R.id.fra_user_home);
            } else
                masterHandFragment.refreshData(str);
        } else {
            if (personalFragment == null) {
                personalFragment = new PersonalCenterFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArray("datas", str);
                personalFragment.setArguments(bundle);
                fras.add(personalFragment);
                new FragmentTabSwitcher(this, fras, R.id.fra_user_home);
            } else
                personalFragment.setData(str);
        }
    }

}
