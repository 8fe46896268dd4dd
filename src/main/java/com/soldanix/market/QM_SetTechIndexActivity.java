/*
 * Lists technical indicators in two expandable groups and sends each row to either the parameter
 * editor or the help page. The data lives in three parallel arrays: groupNames, childNames and
 * childCaptions. onCreate first drops DKX from the second group when IndicatorManager has no such
 * indicator, then installs IndexExpandableAdapter and expands both groups. The adapter reads the
 * arrays by group and child index. Each row's listeners capture those indices, so a tap sends the
 * matching name as the "indexname" extra to QM_SetTechIndexValuesActivity or
 * QM_SetTechHelpActivity.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf8.market.indicator.IndicatorManager;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.Arrays;

public class QM_SetTechIndexActivity extends Activity {

    public String[] groupNames = {"主图指标", "副图指标"};

    /**
     * childNames and childCaptions are parallel: within each group, index i of the name row and
     * index i of the caption row describe the same indicator, so any insertion or removal must
     * happen at the same position in both.
     */
    public String[][] childNames = {
            {"MA", "EXPMA", "BOLL"},
            {"MACD", "KDJ", "RSI", "WR", "ROC", "BIAS",
                    "CCI", "DMA", "TRIX", "BRAR", "VR", "PSY", "MTM", "CR", "DKX", "EMV", "MFI", "WVAD"},
    };

    public String[][] childCaptions = {
            {"均线", "指数平均数", "布林指数"},
            {"指数平滑异同平均线", "随机指标", "相对强弱指标", "威廉指标",
                    "变动速率", "乖离率", "顺势指标", "平行线差指标", "三重指数平滑平均线",
                    "人气意愿指标", "成交量变异率", "心理线指标", "动量指标", "能量指标",
                    "多空线", "简易波动指标", "资金流量指标", "威廉变异离散量"}
    };

    private ExpandableListView listView;
    private ExpandableListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_settechindexlist);
        listView = (ExpandableListView) findViewById(R.id.elv_techindex);

        // The second group is copied into ArrayLists because a list from Arrays.asList cannot
        // shrink; the lists are used only to rebuild the arrays when DKX is removed.
        ArrayList<String> mChildNameList = new ArrayList<String>();
        ArrayList<String> mChildCaption = new ArrayList<String>();
        mChildNameList.addAll(Arrays.asList(childNames[1]));
        mChildCaption.addAll(Arrays.asList(childCaptions[1]));
        // Hide DKX when no such indicator is available
        if (IndicatorManager.getInstance().getIndicator("DKX") == null) {
            // This removal assumes DKX is present in the second group; because childNames is an
            // instance field, each activity instance removes it from its own freshly initialised
            // array.
            mChildNameList.remove(mChildNameList.indexOf("DKX"));
            String[] items = mChildNameList.toArray(new String[mChildNameList.size()]);
            childNames[1] = items;
            // The caption is removed by its text rather than by DKX's index, which keeps the rows
            // aligned only because both sit at the same position. Example: in the 18-entry second
            // group, DKX and its caption are both at index 14, leaving 17 aligned entries.
            mChildCaption.remove(mChildCaption.indexOf("多空线"));
            String[] cptions = mChildCaption.toArray(new String[mChildCaption.size()]);
            childCaptions[1] = cptions;
        }

        adapter = new IndexExpandableAdapter();
        listView.setAdapter(adapter);
        // Both groups are expanded before display so every indicator row is visible without a tap;
        // the adapter is set first because expandGroup acts on the adapter's groups.
        listView.expandGroup(0);
        listView.expandGroup(1);

        View titleView = findViewById(R.id.tvTitle);
        titleView.setOnClickListener(new CloseIndexClickListener(this));
    }

    public class IndexExpandableAdapter extends BaseExpandableListAdapter {

        /**
         * holder always refers to the row bound most recently by getChildView, not to the clicked
         * row. The click listeners use it only to read view ids, which are the same for every row
         * because each row is inflated from the same layout.
         */
        private ChildViewHolder holder;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childNames[groupPosition][childPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childNames[groupPosition].length;
        }

        /**
         * Climbs from a clicked view through its parents until it reaches a view carrying a tag;
         * for rows built here, that is the inflated child root holding its ChildViewHolder.
         */
        public ChildViewHolder getHolder(View child) {
            if (child.getTag() == null)
                return getHolder((View) child.getParent());

            return (ChildViewHolder) child.getTag();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A layout is inflated and its views cached in a tag only when the list passes no
            // convertView; otherwise the cached holder is reused and only the text and listeners
            // below are rebound.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(QM_SetTechIndexActivity.this).inflate(R.layout.qm_settechindexlist_child, null);

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_indexname);
                holder.captionView = (TextView) convertView.findViewById(R.id.tv_indexname_caption);
                holder.paramsButton = (Button) convertView.findViewById(R.id.btnSetParams);
                holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.tv_line);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            holder.position = childPosition;
            holder.nameView.setText(childNames[groupPosition][childPosition]);
            holder.captionView.setText(childCaptions[groupPosition][childPosition]);
            // Both listeners are replaced on every bind with fresh ones that capture the current
            // group and child indices, so a recycled row never opens the indicator it showed
            // before.
            holder.paramsButton.setOnClickListener(new OnValuesClickListener(groupPosition,childPosition));
            holder.lineLayout.setOnClickListener(new OnHelpClickListener(groupPosition, childPosition));

            return convertView;
        }


        @Override
        public Object getGroup(int groupPosition) {
            return groupNames[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return groupNames.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Group headers ignore convertView and inflate a new view on every call.
            convertView = LayoutInflater.from(QM_SetTechIndexActivity.this).inflate(R.layout.qm_settechindexlist_group, null);

            TextView tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
            tvGroupName.setText(groupNames[groupPosition]);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions (childPosition, groupPosition), which stay stable only while
            // the arrays are not changed with the adapter attached.
            return true;
        }

        public class ChildViewHolder {
            TextView nameView;
            TextView captionView;
            Button paramsButton;
            LinearLayout lineLayout;
            int position;
        }

        class OnValuesClickListener implements View.OnClickListener {
            private int group;
            private int child;

            OnValuesClickListener(int group,int child) {
                this.group = group;
                this.child = child;
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();

                // Only the indicator name is sent, and a bundle is always attached, so the
                // target's MACD fallback does not apply here. FLAG_ACTIVITY_CLEAR_TOP reuses an
                // existing instance of the target in the task and finishes the activities above it
                // rather than stacking another copy.
                if (id == holder.paramsButton.getId()) {
                    Intent intent = new Intent(QM_SetTechIndexActivity.this, QM_SetTechIndexValuesActivity.class);
                    Bundle bundle = new Bundle();

                    // Put data to bundle
                    bundle.putString("indexname", childNames[group][child]);

                    intent.putExtras(bundle);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }

        class OnHelpClickListener implements View.OnClickListener {
            private int group;
            private int child;

            OnHelpClickListener(int group,int child) {
                this.group = group;
                this.child = child;
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();

                // Open index help window
                if (id == holder.lineLayout.getId()) {
                    Intent intent = new Intent(QM_SetTechIndexActivity.this, QM_SetTechHelpActivity.class);
                    Bundle bundle = new Bundle();

                    // Put data to bundle
                    bundle.putString("indexname", childNames[group][child]);

                    intent.putExtras(bundle);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }

    }

    @Override
	protected void onResume() {
		super.onResume();
		// Reports the screen as resumed to the Umeng analytics agent; it is paired with the pause
		// report in onPause.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity explicitly and then still passes the event to the superclass,
		// whose default back handling also finishes it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}
}
