package solribex.dk.porcus.risk

import android.app.ProgressDialog
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

class ActionPlanFragmentMailHandler(
        private val dialogMail: ProgressDialog,
        private val outer: ActionPlanFragmentCreateLogConsumer
) : Function1<Boolean, Unit> by ({
    /**
     * Completes the one-step progress bar before hiding, whatever the mail result flag says.
     */
    dialogMail.incrementProgressBy(1)
    Thread.sleep(200)
    /**
     * Navigation back to the main screen runs even if the activity is gone and hiding was skipped.
     */
    outer.fragment.activity?.runOnUiThread { dialogMail.hide() }
    outer.fragment.findNavController().popBackStack(R.id.mainFragment, false)
})
