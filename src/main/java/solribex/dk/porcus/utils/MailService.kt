package solribex.dk.porcus.utils

import android.content.Context
import co.lokalise.android.sdk.LokaliseResources
import com.google.gson.Gson
import com.sendgrid.Method
import com.sendgrid.Request
import com.sendgrid.SendGrid
import com.sendgrid.SendGridAPI
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import solribex.dk.porcus.BuildConfig
import solribex.dk.porcus.models.DocumentationLog
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion
import solribex.dk.porcus.models.sendgrid.ContentItem
import solribex.dk.porcus.models.sendgrid.From
import solribex.dk.porcus.models.sendgrid.PersonalizationsItem
import solribex.dk.porcus.models.sendgrid.SendGridModel
import solribex.dk.porcus.models.sendgrid.ToItem
import timber.log.Timber

/**
 * Mails what the user recorded through SendGrid. The mail is sent off the main thread and
 * completion gets true for a 2xx answer, on the main thread. The system property "sendgrid.host"
 * replaces SendGrid's API host, e.g. "http://127.0.0.1:8080" for a local stand-in.
 */
class MailService {

    private val sendGrid: SendGridAPI = SendGrid(BuildConfig.SEND_GRID_API_KEY).apply {
        // Keeps SendGrid's default host unless the property is set.
        host = System.getProperty("sendgrid.host", host)
    }

    /** Mails the documentation to its recipient: the farm, the severity and the image links. */
    fun sendMailWithDocumentation(log: DocumentationLog, context: Context, completion: (Boolean) -> Unit) {
        val text = StringBuilder()
                .append("Farm: ${log.input?.name}\n")
                // Index 0 is the low severity, any other the high one, as the screen logs it.
                .append("Severity: ${if (log.input?.severity == 0) "low" else "high"}\n\nImages:\n")
        // One line per image: its link, time and location. The line is trimmed so empty time and
        // location leave no trailing spaces.
        log.formQuestions?.forEach { text.append("${it.downloadUrl} ${it.time} ${it.location}".trim()).append('\n') }
        send(log.input?.email, "Documentation from ${log.input?.name}", Single.just(text.toString()), completion)
    }

    /** Mails the action plan to the address an email action asks for. */
    fun sendMailWithActionPlan(log: Log, questions: Array<RiskAssessmentQuestion>, context: Context, completion: (Boolean) -> Unit) {
        // The subject and address both come from the action plan.
        send(log.actionPlan.email, "Action plan from ${log.actionPlan.name}", actionPlanText(log, questions, context), completion)
    }

    /** Mails the risk assessment and its action plan to the optional address given with the farm name. */
    fun sendOptionalMailWithActionPlan(log: Log, questions: Array<RiskAssessmentQuestion>, context: Context, completion: (Boolean) -> Unit) {
        // Uses the same address as the plan mail. Only the subject differs.
        send(log.actionPlan.email, "Risk assessment from ${log.actionPlan.name}", actionPlanText(log, questions, context), completion)
    }

    /** The action's title, its date, any description and every question with its yes/no answer. */
    private fun actionPlanText(log: Log, questions: Array<RiskAssessmentQuestion>, context: Context): Single<String> =
            log.fetchAction().map { action ->
                val lokalise = LokaliseResources(context)
                val text = StringBuilder()
                        .append("Farm: ${log.actionPlan.name}\n")
                        .append("Action: ${lokalise.getString(action.titleKey)}\n")
                        .append("Date: ${SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(log.actionPlan.date.toDate())}\n")
                // An empty or null description writes no line.
                if (!log.actionPlan.description.isNullOrEmpty()) text.append("Description: ${log.actionPlan.description}\n")
                text.append("\nQuestions:\n")
                questions.forEach {
                    // Any state other than SELECTED counts as No.
                    val answer = if (it.state == RiskAssessmentQuestion.STATE.SELECTED) "Yes" else "No"
                    // sortOrder counts from 0, so the numbering starts at 1. For example,
                    // sortOrder 0 is printed as "1.".
                    text.append("${it.sortOrder + 1}. ${lokalise.getString(it.titleKey)} - ${lokalise.getString(it.questionKey)}: $answer\n")
                }
                text.toString()
            }

    /**
     * A null address is sent as an empty recipient.
     */
    private fun send(to: String?, subject: String, text: Single<String>, completion: (Boolean) -> Unit) {
        // The text can come from a fetch of the action, so building and sending the mail both run
        // on the io scheduler.
        text.observeOn(Schedulers.io())
                .map { body ->
                    val mail = SendGridModel(
                            listOf(PersonalizationsItem(subject, listOf(ToItem(to ?: "")))),
                            From(SENDER),
                            listOf(ContentItem("text/plain", body)))
                    val request = Request().apply {
                        method = Method.POST
                        endpoint = "mail/send"
                        this.body = Gson().toJson(mail)
                    }
                    // Only a 2xx status counts as sent. SendGrid error answers are returned rather
                    // than thrown, so they end here as false.
                    sendGrid.api(request).statusCode in 200..299
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ completion(it) }, {
                    // A failed fetch of the action or an IOException from the call ends here.
                    // Completion still gets false.
                    Timber.e(it, "Sending mail failed")
                    completion(false)
                })
    }

    companion object {
        const val SENDER = "noreply@porcus.dk"
    }
}
