/*
 * Extension helpers for an Android UI and camera flow. The numeric extensions convert between dp,
 * sp and pixels, or take a percent of the screen, using the system display metrics. The View
 * extensions round a view's outline or draw a border drawable as its background. The String
 * extensions treat the receiver as an image file path: one copies EXIF time and GPS data into a
 * CameraItem, and the other decodes the image and applies its EXIF orientation.
 */
package solribex.dk.porcus.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import solribex.dk.porcus.models.CameraItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The result is truncated toward zero, so at density 2.0 a value of 10 gives 20.
 */
fun Int.dpToPxValue(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncation can lose half a unit: 5 px at density 2.0 gives 2.5, which becomes 2.
 */
fun Int.pxToDpValue(): Int = //Density independent pixel
    (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.spToPxValue(): Float =
    TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

fun Int.pxToSpValue(): Float =
    (this / Resources.getSystem().displayMetrics.scaledDensity)

fun Float.pxToSpValue(): Float =
    (this / Resources.getSystem().displayMetrics.scaledDensity)

/**
 * Multiplying before dividing keeps integer precision, so 50 on a 1920 px screen gives 960.
 */
fun Int.screenHeight(): Int = // Returns current screen height scaled by percent given
    (Resources.getSystem().displayMetrics.heightPixels * this / 100)

fun Int.screenWidth(): Int = // Returns current screen width scaled by percent given
    (Resources.getSystem().displayMetrics.widthPixels * this / 100)


fun View.round() {
    clipToOutline = true
    // The outline is computed when the system asks for it, so it uses the view's size at that
    // moment rather than at call time. A radius of half the height gives pill-shaped ends.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, this@round.width, this@round.height, (this@round.height / 2).toFloat())
        }
    }
}

fun View.round(radius: Int?) {
    // A null radius returns early and leaves the current outline and clipping unchanged.
    if (radius == null) return
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, this@round.width, this@round.height, radius.toFloat())
        }
    }
}

private fun View.roundHelper(radius: Int? = null, borderColor: Int? = null, borderWidth: Int? = null) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radius = radius ?: this@roundHelper.height / 2
            outline?.setRoundRect(0, 0, this@roundHelper.width, this@roundHelper.height, radius.toFloat())
            if (borderColor != null && borderWidth != null) {
                foregroundBorder(borderColor, borderWidth, radius)
            }
        }
    }
}

fun View.backgroundBorder(bordercolor : Int,borderWidth:Int,borderRadius:Int?=null){
    if (borderRadius != null) {
        setBorder(bordercolor, borderWidth, borderRadius)
    } else {
        // Before layout the height is still 0, so the radius is computed in a posted runnable. A
        // 48 px tall view would get a 24 px radius.
        post {
            val radius = this@backgroundBorder.height / 2
            setBorder(bordercolor, borderWidth, radius)
        }
    }
}

private fun View.foregroundBorder(bordercolor : Int,borderWidth:Int,borderRadius:Int) {
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        setBorder(bordercolor, borderWidth, borderRadius, {borderWithRadius, view -> view.foreground = borderWithRadius})
}

/**
 * By default the drawable replaces the view's background. A caller can pass a different
 * applyBorder to put it somewhere else.
 */
private fun View.setBorder(borderColor: Int, borderWidth: Int, radius: Int, applyBorder:(GradientDrawable,View)->Unit = { borderWithRadius, view -> view.background = borderWithRadius }) {
    applyBorder(borderDrawable(borderColor, borderWidth, radius),this)
}

private fun borderDrawable(borderColor: Int, borderWidth: Int, cornerRadius: Int, backgroundColor: Int = Color.TRANSPARENT): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius.toFloat()
        setStroke(borderWidth, borderColor)
        // The fill is transparent, so only the stroke shows over whatever is behind the view.
        setColor(backgroundColor)
    }
}

fun String.setExifAttributes(cameraItem: CameraItem) {
    try {
        val exif = ExifInterface(this)

        val latLong = FloatArray(2)
        // If the file has no GPS tags, the array keeps its initial zeros, which the location check
        // below treats as no location.
        exif.getLatLong(latLong)

        val dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME)
        if (dateTime != null) {
            try {
                // Hyphens and slashes are turned into colons so that dates with other separators
                // still match the EXIF colon pattern.
                val date = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(dateTime.replace("-",":").replace("/",":"))
                cameraItem.time = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault()).format(date)
            } catch(exception:Exception) {
                // A parse failure only leaves cameraItem.time unchanged. The rest of the method
                // still runs.
                exception.printStackTrace()
            }
        }
        // A coordinate of exactly 0.0, 0.0 is treated as missing, so location becomes empty.
        cameraItem.location = if(latLong.joinToString(", ") != "0.0, 0.0")
            latLong.joinToString(", ") else ""
        // lat and lng are only assigned when a location was found. Otherwise they keep their
        // previous values.
        if (cameraItem.location.isNotEmpty()) { cameraItem.lat = latLong[0].toString(); cameraItem.lng = latLong[1].toString() }
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception is rethrown after logging, so callers must handle unreadable files. By
        // then, time may already have been updated.
        throw e
    }
}

fun String.getCorrectlyRotatedBitmapFromPath(context: Context): Bitmap {
    //Helper function to handle wrong orientation
    try {
        val uri = Uri.fromFile(File(this))
        val bmp = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)

        val exif = ExifInterface(this)
        val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED)

        val matrix = Matrix()

        // Orientations with no transform return the decoded bitmap unchanged. Each mirrored case
        // combines a rotation with a horizontal scale of -1.
        when (rotation) {
            ExifInterface.ORIENTATION_UNDEFINED -> return bmp
            ExifInterface.ORIENTATION_NORMAL -> return bmp
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f); matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f); matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f);matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bmp
        }
        try {
            // Filtering smooths the pixels when the matrix transforms the image.
            val bmRotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            // The source is recycled only after the copy succeeds, so callers must use the
            // returned bitmap.
            bmp.recycle()
            return bmRotated
        }catch (e:OutOfMemoryError){
            e.printStackTrace()
        }
        // Reached only when the rotated copy ran out of memory. In that case the original,
        // unrotated bitmap is returned.
        return bmp
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
