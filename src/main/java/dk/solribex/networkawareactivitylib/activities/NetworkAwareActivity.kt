/*
 * Shows or hides a banner as Wi-Fi or cellular networks come and go, and reports each change to
 * the subclass through onNetworkStateChanged. The activity observes its own lifecycle. On create
 * it checks the current connection once, reports it, and shows the banner if offline. On resume it
 * registers a network callback; on pause it unregisters it and clears the set of available
 * networks. The callback tracks networks in a set so that a loss is reported only when none
 * remain. Per the style in NetworkBannerSettings, it then either shows a full-screen dialog that
 * cannot be cancelled or adds a view to a ViewGroup the caller supplies.
 */
package dk.solribex.networkawareactivitylib.activities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dk.solribex.networkawareactivitylib.activities.NetworkBannerSettings.BannerStyle.BannerBlocking
import dk.solribex.networkawareactivitylib.activities.NetworkBannerSettings.BannerStyle.BannerNonBlocking
import dk.solribex.networkawareactivitylib.util.getDp

abstract class NetworkAwareActivity : AppCompatActivity(), LifecycleObserver {
    private var networkBannerView: View? = null
    /**
     * Starts with the builder's defaults until setBannerSettings replaces it; each network event
     * reads the style set last.
     */
    private var networkBannerSettings = NetworkBannerSettings.Builder(this).build()
    private var networkBannerDialog: AlertDialog? = null
    /** The watched networks that are up; the network is lost only when the last of them goes. */
    private val availableNetworks = mutableSetOf<Network?>()

    private val networkStateCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network?) {
            super.onLost(network)
            availableNetworks.remove(network)
            // With Wi-Fi and cellular both up, losing one leaves the set non-empty, so nothing is
            // shown or reported.
            if (availableNetworks.isNotEmpty()) return
            // Callbacks registered without a handler are not delivered on the main thread, so view
            // and dialog work is posted to it.
            runOnUiThread {
                if (networkBannerSettings.bannerStyle is BannerBlocking)
                    dispayBlockingBanner()
                else (networkBannerSettings.bannerStyle as? BannerNonBlocking)
                    ?.run { displayIndicatorBanner(inflateInParent) }

                onNetworkStateChanged(false)
            }
        }

        override fun onAvailable(network: Network?) {
            super.onAvailable(network)
            // Every onAvailable reports true, even if another network was already up, so a
            // subclass can receive repeated true calls.
            availableNetworks.add(network)
            runOnUiThread {
                if (networkBannerSettings.bannerStyle is BannerBlocking)
                    removeBlockingBanner()
                else (networkBannerSettings.bannerStyle as? BannerNonBlocking)?.run { removeIndicatorBanner(inflateInParent) }
                onNetworkStateChanged(true)
            }
        }
    }

    init {
        // Adding itself as observer here lets the annotated lifecycle methods below run for this
        // same activity, which must happen before ON_CREATE is dispatched.
        lifecycle.addObserver(
            this
        )
    }

    /**
     * Does not redraw a banner already shown; the new settings apply from the next display or
     * removal.
     */
    fun setBannerSettings(networkBannerBuilder: NetworkBannerSettings.Builder) {
        networkBannerSettings = networkBannerBuilder.build()
    }

    abstract fun onNetworkStateChanged(networkAvailable: Boolean)

    /**
     * Reads the current default network state synchronously; null network info counts as offline.
     */
    fun isNetworkAvaiable() =
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected
            ?: false

    /**
     * Each call returns a fresh view, since a view can have only one parent and both styles add
     * the banner to a container.
     */
    private fun getBannerView(): View {
        return FrameLayout(this).apply {
            val bannerView = AppCompatTextView(this.context).apply {
                setBackgroundColor(networkBannerSettings.backgroundColor)
                setTextColor(networkBannerSettings.textColor)
                text = networkBannerSettings.bannerText
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(10.getDp(), 10.getDp(), 10.getDp(), 10.getDp())
            }
            addView(
                bannerView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    /**
     * Each call builds a new dialog and overwrites the field, so an earlier one is dismissed first.
     */
    private fun dispayBlockingBanner() {
        runOnUiThread {
            networkBannerDialog?.dismiss()
            networkBannerDialog = AlertDialog.Builder(this@NetworkAwareActivity)
                .setCancelable(false)
                .setView(getBannerView())
                .show()
                .apply {
                    // A transparent window stretched to match parent makes the dialog cover the
                    // screen with only the banner visible, and being non-cancelable means only a
                    // returning network removes it.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
        }
    }

    private fun removeBlockingBanner() {
        runOnUiThread {
            networkBannerDialog?.dismiss()
        }
    }

    private fun displayIndicatorBanner(inflateInParent: ViewGroup) {
        runOnUiThread {
            // The field holds only the most recent banner, so an earlier one is detached first.
            networkBannerView?.run { (parent as? ViewGroup)?.removeView(this) }
            networkBannerView = getBannerView()
            // Per the platform, beginDelayedTransition animates layout changes made after the
            // call, so it runs before addView.
            TransitionManager.beginDelayedTransition(inflateInParent)
            inflateInParent.addView(
                networkBannerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun removeIndicatorBanner(removeFromParent: ViewGroup) {
        runOnUiThread {
            removeFromParent.let {
                // ChangeBounds animates the remaining children into place as the banner collapses.
                val transition = ChangeBounds()
                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionResume(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionStart(transition: Transition) {}

                    // Detach the hidden banner once the collapse animation has finished
                    override fun onTransitionEnd(transition: Transition) {
                        networkBannerView?.run {
                            (this.parent as? ViewGroup)?.removeView(networkBannerView)
                        }
                    }
                })
                // Started before the visibility change so that change is animated; the listener
                // then detaches the view when the transition ends.
                TransitionManager.beginDelayedTransition(removeFromParent, transition)
                networkBannerView?.visibility = View.GONE
            }
        }
    }

    private fun initialDisplayOfBannerIfNeeded() {
        // Blocking style with the network up falls into else, where the as? cast yields null and
        // nothing happens.
        if (networkBannerSettings.bannerStyle is BannerBlocking && !isNetworkAvaiable())
            dispayBlockingBanner()
        else (networkBannerSettings.bannerStyle as? BannerNonBlocking)
            ?.run {
                if (!isNetworkAvaiable()) displayIndicatorBanner(inflateInParent)
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun activityCreated() {
        // Reports the initial state here because the callback is registered only later, on resume.
        runOnUiThread {
            onNetworkStateChanged(isNetworkAvaiable())
            initialDisplayOfBannerIfNeeded()
        }
    }

    /**
     * Unregistering on pause means state changes while paused are not reported. The networks are
     * forgotten too, as registering again on resume reports each one that is up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun activityPaused() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkStateCallback)
        availableNetworks.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun activityResumed() {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            // A request with two transport types matches a network with either one; per the
            // platform, registering also reports onAvailable for each matching network already up.
            registerNetworkCallback(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                networkStateCallback
            )
        }
    }
}
