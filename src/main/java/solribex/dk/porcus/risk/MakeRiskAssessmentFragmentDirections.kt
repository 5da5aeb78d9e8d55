/*
 * Builds the navigation action from the make risk assessment screen to the action plan screen. The
 * private constructor leaves the companion factory as the only entry point. The private data class
 * is exposed only as NavDirections, carrying the action id and an argument bundle. Its keys "log"
 * and "assesmentQuestions", spelling included, must match those read by
 * ActionPlanFragmentArgs.fromBundle, which throws if the question array is missing.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import solribex.dk.porcus.R
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion

class MakeRiskAssessmentFragmentDirections private constructor() {
  private data class ActionMakeRiskAssignmentFragmentToActionPlanFragment(
    val log: Log? = null,
    val assesmentQuestions: Array<RiskAssessmentQuestion>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_makeRiskAssignmentFragment_to_actionPlanFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
        result.putParcelable("log", this.log as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
        result.putSerializable("log", this.log as Serializable?)
      }
      result.putParcelableArray("assesmentQuestions", this.assesmentQuestions as Array<Parcelable>)
      return result
    }
  }

  companion object {
    fun actionMakeRiskAssignmentFragmentToActionPlanFragment(
      log: Log? = null,
      assesmentQuestions: Array<RiskAssessmentQuestion>
    ): NavDirections =
        ActionMakeRiskAssignmentFragmentToActionPlanFragment(log, assesmentQuestions)
  }
}
