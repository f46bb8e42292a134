package com.android.registrodegastos.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of the signed-in user's spending categories (payment categories after
 * setSelectorTypePay). The first entry is a hint that stands for no category.
 */
public class CategoriesSelectorView extends LinearLayout {

    private final Spinner spCategories;
    private List<String> categories;

    public CategoriesSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_categories_selector, this);
        spCategories = findViewById(R.id.spCategories);
        setCategories(UserUtil.INSTANCE.getUser().getSpendsCategories());
    }

    public void setSelectorTypePay() {
        setCategories(UserUtil.INSTANCE.getUser().getPaysCategories());
    }

    /** The chosen category name, or null while the hint is selected. */
    public String getCategorySelected() {
        int position = spCategories.getSelectedItemPosition();
        return position > 0 ? categories.get(position - 1) : null;
    }

    /** Selects the named category; an unknown name selects the hint. */
    public void setCategorySelected(String name) {
        spCategories.setSelection(categories.indexOf(name) + 1);
    }

    private void setCategories(List<String> categories) {
        this.categories = categories;
        List<String> labels = new ArrayList<>();
        labels.add(getContext().getString(R.string.ui_select_category));
        for (String category : categories) labels.add(StringHelper.capitalize(category));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCategories.setAdapter(adapter);
    }
}
