/*
 * Shows the summary of an import as three counters and closes on Accept. Callers set the count
 * with setData before the dialog builds its view. onCreteViewChild then binds the views, fills the
 * counters from the format strings and animates the content.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.AnimationUtils;

public class ImportResultsDialog extends BaseDialogFragment {

    @BindView(R.id.tvTotalLines) TextView tvTotal;
    @BindView(R.id.tvSuccessLines) TextView tvSuccesses;
    @BindView(R.id.tvFailLines) TextView tvFails;
    /**
     * This is the count read when the view is built, and it stays 0 if setData was never called.
     */
    private int success;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_import_results, container, false);

        ButterKnife.bind(this, view);

        //Contadores
        tvTotal.setText(String.format(getString(R.string.csv_reader_results_total_lines), success));
        tvSuccesses.setText(String.format(getString(R.string.csv_reader_results_success_lines), success));
        // The total and success lines both take the success count, and the fail line is given the
        // literal 0.
        tvFails.setText(String.format(getString(R.string.csv_reader_results_fail_lines), 0));

        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());
        return view;
    }

    @OnClick(R.id.btnAccept)
    public void onAcceptClick(View view) {
        dismiss();
    }

    public ImportResultsDialog setData(int success) {
        this.success = success;
        return this;
    }
}
