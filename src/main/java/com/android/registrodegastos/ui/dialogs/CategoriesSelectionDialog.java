/*
 * Lists the user's spend categories as checkboxes, where a checked box means the category is
 * shown. Toggling a box edits the static hiddenCategories collection in HistoricalActivity right
 * away, so the change takes effect even before Accept. Accept only tells the callback to refresh
 * and then closes the dialog.
 */
package com.android.registrodegastos.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.ui.activities.HistoricalActivity;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.ColorHelper;

import java.util.List;

public class CategoriesSelectionDialog extends BaseDialogFragment {

    @BindView(R.id.llCategories)
    LinearLayout llCategories;

    private CategoriesListener callback;
    /**
     * Read from the current user each time the view is created, so it reflects the categories at
     * the moment the dialog opens.
     */
    private List<String> categories;

    @Nullable
    @Override
    protected View onCreteViewChild(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_categories_selection, container,
                false);
        ButterKnife.bind(this, view);
        categories = UserUtil.INSTANCE.getUser().getSpendsCategories();
        populateCategories();
        AnimationUtils.animateAlphaBubble(view.findViewById(R.id.content), getContext());

        return view;

    }

    private void populateCategories() {
        for (String category: categories) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(category);
            checkBox.setTextColor(ColorHelper.getColor(getContext(), R.color.colorAccent));
            // A category starts checked unless it is already hidden, so reopening the dialog shows
            // the current filter.
            checkBox.setChecked(!HistoricalActivity.hiddenCategories.contains(category));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // The label text is the key into hiddenCategories, so it must match the
                    // category string exactly. Unchecking adds it and checking removes it.
                    HistoricalActivity.hiddenCategories.remove(buttonView.getText().toString());
                } else {
                    HistoricalActivity.hiddenCategories.add(buttonView.getText().toString());
                }
            });
            llCategories.addView(checkBox);
        }
    }

    @OnClick(R.id.btnAccept)
    public void onAcceptClick(View view) {
        if (callback != null) {
            callback.onCategoriesChanged();
        }
        dismiss();
    }

    public CategoriesSelectionDialog setCallback(CategoriesListener callback) {
        this.callback = callback;
        return this;
    }

    public interface CategoriesListener {

        void onCategoriesChanged();

    }

}
