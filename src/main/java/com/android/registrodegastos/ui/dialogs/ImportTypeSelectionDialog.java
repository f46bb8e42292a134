/*
 * Asks the user whether an import holds spendings or payments and reports the choice through an
 * optional listener. Each button sends its boolean to the listener, if one was set with
 * setListener, and then closes the dialog.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.AnimationUtils;

public class ImportTypeSelectionDialog extends BaseDialogFragment {

    /**
     * Stays null unless setListener is called before a click.
     */
    private ImportTypeListener listener;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_import_select_type, container, false);

        ButterKnife.bind(this, view);

        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());

        return view;
    }

    @OnClick(R.id.btnSpendings)
    public void onSpendingsClick(View view) {
        // A dialog with no listener still closes, and the choice is simply dropped.
        if (listener != null) {
            listener.onTypeSelected(true);
        }
        dismiss();
    }

    @OnClick(R.id.btnPayments)
    public void onPaymentsClick(View view) {
        if (listener != null) {
            listener.onTypeSelected(false);
        }
        dismiss();
    }

    public ImportTypeSelectionDialog setListener(ImportTypeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * isSpending is true when it comes from btnSpendings and false when it comes from btnPayments.
     */
    public interface ImportTypeListener {
        void onTypeSelected(boolean isSpending);
    }

}
