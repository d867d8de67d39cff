/*
 * Keeps an EditText in the mask +86-xxx-xxxx-xxxx. Each edit strips the text to digits, pads it
 * with x, reformats it and moves the cursor past the last digit. currentStr holds the last text
 * written here. The constructor registers only the focus and click listeners; the text watcher
 * itself must be added to the field separately.
 */
package com.valnolia.som;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class PhoneNumberTextWatcher implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {

    private boolean firstClick;
    private EditText editText;
    private String currentStr;

    public PhoneNumberTextWatcher(EditText editText) {
        this.currentStr = "";
        this.editText = editText;
        this.editText.setOnFocusChangeListener(this);
        this.editText.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Skips any text equal to what was last written here, which stops the setText below from
        // recursing.
        if (!s.toString().equals(currentStr)) {

            String clean = s.toString().replaceAll("[^\\d.]", "");
            // A single typed digit gets 86 put in front, so 3 becomes 863.
            if (clean.length() == 1) {
                clean = "86" + clean;
            }

            String cleanC = currentStr.replaceAll("[^\\d.]", "");

            int cl = clean.length();
            // Cursor index after the last digit: for 863, sel is 5, just after +86-3. Five or more
            // digits pass one more dash, and nine or more pass a second.
            int sel = cl + 2;

            if (cl >= 5) {
                sel++;
            }

            if (cl >= 9) {
                sel++;
            }


            // unchanged digits mean a separator was deleted, so step the cursor back
            if (clean.equals(cleanC)) {
                sel--;
            }

            if (clean.length() < 13) {
                // Pads to 13 characters, so 863 becomes 863xxxxxxxxxx and formats as
                // +86-3xx-xxxx-xxxx; substring drops any digits past the thirteenth.
                clean = clean + PHONE_FORMAT_X.substring(clean.length());
            }

            clean = String.format("+%s-%s-%s-%s", clean.substring(0, 2),
                    clean.substring(2, 5),
                    clean.substring(5, 9),
                    clean.substring(9, 13));

            // currentStr must be set before setText so that the re-entrant call sees equal text
            // and returns.
            currentStr = clean;
            editText.setText(currentStr);

            int selection = sel;
            // Holds the cursor at 4 or more, just after +86-, and at 17, the mask length, or less.
            if (sel < PHONE_FORMAT.length()) {
                if (sel < 5) {
                    selection = 4;
                }
            } else selection = PHONE_FORMAT.length();

            Log.d(PhoneNumberTextWatcher.class.getSimpleName(), "selection => " + selection);

            editText.setSelection(selection);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private static final String PHONE_FORMAT = "+86-xxx-xxxx-xxxx";
    private static final String PHONE_FORMAT_X = "86xxxxxxxxxxx";

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String str = editText.getText().toString();
        String cl = str.replaceAll("[^\\d.]", "");
        if (hasFocus) {
            if (cl.isEmpty()) {
                editText.setText("");
                currentStr = "";
            }
        } else {
            // Leaving the field with only the 86 prefix clears it; currentStr is emptied first, so
            // the resulting callback does not rebuild the mask.
            if (cl.equals("86")) {
                currentStr = "";
                editText.setText(currentStr);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
