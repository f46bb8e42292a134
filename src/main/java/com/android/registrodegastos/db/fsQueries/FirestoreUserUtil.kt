/*
 * Wraps Firestore reads and writes of user documents in the "users" collection, and reports each
 * outcome through onComplete and onFail callbacks instead of return values. Most operations target
 * the signed-in user's document, whose path is rebuilt from the FirebaseAuth uid on every access.
 * initFBUserIfFirstTime creates that document with default categories when it is absent and caches
 * the resulting User in UserUtil. The update methods then overwrite single fields of the same
 * document, while getUsers and getUser read other users' documents.
 */
package com.android.registrodegastos.db.fsQueries

import com.android.registrodegastos.credentials.UserUtil
import com.android.registrodegastos.model.User
import com.android.registrodegastos.repositories.PaymentCategory
import com.android.registrodegastos.repositories.SpendingCategory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

object FirestoreUserUtil {

    /**
     * Created lazily on first use, so Firestore is not obtained until one of these methods runs.
     */
    private val firebaseInstance by lazy { FirebaseFirestore.getInstance() }

    /**
     * Evaluated anew on each access, so it follows the current sign-in; with no uid it throws
     * synchronously in the caller, before any task or callback is set up.
     */
    internal val currentUserDocRef: DocumentReference
        get() = firebaseInstance.document(
            "users/${FirebaseAuth.getInstance().uid ?: throw NullPointerException("UID is null.")}"
        )


    fun initFBUserIfFirstTime(onComplete: () -> Unit, onFail: () -> Unit) {
        currentUserDocRef.get().addOnSuccessListener {
            // A missing document is treated as a first sign-in: the User is built from the auth
            // profile, and a null display name or email is stored as an empty string.
            if (!it.exists()) {
                val firebaseUser = FirebaseAuth.getInstance().currentUser!!
                val uid = firebaseUser.uid
                val name = firebaseUser.displayName ?: ""
                val email = firebaseUser.email ?: ""
                // Defaults are the enum constant names in declaration order, so the stored lists
                // hold strings rather than enum values.
                val spending = SpendingCategory.values().map { el -> el.name }.toMutableList()
                val payment = PaymentCategory.values().map { el -> el.name }.toMutableList()
                val admin = mutableListOf<String>()
                val newUser = User(uid, name, email, null, spending, payment, admin)
                // UserUtil gets the new user and onComplete runs only after this write succeeds; a
                // failed write calls onFail.
                currentUserDocRef.set(newUser)
                    .addOnSuccessListener {
                        UserUtil.storeUser(newUser)
                        onComplete()
                    }
                    .addOnFailureListener { onFail() }
            } else {
                //create new User instance ans store it in UserUtil instance
                UserUtil.storeUser(it.toObject(User::class.java)!!)
                onComplete()
            }
        }.addOnFailureListener {
            onFail()
        }
    }

    fun updateCurrentUser(
        name: String = "",
        profilePicPath: String? = null,
        onComplete: () -> Unit,
        onFail: () -> Unit
    ) {
        //Update the current user
        val userFieldMap = mutableMapOf<String, Any>()
        // A blank name or a null path is left out of the map, so that field keeps its stored
        // value; if both are left out, the update is still sent with an empty map.
        if (name.isNotBlank()) userFieldMap["name"] = name
        if (profilePicPath != null) userFieldMap["profilePicPath"] = profilePicPath

        currentUserDocRef.update(userFieldMap)
            .addOnSuccessListener { onComplete() }
            .addOnFailureListener { onFail() }
    }

    /**
     * The stored list is replaced as a whole by categories, not merged, and Firestore fails an
     * update on a document that does not exist.
     */
    fun updateSpendsCategoriesUser(categories: List<String>, onComplete: () -> Unit, onFail: () -> Unit){
        currentUserDocRef
            .update("spendsCategories", categories)
            .addOnSuccessListener { onComplete() }
            .addOnFailureListener { onFail() }
    }

    fun updatePaysCategoriesUser(categories: List<String>, onComplete: () -> Unit, onFail: () -> Unit){
        currentUserDocRef
            .update("paysCategories", categories)
            .addOnSuccessListener { onComplete() }
            .addOnFailureListener { onFail() }
    }

    fun updateFriendsUser(users: List<String>, onComplete: () -> Unit, onFail: () -> Unit){

        currentUserDocRef
            .update("bestFriends", users)
            .addOnSuccessListener { onComplete() }
            .addOnFailureListener { onFail() }
    }

    fun getCurrentUser(onComplete: (User) -> Unit, onFail: () -> Unit){

        currentUserDocRef
            .get()
            .addOnSuccessListener {
                onComplete(it.toObject(User::class.java)!!)
            }.addOnFailureListener{ onFail() }
    }

    fun getUsers(onComplete: (MutableList<User>) -> Unit, onFail: () -> Unit) {
        // Fetches the whole collection in one read and converts each document to a User in result
        // order.
        firebaseInstance.collection("users").get().addOnSuccessListener { users ->
            if (users == null) {
                onFail()
            } else {
                val userCollection = mutableListOf<User>()
                for (user in users) {
                    userCollection.add(user.toObject(User::class.java))
                }
                onComplete(userCollection)
            }
        }.addOnFailureListener { onFail() }
    }

    /**
     * Unlike getCurrentUser, this reads any user's document by the given id.
     */
    fun getUser(userId: String, onComplete: (User) -> Unit, onFail: () -> Unit){
        firebaseInstance.collection("users")
            .document(userId)
            .get()
            .addOnSuccessListener { onComplete(it.toObject(User::class.java)!!) }
            .addOnFailureListener { onFail() }
    }
}
