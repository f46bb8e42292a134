package com.android.registrodegastos.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.registrodegastos.credentials.AuthHelper;
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.android.registrodegastos.utils.MigrationManager;
import com.firebase.ui.auth.AuthUI;

/**
 * Launcher. Asks for sign-in when nobody is signed in, makes sure the user's document exists, then
 * opens the migration screen while local data awaits migration, else the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int RC_SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AuthHelper.getInstance().isLogged()) {
            initUser();
        } else {
            startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().build(), RC_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) return;
        // Leaving the sign-in form without signing in closes the app.
        if (resultCode == RESULT_OK) initUser();
        else finish();
    }

    private void initUser() {
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> {
            Class<?> next = MigrationManager.MustMigrate() ? FirebaseMigrationActivity.class : FSMainActivity.class;
            startActivity(new Intent(this, next));
            finish();
            return null;
        }, () -> {
            Toast.makeText(this, "Hubo un error, verifique su conexión y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        });
    }
}
