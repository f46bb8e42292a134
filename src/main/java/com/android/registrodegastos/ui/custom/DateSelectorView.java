package com.android.registrodegastos.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.ColorHelper;
import com.android.registrodegastos.utils.DateUtils;

import java.util.Locale;

/**
 * Month picker: "Enero 2026" between a back and a forward arrow. Every change becomes DateUtils'
 * selected month and is reported to the callback.
 */
public class DateSelectorView extends LinearLayout {

    private final TextView tvDate;
    private final ImageView ivLeft;
    private final ImageView ivRight;
    private DateSelectorListener callback;
    private String month = DateUtils.getActualMonth();
    private String year = DateUtils.getActualYear();

    public DateSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_date_selector, this);
        tvDate = findViewById(R.id.tvDate);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        ivLeft.setOnClickListener(v -> step(-1));
        ivRight.setOnClickListener(v -> step(1));
        showDate();
    }

    public void setCallback(DateSelectorListener callback) {
        this.callback = callback;
    }

    /**
     * White label and arrows on a band of the primary colour, which blends into the primary
     * coloured headers and stays readable inside white dialogs.
     */
    public void setDarkTheme() {
        int white = ColorHelper.getColor(getContext(), R.color.white);
        setBackgroundColor(ColorHelper.getColor(getContext(), R.color.colorPrimary));
        tvDate.setTextColor(white);
        ivLeft.setColorFilter(white);
        ivRight.setColorFilter(white);
    }

    /**
     * A null month or year keeps the current one.
     */
    public void setDate(String month, String year) {
        if (month != null) this.month = month;
        if (year != null) this.year = year;
        showDate();
        DateUtils.getInstance().setSelectedDate(this.month, this.year);
        if (callback != null) callback.onDateChanged(this.month, this.year);
    }

    /** Two-digit month, "01" to "12". */
    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    /** Moves by whole months, crossing year ends (December + 1 is January of the next year). */
    private void step(int months) {
        int index = Integer.parseInt(year) * 12 + Integer.parseInt(month) - 1 + months;
        setDate(DateUtils.getMonth(index % 12), String.valueOf(index / 12));
    }

    private void showDate() {
        tvDate.setText(String.format(Locale.getDefault(), "%s %s", DateUtils.getMonthName(month), year));
    }

    public interface DateSelectorListener {
        void onDateChanged(String month, String year);
    }
}
