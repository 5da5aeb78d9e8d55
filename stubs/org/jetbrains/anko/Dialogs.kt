/* Stand-in for Anko's dialog helpers (org.jetbrains.anko, not served by any registry here): alerts through AlertBuilder and determinate progress dialogs on android.app.ProgressDialog. */
package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AlertBuilder<DialogInterface>(this).apply(init)

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AlertBuilder<DialogInterface>(this).apply {
    setMessage(message)
    if (title != null) setTitle(title)
    init?.invoke(this)
}

fun AlertBuilder<*>.yesButton(handler: (DialogInterface) -> Unit) =
    positiveButton(ctx.getString(android.R.string.yes), handler)

fun AlertBuilder<*>.noButton(handler: (DialogInterface) -> Unit) =
    negativeButton(ctx.getString(android.R.string.no), handler)

/** A horizontal progress bar from 0 to max, already shown. */
fun Context.progressDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    isIndeterminate = false
    setMessage(message)
    setTitle(title)
    init?.invoke(this)
    show()
}
