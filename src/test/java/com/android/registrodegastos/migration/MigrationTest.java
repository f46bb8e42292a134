/*
 * Tests moving local items to Firestore through FirebaseMigrationActivity. The setup selects the
 * current month, signs a user up and saves a local spending and an unpaid, factured payment. The
 * first test checks the whole path. The splash routes to migration, and accepting the warning,
 * then the success dialog, opens FSMainActivity. The items are read back with FirestoreItemsUtil,
 * and a later splash goes straight to the main screen. The second test cancels the warning, and
 * MustMigrate still reports true.
 */
package com.android.registrodegastos.migration;

import static com.android.registrodegastos.TestSupport.click;
import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.activities.FirebaseMigrationActivity;
import com.android.registrodegastos.ui.activities.SplashActivity;
import com.android.registrodegastos.utils.DateUtils;
import com.android.registrodegastos.utils.MigrationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J16: local data migrated to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private final String month = DateUtils.getActualMonth();
    private final String year = DateUtils.getActualYear();
    /**
     * Holds the signed-up user's id, compared with the migrated spending's owner.
     */
    private String uid;

    @Before
    public void localDataOfANewUser() {
        // DateUtils is a shared singleton, so its selected month is reset before each test.
        DateUtils.getInstance().setSelectedDate(month, year);
        uid = TestSupport.signUp("Migra");
        Category food = new Category("ALMACEN", Category.Type.SPENDING);
        food.save();
        Category salary = new Category("SALARIO", Category.Type.PAYMENT);
        salary.save();
        new Spending("pan", 120, food, month, year).save();
        new Payment("sueldo", 900, salary, month, year, true, false).save();
    }

    @Test
    public void migratesAfterTheWarningAndThenStartsOnTheMainScreen() {
        // This item lies in 01/2020, outside the month read back below. So the count of 1 shows
        // that the query is by month.
        new Spending("alquiler", 700, Category.first(Category.class), "01", "2020").save();
        assertEquals(FirebaseMigrationActivity.class.getName(), TestSupport.nextStarted(splash()));
        FirebaseMigrationActivity activity = TestSupport.start(FirebaseMigrationActivity.class);
        click(activity, R.id.button);
        // Accepting the warning starts the migration; its success dialog is checked next.
        click(warning(activity, R.string.migration_warning_title), R.id.btnAccept);

        click(warning(activity, R.string.migration_success_title), R.id.btnAccept);
        assertEquals(FSMainActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(activity.isFinishing());

        List<FSSpending> spendings = new ArrayList<>();
        // Both reads are queued first; the callbacks fill the lists only once idle runs the
        // pending work. The Kotlin callbacks need a return value, so the lambdas return null.
        FirestoreItemsUtil.INSTANCE.getSpendsByDate(month, year, list -> { spendings.addAll(list); return null; }, () -> null);
        List<FSPayment> payments = new ArrayList<>();
        FirestoreItemsUtil.INSTANCE.getPaymentsByDate(month, year, list -> { payments.addAll(list); return null; }, () -> null);
        idle();
        assertEquals(1, spendings.size());
        // Fields are joined into one string so one assertion checks them all; the owner must be
        // the signed-up uid.
        assertEquals("pan 120 ALMACEN " + uid, spendings.get(0).getDescription() + " " + spendings.get(0).getPrice()
                + " " + spendings.get(0).getCategory() + " " + spendings.get(0).getOwner());
        // The payment keeps its local flags: factured true, paid false.
        assertEquals("sueldo 900 SALARIO true false", payments.get(0).getDescription() + " " + payments.get(0).getPrice()
                + " " + payments.get(0).getCategory() + " " + payments.get(0).isFactured() + " " + payments.get(0).isPaid());

        // After migration the splash no longer routes to migration.
        assertEquals(FSMainActivity.class.getName(), TestSupport.nextStarted(splash()));
    }

    @Test
    public void cancellingTheWarningLeavesTheLocalData() {
        FirebaseMigrationActivity activity = TestSupport.start(FirebaseMigrationActivity.class);
        click(activity, R.id.button);
        click(warning(activity, R.string.migration_warning_title), R.id.btnCancel);
        assertTrue(activity.isFinishing());
        // Cancelling leaves the app still needing migration.
        assertTrue(MigrationManager.MustMigrate());
    }

    /**
     * Builds and sets up a new splash so nextStarted can read the activity it launches.
     */
    private static Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The dialog on screen, checked by its title; its view for clicks. */
    private static android.view.View warning(FragmentActivity activity, int title) {
        // Fails here if no fragment has the "dialog" tag, and in the assertion if the title
        // differs.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(activity.getString(title), ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());
        return dialog.getView();
    }
}
