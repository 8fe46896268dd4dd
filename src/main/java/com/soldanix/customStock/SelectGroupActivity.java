/*
 * Lists stock groups in a drag-sort list for picking, reordering and removing, starting from the
 * groupId given by the "code" intent extra, which is 0 when absent. CustomGroupRepository loads
 * the groups and reports to dataListener, and SelectGroupAdapter renders them. Two header rows sit
 * above the list: one carries SelectGroupAddClickListener and the other shows the group with id 0.
 * The custom button switches edit mode based on its own text, and leaving edit mode sends
 * up_request only when dirty is set.
 */
package com.soldanix.customStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cf8.market.data.CustomSecuritiesStore;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.dslv.DragSortListView;

import java.util.LinkedList;

public class SelectGroupActivity extends BaseActivity {
    @Bind(R.id.head_tv_left)
    TextView headTvLeft;

    @Bind(R.id.lv)
    DragSortListView xlv;

    private DragSortListView.DropListener dropListener = new SelectGroupDropListener(this);

    private DragSortListView.RemoveListener removeListener = new SelectGroupRemoveListener(this);
    CustomGroupRepository.RequestListener dataListener = new SelectGroupDataListener(this);


    CustomGroupRepository groupManager;
    SelectGroupAdapter adapter;

    TextView stockNameView;
    TextView stockCountView;

    public int groupId;
    /**
     * Read and reset in customBtn; up_request is sent only when this is true on leaving edit mode.
     */
    boolean dirty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        ButterKnife.bind(this);

        setTitleText("选择分组");
        setCustomBtnText("编辑");

        groupManager = new CustomGroupRepository(this, getDataRequest());

        groupId = getIntent().getIntExtra("code", 0);

        setupListView();
        // setupListView has already read whatever getData held before this request.
        groupManager.requestGroupData();
        groupManager.setRequestListener(dataListener);
    }

    private void setupListView() {
        StockGroup defaultInfo = new StockGroup();

        StockGroup defaultGroup = new StockGroup();
        LinkedList<StockGroup> groups = groupManager.getData();

        // If several groups have id 0, the last one wins. If none does, both objects stay freshly
        // constructed StockGroups.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).id == 0) {
                defaultGroup = groups.get(i);
                defaultInfo.setName(defaultGroup.name);
                defaultInfo.setId(defaultGroup.id);
            }
        }

        adapter = new SelectGroupAdapter(this, getDataRequest(), groupManager, groupId);

        View footView = LayoutInflater.from(this).inflate(R.layout.foot_zxg_group, null);
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);
        footView.setOnClickListener(new SelectGroupAddClickListener(this));
        // Added first, so this row appears above the default-group row.
        xlv.addHeaderView(footView);

        View headView = LayoutInflater.from(this).inflate(R.layout.head_select_group, null);
        stockNameView = (TextView) headView.findViewById(R.id.tv_stock_name);
        stockCountView = (TextView) headView.findViewById(R.id.tv_stock_count);
        stockNameView.setText(defaultInfo.getName());
        // For example, a stockCount of 7 shows as "(7)".
        stockCountView.setText("(" + defaultGroup.stockCount + ")");

        // The default-group header's click listener is chosen by whether CustomSecuritiesStore
        // reports containsCode(0, groupId).
        if (CustomSecuritiesStore.getInstance().containsCode(0, groupId)) {
            headView.setOnClickListener(new SelectGroupHeaderClickListener(this));
        } else {
            headView.setOnClickListener(new GroupSelectClickListener(this, defaultInfo));
        }

        xlv.addHeaderView(headView);
        xlv.setAdapter(adapter);
        xlv.setDropListener(dropListener);
        xlv.setRemoveListener(removeListener);

        xlv.setDragEnabled(true);
        getCustomBtn().setTextColor(getResources().getColor(R.color.col_tvColor1));

        xlv.setOnItemClickListener(new SelectGroupItemClickListener(this));
    }

    @Override
    public void customBtn(View view) {
        super.customBtn(view);
        // The mode is read from the button text: "编辑" means not editing. Once the text switches to
        // "完成", the next press takes the else branch.
        if (getCustomBtn().getText().toString().equals("编辑")) {
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
            setCustomBtnText("完成");
            xlv.setDragEnabled(true);
        } else {
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            setCustomBtnText("编辑");
            xlv.setDragEnabled(false);
            if (dirty) {
                groupManager.up_request();
            }
        }
        // Reset after either branch, so each edit session starts with dirty false.
        dirty = false;
    }

}
