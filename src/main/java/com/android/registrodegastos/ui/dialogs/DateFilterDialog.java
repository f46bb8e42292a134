/*
 * Lets the user pick a month and year range with two date selectors and passes the resulting
 * DateFilterData to a listener. The selectors' callbacks write every change straight into
 * dateFilterData, and setFilterData hands in the caller's own object, so edits reach that object
 * even if the dialog is cancelled. On confirm, any end still unset is filled from its selector's
 * current value, the range is checked, and only a valid range is reported.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.DateFilterData;
import com.android.registrodegastos.ui.custom.DateSelectorView;
import com.android.registrodegastos.utils.AnimationUtils;

public class DateFilterDialog extends BaseDialogFragment {

    @BindView(R.id.dateSelectFrom)
    DateSelectorView selectorFrom;
    @BindView(R.id.dateSelectTo)
    DateSelectorView selectorTo;

    private DateFilterListener listener;
    /**
     * Starts as a new object and is replaced by setFilterData. That setter must be called before
     * the view is created for the selectors to show the earlier range.
     */
    DateFilterData dateFilterData = new DateFilterData();

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_date_filter, container,
                false);
        ButterKnife.bind(this, view);
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());

        selectorFrom.setDarkTheme();
        selectorTo.setDarkTheme();
        selectorFrom.setCallback(new DateSelectorView.DateSelectorListener() {
            @Override
            public void onDateChanged(String month, String year) {
                dateFilterData.monthFrom = month;
                dateFilterData.yearFrom = year;
            }
        });
        selectorTo.setCallback(new DateSelectorView.DateSelectorListener() {
            @Override
            public void onDateChanged(String month, String year) {
                dateFilterData.monthTo = month;
                dateFilterData.yearTo = year;
            }
        });

        // Shows the range stored in dateFilterData, which is the one passed through setFilterData,
        // after the callbacks are attached.
        selectorFrom.setDate(dateFilterData.monthFrom, dateFilterData.yearFrom);
        selectorTo.setDate(dateFilterData.monthTo, dateFilterData.yearTo);

        return view;

    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R.id.btnAdd)
    public void onAddClick(View view) {
        // A null month means that selector never reported a change, so its displayed value is
        // taken as the choice.
        if (dateFilterData.monthFrom == null) {
            dateFilterData.monthFrom = selectorFrom.getMonth();
            dateFilterData.yearFrom = selectorFrom.getYear();
        }
        if (dateFilterData.monthTo == null) {
            dateFilterData.monthTo = selectorTo.getMonth();
            dateFilterData.yearTo = selectorTo.getYear();
        }
        if (!validateDates()) {
            Toast.makeText(getContext(), getString(R.string.invalidate_dates), Toast.LENGTH_SHORT).show();
            return;
        }

        if (listener != null) {
            listener.onFilterChanged(dateFilterData);
        }
        dismiss();
    }
    /**
     * Compares years first and compares months only within the same year, e.g. 2020/05 to 2020/03
     * fails while 2019/12 to 2020/01 passes. Every year and month string must parse as an integer,
     * or Integer.valueOf throws NumberFormatException.
     */
    private boolean validateDates() {
        if (Integer.valueOf(dateFilterData.yearFrom) > Integer.valueOf(dateFilterData.yearTo)) {
            return false;
        } else if (Integer.valueOf(dateFilterData.yearFrom).equals(Integer.valueOf(dateFilterData.yearTo))) {
            if (Integer.valueOf(dateFilterData.monthFrom) > Integer.valueOf(dateFilterData.monthTo)) {
                return false;
            }
        }
        return true;
    }

    public DateFilterDialog setFilterData(DateFilterData dateFilterData ) {
        this.dateFilterData = dateFilterData;
        return this;
    }

    public DateFilterDialog setListener(DateFilterListener listener) {
        this.listener = listener;
        return this;
    }


    public interface DateFilterListener {
        void onFilterChanged(DateFilterData dateData);
    }

}
