/*
 * Parcel adapter that stores a DocumentReference as its path string; reading rebuilds the
 * reference against the default FirebaseFirestore instance.
 */
package dk.solribex.firestoreutilslib.utils

import android.os.Parcel
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.model.ResourcePath
import paperparcel.TypeAdapter

object DocumentReferenceParcelAdapter : TypeAdapter<DocumentReference> {

    override fun readFromParcel(source: Parcel): DocumentReference {
        // Throws if the parcel holds a null string here.
        val path = source.readString()!!
        return DocumentReference.forPath(ResourcePath.fromString(path), FirebaseFirestore.getInstance())
    }

    override fun writeToParcel(value: DocumentReference, dest: Parcel, flags: Int) {
        dest.writeString(value.path)
    }
}
