/* Stand-in for the image picker (com.esafirm.imagepicker, not served by any registry here): the system's own gallery/camera pickers, whose picks are handed back as file paths. */
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image
import java.io.File
import java.io.OutputStream

class ImagePicker private constructor(private val fragment: Fragment) {
    private var camera = false
    private var limit = Int.MAX_VALUE
    private var multi = false

    fun showCamera(show: Boolean) = apply { camera = show }

    fun limit(count: Int) = apply { limit = count }

    fun multi() = apply { multi = true }

    fun start() {
        max = limit
        context = fragment.requireContext().applicationContext
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi)
        // The camera is offered next to the gallery; it answers with a thumbnail bitmap.
        val intent = if (!camera) pick else Intent.createChooser(pick, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        private const val REQUEST_CODE = 553
        private var max = Int.MAX_VALUE
        private lateinit var context: Context

        @JvmStatic
        fun create(fragment: Fragment) = ImagePicker(fragment)

        @JvmStatic
        fun shouldHandle(requestCode: Int, resultCode: Int, data: Intent?) =
            requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null

        /** file:// picks keep their path; content:// picks and camera shots are copied to the cache. */
        @JvmStatic
        fun getImages(data: Intent?): List<Image> {
            if (data == null) return emptyList()
            val clip = data.clipData
            val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data.data)
            val files = uris.map { uri ->
                if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!)
                else cached { out -> context.contentResolver.openInputStream(uri)!!.use { it.copyTo(out) } }
            }.toMutableList()
            @Suppress("DEPRECATION")
            (data.extras?.get("data") as? Bitmap)?.let { shot -> files += cached { shot.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
            // The limit only trims the returned picks here, unlike the library, whose own picker
            // stops further selection.
            return files.take(max).map { Image(it.path) }
        }

        private fun cached(write: (OutputStream) -> Unit) =
            File.createTempFile("picked", ".jpg", context.cacheDir).also { f -> f.outputStream().use(write) }
    }
}
