/*
 * Edits the numeric parameters of one indicator. onCreate reads the indicator name from the
 * "indexname" extra, or uses MACD when there are no extras, and loadIndexData fetches its
 * TechSettings from IndicatorManager. The activity finishes at once if no settings exist.
 * Otherwise ValuesAdapter builds one row per parameter, each with a value field, a title and step
 * buttons, and gives each field a ParamValueWatcher tied to its row position. The OK and restore
 * buttons receive listeners bound to this activity.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;
import com.soldanix.simulatetrade.R;

public class QM_SetTechIndexValuesActivity extends Activity {

    String indexName;
    TechSettings techIndex;
    ValuesAdapter valuesAdapter;
    private ListView listView;
    private Button okButton;
    private Button secondaryButton;
    private Button restoreButton;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qm_settechindexvalues);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            indexName = extras.getString("indexname");
        } else {
            indexName = "MACD";
        }

        valuesAdapter = new ValuesAdapter(QM_SetTechIndexValuesActivity.this);
        // loadIndexData is what assigns techIndex, so it must run before the null check. The
        // adapter reads techIndex and indexName from the enclosing activity on every call, so both
        // must be set before the list is bound.
        loadIndexData();

        if (techIndex == null) {
            // When there are no settings for the name, the screen closes without wiring the list
            // or the buttons.
            finish();
        } else {
            listView = (ListView) findViewById(R.id.lv_techindexvalues);
            listView.setAdapter(valuesAdapter);

            okButton = (Button) findViewById(R.id.btnOK);
            okButton.setOnClickListener(new SaveTechParamsClickListener(this));

            restoreButton =  (Button) findViewById(R.id.btnRestore);
            restoreButton.setOnClickListener(new RefreshTechParamsClickListener(this));
        }
    }

    /**
     * Apart from assigning techIndex, this only prints the name and each titled parameter's title
     * and value to standard output.
     */
    private void loadIndexData() {
        System.out.println("buildData: " + indexName);

        techIndex = IndicatorManager.getInstance().getIndicator(indexName);

        System.out.print("mIndexName: " + indexName);
        if (techIndex != null) {
            if (techIndex.TechParamValueRecord != null) {
                for (int i = 0; i < techIndex.TechParamValueRecord.length; i++) {
                    if (techIndex.TechParamValueRecord[i].Title != null) {
                        System.out.println(techIndex.TechParamValueRecord[i].Title);
                        System.out.println(techIndex.TechParamValueRecord[i].Value);
                    }
                }
            }
        }
    }


    public class ValuesAdapter extends BaseAdapter {
        final QM_SetTechIndexValuesActivity activity = QM_SetTechIndexValuesActivity.this;
        /**
         * holder is overwritten by every getView call, so it refers to the last row built. The
         * step listener only compares view ids against it, and these ids match across rows because
         * every row uses the same layout.
         */
        private RowViewHolder holder;

        public final class RowViewHolder {
            public EditText valueEdit;
            public TextView nameView;
            public Button incButton;
            public Button decButton;
            public int position;
        }

        class StepClickListener implements View.OnClickListener {
            private int position;

            StepClickListener(int position) {
                this.position = position;
            }

            /**
             * The clicked row is found through getHolder, not through position. If the field text
             * does not parse as an integer (for example when it is empty), v_value keeps its
             * default of 1. Increment: "5" becomes "6", and empty becomes "2". Decrement: "5"
             * becomes "4", while "1" or empty drop to 0, which clears the field.
             */
            @Override
            public void onClick(View v) {
                int id = v.getId();
                int v_value = 1;

                if (id == holder.incButton.getId()) {
                    RowViewHolder rowViewHolder = getHolder(v);
                    try {
                        v_value = Integer.valueOf(rowViewHolder.valueEdit.getText()
                                .toString());
                    } catch (Exception e) {
                    }
                    v_value++;
                    rowViewHolder.valueEdit.setText(String.valueOf(v_value));
                } else if (id == holder.decButton.getId()) {
                    RowViewHolder rowViewHolder = getHolder(v);
                    try {
                        v_value = Integer.valueOf(rowViewHolder.valueEdit.getText()
                                .toString());
                    } catch (Exception e) {
                    }
                    v_value--;

                    if (v_value <= 0) {
                        rowViewHolder.valueEdit.setText("");
                    } else {
                        rowViewHolder.valueEdit.setText(String.valueOf(v_value));
                    }
                }
            }
        }

        //constructors
        public ValuesAdapter(Context context) {
        }


        /**
         * Walks up from the clicked button through its parents until it finds a tagged view; in
         * rows built by getView, that is the inflated row root carrying its RowViewHolder.
         */
        public RowViewHolder getHolder(View row) {
            if (row.getTag() == null)
                return getHolder((View) row.getParent());

            return (RowViewHolder) row.getTag();
        }


        //override methods
        @Override
        public int getCount() {
            // MA always reports five rows regardless of its record count; every other indicator
            // gets one row per TechParamValueRecord entry.
            if (indexName.equals("MA") ) {
                return 5;
            } else {
                return techIndex.TechParamValueRecord.length;
            }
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
                // Every call inflates a fresh row and ignores convertView, so each row has its own
                // EditText and the watcher added below is attached only once per field.
                holder = new RowViewHolder();
            convertView = LayoutInflater.from(QM_SetTechIndexValuesActivity.this).
                         inflate(R.layout.qm_settechindexvalues_row, null);
                holder.valueEdit = (EditText) convertView.findViewById(R.id.edt_value);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.incButton = (Button) convertView.findViewById(R.id.btninc);
                holder.decButton = (Button) convertView.findViewById(R.id.btndec);
                convertView.setTag(holder);


            if (techIndex != null) {
                if (techIndex.TechParamValueRecord != null) {
                    holder.position = position;
                    holder.incButton.setOnClickListener(new StepClickListener(position));
                    holder.decButton.setOnClickListener(new StepClickListener(position));

                    // Values below 1 show as an empty field, which matches the decrement step
                    // blanking the field at 0; for MA, the hint set below then shows in that empty
                    // field.
                    if (techIndex.TechParamValueRecord[position].Value < 1) {
                        holder.valueEdit.setText("");
                    } else {
                        holder.valueEdit.setText(String.valueOf(techIndex.TechParamValueRecord[position].Value));
                    }

                    if (indexName.equals("MA")) {
                        holder.valueEdit.setHint("隐藏");
                    }

                    // The watcher receives the row position so edits can be matched to the
                    // corresponding TechParamValueRecord entry; what it does with the text is
                    // decided inside ParamValueWatcher.
                    holder.valueEdit.addTextChangedListener(new ParamValueWatcher(this, position));

                    String v_name = techIndex.TechParamValueRecord[position].Title;
                    holder.nameView.setText(v_name);
                }
            }

            return convertView;
        }
    }
}
