/*
 * Runs a form for recording a documentation log: a farm name, an email address, a severity choice
 * and up to five photos, or shows an existing log read-only when one arrives through the
 * navigation arguments. Picked photos go into the camera adapter's slots, and each edit re-runs
 * validateDone, which sets the binding's done flag. Sending uploads each filled slot to Firebase
 * Storage under a freshly generated log key. Once every upload has reported back, it writes the
 * log to Firestore under the same key, mails it and returns to the main screen. Email and
 * farm-name history is read from preferences on start and written back on stop.
 */
package solribex.dk.porcus.documentation

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.networkawareactivitylib.util.dp
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import solribex.dk.porcus.App
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.DocumentationFragmentBinding
import solribex.dk.porcus.main.ANIMATE_NEW_INFO
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.models.CameraItem
import solribex.dk.porcus.models.DocumentationLog
import solribex.dk.porcus.models.Input
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.utils.AnalyticsController.Companion.Event.RISK_ASSESSMENT
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_DOCUMENTATION_KEY_IMAGE_COUNT
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_DOCUMENTATION_KEY_SEVERITY
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_GENERAL_KEY_ACTION
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_GENERAL_VALUE_FINISHED
import solribex.dk.porcus.utils.AnalyticsController.Companion.instance
import solribex.dk.porcus.utils.GridSpacingItemDecoration
import solribex.dk.porcus.utils.MailService
import solribex.dk.porcus.utils.getCorrectlyRotatedBitmapFromPath
import solribex.dk.porcus.utils.setExifAttributes
import solribex.dk.porcus.utils.setMargins
import org.jetbrains.anko.alert
import org.jetbrains.anko.progressDialog
import timber.log.Timber

class DocumentationFragment : Fragment() {

    /**
     * Created in onActivityCreated, so it is null while onCreateView runs.
     */
    private var viewModel: DocumentationViewModel? = null
    /**
     * Assigned in setupUI when the camera RecyclerView is built; every slot, empty or filled,
     * lives in its items list.
     */
    lateinit var adapter: DocumentationCameraAdapter
    lateinit var databinder: DocumentationFragmentBinding

    private val args: DocumentationFragmentArgs by navArgs()

    val prefsName = "porcusPrefs"
    /**
     * Preference keys for the string sets that hold the email and farm-name history.
     */
    val prefsEmailName = "email"
    /**
     * Trimmed emails from earlier sends, loaded in setupAutoCompleteSource and saved in onStop.
     */
    private var historyEmailSet: MutableSet<String> = mutableSetOf()
    val prefsFarmName = "farmName"
    private var historyFarmNameSet: MutableSet<String> = mutableSetOf()

    /**
     * Passed to the layout through the binding's state variable.
     */
    enum class DOCUMENTATION_STATE {
        DONE,
        ONGOING,
        VIEW_ONLY
    }

    /**
     * With no log argument the form starts editable with selectedIndex -1, meaning no severity is
     * chosen yet; with a log it starts view-only and shows that log's stored severity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        databinder = DataBindingUtil.inflate(inflater, R.layout.documentation_fragment, container, false)
        databinder.presenter = this
        databinder.state = if (args.log == null) DOCUMENTATION_STATE.DONE else DOCUMENTATION_STATE.ONGOING
        databinder.viewOnly = args.log != null
        databinder.selectedIndex = if (args.log == null) -1 else args.log?.input?.severity
        databinder.executePendingBindings()
        return databinder.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DocumentationViewModel::class.java)

        setupUI()
        setupAutoCompleteSource()
    }

    private fun setupUI() {
        // Looks up the platform's status-bar and navigation-bar heights by resource name, so the
        // content clears both bars.
        val resourceId = requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")

        requireView().findViewById<ConstraintLayout>(R.id.container_top).setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)

        val resId = requireContext().resources.getIdentifier("navigation_bar_height", "dimen", "android")
        requireView().findViewById<ConstraintLayout>(R.id.root).setMargins(0, 0, 0, resources.getDimensionPixelSize(resId))

        requireView().findViewById<RecyclerView>(R.id.recyclerview_camera).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The adapter is built from generateCameraItems and also kept in the fragment's own
            // field, which the click handlers and validateDone read.
            adapter = DocumentationCameraAdapter(generateCameraItems(args.log), this@DocumentationFragment, args.log != null).also { this@DocumentationFragment.adapter = it }
            setItemAnimator(null)
            addItemDecoration(GridSpacingItemDecoration(5, resources.getDimension(R.dimen.default_padding).toInt(), true))
        }


        // Both fields re-check the form after every edit, so the done flag follows the text as it
        // is typed.
        requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validateDone()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validateDone()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The fields are filled only after the watchers are attached, so these setText calls also
        // run validateDone.
        if (args.log != null) {
            requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).setText(args.log?.input?.name)
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).setText(args.log?.input?.email)
            requireView().findViewById<AppCompatTextView>(R.id.textview_bottom).setMargins(16.dp, 16.dp, 16.dp, 16.dp)
        }
    }

    // UX

    private fun validateDone() {

        val emailText = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email)
        val farmNameText = requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm)


        // Done needs all of these: a non-empty email that matches the platform email pattern, a
        // non-empty farm name, a severity other than -1, and at least one slot holding a photo
        // path.
        databinder.done = emailText.text.toString().isNotEmpty() &&
                farmNameText.text.toString().isNotEmpty() &&
                databinder.selectedIndex != -1 &&
                Patterns.EMAIL_ADDRESS.matcher(emailText.text.toString()).matches() &&
                adapter.items.any { it.path.isNotEmpty() }

        databinder.notifyPropertyChanged(R.id.button_send)

        // For a new documentation every validation also hands the leave-warning strings to
        // MainActivity.scheduleAlert.
        if (args.log == null)
            (requireActivity() as MainActivity).scheduleAlert(getString(R.string.ALERT_LEAVE_DOCUMENTATION_TITLE), getString(R.string.ALERT_LEAVE_DOCUMENTATION_MESSAGE))
    }

    // CLICK LISTENERS

    fun onCloseButtonClicked() {
        // A viewed log has nothing to lose, so closing returns to the main screen at once.
        if (args.log != null) {
            findNavController().popBackStack(R.id.mainFragment, false)
            return
        }

        // A new form with nothing entered, no severity and no photos also closes without asking;
        // otherwise the user must confirm leaving.
        if (requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).text.toString().isEmpty() &&
                requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).text.toString().isEmpty() &&
                databinder.selectedIndex == -1 &&
                adapter.items.filter { it.path.isNotEmpty() }.isEmpty()) {
            findNavController().popBackStack(R.id.mainFragment, false)
            return
        }

        requireActivity().alert {
            title = getString(R.string.ALERT_LEAVE_DOCUMENTATION_TITLE)
            message = getString(R.string.ALERT_LEAVE_DOCUMENTATION_MESSAGE)

            positiveButton(getString(R.string.YES)) {
                findNavController().popBackStack(R.id.mainFragment, false)
            }
            negativeButton(getString(R.string.NO)) { }
        }.show()
    }

    /**
     * Only empty slots open the picker, and the limit is what is left of five. Example: with 3
     * slots filled the picker allows 2 more photos.
     */
    fun onCameraItemClicked(item: CameraItem) {
        if (item.path.isEmpty())
            ImagePicker.create(this)
                    .showCamera(true)
                    .limit(5 - adapter.items.filter { it.path.isNotEmpty() }.size)
                    .multi()
                    .start()
    }

    fun onCameraItemRemoveClicked(item: CameraItem) {
        // Removing a photo appends a fresh empty slot, so the slot count stays the same.
        adapter.items.apply {
            remove(item)
            add(CameraItem())
        }

        adapter.notifyDataSetChanged()
        validateDone()
    }

    fun onSendButtonClicked() {
        // Only filled slots are uploaded; the progress dialog's maximum is their count and the
        // dialog cannot be cancelled.
        val items: List<CameraItem> = adapter.items.filter { camItem -> camItem.path.isNotEmpty() }
        val progress = requireActivity().progressDialog(getString(R.string.UPLOADING_IMAGES)).apply {
            setCancelable(false)
            max = items.size
            show()
        }

        // document() with no argument creates a new Firestore ID without writing anything.
        val docRef = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!).collection("logs").document()
        val key = docRef.id // Generated key, also used as the storage folder for this log's images under the current user

        // Images are named image_1, image_2 and so on in slot order. Each upload calls its
        // completion callback once, and the callback raises the dialog's progress by one whether
        // or not it succeeded. When progress equals the item count the dialog closes and the
        // Firestore log is written. With no filled slots no callback runs and nothing is written.
        items.forEachIndexed { index, item ->
            uploadFileToStorage(key, "image_${index + 1}", item, { success ->
                Handler(Looper.getMainLooper()).run { progress.incrementProgressBy(1) }
                if (progress.progress == items.size) {
                    progress.dismiss()
                    createDocumentation(key)
                }
            }, {

            })
        }


    }

    /**
     * Does the rotation, compression and upload of one image on AsyncTask's background executor,
     * then reports through completion; progressListener runs on every progress event.
     */
    private fun uploadFileToStorage(key: String, name: String, item: CameraItem, completion: (success: Boolean) -> Unit, progressListener: () -> Unit) {
        AsyncTask.execute {
            val rootRef = FirebaseStorage.getInstance().reference.child("users")
            val uploadRef = rootRef.child(FirebaseAuth.getInstance().uid!!).child("logs").child(key).child(name)

            // Only non-blank location and time values are stored as custom metadata;
            // generateCameraItems reads the same three keys back.
            val customMetadata = StorageMetadata.Builder().apply {
                if (!item.lat.isNullOrBlank()) setCustomMetadata("LOCATION_LATITUDE", item.lat)
                if (!item.lng.isNullOrBlank()) setCustomMetadata("LOCATION_LONGITUDE", item.lng)
                if (item.time.isNotBlank()) setCustomMetadata("CREATION_DATE", item.time)
            }.build()

            val file = item.path.getCorrectlyRotatedBitmapFromPath(requireContext())

            val outputStream = ByteArrayOutputStream()
            // The JPEG quality, a 0 to 100 value for Bitmap.compress, comes from the remote
            // config.
            file.compress(Bitmap.CompressFormat.JPEG, App.remoteConfig.compressionRate.toInt(), outputStream)

            val uploadTask = uploadRef.putBytes(outputStream.toByteArray(), customMetadata)
            uploadTask
                    .addOnCompleteListener { task ->
                        // A failed upload is counted once, by the failure listener below.
                        if (!task.isSuccessful) return@addOnCompleteListener
                        // On success it fetches the download URL and stores it on the item, or
                        // null if that fetch fails. Completion is reported as true either way, and
                        // immediately if there is no storage reference to query.
                        task.result?.storage?.downloadUrl?.addOnCompleteListener { urlTask ->
                            item.downloadUrl = urlTask.takeIf { it.isSuccessful }?.result
                            completion(true)
                        } ?: completion(true)
                    }
                    .addOnFailureListener {
                        completion(false)
                        return@addOnFailureListener
                    }
                    .addOnProgressListener { progress: UploadTask.TaskSnapshot ->
                        val percent = progress.bytesTransferred * 100.0 / progress.totalByteCount
                        item.uploadProgress = percent
                        progressListener()
                    }
        }
    }

    /**
     * Sends three separate RISK_ASSESSMENT events: one marking the action finished, one with the
     * photo count, and one with the severity.
     */
    private fun logEvents() {
        Bundle().apply {
            putString(PARAMETER_GENERAL_KEY_ACTION, PARAMETER_GENERAL_VALUE_FINISHED)
            instance.logEvent(RISK_ASSESSMENT, this)
        }

        Bundle().apply {
            putString(PARAMETER_DOCUMENTATION_KEY_IMAGE_COUNT, adapter.items.filter { camItem -> camItem.path.isNotEmpty() }.size.toString())
            instance.logEvent(RISK_ASSESSMENT, this)
        }

        Bundle().apply {
            // Index 0 is reported as "low" and any other chosen index as "high".
            putString(PARAMETER_DOCUMENTATION_KEY_SEVERITY, if (databinder.selectedIndex!! == 0) "low" else "high")
            instance.logEvent(RISK_ASSESSMENT, this)
        }

    }

    /**
     * Runs after every upload has reported. It builds the log from the form and the items'
     * download URLs, then saves it under the same key used as the storage folder.
     */
    private fun createDocumentation(key: String) {
        logEvents()

        val images = ArrayList<String>()
        // Each filled slot contributes its download URL as a string, in slot order.
        adapter.items.filter { camItem -> camItem.path.isNotEmpty() }.forEach { camItem -> images.add(camItem.downloadUrl.toString()) }

        val data = Input().apply {
            email = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).text.toString()
            name = requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).text.toString()
            severity = databinder.selectedIndex!!
        }

        val formQuestions = adapter.items.filter { camItem -> camItem.path.isNotEmpty() }

        // The filled camera items themselves are also attached to the log.
        val log = DocumentationLog(null, "documentation", data, images, formQuestions)
        // The trimmed values join the history sets, which are saved to preferences in onStop.
        historyEmailSet.add(log.input!!.email!!.trim())
        historyFarmNameSet.add(log.input!!.name!!.trim())

        val docRef = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().uid!!).collection("logs").document(key)

        val docSub = RxFirestore
                .setDocument(docRef, log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { errorChecks ->
                    Toast.makeText(requireActivity(), "Error making document, ${errorChecks.message}", Toast.LENGTH_SHORT).show()
                }
                .subscribe({
                    // After Firestore accepts the document, a flag is set in preferences and a
                    // second progress dialog stays up while the mail is sent.
                    Prefs.putBoolean(ANIMATE_NEW_INFO, true)

                   val progress = requireActivity().progressDialog(getString(R.string.SENDING_MAIL)).apply {
                       setCancelable(false)
                       max = 1
                       show()
                   }

                    val service = MailService()
                    // When the mail service calls back, the dialog is completed, held for 500 ms,
                    // dismissed, and the screen returns to the main fragment.
                    service.sendMailWithDocumentation(log, requireContext()) {
                        progress.incrementProgressBy(1)
                        Thread.sleep(500)
                        progress.dismiss()
                        findNavController().popBackStack(R.id.mainFragment, false)
                    }
                }, { /* shown by doOnError */ })
        // Kept so that onDestroy can dispose of a pending write.
        compositeDisposable.add(docSub)
    }

    /**
     * Called from the layout with the tapped severity index; notifyChange refreshes every bound
     * value, not only the selection.
     */
    fun toggleSeverity(index: Int) {
        databinder.selectedIndex = index
        databinder.notifyChange()

        validateDone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each returned image fills the first empty slot, or overwrites the last slot if none is
        // empty. Example: with slots 0 to 2 filled, two picks land in slots 3 and 4.
        // setExifAttributes then reads the photo's metadata into that slot.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val images = ImagePicker.getImages(data)

            for (i in images) {
                val indexOfFirstEmpty = adapter.items.indexOfFirst { camItem -> camItem.path.isEmpty() }

                val index = if (indexOfFirstEmpty == -1) adapter.items.lastIndex else indexOfFirstEmpty

                adapter.items[index].apply {
                    this.path = i.path
                }

                i.path.setExifAttributes(adapter.items[index])
            }

            adapter.notifyDataSetChanged()
            validateDone()
        }

    }

    /**
     * A new form gets five empty slots, and so does a log without an image list. A log with images
     * gets one slot per image URL, with the URL as its path so the adapter can load it.
     */
    private fun generateCameraItems(log: Log?): ArrayList<CameraItem> {
        val items = ArrayList<CameraItem>()

        if (log == null || log.images == null) {
            items.add(CameraItem())
            items.add(CameraItem())
            items.add(CameraItem())
            items.add(CameraItem())
            items.add(CameraItem())
        } else {
            // repeat times images size
            repeat(log.images!!.size) { _ ->
                // spawn a new camera item
                items.add(CameraItem())
            }

            // then set the image url as the path for the starting loading of the image
            log.images!!.zip(items).forEach {
                it.second.path = it.first
                try {
                    // The storage metadata is read back asynchronously for each URL to fill the
                    // slot's time and location, and the adapter is refreshed when each read
                    // completes. getReferenceFromUrl throws IllegalArgumentException for a URL
                    // that is not a Firebase Storage URL; that slot keeps only its path.
                    FirebaseStorage.getInstance().getReferenceFromUrl(it.second.path).metadata.addOnCompleteListener {metaDataTask ->
                        metaDataTask.takeIf { it.isSuccessful }?.result?.let { metadata ->
                            val latitude = metadata.getCustomMetadata("LOCATION_LATITUDE") ?: ""
                            val longitude = metadata.getCustomMetadata("LOCATION_LONGITUDE") ?: ""

                            it.second.time = metadata.getCustomMetadata("CREATION_DATE") ?: ""

                            // Location is shown only when both coordinates exist, each cut to 8
                            // characters, e.g. "55.67612345" becomes "55.67612".
                            it.second.location = if (latitude.isNotEmpty() && longitude.isNotEmpty())
                                "${latitude.take(8)}, ${longitude.take(8)}"
                            else ""
                        }
                        adapter.notifyDataSetChanged()
                        return@addOnCompleteListener
                    }
                } catch (t: IllegalArgumentException) {
                    t.printStackTrace()
                }
            }
        }

        return items
    }

    /**
     * Holds the Firestore write subscription from createDocumentation.
     */
    val compositeDisposable = CompositeDisposable()


    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.dispose()
    }

    override fun onStop() {
        super.onStop()

        // History is saved on every stop, so values added by a send are kept even when the
        // fragment is not destroyed.
        savePrefs()
    }

    private fun savePrefs() {
        Prefs.putStringSet(prefsEmailName, historyEmailSet)
        Prefs.putStringSet(prefsFarmName, historyFarmNameSet)
    }
    private fun setupAutoCompleteSource() {
        // The history sets come from preferences and replace the empty defaults before any send
        // can add to them.
        // Copies, as the sets that preferences hand out must not be changed in place.
        historyFarmNameSet = Prefs.getStringSet(prefsFarmName, mutableSetOf()).toMutableSet()
        historyEmailSet = Prefs.getStringSet(prefsEmailName, mutableSetOf()).toMutableSet()


        Timber.i("Test name set: $historyFarmNameSet")
        Timber.i("Test mail set: $historyEmailSet")
        // Only the email field gets a suggestion list; the farm-name history is stored but not
        // offered as suggestions here.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).apply {
            setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, historyEmailSet.toTypedArray()))

        }
    }
}
