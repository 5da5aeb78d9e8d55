/*
 * Repository over UsersAPI that records when a user accepted the terms of use.
 */
package solribex.dk.porcus.utils

import com.google.firebase.Timestamp

import dk.solribex.firestoreutilslib.repositories.FirestoreRepository

import solribex.dk.porcus.models.User

class UsersRepository : FirestoreRepository<User>(UsersAPI()) {

    suspend fun updateTerms(uid: String) {
        val today = Timestamp.now().toDate()
        // Stores whole seconds since the epoch, truncated from milliseconds.
        updateDocument(uid, hashMapOf("terms_of_use_accepted_at" to today.time / 1000))
    }

}
