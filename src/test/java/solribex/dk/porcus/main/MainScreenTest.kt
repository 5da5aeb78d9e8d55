/*
 * Robolectric tests for MainActivity's main screen with a signed-in user. They cover the log list
 * and its empty state, the top view menu and sign-out, MainViewModel's user listener, and the
 * terms flow into TermsActivity. main launches lazily, so the @Before sign-out and each test's
 * signIn happen first; user() is that user's Firestore document. Firestore changes made after
 * launch reach the screen through listeners, so tests use waitFor instead of a single idle().
 */
package solribex.dk.porcus.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solribex.dk.porcus.App
import solribex.dk.porcus.R
import solribex.dk.porcus.currentFragment
import solribex.dk.porcus.idle
import solribex.dk.porcus.launchMain
import solribex.dk.porcus.login.PhoneFragment
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.User
import solribex.dk.porcus.signIn
import solribex.dk.porcus.terms.TermsActivity
import solribex.dk.porcus.waitFor

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val main by lazy { launchMain() }

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun close() { main.pause().stop().destroy() }

    private fun user(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid)
    private fun visibility(vararg ids: Int) = ids.map { main.get().findViewById<View>(it).visibility }
    private fun click(id: Int) = main.get().findViewById<View>(id).performClick().also { idle() }

    @Test
    fun logsNewestFirstEmptyStateTopViewAndSignOut() {
        val uid = signIn("+4520000011")
        // A recent acceptance time in seconds, unlike the older value termsShownAndAccepted writes
        // to bring up TermsActivity.
        user(uid).set(mapOf("terms_of_use_accepted_at" to System.currentTimeMillis() / 1000))
        val fragment = main.get().currentFragment() as MainFragment
        // isEmpty stays null until the first load, so the check is for true, not merely non-false.
        waitFor { fragment.databinder.isEmpty == true }
        assertEquals(listOf(View.VISIBLE, View.GONE), visibility(R.id.container_no_logs, R.id.textview_my_log))

        // Logs written with times 200, 300 and 100 must be listed newest first: 300, 200, 100.
        listOf(200L to "risk", 300L to "documentation", 100L to "risk").forEach { (seconds, type) ->
            user(uid).collection("logs").document().set(Log(date = Timestamp(seconds, 0), type = type))
        }
        waitFor { fragment.adapter.itemCount == 3 }
        assertEquals(listOf(300L, 200L, 100L), fragment.adapter.items.map { it.date.seconds })
        assertEquals(listOf(View.GONE, View.VISIBLE), visibility(R.id.container_no_logs, R.id.textview_my_log))
        val firstRow = main.get().findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0)
        // The first row is the 300-second log, whose type is documentation.
        assertEquals("Documentation", firstRow.findViewById<TextView>(R.id.textview_title).text.toString())

        // Tapping the top view once shows the first three views and hides the last one; a second
        // tap reverses this.
        val topViewButtons = intArrayOf(R.id.button_visit_porcus, R.id.button_sign_out, R.id.view_full_gradient, R.id.view_gradient)
        click(R.id.top_view)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), visibility(*topViewButtons))
        click(R.id.button_visit_porcus)
        // The visit button starts an ACTION_VIEW for the URL string resource.
        val link = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(main.get().getString(R.string.TOP_VIEW_INFO_BUTTON_URL), link.dataString)
        click(R.id.top_view)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), visibility(*topViewButtons))

        // Signing out swaps the nav host for PhoneFragment in the login container.
        click(R.id.button_sign_out)
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.login_container) is PhoneFragment)
        assertNull(main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment))
    }

    @Test
    fun userIsObservedOnceAndAStoredOneIsNotReplaced() {
        val uid = signIn("+4520000013")
        // a stored user that cannot be read as User makes the listener fail without the document missing
        user(uid).set(mapOf("terms_of_use_accepted_at" to "soon"))
        val viewModel = MainViewModel()
        viewModel.rxUser
        viewModel.rxUser
        // About one second of idling, 50 times 20 ms, gives the background listener time to fail.
        repeat(50) { idle(); Thread.sleep(20) }
        assertEquals(1, viewModel.compositeDisposable.size())
        // Still unreadable, so the listener's failure did not write a replacement.
        assertTrue(runCatching { user(uid).get().result.toObject(User::class.java) }.isFailure)
        viewModel.compositeDisposable.dispose()
        user(uid).set(User())
    }

    @Test
    fun termsShownAndAccepted() {
        val uid = signIn("+4520000012")
        // Remote config must have loaded termsUpdatedAt before the outdated value below can be
        // derived from it.
        waitFor { App.remoteConfig.termsUpdatedAt > 0 }
        // Accepted one second before the terms changed, so the acceptance is out of date and
        // TermsActivity is started.
        user(uid).set(mapOf("terms_of_use_accepted_at" to App.remoteConfig.termsUpdatedAt - 1))
        var intent: Intent? = null
        // Each poll consumes one started intent, so the found one is kept in intent.
        waitFor { shadowOf(main.get()).nextStartedActivity.also { intent = it } != null }
        assertEquals(TermsActivity::class.java.name, intent!!.component!!.className)

        val terms = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        val button = terms.findViewById<View>(R.id.button_accept_terms)
        // Without the checkbox ticked, accepting neither enables the button nor finishes the
        // activity.
        button.performClick()
        idle()
        assertFalse(button.isEnabled || terms.isFinishing)
        // Two taps tick the checkbox and untick it again; the third tap leaves it ticked and
        // enables the button.
        repeat(2) { terms.findViewById<View>(R.id.textview_checkbox).performClick() }
        idle()
        assertFalse(button.isEnabled)
        terms.findViewById<View>(R.id.textview_checkbox).performClick()
        idle()
        assertTrue(button.isEnabled)
        // Acceptance is stored in seconds and must fall between the click and the check.
        val before = System.currentTimeMillis() / 1000
        button.performClick()
        waitFor { terms.isFinishing }
        assertTrue(user(uid).get().result.toObject(User::class.java)!!.termsAcceptedAt in before..System.currentTimeMillis() / 1000)
    }
}
