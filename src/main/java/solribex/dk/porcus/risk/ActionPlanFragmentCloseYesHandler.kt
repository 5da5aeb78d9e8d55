/*
 * On yes, pops back to the main destination, keeping it on the stack, through the fragment the
 * close alert holds.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import solribex.dk.porcus.R

class ActionPlanFragmentCloseYesHandler(
        private val outer: ActionPlanFragmentCloseButtonAlert
) : Function1<DialogInterface, Unit> by ({
    outer.fragment.findNavController().popBackStack(R.id.mainFragment, false)
})
