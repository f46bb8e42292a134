// Stand-in for FirebaseUI Auth's sign-in screen: a name and email form that signs in that account
// through the FirebaseAuth stand-in and finishes with RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInFormActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("Nombre");
        EditText email = new EditText(this);
        email.setHint("Correo electrónico");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Entrar");
        signIn.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signIn(name.getText().toString(), email.getText().toString());
            // No result Intent is set, so there is no IdpResponse to read, unlike FirebaseUI,
            // which returns one with RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
        form.addView(name);
        form.addView(email);
        form.addView(signIn);
        setContentView(form);
    }
}
