/*
 * Fills the action plan screen from a saved log for read-only viewing when an Action is emitted.
 * It hands the action to the fragment's click handling, clears the action field's drawables and
 * shows the plan's name plus its description, or its email when the description is null or empty.
 * It stores the plan date on the fragment as a Calendar and formats it into the data binder. It
 * then locks the text fields and hides the bottom text and save button.
 */
package solribex.dk.porcus.risk

import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import solribex.dk.porcus.R
import solribex.dk.porcus.models.Action
import solribex.dk.porcus.models.Log

class ActionPlanFragmentInitTextsConsumer(
    private val log: Log,
    private val fragment: ActionPlanFragment
) : Consumer<Action> by (Consumer {
        fragment.handleActionClicked(it)

    fragment.view!!.findViewById<AppCompatEditText>(R.id.edittext_describe_action)
        .setCompoundDrawables(null, null, null, null)
    fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name)
        .setText(log.actionPlan.name)
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description)
            .setText(if (log.actionPlan.description.isNullOrEmpty()) log.actionPlan.email else log.actionPlan.description)
    /**
     * Converts the stored date into a Calendar so the fragment keeps the same type it uses
     * elsewhere for the date.
     */
    val calendar = Calendar.getInstance().also {
            it.time = log.actionPlan.date.toDate()
        }
        fragment.date = calendar
        fragment.date?.time?.let {
            fragment.databinder.formatedDate =
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
        }
        /**
         * Turning off both clicking and focus keeps the shown log's fields from being edited.
         */
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name)
            .isClickable = false
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name)
            .isFocusable = false
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description)
            .isClickable = false
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description)
            .isFocusable = false
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email)
            .isClickable = false
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email)
            .isFocusable = false
        fragment.view!!.findViewById<AppCompatEditText>(R.id.edittext_name_farm)
            .isClickable = false
        fragment.view!!.findViewById<AppCompatEditText>(R.id.edittext_name_farm)
            .isFocusable = false
        /**
         * Hiding the bottom text and save button leaves no way to save again from this view.
         */
        fragment.view!!.findViewById<AppCompatTextView>(R.id.textview_bottom).visibility =
            View.GONE
        fragment.view!!.findViewById<AppCompatButton>(R.id.button_save).visibility =
            View.GONE
})
