/*
 * Handles the result of saving a log. It marks new info to be animated, fills and closes the save
 * progress dialog, then, when a reference came back, hides the keyboard for the name and
 * description fields. It then either mails the action plan or returns to the main screen. Mailing
 * opens a second, non-cancelable progress dialog and passes it, with this consumer, to a mail
 * handler that later pops to the main screen. A null reference shows an error toast instead.
 */
package solribex.dk.porcus.risk

import android.app.ProgressDialog
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.navigation.fragment.findNavController
import com.google.firebase.firestore.DocumentReference
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.functions.Consumer
import solribex.dk.porcus.R
import solribex.dk.porcus.main.ANIMATE_NEW_INFO
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.utils.MailService
import solribex.dk.porcus.utils.hideKeyboard
import org.jetbrains.anko.progressDialog

class ActionPlanFragmentCreateLogConsumer(
        val fragment: ActionPlanFragment,
    val dialog: ProgressDialog,
    val log: Log
) : Consumer<DocumentReference> {

    override fun accept(documentReference: DocumentReference?) {
    Prefs.putBoolean(ANIMATE_NEW_INFO, true)
    // Blocks the calling thread for 200 ms before the progress is filled and the dialog dismissed.
    Thread.sleep(200)
    dialog.incrementProgressBy(1)
    dialog.dismiss()
    if (documentReference != null) {
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name)
            .hideKeyboard()
        fragment.view!!.findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description)
            .hideKeyboard()
        // Mail is sent when the state is DONEEMAIL or the optional email is valid; a valid
        // optional email decides which mail call is used below, even in the DONEEMAIL state.
        if (fragment.databinder.state == ActionPlanFragment.STATE.DONEEMAIL || fragment.databinder.optionalEmailValid) {
            val dialogMail: ProgressDialog = fragment.requireActivity().progressDialog(
                message = fragment.getString(R.string.SENDING_MAIL),
                title = null
            )
            dialogMail.setCancelable(false)
            // A max of 1 matches the single increment the mail handler makes before it dismisses
            // this dialog.
            dialogMail.max = 1
            dialogMail.show()
            if (fragment.databinder.optionalEmailValid) {
                MailService().sendOptionalMailWithActionPlan(
                    log,
                    fragment.args.assesmentQuestions,
                    fragment.requireContext(),
                    ActionPlanFragmentOptionalMailHandler(dialogMail, this)
                )
            } else {
                MailService().sendMailWithActionPlan(
                    log,
                    fragment.args.assesmentQuestions,
                    fragment.requireContext(),
                    ActionPlanFragmentMailHandler(dialogMail, this)
                )
            }
        } else {
            // With no mail to send, go straight back to the main destination, keeping it on the
            // stack.
            fragment.findNavController().popBackStack(R.id.mainFragment, false)
        }
    } else {
        Toast.makeText(
            fragment.requireActivity(),
            "Error making risk assesment",
            Toast.LENGTH_SHORT
        ).show()
        // Hidden again here; the dialog was already closed above, so this repeats it.
        dialog.hide()
    }

    }
}
