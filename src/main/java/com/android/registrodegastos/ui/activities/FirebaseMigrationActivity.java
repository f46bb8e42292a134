/*
 * Runs the data migration behind a confirmation step. Tapping the start button hides it, shows the
 * progress bar and opens a warning dialog. Confirming builds a MigrationManager with this activity
 * as its Callback and calls migrate, while cancelling closes the screen. When call() is invoked,
 * the progress bar is hidden and a success dialog with no cancel button sends the user to
 * FSMainActivity and finishes this activity.
 */
package com.android.registrodegastos.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.dialogs.WarningDialog;
import com.android.registrodegastos.utils.Callback;
import com.android.registrodegastos.utils.MigrationManager;

public class FirebaseMigrationActivity extends AppCompatActivity implements Callback {

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_migration);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar would return null here.
        getSupportActionBar().setTitle(getString(R.string.migration_title));
    }

    @OnClick(R.id.button)
    public void onStartClick(View view){
        // The button stays hidden for the rest of the screen's life, because cancelling finishes
        // the activity rather than restoring it.
        view.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        new WarningDialog().setData(getString(R.string.migration_warning_title), getString(R.string.migration_warning_message), false)
                .setListener(() -> {
                    new MigrationManager(FirebaseMigrationActivity.this).migrate();
                }).setCancellListener(this::finish).show(getSupportFragmentManager(),"dialog");
    }

    @Override
    public void call() {
        progressBar.setVisibility(View.GONE);
        new WarningDialog().setData(getString(R.string.migration_success_title), getString(R.string.migration_success_message), false)
                .setListener(() -> {
                    startActivity(new Intent(FirebaseMigrationActivity.this, FSMainActivity.class));
                    finish();
                }).hideCancelButton().show(getSupportFragmentManager(),"dialog");
    }
}
