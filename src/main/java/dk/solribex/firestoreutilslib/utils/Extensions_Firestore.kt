/*
 * Helpers that map snapshots to FirestoreObject subclasses, copying the document id and source
 * snapshot onto each result so ObservableFirestoreObject can listen on it.
 */
package dk.solribex.firestoreutilslib.utils

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import dk.solribex.firestoreutilslib.models.FirestoreObject

private inline fun <reified T: FirestoreObject> DocumentSnapshot.toObjectWithId(): T = toObject(T::class.java)!!.apply { id = this@toObjectWithId.id; snapshot = this@toObjectWithId }

/**
 * toObject returns null for a missing document, so this throws then.
 */
fun <T: FirestoreObject> DocumentSnapshot.toObjectWithId(clazz: Class<T>): T = toObject(clazz)!!.apply { id = this@toObjectWithId.id; snapshot = this@toObjectWithId }

private inline fun <reified T: FirestoreObject> QuerySnapshot.toObjectsWithId(): List<T> = documents.map { it.toObjectWithId<T>() }
