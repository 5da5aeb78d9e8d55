/*
 * A dialog callback that ignores the dialog and does nothing.
 */
package solribex.dk.porcus.risk

import android.content.DialogInterface

object LeaveRiskAssessmentNoAction : Function1<DialogInterface, Unit> by ({})
