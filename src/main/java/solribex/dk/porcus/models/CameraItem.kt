package solribex.dk.porcus.models

import android.net.Uri
import com.google.firebase.firestore.Exclude

/**
 * One image slot of a documentation; an empty path is an empty slot. downloadUrl and
 * uploadProgress are upload state and are not stored.
 */
data class CameraItem(
    var path: String = "",
    var lat: String = "",
    var lng: String = "",
    var time: String = "",
    var location: String = "",
    @get:Exclude var downloadUrl: Uri? = null,
    @get:Exclude var uploadProgress: Double = 0.0
)
