/*
 * Supplies shared behaviour for the app's activities. Before the window is built it picks one of
 * four themes from a stored preference, and on resume it restarts itself if that preference has
 * changed. It registers each instance in ActivityStack between onCreate and onDestroy. It caches
 * title-bar views found by id and shows at most one progress dialog at a time. It lazily creates
 * one NetworkRequester per activity, which share dialogs reuse and onDestroy cancels, forwards
 * activity results to the Umeng share SDK, and opens the quote screen for a stock code through
 * MarketConfigCache.
 */
package com.soldanix.simulatetrade.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.ShareDialog;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Base activity providing title bar, theme and progress helpers.
 */

public class BaseActivity extends AppCompatActivity implements TitleBarView {

    /**
     * Holds the only progress dialog showProgress creates; it is null again after dismissProgress.
     */
    private ProgressDialog mDialog;
    private ImageView ivCustom;
    private TextView btnCustom;
    private TextView tvCustom;
    private TextView tvTitle;
    private TextView ok;

    /**
     * Theme preference as read in onCreate; changeTheme compares the current preference against
     * this value.
     */
    private boolean isChange = false;

    //是否为首页，决定使用的主题
    protected boolean isHome = false;

    /**
     * Set to this activity in onCreate; showProgress builds its dialog with it, so it is still
     * null before onCreate runs.
     */
    public Context mContext;
    private Dialog dialog;
    private View view;
    private NetworkRequester dataRequest;


    /**
     * Ignores null, empty and whitespace-only messages, and uses the application context so the
     * toast does not hold on to this activity.
     */
    public void showToast(String message) {
        if (message != null && !message.trim().equals("")) {
            ToastUtil.showShortToast(getApplicationContext(), message);
        }
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String msg) {
        // A call while the dialog is already showing does nothing, so overlapping loads share one
        // dialog.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = ProgressDialog.show(mContext, "", msg);
            mDialog.setCanceledOnTouchOutside(false);
            // The back key can dismiss the dialog, but a touch outside it cannot.
            mDialog.setCancelable(true);
        }
    }

    public void dismissProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the reference lets the next showProgress build a fresh dialog.
            mDialog = null;
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    @Override
    public void customImg(View v) {

    }

    /**
     * Empty like customImg unless a subclass overrides it.
     */
    @Override
    public void customBtn(View v) {

    }

    @Override
    public void setCustomImg(int resId) {
        // Looks the view up on every call and overwrites the cached field. The layout must already
        // be set with setContentView, or findViewById returns null and the next line throws.
        ivCustom = (ImageView) findViewById(R.id.head_img);
        ivCustom.setImageResource(resId);
        ivCustom.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCustomBtnText(String text) {
        btnCustom = (TextView) findViewById(R.id.head_btn);
        btnCustom.setText(text);
        btnCustom.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getCustomBtn() {
        // Cached after the first lookup; setCustomBtnText also refreshes this field.
        if (btnCustom == null) {
            btnCustom = (TextView) findViewById(R.id.head_btn);
        }
        return btnCustom;
    }

    public ImageView getCustomImg() {
        if (ivCustom == null) {
            ivCustom = (ImageView) findViewById(R.id.head_img);
        }
        return ivCustom;
    }

    public void showBack() {
        findViewById(R.id.head_back).setVisibility(View.VISIBLE);
    }

    public ImageView getBackView() {
        return ((ImageView) findViewById(R.id.head_back));
    }

    @Override
    public void hideBack() {
        findViewById(R.id.head_back).setVisibility(View.GONE);
    }

    @Override
    public void setTitleText(String text) {
        this.getTvTitle().setText(text);
    }

    protected void setTranslucentStatus(boolean on) {
        // Reads the current layout params, sets or clears only the translucent-status bit, and
        // writes them back; the change applies only through setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void back(View v) {
        finish();
    }

    public TextView getTvTitle() {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.head_tv);
        }
        return tvTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate().
        isChange = PrefUtils.getSetPrefs().getBoolean("theme", false);
        // Two flags give four themes: the stored preference picks light or dark, and isHome picks
        // the home or the regular variant. isHome has to be set before onCreate runs for a
        // subclass to get the home theme.
        if (!isChange) {
            if (isHome) {
                this.setTheme(R.style.HomeTheme);
            } else {
                this.setTheme(R.style.AppTheme);
            }
        } else {
            if (isHome) {
                this.setTheme(R.style.HomeThemeDark);
            } else {
                this.setTheme(R.style.AppThemeDark);
            }
        }
        MyApplication.setNightMode(isChange);

        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.pop in onDestroy.
        ActivityStack.push(this);
        mContext = this;

    }

    /**
     * 修改显示模式
     */
    private void changeTheme() {
        // Compares the current preference with the one this instance was themed with. On a change
        // it rebuilds the activity, and the new onCreate reads the new value, so this check does
        // not fire again.
        if (PrefUtils.getSetPrefs().getBoolean("theme", false) != isChange) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                recreate();
            } else {
                // Before API 11 recreate is unavailable, so the activity finishes and starts a new
                // instance of its own class with no transition animation.
                finish();
                startActivity(new Intent(this, getClass()));
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so a stale theme is replaced before the rest of resume
        // happens.
        changeTheme();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*友盟分享*/

    public ShareDialog getUmengShare() {
        // Builds a new dialog on each call, sharing this activity's single NetworkRequester.
        ShareDialog dialog = new ShareDialog(this, getDataRequest());
        return dialog;
    }


    /*第三方分享*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the Umeng SDK can complete share flows started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    public NetworkRequester getDataRequest() {
        if (dataRequest == null) {
            dataRequest = new NetworkRequester(this);
        }
        return dataRequest;
    }

    /** Same as getDataRequest. */
    public NetworkRequester getHttpHelper() {
        return getDataRequest();
    }

    @Override
    protected void onDestroy() {
        // Cancels this activity's requests before it is destroyed; if none was ever created,
        // getDataRequest creates one just to cancel it.
        getDataRequest().cancle();
        super.onDestroy();
        ActivityStack.pop(this);
    }

    @Override
    public void setTvLeftText(String text) {
        tvCustom = (TextView) findViewById(R.id.head_tv_left);
        tvCustom.setText(text);
        tvCustom.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getTvLeftText() {
        if (tvCustom == null) {
            tvCustom = (TextView) findViewById(R.id.head_tv_left);
        }
        return tvCustom;
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    protected void startThenKill(Class<?> cls, Bundle bundle) {
        this.startActivity(cls, bundle);
        // Finishing right after starting removes this activity from the back stack.
        this.finish();
    }


    /**
     * 打开指定股票的行情主界面
     */
    public void startQMActivity(int code, String name) {
        KeyWizardStockEntity stock = new KeyWizardStockEntity();
        stock.code = code;
        // A code of 0 means no stock, and the method does nothing.
        if (stock.code != 0) {
            stock.market = MarketConfigCache.getInstance().getCategory(stock.code);
            // Market category 1 is moved into a separate code range by adding 1000000. For
            // example, code 600000 becomes 1600000, while codes in other categories stay as given.
            if (stock.market == 1) {
                stock.code += 1000000;
            }
            stock.name = name;
            stock.index = 0;

            // The stock reaches the next screen through the MarketConfigCache singleton, not
            // through intent extras.
            MarketConfigCache.getInstance().setEntity(stock);
            Intent intent = new Intent(this, QM_MainActivity.class);
            // CLEAR_TOP brings an existing QM_MainActivity in the task to the front and finishes
            // the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }

    }

}
