/*
 * Builds the navigation actions that leave the main screen. Each companion factory wraps an
 * optional Log in a private NavDirections object: its action id picks the destination, and its
 * arguments bundle carries that Log under the key "log".
 */
package solribex.dk.porcus.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import solribex.dk.porcus.R
import solribex.dk.porcus.models.Log

class MainFragmentDirections private constructor() {
    private data class ActionMainFragmentToMakeRiskAssignmentFragment(val log: Log? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_makeRiskAssignmentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type of Log is checked at run time. Parcelable is tried first, then
            // Serializable. If Log is neither, the bundle stays empty and the log is dropped.
            if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
                result.putParcelable("log", this.log as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
                result.putSerializable("log", this.log as Serializable?)
            }
            return result
        }
    }

    /**
     * Handles arguments the same way as the risk-assignment action; only the action id differs.
     */
    private data class ActionMainFragmentToDocumentationFragment(val log: Log? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_mainFragment_to_documentationFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Log::class.java)) {
                result.putParcelable("log", this.log as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Log::class.java)) {
                result.putSerializable("log", this.log as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers never touch the private
         * classes.
         */
        fun actionMainFragmentToMakeRiskAssignmentFragment(log: Log? = null): NavDirections = ActionMainFragmentToMakeRiskAssignmentFragment(log)
        fun actionMainFragmentToDocumentationFragment(log: Log? = null): NavDirections = ActionMainFragmentToDocumentationFragment(log)
    }
}
