/*
 * Holds remote configuration values in a parcelable record.
 */
package solribex.dk.porcus.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RemoteConfig(
    val termsUpdatedAt: Long,
    val appVersion: String,
    val compressionRate: Double
) : Parcelable
