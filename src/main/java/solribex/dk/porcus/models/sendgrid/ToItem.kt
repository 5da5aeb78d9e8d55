/*
 * Wraps one recipient address, listed inside a personalization, empty by default.
 */
package solribex.dk.porcus.models.sendgrid

data class ToItem(
    val email: String = ""
)
