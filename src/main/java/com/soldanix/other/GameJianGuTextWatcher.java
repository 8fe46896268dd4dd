/*
 * Watches text edits for a GameJianGuActivity. Each of the three callbacks returns at once, so
 * neither the text nor the activity is changed by it.
 */
package com.soldanix.other;

import android.text.Editable;
import android.text.TextWatcher;

class GameJianGuTextWatcher implements TextWatcher
{
	GameJianGuTextWatcher(GameJianGuActivity gamejianguactivity)
    {
        super();
        activity = gamejianguactivity;
    }

    final GameJianGuActivity activity;

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
