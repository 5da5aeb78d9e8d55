package solribex.dk.porcus.risk

import android.app.ProgressDialog
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

class ActionPlanFragmentOptionalMailHandler(
        private val dialogMail: ProgressDialog,
        private val outer: ActionPlanFragmentCreateLogConsumer
) : Function1<Boolean, Unit> by ({
    /**
     * Fills the single-step dialog (max is 1) before closing it once the optional mail call reports
     * back.
     */
    dialogMail.incrementProgressBy(1)
    Thread.sleep(200)
    /**
     * Closing and navigation are posted to the UI thread because this callback may run elsewhere;
     * skipped when detached.
     */
    outer.fragment.activity?.runOnUiThread {
        dialogMail.dismiss()
        outer.fragment.findNavController().popBackStack(R.id.mainFragment, false)
    }
})
