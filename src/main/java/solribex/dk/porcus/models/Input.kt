package solribex.dk.porcus.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What a documentation records: recipient email, farm name and the chosen severity index (-1 for
 * none).
 */
@Parcelize
data class Input(
    var email: String? = null,
    var name: String? = null,
    var severity: Int = -1
) : Parcelable
