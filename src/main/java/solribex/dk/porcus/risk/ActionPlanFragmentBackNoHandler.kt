/*
 * Handler for the leave alert's no button; clicking it does nothing.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface

object ActionPlanFragmentBackNoHandler : Function1<DialogInterface, Unit> by ({})
