/*
 * Asks for a single amount and reports it as positive or negative, depending on the mode chosen
 * with setIsAddition before the dialog is shown. The title string is picked from that mode when
 * the view is created. The add button checks, parses and signs the amount before handing it to the
 * listener.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.AnimationUtils;

public class AdditionDialog extends BaseDialogFragment {

    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(com.gestion.registros.R.id.tvTitle)
    TextView tvTitle;

    private AdditionListener listener;
    /**
     * Defaults to true, so a dialog that is never given a mode adds.
     */
    private boolean isAddition = true;

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_addition, container,
                false);
        ButterKnife.bind(this, view);
        tvTitle.setText(getString(isAddition ? R.string.addition_title : R.string.subtraction_title));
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
        // An empty field is marked and the dialog stays open, so the listener never receives a
        // missing amount.
        if (etPrice.getText().toString().isEmpty()) {
            etPrice.setError(getString(R.string.mandatory_field));
            return;
        }

        if (listener != null) {
            Integer amount = parsePrice(etPrice);
            // A null from parsePrice leaves the dialog open without notifying the listener.
            if (amount == null) return;
            // Subtraction negates the parsed value, e.g. 250 entered in subtraction mode reaches
            // the listener as -250.
            amount = isAddition ? amount : amount * -1;
            listener.onAdditionDone(amount);
        }
        dismiss();
    }

    public AdditionDialog setListener(AdditionListener listener) {
        this.listener = listener;
        return this;
    }

    public AdditionDialog setIsAddition(boolean addition) {
        isAddition = addition;
        return this;
    }


    public interface AdditionListener {
        void onAdditionDone(int amount);
    }

}
