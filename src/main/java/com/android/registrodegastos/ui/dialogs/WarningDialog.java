/*
 * Shows a title and a subtitle with Accept and Cancel buttons. Callers set it up through chained
 * setters before showing it, and setData is required. onCreteViewChild applies that state to the
 * bound views, and onStart sizes the window. Each button runs its optional callback and then
 * dismisses, so a callback cannot rely on the dialog staying open.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.Callback;

public class WarningDialog extends BaseDialogFragment {

    @BindView(com.gestion.registros.R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSubTitle) TextView tvSubTitle;
    @BindView(R.id.btnCancel) Button btnCancel;
    private String title;
    private String subtitle;
    /**
     * Defaults to false, so the dialog closes only through its buttons unless setData passes true.
     */
    private boolean cancellable = false;
    private boolean hideCancelButton = false;

    private WarningListener listener;
    private Callback cancellListener;

    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_warning, container, false);
        ButterKnife.bind(this, view);

        // Both strings must be set through setData before the view is built. A null in either one
        // fails here rather than showing an empty dialog.
        if (title == null || subtitle == null) {
            throw new RuntimeException("You must setData to Dialog");
        }

        tvTitle.setText(title);
        tvSubTitle.setText(subtitle);

        if (hideCancelButton) {
            btnCancel.setVisibility(View.GONE);
        }

        setCancelable(cancellable);

        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // On a screen 1080 px wide, the width becomes (int)(1080 * 0.80) = 864 px, and the height
        // wraps the content.
        Window window = getDialog().getWindow();
        //Set ancho fijo pero relativo mediante el porcentaje
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.80),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClick(View view) {
        // The cancel callback runs before dismiss. It runs only when the Cancel button is tapped,
        // not when the dialog is cancelled in another way.
        if (cancellListener != null) {
            cancellListener.call();
        }
        dismiss();
    }

    public WarningDialog setCancellListener(Callback listener) {
        this.cancellListener = listener;
        return this;
    }

    @OnClick(R.id.btnAccept)
    public void onAcceptClick(View view) {
        if (listener != null) {
            listener.onAcceptClick();
        }
        dismiss();
    }

    public WarningDialog setData(String title, String subtitle, boolean cancellable) {
        this.title = title;
        this.subtitle = subtitle;
        this.cancellable = cancellable;
        return this;
    }

    public WarningDialog setListener(WarningListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This only hides the button, so a dialog made cancellable through setData can still be closed
     * without Accept.
     */
    public WarningDialog hideCancelButton() {
        this.hideCancelButton = true;
        return this;
    }

    public interface WarningListener {
        void onAcceptClick();
    }
}
