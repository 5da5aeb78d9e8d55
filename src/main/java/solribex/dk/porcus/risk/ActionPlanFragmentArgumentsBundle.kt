/*
 * Supplies the fragment's arguments bundle on each call, throwing IllegalStateException when the
 * fragment has none.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import androidx.fragment.app.Fragment

class ActionPlanFragmentArgumentsBundle(private val fragment: Fragment) : Function0<Bundle> by ({
    fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
})
