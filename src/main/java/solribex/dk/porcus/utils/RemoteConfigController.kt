/*
 * Fetches Firebase Remote Config values and hands them to callers as a RemoteConfig model. One
 * lazily created instance is shared through instance. fetchRemoteConfig applies settings and
 * bundled defaults, fetches on a background task, activates the result, and converts the raw
 * strings through initRemoteConfig before invoking the callback. cacheExpiration is shared mutable
 * state that each fetch reads.
 */
package solribex.dk.porcus.utils

import android.os.AsyncTask

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import solribex.dk.porcus.R
import solribex.dk.porcus.models.RemoteConfig

class RemoteConfigController private constructor() {

    companion object {
        // in seconds
        var cacheExpiration: Long = 600L

        val instance: RemoteConfigController by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = RemoteConfigController()
    }

    /**
     * The completion is not called before this method returns; it runs later, from the fetch's
     * completion listener.
     */
    fun fetchRemoteConfig(completion: (RemoteConfig) -> Unit) {
        // Obtain instance of remote config
        val firRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Set up settings
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        firRemoteConfig.setConfigSettings(configSettings)

        // Set defaults
        firRemoteConfig.setDefaults(R.xml.remote_config_defaults)

        AsyncTask.execute {
            // Initiate fetch
            firRemoteConfig.fetch(cacheExpiration).addOnCompleteListener {
                // fetch complete. activate
                firRemoteConfig.activateFetched()

                // return values from remote config
                val config = initRemoteConfig(firRemoteConfig)
                completion(config)
            }
        }
    }

    private fun initRemoteConfig(config: FirebaseRemoteConfig): RemoteConfig {
        val termsOfUseUpdatedAt = config.getString("terms_of_use_updated")
        val appVersion = config.getString("app_version")
        // A rate string of "0.75" becomes 75.0, which is a percentage.
        val compressionRate = config.getString("compression_rate").toDouble() * 100
        // The value must be an integer string, or parseLong throws.
        val termsOfUseUpdated = java.lang.Long.parseLong(termsOfUseUpdatedAt)
        return RemoteConfig(termsOfUseUpdated, appVersion, compressionRate)
    }
}
