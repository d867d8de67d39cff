/*
 * TextView that sets a Roboto typeface from the app assets. The XML constructors read the
 * roboto_font integer of the roboto_text styleable and map it to one of twelve font files. The
 * code-only constructor skips attributes and always uses Roboto-Regular.
 */
package com.valnolia.som.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valnolia.som.R;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    public RobotoTextView(Context context) {
        super(context);
        init(context);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        // defStyle is treated as a theme attribute that points to a default style, and attributes
        // set in the XML take priority over it.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.roboto_text, defStyle, 0);

        // When the font is unset, the default 0 selects Roboto-Regular.
        Integer fontPosition = a.getInteger(R.styleable.roboto_text_roboto_font, 0);
        String ttfFont = "";

        // Values 0 to 11 each pick a font: for example, 3 gives Roboto-Bold.ttf and 8 gives
        // Roboto-Medium.ttf. Any other value, such as 12 or -1, falls back to Roboto-Regular as 0
        // does.
        switch (fontPosition) {
            case 0:
                ttfFont = "Roboto-Regular.ttf";
                break;

            case 1:
                ttfFont = "Roboto-Black.ttf";
                break;
            case 2:
                ttfFont = "Roboto-BlackItalic.ttf";
                break;
            case 3:
                ttfFont = "Roboto-Bold.ttf";
                break;
            case 4:
                ttfFont = "Roboto-BoldItalic.ttf";
                break;
            case 5:
                ttfFont = "Roboto-Italic.ttf";
                break;
            case 6:
                ttfFont = "Roboto-Light.ttf";
                break;
            case 7:
                ttfFont = "Roboto-LightItalic.ttf";
                break;
            case 8:
                ttfFont = "Roboto-Medium.ttf";
                break;
            case 9:
                ttfFont = "Roboto-MediumItalic.ttf";
                break;
            case 10:
                ttfFont = "Roboto-Thin.ttf";
                break;
            case 11:
                ttfFont = "Roboto-ThinItalic.ttf";
                break;
            default:
                ttfFont = "Roboto-Regular.ttf";
                break;

        }

        // Recycled once the value has been read; the TypedArray must not be used after this.
        a.recycle();

        // createFromAsset throws if the named file is missing, so all twelve names must exist in
        // assets.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), ttfFont);
        setTypeface(tf);
    }

    private void init(Context context) {

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
        setTypeface(tf);
    }
}
