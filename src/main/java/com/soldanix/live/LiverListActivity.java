/*
 * Shows a list of people grouped under heading letters, loaded from LIVER_LIST when the screen is
 * created. onDataLoaded parses a reply into items, which the adapter shows, and keeps the same
 * rows in allItems. A text watcher is attached to the search field and an item-click listener to
 * the list. filterItems narrows the filtered list in place by name and uses pinyin for Latin
 * input. Row arrays hold the heading letter at index 0, the display name at 2 and a status code at
 * 4.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PinyinUtil;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.ArrayList;

public class LiverListActivity extends BaseActivity {
    ListView listView;

    LiverAdapter adapter;
    ArrayList<String[]> allItems = new ArrayList<String[]>();
    String keyword = null;
    private PinyinUtil pinyinHelper = new PinyinUtil();

    ArrayList<String[]> filtered = new ArrayList<String[]>();
    ArrayList<String[]> items = new ArrayList<String[]>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liver_list);

        listView = (ListView) findViewById(R.id.lv);
        adapter = new LiverAdapter();
        listView.setAdapter(adapter);

        EditText et = (EditText) findViewById(R.id.search_et);
        et.addTextChangedListener(new LiverListSearchWatcher(this));


        listView.setOnItemClickListener(new LiverListItemClickListener(this));

        loadData();
    }

    @Override
    public void customBtn(View v) {
        finish();
    }
    /**
     * text must be non-empty: an empty string matches neither pattern, and the last branch then
     * reads text.charAt(0).
     */
    public void filterItems(String text) {
        // Latin input is matched letter by letter against the pinyin of the name
        if (text.matches("[a-zA-Z]+")) {
            for (int j = 0; j < text.length(); j++) {
                // For the letter at position j, each name is compared at the same position,
                // ignoring case, and a name too short to have that position is kept. With text
                // "ab", a name whose pinyin is "ABC" survives, while "ACD" is removed at j = 1.
                for (int index = 0; index < filtered.size(); index++) {
                    String item = filtered.get(index)[2];
                    int pos = j;
                    if (!item.matches("[a-zA-Z]+")) {
                        item = pinyinHelper.toPinyin(item);
                    }
                    String firstChar = String.valueOf(text.charAt(j)).toUpperCase();
                    if (pos < item.length()) {
                        if (!firstChar.equals(String.valueOf(item.charAt(pos)).toUpperCase())) {
                            filtered.remove(index);
                            // Removal shifts the next row into this index, so stepping back keeps
                            // it from being skipped.
                            index--;
                        }
                    }

                }
            }
        } else if (text.matches("[\u4e00-\u9fa5]+")) {
            // Text made only of characters from U+4E00 to U+9FA5 keeps the names that contain the
            // whole text.
            for (int index = 0; index < filtered.size(); index++) {
                if (!filtered.get(index)[2].contains(text)) {
                    filtered.remove(index);
                    index--;
                }
            }
        } else {
            // Any other input, such as "a1", filters only on whether the name contains its first
            // character.
            String firstChar = String.valueOf(text.charAt(0));
            for (int index = 0; index < filtered.size(); index++) {
                if (!filtered.get(index)[2].contains(firstChar)) {
                    filtered.remove(index);
                    index--;
                }
            }
        }
    }

    class LiverAdapter extends BaseAdapter {

        private LiverAdapter() {}

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            LiverHolder holder = null;
            if (convertView == null) {
                holder = new LiverHolder();
                convertView = LayoutInflater.from(LiverListActivity.this).inflate(R.layout.item_liver_list, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.liver_name);
                holder.wordView = (TextView) convertView.findViewById(R.id.liver_word);
                holder.wordRow = convertView.findViewById(R.id.liver_word_rel);
                holder.statusView = (ImageView) convertView.findViewById(R.id.liver_status);
                convertView.setTag(holder);
            } else {
                holder = (LiverHolder) convertView.getTag();
            }
            String[] item = items.get(position);
            // The group letter is shown only on the first row of each group
            if (position == 0) {
                holder.wordView.setText(item[0]);
                holder.wordRow.setVisibility(View.VISIBLE);
            } else {
                // Grouping relies on the reply listing rows with the same letter next to each
                // other. With letters A, A, B, the heading shows on rows 0 and 2.
                if (item[0].equals(items.get(position - 1)[0])) {
                    holder.wordRow.setVisibility(View.GONE);
                } else {
                    holder.wordView.setText(item[0]);
                    holder.wordRow.setVisibility(View.VISIBLE);
                }
            }
            holder.nameView.setText(item[2]);

            // Status "1" picks the first icon, and "2" and "0" both pick the second.
            if(item[4].equals("1"))
                holder.statusView.setImageResource(R.drawable.ic_live_status_1);
            else if(item[4].equals("2"))
                holder.statusView.setImageResource(R.drawable.ic_live_status_2);
            else if(item[4].equals("0"))
                holder.statusView.setImageResource(R.drawable.ic_live_status_2);

            return convertView;
        }
        private class LiverHolder {
            TextView nameView;
            TextView wordView;
            View wordRow;
            ImageView statusView;
        }
    }

    private void loadData() {
        getDataRequest().request(ApiUrls.LIVER_LIST, new LiverListRequestCallback(this));
    }
    final void onDataLoaded(String result){
        // An empty reply is ignored and leaves both lists unchanged.
        if (!TextUtils.isEmpty(result)) {
            // Parts: [0] is "1" on success, [1] holds a message on failure, and [3] holds rows
            // joined by "<~>" with fields joined by "<^>". Rows with a single field are dropped.
            String[] collections = result.split("<\\|>");
            if (collections[0].equals("1")) {
                items.clear();
                allItems.clear();
                String[] itemStrings = collections[3].split("<~>");
                for (String String : itemStrings) {
                    String[] element = String.split("<\\^>");
                    if (element.length > 1) {
                        // The same array goes into both lists, so items and allItems share row
                        // objects.
                        items.add(element);
                        allItems.add(element);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(this, collections[1]);
            }
        }
    }
}
