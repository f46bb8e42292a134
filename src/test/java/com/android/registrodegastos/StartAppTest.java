/*
 * Takes a brand-new user from the splash screen through the sign-in form to the main screen, then
 * checks the stored user document and the empty totals. The sign-in intent requested by the splash
 * drives a separate form activity. The form's OK result is handed back to the splash, which then
 * starts the main activity. The user document is read back from Firestore, the main screen is
 * started with the splash's intent, and its drawn window is saved as a PNG.
 */
package com.android.registrodegastos;

import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.model.User;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.activities.SplashActivity;
import com.firebase.ui.auth.SignInFormActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** J1: start and sign-in. Also the README's start command: it writes target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void firstSignInWritesTheUserAndOpensTheMainScreen() throws Exception {
        // Without signing out, a user left signed in by an earlier test could let the splash skip
        // the sign-in form.
        FirebaseAuth.getInstance().signOut();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(SignInFormActivity.class.getName(), signIn.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(SignInFormActivity.class, signIn).setup().get();
        // The first content child holds the name field, the email field and the submit control, at
        // positions 0, 1 and 2.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("Ana");
        ((EditText) fields.getChildAt(1)).setText("ana.inicio@correo.test");
        fields.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Robolectric does not pass the form's result to the splash on its own, so it is delivered
        // by hand with the same request intent.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FSMainActivity.class.getName(), next.getComponent().getClassName());

        // The uid of the account the form just created.
        String uid = FirebaseAuth.getInstance().getUid();
        AtomicReference<User> stored = new AtomicReference<>();
        // Read through a listener; idle() runs it before the assertions.
        FirebaseFirestore.getInstance().document("users/" + uid).get()
                .addOnSuccessListener(doc -> stored.set(doc.toObject(User.class)));
        idle();
        assertEquals("Ana", stored.get().getName());
        // The first-sign-in step gives the new user default spend and pay categories.
        assertTrue(stored.get().getSpendsCategories().contains("ALMACEN"));
        assertTrue(stored.get().getPaysCategories().contains("SALARIO"));
        assertEquals(uid, UserUtil.INSTANCE.getUser().getId());

        // Started with the splash's own intent, so it receives whatever the splash passed.
        Activity main = TestSupport.start(FSMainActivity.class, next);
        assertEquals("$0", ((TextView) main.findViewById(R.id.totalGastos)).getText().toString());
        assertEquals("$0", ((TextView) main.findViewById(R.id.tvBalance)).getText().toString());
        View root = main.getWindow().getDecorView();
        // NATIVE graphics mode lets the decor view draw real pixels into this bitmap.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
