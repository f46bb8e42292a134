/*
 * Supplies the payments query for the view model base and deserializes each matching document into
 * FSPayment.
 */
package com.android.registrodegastos.db.fsQueries.viewModels;

import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.utils.DateUtils;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class FSQueryPaymentsViewModel extends FSQueryBaseViewModel<FSPayment> {

    @Override
    protected Query getCollectionRef() {
        // Month and year are read once, while the base class initializes its fields, so this
        // instance keeps that month and year for its whole life.
        return FirebaseFirestore.getInstance().collection("payments")
                .whereEqualTo("month", DateUtils.getInstance().getSelectedMonth())
                .whereEqualTo("year", DateUtils.getInstance().getSelectedYear());
    }

    @Override
    protected Deserializer getDeserializer() {
        return new Deserializer(FSPayment.class);
    }
}
