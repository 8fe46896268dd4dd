/*
 * Supplies the rows of a list of custom stock groups and reads them from the repository's custom
 * data on each call. In edit mode each row shows delete, rename and reorder icons and the rows
 * themselves are disabled. A rename tap opens a name dialog, and its save listener calls
 * saveGroupName, which posts to the group-save endpoint. A delete tap goes through the alert in
 * confirmDeleteGroup. The dialog's EditText and the name to prefill live in package fields that
 * the click listeners share.
 */
package com.soldanix.customStock;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;

import java.util.HashMap;

public class SelectGroupAdapter extends BaseAdapter {

	CustomGroupRepository groupData;
	NetworkRequester requester;
	/**
	 * getView and the enabled checks read this on every call, so a change appears only in rows
	 * bound after it.
	 */
	boolean editMode;
	/**
	 * EditNameClickListener sets this just before showEditNameDialog reads it to prefill the text
	 * field.
	 */
	String editingName = "";
	/**
	 * Replaced on each showEditNameDialog call, so SaveNameClickListener reads the dialog opened
	 * most recently.
	 */
	EditText nameEditText;
	private TextView titleView,saveView,cancelView;
	Activity activity;

	public SelectGroupAdapter(Activity activity,
			NetworkRequester requester, CustomGroupRepository groupData,
			int groupCode) {
		this.activity = activity;
		this.requester = requester;
		this.groupData = groupData;
		this.groupType = groupCode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void updateGroup(StockGroup group, int position) {
		CustomGroupStore.getInstance().insert(position, group);
	}

	public void deleteGroup(int position) {
		CustomGroupStore.getInstance().remove(getGroup(position).id);
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public int getCount() {
		return groupData.getCustomData().size();
	}

	public StockGroup getGroup(int position) {
		return (StockGroup) groupData.getCustomData().get(position);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when rows move.
		return position;
	}

	/**
	 * Make a view to hold each row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated; a recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_select_group, null);
			holder = new ViewHolder(convertView);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_stock_name);
			holder.tvCount = (TextView) convertView
					.findViewById(R.id.tv_stock_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StockGroup group = (StockGroup) groupData.getCustomData().get(position);
		holder.tvName.setText(group.name);
		holder.tvCount.setText("(" + group.stockCount + ")");
		// Visibility is set in both branches because a recycled row may still carry the other
		// mode's state.
		if (editMode) {
			holder.ivDel.setVisibility(View.VISIBLE);
			holder.ivEditName.setVisibility(View.VISIBLE);
			holder.ivEditOrder.setVisibility(View.VISIBLE);
		} else {
			holder.ivDel.setVisibility(View.GONE);
			holder.ivEditName.setVisibility(View.GONE);
			holder.ivEditOrder.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so that a recycled row acts on its current group
		// and position.
		holder.ivEditName.setOnClickListener(new EditNameClickListener(this,
				group, position));
		// The saved "showGroup" is read on each bind. When none is stored, a new StockGroup
		// is used.
		final StockGroup showGroup = PrefUtils
				.getSerializable("showGroup",
						new StockGroup());
		holder.ivDel
				.setOnClickListener(new DeleteGroupClickListener(this, showGroup, group));
		return convertView;
	}

	/**
	 * Builds a dialog from dialog_edit_group_name and wires cancel to dismiss and save to
	 * SaveNameClickListener. It prefills existing names and then sizes the window.
	 */
	public void showEditNameDialog(final int groupId,final int groupType) {
        Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_edit_group_name, null);
        nameEditText = (EditText) view.findViewById(R.id.edit_name);
		cancelView = (TextView) view.findViewById(R.id.dialog_draft_nosave);
		saveView = (TextView) view.findViewById(R.id.dialog_draft_save);
        titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(R.string.edit_stock_group);
        dialog.setContentView(view);

		cancelView.setOnClickListener(new DismissDialogClickListener(this, dialog));
		saveView.setOnClickListener(new SaveNameClickListener(this, dialog, groupId, groupType));

		// -100 marks a new group, which has no name to prefill
		if(groupId != -100){
            nameEditText.setText(editingName);
            nameEditText.setSelection(editingName.length());
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.x = 0;
        lp.y = 0;
        // Example: a 1080px screen at density 3 gives 1080 - 60*3 = 900px.
        lp.width = (int) DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 60);

        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * Sends the id only for an existing group, so a request for -100 carries just uid and name.
     * GroupRenameCallback gets the same id, type and name.
     */
    final void saveGroupName(final int groupId, final String name, final int groupType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + AppSession.getInstance().getUser().getUserId());

        params.put("name", name);
        if (groupId != -100) {
            params.put("id", String.valueOf(groupId));
        }
        requester.requestPost(params, ApiUrls.GROUP_SAVE_URL,
                new GroupRenameCallback(this, groupId, groupType, name));

    }

    /**
     * The alert cannot be cancelled, so the user must pick a button. The positive button runs
     * GroupDeleteClickListener for this id and the negative button runs NoOpClickListener.
     */
    final void confirmDeleteGroup(final int groupId) {

        new AlertDialogBuilder(activity).build()
                .setTitle("提示")
                .setMessage("删除此分组将删除此分组下的所有自选股")
                .setCancelable(false)
                .setPositiveButton("确定", new GroupDeleteClickListener(this, groupId))
                .setNegativeButton("取消", new NoOpClickListener(this))
                .show();
    }


    private int groupType;

    /**
     * In edit mode every row reports disabled, so row clicks stop and only the icon listeners
     * respond.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return !editMode;
    }

    @Override
    public boolean isEnabled(int position) {
        return !editMode;
    }

    class ViewHolder {
		@Bind(R.id.tv_stock_name)
		TextView tvName;
		@Bind(R.id.tv_stock_count)
		TextView tvCount;
		@Bind(R.id.zxg_del)
		ImageView ivDel;
		@Bind(R.id.edit_name)
		ImageView ivEditName;
		@Bind(R.id.zxg_drag)
		ImageView ivEditOrder;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

    /**
     * Shared across getView calls; it holds only the holder of the row bound most recently.
     */
    ViewHolder holder;
}
