/*
 * Collects one line of text from the user. A caller may set a description and an InputListener
 * before showing the dialog. The view shows the description only when one was given. Accept passes
 * the typed text to the listener and closes the dialog, unless the field is empty.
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

public class StringInputDialog extends BaseDialogFragment {

    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.etInput) EditText etInput;
    private InputListener listener;
    private String description;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_input, container, false);

        ButterKnife.bind(this, view);

        if (description != null) {
            tvDescription.setText(description);
            tvDescription.setVisibility(View.VISIBLE);
        }

        // The dialog can be cancelled without pressing Accept, and in that case the listener is
        // never called.
        setCancelable(true);

        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());
        return view;
    }

    @OnClick(R.id.btnAccept)
    public void onAcceptlick(View view) {
        // Only an empty string is rejected; the text is not trimmed, so "  " passes. On rejection
        // the error stays on the field and the dialog stays open.
        if (etInput.getText().toString().isEmpty()) {
            etInput.setError("Completar!");
            return;
        }
        if (listener != null) {
            listener.onInput(etInput.getText().toString());
        }
        dismiss();
    }

    public StringInputDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public StringInputDialog setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    public interface InputListener {
        void onInput(String input);
    }
}
