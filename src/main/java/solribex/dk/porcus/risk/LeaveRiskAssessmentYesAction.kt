package solribex.dk.porcus.risk

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

/**
 * The Yes handler. It reaches the fragment through the alert it belongs to.
 */
internal class LeaveRiskAssessmentYesAction(
        private val outer: LeaveRiskAssessmentAlert
) : Function1<DialogInterface, Unit> by ({
    /**
     * Leaves the risk assessment for the main screen, discarding screens above it.
     */
    outer.fragment.findNavController().popBackStack(R.id.mainFragment, false)
})
