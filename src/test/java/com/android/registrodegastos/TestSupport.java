package com.android.registrodegastos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;


import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.android.registrodegastos.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests. The stand-ins keep their state for the whole run, so each test signs up new users. */
public final class TestSupport {

    private static final AtomicInteger accounts = new AtomicInteger();
    /** The controller of each activity that start() set up (kept for the run), to take it through the lifecycle Android gives it. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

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
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Opens what from started last over it, as Android does: from pauses, the new one starts, from stops and saves its state. */
    public static <T extends Activity> T openOver(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        controllers.get(from).pause();
        T opened = start(type, next);
        controllers.get(from).stop().saveInstanceState(new Bundle());
        idle();
        return opened;
    }

    /** Leaves top (Back finishes it unless it finished itself) for below: top pauses, below comes back, top stops and is destroyed. */
    public static void returnTo(Activity below, Activity top) {
        if (!top.isFinishing()) top.finish();
        controllers.get(top).pause();
        controllers.get(below).restart().resume();
        controllers.get(top).stop().destroy();
        idle();
    }

    /** A screen such as a file picker covers activity, then answers its request: activity stops, saves its state, and comes back with the result. */
    public static void answerOver(Activity activity, Intent request, Intent data) {
        ActivityController<?> controller = controllers.get(activity);
        controller.pause().stop().saveInstanceState(new Bundle()).restart();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        controller.resume();
        idle();
    }

    /** The system recreates activity, as on rotation: returns the new one, built from the saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllers.remove(activity).recreate();
        controllers.put(controller.get(), controller);
        idle();
        return (T) controller.get();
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

    /** The list's row at that position, after laying the list out so that its rows are bound. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Every document of the collection, read as the given class. */
    public static <T> List<T> stored(String collection, Class<T> type) {
        List<T> items = new ArrayList<>();
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener(docs -> {
            for (QueryDocumentSnapshot doc : docs) items.add(doc.toObject(type));
        });
        idle();
        return items;
    }

    /** Taps the anchor that opens a popup menu, then taps the menu entry with that title. */
    public static void chooseMenuItem(View anchor, String title) {
        anchor.performClick();
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                anchor.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView list = findList(windows.get(windows.size() - 1));
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle());
            if (title.contentEquals(titles.get(i))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("No menu entry " + title + " in " + titles);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        return null;
    }
}
