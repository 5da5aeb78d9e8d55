package solribex.dk.porcus.main

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import dk.solribex.networkawareactivitylib.activities.NetworkAwareActivity
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import solribex.dk.porcus.R
import solribex.dk.porcus.login.PhoneFragment
import timber.log.Timber

/**
 * Shows PhoneFragment while nobody is signed in, and the navigation graph (starting at
 * MainFragment) once someone is.
 */
class MainActivity : NetworkAwareActivity() {

    /**
     * Set by scheduleAlert. While it is true, back asks before leaving.
     */
    private var isAlertScheduled = false
    private var alertTitle = ""
    private var alertMessage = ""

    /**
     * The sign-in state the screen shows; null until the first check.
     */
    private var isSignedIn: Boolean? = null

    /**
     * Kept as one instance so that onStop removes the same listener that onStart added.
     */
    private val authStateListener = FirebaseAuth.AuthStateListener { showScreenForUser() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        showScreenForUser()
    }

    override fun onStart() {
        super.onStart()
        // Listens only between start and stop. Repeated calls with an unchanged state are ignored
        // by showScreenForUser.
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)
    }

    override fun onStop() {
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener)
        super.onStop()
    }

    override fun onNetworkStateChanged(networkAvailable: Boolean) {
        Timber.i("Network available: $networkAvailable")
    }

    /**
     * Asks the user, with this title and message, to confirm leaving when back is pressed.
     */
    fun scheduleAlert(title: String, message: String) {
        alertTitle = title
        alertMessage = message
        isAlertScheduled = true
    }

    fun setScheduleAlert(scheduled: Boolean) {
        isAlertScheduled = scheduled
    }

    override fun onBackPressed() {
        if (!isAlertScheduled) {
            super.onBackPressed()
            return
        }
        alert(alertMessage, alertTitle) {
            yesButton {
                isAlertScheduled = false
                // Cleared first so a later back press does not ask again.
                super.onBackPressed()
            }
            // Choosing No leaves the alert scheduled.
            noButton {}
        }.show()
    }

    /**
     * The navigation host is removed while signed out, so MainFragment, which needs a user, never
     * starts without one. Each sign-in adds a new host, whose MainFragment and view model
     * subscribe for the new user.
     */
    private fun showScreenForUser() {
        val signedIn = FirebaseAuth.getInstance().currentUser != null
        // Repeated auth events with the same state cause no fragment changes.
        if (signedIn == isSignedIn) return
        // Runs the host's own pending transaction (making itself the primary navigation fragment)
        // before the host may be removed.
        supportFragmentManager.executePendingTransactions()
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val phoneFragment = supportFragmentManager.findFragmentById(R.id.login_container)
        val transaction = supportFragmentManager.beginTransaction()
        if (signedIn) {
            phoneFragment?.let { transaction.remove(it) }
            // A host that is still present, for example one restored with the activity, is kept
            // rather than a second one added.
            if (navHost == null) NavHostFragment.create(R.navigation.nav_graph).let {
                transaction.add(R.id.nav_host_fragment, it).setPrimaryNavigationFragment(it)
            }
        } else {
            if (phoneFragment == null) transaction.add(R.id.login_container, PhoneFragment())
            navHost?.let { transaction.remove(it) }
            // The leave alert belongs to the signed-in screens, so it is dropped on sign-out.
            isAlertScheduled = false
        }
        // Applied at once so the next call finds the fragments as they now are.
        transaction.commitNow()
        // Recorded only after the commit, so if the commit throws, the next call tries again.
        isSignedIn = signedIn
    }
}
