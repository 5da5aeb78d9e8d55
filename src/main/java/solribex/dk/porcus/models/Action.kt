package solribex.dk.porcus.models

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import dk.solribex.firestoreutilslib.models.FirestoreObject

/**
 * An action of the "actions" collection. trigger is "description", "email" or empty; months is -1
 * when the action has no fixed date.
 */
data class Action(
    @get:Exclude override var id: String = "",
    @get:PropertyName("title_key") @set:PropertyName("title_key") var titleKey: String = "",
    var type: String = "",
    var trigger: String = "",
    var months: Int = -1,
    @get:PropertyName("optional_email") @set:PropertyName("optional_email") var optionalEmail: Boolean = false,
    @get:PropertyName("sort_order") @set:PropertyName("sort_order") var sortOrder: Long = -1
) : FirestoreObject()
