package com.android.registrodegastos.utils;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.android.registrodegastos.R;

public class ColorHelper {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The colours of R.array.pie_colors, in their order; the pie slices and the category dots
     * use the same index.
     */
    public static int[] getPieColors(Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.pie_colors);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return colors;
    }
}
