/*
 * Carries the optional log argument of the documentation screen between a Bundle and a typed
 * object. toBundle stores the log under "log" as Parcelable or Serializable, whichever Log
 * implements, and fromBundle reads it back, giving null when the key is absent.
 */
package solribex.dk.porcus.documentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import solribex.dk.porcus.models.Log

data class DocumentationFragmentArgs(
  val log: Log? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first; if Log is neither, the bundle stays empty.
    if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
      result.putParcelable("log", this.log as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
      result.putSerializable("log", this.log as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocumentationFragmentArgs {
      // Classes inside the bundle are then loaded with the app's class loader when read.
      bundle.setClassLoader(DocumentationFragmentArgs::class.java.getClassLoader())
      val __log : Log?
      if (bundle.containsKey("log")) {
        if (Parcelable::class.java.isAssignableFrom(Log::class.java) ||
            Serializable::class.java.isAssignableFrom(Log::class.java)) {
          __log = bundle.get("log") as Log?
        } else {
          // A present key with a type that cannot be stored fails instead of reading null.
          throw UnsupportedOperationException(Log::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __log  = null
      }
      return DocumentationFragmentArgs(__log)
    }
  }
}
