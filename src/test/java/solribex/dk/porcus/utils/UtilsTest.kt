/*
 * Exercises the shared utilities under Robolectric: remote config defaults, the rounded border on
 * a view, DispatchGroup counting, and MailService sending through a local mail server.
 * Asynchronous results are collected by callbacks and awaited with waitFor before they are
 * asserted. The mail test runs its sends one after another, so the order of results and of
 * recorded mails is fixed. It then repeats sends that must fail and checks that the server
 * recorded nothing more.
 */
package solribex.dk.porcus.utils

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import solribex.dk.porcus.models.Action
import solribex.dk.porcus.models.ActionPlan
import solribex.dk.porcus.models.CameraItem
import solribex.dk.porcus.models.DocumentationLog
import solribex.dk.porcus.models.Input
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RemoteConfig
import solribex.dk.porcus.models.RiskAssessmentQuestion
import solribex.dk.porcus.startMailServer
import solribex.dk.porcus.waitFor

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun remoteConfigFromDefaults() {
        var config: RemoteConfig? = null
        RemoteConfigController.instance.fetchRemoteConfig { config = it }
        waitFor { config != null }
        // These are the default values the test name refers to, so changing the defaults means
        // changing this line.
        assertEquals(RemoteConfig(1609459200L, "1.7", 75.0), config)
    }

    @Test
    fun roundWithBorderOnAnAttachedView() {
        // setupActivity creates and resumes the activity, so the view is attached when round runs.
        val activity = Robolectric.setupActivity(Activity::class.java)
        val view = View(activity).also { activity.setContentView(it) }
        view.round(8, Color.RED, 2)
        view.invalidateOutline()
        assertNotNull(view.background)
    }

    @Test
    fun dispatchGroupNotifiesOnceAllLeft() {
        var runs = 0
        val group = DispatchGroup()
        group.enter()
        group.enter()
        group.notify(Runnable { runs++ })
        group.leave()
        // One leave is still owed, so the runnable must not have run yet.
        assertEquals(0, runs)
        group.leave()
        assertEquals(1, runs)
    }

    @Test
    fun mailsReachSendGrid() {
        val server = startMailServer()
        val context = RuntimeEnvironment.getApplication()
        // MailService looks the action up by this id, and its title comes back below as "Action:
        // Fix the fence".
        FirebaseFirestore.getInstance().collection("actions").document("t4-action").set(Action(titleKey = "Fix the fence"))
        val log = Log(actionPlan = ActionPlan("t4-action", Timestamp(Date(0)), "Farm A", "a@example.com", "New posts"))
        val questions = arrayOf(RiskAssessmentQuestion(sortOrder = 0, titleKey = "Fences", questionKey = "Intact?", state = RiskAssessmentQuestion.STATE.SELECTED))
        val doc = DocumentationLog(null, "documentation", Input("b@example.com", "Farm B", 1), null,
                listOf(CameraItem(time = "12:00", location = "Field", downloadUrl = Uri.parse("https://img/1"))))
        // Each send is awaited before the next starts, so sent[0] is the documentation mail and
        // sent[1], sent[2] are the action plan mails.
        val results = mutableListOf<Boolean>()
        val service = MailService()
        service.sendMailWithDocumentation(doc, context) { results += it }
        waitFor { results.size == 1 }
        service.sendMailWithActionPlan(log, questions, context) { results += it }
        waitFor { results.size == 2 }
        service.sendOptionalMailWithActionPlan(log, questions, context) { results += it }
        waitFor { results.size == 3 }
        assertEquals(listOf(true, true, true), results)

        // Reads the request body's personalizations[0].to[0].email, personalizations[0].subject
        // and content[0].value.
        val sent = server.mails.map { mail ->
            val to = (mail["personalizations"] as List<Map<String, Any>>)[0]
            Triple(((to["to"] as List<Map<String, Any>>)[0])["email"], to["subject"], (mail["content"] as List<Map<String, Any>>)[0]["value"] as String)
        }
        assertEquals(listOf("b@example.com", "a@example.com", "a@example.com"), sent.map { it.first })
        assertEquals(listOf("Documentation from Farm B", "Action plan from Farm A", "Risk assessment from Farm A"), sent.map { it.second })
        // Input with 1 appears as "Severity: high", and each CameraItem becomes a line of its URL,
        // time and location.
        assertTrue(sent[0].third, sent[0].third.contains("Farm: Farm B\nSeverity: high") && sent[0].third.contains("https://img/1 12:00 Field"))
        listOf(sent[1].third, sent[2].third).forEach {
            // A question with sortOrder 0 is listed as "1.", and the SELECTED state appears as
            // "Yes".
            assertTrue(it, listOf("Farm: Farm A", "Action: Fix the fence", "Description: New posts", "1. Fences - Intact?: Yes").all(it::contains))
        }

        // refused: the action to mail about is missing, the server answers an error, the server is gone
        service.sendMailWithActionPlan(log.copy(actionPlan = ActionPlan("t4-none")), questions, context) { results += it }
        waitFor { results.size == 4 }
        // A new MailService is built after the property is set so that its requests go to a path
        // the server answers with an error.
        System.setProperty("sendgrid.host", "http://127.0.0.1:${server.port}/none")
        MailService().sendMailWithDocumentation(doc, context) { results += it }
        waitFor { results.size == 5 }
        server.stop()
        // The service from before keeps the earlier address, which is now closed.
        service.sendMailWithDocumentation(doc, context) { results += it }
        waitFor { results.size == 6 }
        assertEquals(listOf(false, false, false), results.subList(3, 6))
        // None of the three refused sends added a recorded mail.
        assertEquals(3, server.mails.size)
    }
}
