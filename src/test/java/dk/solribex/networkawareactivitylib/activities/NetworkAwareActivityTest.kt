/*
 * Robolectric tests that fire the network callbacks a launched main activity registers with
 * ConnectivityManager, and check the offline banner it shows. By default the banner is a blocking
 * AlertDialog; when NetworkBannerSettings asks for a non-blocking style, it is a view added to a
 * given parent. The activity is launched lazily on first use of main, so the @Before sign-out
 * happens before launch. callbacks reads the shadow ConnectivityManager's registered list from
 * that activity. network() feeds every callback and then runs the main looper, so the UI has
 * reacted before each assertion.
 */
package dk.solribex.networkawareactivitylib.activities

import android.app.AlertDialog
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseAuth
import dk.solribex.networkawareactivitylib.activities.NetworkBannerSettings.BannerStyle.BannerBlocking
import dk.solribex.networkawareactivitylib.activities.NetworkBannerSettings.BannerStyle.BannerNonBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import solribex.dk.porcus.R
import solribex.dk.porcus.idle
import solribex.dk.porcus.launchMain

@RunWith(RobolectricTestRunner::class)
class NetworkAwareActivityTest {
    private val main by lazy { launchMain() }
    private val callbacks by lazy {
        // Evaluated once, so the size checks after pause and resume depend on this collection
        // reflecting later registrations.
        shadowOf(main.get().getSystemService(ConnectivityManager::class.java)).networkCallbacks
    }

    @Before
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @After
    fun close() { main.pause().stop().destroy() }

    /**
     * A new Network object is built for every call, so the activity must tell networks apart by id
     * for the id 1 and id 2 sequence in blockingBannerWhileOffline to hold.
     */
    private fun network(available: Boolean, id: Int = 1) {
        callbacks.forEach { if (available) it.onAvailable(ShadowNetwork.newInstance(id)) else it.onLost(ShadowNetwork.newInstance(id)) }
        // Runs any UI work the callbacks posted before the caller asserts.
        idle()
    }

    /**
     * Collects non-blank TextViews depth first, so a dialog whose decor holds only its message
     * gives a one-element list.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOfNotNull(takeIf { text.isNotBlank() })
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun blockingBannerWhileOffline() {
        // Exactly one callback is registered after launch.
        assertEquals(1, callbacks.size)
        assertNull(ShadowDialog.getLatestDialog())
        network(false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // single() also fails if the dialog decor holds any other non-blank TextView, such as a
        // title or a button label.
        assertEquals("Network unavailable", dialog.window!!.decorView.texts().single().text.toString())
        network(true)
        // The same dialog object is hidden, not replaced.
        assertFalse(dialog.isShowing)
        // while a second network is up, losing the first shows nothing; losses in a row leave one dialog
        network(true, 2)
        network(false)
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // Losing network 2 twice in a row may still show only one dialog.
        network(false, 2)
        network(false, 2)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        network(true)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Pausing unregisters the callback, and resuming registers exactly one again, with no
        // duplicate.
        main.pause()
        assertTrue(callbacks.isEmpty())
        main.resume()
        assertEquals(1, callbacks.size)
    }

    @Test
    fun bannerSettingsBuilder() {
        val context = main.get()
        val defaults = NetworkBannerSettings.Builder(context).build()
        assertEquals(listOf(Color.WHITE, Color.parseColor("#FF7C02")), listOf(defaults.textColor, defaults.backgroundColor))
        assertEquals("Network unavailable", defaults.bannerText)
        assertTrue(defaults.bannerStyle is BannerBlocking)

        // The parent is attached to the activity's container, so the banner view lives inside the
        // window.
        val parent = FrameLayout(context).also { context.findViewById<ViewGroup>(R.id.container).addView(it) }
        val builder = NetworkBannerSettings.Builder(context).setTextColorRes(R.color.primaryDarkTextColor)
            .setBackgroundColorRes(R.color.colorYellowButton).setBannerTextRes(R.string.RETRY)
        val fromRes = builder.build()
        assertEquals(listOf(ContextCompat.getColor(context, R.color.primaryDarkTextColor), ContextCompat.getColor(context, R.color.colorYellowButton)),
            listOf(fromRes.textColor, fromRes.backgroundColor))
        assertEquals(context.getString(R.string.RETRY), fromRes.bannerText)

        // The builder is changed after build(); fromRes keeps the string resource text, so build()
        // captures values instead of reading the builder later.
        builder.setTextColor(Color.RED).setBackgroundColor(Color.BLUE).setBannerText("Offline").setBannerStyle(BannerNonBlocking(parent))
        assertEquals(context.getString(R.string.RETRY), fromRes.bannerText)
        // The builder itself is passed, so the setters called on it after the first build apply
        // here.
        context.setBannerSettings(builder)
        network(false)
        // A second loss in a row must not add a second banner; single() below checks that.
        network(false)
        assertNull(ShadowDialog.getLatestDialog())
        val banner = parent.texts().single()
        assertEquals("Offline", banner.text.toString())
        assertEquals(Color.RED, banner.currentTextColor)
        val shown = parent.getChildAt(0)
        network(true)
        // Once the network is available, the banner is both set to GONE and detached from the
        // parent.
        assertEquals(View.GONE, shown.visibility)
        assertNull(shown.parent)
        assertEquals(0, parent.childCount)
    }
}
