/*
 * Holds device and app details for a user's metadata. Defaults are evaluated for each instance, so
 * last_login is the creation time and language and region follow the current default locale.
 */
package solribex.dk.porcus.models

import android.os.Build
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Locale
import kotlinx.android.parcel.Parcelize
import solribex.dk.porcus.BuildConfig

@Parcelize
data class UserMetaData(
    var build_number: String = "${BuildConfig.VERSION_CODE}",
    var language: String = Locale.getDefault().language, /* Language is an ISO 639 language code */
    var last_login: Timestamp = Timestamp.now(),
    var operating_system: String = "Android ${Build.VERSION.RELEASE}",
    var region: String = Locale.getDefault().country,
    var version: String = BuildConfig.VERSION_NAME
) : Parcelable
