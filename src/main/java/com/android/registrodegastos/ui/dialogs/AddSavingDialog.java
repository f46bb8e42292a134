/*
 * Shows a non-cancelable dialog with description and price fields that edits an existing Saving in
 * place. Callers set it up through the chained setters before it is shown, because
 * onCreteViewChild reads the button labels and the Saving only when the view is inflated. The add
 * button checks both fields, writes them back into the same Saving object and reports it through
 * onSavingEdited. Cancel only dismisses.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.Saving;
import com.android.registrodegastos.utils.AnimationUtils;

public class AddSavingDialog extends BaseDialogFragment {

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

    /**
     * All four fields come from the chained setters and stay null when a setter isn't called. A
     * null saving leaves the form empty and makes Add close without reporting anything.
     */
    private AddSavingListener listener;
    private String positive;
    private String negative;
    private Saving saving;

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_pay, container,
                false);
        ButterKnife.bind(this, view);
        btnAdd.setText(positive);
        btnCancel.setText(negative);
        // Fills the form with the current values so the user edits them rather than retyping them.
        if (saving != null) {
            etDescription.setText(saving.getDescription());
            etPrice.setText(String.valueOf(saving.getPrice()));
        }
        setCancelable(false);
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());

        return view;
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R.id.btnAdd)
    public void onAddClick(View view) {
        // Both checks run before the early return, so each empty field gets its own error marker
        // at once, not only the first one found.
        if (etDescription.getText().toString().isEmpty())
            etDescription.setError(getString(R.string.mandatory_field));
        if (etPrice.getText().toString().isEmpty())
            etPrice.setError(getString(R.string.mandatory_field));

        if (etPrice.getText().toString().isEmpty() || etDescription.getText().toString().isEmpty())
            return;

        if (listener != null && saving != null) {
            Integer price = parsePrice(etPrice);
            // When parsePrice yields null the dialog stays open and the Saving is left untouched.
            if (price == null) return;
            // The Saving is changed in place, so the caller's reference already holds the new
            // values when onSavingEdited runs.
            saving.setDescription(etDescription.getText().toString());
            saving.setPrice(price);
            listener.onSavingEdited(saving);
        }
        dismiss();
    }

    public AddSavingDialog setListener(AddSavingListener listener) {
        this.listener = listener;
        return this;
    }

    public AddSavingDialog setPositiveButton(String text) {
        positive = text;
        return this;
    }

    public AddSavingDialog setNegativeButton(String text) {
        negative = text;
        return this;
    }

    public AddSavingDialog setCobroToEdit(Saving saving) {
        this.saving = saving;
        return this;
    }


    public interface AddSavingListener {
        void onSavingAdded(Saving saving);
        void onSavingEdited(Saving edited);
    }

}
