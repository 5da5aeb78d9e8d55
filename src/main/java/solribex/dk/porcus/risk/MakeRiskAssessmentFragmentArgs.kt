/*
 * Converts the make risk assessment screen's one optional log argument to and from a Bundle under
 * the key "log". Nothing is required: a bundle without the key gives a null log. A present key
 * throws if Log is neither Parcelable nor Serializable, and toBundle writes nothing for log in
 * that case. The two methods therefore round-trip only when Log implements one of those
 * interfaces.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import solribex.dk.porcus.models.Log

data class MakeRiskAssessmentFragmentArgs(
  val log: Log? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
      result.putParcelable("log", this.log as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
      result.putSerializable("log", this.log as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MakeRiskAssessmentFragmentArgs {
      bundle.setClassLoader(MakeRiskAssessmentFragmentArgs::class.java.getClassLoader())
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
      return MakeRiskAssessmentFragmentArgs(__log)
    }
  }
}
