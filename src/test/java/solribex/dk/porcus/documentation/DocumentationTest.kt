/*
 * Robolectric tests for DocumentationFragment covering several flows. They fill in a new
 * documentation entry and send it, reopen a stored one read-only, enforce the send conditions, and
 * cap the image slots. Each test sends storage to a fresh temp folder through a system property,
 * signs out, and then signs in with its own number. open() launches MainActivity and reaches the
 * fragment through MainFragment, either as a new entry or from a given Log. pick() answers the
 * activity-for-result that tapping an empty slot starts. Sending finishes off the main thread, so
 * tests waitFor the main screen before reading Firestore, Storage metadata and the mails the
 * SendGridServer received.
 */
package solribex.dk.porcus.documentation

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import solribex.dk.porcus.R
import solribex.dk.porcus.currentFragment
import solribex.dk.porcus.idle
import solribex.dk.porcus.launchMain
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.main.MainFragment
import solribex.dk.porcus.models.Input
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.signIn
import solribex.dk.porcus.startMailServer
import solribex.dk.porcus.waitFor
import java.io.File

/** Writes a small JPEG with these EXIF attributes. */
fun TemporaryFolder.jpeg(exif: Map<String, String> = emptyMap(), width: Int = 8, height: Int = 8): File =
    newFile().also { file ->
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Tags are written only after the JPEG exists, and saveAttributes() is what puts them in
        // the file. With an empty map the file carries none of these tags.
        if (exif.isNotEmpty()) ExifInterface(file.path).apply { exif.forEach { (tag, value) -> setAttribute(tag, value) } }.saveAttributes()
    }

/**
 * GPS values are EXIF degree, minute and second rationals. 55/1,30/1,0/1 gives 55 + 30/60 = 55.5,
 * and 12/1,15/1,0/1 gives 12.25; the N and E refs keep both positive. The send test expects
 * exactly these decimals in the stored metadata.
 */
val EXIF = mapOf(ExifInterface.TAG_DATETIME to "2019:05:17 14:03:00",
    ExifInterface.TAG_GPS_LATITUDE to "55/1,30/1,0/1", ExifInterface.TAG_GPS_LATITUDE_REF to "N",
    ExifInterface.TAG_GPS_LONGITUDE to "12/1,15/1,0/1", ExifInterface.TAG_GPS_LONGITUDE_REF to "E")

@RunWith(RobolectricTestRunner::class)
class DocumentationTest {
    // Gives each test its own files, removed after the test.
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        // A fresh folder per test keeps images stored by earlier tests apart; the failed-upload
        // test later points this property at a plain file instead.
        System.setProperty("porcus.storage.dir", tmp.newFolder().path)
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun tearDown() = controller.close()

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: DocumentationFragment

    // A null log starts a new entry through documentTailBite; a given log opens through
    // onLogClicked as a stored one. idle() lets navigation finish before the current fragment is
    // cast.
    private fun open(log: Log? = null) {
        controller = launchMain()
        activity = controller.get()
        (activity.currentFragment() as MainFragment).run { if (log == null) documentTailBite() else onLogClicked(log) }
        idle()
        fragment = activity.currentFragment() as DocumentationFragment
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    /** Taps the first empty slot and answers the picker with these files. */
    private fun pick(vararg files: File) {
        // Throws NoSuchElementException when every slot already has a path.
        fragment.onCameraItemClicked(fragment.adapter.items.first { it.path.isEmpty() })
        val uris = files.map { Uri.fromFile(it) }
        val data = Intent().apply {
            // The first URI creates the clip and the rest are added as items, as a multi-select
            // picker returns them; picking with no files fails on uris[0].
            clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        // Answers the most recent startActivityForResult, so the slot tap above must have started
        // one.
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, data) }
        idle()
    }

    // Empty slots appear as empty strings.
    private fun paths() = fragment.adapter.items.map { it.path }

    @Test
    fun sendUploadsImagesStoresLogAndMails() {
        val server = startMailServer()
        // signIn runs before open() so the launched activity already has a user.
        val uid = signIn("+4533000301")
        // A stored address history, expected as the first autocomplete suggestion.
        Prefs.putStringSet("email", setOf("vet@farm.dk"))
        open()
        val email = view<AutoCompleteTextView>(R.id.edittext_email)
        assertEquals("vet@farm.dk", email.adapter.getItem(0))
        view<EditText>(R.id.edittext_name_farm).setText("Hill Farm")
        email.setText("owner@farm.dk")
        // The second severity container is stored as severity 1, as asserted below.
        view<View>(R.id.container_severity_second).performClick()
        // One image with EXIF tags and one without.
        pick(tmp.jpeg(EXIF), tmp.jpeg())
        view<View>(R.id.button_send).performClick()

        waitFor { activity.currentFragment() is MainFragment }
        val log = FirebaseFirestore.getInstance().collection("users").document(uid).collection("logs")
            .get().result.toObjects(Log::class.java).single()
        assertEquals("documentation", log.type)
        assertEquals(listOf("Hill Farm", "owner@farm.dk", 1), log.input!!.let { listOf(it.name, it.email, it.severity) })
        assertEquals(2, log.images!!.size)
        val stored = FirebaseStorage.getInstance().getReferenceFromUrl(log.images!![0])
        // The stored image URL is a file URI whose file must be non-empty.
        assertTrue(File(Uri.parse(log.images!![0]).path!!).length() > 0)
        // The EXIF time is stored reformatted, and the rational coordinates become decimal-degree
        // strings.
        assertEquals(listOf("17 May 2019, 14:03", "55.5", "12.25"), stored.metadata.result.run {
            listOf(getCustomMetadata("CREATION_DATE"), getCustomMetadata("LOCATION_LATITUDE"), getCustomMetadata("LOCATION_LONGITUDE"))
        })
        val mail = server.mails.single().toString()
        // images[1] is the image without EXIF tags, so such images are still uploaded and linked
        // in the mail.
        assertTrue(mail, mail.contains("owner@farm.dk") && mail.contains("Hill Farm") && mail.contains(log.images!![1]))
        // Sending adds the typed address to the stored email history.
        assertTrue(Prefs.getStringSet("email", null).contains("owner@farm.dk"))
        server.stop()
    }

    @Test
    fun storedDocumentationOpensReadOnlyWithItsImages() {
        val uid = signIn("+4533000302")
        val metadata = StorageMetadata.Builder().setCustomMetadata("CREATION_DATE", "17 May 2019, 14:03")
            .setCustomMetadata("LOCATION_LATITUDE", "55.676098").setCustomMetadata("LOCATION_LONGITUDE", "12.568337").build()
        val image = FirebaseStorage.getInstance().reference.child("users/$uid/logs/k/image_1").run {
            putBytes(tmp.jpeg().readBytes(), metadata)
            downloadUrl.result.toString()
        }
        // an image whose metadata cannot be fetched still opens, without time or place
        val bare = FirebaseStorage.getInstance().reference.child("users/$uid/logs/k/image_2").run {
            putBytes(tmp.jpeg().readBytes(), metadata)
            downloadUrl.result.toString()
        }
        // The storage keeps an object's metadata in a sibling file with .metadata appended, so
        // deleting it makes the metadata fetch for bare fail.
        assertTrue(File(Uri.parse(bare).path + ".metadata").delete())
        open(Log(type = "documentation", input = Input().apply { name = "Hill Farm"; email = "owner@farm.dk"; severity = 1 },
            images = arrayListOf(image, bare)))

        // A read-only log shows its images in stored order and adds no empty slot.
        assertEquals(listOf(image, bare), paths())
        // When metadata is missing, the time stays empty instead of failing the whole screen.
        assertEquals("", fragment.adapter.items[1].time)
        assertEquals("17 May 2019, 14:03", fragment.adapter.items[0].time)
        // 55.676098 becomes 55.67609 and 12.568337 becomes 12.56833: digits past five decimals are
        // cut, not rounded, since rounding would give 55.67610.
        assertEquals("55.67609, 12.56833", fragment.adapter.items[0].location)
        assertTrue(fragment.adapter.viewOnly)
        // Read-only mode hides send and disables the form fields.
        assertEquals(View.GONE, view<View>(R.id.button_send).visibility)
        view<EditText>(R.id.edittext_name_farm).run { assertEquals("Hill Farm", text.toString()); assertFalse(isEnabled) }
        assertFalse(view<View>(R.id.edittext_email).isEnabled)
    }

    @Test
    fun failedUploadIsCountedOnceAndTheLogStillStored() {
        val server = startMailServer()
        val uid = signIn("+4533000305")
        // Storage now points at an existing regular file, so nothing can be written beneath it and
        // the image upload fails.
        System.setProperty("porcus.storage.dir", tmp.newFile().path)
        open()
        view<EditText>(R.id.edittext_name_farm).setText("Hill Farm")
        view<EditText>(R.id.edittext_email).setText("owner@farm.dk")
        view<View>(R.id.container_severity_first).performClick()
        pick(tmp.jpeg())
        view<View>(R.id.button_send).performClick()

        waitFor { activity.currentFragment() is MainFragment }
        // Even with the failed upload, exactly one log document exists.
        assertEquals(1, FirebaseFirestore.getInstance().collection("users").document(uid).collection("logs").get().result.documents.size)
        server.stop()
    }

    @Test
    fun sendNeedsFarmValidEmailSeverityAndAnImage() {
        signIn("+4533000303")
        open()
        val send = view<View>(R.id.button_send)
        val farm = view<EditText>(R.id.edittext_name_farm)
        val email = view<EditText>(R.id.edittext_email)
        farm.setText("Hill Farm")
        email.setText("owner@farm.dk")
        pick(tmp.jpeg())
        // Everything but severity is set, and send stays off.
        assertFalse(send.isEnabled)
        view<View>(R.id.container_severity_first).performClick()
        idle()
        assertTrue(send.isEnabled)
        // An address without a dot after the @ counts as invalid.
        email.setText("owner@farm")
        idle()
        assertFalse(send.isEnabled)
        email.setText("owner@farm.dk")
        farm.setText("")
        idle()
        assertFalse(send.isEnabled)
        farm.setText("Hill Farm")
        idle()
        assertTrue(send.isEnabled)
        // Removing the only image turns send off again.
        fragment.onCameraItemRemoveClicked(fragment.adapter.items[0])
        idle()
        assertFalse(send.isEnabled)
    }

    @Test
    fun atMostFiveImagesAndEmptySlotsStayLast() {
        signIn("+4533000304")
        open()
        val files = List(6) { tmp.jpeg() }
        pick(*files.toTypedArray())
        // The sixth file is dropped and no empty slot remains.
        assertEquals(files.take(5).map { it.path }, paths())
        fragment.onCameraItemRemoveClicked(fragment.adapter.items[1])
        // Removing slot 1 moves files 2 to 4 up one place and leaves a single empty slot last.
        assertEquals(listOf(files[0], files[2], files[3], files[4]).map { it.path } + "", paths())
        pick(files[5], files[1])
        // Only one slot is free, so files[5] fills it and files[1] is dropped.
        assertEquals(listOf(files[0], files[2], files[3], files[4], files[5]).map { it.path }, paths())
    }
}
