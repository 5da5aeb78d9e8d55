/*
 * Fills an Anko alert builder with the leave-assessment title, message and yes/no buttons from the
 * fragment's string resources, so the fragment must be attached when it is invoked. As a plain
 * function type, an instance can stand in for the builder lambda.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface
import solribex.dk.porcus.R
import org.jetbrains.anko.AlertBuilder

// Asks the user to confirm leaving the risk assessment.
internal class LeaveRiskAssessmentAlert(val fragment: ActionPlanFragment):
    Function1<AlertBuilder<out DialogInterface>, Unit> {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.setTitle(fragment.getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_TITLE))
        builder.setMessage(fragment.getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_MESSAGE))
        builder.positiveButton(fragment.getString(R.string.YES), LeaveRiskAssessmentYesAction(this))
        builder.negativeButton(fragment.getString(R.string.NO), LeaveRiskAssessmentNoAction)
    }
}
