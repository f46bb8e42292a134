/*
 * Robolectric tests of the profile screen. The first test opens it from the main screen's avatar,
 * edits the name, picks a photo through a chooser, saves, checks the stored record, the uploaded
 * bytes and the cached user, checks that Glide has loaded the avatar on both screens, then logs
 * out and expects a return to SplashActivity. The second test recreates the activity on the
 * friends screen and checks that Back and further navigation still work from the restored state.
 */
package com.android.registrodegastos.cloud;

import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.db.fsQueries.CloudStoreUtil;
import com.android.registrodegastos.model.User;
import com.android.registrodegastos.ui.activities.ConfigActivity;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.activities.SplashActivity;
import com.android.registrodegastos.ui.fragments.CategoriesFragment;
import com.android.registrodegastos.ui.fragments.ConfigUserFragment;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** J10: the profile screen: name, photo, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void editNameUploadPhotoShowItOnTheMainScreenAndLogOut() throws Exception {
        String uid = TestSupport.signUp("Dora");
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        TestSupport.click(main, R.id.civAvatar);
        ConfigActivity config = TestSupport.openOver(main, ConfigActivity.class);
        assertEquals("Dora", text(config, R.id.etName));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), text(config, R.id.tvEmail));
        // The version shown on the profile is expected to read "1.0".
        assertEquals("1.0", text(config, R.id.tvVersion));

        TestSupport.click(config, R.id.ivEditName);
        ((TextView) config.findViewById(R.id.etName)).setText("Dora Paz");
        TestSupport.click(config, R.id.civAvatar);
        // Tapping the avatar starts a chooser for a result; the next line answers it with the Uri
        // of a generated PNG.
        Intent chooser = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        TestSupport.answerOver(config, chooser, new Intent().setData(pngFile()));
        TestSupport.click(config, R.id.btnSave);

        User stored = TestSupport.storedUser(uid);
        assertEquals("Dora Paz", stored.getName());
        // The photo is stored under a folder named after the user's uid, followed by a further
        // path part.
        assertTrue(stored.getProfilePicPath().startsWith("/profilePictures/" + uid + "/"));
        ConfigUserFragment profile = (ConfigUserFragment) config.getSupportFragmentManager().findFragmentById(R.id.flContent);
        AtomicReference<byte[]> uploaded = new AtomicReference<>();
        // Long.MAX_VALUE as the size limit puts no cap on the download; the listener only fires
        // once idle() runs the pending work.
        CloudStoreUtil.INSTANCE.pathToReference(stored.getProfilePicPath()).getBytes(Long.MAX_VALUE)
                .addOnSuccessListener(uploaded::set);
        idle();
        // The bytes in storage must equal the bytes the fragment selected, so the upload sent the
        // picked image unchanged.
        assertArrayEquals(profile.getSelectedImageBytes(), uploaded.get());
        assertEquals(stored.getProfilePicPath(), UserUtil.INSTANCE.getUser().getProfilePicPath());

        // Glide loads the stored photo through the Storage loader that the manifest declares.
        TestSupport.returnTo(main, config);
        assertAvatarLoaded(main);
        TestSupport.click(main, R.id.civAvatar);
        ConfigActivity again = TestSupport.openOver(main, ConfigActivity.class);
        assertAvatarLoaded(again);

        TestSupport.click(again, R.id.btnLogOut);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(UserUtil.INSTANCE.getUser());
        // Logging out signs out, clears the cached user and finishes the profile; main then starts
        // SplashActivity.
        assertTrue(again.isFinishing());
        TestSupport.returnTo(main, again);
        assertEquals(SplashActivity.class.getName(), TestSupport.nextStarted(main));
    }

    @Test
    public void aProfileThatTheSystemRecreatesStillNavigates() {
        TestSupport.signUp("Eva");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        // Rotated on the friends screen, then Back: the profile comes back from the saved state.
        TestSupport.click(config, R.id.bestFriends);
        // recreate returns a new activity instance, so config is reassigned and the fragment
        // manager is read from the new one.
        config = TestSupport.recreate(config);
        FragmentManager screens = config.getSupportFragmentManager();
        screens.popBackStackImmediate();
        // The click goes through the view of the profile fragment restored from saved state, which
        // must still open the spending categories.
        TestSupport.click(screens.findFragmentById(R.id.flContent).requireView(), R.id.spendsCat);
        assertTrue(screens.findFragmentById(R.id.flContent) instanceof CategoriesFragment);
    }

    private static void assertAvatarLoaded(Activity activity) throws InterruptedException {
        // Glide keeps a view's request on the view itself, so a new DrawableImageViewTarget over
        // the same avatar view finds the request the screen started.
        Request avatar = new DrawableImageViewTarget(activity.findViewById(R.id.civAvatar)).getRequest();
        TestSupport.idleUntil(() -> !avatar.isRunning());
        // Once the request stops running, isComplete separates a successful load from a failed or
        // cleared one.
        assertTrue(avatar.isComplete());
    }

    private static Uri pngFile() throws Exception {
        // An 8 by 8 red bitmap gives a small valid PNG; the quality of 100 has no effect on PNG,
        // which is lossless.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = File.createTempFile("foto", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }


    /**
     * Reads the text of the TextView with the given id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
