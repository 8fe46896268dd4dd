/*
 * Lists questions of one type, optionally about one stock, with pull-to-refresh and load-more
 * paging. onViewCreated reads type and target_id from the arguments, sets up the adapter and
 * starts onRefresh. Each reply reaches onSuccess, which refills or extends items and fills the
 * stock strip when the reply carries a stock section. pageNo is the paging cursor shared by
 * onRefresh, onLoadMore and requestList.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class QuestionListFragment extends BaseFragment implements
		NetworkRequester.ResponseCallback, XListView.IXListViewListener {

	@Bind(R.id.lin_stock)
	LinearLayout linStock;
	@Bind(R.id.tv_codename)
	TextView tvCodename;
	@Bind(R.id.tv_code)
	TextView tvCode;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_zdf)
	TextView tvZdf;
	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.kc)
	TextView noData;
	@Bind(R.id.loading)
	LinearLayout loadView;

	@Bind(R.id.btn_answer)
	Button btnAnswer;

	int type;
	SimpleListAdapter adapter;
	int pageNo = 0;
	/**
	 * When above zero, the list is tied to one stock: the stock strip and ask button show, and the
	 * id is sent with each request and passed on to AskQuestionActivity.
	 */
	int targetId = 0;
	LinkedList<String[]> items = new LinkedList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflateView(R.layout.fragment_question_list);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		loadView.setVisibility(View.VISIBLE);
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		Bundle args = getArguments();
		// getArguments must be non-null here; a missing "target_id" reads as 0.
		type = args.getInt("type");
		targetId = args.getInt("target_id");

		if (targetId > 0) {
			linStock.setVisibility(View.VISIBLE);
			btnAnswer.setVisibility(View.VISIBLE);
		}

		initAdapter();
		onRefresh();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void initAdapter() {
		adapter = new QuestionListAdapter(this, getContext(), items,
				R.layout.item_question);
		xlv.setAdapter(adapter);

		try {
			xlv.setOnItemClickListener(new QuestionListItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestList() {
		String url = String.format(ApiUrls.QUESTION_LIST, AppSession.getInstance()
				.getUser().getUserId(), type, targetId, pageNo, 20);
		getDataRequest2().requestGet(url, this);
	}

	@Override
	public void onRefresh() {
		pageNo = 0;
		requestList();
	}

	@Override
	public void onLoadMore() {
		if (items.size() > 0) {
			// The first field of the last question becomes the cursor; with nothing loaded, the
			// footer is only stopped and no request is made.
			pageNo = ToolUtils.parseInt(items.getLast()[0]);
			requestList();
		} else {
			xlv.stopLoadMore();
		}
	}

	@Override
	public void onSuccess(String result) {
		// After onDestroyView unbinds, loadView is null, so late replies are ignored.
		if (loadView == null) return;
		loadView.setVisibility(View.GONE);
		xlv.stopRefresh();
		xlv.stopLoadMore();
		if (TextUtils.isEmpty(result))
			return;
		String[] res = result.split("<\\|>", -1);
		if (res[0].equals("1")) {
			if (pageNo == 0) {
				items.clear();
			}
			// Field 2 equal to "1" keeps load-more on. Field 4 holds question records separated by
			// "<~>", each split on "<^>" and kept only when it has more than one field.
			xlv.setPullLoadEnable(res[2].equals("1"));
			String[] itemsArry = res[4].split("<~>");
			for (String itm : itemsArry) {
				String[] item = itm.split("<\\^>");
				if (item.length > 1) {
					items.add(item);
				}
			}
			adapter.notifyDataSetChanged();

			// CodeName^StockCode^NewPrice^Zdf
			if (res.length > 5 && res[5].length() > 0) {
				String[] stock = res[5].split("<\\^>");
				tvCodename.setText(stock[0]);
				// The code is reduced modulo 1000000 and zero-padded to six digits; for example,
				// 1600519 gives "600519" and 1 gives "000001".
				tvCode.setText(String.format("%06d",
						ToolUtils.parseInt(stock[1]) % 1000000));
				tvPrice.setText(stock[2]);
				tvZdf.setText(stock[3] + "%");

				float zdf = ToolUtils.parseFloat(stock[3]);

				// A positive change is red, a negative one green, and zero gets the neutral color;
				// a NaN matches no branch and leaves the colors unchanged.
				if (zdf > 0) {
					tvPrice.setTextColor(getResources().getColor(
							R.color.col_tvColor_red));
					tvZdf.setTextColor(getResources().getColor(
							R.color.col_tvColor_red));
				} else if (zdf < 0) {
					tvPrice.setTextColor(getResources().getColor(
							R.color.col_tvColor_green));
					tvZdf.setTextColor(getResources().getColor(
							R.color.col_tvColor_green));
				} else if (zdf == 0) {
					tvPrice.setTextColor(getResources().getColor(
							R.color.col_tvColor2));
					tvZdf.setTextColor(getResources().getColor(
							R.color.col_tvColor2));
				}

				linStock.setOnClickListener(new StockWizardClickListener(this));

			}

		} else {
			// On failure, field 1 is shown as a toast.
			ToastUtil.showShortToast(getContext(), res[1]);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		if (loadView == null) return;
		loadView.setVisibility(View.GONE);
		xlv.stopRefresh();
		xlv.stopLoadMore();
	}

	@OnClick(R.id.btn_answer)
	public void onClick() {
		// Stops when showLoginPrompt reports a prompt; otherwise the shown stock name and targetId
		// are passed to AskQuestionActivity.
		if (DialogUtils.showLoginPrompt(getContext()))
			return;
		Intent intent=new Intent(getContext(),AskQuestionActivity.class);
		intent.putExtra("stock_name",tvCodename.getText().toString());
		intent.putExtra("stock_code",targetId);
		startActivity(intent);
	}
}
