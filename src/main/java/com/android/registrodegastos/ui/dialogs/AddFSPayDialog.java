/*
 * A dialog fragment that shows a form for a payment's description, price, invoiced and paid flags,
 * and category. The form is either blank or filled from a payment set with setPayToEdit. The
 * builder-style setters must be called before the view is created, because onCreteViewChild reads
 * them to label the buttons and prefill the fields. onAddClick validates the form, shows the
 * progress view, then updates the existing payment or adds a new one through FirestoreItemsUtil.
 * The success callback dismisses the dialog; the failure callback hides progress and shows a
 * toast.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.ui.custom.CategoriesSelectorView;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.DateUtils;

import java.util.Locale;

import kotlin.Unit;

public class AddFSPayDialog extends BaseDialogFragment {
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
    @BindView(R.id.cbFactured)
    CheckBox cbFactured;
    @BindView(R.id.cbPaid)
    CheckBox cbPaid;
    @BindView(R.id.categoryView)
    CategoriesSelectorView categoryView;
    @BindView(com.gestion.registros.R.id.progressBar)
    View progressBar;
    /**
     * Button labels, copied into btnAdd and btnCancel when the view is built.
     */
    private String positive;
    private String negative;
    /**
     * Null means add mode; non-null means the form edits this payment and keeps its id for the
     * update.
     */
    private FSPayment payment;


    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_pay, container, false);
        ButterKnife.bind(this, v);
        btnAdd.setText(positive);
        btnCancel.setText(negative);
        // Restricts the category selector to payment categories.
        categoryView.setSelectorTypePay();
        // The header shows the month name and year currently selected in DateUtils, joined by one
        // space.
        tvDate.setText(String.format(Locale.getDefault(), "%s %s", DateUtils.getMonthName(DateUtils.getInstance().getSelectedMonth()), DateUtils.getInstance().getSelectedYear()));
        if (payment != null) {
            etDescription.setText(payment.getDescription());
            // The stored price goes into the field as its plain String.valueOf text.
            etPrice.setText(String.valueOf(payment.getPrice()));
            cbFactured.setChecked(payment.isFactured());
            cbPaid.setChecked(payment.isPaid());
            categoryView.setCategorySelected(payment.getCategory());
        }
        // Plays the entry animation on the content container.
        AnimationUtils.animateAlphaBubble(v.findViewById(R.id.content), getContext());
        return v;
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btnAdd)
    public void onAddClick(View v) {
        // The two empty checks run separately, so each empty field gets its own error at once;
        // with description "Luz" and an empty price, only etPrice shows the error and nothing is
        // saved.
        if (etDescription.getText().toString().isEmpty()) {
            etDescription.setError(getString(R.string.mandatory_field));
        }
        if (etPrice.getText().toString().isEmpty()) {
            etPrice.setError(getString(R.string.mandatory_field));
        }
        if (!etPrice.getText().toString().isEmpty() && !etDescription.getText().toString().isEmpty()) {
            // The category check runs only after both text fields pass, and it stops without
            // touching the progress view.
            if (categoryView.getCategorySelected() == null) {
                Toast.makeText(getContext(), getString(R.string.category_error_payment), Toast.LENGTH_SHORT).show();
                return;
            }
            // The price must parse as a whole int; otherwise the field shows an error.
            Integer price = parsePrice(etPrice);
            if (price == null) return;
            // Progress appears only after every check passes, so a rejected form leaves it hidden.
            showProgress();
            if (payment != null) {
                // Updates by the payment's id.
                FirestoreItemsUtil.INSTANCE.updatePay(
                        payment.getId(),
                        etDescription.getText().toString(),
                        price,
                        categoryView.getCategorySelected(),
                        cbFactured.isChecked(),
                        cbPaid.isChecked(),
                        this::onPayCreated, this::onPayNotCreated);

            } else {
                // The new payment is built from the form.
                FSPayment payment = new FSPayment(
                        etDescription.getText().toString(),
                        price,
                        cbFactured.isChecked(),
                        cbPaid.isChecked(),
                        categoryView.getCategorySelected());
                FirestoreItemsUtil.INSTANCE.addNewPay(payment, this::onPayCreated, this::onPayNotCreated);
            }
        }
    }

    private void showProgress() {
        AnimationUtils.alphaIn(progressBar);
    }

    private void hideProgressError() {
        AnimationUtils.alphaOut(progressBar);
        Toast.makeText(getContext(), "Hubo un error, verifique su conexión y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
    }

    public AddFSPayDialog setPositiveButton(String positive) {
        this.positive = positive;
        return this;
    }

    public AddFSPayDialog setNegativeButton(String negative) {
        this.negative = negative;
        return this;
    }

    public AddFSPayDialog setPayToEdit(FSPayment payment) {
        this.payment = payment;
        return this;
    }

    /**
     * The Unit return type lets these methods be passed as method references where
     * FirestoreItemsUtil expects Kotlin-style callbacks.
     */
    private Unit onPayNotCreated() {
        hideProgressError();
        return null;
    }

    /**
     * Closing the dialog is the only success feedback; the progress view is not faded out first.
     */
    private Unit onPayCreated() {
        dismiss();
        return null;
    }
}
