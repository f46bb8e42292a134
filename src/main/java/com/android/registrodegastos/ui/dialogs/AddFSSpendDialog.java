/*
 * A dialog fragment that shows a form for a spending's description, price and category. The form
 * is blank or filled from the spending given to setSpendToEdit. The setters must run before the
 * view is created, since onCreteViewChild reads them for the button labels and prefilled values.
 * onAddClick checks the fields and category, shows the progress view, then updates the spending by
 * id or adds a new one through FirestoreItemsUtil. Success dismisses the dialog; failure fades
 * progress out and shows a toast.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.custom.CategoriesSelectorView;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.DateUtils;

import java.util.Locale;

import kotlin.Unit;

public class AddFSSpendDialog extends BaseDialogFragment {
    @BindView(R.id.titleDate)
    TextView tvDate;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.categoryView)
    CategoriesSelectorView categoryView;
    @BindView(com.gestion.registros.R.id.progressBar)
    View progressBar;
    /**
     * Button labels, applied to btnAdd and btnCancel when the view is created.
     */
    private String positive;
    private String negative;
    /**
     * Null selects add mode; otherwise the form edits this spending and keeps its id for the
     * update.
     */
    private FSSpending spending;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_spend, container, false);
        ButterKnife.bind(this, v);
        btnAdd.setText(positive);
        btnCancel.setText(negative);
        // The header text is the selected month's name and year from DateUtils, separated by a
        // space.
        tvDate.setText(String.format(Locale.getDefault(), "%s %s", DateUtils.getMonthName(DateUtils.getInstance().getSelectedMonth()), DateUtils.getInstance().getSelectedYear()));
        if (spending != null) {
            etDescription.setText(spending.getDescription());
            // The price field is prefilled from totalPrice(); on save, the parsed field value is
            // sent as the price.
            etPrice.setText(String.valueOf(spending.totalPrice()));
            categoryView.setCategorySelected(spending.getCategory());
        }
        // The entry animation runs on the content container.
        AnimationUtils.animateAlphaBubble(v.findViewById(R.id.content), getContext());
        return v;
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btnAdd)
    public void onAddClick(View v) {
        // Both fields are checked separately, so each empty one is marked in the same tap; with
        // both empty, two errors show and no category toast appears.
        if (etDescription.getText().toString().isEmpty()) {
            etDescription.setError(getString(R.string.mandatory_field));
        }
        if (etPrice.getText().toString().isEmpty()) {
            etPrice.setError(getString(R.string.mandatory_field));
        }
        if (!etPrice.getText().toString().isEmpty() && !etDescription.getText().toString().isEmpty()) {
            // Reached only when both text fields have text; a missing category shows the
            // spending-specific toast and stops before progress is shown.
            if (categoryView.getCategorySelected() == null) {
                Toast.makeText(getContext(), getString(R.string.category_error_spending), Toast.LENGTH_SHORT).show();
                return;
            }
            // The price must parse as a whole int; otherwise the field shows an error.
            Integer price = parsePrice(etPrice);
            if (price == null) return;
            // The progress view shows only once every check has passed.
            showProgress();
            if (spending != null) {
                // Updates by the spending's id.
                FirestoreItemsUtil.INSTANCE.updateSpend(
                        spending.getId(),
                        etDescription.getText().toString(),
                        price,
                        categoryView.getCategorySelected(),
                        this::onSpendCreated, this::onSpendNotCreated);

            } else {
                // The new spending is built from the form.
                FSSpending spend = new FSSpending(
                        etDescription.getText().toString(),
                        price,
                        categoryView.getCategorySelected());
                FirestoreItemsUtil.INSTANCE.addNewSpend(spend, this::onSpendCreated, this::onSpendNotCreated);
            }
        }
    }

    private void showProgress() {
        AnimationUtils.alphaIn(progressBar);
    }

    /**
     * Fades progress out and leaves the dialog open, so the form stays available for another
     * attempt.
     */
    private void hideProgressError() {
        AnimationUtils.alphaOut(progressBar);
        Toast.makeText(getContext(), "Hubo un error, verifique su conexión y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
    }


    public AddFSSpendDialog setPositiveButton(String positive) {
        this.positive = positive;
        return this;
    }

    public AddFSSpendDialog setNegativeButton(String negative) {
        this.negative = negative;
        return this;
    }

    public AddFSSpendDialog setSpendToEdit(FSSpending spending) {
        this.spending = spending;
        return this;
    }

    /**
     * The Unit return type lets these be passed as method references where FirestoreItemsUtil
     * expects Kotlin-style callbacks.
     */
    private Unit onSpendNotCreated() {
        hideProgressError();
        return null;
    }

    /**
     * Success closes the dialog straight away, without hiding progress first.
     */
    private Unit onSpendCreated() {
        dismiss();
        return null;
    }
}
