/*
 * Edits a text note for one item. onCreate fills the name, price and zhangdie labels and the
 * editable content from intent extras, and shows how many of the 300 allowed characters are left.
 * customBtn posts the trimmed content to a URL built from the user id and the item code, and shows
 * progress until this activity, as the NetworkRequester callback, gets the reply. Both reply paths
 * hide the progress; a reply marked as success opens a dialog, and any other reply shows a toast.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import java.util.HashMap;
import java.util.Map;

public class QM_EditBeizhuActivity extends BaseActivity implements NetworkRequester.ResponseCallback {

	/**
	 * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.bz_name) TextView bzName;
	@Bind(R.id.bz_price) TextView bzPrice;
	@Bind(R.id.bz_zhangdie) TextView bzZhangdie;
	@Bind(R.id.bz_content) EditText bzContent;
	@Bind(R.id.bz_count)TextView bzCount;
	
	/**
	 * Item code from the "code" extra, 0 when the extra is absent; it goes into the edit URL.
	 */
	int code;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qm__edit_beizhu);
		ButterKnife.bind(this);
		bzName.setText(getIntent().getStringExtra("name"));
		bzPrice.setText(getIntent().getStringExtra("price"));
		bzZhangdie.setText(getIntent().getStringExtra("zhangfu"));
		code = getIntent().getIntExtra("code",0);
		// Price and zhangdie share the single "color" extra; without it the color is 0, which
		// Android treats as fully transparent.
		bzPrice.setTextColor(getIntent().getIntExtra("color",0));
		bzZhangdie.setTextColor(getIntent().getIntExtra("color",0));
		bzContent.setText(getIntent().getStringExtra("content"));
		try{
			// Puts the cursor after the prefilled content; any failure is only logged.
			bzContent.setSelection(bzContent.getText().length());
		}catch (Exception e){
			e.printStackTrace();
		}
		// Remaining characters out of 300, e.g. 120 characters of prefilled content shows 180; the
		// text is set before the filters below are installed.
		bzCount.setText(""+(300-bzContent.getText().length()));
		// Filters run in array order: SpecialCharFilter first, then the 300-character cap.
		bzContent.setFilters(new InputFilter[]{new SpecialCharFilter(),new InputFilter.LengthFilter(300)});
		bzContent.addTextChangedListener(new BeizhuTextWatcher(this));
	}

	@Override
	public void customBtn(View view) {
		// The URL format takes the user id first, then the code.
		String url = String.format(ApiUrls.editBeizhuUrl,AppSession.getInstance().getUser().getUserId(),code);
		Map<String,String> params = new HashMap<String,String>();
		params.put("content",bzContent.getText().toString().trim());
		// The reply comes back to onSuccess or onError2 on this activity.
		getDataRequest().requestPost(params, url, this);
		showProgress();
	}

	@Override
	public void onSuccess(String response) {
		dismissProgress();
		// The reply is split on the literal "<|>". Field 0 equal to "1" means success. Field 1, or
		// the whole reply when there is no second field, is the text shown in both branches.
		String[] params = response.split("<\\|>");
		String message = params.length > 1 ? params[1] : response;
		if(params[0].equals("1")){
			new AlertDialogBuilder(this).build()
					.setTitle("提示")
					.setMessage(message)
					.setPositiveButton("确认", new BeizhuSaveClickListener(this)).show();
		}else{
			showToast(message);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		dismissProgress();
	}

}
