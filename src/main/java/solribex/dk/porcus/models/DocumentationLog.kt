package solribex.dk.porcus.models

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

/**
 * Written to users/{uid}/logs and read back as a Log, so it carries the same type, input, images
 * and date fields; id is the document key and is not stored.
 */
data class DocumentationLog(
    @get:Exclude val id: String?,
    val type: String,
    val input: Input?,
    val images: ArrayList<String>?,
    @get:PropertyName("form_questions") val formQuestions: List<CameraItem>?,
    val date: Timestamp = Timestamp.now()
)
