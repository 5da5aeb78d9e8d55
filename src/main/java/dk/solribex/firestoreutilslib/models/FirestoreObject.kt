/*
 * Base model for mapped Firestore documents: equality and hashing depend only on id and runtime
 * class, while lastSync and the excluded snapshot stay out of stored data and support freshness
 * checks.
 */
package dk.solribex.firestoreutilslib.models

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Exclude
import java.util.Date
import java.util.Objects

abstract class FirestoreObject : HasId {

    @get:Exclude var lastSync: Date? = null
    @Transient @get:Exclude var snapshot: DocumentSnapshot? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FirestoreObject
        return id == other.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /**
     * True only when lastSync is set and younger than the timeout, e.g. synced 4000 ms ago with a
     * 5000 ms timeout gives true.
     */
    fun stillValid(timeoutMillis: Long): Boolean {
        val lastSync = lastSync
        return lastSync != null && Date().time - lastSync.time < timeoutMillis
    }

}
