/*
 * Writes analytics events to the Timber log as one info line: the event name, then the bundle's
 * parameters. The constants name the parameter keys and values that screens put in the bundle.
 */
package solribex.dk.porcus.utils

import android.os.Bundle
import timber.log.Timber

/**
 * Records what the user does in the screens as events with named parameters, written to the log.
 */
class AnalyticsController private constructor() {

    companion object {
        /**
         * Created on first use; lazy synchronizes creation, so every thread gets the same
         * instance.
         */
        val instance: AnalyticsController by lazy { AnalyticsController() }

        enum class Event {
            DOCUMENTATION, HOMEPAGE_VISITED, RISK_ASSESSMENT
        }

        const val PARAMETER_GENERAL_KEY_ACTION = "action"
        const val PARAMETER_GENERAL_VALUE_OPENED = "opened"
        const val PARAMETER_GENERAL_VALUE_FINISHED = "finished"

        const val PARAMETER_HOMEPAGE_KEY_HOMEPAGE_VISITED = "homepage_visited"
        const val PARAMETER_HOMEPAGE_VALUE_YES = "yes"

        const val PARAMETER_RISK_KEY_ACTION_PICKED = "action_picked"
        const val PARAMETER_RISK_KEY_ANSWERS = "answers"
        // Formats with the question's number, e.g. 3 gives "question_3_yes".
        const val PARAMETER_RISK_VALUE_QUESTION_YES = "question_%d_yes"
        const val PARAMETER_RISK_VALUE_QUESTION_NO = "question_%d_no"

        const val PARAMETER_DOCUMENTATION_KEY_IMAGE_COUNT = "image_count"
        const val PARAMETER_DOCUMENTATION_KEY_SEVERITY = "severity"
    }

    fun logEvent(event: Event, bundle: Bundle) {
        // Keys are sorted so the line is stable, e.g. {severity=1, action=opened} prints
        // "action=opened, severity=1"; an empty bundle prints nothing after the colon.
        val parameters = bundle.keySet().sorted().joinToString { "$it=${bundle.get(it)}" }
        Timber.i("Event $event: $parameters")
    }
}
