/*
 * Base fragment that holds its host Activity, set on attach and cleared on detach. On top of that
 * host it offers helpers: inflating layouts under the day or night theme saved in preferences,
 * reaching the host's NetworkRequester, and opening the quote screen for a stock. The helpers that
 * use the host work only between onAttach and onDetach.
 */
package com.soldanix.simulatetrade.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.action.NetworkRequester;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

public class BaseFragment extends Fragment {

	/**
	 * This holds the simple name of the runtime subclass, not of BaseFragment.
	 */
	protected String tag = getClass().getSimpleName();

	public Activity hostActivity;

	public View inflateView(int resId) {
		// A true "theme" preference (default false) picks AppThemeDark. The inflater is cloned
		// onto a ContextThemeWrapper so inflated views resolve attributes against that theme. With
		// a null root and attach false, the layout's root params are not applied.
		boolean isNight = PrefUtils.getSetPrefs().getBoolean("theme", false);
		int themeId = isNight ? R.style.AppThemeDark : R.style.AppTheme;
		ContextThemeWrapper context = new ContextThemeWrapper(getContext() , themeId);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater = inflater.cloneInContext(context);
		return inflater.inflate(resId, null , false);
	}

	/**
	 * Fails if the host is not a BaseActivity. It is also null after onDetach() runs.
	 */
	public NetworkRequester getDataRequest2(){
		return ((BaseActivity)hostActivity).getDataRequest();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The version check keeps attachHostActivity from running here on API 23 and later,
		// leaving that to the Context overload below.
		if (Build.VERSION.SDK_INT < 23)
			attachHostActivity(activity);
	}

	protected void attachHostActivity(Context context){
		hostActivity = (Activity)context;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		attachHostActivity(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// After this, getHostActivity and getHostContext return null, and startQmMainWithStock has
		// no context for its Intent.
		hostActivity = null;
	}

	public void startQmMainWithStock(int stockId, String stockName) {
		KeyWizardStockEntity stockEntity = new KeyWizardStockEntity();
		stockEntity.code = stockId;
		// A stockId of 0 starts nothing. A category-1 code gets 1000000 added, so 600000 becomes
		// 1600000, before the entity is stored in MarketConfigCache.
		if (stockEntity.code != 0) {
			stockEntity.market = MarketConfigCache.getInstance().getCategory(
					stockEntity.code);
			if (stockEntity.market == 1) {
				stockEntity.code += 1000000;
			}
			stockEntity.name = stockName;
			stockEntity.index = 0;
			MarketConfigCache.getInstance().setEntity(stockEntity);
			final Intent intent = new Intent(hostActivity, QM_MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	public Activity getHostActivity() {
		return hostActivity;
	}

	public Context getHostContext() {
		return hostActivity;
	}
}
