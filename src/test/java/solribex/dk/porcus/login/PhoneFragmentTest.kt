/*
 * Robolectric tests for PhoneFragment, which sits in MainActivity's login_container. They cover
 * the country prefix taken from the SIM, the send-code button, the ERROR, VALIDATION and
 * ENTER_PHONE_NUMBER states of its databinder, and code entry leading to the main screen. Each
 * test signs out first. launch() sets the SIM country on the shadow TelephonyManager before setup
 * runs the lifecycle. Every controller is recorded so @After can tear down all activities a test
 * created.
 */
package solribex.dk.porcus.login

import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import solribex.dk.porcus.R
import solribex.dk.porcus.currentFragment
import solribex.dk.porcus.idle
import solribex.dk.porcus.launchMain
import solribex.dk.porcus.login.PhoneFragment.STATE
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.main.MainFragment

@RunWith(RobolectricTestRunner::class)
class PhoneFragmentTest {
    /**
     * A test may launch several activities, one per SIM country.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    private fun launch(simCountry: String): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before setup(), so the country is in place when the fragment is created.
        shadowOf(controller.get().getSystemService(TelephonyManager::class.java)).setSimCountryIso(simCountry)
        controllers.add(controller.setup())
        idle()
        return controller.get()
    }

    private fun MainActivity.phone() = supportFragmentManager.findFragmentById(R.id.login_container) as PhoneFragment
    private fun MainActivity.field() = findViewById<EditText>(R.id.edittext_enter_phone_number)
    private fun MainActivity.visibility(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun phoneSignInOpensMainScreen() {
        val main = launchMain().also { controllers.add(it) }.get()
        // Appended after the prefix that is already in the field.
        main.field().text.append("4520000001")
        main.click(R.id.button_send_code)
        assertEquals(STATE.VALIDATION, main.phone().databinder.state)
        // a refused code shows the error and another code can be typed
        main.field().setText("12345x")
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The accepted code replaces the login container with the nav host's MainFragment and
        // leaves a signed-in uid.
        main.field().setText("123456")
        idle()
        assertTrue(main.currentFragment() is MainFragment)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.login_container))
        assertNotNull(FirebaseAuth.getInstance().uid)
    }

    @Test
    fun prefixFromSimCountryAndErrorAndValidationStates() {
        // An unknown SIM country gives a bare "+ " prefix, and a known one gives its calling code.
        assertEquals("+ ", launch("zz").field().text.toString())
        assertEquals("+357 ", launch("cy").field().text.toString())
        val main = launch("dk")
        val field = main.field()
        assertEquals("+45 ", field.text.toString())
        field.text.append("12")
        assertEquals("+45 12", field.text.toString())
        // The prefix is protected. "+45 12" with chars 2 to 6 deleted would leave "+4", yet the
        // field is rebuilt to "+45 ".
        field.text.delete(2, 6)
        assertEquals("+45 ", field.text.toString())

        // "+45 1" is too short, so sending goes to ERROR and the field falls back to the bare
        // prefix.
        field.text.append("1")
        main.click(R.id.button_send_code)
        assertEquals(STATE.ERROR, main.phone().databinder.state)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), main.visibility(R.id.textview_error, R.id.button_send_code, R.id.button_retry))
        assertEquals("+45 ", field.text.toString())

        // Appended after the reset "+45 "; this number passes, the state becomes VALIDATION, and
        // the field is cleared for the code.
        field.text.append("20000002")
        main.click(R.id.button_send_code)
        assertEquals(STATE.VALIDATION, main.phone().databinder.state)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), main.visibility(R.id.textview_error, R.id.button_send_code, R.id.button_retry))
        assertEquals("", field.text.toString())
        // Retry returns to number entry, with send shown again and the prefix restored.
        main.click(R.id.button_retry)
        assertEquals(STATE.ENTER_PHONE_NUMBER, main.phone().databinder.state)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), main.visibility(R.id.textview_error, R.id.button_send_code, R.id.button_retry))
        assertTrue(field.text.startsWith("+45"))
    }
}
