/*
 * Logs each error from the init-texts stream at info level through Timber.
 */
package solribex.dk.porcus.risk

import io.reactivex.functions.Consumer
import timber.log.Timber

object ActionPlanFragmentInitTextsErrorHandler : Consumer<Throwable> by (Consumer {
    Timber.i("Test error: ${it.message}")
})
