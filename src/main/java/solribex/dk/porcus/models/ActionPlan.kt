package solribex.dk.porcus.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.android.parcel.Parcelize

/**
 * action is the document id of the chosen Action. name and email are set for email actions or an
 * optional mail, description for description actions.
 */
@Parcelize
data class ActionPlan(
    var action: String = "",
    var date: Timestamp = Timestamp.now(),
    var name: String? = null,
    var email: String? = null,
    var description: String? = null
) : Parcelable
