/*
 * A dialog in which the user ticks stock groups, and the ids of the ticked groups go to the host
 * activity. initList reads the group list, an edit-screen flag and a code from the arguments. It
 * adds a header whose tap starts adding a group and attaches GroupChoiceAdapter, which shows the
 * repository's data with checkboxes. Confirm joins the checked ids with commas. Naming a new group
 * goes through showEditNameDialog and then createGroup, which posts to the group-save endpoint.
 */
package com.soldanix.customStock;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.other.CustomStockEditActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.widget.XListView;

import java.util.HashMap;
import java.util.LinkedList;

public class SelectGroupDialogFragment extends DialogFragment {

	@Bind(R.id.xlv)
	XListView xlv;
	@Bind(R.id.cancel)
	TextView cancel;
	@Bind(R.id.confirm)
	TextView confirm;
	/**
	 * Deserialized from the "sg" argument. The adapter and confirm read the same data list, so the
	 * isCheck flags on its groups decide the result.
	 */
	CustomGroupRepository groupData;
	private LinkedList<StockGroup> groupItems = new LinkedList<>();
	private boolean fromEditActivity;
	private int groupCode;
	public GroupChoiceAdapter groupAdapter;
	EditText nameEditText;
    private TextView titleView,saveView,cancelView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Called before the content is attached, because requestWindowFeature has no effect after
		// that; it removes the dialog's title bar.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_select_group, container, false);
		ButterKnife.bind(this, view);

		initList();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		// The fixed 264x309dp size is applied in onResume, when the dialog's window is being
		// shown.
		window.setLayout(DensityUtils.dp2px(getActivity(), 264), DensityUtils.dp2px(getActivity(), 309));

		window.setGravity(Gravity.CENTER);
	}

	private void initList() {
        // Arguments must be set before the fragment is shown; without them bundle is null and the
        // next line throws.
        Bundle bundle = getArguments();
        groupData = (CustomGroupRepository) bundle.getSerializable("sg");
        fromEditActivity = bundle.getBoolean("CustomStockEditActivity", false);
        groupCode = bundle.getInt("code");
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.foot_add_zxg_group, null);
        header.findViewById(R.id.head).setOnClickListener(new AddGroupClickListener(this));
        // The header is added before setAdapter, which older ListView versions require for
        // addHeaderView.
        xlv.addHeaderView(header);
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(false);
        groupAdapter = new GroupChoiceAdapter();
        xlv.setAdapter(groupAdapter);
        xlv.setOnItemClickListener(new GroupItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.confirm, R.id.cancel })
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.confirm:
                // Example: checked ids 3 and 7 build "3,7,", and the trailing comma is then cut to
                // give "3,7". With nothing checked, the empty string is passed on.
                String groupIds = "";
                LinkedList<StockGroup> groupValues = groupData.getData();
                for (int i = 0; i < groupValues.size(); i++) {
                    if (groupValues.get(i).isCheck) {
                        groupIds += String.valueOf(groupValues.get(i).id) + ",";
                    }
                }
                if (!TextUtils.isEmpty(groupIds)) {
                    groupIds = groupIds.substring(0, groupIds.length() - 1);
                }
                // Only these two host types are notified; under any other activity the dialog
                // simply closes.
                if (getActivity() instanceof QM_MainActivity) {
                    ((QM_MainActivity) getActivity()).onGroupSelected(groupIds);
                }
                if (getActivity() instanceof CustomStockEditActivity) {
                    ((CustomStockEditActivity) getActivity()).onGroupSelected(groupIds);
                }
                dismiss();
            default:
                break;
        }
	}

	class GroupChoiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groupData.getData().size();
		}

		@Override
		public Object getItem(int position) {
			return groupData.getData().get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Returning false tells the list that some rows may be disabled, and isEnabled then
		 * decides row by row.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			StockGroup group = (StockGroup) groupData.getData().get(position);
			// The group with id 0 is never selectable, and getView keeps it checked.
			if (group.id == 0) {
				return false;
			}
			return super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_dialog_select_group, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			StockGroup group = (StockGroup) groupData.getData().get(position);

			// From the edit screen the id-0 group becomes a hidden 1px row rather than being
			// removed, so row positions stay aligned with the data list.
			if (fromEditActivity && group.id == 0) {
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 1));
				convertView.setVisibility(View.GONE);
			} else {
				// Size and visibility are reset here because a recycled view may be the collapsed
				// row.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				convertView.setVisibility(View.VISIBLE);
				holder.name.setText(group.name);
				if (group.id == 0) {
					// Forcing the flag on means confirm includes id 0 once this row has been
					// shown.
					group.isCheck = true;
				}
				holder.cb.setChecked(group.isCheck);
				// Compared as a string, so only "1" shows the added marker.
				if (group.isAdd.equals("1")) {
					holder.tvAdd.setVisibility(View.VISIBLE);
				} else {
					holder.tvAdd.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		ViewHolder holder = null;
	}

	private static final int STATE_ADD = 2;
	private static final int STATE_EDIT = 1;

	/**
	 * Opens the name dialog layout for a new group and gives cancel and save their own listeners;
	 * ConfirmGroupClickListener handles the typed text. The window width is the screen width less
	 * 60dp.
	 */
	public void showEditNameDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_edit_group_name, null);
        nameEditText = (EditText) view.findViewById(R.id.edit_name);
		cancelView = (TextView) view.findViewById(R.id.dialog_draft_nosave);
		saveView = (TextView) view.findViewById(R.id.dialog_draft_save);
        titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(R.string.edit_stock_group);
        dialog.setContentView(view);

		cancelView.setOnClickListener(new GroupNameCancelClickListener(this, dialog));
		saveView.setOnClickListener(new ConfirmGroupClickListener(this, dialog));


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.width = (int) DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 60);

        window.setAttributes(lp);
        dialog.show();
	}

	 /**
	  * Posts uid and name with no id, which the adapter's saveGroupName also does for a new group;
	  * AddGroupCallback receives the name. Each call builds a fresh NetworkRequester from the
	  * current activity.
	  */
	 void createGroup(String groupName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUserId());
        params.put("name", groupName);
        NetworkRequester requester = new NetworkRequester(getActivity());
        requester.requestPost(params, ApiUrls.GROUP_SAVE_URL,
                new AddGroupCallback(this, groupName));
    }

	class ViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.cb)
		CheckBox cb;
		@Bind(R.id.added)
		TextView tvAdd;
		@Bind(R.id.item)
		RelativeLayout item;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface GroupSelectListener {
		public void onGroupSelected(String groupIds);
	}

	/**
	 * The null check lets this run before initList has created the adapter.
	 */
	public void refreshList() {
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

}
