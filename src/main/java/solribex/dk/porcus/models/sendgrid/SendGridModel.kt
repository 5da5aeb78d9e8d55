/*
 * Top-level mail request combining personalizations, one sender and nullable content parts.
 */
package solribex.dk.porcus.models.sendgrid

data class SendGridModel(
        val personalizations: List<PersonalizationsItem>?,
        val from: From,
        val content: List<ContentItem>?
)
