/*
 * Stand-in for StyleableToast (com.muddzdev.styleabletoast), which cannot be had here:
 * a plain Toast whose text colour and background come from the style's textColor/colorBackground.
 */
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    private final Toast toast;

    private StyleableToast(Toast toast) {
        this.toast = toast;
    }

    public static StyleableToast makeText(Context context, String text, int duration, int styleRes) {
        Toast toast = Toast.makeText(context, text, duration);
        // Attributes in ascending id order, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(styleRes,
                new int[]{android.R.attr.colorBackground, android.R.attr.textColor});
        // Only the platform colorBackground and textColor are read here. StyleableToast reads its
        // own attributes, such as stColorBackground and stTextColor, so a style that sets only
        // those shows these defaults here.
        int background = a.getColor(0, Color.parseColor("#CC000000"));
        int textColor = a.getColor(1, Color.WHITE);
        a.recycle();

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(20 * density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setBackground(shape);
        int pad = (int) (12 * density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        toast.setView(view);
        return new StyleableToast(toast);
    }

    public void show() {
        toast.show();
    }
}
