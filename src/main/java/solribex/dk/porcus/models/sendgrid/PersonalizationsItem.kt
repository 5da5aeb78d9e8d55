/*
 * Pairs a subject with a nullable list of recipients for one send.
 */
package solribex.dk.porcus.models.sendgrid

data class PersonalizationsItem(
    val subject: String = "",
    val to: List<ToItem>?
)
