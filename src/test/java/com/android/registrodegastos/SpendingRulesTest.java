/*
 * Exercises, through the real main screen, removal of a shared spending and submission of
 * incomplete add dialogs. Before each test, two accounts are signed up in order, which leaves the
 * second one signed in as owner. The owner then stores one spending of 900 and lists both uids as
 * its participants, idling after each write so it lands before the next. Tests find the spends
 * page among the activity's fragments, lay out its list to reach the first row, and open that
 * row's popup menu. They then check the stored spendings and the displayed total.
 */
package com.android.registrodegastos;

import static com.android.registrodegastos.TestSupport.chooseMenuItem;
import static com.android.registrodegastos.TestSupport.click;
import static com.android.registrodegastos.TestSupport.idle;
import static com.android.registrodegastos.TestSupport.row;
import static com.android.registrodegastos.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.db.fsQueries.FirestoreUserUtil;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.fragments.FSSpendsFragment;
import com.android.registrodegastos.utils.DateUtils;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rules under J4/J5: removing a shared spending as its owner or as a participant; the add dialogs' checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpendingRulesTest {

    /**
     * Uid of the first account signed up; it is listed as a participant but does not create the
     * spending.
     */
    String participant;
    /**
     * Kept so a test can sign this same account back in with its generated address.
     */
    String participantEmail;
    /**
     * Uid of the second account, which creates the spending and is the signed-in user when setup
     * ends.
     */
    String owner;
    /**
     * The shared spending; its id, read after addNewSpend, identifies its document in every later
     * lookup.
     */
    FSSpending asado;

    /** Pablo, then Olga (signed in), who shares a spending of 900 with Pablo the way the share dialog does. */
    @Before
    public void shareASpending() {
        // Selects the current month and year so that the month the spending is created in matches
        // the month the main screen lists.
        DateUtils.getInstance().setSelectedDate(DateUtils.getActualMonth(), DateUtils.getActualYear());
        participant = TestSupport.signUp("Pablo");
        // Read now, while the participant is the current user, because the next signUp replaces
        // it.
        participantEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        owner = TestSupport.signUp("Olga");
        asado = new FSSpending("Asado", 900, "ALMACEN");
        // Both callbacks are no-ops; the idle() after the call runs the queued work, so the
        // spending exists before it is shared.
        FirestoreItemsUtil.INSTANCE.addNewSpend(asado, () -> null, () -> null);
        idle();
        // Owner first, then participant, as the spending's participant list.
        FirestoreItemsUtil.INSTANCE.updateSharedFriends(asado.getId(), List.of(owner, participant), () -> null, () -> null);
        idle();
    }

    @Test
    public void theOwnerRemovesASharedSpendingOnlyAfterConfirming() {
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        // For the freshly signed-up owner, the shared spending is the only row, so it is at
        // position 0.
        View row = row(spendRows(main), 0);
        chooseMenuItem(row.findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        // The owner gets a confirmation dialog, found in the spends fragment's child manager under
        // the tag dialog.
        View warning = spendsDialog(main);
        assertEquals(main.getString(R.string.delete_spend_title), ((TextView) warning.findViewById(R.id.tvTitle)).getText().toString());
        // Cancelling must leave the document in the store, so the count stays 1.
        click(warning, R.id.btnCancel);
        assertEquals(1, stillStored());

        chooseMenuItem(row(spendRows(main), 0).findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        click(spendsDialog(main), R.id.btnAccept);
        // Accepting deletes the whole document, and the total drops from 900 to $0.
        assertEquals(0, stillStored());
        assertEquals("$0", ((TextView) main.findViewById(R.id.totalGastos)).getText().toString());
    }

    @Test
    public void aParticipantRemovingASharedSpendingOnlyLeavesIt() {
        // Signs the participant back in with the saved address; the first-sign-in step runs again
        // for it and idle() completes it.
        FirebaseAuth.getInstance().signIn("Pablo", participantEmail);
        FirestoreUserUtil.INSTANCE.initFBUserIfFirstTime(() -> null, () -> null);
        idle();
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        View row = row(spendRows(main), 0);
        assertEquals(View.GONE, row.findViewById(R.id.tvPaidByMe).getVisibility());

        chooseMenuItem(row.findViewById(R.id.ivMore), main.getString(R.string.menu_remove));
        // No confirmation dialog is shown to a participant: the removal applies at once.
        assertNull(fragment(main, FSSpendsFragment.class).getChildFragmentManager().findFragmentByTag("dialog"));
        // The document survives, and its participant list goes from [owner, participant] to
        // [owner], so only the participant's uid was taken out.
        FSSpending kept = stored("spendings", FSSpending.class).stream()
                .filter(s -> asado.getId().equals(s.getId())).findFirst().orElseThrow();
        assertEquals(List.of(owner), kept.getParticipants());
        // The spending is gone from the participant's list, so the total reads $0 and the empty
        // view is shown.
        assertEquals("$0", ((TextView) main.findViewById(R.id.totalGastos)).getText().toString());
        assertEquals(View.VISIBLE, fragment(main, FSSpendsFragment.class).requireView().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void theAddDialogsMarkEmptyFieldsAndAskForACategory() {
        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        // This dialog is hosted by the activity's own fragment manager, unlike the removal dialog,
        // which is in the fragment's child manager.
        click(main, R.id.fabAdd);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        // With both fields empty, each field gets the mandatory-field error.
        click(dialog, R.id.btnAdd);
        String mandatory = main.getString(R.string.mandatory_field);
        assertEquals(mandatory, ((EditText) dialog.findViewById(R.id.etDescription)).getError().toString());
        assertEquals(mandatory, ((EditText) dialog.findViewById(R.id.etPrice)).getError().toString());

        ((EditText) dialog.findViewById(R.id.etDescription)).setText("Pan");
        ((EditText) dialog.findViewById(R.id.etPrice)).setError(null);
        // The price error was cleared by hand, so seeing it again proves this tap set it anew; no
        // toast appears, meaning the category check was not reached.
        click(dialog, R.id.btnAdd);
        assertEquals(mandatory, ((EditText) dialog.findViewById(R.id.etPrice)).getError().toString());
        assertNull(ShadowToast.getLatestToast());

        ((EditText) dialog.findViewById(R.id.etPrice)).setText("80");
        // Both fields are filled but no category is chosen, so a toast asks for one and the dialog
        // stays added.
        click(dialog, R.id.btnAdd);
        assertEquals(main.getString(R.string.category_error_spending), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog").isAdded());
        // Also filtered by owner, because the store keeps documents from other tests of the run.
        assertTrue(stored("spendings", FSSpending.class).stream().noneMatch(s -> "Pan".equals(s.getDescription())
                && FirebaseAuth.getInstance().getUid().equals(s.getOwner())));

        // Cancel is pressed and idled so the dialog is gone before the page changes.
        main.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.btnCancel).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // On page 1, the same button opens the payment dialog, whose category error text is
        // different.
        click(main, R.id.fabAdd);
        View pay = main.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        ((EditText) pay.findViewById(R.id.etDescription)).setText("Changa");
        ((EditText) pay.findViewById(R.id.etPrice)).setText("500");
        click(pay, R.id.btnAdd);
        assertEquals(main.getString(R.string.category_error_payment), ShadowToast.getTextOfLatestToast());
        // Payments are matched by userId rather than by owner.
        assertTrue(stored("payments", FSPayment.class).stream().noneMatch(p -> "Changa".equals(p.getDescription())
                && FirebaseAuth.getInstance().getUid().equals(p.getUserId())));
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test when there is
     * none.
     */
    private static Fragment fragment(FSMainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError("No page " + type.getSimpleName());
    }

    private static RecyclerView spendRows(FSMainActivity main) {
        return fragment(main, FSSpendsFragment.class).requireView().findViewById(R.id.rvGastos);
    }

    /**
     * The removal dialog lives in the spends fragment's child manager, so looking in the
     * activity's manager would not find it.
     */
    private static View spendsDialog(FSMainActivity main) {
        FragmentManager children = fragment(main, FSSpendsFragment.class).getChildFragmentManager();
        return children.findFragmentByTag("dialog").requireView();
    }

    /**
     * Counts stored spendings with the shared spending's id: 1 while it exists, 0 after it is
     * deleted.
     */
    private long stillStored() {
        return stored("spendings", FSSpending.class).stream().filter(s -> asado.getId().equals(s.getId())).count();
    }
}
