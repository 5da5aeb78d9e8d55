/*
 * Checks under Robolectric that setExifAttributes fills a CameraItem's time, location, lat and lng
 * from a JPEG's EXIF tags, blanks them for a file without tags, and throws IOException for a
 * missing file. It also checks that getCorrectlyRotatedBitmapFromPath swaps width and height when
 * the orientation tag says rotate 90. Every image is written into a TemporaryFolder that JUnit
 * clears after each test.
 */
package solribex.dk.porcus.utils

import android.media.ExifInterface
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory
import solribex.dk.porcus.documentation.EXIF
import solribex.dk.porcus.documentation.jpeg
import solribex.dk.porcus.models.CameraItem
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ExifTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun exifGivesTimeAndPlaceAndNothingWithoutIt() {
        val item = CameraItem()
        tmp.jpeg(EXIF).path.setExifAttributes(item)
        assertEquals(listOf("17 May 2019, 14:03", "55.5, 12.25", "55.5", "12.25"), item.run { listOf(time, location, lat, lng) })

        // The preset location shows that the call overwrites earlier values with empty strings
        // instead of leaving them.
        val bare = CameraItem(location = "55.5, 12.25")
        tmp.jpeg().path.setExifAttributes(bare)
        assertEquals(listOf("", "", "", ""), bare.run { listOf(time, location, lat, lng) })

        assertThrows(IOException::class.java) { tmp.root.resolve("missing.jpg").path.setExifAttributes(CameraItem()) }
    }

    /**
     * Returns width then height of the bitmap the app decodes, so rotation shows up as swapped
     * numbers.
     */
    private fun File.size(): List<Int> {
        // Robolectric's legacy decoder behind MediaStore.getBitmap needs the size as a hint.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(this), 8, 4)
        return path.getCorrectlyRotatedBitmapFromPath(RuntimeEnvironment.getApplication()).run { listOf(width, height) }
    }

    @Test
    fun bitmapIsTurnedByItsOrientation() {
        // An 8x4 image tagged rotate-90 must come back 4x8, while the untagged one stays 8x4.
        assertEquals(listOf(4, 8), tmp.jpeg(mapOf(ExifInterface.TAG_ORIENTATION to "${ExifInterface.ORIENTATION_ROTATE_90}"), 8, 4).size())
        assertEquals(listOf(8, 4), tmp.jpeg(width = 8, height = 4).size())
    }
}
