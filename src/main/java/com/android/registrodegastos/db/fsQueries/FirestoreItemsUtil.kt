/*
 * Wraps Firestore reads and writes for two collections, "spendings" and "payments", scoped to the
 * signed-in user. A spending matches when the user's uid is in its "participants" array, and a
 * payment matches when "userId" equals the uid. Reads either run once and hand mapped FSSpending
 * or FSPayment lists to a callback, or return a Query filtered to the month and year selected in
 * DateUtils. Most writes report through onComplete/onFail, but setPaid and the remove functions
 * attach no listener.
 */
package com.android.registrodegastos.db.fsQueries

import com.android.registrodegastos.model.FSPayment
import com.android.registrodegastos.model.FSSpending
import com.android.registrodegastos.utils.DateUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

object FirestoreItemsUtil {

    private val firebaseInstance by lazy { FirebaseFirestore.getInstance() }
    /**
     * Both references are built when the object is first touched, so the lazy Firestore instance
     * is created at that moment too.
     */
    private val spendsRef: CollectionReference = firebaseInstance.collection("spendings")
    private val paysRef: CollectionReference = firebaseInstance.collection("payments")

    /**
     * With no signed-in user this throws while the query is being built, before any listener
     * exists.
     */
    private fun getSpendsQuery(): Query {
        return spendsRef.whereArrayContains("participants", FirebaseAuth.getInstance().uid
            ?: throw NullPointerException("UID is NULL."))
    }

    private fun getPaysQuery(): Query {
        return paysRef.whereEqualTo("userId", FirebaseAuth.getInstance().uid
            ?: throw NullPointerException("UID is NULL."))
    }

    /**
     * Month and year are compared as exact strings, so their format must match the stored fields.
     * A missing uid throws here instead of reaching onFail. An empty result still calls
     * onComplete, with an empty list.
     */
    fun getSpendsByDate(
        month: String,
        year: String,
        onComplete: (List<FSSpending>) -> Unit,
        onFail: () -> Unit
    ) {
        spendsRef.whereArrayContains("participants", FirebaseAuth.getInstance().uid
            ?: throw NullPointerException("UID is NULL."))
            .whereEqualTo("month", month).whereEqualTo("year", year).get()
            .addOnSuccessListener { result ->
                val filteredList = mutableListOf<FSSpending>()
                for (document in result) {
                    // Each snapshot is mapped through Firestore's bean conversion, so FSSpending
                    // needs fields and setters matching the document keys.
                    val fsSpendingObject = document.toObject(FSSpending::class.java)
                    filteredList.add(fsSpendingObject)
                }
                onComplete.invoke(filteredList)
            }
            .addOnFailureListener { onFail.invoke() }
    }

    fun getPaymentsByDate(
        month: String, year: String, onComplete: (List<FSPayment>) -> Unit, onFail: () -> Unit
    ) {
        paysRef.whereEqualTo("userId", FirebaseAuth.getInstance().uid
            ?: throw NullPointerException("UID is NULL."))
            .whereEqualTo("month", month).whereEqualTo("year", year).get()
            .addOnSuccessListener { result ->
                val filteredList = mutableListOf<FSPayment>()
                for (document in result) {
                    val fsPaymentObject = document.toObject(FSPayment::class.java)
                    filteredList.add(fsPaymentObject)
                }
                onComplete.invoke(filteredList)
            }
            .addOnFailureListener { onFail.invoke() }
    }

    /**
     * DateUtils is read when the query is built, so a later change of selected month needs a fresh
     * query from getSpendsActualMonth or getPaysActualMonth.
     */
    private fun queryActualMonth(query: Query): Query =
        query.whereEqualTo("month", DateUtils.getInstance().selectedMonth)
            .whereEqualTo("year", DateUtils.getInstance().selectedYear)


    fun getSpendsActualMonth(): Query {
        return queryActualMonth(getSpendsQuery())
    }

    fun getPaysActualMonth(): Query {
        return queryActualMonth(getPaysQuery())
    }

    fun addNewSpend(spend: FSSpending, onComplete: () -> Unit, onFail: () -> Unit) {
        val docRef = spendsRef.document()
        spend.id = docRef.id
        docRef.set(spend)
            .addOnSuccessListener { onComplete.invoke() }
            .addOnFailureListener { onFail.invoke() }
    }

    fun addNewPay(pay: FSPayment, onComplete: () -> Unit, onFail: () -> Unit) {
        val docRef = paysRef.document()
        pay.id = docRef.id
        docRef.set(pay)
            .addOnSuccessListener { onComplete.invoke() }
            .addOnFailureListener { onFail.invoke() }
    }

    /**
     * update changes only these three fields and leaves participants, month and year as they are.
     * It fails if no document has this id.
     */
    fun updateSpend(
        id: String,
        desc: String,
        price: Int,
        category: String,
        onComplete: () -> Unit,
        onFail: () -> Unit
    ) {
        val updates = mutableMapOf<String, Any>(
            "price" to price,
            "description" to desc,
            "category" to category
        )
        spendsRef.document(id)
            .update(updates)
            .addOnSuccessListener { onComplete.invoke() }
            .addOnFailureListener { onFail.invoke() }
    }

    /**
     * factured and paid are replaced along with price, description and category.
     */
    fun updatePay(
        id: String,
        desc: String,
        price: Int,
        category: String,
        factured: Boolean,
        paid: Boolean,
        onComplete: () -> Unit,
        onFail: () -> Unit
    ) {
        val updates = mutableMapOf<String, Any>(
            "price" to price, "description" to desc,
            "category" to category, "factured" to factured, "paid" to paid
        )
        paysRef.document(id)
            .update(updates)
            .addOnSuccessListener { onComplete.invoke() }
            .addOnFailureListener { onFail.invoke() }
    }

    fun updateSharedFriends(
        spendId: String, sharedFriends: List<String>, onComplete: () -> Unit, onFail: () -> Unit
    ) {
        // The whole array is replaced. If the current uid is left out, the spending stops matching
        // getSpendsQuery for this user.
        spendsRef.document(spendId).update("participants", sharedFriends)
            .addOnSuccessListener { onComplete.invoke() }
            .addOnFailureListener { onFail.invoke() }
    }

    /**
     * No listener is attached, so the caller never learns whether the write succeeded.
     */
    fun setPaid(id: String, paid: Boolean) {
        paysRef.document(id).update("paid", paid)
    }

    /**
     * Fire-and-forget, like removePayById below.
     */
    fun removeSpendById(itemId: String) {
        spendsRef.document(itemId).delete()
    }

    fun removePayById(itemId: String) {
        paysRef.document(itemId).delete()
    }

}
