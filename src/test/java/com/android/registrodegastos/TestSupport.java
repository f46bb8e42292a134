package com.android.registrodegastos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared steps of the tests. The stand-ins keep their state for the whole run, so each test signs up new users. */
public final class TestSupport {

    private static final AtomicInteger accounts = new AtomicInteger();

    /** Runs what is queued on the main thread: Task listeners and snapshot events. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new account in and runs the app's first-sign-in step; returns its uid. */
    public static String signUp(String name) {
        FirebaseAuth.getInstance().signIn(name, name.toLowerCase() + accounts.incrementAndGet() + "@correo.test");
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> null, () -> null);
        idle();
        return FirebaseAuth.getInstance().getUid();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Forgets DAO's cached backend, so its next call chooses again from the local store of this test. */
    public static void resetDao() {
        try {
            java.lang.reflect.Field instance = com.android.registrodegastos.db.DAO.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The class of the activity the given one started last. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
