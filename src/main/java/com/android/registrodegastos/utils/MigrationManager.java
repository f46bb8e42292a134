package com.android.registrodegastos.utils;

import com.android.registrodegastos.db.DBQueries;
import com.android.registrodegastos.db.RemoteFirebaseDB;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;

import java.util.List;

/**
 * Copies the local spendings and payments to Firestore. Once every write has succeeded the local
 * ones are erased, so the next start no longer has to migrate, and the callback is called.
 * A failed write leaves the local data in place and the callback uncalled.
 */
public class MigrationManager {

    private final Callback callback;
    private int pendingWrites;

    public MigrationManager(Callback callback) {
        this.callback = callback;
    }

    /** True while local spendings or payments are left. */
    public static boolean MustMigrate() {
        return Spending.count(Spending.class) > 0 || Payment.count(Payment.class) > 0;
    }

    public void migrate() {
        List<Spending> spendings = DBQueries.getSpendings();
        List<Payment> payments = DBQueries.getPayments();
        pendingWrites = spendings.size() + payments.size();
        if (pendingWrites == 0) {
            finish();
            return;
        }
        RemoteFirebaseDB remote = new RemoteFirebaseDB();
        for (Spending spending : spendings) {
            remote.addSpending(spending.toMap(), aVoid -> onWritten(), Throwable::printStackTrace);
        }
        for (Payment payment : payments) {
            remote.addPayment(payment.toMap(), aVoid -> onWritten(), Throwable::printStackTrace);
        }
    }

    private void onWritten() {
        pendingWrites--;
        if (pendingWrites == 0) finish();
    }

    private void finish() {
        new DBQueries().eraseDataBase();
        callback.call();
    }
}
