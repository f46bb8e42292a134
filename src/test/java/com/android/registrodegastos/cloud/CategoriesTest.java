/*
 * Robolectric tests that drive the profile's category screen through its views and check both the
 * list shown and the user record that TestSupport reads back from the store. Each test signs up a
 * new user, starts ConfigActivity, opens the spending or the payment categories, and then opens
 * the add dialog with the floating button. One test adds a category and removes it again; the
 * other presses Accept on an empty entry and expects it to be refused.
 */
package com.android.registrodegastos.cloud;

import static com.android.registrodegastos.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.repositories.PaymentCategory;
import com.android.registrodegastos.repositories.SpendingCategory;
import com.android.registrodegastos.ui.activities.ConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J11: the user's spending and payment categories from the profile. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void addAndRemoveASpendingCategory() {
        String uid = TestSupport.signUp("Eva");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        TestSupport.click(config, R.id.spendsCat);
        assertEquals("Categorías de Gastos", ((TextView) config.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = config.findViewById(R.id.rvCategories);
        // A new user starts with exactly one row per SpendingCategory constant, so the later count
        // checks compare against the enum size.
        assertEquals(SpendingCategory.values().length, list.getAdapter().getItemCount());
        assertEquals("Almacen", name(list, 0));

        DialogFragment input = openInput(config);
        ((EditText) input.requireView().findViewById(R.id.etInput)).setText("mascotas");
        TestSupport.click(input.requireView(), R.id.btnAccept);
        // The name typed in lower case is stored upper-cased, "mascotas" becoming "MASCOTAS",
        // while the row shows it capitalised as "Mascotas".
        assertTrue(TestSupport.storedUser(uid).getSpendsCategories().contains("MASCOTAS"));
        // The position is read from the stored list rather than assumed, which relies on the
        // adapter showing categories in stored order.
        int at = TestSupport.storedUser(uid).getSpendsCategories().indexOf("MASCOTAS");
        assertEquals("Mascotas", name(list, at));

        TestSupport.click(row(list, at), R.id.btnRemove);
        assertFalse(TestSupport.storedUser(uid).getSpendsCategories().contains("MASCOTAS"));
        // Back to the enum size means the add created only one entry and the remove took it out.
        assertEquals(SpendingCategory.values().length, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPaymentCategoryIsRefused() {
        String uid = TestSupport.signUp("Ivo");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        TestSupport.click(config, R.id.paysCat);
        assertEquals("Categorías de Cobros", ((TextView) config.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = config.findViewById(R.id.rvCategories);
        assertEquals(PaymentCategory.values().length, list.getAdapter().getItemCount());

        DialogFragment input = openInput(config);
        EditText field = input.requireView().findViewById(R.id.etInput);
        // No text is set, so Accept is pressed with an empty field.
        TestSupport.click(input.requireView(), R.id.btnAccept);
        assertEquals("Completar!", field.getError().toString());
        // The refused dialog stays attached, so the user can still type a name.
        assertTrue(input.isAdded());
        assertEquals(PaymentCategory.values().length, TestSupport.storedUser(uid).getPaysCategories().size());
        assertEquals(PaymentCategory.values().length, list.getAdapter().getItemCount());
    }

    /**
     * Opens the add dialog and returns it. The dialog is looked up in the child manager of the
     * fragment in flContent under the tag "dialog", not in the activity's own manager.
     */
    private static DialogFragment openInput(ConfigActivity config) {
        TestSupport.click(config, R.id.fabAdd);
        Fragment categories = config.getSupportFragmentManager().findFragmentById(R.id.flContent);
        return (DialogFragment) categories.getChildFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Reads the tvName text of the row at the given adapter position.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvName)).getText().toString();
    }

}
