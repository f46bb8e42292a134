/*
 * Robolectric tests of the friends screen reached from the profile: the search over other users,
 * and adding or removing a best friend. Each test signs up users one after another, so the last
 * one signed up is the current user, and the earlier user's uid and email are captured before the
 * next sign-up. Results arrive asynchronously, so every query goes through search, which types
 * into etSearch and idles until a given condition holds. Checks look both at the stored record and
 * at the user cached in UserUtil.
 */
package com.android.registrodegastos.cloud;

import static com.android.registrodegastos.TestSupport.row;
import static com.android.registrodegastos.TestSupport.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.ui.activities.ConfigActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** J12: the friends screen of the profile: every other user, the search, best friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void findAUserAndAddAndRemoveThemAsBestFriend() throws Exception {
        String fede = TestSupport.signUp("Fede");
        // The email is read now because the next sign-up makes another user current.
        String fedeEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        String gala = TestSupport.signUp("Gala");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        TestSupport.click(config, R.id.bestFriends);
        RecyclerView users = config.findViewById(R.id.rvFriends);

        search(config, fedeEmail, () -> users.getAdapter().getItemCount() == 1);
        View row = row(users, 0);
        assertEquals("Fede", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(fedeEmail, ((TextView) row.findViewById(R.id.tvEmail)).getText().toString());
        TestSupport.click(row, R.id.btnAdd);
        // The friend is written to the store and also to the cached user, so both are checked.
        assertTrue(storedUser(gala).hasFriend(fede));
        assertTrue(UserUtil.INSTANCE.getUser().hasFriend(fede));
        // Once added, the same row offers Remove instead of Add; removing it later swaps them
        // back.
        assertEquals(View.VISIBLE, row(users, 0).findViewById(R.id.btnRemove).getVisibility());

        TestSupport.click(row(users, 0), R.id.btnRemove);
        assertTrue(storedUser(gala).getBestFriends().isEmpty());
        assertEquals(View.VISIBLE, row(users, 0).findViewById(R.id.btnAdd).getVisibility());
    }

    @Test
    public void searchMatchesNameOrEmailInAnyCaseAndLeavesMeOut() throws Exception {
        TestSupport.signUp("Zenón Quiroga");
        String zenonEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        TestSupport.signUp("Ximena Ledesma");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        TestSupport.click(config, R.id.bestFriends);
        RecyclerView users = config.findViewById(R.id.rvFriends);
        View empty = config.findViewById(R.id.emptyList);

        // The query mixes case and keeps the accent, yet still matches the start of the first
        // user's name.
        search(config, "zenón QUIR", () -> users.getAdapter().getItemCount() == 1);
        // The search hint is hidden once results are shown, and the empty view stays hidden while
        // a row matches.
        assertEquals(View.GONE, config.findViewById(R.id.tvSearch).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        // Searching for the signed-in user's own name gives no rows and shows the empty view,
        // since the current user is left out of the list.
        search(config, "XIMENA", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, users.getAdapter().getItemCount());
        // An upper-cased email still finds the user, so email matching ignores case too.
        search(config, zenonEmail.toUpperCase(), () -> empty.getVisibility() == View.GONE);
        assertEquals(1, users.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheScreenBeforeTheStoreAnswers() throws Exception {
        String fede = TestSupport.signUp("Fede");
        String fedeEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        String gala = TestSupport.signUp("Gala");
        ConfigActivity config = TestSupport.start(ConfigActivity.class);
        FragmentManager screens = config.getSupportFragmentManager();

        // The user list comes after Back.
        config.findViewById(R.id.bestFriends).performClick();
        // The open transaction is committed and popped at once, before idling, so the store's
        // answer for the user list arrives after the screen is gone.
        screens.executePendingTransactions();
        screens.popBackStackImmediate();
        TestSupport.idle();

        // So does the answer to adding a friend, which still counts.
        TestSupport.click(config, R.id.bestFriends);
        RecyclerView users = config.findViewById(R.id.rvFriends);
        search(config, fedeEmail, () -> users.getAdapter().getItemCount() == 1);
        // The add is clicked and the screen is popped before idling, so the write's answer lands
        // on a closed screen; the asserts below show the friend is still saved.
        row(users, 0).findViewById(R.id.btnAdd).performClick();
        screens.popBackStackImmediate();
        TestSupport.idle();
        assertTrue(storedUser(gala).hasFriend(fede));
        assertTrue(UserUtil.INSTANCE.getUser().hasFriend(fede));
    }

    /**
     * Types the query into the search field and waits through TestSupport.idleUntil until done
     * reports true.
     */
    private static void search(ConfigActivity config, String text, BooleanSupplier done)
            throws InterruptedException {
        ((EditText) config.findViewById(R.id.etSearch)).setText(text);
        TestSupport.idleUntil(done);
    }
}
