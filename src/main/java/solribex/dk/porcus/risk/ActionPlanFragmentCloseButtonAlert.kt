/*
 * Fills in the Anko alert shown when leaving an action plan, as a function object passed to the
 * alert builder. The texts come from the fragment's strings. Yes gets a handler holding this
 * object, and No gets a shared handler.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface
import solribex.dk.porcus.R
import org.jetbrains.anko.AlertBuilder

class ActionPlanFragmentCloseButtonAlert(
        val fragment: ActionPlanFragment
) : Function1<AlertBuilder<DialogInterface>, Unit> {

    /**
     * Configures the leave-plan confirmation: Yes returns to the main screen, No just closes
     * the dialog.
     */
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
    // getString needs the fragment attached, so invoke must run while it is.
    builder.title = fragment.getString(R.string.ALERT_LEAVE_ACTION_PLAN_TITLE)
    builder.message = fragment.getString(R.string.ALERT_LEAVE_ACTION_PLAN_MESSAGE)
    builder.positiveButton(fragment.getString(R.string.YES), ActionPlanFragmentCloseYesHandler(this))
    builder.negativeButton(fragment.getString(R.string.NO), ActionPlanFragmentCloseNoHandler)
    }
}
