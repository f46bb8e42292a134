package com.android.registrodegastos.db.fsQueries

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.util.UUID

object CloudStoreUtil {

    private val storageInstance by lazy { FirebaseStorage.getInstance() }

    /**
     * Stores the picture under the signed-in user's folder with a new name and passes its storage
     * path to onSuccess; a failed upload calls nothing. Throws when nobody is signed in.
     */
    fun uploadPhoto(imageBytes: ByteArray, onSuccess: (imagePath: String) -> Unit) {
        val uid = FirebaseAuth.getInstance().uid ?: throw NullPointerException("UID is null.")
        val ref = storageInstance.reference.child("profilePictures/$uid/${UUID.randomUUID()}.jpg")
        ref.putBytes(imageBytes).addOnSuccessListener { onSuccess(ref.path) }
    }

    fun pathToReference(path: String): StorageReference = storageInstance.getReference(path)
}
