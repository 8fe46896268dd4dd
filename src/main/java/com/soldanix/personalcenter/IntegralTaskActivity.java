package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.bbs.BBSActivity;
import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.market.MarketActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.tzgd.TzgdActivity;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's points tasks under group headers and routes each task's button either
 * to another screen or to a direct submission. onCreate wires the list and the custom button,
 * which opens IntegralDetailActivity, then loads the tasks; onRestart reloads them each time the
 * activity comes back. IntegralTaskLoadCallback, IntegralTaskRefreshListener and
 * IntegralTaskClickListener receive this activity or its adapter and work through tasks.
 * openByType maps a type code to a target activity, but for type "3" it calls submitTask instead.
 */
public class IntegralTaskActivity extends BaseActivity {
    XListView listView;
    TaskAdapter adapter;
    TextView jifenView;
    View loadingView;

    /**
     * Indexes 1 to 6 are read: 1 the group header, 2 the logo URL, 3 and 4 the name and its
     * parenthetical, 5 the info and 6 the done flag, so each row needs seven fields.
     */
    List<String[]> tasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        setTitleText("积分任务");

        jifenView = (TextView) this.findViewById(R.id.jifen);

        this.setCustomBtnText("积分明细");

        listView = (XListView) this.findViewById(R.id.xlv);
        adapter = new TaskAdapter();
        listView.setAdapter(adapter);
        // Pulling up for more is off; the refresh listener is still attached.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new IntegralTaskRefreshListener(IntegralTaskActivity.this));

        loadTasks();

        loadingView = this.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is requested again on each return to this activity, so it shows the tasks as
        // the server reports them at that point.
        loadTasks();
    }

    @Override
    public void customBtn(View view) {
        Intent intent = new Intent(IntegralTaskActivity.this, IntegralDetailActivity.class);
        startActivity(intent);
    }

    final void loadTasks() {
        // The only URL argument is the signed-in user's id, so the whole task list arrives in one
        // response.
        String url = String.format(ApiUrls.INTEGRAL_TASKS, AppSession.getInstance().getUser().getUserId());
        getDataRequest().request(url, new IntegralTaskLoadCallback(IntegralTaskActivity.this));
    }

    // Opens the screen that belongs to the given task type; type "3" is submitted directly
    final void openByType(String type) {
        Bundle data = null;
        Class<?> target = null;
        // A switch on a String compares with equals, so a null type throws NullPointerException
        // here.
        switch (type) {
            case "1":
                target = MncgActivity.class;
                data = new Bundle();
                // Type "1" adds a share flag set to true for MncgActivity.
                data.putBoolean("share", true);
                break;
            case "2":
                target = BBSActivity.class;
                break;
            case "3":
                // Type "3" opens nothing; it submits and returns before the intent code below.
                submitTask();
                return;
            case "4":
                target = MyInvitationActivity.class;
                break;
            case "5":
                target = PersonalInformationActivity.class;
                break;
            case "6":
                target = PersonalInformationActivity.class;
                break;
            case "7":
                target = LiveRoomListTabActivity.class;
                break;
            case "8":
                target = LiveRoomListTabActivity.class;
                break;
            case "9":
                target = MarketActivity.class;
                break;
            case "10":
                target = TzgdActivity.class;
                break;
            // Codes "11" and "12", like any code not listed, leave target null, so the method
            // opens nothing.
            case "11":

                break;
            case "12":

                break;
        }

        if (target != null) {
            Intent intent = new Intent(IntegralTaskActivity.this, target);
            if (data != null) {
                intent.putExtras(data);
            }
            // If the target already exists in the task, the activities above it are cleared
            // instead of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void submitTask() {
        // The progress dialog stays up until IntegralSignCallback handles the response.
        DialogUtils.showProgress(IntegralTaskActivity.this, "正在提交，请稍后...");
        String url = String.format(ApiUrls.TASK_SUBMIT, AppSession.getInstance().getUser().getUserId());
        getDataRequest().request(url, new IntegralSignCallback(IntegralTaskActivity.this));
    }

    class TaskAdapter extends BaseAdapter {
        final IntegralTaskActivity activity = IntegralTaskActivity.this;

        private TaskAdapter() {
        }

        @Override
        public int getCount() {
            return tasks.size();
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
            TaskHolder holder;

            if (convertView == null) {
                holder = new TaskHolder();
                convertView = LayoutInflater.from(IntegralTaskActivity.this).inflate(R.layout.item_task, null);
                holder.typeView = (TextView) convertView.findViewById(R.id.task_type);
                holder.nameView = (TextView) convertView.findViewById(R.id.task_name);
                holder.infoView = (TextView) convertView.findViewById(R.id.task_info);
                holder.btnView = (TextView) convertView.findViewById(R.id.task_btn);
                holder.logoView = (ImageView) convertView.findViewById(R.id.task_logo);
                holder.headView = convertView.findViewById(R.id.task_head);
                convertView.setTag(holder);
            } else {
                holder = (TaskHolder) convertView.getTag();
            }

            String[] item = tasks.get(position);

            // A header appears only where field 1 differs from the previous row, so rows of one
            // group must be adjacent; groups A, A, B give headers on rows 0 and 2. Visibility is
            // set on every path, so a recycled row never keeps a stale header.
            if (position == 0) {
                holder.headView.setVisibility(View.VISIBLE);
                holder.typeView.setText(item[1]);
            } else {
                String[] prevItem = tasks.get(position - 1);
                if (item[1].equals(prevItem[1])) {
                    holder.headView.setVisibility(View.GONE);
                } else {
                    holder.headView.setVisibility(View.VISIBLE);
                    holder.typeView.setText(item[1]);
                }
            }

            ImageLoader3.getInstance().displayImage(item[2], holder.logoView);
            holder.nameView.setText(item[3] + "(" + item[4] + ")");
            holder.infoView.setText(item[5]);

            // The listener is attached before the done check because setOnClickListener makes the
            // view clickable again; the done branch below then turns clicking back off.
            holder.btnView.setOnClickListener(new IntegralTaskClickListener(TaskAdapter.this, position));

            // Field 6 equal to "1" marks the task done; any other value keeps the button active.
            if (item[6].equals("1")) {
                holder.btnView.setText("已完成");
                holder.btnView.setBackgroundResource(R.drawable.btn_yuanbian_2);
                holder.btnView.setTextColor(getResources().getColor(R.color.col_gray));
                holder.btnView.setClickable(false);
            } else {
                holder.btnView.setText("立即完成");
                holder.btnView.setBackgroundResource(R.drawable.btn_yuanbianxian);
                holder.btnView.setTextColor(getResources().getColor(R.color.col_mainColor));
                holder.btnView.setClickable(true);
            }

            return convertView;
        }

        private class TaskHolder {
            TextView typeView;
            TextView nameView;
            TextView infoView;
            TextView btnView;
            ImageView logoView;
            View headView;
        }

    }

}
