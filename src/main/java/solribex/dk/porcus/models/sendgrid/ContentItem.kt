/*
 * Holds one typed body part of a mail message, both fields empty by default.
 */
package solribex.dk.porcus.models.sendgrid

data class ContentItem(
    val type: String = "",
    val value: String = ""
)
