/*
 * Backs DataQueries with Cloud Firestore collections named spendings and payments, but only the
 * two add methods touch Firestore. Every query method returns a fixed value without reading the
 * database: empty lists, zero totals, false, the argument itself, or null for
 * getSpendingsActualMonth. Writes are asynchronous. addSpending and addPayment give each new
 * document a generated id, copy that id into the caller's map and report the outcome through the
 * supplied listeners.
 */
package com.android.registrodegastos.db;

import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteFirebaseDB implements DataQueries{
    /**
     * Fields are initialised in declaration order at construction, so database is set before the
     * two collection references are taken from it.
     */
    private FirebaseFirestore database = FirebaseFirestore.getInstance();
    private CollectionReference spendingsRef = database.collection("spendings");
    private CollectionReference paymentsRef = database.collection("payments");

    /* Firebase queries */
    @Override
    public List<Spending> getSpendingsActualMonth() {
        // Returns null, not an empty list like the other list queries, so callers of this method
        // must check for null.
        return null;
    }

    @Override
    public List<Spending> getSpendingsForDate(String month, String year) {
        List<Spending> queryResult = new ArrayList<>();
        return queryResult;
    }

    @Override
    public List<Payment> getPaymentsActualMonth() {
        List<Payment> queryResult = new ArrayList<>();

        return queryResult;
    }

    @Override
    public List<Payment> getPaymentsForDate(String month, String year) {
        List<Payment> queryResult = new ArrayList<>();

        return queryResult;
    }

    @Override
    public int getSumSpendingsActualMonth() {
        return 0;
    }

    @Override
    public int getSumPaymentsActualMonth() {
        return 0;
    }

    @Override
    public int getSumSpendings(String month, String year) {
        return 0;
    }

    @Override
    public int getSumPayments(String month, String year) {
        return 0;
    }

    @Override
    public List<Spending> getSpendingsForDateAndCategory(String month, String year, Category category) {
        return new ArrayList<>();
    }

    @Override
    public int getSumSpendingCategory(String month, String year, Category category) {
        return 0;
    }

    @Override
    public int getSumPaymentCategory(String month, String year, Category category) {
        return 0;
    }

    @Override
    public List<Category> getCategories(Category.Type type) {
        return new ArrayList<>();
    }

    @Override
    public Category getCategory(Category category) {
        // Returns the given category unchanged, so the result is never a stored copy and is null
        // only when the argument is.
        return category;
    }

    @Override
    public boolean existItemWithCategory(Category category) {
        return false;
    }

    @Override
    public void eraseDataBase() {

    }

    /**
     * document() with no path makes a reference with a client-generated id without writing
     * anything. Putting that id into data before set stores the id inside the document as well.
     * The caller's map is modified, so it must be mutable.
     */
    public void addSpending(Map<String, Object> data, OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener){
        DocumentReference ref = spendingsRef.document();
        data.put("id",ref.getId());
        // set returns at once, and one of the listeners runs later when the write completes or
        // fails.
        ref.set(data).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    public void addPayment(Map<String, Object> data, OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener){
        DocumentReference ref = paymentsRef.document();
        data.put("id",ref.getId());
        ref.set(data).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }
}
