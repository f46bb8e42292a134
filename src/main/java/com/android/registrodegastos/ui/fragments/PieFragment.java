/*
 * Inflates the pie layout and binds its chart, list, shadow, detail button and empty view through
 * ButterKnife. The period fields are filled from DateUtils when the fragment object is built.
 */
package com.android.registrodegastos.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.SpendingByCategory;
import com.android.registrodegastos.ui.adapters.SpendingsByCategoriesAdapter;
import com.android.registrodegastos.utils.DateUtils;
import com.github.mikephil.charting.charts.PieChart;

import java.util.List;

public class PieFragment extends BaseEventFragment {

    /**
     * Taken once, when the object is created, not each time the view is recreated.
     */
    private String month = DateUtils.getActualMonth();
    private String year = DateUtils.getActualYear();

    @BindView(R.id.rvGastos)
    RecyclerView rvCategories;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.viewShadow)
    View shadow;
    @BindView(R.id.btnDetail)
    Button btnDetail;
    private SpendingsByCategoriesAdapter adapter;
    private List<SpendingByCategory> spendings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pie, container, false);

        // Fills every field annotated with BindView from this view.
        ButterKnife.bind(this, view);

        return view;
    }
}
