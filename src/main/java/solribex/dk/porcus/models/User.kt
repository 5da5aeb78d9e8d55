/*
 * Stores a user's Firestore document, with nested metadata under meta_data and the terms
 * acceptance time under terms_of_use_accepted_at, which defaults to -1. The id is left out of the
 * stored fields.
 */
package solribex.dk.porcus.models

import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import dk.solribex.firestoreutilslib.models.FirestoreObject
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class User(
    @get:Exclude override var id: String = "",

    @set:PropertyName("meta_data")
    @get:PropertyName("meta_data")
    var metaData: UserMetaData = UserMetaData(),

    @set:PropertyName("terms_of_use_accepted_at")
    @get:PropertyName("terms_of_use_accepted_at")
    var termsAcceptedAt: Long = -1
) : FirestoreObject(), PaperParcelable {
    /**
     * PaperParcel generates this Parcelable creator.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = PaperParcelUser.CREATOR
    }
}
