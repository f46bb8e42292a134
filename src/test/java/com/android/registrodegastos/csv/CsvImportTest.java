/*
 * Robolectric tests of ImportActivity: choosing a CSV through a chooser, importing spendings or
 * payments into the local database read back with DBQueries, the results and error dialogs,
 * exporting payments to the Downloads folder, and importing a file shared with the app. AsyncTask
 * work is sent to one background thread; awaitTask waits for that thread to finish what was queued
 * and then idles the main thread so the task's UI steps run. pick combines pressing an import
 * button, answering the chooser and waiting.
 */
package com.android.registrodegastos.csv;

import static com.android.registrodegastos.TestSupport.click;
import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.DBQueries;
import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.ui.activities.ImportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** J15: CSV import and export of the local store. */
@RunWith(RobolectricTestRunner.class)
public class CsvImportTest {

    /** The import and export tasks run here, off the main thread; the tests wait for it. */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksOnOneThread() {
        // Background work of every AsyncTask is routed to the single-thread executor for this
        // test.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopThread() {
        // Each test instance creates its own executor, so shutting it down after the test leaves
        // no thread running.
        background.shutdownNow();
    }

    @Test
    public void importsAChosenFileOfSpendings() throws Exception {
        ImportActivity activity = TestSupport.start(ImportActivity.class);
        // Spending lines are description;price;category;month;year. The blank middle line is
        // skipped, so two lines import, and "almacen" and "Almacen" end up as one "ALMACEN"
        // category.
        pick(activity, R.id.btnSelectFileSpending, csv("pan;100;almacen;03;2025\n\nnafta;2000;Almacen;04;2025\n"));

        assertEquals("Líneas importadas: 2", text(dialog(activity, "dialogResults"), R.id.tvSuccessLines));
        List<Spending> saved = DBQueries.getSpendings();
        assertEquals(2, saved.size());
        assertEquals("ALMACEN", saved.get(0).getSpendingCategory().getName());
        assertEquals(1, new DBQueries().getCategories(Category.Type.SPENDING).size());
        // Only the nafta line is in 04/2025, so that month sums to 2000.
        assertEquals(2000, new DBQueries().getSumSpendings("04", "2025"));
        assertTrue(DBQueries.getPayments().isEmpty());
    }

    @Test
    public void aBadLineBlocksTheWholeImport() throws Exception {
        ImportActivity activity = TestSupport.start(ImportActivity.class);
        pick(activity, R.id.btnSelectFilePayment,
                csv("sueldo;900;SALARIO;03;2025;true;true\nventa;mil;VENTAS;03;2025;false;true\n"));

        ViewGroup lines = dialog(activity, "dialogErrors").getView().findViewById(R.id.llLines);
        assertEquals(1, lines.getChildCount());
        assertEquals("Línea 2: venta;mil;VENTAS;03;2025;false;true", ((TextView) lines.getChildAt(0)).getText().toString());
        // A bad line blocks the whole import: no results dialog, and not even the valid first line
        // or its category is saved.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialogResults"));
        assertTrue(DBQueries.getPayments().isEmpty());
        assertTrue(new DBQueries().getCategories(Category.Type.PAYMENT).isEmpty());
    }

    @Test
    public void exportThenImportGivesBackTheSamePayments() throws Exception {
        ImportActivity activity = TestSupport.start(ImportActivity.class);
        pick(activity, R.id.btnSelectFilePayment,
                csv("sueldo;900;SALARIO;12;2024;true;true\nventa;350;VENTAS;01;2025;false;false\n"));
        List<String> before = describe(DBQueries.getPayments());

        // The write permission is granted beforehand, so the export runs without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.btnExportFilePayments);
        awaitTask();
        assertEquals(app.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());

        // The database is erased so the re-import of the exported file starts from nothing.
        new DBQueries().eraseDataBase();
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cobros.csv");
        pick(activity, R.id.btnSelectFilePayment, Uri.fromFile(exported));
        // The lists must match in order and in every field, so the export kept all of them.
        assertEquals(before, describe(DBQueries.getPayments()));
    }

    @Test
    public void aSharedFileIsImportedAsTheChosenTypeAfterTheReadPermission() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("*/*");
        share.setClipData(ClipData.newRawUri("", csv("pan;100;ALMACEN;03;2025\n")));
        ImportActivity activity = TestSupport.start(ImportActivity.class, share);
        // With a shared file, a dialog tagged "dialog" asks which type to import, and Spendings is
        // chosen.
        click(dialog(activity, "dialog").getView(), R.id.btnSpendings);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is delivered by calling onRequestPermissionsResult directly, after which the
        // import task starts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        awaitTask();

        assertEquals("Líneas importadas: 1", text(dialog(activity, "dialogResults"), R.id.tvSuccessLines));
        assertEquals("pan", DBQueries.getSpendings().get(0).getDescription());
    }

    private Uri csv(String content) throws Exception {
        // Writes the content to a new temporary file in the app's cache folder and returns its
        // file Uri.
        File file = File.createTempFile("importar", ".csv", app.getCacheDir());
        Files.writeString(file.toPath(), content);
        return Uri.fromFile(file);
    }

    /** Presses an import button and answers the file chooser with the given file. */
    private void pick(ImportActivity activity, int button, Uri file) throws Exception {
        // Pressing the import button must start a chooser for a result.
        click(activity, button);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        TestSupport.answerOver(activity, chooser, new Intent().setData(file));
        awaitTask();
    }

    private void awaitTask() throws Exception {
        // With a single thread, an empty task queued now runs only after the import or export task
        // before it, so get() returns once that task's background work is done; idle then runs its
        // main-thread part.
        background.submit(() -> { }).get();
        idle();
    }

    /**
     * Returns the fragment with the given tag, or null if none is shown, as the error test relies
     * on.
     */
    private static Fragment dialog(ImportActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Turns each payment into one line of all its fields, such as description, price, category,
     * month/year and both flags, so two lists compare equal only when every field matches in the
     * same order.
     */
    private static List<String> describe(List<Payment> payments) {
        List<String> items = new ArrayList<>();
        for (Payment p : payments) {
            items.add(p.getDescription() + " " + p.getPrice() + " " + p.getCategory().getName() + " " + p.getMonth()
                    + "/" + p.getYear() + " " + p.isFactured() + " " + p.isPaid());
        }
        return items;
    }
}
