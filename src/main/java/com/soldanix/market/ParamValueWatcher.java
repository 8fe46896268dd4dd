package com.soldanix.market;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the number typed into a parameter row back into the indicator being edited; text that is
 * not a number leaves the value as it was.
 */
class ParamValueWatcher implements TextWatcher {

    final QM_SetTechIndexValuesActivity.ValuesAdapter adapter;

    final int position;

    ParamValueWatcher(QM_SetTechIndexValuesActivity.ValuesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            adapter.activity.techIndex.TechParamValueRecord[position].Value = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
        }
    }
}
