/*
 * Drives two dialogs, a chart fragment, the store observables and the slide menu's graphics entry
 * by attaching each to a plain AppCompatActivity created fresh before every test. Dialogs are
 * shown under the tag dialog and idled so their views exist. Tests then type into fields, tap
 * buttons, and read errors, listener values or toasts. The saving-dialog, observables and
 * slide-menu tests sign a user up first.
 */
package com.android.registrodegastos;

import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.db.fsQueries.ObservablesProvider;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.model.Saving;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.custom.SlideMenuView;
import com.android.registrodegastos.ui.dialogs.AddSavingDialog;
import com.android.registrodegastos.ui.dialogs.AdditionDialog;
import com.android.registrodegastos.ui.fragments.PieFragment;
import com.android.registrodegastos.utils.DateUtils;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** J18: the parts nothing calls yet, each used from a host activity. */
@RunWith(RobolectricTestRunner.class)
public class UncalledPartsTest {

    /**
     * A new host for each test; it has no layout of its own, so all views come from the dialog or
     * the fragment.
     */
    private AppCompatActivity host;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Shows the dialog through the host's manager and idles so the transaction commits;
     * requireView would throw before that.
     */
    private View show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        idle();
        return dialog.requireView();
    }

    @Test
    public void additionDialogReportsTheAmountNegatedWhenSubtracting() {
        AtomicInteger amount = new AtomicInteger();
        // setIsAddition(false) gives the subtract variant; the listener stores whatever int the
        // dialog reports.
        AdditionDialog dialog = new AdditionDialog().setIsAddition(false).setListener(amount::set);
        View view = show(dialog);
        assertEquals("Restar monto", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        TestSupport.click(view, R.id.btnAdd);
        assertEquals("Campo obligatorio", ((EditText) view.findViewById(R.id.etPrice)).getError().toString());
        ((EditText) view.findViewById(R.id.etPrice)).setText("99999999999");
        // 99999999999 is above an int's maximum of 2147483647; the dialog shows the invalid-amount
        // error and does not call the listener, so amount stays 0.
        TestSupport.click(view, R.id.btnAdd);
        assertEquals("Monto inválido", ((EditText) view.findViewById(R.id.etPrice)).getError().toString());
        assertEquals(0, amount.get());
        ((EditText) view.findViewById(R.id.etPrice)).setText("5");
        // A valid 5 is reported as -5, and the dialog dismisses itself, so the tag no longer
        // resolves.
        TestSupport.click(view, R.id.btnAdd);
        assertEquals(-5, amount.get());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void addSavingDialogEditsTheSaving() {
        TestSupport.signUp("Jose");  // its layout's category selector lists the user's categories
        // The saving given for editing fills the price field, shown as 1500.
        Saving saving = new Saving();
        saving.setDescription("Plazo fijo");
        saving.setPrice(1500);
        AtomicReference<Saving> edited = new AtomicReference<>();
        View view = show(new AddSavingDialog().setCobroToEdit(saving).setPositiveButton("Guardar")
                .setNegativeButton("Cancelar").setListener(new AddSavingDialog.AddSavingListener() {
                    @Override
                    public void onSavingAdded(Saving s) {
                    }

                    @Override
                    public void onSavingEdited(Saving s) {
                        edited.set(s);
                    }
                }));
        assertEquals("Guardar", ((Button) view.findViewById(R.id.btnAdd)).getText().toString());
        EditText price = view.findViewById(R.id.etPrice);
        assertEquals("1500", price.getText().toString());
        price.setText("99999999999");
        // The out-of-range price is refused and onSavingEdited is not called.
        TestSupport.click(view, R.id.btnAdd);
        assertEquals("Monto inválido", price.getError().toString());
        assertNull(edited.get());
        price.setText("2000");
        // A valid edit passes the same Saving object it was given, with price 2000 and the
        // description unchanged.
        TestSupport.click(view, R.id.btnAdd);
        assertSame(saving, edited.get());
        assertEquals(2000, saving.getPrice());
        assertEquals("Plazo fijo", saving.getDescription());
    }

    @Test
    public void pieFragmentInflatesAndBinds() {
        PieFragment fragment = new PieFragment();
        // commitNow attaches the fragment synchronously, so its view exists without idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.requireView().findViewById(R.id.pieChart) instanceof PieChart);
        assertEquals("Ver detalle", ((Button) fragment.requireView().findViewById(R.id.btnDetail)).getText().toString());
    }

    @Test
    public void observablesDeliverTheSelectedMonthAndFollowWrites() {
        TestSupport.signUp("Karen");
        // May 2037 is selected; Pan, Sueldo and Queso are created in it, while Gas is moved out.
        DateUtils.getInstance().setSelectedDate("05", "2037");
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Pan", 100, "ALMACEN"), () -> null, () -> null);
        FirestoreItemsUtil.INSTANCE.addNewPay(new FSPayment("Sueldo", 900, true, false, "SALARIO"), () -> null, () -> null);
        FSSpending otherMonth = new FSSpending("Gas", 50, "SERVICIOS");
        // Moved to June, so the May observer must leave it out.
        otherMonth.setMonth("06");
        FirestoreItemsUtil.INSTANCE.addNewSpend(otherMonth, () -> null, () -> null);
        idle();

        List<String> spends = new ArrayList<>();
        List<String> pays = new ArrayList<>();
        // Each delivery appends one entry: the descriptions joined by spaces.
        ObservablesProvider.ObserveSpends(host, list -> {
            StringBuilder b = new StringBuilder();
            for (FSSpending s : list) b.append(s.getDescription()).append(' ');
            spends.add(b.toString().trim());
        });
        // Each delivery records the list size and the first description, such as 1:Sueldo.
        ObservablesProvider.ObservePays(host, list -> pays.add(list.size() + ":" + list.get(0).getDescription()));
        idle();
        // First delivery: spends holds only Pan, because Gas is in June, and pays holds the single
        // payment Sueldo.
        assertEquals(List.of("Pan"), spends);
        assertEquals(List.of("1:Sueldo"), pays);

        // Queso, in the same month, triggers a second spends delivery that contains both Pan and
        // Queso.
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Queso", 200, "ALMACEN"), () -> null, () -> null);
        idle();
        assertEquals(2, spends.size());
        assertTrue(spends.get(1).contains("Pan") && spends.get(1).contains("Queso"));
        // Restores the current month on the shared DateUtils instance so later tests see the usual
        // selection.
        DateUtils.getInstance().setSelectedDate(DateUtils.getActualMonth(), DateUtils.getActualYear());
    }

    @Test
    public void slideMenuGraphicsEntrySaysComingSoon() {
        // Before setActivity the entry still has the view's context for its toast.
        new SlideMenuView(host).findViewById(R.id.tvGraphics).performClick();
        assertEquals("Próximamente...", ShadowToast.getTextOfLatestToast());
        // Clears the toast so the next check can only pass on a toast raised from the main
        // screen's menu.
        ShadowToast.reset();

        // The main activity is started for a signed-in user.
        TestSupport.signUp("Luis");
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        TestSupport.click(main, R.id.openMenu);
        // Advances the main looper two seconds, so work posted with delays after opening the menu
        // runs before the entry is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.click(main.findViewById(R.id.slideMenu), R.id.tvGraphics);
        assertEquals("Próximamente...", ShadowToast.getTextOfLatestToast());
        // The entry starts no activity, and after the tap the menu reports itself closed.
        assertNull(TestSupport.nextStarted(main));
        assertFalse(((SlideMenuView) main.findViewById(R.id.slideMenu)).isOpen());
    }
}
