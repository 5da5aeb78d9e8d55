package solribex.dk.porcus

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.sendgrid.stub.SendGridServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import solribex.dk.porcus.main.MainActivity
import java.util.concurrent.TimeUnit

/** Runs what the main looper has queued. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until the condition holds (work on io threads posts back to it). */
fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
    // Wall-clock deadline. The condition is still checked once after idling, so one met at the
    // last moment passes.
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        // Idle first so results that io threads posted back are applied before the condition reads
        // them.
        idle()
        if (condition()) return
        assertTrue("condition not met in $seconds s", System.currentTimeMillis() < end)
        // Gives background threads time to post before the next idle.
        Thread.sleep(20)
    }
}

/**
 * Top-level, so it is shared by every test class in the process, not reset per test.
 */
private val launched = mutableListOf<ActivityController<MainActivity>>()

/**
 * Signs in through the phone provider stand-in, as PhoneFragment does, and returns the uid. The
 * activities that earlier tests launched are closed first, so that they no longer follow sign-ins.
 */
fun signIn(number: String): String {
    // A controller that a test already tore down may throw on close; such errors are ignored.
    launched.forEach { runCatching { it.close() } }
    launched.clear()
    var verificationId: String? = null
    // onCodeSent runs during the idle below. If no code was sent, verificationId stays null and
    // the !! fails.
    PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 60, TimeUnit.SECONDS, null,
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onCodeSent(id: String?, token: PhoneAuthProvider.ForceResendingToken?) {
                verificationId = id
            }
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
            override fun onVerificationFailed(exception: FirebaseException?) {}
        })
    idle()
    // The same six-digit code that the phone screen test types.
    FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId!!, "123456"))
    idle()
    // Fails if sign-in has not completed within one idle.
    return FirebaseAuth.getInstance().uid!!
}

/** Starts MainActivity as the launcher does and lets its first screen settle. */
fun launchMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { launched.add(it); idle() }

/** The fragment that the navigation host shows now. */
fun MainActivity.currentFragment(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** A SendGrid stand-in server that the app's mail client is pointed at. */
fun startMailServer(): SendGridServer =
    SendGridServer().also { System.setProperty("sendgrid.host", "http://127.0.0.1:${it.port}") }
