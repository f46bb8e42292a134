/*
 * Imports spendings or payments from a CSV file and exports them to one. Each flow first sets
 * isSpending, which later steps read. The import buttons open a file chooser whose result goes to
 * ImportItemsTask. A shared file goes through a type dialog and a read-permission check to
 * importFromSharing. The export buttons go through a write-permission check to ExportItemsTask.
 * Both tasks show an ImportDialog whose cancel cancels the task, hold the activity only weakly,
 * and leave the file format to CSVUtils.
 */
package com.android.registrodegastos.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.ui.dialogs.ImportDialog;
import com.android.registrodegastos.ui.dialogs.ImportErrorDetailsDialog;
import com.android.registrodegastos.ui.dialogs.ImportResultsDialog;
import com.android.registrodegastos.ui.dialogs.ImportTypeSelectionDialog;
import com.android.registrodegastos.ui.dialogs.WarningDialog;
import com.android.registrodegastos.utils.CSVUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImportActivity extends BaseEventActivity {

    /**
     * Request code for the file chooser, matched in onActivityResult.
     */
    public static final int ACTIVITY_CHOOSE_FILE = 1000;
    /**
     * Shared by the read and write permission requests; onRequestPermissionsResult tells them
     * apart by the permission name.
     */
    public static final int ACTIVITY_PERMISSION_REQUEST = 1001;
    /**
     * Share intents are handled only when their MIME type is exactly this wildcard.
     */
    private static final String TYPE_FILE = "*/*";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Which kind of item the current import or export concerns: true for spendings, false for
     * payments. It is set by a button handler or the type dialog before a task is created, and
     * copied into that task.
     */
    private boolean isSpending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.import_export_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs on each creation, so an activity started by a share intent asks for the item type
        // right away.
        handleSharingFile();
    }

    private void handleSharingFile() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (!Intent.ACTION_SEND.equals(action) || type == null || !TYPE_FILE.equals(type)) return;
        new ImportTypeSelectionDialog().setListener(new ImportTypeSelectionDialog.ImportTypeListener() {
            @Override
            public void onTypeSelected(boolean isSpending) {
                ImportActivity.this.isSpending = isSpending;
                // Importing a share needs the read permission; if it is already granted this goes
                // straight on to importFromSharing.
                checkReadPermission();
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    private void importFromSharing() {
        try {
            // Takes the first ClipData item's Uri. For a share without ClipData, getClipData
            // returns null and the resulting NullPointerException lands in the catch.
            Uri file = getIntent().getClipData().getItemAt(0).getUri();
            onFilePicked(file);
        } catch (NullPointerException e) {
            // The warning has only an accept button, and accepting closes the activity.
            new WarningDialog().hideCancelButton().setData(getString(R.string.import_export_title), getString(R.string.app_name) + getString(R.string.import_shared_file), false).setListener(new WarningDialog.WarningListener() {
                @Override
                public void onAcceptClick() {
                    finish();
                }
            }).show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up button is handled, acting like back. Other items return false so
        // they are passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @OnClick(R.id.btnSelectFileSpending)
    public void onSelectSpendingClick(View view) {
        isSpending = true;
        selectFileChooser();
    }

    @OnClick(R.id.btnSelectFilePayment)
    public void onSelectPaymentClick(View view) {
        isSpending = false;
        selectFileChooser();
    }

    private void selectFileChooser() {
        // GET_CONTENT with CATEGORY_OPENABLE asks for a file of any type that can be opened as a
        // stream. The answer comes to onActivityResult under ACTIVITY_CHOOSE_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.csv_reader_chooser)), ACTIVITY_CHOOSE_FILE);
    }

    @OnClick(R.id.btnExportFileSpendings)
    public void onExportSpendingsClick(View view) {
        isSpending = true;
        checkWritePermission();
    }

    @OnClick(R.id.btnExportFilePayments)
    public void onExportPaymentsClick(View view) {
        isSpending = false;
        checkWritePermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ACTIVITY_CHOOSE_FILE:
                // A cancelled chooser, or any result other than RESULT_OK, does nothing.
                if (resultCode == RESULT_OK)
                    onFilePicked(data.getData());
                break;
        }
    }

    private void onFilePicked(Uri uri) {
        // isSpending is read here, so the task keeps the type chosen for this file even if a
        // button changes the field later.
        new ImportItemsTask(this, isSpending).execute(uri);
    }

    /**
     * Called by ImportItemsTask after saving, with the number of items saved.
     */
    public void showResults(int items) {
        ImportResultsDialog dialog = new ImportResultsDialog();
        dialog.setData(items).show(getSupportFragmentManager(), "dialogResults");
    }

    /**
     * Called by ImportItemsTask instead of saving when reading produced error lines.
     */
    public void showDetails(List<String> items) {
        ImportErrorDetailsDialog dialog = new ImportErrorDetailsDialog();
        dialog.setData(items).show(getSupportFragmentManager(), "dialogErrors");
    }

    private void checkWritePermission() {
        // If the permission is already granted, this exports at once. Otherwise, when the system
        // says a rationale should be shown, a Snackbar waits for "Ok" before requesting; if not,
        // the request is made straight away. Both request paths end in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(findViewById(R.id.content), getString(R.string.export_permission_required), Snackbar.LENGTH_INDEFINITE)
                        .setAction("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(ImportActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ACTIVITY_PERMISSION_REQUEST);
                            }
                        })
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ACTIVITY_PERMISSION_REQUEST);
            }
        } else {
            exportAction();
        }
    }

    private void checkReadPermission() {
        // Same three branches for the read permission; the granted path leads to
        // importFromSharing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Snackbar.make(findViewById(R.id.content), getString(R.string.import_permission_required), Snackbar.LENGTH_INDEFINITE)
                        .setAction("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(ImportActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ACTIVITY_PERMISSION_REQUEST);
                            }
                        })
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ACTIVITY_PERMISSION_REQUEST);
            }
        } else {
            importFromSharing();
        }
    }

    private void exportAction() {
        new ExportItemsTask(this, isSpending).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ImportActivity.ACTIVITY_PERMISSION_REQUEST) {
            // Only the first result is checked, since each request asks for a single permission.
            // An empty array, as after an interrupted request, falls to the denial branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Read permission is requested for shared-file import, write permission for export
                if (permissions.length > 0 && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0]))
                    importFromSharing();
                else
                    exportAction();
            } else {
                Toast.makeText(this, getString(R.string.export_permission_not_granted), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes all spendings or all payments through CSVUtils.writeFile on a background thread. A
     * non-null result string means success.
     */
    private static class ExportItemsTask extends AsyncTask<Void, Void, String> implements ImportDialog.ImportListener {

        /**
         * A weak reference, so a running task does not keep a closed activity in memory.
         */
        private WeakReference<ImportActivity> activity;
        private ImportDialog dialog;
        private boolean isSpending;

        public ExportItemsTask(ImportActivity activity, boolean isSpending) {
            this.activity = new WeakReference<>(activity);
            this.isSpending = isSpending;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The dialog's cancel action calls onImportCancelled on this task.
            dialog = new ImportDialog().setCallback(this);
            dialog.show(activity.get().getSupportFragmentManager(), "dialog");
            return CSVUtils.writeFile(isSpending);
        }

        @Override
        protected void onPostExecute(String message) {
            // A null result selects the failure message; any other value selects the success
            // message.
            String showMessage = activity.get().getString(message != null ? R.string.export_success : R.string.export_fail);
            Toast.makeText(activity.get(), showMessage, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

        @Override
        public void onImportCancelled() {
            // cancel(true) may interrupt the worker thread; a cancelled AsyncTask then calls
            // onCancelled instead of onPostExecute.
            cancel(true);
        }
    }

    /**
     * Reads a chosen or shared file into spendings or payments, plus errorLines, on a background
     * thread. It then saves the items on the main thread in onPostExecute.
     */
    private static class ImportItemsTask extends AsyncTask<Uri, Void, Void> implements ImportDialog.ImportListener {

        private WeakReference<ImportActivity> activity;
        private ImportDialog dialog;
        /**
         * These three lists are filled by CSVUtils.readFile. Only the list matching isSpending is
         * saved.
         */
        private List<Spending> spendings = new ArrayList<>();
        private List<Payment> payments = new ArrayList<>();
        private List<String> errorLines = new ArrayList<>();
        private boolean isSpending;

        public ImportItemsTask(ImportActivity activity, boolean isSpending) {
            this.activity = new WeakReference<>(activity);
            this.isSpending = isSpending;
        }

        @Override
        protected Void doInBackground(Uri... uri) {
            dialog = new ImportDialog().setCallback(this);
            dialog.show(activity.get().getSupportFragmentManager(), "dialog");
            readFile(uri[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog.dismiss();
            try {
                // All or nothing: if any error line exists, nothing is saved and only the errors
                // are shown. For example, a file with nine good rows and one line reported as an
                // error imports zero items.
                if (errorLines.size() != 0) {
                    activity.get().showDetails(errorLines);
                } else {
                    if (isSpending) {
                        // Items are saved one at a time. showResults then reports the list size,
                        // not a count of confirmed saves.
                        for (Spending spending : spendings)
                            spending.save();
                        activity.get().showResults(spendings.size());
                    } else {
                        for (Payment payment : payments)
                            payment.save();
                        activity.get().showResults(payments.size());
                    }
                }

            } catch (Exception e) {
                // Any exception from saving or from showing a dialog is printed and swallowed.
                // Items saved before it stay saved, and no result dialog appears.
                e.printStackTrace();
            }
        }

        private void readFile(Uri fileUri) {
            InputStream inputStream;
            try {
                // openInputStream throws FileNotFoundException, an IOException, for a Uri that
                // cannot be opened.
                inputStream = activity.get().getContentResolver().openInputStream(fileUri);
                CSVUtils.readFile(inputStream, spendings, payments, errorLines, isSpending);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable file is reported as an error, not as an import of nothing.
                errorLines.add(e.getMessage());
            }
        }

        @Override
        public void onImportCancelled() {
            // Same cancellation as the export task.
            cancel(true);
        }
    }
}
