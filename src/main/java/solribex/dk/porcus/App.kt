package solribex.dk.porcus

import android.app.Application
import android.content.ContextWrapper
import com.google.firebase.FirebaseApp
import com.pixplicity.easyprefs.library.Prefs
import solribex.dk.porcus.models.RemoteConfig
import solribex.dk.porcus.utils.RemoteConfigController
import timber.log.Timber

class App : Application() {

    companion object {
        /**
         * Replaced once the remote config has been fetched. Until then no terms update is known
         * (0) and images are kept at full quality (100).
         */
        @Volatile
        var remoteConfig = RemoteConfig(0L, "", 100.0)
    }

    override fun onCreate() {
        super.onCreate()
        // One tree per process, also when the application is created again in the same process.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())

        Prefs.Builder()
            .setContext(this)
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()

        // Remote config reads its defaults through the default FirebaseApp, so it is set up first.
        FirebaseApp.initializeApp(this)
        // The whole object is replaced, never changed in place. Because the field is volatile,
        // readers on other threads see the new config.
        RemoteConfigController.instance.fetchRemoteConfig {
            remoteConfig = it
        }
    }
}
