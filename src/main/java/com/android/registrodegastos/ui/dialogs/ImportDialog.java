/*
 * Shows a non-cancelable dialog whose only action is a cancel button. Pressing it tells the
 * optional callback that the import was cancelled and then closes the dialog. The title view is
 * bound but not changed in this class.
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

import com.android.registrodegastos.utils.AnimationUtils;
import com.gestion.registros.R;

public class ImportDialog extends BaseDialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private ImportListener callback;

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // The layout, content and button ids come from the app's own R, while the title id is
        // taken from the imported com.gestion.registros.R.
        View view = LayoutInflater.from(getContext())
                .inflate(com.android.registrodegastos.R.layout.fragment_import, container, false);
        ButterKnife.bind(this, view);
        // Back presses and outside taps can't close it, so the cancel button is the user's only
        // way out.
        setCancelable(false);
        AnimationUtils.animateAlphaBubble(view.findViewById(com.android.registrodegastos.R.id.content), getContext());

        return view;

    }

    @OnClick(com.android.registrodegastos.R.id.btnCancel)
    public void onCancelClick(View view) {
        if (callback != null) {
            callback.onImportCancelled();
        }
        dismiss();
    }

    public ImportDialog setCallback(ImportListener callback) {
        this.callback = callback;
        return this;
    }

    public interface ImportListener {

        void onImportCancelled();

    }

}
