package solribex.dk.porcus.risk

import android.app.ProgressDialog
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

class ActionPlanFragmentMailHandler(
        private val dialogMail: ProgressDialog,
        private val outer: ActionPlanFragmentCreateLogConsumer
) : Function1<Boolean, Unit> by ({
    /**
     * Completes the one-step progress bar before closing, whatever the mail result flag says.
     */
    dialogMail.incrementProgressBy(1)
    Thread.sleep(200)
    /**
     * Closing and navigation back to the main screen run on the UI thread, and are skipped once the
     * fragment has left its activity.
     */
    outer.fragment.activity?.runOnUiThread {
        dialogMail.dismiss()
        outer.fragment.findNavController().popBackStack(R.id.mainFragment, false)
    }
})
