package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.registrodegastos.R;

/**
 * Dialog without a title bar; each subclass supplies its content through onCreteViewChild.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreteViewChild(inflater, container, savedInstanceState);
    }

    /**
     * The field's text as a whole int, or null after marking the field: text like "12.5" or a
     * number beyond int range gets a field error.
     */
    @Nullable
    protected Integer parsePrice(EditText etPrice) {
        try {
            return Integer.valueOf(etPrice.getText().toString());
        } catch (NumberFormatException e) {
            etPrice.setError(getString(R.string.invalid_price));
            return null;
        }
    }

    /**
     * Builds the dialog's content view.
     */
    protected abstract View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
