/*
 * Shows each string passed to setData as its own TextView inside a LinearLayout and closes on
 * Accept. setData must be called before the view is created, because the lines are read only
 * during inflation.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.utils.AnimationUtils;

import java.util.List;

public class ImportErrorDetailsDialog extends BaseDialogFragment {

    @BindView(R.id.llLines)
    LinearLayout llLines;

    /**
     * Null until setData is called. A null list leaves the container empty.
     */
    private List<String> lines;

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_import_details, container,
                false);
        ButterKnife.bind(this, view);
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());
       if (lines != null) {
           for (String line: lines) {
               TextView tvLine = new TextView(getContext());
               // Each row is built in code, so the light text style is applied here explicitly
               // rather than coming from XML.
               tvLine.setTextAppearance(getContext(), R.style.TextViewStyleLight);
               tvLine.setText(line);
               llLines.addView(tvLine);
           }
       }

        return view;

    }

    @OnClick(R.id.btnAccept)
    public void onAcceptClick(View view) {
        dismiss();
    }

    public ImportErrorDetailsDialog setData(List<String> lines) {
        this.lines = lines;
        return this;
    }

}
