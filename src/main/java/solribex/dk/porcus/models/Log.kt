/*
 * Models a logged entry as a parcelable Firestore record and looks up the action its plan points
 * to. Stored properties map to their keys through paired getter and setter annotations, and
 * fetchAction turns the referenced action document into an Action.
 */
package solribex.dk.porcus.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.PropertyName
import dk.solribex.firestoreutilslib.models.FirestoreObject
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Single
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

@Parcelize
data class Log(
    @get:Exclude override var id: String = "",
    @get:PropertyName("action_plan") @set:PropertyName("action_plan") var actionPlan: ActionPlan = ActionPlan(),
    @get:PropertyName("answers") @set:PropertyName("answers") var answers: HashMap<String, Boolean>? = null,
    @get:PropertyName("date") @set:PropertyName("date") var date: Timestamp = Timestamp.now(),
    @get:PropertyName("type") @set:PropertyName("type") var type: String = "",
    @get:PropertyName("input") @set:PropertyName("input") var input: Input? = null,
    @get:PropertyName("images") @set:PropertyName("images") var images: ArrayList<String>? = null
) : FirestoreObject(), Parcelable {

    /**
     * Not written to the parcel, so it is false again after unparceling.
     */
    @IgnoredOnParcel
    var animate = false

    fun fetchAction(): Single<Action> {
        // Uses actionPlan.action as the document id; toSingle turns a missing document into an
        // error, and a null conversion fails at the !! below.
        return RxFirestore.getDocument(FirebaseFirestore.getInstance().collection("actions").document(actionPlan.action)).map {
            (it.toObject(Action::class.java)!!).also { acc ->
                acc.id = it.id
                // Attaching the id and snapshot lets the caller reach the source document directly
                // from the returned Action.
                acc.snapshot = it
            }
        }.doOnError { Timber.i("ActionPlan error: ${it.message}") }.toSingle()
    }
}
