/*
 * Lists the spendings of one category in a dialog. The caller hands over a title and a list with
 * setSpendings before showing it. onCreteViewChild binds the views and restores both values from
 * the saved Bundle when the system recreates the dialog; populateData then adds one TextView per
 * spending. onSaveInstanceState writes the same two values under the keys that are read back on
 * recreation.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.ColorHelper;

import java.util.ArrayList;
import java.util.List;

public class SpendingsByCategoriesDialog extends BaseDialogFragment {

    @BindView(com.gestion.registros.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.llSpendings) LinearLayout llSpendings;
    private static final String TITLE_KEY = "title";
    private static final String SPENDINGS_KEY = "spendings";
    private String title;
    /**
     * Must be non-null when the view is built or saved, because both the loop and the ArrayList
     * copy iterate over it.
     */
    private List<FSSpending> spendings;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_spending_categories_list, container, false);

        ButterKnife.bind(this, view);
        // A dialog that the system recreates takes its title and list from the saved state.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_KEY);
            spendings = (List<FSSpending>) savedInstanceState.getSerializable(SPENDINGS_KEY);
        }
        populateData();
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());
        return view;
    }

    private void populateData() {
        // With the title "Comida", the header reads "Gastos de Comida".
        tvTitle.setText(String.format("Gastos de %s", title));
        for (FSSpending s : spendings) {
            TextView tv = new TextView(getContext());
            // A spending with description "Pan" and price 150 becomes the row "Pan $150", and rows
            // keep the order of the list.
            tv.setText(String.format("%s $%s", s.getDescription(), s.getPrice()));
            tv.setTextColor(ColorHelper.getColor(getContext(), R.color.black_90));
            llSpendings.addView(tv);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        // The list is copied into an ArrayList because putSerializable needs a Serializable, and
        // the List type alone does not guarantee one.
        outState.putSerializable(SPENDINGS_KEY, new ArrayList<>(spendings));
    }

    public void setSpendings(List<FSSpending> data, String title) {
        this.title = title;
        this.spendings = data;
    }
}
