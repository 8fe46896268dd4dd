/*
 * Ties a checkbox to the focus of a text field in WarningSettingActivity. Focusing the field ticks
 * the box, and leaving it unticks the box only when the field is empty.
 */
package com.soldanix.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class FocusCheckListener implements View.OnFocusChangeListener {

    final WarningSettingActivity activity;
    final CheckBox checkBox;
    final EditText editText;

    FocusCheckListener(WarningSettingActivity activity, CheckBox checkBox, EditText editText) {

        this.activity = activity;
        this.checkBox = checkBox;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            checkBox.setChecked(true);
        } else {
            // Leaving the field with text in it keeps whatever state the box already has.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                checkBox.setChecked(false);
            }
        }
    }

}
