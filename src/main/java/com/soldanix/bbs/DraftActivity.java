/*
 * Lists saved drafts from the draft folder in the cache directory and lets the user delete them or
 * select them all. onCreate binds the views, loadDrafts turns each folder, in the order
 * FileModifiedComparator sets, into a DraftItem, and initAdapter shows them. The title-bar icon
 * toggles editing mode, which shows the bottom bar and each row's checkbox. A checkbox change
 * writes to item.checked, which the delete and select-all handlers read. All of them share
 * draftItems, which the handlers change in place before notifying the adapter.
 */
package com.soldanix.bbs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.BitmapUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/*
    草稿保存在缓存目录的 draft 目录下, 每篇草稿一个文件夹, 文件夹名含创建时间,
    文件夹中的 .txt 文件保存标题和内容, 以 <~> 分隔
*/

public class DraftActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.lin_bottom)
    LinearLayout linBottom;
    @Bind(R.id.delete)
    Button delete;
    @Bind(R.id.select_all)
    Button SelectAll;
    SimpleListAdapter<DraftItem> draftAdapter;
    /**
     * Read by bindView on each redraw to show or hide the checkbox column.
     */
    boolean editing;
    /**
     * Set in loadDrafts; delete rebuilds each folder's path from it.
     */
    String draftDir;
    private File[] draftFiles;
    /**
     * Tracks only the select-all button's own toggle, so unchecking single rows by hand does not
     * change what the next press does.
     */
    private boolean SelectAllBoo;
    ArrayList<DraftItem> draftItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        // Must follow setContentView, because the binder looks up the views in the layout that
        // call inflated.
        ButterKnife.bind(this);
        setTitleText("草稿箱");
        // Drafts are read into draftItems before the adapter is built over that list and set on
        // the ListView.
        loadDrafts();
        initAdapter();
        setCustomImg(R.drawable.ic_delete);
        lv.setAdapter(draftAdapter);
        lv.setOnItemClickListener(new DraftItemClickListener(this));
    }

    class DraftItem {
        String title;
        String content;
        String dateText;
        boolean checked;
        /**
         * Holds the draft's folder name, which delete joins to draftDir to find the folder.
         */
        String fileName;

        private DraftItem() {}
    }

    @Override
    public void customImg(View v) {
        if (linBottom.getVisibility() == View.VISIBLE) {
            linBottom.setVisibility(View.GONE);
            editing = false;
        } else {
            linBottom.setVisibility(View.VISIBLE);
            editing = true;
        }
        // Redraws the rows so the checkbox column follows the new editing value.
        draftAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.delete, R.id.select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Unchecked items are copied here, and the list's contents are then replaced in
                // place, so the list the adapter was given keeps its identity.
                ArrayList<DraftItem> newDraftItems = new ArrayList<>();
                for (int i = 0; i < draftItems.size(); i++) {
                    DraftItem draftItem = draftItems.get(i);
                    //选中的就删掉,没有选中的就留下
                    if (draftItem.checked) {
                        boolean deleted=false;
                        AppLogger.error("draftItem.fileName==>>"+draftItem.fileName);
                        File file = new File(draftDir + "/draft/" + draftItem.fileName);
                        if (file.exists()) {
                            // The files inside are deleted first, because File.delete on a folder
                            // that still has files returns false.
                            File[] files = file.listFiles();
                            for (File file1 : files) {
                                file1.delete();
                            }
                            deleted=file.delete();
                        }
                        // deleted stays false when the folder is already gone, so that case also
                        // shows the failure prompt. Either way, the item is left out of the new
                        // list.
                        if(!deleted){
                            ToastUtil.showShortToast(this,"删除失败");
                        }
                    }else {
                        newDraftItems.add(draftItem);
                    }
                }
                draftItems.clear();
                draftItems.addAll(newDraftItems);
                draftAdapter.notifyDataSetChanged();
                break;
            case R.id.select_all:
                // The first press checks every item and changes the label to cancel; the next
                // press unchecks them all and restores the label.
                SelectAllBoo = !SelectAllBoo;
                for (int i = 0; i < draftItems.size(); i++) {
                    draftItems.get(i).checked = SelectAllBoo;
                }
                if (SelectAllBoo) {
                    SelectAll.setText("取消全选");
                } else {
                    SelectAll.setText("全选");
                }
                draftAdapter.notifyDataSetChanged();
                break;
        }
    }



    private void loadDrafts() {
        try {
            draftDir = BitmapUtils.getCacheDirPath(this);
            // Returns the draft folders, already sorted; the list is built in this order.
            File[] files = listDraftFiles(draftDir + "/draft");
            for (File f : files) {
                File[] fii = f.listFiles();
                File ft = null;
                for (int i = 0; i < fii.length; i++) {
                    // When a folder has several .txt files, the last one in listing order is used.
                    if (fii[i].getName().endsWith(".txt")) ft = fii[i];
                }
                // A folder with no .txt file is skipped; folders after it in sorted order are
                // still listed.
                if (ft == null) continue;
                String str = "";
                // Lines are joined with no separator, so line breaks in the file are lost before
                // splitting.
                for (String s : ToolUtils.readLinesFromFile(ft.getAbsolutePath())) {
                    str += s;
                }
                // For "Hi<~>Body" this gives the title "Hi" and the content "Body". For "Hi<~>"
                // split drops the trailing empty part, so the length is 1 and the content becomes
                // "". Any text after a second "<~>" is ignored.
                String[] title_content = str.split("<~>");

                DraftItem draftItem = new DraftItem();
                if (title_content.length == 1) {
                    draftItem.title = title_content[0];
                    draftItem.content = "";
                } else {
                    draftItem.title = title_content[0];
                    draftItem.content = title_content[1];
                }
                String s = f.getName();
                // Takes from one character after the first '-' up to the first space, then
                // characters 11 to 15 with '_' turned into ':'. For "abcd-ef-gh 12_34_56" this
                // gives "ef-gh 12:34". A name that is too short or lacks these marks throws.
                draftItem.dateText = s.substring(s.indexOf("-") + 1, s.indexOf(" ")) + " " + s.substring(11, 16).replace("_", ":");
                draftItem.fileName = f.getName();
                draftItems.add(draftItem);

            }
        } catch (Exception e) {
            // Any exception, including one from a draft folder that cannot be listed, ends
            // loading; items added before it stay in the list.
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        // draftItems is passed here, and later changes are made to that same list rather than to a
        // new one.
        draftAdapter = new SimpleListAdapter<DraftItem>(this, draftItems, R.layout.item_draft){
            @Override
            public void bindView(ViewHolder holder, final DraftItem item) {
                View convertView = holder.getItemView();
                TextView title = (TextView) convertView.findViewById(R.id.item_draft_title);
                TextView content = (TextView) convertView.findViewById(R.id.item_draft_con);
                TextView tvDate = (TextView) convertView.findViewById(R.id.item_draft_date);
                LinearLayout linCheck = (LinearLayout) convertView.findViewById(R.id.lin_checkbox);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                // Rows show their checkbox only in editing mode; the checked state is kept either
                // way.
                if (editing) {
                    linCheck.setVisibility(View.VISIBLE);
                } else {
                    linCheck.setVisibility(View.GONE);
                }
                // Any earlier listener is detached and the box is set from the item before this
                // row's listener is attached, so setChecked does not write back into any item.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.checked);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener writes into the item captured for this row, so delete sees
                        // the box's state.
                        item.checked = isChecked;
                    }
                });

                title.setText(item.title);
                content.setText(item.content);
                tvDate.setText(item.dateText);
            }
        };
    }

    private File[] listDraftFiles(String path) {
        File file = new File(path);
        // The result is also kept in the draftFiles field.
        draftFiles = file.listFiles();
        // FileModifiedComparator decides the display order; it receives this activity.
        Arrays.sort(draftFiles, new FileModifiedComparator(this));
        return draftFiles;
    }

}
