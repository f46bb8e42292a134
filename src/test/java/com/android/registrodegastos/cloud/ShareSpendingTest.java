/*
 * Robolectric tests of sharing a spending from its row on the main screen. Users are signed up in
 * turn, the store is filled through FirestoreItemsUtil and FirestoreUserUtil with empty callbacks,
 * and then FSMainActivity is started for the current user. Tapping the first row of the spendings
 * page opens a share dialog, a child of that page tagged "dialog", which lists best friends and
 * participants with Add or Remove buttons. The checks cover the split price on the row, the
 * paid-by-me mark, the monthly total, and writes whose answer arrives after the dialog has closed.
 */
package com.android.registrodegastos.cloud;

import static com.android.registrodegastos.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.activities.ConfigActivity;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.fragments.FSSpendsFragment;
import com.android.registrodegastos.utils.DateUtils;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J6: share a spending from its row with the best friends; the rules of the share dialog and the shared row. */
@RunWith(RobolectricTestRunner.class)
public class ShareSpendingTest {

    @Before
    public void actualMonth() {
        // DateUtils is reached through getInstance, so the selected month is reset to the current
        // one before each test rather than kept from an earlier test.
        DateUtils.getInstance().setSelectedDate(DateUtils.getActualMonth(), DateUtils.getActualYear());
    }

    @Test
    public void shareASpendingWithAFriendFoundBySearch() throws Exception {
        TestSupport.signUp("Beto");
        String betoEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        TestSupport.signUp("Ana");
        // The callbacks only return null; the test relies on the stored spending, not on them.
        FirestoreItemsUtil.INSTANCE.addNewSpend(new FSSpending("Cena", 900, "ALMACEN"), () -> null, () -> null);
        FSMainActivity main = TestSupport.start(FSMainActivity.class);

        View dialog = openShareDialog(main);
        assertEquals("Cena", text(dialog, R.id.tvSpend));
        // With no best friends yet, the dialog shows the empty-search text.
        assertEquals(main.getString(R.string.searching_friends_empty), text(dialog, R.id.tvInfo));
        TestSupport.click(dialog, R.id.tvSearchFriends);
        // The search link opens ConfigActivity on top of main, where the friend is found and
        // added.
        ConfigActivity friends = TestSupport.openOver(main, ConfigActivity.class);
        RecyclerView users = friends.findViewById(R.id.rvFriends);
        ((EditText) friends.findViewById(R.id.etSearch)).setText(betoEmail);
        TestSupport.idleUntil(() -> users.getAdapter().getItemCount() == 1);
        TestSupport.click(row(users, 0), R.id.btnAdd);
        TestSupport.returnTo(main, friends);

        RecyclerView rows = openShareDialog(main).findViewById(R.id.rvFriends);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Beto", text(row(rows, 0), R.id.tvName));
        TestSupport.click(row(rows, 0), R.id.btnAdd);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.btnRemove).getVisibility());

        View spend = spendRow(main);
        // After sharing with one friend the 900 is split by two participants, 900 / 2 = 450, shown
        // as "$450 de $900"; the monthly total counts only that 450.
        assertEquals("$450 de $900", text(spend, R.id.tvPrices));
        // The paid-by-me mark shows because the current user owns the spending.
        assertEquals(View.VISIBLE, spend.findViewById(R.id.tvPaidByMe).getVisibility());
        assertEquals("$450", text(main.getWindow().getDecorView(), R.id.totalGastos));
    }

    @Test
    public void aParticipantWhoIsNotABestFriendIsListedAndOnlyTheOwnerPaid() {
        String carla = TestSupport.signUp("Carla");
        String beto = TestSupport.signUp("Beto");
        String betoEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        // While the second user is current, the first user is set as their best friend.
        FirestoreUserUtil.INSTANCE.updateFriendsUser(Collections.singletonList(carla), () -> null, () -> null);
        TestSupport.signUp("Ana");
        FSSpending taxi = new FSSpending("Taxi", 300, "TRANSPORTE");
        FirestoreItemsUtil.INSTANCE.addNewSpend(taxi, () -> null, () -> null);
        // The participants are the owner and the second user, so the 300 splits two ways.
        FirestoreItemsUtil.INSTANCE.updateSharedFriends(taxi.getId(), Arrays.asList(taxi.getOwner(), beto), () -> null, () -> null);

        // The second user is made current again and their record loaded before the main screen
        // starts.
        FirebaseAuth.getInstance().signIn("Beto", betoEmail);
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> null, () -> null);
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        View spend = spendRow(main);
        assertEquals("$150 de $300", text(spend, R.id.tvPrices));
        // This user is a participant but not the owner, so the paid-by-me mark is hidden.
        assertEquals(View.GONE, spend.findViewById(R.id.tvPaidByMe).getVisibility());

        RecyclerView rows = openShareDialog(main).findViewById(R.id.rvFriends);
        // Two rows: the owner, a participant who is not a best friend, and the best friend, who is
        // not yet a participant.
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View friend = row(rows, i);
            boolean owner = text(friend, R.id.tvName).equals("Ana");
            // The owner's row must hide Add and the best friend's row must show it; assertFalse on
            // the equality checks both cases at once.
            assertFalse(owner == (friend.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE));
        }
    }

    @Test
    public void closingTheDialogBeforeTheStoreAnswers() {
        String beto = TestSupport.signUp("Beto");
        TestSupport.signUp("Ana");
        FirestoreUserUtil.INSTANCE.updateFriendsUser(Collections.singletonList(beto), () -> null, () -> null);
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> null, () -> null);
        FSSpending cena = new FSSpending("Cena", 900, "ALMACEN");
        FirestoreItemsUtil.INSTANCE.addNewSpend(cena, () -> null, () -> null);
        FSMainActivity main = TestSupport.start(FSMainActivity.class);

        // The friend lookup answers after the dialog closed.
        spendRow(main).findViewById(R.id.container).performClick();
        FragmentManager dialogs = spendsPage(main).getChildFragmentManager();
        dialogs.executePendingTransactions();
        ((DialogFragment) dialogs.findFragmentByTag("dialog")).dismiss();
        dialogs.executePendingTransactions();
        TestSupport.idle();

        // So does the write of the new participant.
        RecyclerView rows = openShareDialog(main).findViewById(R.id.rvFriends);
        // The Add is dismissed before idling, so the participant write completes after the dialog
        // closed.
        row(rows, 0).findViewById(R.id.btnAdd).performClick();
        ((DialogFragment) dialogs.findFragmentByTag("dialog")).dismiss();
        dialogs.executePendingTransactions();
        TestSupport.idle();
        // The stored participants end as the owner followed by the added friend, in that order.
        assertEquals(List.of(cena.getOwner(), beto), TestSupport.stored("spendings", FSSpending.class).stream()
                .filter(s -> s.getId().equals(cena.getId())).findFirst().get().getParticipants());
    }

    /**
     * Returns the first row of the spendings list on the spendings page.
     */
    private static View spendRow(FSMainActivity main) {
        return row(spendsPage(main).requireView().findViewById(R.id.rvGastos), 0);
    }

    /**
     * Finds the FSSpendsFragment among main's fragments; get() throws if none is attached.
     */
    private static Fragment spendsPage(FSMainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FSSpendsFragment).findFirst().get();
    }

    /** Taps the first spending and returns the share dialog's view. */
    private static View openShareDialog(FSMainActivity main) {
        TestSupport.click(spendRow(main), R.id.container);
        return spendsPage(main).getChildFragmentManager().findFragmentByTag("dialog").requireView();
    }

    /**
     * Reads the text of the TextView with the given id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
