package com.valnolia.som.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

/**
 * EditText that keeps the cursor out of the first four characters once any text is present.
 */
public class EditTextCursorWatcher extends EditText {
    public EditTextCursorWatcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextCursorWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCursorWatcher(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        //selStart != selEnd, если мы выделили цифры
        Log.d(EditTextCursorWatcher.class.getSimpleName(), "selStart is " + selStart + " selEnd is " + selEnd);
        // Empty text is left alone, so the cursor can sit anywhere in a blank field.
        if(getText().toString().length()>0) {
            //запрещаем ставить курсор с 0 по 3 сивол если начали вводить значение
            if (selStart < 4) {
                // This re-enters the method with selStart 4, or with the end of a shorter text,
                // where setSelection changes nothing, so it does not loop.
                setSelection(Math.min(4, length()));
            }
            //запрещаем ставить курсор на 1 сивол если начали вводить значение
            if (selStart == 1) {
                // The first branch has already run for this case, so a cursor at 1 ends at 5, or
                // at the end of a shorter text.
                setSelection(Math.min(5, length()));
            }
        }
    }

}
