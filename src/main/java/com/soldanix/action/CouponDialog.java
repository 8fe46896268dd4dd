/*
 * Shows a bottom-anchored dialog listing the coupons available for one account, stock and trade
 * date, with the chosen one marked. build() must run first: it inflates the layout, creates the
 * Dialog and adapter, attaches the close and dismiss listeners and sends the coupon-list request.
 * handleCouponResponse parses a reply into rows of string fields. The adapter reads those rows,
 * and the parallel selectedFlags list, by position. cancel() cancels requests on the activity's
 * data requester before dismissing.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog {
	private Dialog dialog;

	OnCouponSelectListener listener;

	private Display display;
    private Context context;
	private ImageView closeButton;
	private ListView couponList;
	private MyAdapter adapter;
	private TextView noDataView;

	private String accountId, stockId, tradeDate;

	/**
	 * Holds one entry per coupon, each entry being that coupon's fields in server order. It is
	 * cleared whenever a non-empty response arrives.
	 */
	private List<String[]> coupons=new ArrayList<String[]>();
	ProgressBar loadingBar;

	com.soldanix.simulatetrade.application.BaseActivity app;

	/**
	 * Runs parallel to coupons: "1" marks the chosen row and "0" the others. The list object comes
	 * from the caller and is changed in place, so the caller's reference sees the same flags.
	 */
	ArrayList<String> selectedFlags;
	private String selectedCoupon;

	public CouponDialog(BaseActivity app,  String accountId, String stockId, String tradeDate, ArrayList<String> selectedFlags, String selectedCoupon){
		this.app = app;
		this.context =app;
        this.accountId = accountId;
        this.stockId = stockId;
        this.tradeDate = tradeDate;
		this.selectedFlags = selectedFlags;
		this.selectedCoupon = selectedCoupon;

		// The default display's width later becomes the content view's minimum width, so the sheet
		// spans the screen.
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
    }
	
	public CouponDialog build(){

		View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_dialog, null);
		view.setMinimumWidth(display.getWidth());
		closeButton = (ImageView)view.findViewById(R.id.iv_coupon_dialog_close);
		couponList=(ListView)view.findViewById(R.id.lv_coupon_dialog);
		noDataView = (TextView)view.findViewById(R.id.tv_coupon_dialog_no_data);
		loadingBar=(ProgressBar)view.findViewById(R.id.pb_loading);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM
				| Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; 
		lp.y = 0; 
		dialogWindow.setAttributes(lp);

		initList();

		bindListeners();

		loadCoupons();

		return this;
	}

	/**
	 * The no-data view starts visible and is hidden only once a response yields at least one
	 * coupon.
	 */
	private void initList(){
		loadingBar.setVisibility(View.VISIBLE);

		adapter = new MyAdapter();
		couponList.setAdapter(adapter);
		noDataView.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		closeButton.setOnClickListener(new CouponCloseListener(this));
		dialog.setOnDismissListener(new CouponDismissListener(this));
	}

	private void loadCoupons() {
		String url = String.format(ApiUrls.COUPON_LIST, AppSession.getInstance().getUser()
				.getUserId(), accountId, tradeDate, stockId);
		CouponResponseListener couponResponseListener = new CouponResponseListener(this);
		app.getDataRequest().requestGet(url, couponResponseListener);
	}

	/**
	 * On success field 0 is "1" and field 4 holds the coupon list; with any other status, field 1
	 * is shown as a toast. An empty or null response returns at once, but the finally block still
	 * runs.
	 */
	void handleCouponResponse(String response) {
		try {
			if(TextUtils.isEmpty(response)) return;

			// The list is cleared before parsing, so a failed status also leaves it empty and the
			// no-data view appears.
			coupons.clear();

			// fields are separated by <|>, coupons by <~> and coupon fields by <^>
			String[] out = ToolUtils.splitString(response, "<\\|>");

			if (TextUtils.equals(out[0], "1")) {
				String cl = out[4];
				String[] cl2=ToolUtils.splitNonEmpty(cl, "<~>");
				for(String c : cl2){
					coupons.add(ToolUtils.splitString(c, "<\\^>"));
				}

				// Rebuilt only when it does not match the coupons, so a list the caller passed back
				// keeps the user's earlier choice.
				// Each flag is "1" only where coupon field 0 equals selectedCoupon. getView reads
				// the flags by position, so there must be at least one flag per coupon.
				if(selectedFlags.size()!=coupons.size()){
					// Example: with ids A, B and C, selectedCoupon B and an empty flag list, the
					// flags become 0, 1, 0. A caller list already holding three flags is left as
					// it is.
					selectedFlags.clear();
					for (int i = 0; i < coupons.size(); i++) {
						if(TextUtils.equals(coupons.get(i)[0], selectedCoupon)){
							selectedFlags.add("1");
						}else{
							selectedFlags.add("0");
						}
					}
				}

				adapter.notifyDataSetChanged();

			} else {
				ToastUtil.showShortToast(context, out[1]);
			}

		} catch (Exception e) {
			AppLogger.logException(e);

		}finally{

			try {
				if(coupons.size()==0){
					noDataView.setVisibility(View.VISIBLE);
				}else{
					noDataView.setVisibility(View.GONE);
				}
			} catch (Exception e2) {
				AppLogger.logException(e2);
			}
		}
	}

	/**
	 * Call this only after build(), because the Dialog is created there.
	 */
	public CouponDialog setCancelable(boolean isCancelable){
		dialog.setCancelable(isCancelable);
		return this;
	}

	public void show(){
		if(dialog!=null){
			dialog.show();
		}
	}

	/**
	 * Acts only while the dialog is showing: it cancels requests on the activity's data requester,
	 * then dismisses.
	 */
	public void cancel(){
		if(dialog!=null && dialog.isShowing()){
			app.getDataRequest().cancle();

			dialog.dismiss();
		}
	}


    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCouponSelectListener{
		public void onCouponSelected(String[] coupon);
	}
	
	class MyAdapter extends BaseAdapter{
		final CouponDialog dialog = CouponDialog.this;

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the holder stored in its tag instead of binding its views
			// again.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.item_coupon_dialog, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}

			try {
				// The fields used are 2 name, 5 validity text, 1 type, 3 value, 4 threshold and 6
				// course text. If a row has too few fields, or its position is beyond
				// selectedFlags, the error is logged and the row is returned partly filled.
				final String[] coupon = coupons.get(position);

				holder.tvCouponName.setText(coupon[2]);
				holder.tvCouponDuring.setText(coupon[5]);
				// Type "1" renders the value after a small currency sign. Any other type renders
				// it large, followed by a small 折 suffix.
				if(coupon[1].equals("1")){
					holder.tvValue.setText(Html.fromHtml("<small>¥</small><big>"+coupon[3]+"</big>"));
				}else{
					holder.tvValue.setText(Html.fromHtml("<big>"+coupon[3]+"</big><small>折</small>"));
				}
				double maxValue = ToolUtils.parseDouble(coupon[4]);
				// Example: field 4 "100" shows 满100可用, while "0" hides the line. Recycled rows
				// need the hide, because a previous coupon may have shown it.
				if(maxValue>0){
					holder.tvMaxValue.setVisibility(View.VISIBLE);
					holder.tvMaxValue.setText("满"+coupon[4]+"可用");
				}else{
					holder.tvMaxValue.setVisibility(View.GONE);
				}

				holder.tvCourse.setText(coupon[6]);
				holder.rbCouponDialogSelect.setChecked(selectedFlags.get(position).equals("1"));

				holder.relCouponDialogItem.setOnClickListener(new CouponItemClickListener(this, position, coupon));
			} catch (Exception e) {
				AppLogger.logException(e);
			}
			return convertView;
		}

		class ViewHolder {
			@Bind(R.id.tv_value)
			TextView tvValue;
			@Bind(R.id.tv_max_value)
			TextView tvMaxValue;
			@Bind(R.id.tv_coupon_name)
			TextView tvCouponName;
			@Bind(R.id.tv_coupon_during)
			TextView tvCouponDuring;
			@Bind(R.id.rb_coupon_dialog_select)
			RadioButton rbCouponDialogSelect;
			@Bind(R.id.tv_course)
			TextView tvCourse;
			@Bind(R.id.rel_coupon_dialog_item)
			RelativeLayout relCouponDialogItem;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}


}
