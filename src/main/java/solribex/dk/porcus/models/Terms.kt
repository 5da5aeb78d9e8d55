/*
 * Holds terms text and its acceptance state, with timeAccepted at -1 until it is set, and is
 * Parcelable through Parcelize.
 */
package solribex.dk.porcus.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Terms(
    val title: String,
    val description: String,
    var isAccepted: Boolean = false,
    var timeAccepted: Long = -1
): Parcelable
