/*
 * Carries the action plan screen's arguments between a Bundle and a typed object. toBundle writes
 * an optional log and a required array of assessment questions under fixed keys, and fromBundle
 * reads them back. On reading, an absent log becomes null, but a missing or null question array
 * throws. The keys must match those written by the navigation directions that open this screen.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion

data class ActionPlanFragmentArgs(
  val log: Log? = null,
  val assesmentQuestions: Array<RiskAssessmentQuestion>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Log's type picks the branch: Parcelable is preferred and Serializable is the fallback. If
    // Log is neither, no log entry is written at all.
    if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
      result.putParcelable("log", this.log as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
      result.putSerializable("log", this.log as Serializable?)
    }
    result.putParcelableArray("assesmentQuestions", this.assesmentQuestions as Array<Parcelable>)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActionPlanFragmentArgs {
      // Without the app's class loader, the bundle could fail to rebuild the app's own Parcelable
      // classes.
      bundle.setClassLoader(ActionPlanFragmentArgs::class.java.getClassLoader())
      val __log : Log?
      if (bundle.containsKey("log")) {
        if (Parcelable::class.java.isAssignableFrom(Log::class.java) ||
            Serializable::class.java.isAssignableFrom(Log::class.java)) {
          __log = bundle.get("log") as Log?
        } else {
          throw UnsupportedOperationException(Log::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __log  = null
      }
      if (!bundle.containsKey("assesmentQuestions")) {
        throw IllegalArgumentException("Required argument \"assesmentQuestions\" is missing and does not have an android:defaultValue")
      }
      // getParcelableArray is typed Parcelable[], so each element is cast on its own instead of
      // casting the whole array.
      val __assesmentQuestions : Array<RiskAssessmentQuestion>? =
          bundle.getParcelableArray("assesmentQuestions")?.map { it as RiskAssessmentQuestion }?.toTypedArray()
      if (__assesmentQuestions == null) {
        throw IllegalArgumentException("Argument \"assesmentQuestions\" is marked as non-null but was passed a null value.")
      }
      return ActionPlanFragmentArgs(__log, __assesmentQuestions)
    }
  }
}
