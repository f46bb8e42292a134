/*
 * Robolectric tests sign up a user, open FSMainActivity and add spendings and payments, either
 * straight through FirestoreItemsUtil or through the add dialog that the FAB opens. They then read
 * totals, balance, rows and empty views from the pager's two pages. Helpers find each page by its
 * fragment type, fill the dialog's fields and spinner, and look up stored documents by
 * description, keeping only those tied to the signed-up uid. Every test starts from the current
 * month, because the selected month lives in a process-wide DateUtils singleton.
 */
package com.android.registrodegastos;

import static com.android.registrodegastos.TestSupport.chooseMenuItem;
import static com.android.registrodegastos.TestSupport.click;
import static com.android.registrodegastos.TestSupport.idle;
import static com.android.registrodegastos.TestSupport.row;
import static com.android.registrodegastos.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.activities.ConfigActivity;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.fragments.FSPaymentsFragment;
import com.android.registrodegastos.ui.fragments.FSSpendsFragment;
import com.android.registrodegastos.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** J2, J3, J4, J5, J7: the main screen's month overview, month change, spendings and payments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    FSMainActivity main;
    /**
     * Stored-document lookups filter on this id, so only this user's spendings and payments match.
     */
    String uid;

    @Before
    public void signUpAndOpenTheMainScreen() {
        // The month selection outlives a test, so a test that stepped forward would leave the next
        // one on another month; it is reset before the activity starts.
        DateUtils.getInstance().setSelectedDate(DateUtils.getActualMonth(), DateUtils.getActualYear());
        uid = TestSupport.signUp("Nora");
        main = TestSupport.start(FSMainActivity.class);
    }

    @Test
    public void monthOverviewShowsTotalsBalanceListsAndEmptyViews() {
        assertEquals(View.VISIBLE, page(FSSpendsFragment.class).findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, page(FSPaymentsFragment.class).findViewById(R.id.emptyView).getVisibility());

        // The two empty lambdas are the success and failure callbacks; the assertions wait for
        // idle() to run the queued work.
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Super", 300, "ALMACEN"), () -> null, () -> null);
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Luz", 120, "SERVICIOS"), () -> null, () -> null);
        FirestoreItemsUtil.INSTANCE.addNewPay(new FSPayment("Sueldo", 1000, true, false, "SALARIO"), () -> null, () -> null);
        idle();

        // Worked totals: 300 + 120 = 420 spent, 1000 collected, balance 1000 - 420 = 580.
        assertEquals("$420", text(R.id.totalGastos));
        assertEquals("$1000", text(R.id.totalCobros));
        assertEquals("$580", text(R.id.tvBalance));
        // Each empty view switches from VISIBLE to GONE once its page has rows.
        assertEquals(View.GONE, page(FSSpendsFragment.class).findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, page(FSPaymentsFragment.class).findViewById(R.id.emptyView).getVisibility());
        assertEquals("Luz", rowText(spendRows(), 0, R.id.tvDescription));
        assertEquals("$300", rowText(spendRows(), 1, R.id.tvPrices));
        assertEquals("Sueldo", rowText(payRows(), 0, R.id.tvDescription));
    }

    @Test
    public void steppingTheMonthShowsThatMonthAndTitlesTheAddDialogs() {
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Gas", 90, "SERVICIOS"), () -> null, () -> null);
        idle();
        assertEquals("$90", text(R.id.totalGastos));
        View selector = main.findViewById(R.id.dateSelector);

        // DateSelectorView.step moves across year ends: from "12" of 2026 the index is 2026·12 +
        // 11 + 1 = 24324, so month 24324 % 12 = 0 gives "01" and year 24324 / 12 = 2027.
        click(selector, R.id.ivRight);
        // Read back from DateUtils, since the arrow's setDate writes the selection there, and the
        // year is read too because it may have changed.
        String next = DateUtils.getInstance().getSelectedMonth();
        String nextYear = DateUtils.getInstance().getSelectedYear();
        assertEquals(DateUtils.getMonthName(next) + " " + nextYear, ((TextView) selector.findViewById(R.id.tvDate)).getText().toString());
        // Gas belongs to the current month, so the next month starts at $0 with its empty view
        // shown.
        assertEquals("$0", text(R.id.totalGastos));
        assertEquals(View.VISIBLE, page(FSSpendsFragment.class).findViewById(R.id.emptyView).getVisibility());

        // openAddDialog checks that the pager is on page 0, so this is the spending dialog.
        View dialog = openAddDialog(0);
        assertEquals(DateUtils.getMonthName(next) + " " + nextYear, dialogText(dialog, R.id.titleDate));
        fill(dialog, "Cine", "40", "OCIO");
        click(dialog, R.id.btnAdd);
        assertEquals("$40", text(R.id.totalGastos));
        FSSpending cine = spending("Cine");
        // The new item takes the selected month and year, not the current ones.
        assertEquals(next, cine.getMonth());
        assertEquals(nextYear, cine.getYear());

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        assertEquals(DateUtils.getMonthName(next) + " " + nextYear, dialogText(openAddDialog(1), R.id.titleDate));
        // The payment dialog is closed unused so that the later "dialog" lookups don't find it.
        dismissDialog(main.getSupportFragmentManager());

        click(selector, R.id.ivLeft);
        // Back on the current month only Gas is listed, because Cine was stored under the next
        // month.
        assertEquals(DateUtils.getActualMonth(), DateUtils.getInstance().getSelectedMonth());
        assertEquals("$90", text(R.id.totalGastos));
        assertEquals("Gas", rowText(spendRows(), 0, R.id.tvDescription));
        assertEquals(1, spendRows().getAdapter().getItemCount());
    }

    @Test
    public void addingSpendingsFromTheFabStoresThemAndListsThem() {
        View dialog = openAddDialog(0);
        // 99999999999 is beyond int range (2147483647), so the dialog must reject it with a field
        // error and stay open.
        fill(dialog, "Remedios", "99999999999", "MEDICAMENTOS");
        click(dialog, R.id.btnAdd);
        assertEquals("Monto inválido", ((EditText) dialog.findViewById(R.id.etPrice)).getError().toString());
        ((EditText) dialog.findViewById(R.id.etPrice)).setText("250");
        click(dialog, R.id.btnAdd);
        // A valid price closes the dialog, so its tag is gone.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        fill(openAddDialog(0), "Colectivo", "30", "TRANSPORTE");
        // The second dialog is fetched again by tag because fill returns nothing.
        click(main.getSupportFragmentManager().findFragmentByTag("dialog").requireView(), R.id.btnAdd);

        FSSpending remedios = spending("Remedios");
        assertEquals(250, remedios.totalPrice());
        assertEquals("MEDICAMENTOS", remedios.getCategory());
        assertEquals(uid, remedios.getOwner());
        assertEquals(List.of(uid), remedios.getParticipants());
        assertEquals(DateUtils.getActualMonth(), remedios.getMonth());
        // 250 + 30 = 280 spent and nothing collected, so the balance shows the minus sign after
        // the dollar: "$-280".
        assertEquals("$280", text(R.id.totalGastos));
        assertEquals("$-280", text(R.id.tvBalance));
        assertEquals("Colectivo", rowText(spendRows(), 0, R.id.tvDescription));
        assertEquals("MEDICAMENTOS", rowText(spendRows(), 1, R.id.tvCategory));
    }

    @Test
    public void editingAndRemovingASpendingFromItsRowMenu() {
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Alquiler", 5000, "ALQUILERES"), () -> null, () -> null);
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Boleta", 700, "IMPUESTOS"), () -> null, () -> null);
        idle();

        chooseMenuItem(row(spendRows(), 0).findViewById(R.id.ivMore), main.getString(R.string.menu_edit));
        // The row menu's dialogs live in the page fragment's child manager, not the activity's.
        FragmentManager children = fragment(FSSpendsFragment.class).getChildFragmentManager();
        View dialog = children.findFragmentByTag("dialog").requireView();
        assertEquals("5000", ((EditText) dialog.findViewById(R.id.etPrice)).getText().toString());
        ((EditText) dialog.findViewById(R.id.etDescription)).setText("Alquiler casa");
        ((EditText) dialog.findViewById(R.id.etPrice)).setText("5500");
        click(dialog, R.id.btnAdd);
        assertEquals(5500, spending("Alquiler casa").totalPrice());
        // Editing keeps the category the spending already had.
        assertEquals("ALQUILERES", spending("Alquiler casa").getCategory());
        // 5500 + 700 = 6200.
        assertEquals("$6200", text(R.id.totalGastos));

        chooseMenuItem(row(spendRows(), 1).findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        // Removal asks for no confirmation, so no dialog is open.
        assertNull(children.findFragmentByTag("dialog"));
        assertEquals(List.of("Alquiler casa"), myDescriptions());
        assertEquals("$5500", text(R.id.totalGastos));
    }

    @Test
    public void paymentsAreAddedEditedToggledPaidAndRemoved() {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        // Page 1 was selected first because openAddDialog asserts the current page.
        View dialog = openAddDialog(1);
        fill(dialog, "Sueldo", "2000", "SALARIO");
        ((CheckBox) dialog.findViewById(R.id.cbFactured)).setChecked(true);
        click(dialog, R.id.btnAdd);
        fill(openAddDialog(1), "Venta bici", "300", "VENTAS");
        click(main.getSupportFragmentManager().findFragmentByTag("dialog").requireView(), R.id.btnAdd);
        FSPayment sueldo = payment("Sueldo");
        assertTrue(sueldo.isFactured());
        assertFalse(sueldo.isPaid());
        assertEquals(uid, sueldo.getUserId());
        // 2000 + 300 = 2300.
        assertEquals("$2300", text(R.id.totalCobros));
        View row = row(payRows(), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvFactured).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvPaid).getVisibility());

        // The pay action marks the payment paid, and the same menu then offers menu_not_paid to
        // undo it.
        chooseMenuItem(row.findViewById(R.id.ivMore), main.getString(R.string.menu_pay));
        assertTrue(payment("Sueldo").isPaid());
        assertEquals(View.VISIBLE, row(payRows(), 0).findViewById(R.id.tvPaid).getVisibility());
        chooseMenuItem(row(payRows(), 0).findViewById(R.id.ivMore), main.getString(R.string.menu_not_paid));
        assertFalse(payment("Sueldo").isPaid());

        chooseMenuItem(row(payRows(), 1).findViewById(R.id.ivMore), main.getString(R.string.menu_edit));
        View edit = fragment(FSPaymentsFragment.class).getChildFragmentManager().findFragmentByTag("dialog").requireView();
        assertEquals("300", ((EditText) edit.findViewById(R.id.etPrice)).getText().toString());
        ((EditText) edit.findViewById(R.id.etPrice)).setText("99999999999");
        click(edit, R.id.btnAdd);
        // The edit dialog rejects the out-of-range price just as the add dialog does.
        assertEquals("Monto inválido", ((EditText) edit.findViewById(R.id.etPrice)).getError().toString());
        ((EditText) edit.findViewById(R.id.etPrice)).setText("350");
        ((CheckBox) edit.findViewById(R.id.cbPaid)).setChecked(true);
        click(edit, R.id.btnAdd);
        assertEquals(350, payment("Venta bici").getPrice());
        assertTrue(payment("Venta bici").isPaid());
        // 2000 + 350 = 2350.
        assertEquals("$2350", text(R.id.totalCobros));

        // Row 0 is removed twice: after the first removal the other payment moves up to row 0.
        chooseMenuItem(row(payRows(), 0).findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        chooseMenuItem(row(payRows(), 0).findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        assertTrue(stored("payments", FSPayment.class).stream().noneMatch(p -> uid.equals(p.getUserId())));
        assertEquals("$0", text(R.id.totalCobros));
        assertEquals(View.VISIBLE, page(FSPaymentsFragment.class).findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void afterComingBackOnlyTheSelectedMonthSetsTheTotals() {
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Gas", 90, "SERVICIOS"), () -> null, () -> null);
        // Leaves for ConfigActivity through the avatar and comes back, so the check covers the
        // screen after it resumes.
        click(main, R.id.civAvatar);
        TestSupport.returnTo(main, TestSupport.openOver(main, ConfigActivity.class));
        click(main.findViewById(R.id.dateSelector), R.id.ivRight);

        List<String> totals = new ArrayList<>();
        ((TextView) main.findViewById(R.id.totalGastos)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { totals.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Cine", 40, "OCIO"), () -> null, () -> null);
        idle();
        // Exactly one update, $40 for the selected month; a figure for the current month such as
        // "$90", or a repeated value, would add to the list.
        assertEquals(List.of("$40"), totals);
    }

    // --- steps on the main screen ---

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's fragments, which include the pager's pages, and fails with
     * AssertionError when none has the type.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError("No page " + type.getSimpleName());
    }

    private View page(Class<? extends Fragment> type) {
        // requireView throws if the page's view has not been created yet.
        return fragment(type).requireView();
    }

    private View openAddDialog(int page) {
        // Guards which dialog the FAB opens, since that depends on the current page.
        assertEquals(page, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        click(main, R.id.fabAdd);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
    }

    private static void dismissDialog(FragmentManager fm) {
        ((DialogFragment) fm.findFragmentByTag("dialog")).dismiss();
        // Lets the dismissal finish before the next lookup.
        idle();
    }

    private static String dialogText(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Types the description and price and picks the category in the dialog's spinner. */
    private static void fill(View dialog, String description, String price, String category) {
        ((EditText) dialog.findViewById(R.id.etDescription)).setText(description);
        ((EditText) dialog.findViewById(R.id.etPrice)).setText(price);
        // Categories match ignoring case against each item's toString; with no match the selection
        // stays unchanged.
        Spinner spinner = dialog.findViewById(R.id.spCategories);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (category.equalsIgnoreCase(spinner.getAdapter().getItem(i).toString())) spinner.setSelection(i);
    }

    private RecyclerView spendRows() {
        return page(FSSpendsFragment.class).findViewById(R.id.rvGastos);
    }

    private RecyclerView payRows() {
        return page(FSPaymentsFragment.class).findViewById(R.id.rvCobros);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Matches on participants containing uid; orElseThrow fails the test when no such spending was
     * stored.
     */
    private FSSpending spending(String description) {
        return stored("spendings", FSSpending.class).stream()
                .filter(s -> s.getParticipants().contains(uid) && s.getDescription().equals(description)).findFirst().orElseThrow();
    }

    /**
     * Payments are tied to the user through getUserId rather than a participants list.
     */
    private FSPayment payment(String description) {
        return stored("payments", FSPayment.class).stream()
                .filter(p -> uid.equals(p.getUserId()) && p.getDescription().equals(description)).findFirst().orElseThrow();
    }

    private List<String> myDescriptions() {
        // Descriptions of all this user's spendings, in the order stored returns them.
        return stored("spendings", FSSpending.class).stream().filter(s -> s.getParticipants().contains(uid))
                .map(FSSpending::getDescription).collect(Collectors.toList());
    }
}
