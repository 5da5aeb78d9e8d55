/*
 * Fallback model that reads only the "unknown" field; id stays out of stored data, and defaults
 * give the no-argument constructor that Firestore's mapper needs.
 */
package dk.solribex.firestoreutilslib.models

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
class UnknownFirestoreObject(
    @get:Exclude override var id: String = "",
    @get:PropertyName("unknown") @set:PropertyName("unknown") var unknown: Any = Any()
) : FirestoreObject()
