/*
 * On yes, pops the back stack to the make-risk-assignment destination, keeping that destination,
 * through the fragment the enclosing alert holds.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

class ActionPlanFragmentBackYesHandler(
        private val outer: ActionPlanFragmentBackButtonAlert
) : Function1<DialogInterface, Unit> by ({
    outer.fragment.findNavController().popBackStack(R.id.makeRiskAssignmentFragment, false)
})
