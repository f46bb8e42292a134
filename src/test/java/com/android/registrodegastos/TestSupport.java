package com.android.registrodegastos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.android.registrodegastos.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests. The stand-ins keep their state for the whole run, so each test signs up new users. */
public final class TestSupport {

    private static final AtomicInteger accounts = new AtomicInteger();

    /** Runs what is queued on the main thread: Task listeners and snapshot events. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until done holds (at most 2 s): for work of other threads, such as Glide or a Filter. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** A list's row at that position, after laying the list out as the screen would. */
    public static View row(RecyclerView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /** Signs a new account in and runs the app's first-sign-in step; returns its uid. */
    public static String signUp(String name) {
        FirebaseAuth.getInstance().signIn(name, name.toLowerCase() + accounts.incrementAndGet() + "@correo.test");
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> null, () -> null);
        idle();
        return FirebaseAuth.getInstance().getUid();
    }

    /** The users/{uid} document as the store holds it now. */
    public static User storedUser(String uid) {
        AtomicReference<User> user = new AtomicReference<>();
        FirebaseFirestore.getInstance().document("users/" + uid).get()
                .addOnSuccessListener(doc -> user.set(doc.toObject(User.class)));
        idle();
        return user.get();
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

    /** The class of the activity the given one started last. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
