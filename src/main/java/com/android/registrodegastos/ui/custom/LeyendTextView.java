package com.android.registrodegastos.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chart legend entry: a dot of the series colour before its name. A disabled entry is faded and
 * struck through.
 */
public class LeyendTextView extends AppCompatTextView {

    private final int position;
    private boolean enabledLeyend = true;

    public LeyendTextView(Context context, int color, String text, int position) {
        super(context);
        this.position = position;
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(padding * 3 / 2, padding * 3 / 2);
        setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
        setCompoundDrawablePadding(padding / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        setText(text);
    }

    /** Index of the chart data set this entry belongs to. */
    public int getPosition() {
        return position;
    }

    public boolean isEnabledLeyend() {
        return enabledLeyend;
    }

    public void setEnabledLeyend(boolean enabled) {
        enabledLeyend = enabled;
        setAlpha(enabled ? 1f : 0.4f);
        setPaintFlags(enabled ? getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
