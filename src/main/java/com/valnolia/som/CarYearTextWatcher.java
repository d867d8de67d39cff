/*
 * Caps an EditText's content at four characters by truncating it whenever an edit leaves it
 * longer.
 */
package com.valnolia.som;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CarYearTextWatcher implements TextWatcher {

    private static final int MAX_DIGIT = 4;

    private EditText editText;

    public CarYearTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing a fifth digit into 2015 gives 20153, which is cut back to 2015 with the cursor at
        // 4. The setText call fires this method again, but the length is then 4, so it stops.
        if (editText.getText().toString().length() > MAX_DIGIT) {
            editText.setText(s.toString().substring(0, MAX_DIGIT));
            editText.setSelection(MAX_DIGIT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
