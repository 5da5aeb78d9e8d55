/*
 * Holds one risk assessment question read from Firestore, mapping snake_case fields through
 * PropertyName and keeping the document id out of the stored data. It moves between Android
 * components as a Parcelable via the PaperParcel-generated creator. The selection state is never
 * stored, so loaded questions start as NONE.
 */
package solribex.dk.porcus.models

import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import dk.solribex.firestoreutilslib.models.FirestoreObject
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RiskAssessmentQuestion(
    @get:Exclude override var id: String = "",
    @set:PropertyName("active")
    @get:PropertyName("active")
    var active: Boolean = false,

    @set:PropertyName("question_key")
    @get:PropertyName("question_key")
    var questionKey: String = "",

    @set:PropertyName("sort_order")
    @get:PropertyName("sort_order")
    var sortOrder: Long = -1,

    @set:PropertyName("title_key")
    @get:PropertyName("title_key")
    var titleKey: String = "",

    /* Not saved in firestore */
    @Exclude
    var state:STATE = STATE.NONE
) : FirestoreObject(), PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RiskAssessmentQuestion> = PaperParcelRiskAssessmentQuestion.CREATOR
    }

    /**
     * NONE is the default and is kept apart from an explicit NONSELECTED.
     */
    enum class STATE {
        SELECTED,
        NONSELECTED,
        NONE
    }

}
