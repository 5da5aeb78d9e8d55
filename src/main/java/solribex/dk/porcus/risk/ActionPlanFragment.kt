/*
 * Drives the screen where a user turns a finished risk assessment into an action plan, or views a
 * saved one read-only when a log is passed in the navigation arguments. initTexts builds the
 * heading from the selected questions. The user then picks an action in a bottom sheet, and
 * handleActionClicked resets the fields and sets a data-bound STATE value. Text watchers and the
 * date picker move that state between its ONGOING and DONE forms. Saving turns the state and field
 * contents into a Log and writes it under the signed-in user's logs collection, and name and email
 * history is merged into preferences on every onStop.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.lokalise.android.sdk.LokaliseResources

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog
import com.pixplicity.easyprefs.library.Prefs

import durdinapps.rxfirebase2.RxFirestore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.FragmentActionPlanBinding
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.models.Action
import solribex.dk.porcus.models.ActionPlan
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion
import solribex.dk.porcus.utils.AnalyticsController
import solribex.dk.porcus.utils.setMargins

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.progressDialog
import org.jetbrains.anko.yesButton

import timber.log.Timber

class ActionPlanFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Navigation arguments. A non-null log switches the whole screen to view-only, and every click
     * handler returns early in that case.
     */
    internal val args: ActionPlanFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView. Every watcher and handler reads and writes screen state through
     * it, so none of them may run before the view is inflated.
     */
    lateinit var databinder: FragmentActionPlanBinding

    /**
     * Assigned only by initTexts: PLAN when no question is selected, REPAIR otherwise.
     */
    lateinit var questionState: QUESTIONSTATE
    /**
     * Set only by handleActionClicked. checkForOptionalEmail tests isInitialized because the text
     * watchers can fire before any action is chosen.
     */
    lateinit var action: Action

    /**
     * Null until the user picks a date or a 3 or 6 month action fills it in. createLog(state)
     * unwraps it with !!, so a save needs one of those to have happened first.
     */
    var date: Calendar? = null
    /**
     * Set by onDateSet and by the month actions, and cleared when a trigger action or an action
     * with no date rule is picked. The text watchers need it before they move a state to DONE.
     */
    var dateIsSelected = false

    /**
     * These three are filled by initTexts before onCreateView passes them to the binding.
     */
    lateinit var titleText: String
    lateinit var descriptionText: String
    lateinit var spanText: String

    /**
     * In-memory history of farm names and emails used for autocomplete. It is loaded by
     * setupAutoCompleteSource, added to on an email save, and merged back into preferences by
     * savePrefs.
     */
    private var historyFarmNameSet: MutableSet<String> = mutableSetOf()
    private var historyEmailSet: MutableSet<String> = mutableSetOf()

    /**
     * Preference keys. The same keys are read in setupAutoCompleteSource and written in savePrefs.
     */
    val prefsEmailName = "email"
    val prefsFarmName = "farmName"

    /**
     * Holds the fetch and write subscriptions so onDestroy can cancel them together.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Inflates the data-bound layout and pushes the initial values into it. The binding starts in
     * STATE.START, so the screen is in its starting state until an action is picked.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        databinder = DataBindingUtil.inflate(inflater, R.layout.fragment_action_plan, container, false)
        databinder.setPresenter(this)
        databinder.setState(STATE.START)

        // Must run before the setters below, because it assigns the lateinit titleText,
        // descriptionText, spanText and questionState that they read.
        initTexts()
        databinder.setTitleText(titleText)
        databinder.setDescriptionText(descriptionText)
        databinder.setSpanText(spanText)
        databinder.setQuestionState(questionState)
        databinder.setActionText(getString(R.string.CHOOSE_ACTION))
        databinder.setViewOnly(args.log != null)


        // In view-only mode the optional email and farm fields show the values stored on the log's
        // action plan.
        if (databinder.getViewOnly() == true) {
            databinder.edittextEmail.setText(args.log?.actionPlan?.email)
            databinder.edittextNameFarm.setText(args.log?.actionPlan?.name)
        }

        // Applies the bindings at once, so the returned view already shows the texts set above.
        databinder.executePendingBindings()

        return databinder.root
    }

    /**
     * setupUI uses requireView, so it runs here rather than in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // The leave warning is scheduled only while a new plan is being made. A saved log shown
        // read-only has nothing to lose.
        if (args.log == null) {
            (requireActivity() as MainActivity).scheduleAlert(getString(R.string.ALERT_LEAVE_ACTION_PLAN_TITLE), getString(R.string.ALERT_LEAVE_ACTION_PLAN_MESSAGE))
        }
    }

    /**
     * Each ONGOING value pairs with a DONE value for the same kind of action: date, email,
     * description or no trigger. The watchers and onDateSet move between the two of a pair, and
     * START applies until a trigger or date rule sets another value.
     */
    enum class STATE {
        START, ONGOINGDATE, ONGOINGEMAIL, ONGOINGDESCRIPTION, ONGOINGNOTRIGGER, DONEDATE, DONEEMAIL, DONEDESCRIPTION, DONENOTRIGGER
    }

    /**
     * Tells the layout whether the heading asks for a plan (nothing selected) or a repair (some
     * questions selected).
     */
    enum class QUESTIONSTATE {
        PLAN, REPAIR
    }

    /**
     * Sets the optional-email flag true only when an action is chosen, it allows an optional
     * email, and both the email and farm-name fields have text. For example, an action with
     * optionalEmail true and only the email filled gives false. When no action is chosen yet, the
     * flag keeps its previous value.
     */
    private fun checkForOptionalEmail() {
        if (::action.isInitialized) {
            if (action.optionalEmail == true) {
                databinder.setOptionalEmailValid(true)
            }
            databinder.setOptionalEmailValid(
                    action.optionalEmail == true &&
                            (!requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).text.isNullOrEmpty()) &&
                            (!requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).text.isNullOrEmpty())
            )

        }
        Timber.i("Test optionalEmailValid ${databinder.getOptionalEmailValid()}")
        databinder.notifyPropertyChanged(dk.porcus.app.R.id.button_save)
    }

    /**
     * Attaches a text watcher to each of the four input fields. It runs once per created view,
     * from onViewCreated.
     */
    private fun setupUI() {
        //Padding for status bar
        requireView().findViewById<ConstraintLayout>(R.id.container_top).setPadding(0, resources.getDimensionPixelSize(requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0)

        //Margin for navigation bar
        requireView().findViewById<ConstraintLayout>(R.id.root).setMargins(0, 0, 0, resources.getDimensionPixelSize(requireContext().resources.getIdentifier("navigation_bar_height", "dimen", "android")))

        //Re-validate the optional email fields while typing
        requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).addTextChangedListener(object : TextWatcher {
            // Any change to the farm name re-checks whether the optional email block is complete.
            override fun afterTextChanged(s: Editable?) {
                Timber.i("edittext_name_farm afterTextChanged")
                checkForOptionalEmail()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //Re-validate the optional email fields while typing
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).addTextChangedListener(object : TextWatcher {
            // Same re-check for the optional email field, as both fields must be filled.
            override fun afterTextChanged(s: Editable?) {
                Timber.i("edittext_email afterTextChanged")
                checkForOptionalEmail()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //Change button state if user is typing while on OngoingEmail or OngoingDescription
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).addTextChangedListener(object : TextWatcher {
            // In the email state, typing in the description field finishes the state only when a
            // date is picked and the name is filled. In the description state it needs only the
            // date. Clearing the field moves a DONE state back to its ONGOING pair. Other states,
            // such as DONEDATE, are not touched.
            override fun afterTextChanged(s: Editable) {
                if (s.count() > 0) {
                    if (databinder.getState() == STATE.ONGOINGEMAIL && dateIsSelected && !requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).text.isNullOrEmpty()) {
                        databinder.setState(STATE.DONEEMAIL)
                    } else if (databinder.getState() == STATE.ONGOINGDESCRIPTION && dateIsSelected) {
                        databinder.setState(STATE.DONEDESCRIPTION)
                    }
                } else {
                    if (databinder.getState() == STATE.DONEEMAIL) {
                        databinder.setState(STATE.ONGOINGEMAIL)
                    } else if (databinder.getState() == STATE.DONEDESCRIPTION) {
                        databinder.setState(STATE.ONGOINGDESCRIPTION)
                    }
                }
                // The description field also changes what createLog stores, so the optional check
                // and the save button binding are refreshed after every edit.
                checkForOptionalEmail()
                databinder.notifyPropertyChanged(requireView().findViewById<AppCompatButton>(R.id.button_save).id)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        //Change button state if user is typing while on OngoingEmail or OngoingDescription
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).addTextChangedListener(object : TextWatcher {
            // Mirrors the description watcher from the name side. It needs the description to have
            // text as well, so an empty name or an empty description returns DONEEMAIL or
            // DONEDESCRIPTION to ONGOING.
            override fun afterTextChanged(s: Editable) {
                if (s.count() > 0 && !requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text.isNullOrEmpty()) {
                    if (databinder.getState() == STATE.ONGOINGEMAIL && dateIsSelected) {
                        databinder.setState(STATE.DONEEMAIL)
                    } else if (databinder.getState() == STATE.ONGOINGDESCRIPTION && dateIsSelected) {
                        databinder.setState(STATE.DONEDESCRIPTION)
                    }
                } else {
                    if (databinder.getState() == STATE.DONEEMAIL) {
                        databinder.setState(STATE.ONGOINGEMAIL)
                    } else if (databinder.getState() == STATE.DONEDESCRIPTION) {
                        databinder.setState(STATE.ONGOINGDESCRIPTION)
                    }
                }
                databinder.notifyPropertyChanged(requireView().findViewById<AppCompatButton>(R.id.button_save).id)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Builds the heading texts from the questions marked SELECTED. With none selected it uses the
     * plan strings. Otherwise it joins their shown numbers with the localised AND word and formats
     * them into the repair strings.
     */
    private fun initTexts() {
        var goLower = false
        spanText = ""
        // Questions that are not SELECTED are left out, so the shown numbers can have gaps, such
        // as 1, 2, 4.
        val filteredQuestions: List<RiskAssessmentQuestion> = args.assesmentQuestions.filter { it.state == RiskAssessmentQuestion.STATE.SELECTED }
        filteredQuestions.forEach {
            // sortOrder is zero-based, so one is added to show the numbers people see. Every entry
            // ends with ", ", and the trimming below relies on that.
            spanText += "${it.sortOrder + 1L}, "
        }

        // An empty spanText here means no question was selected. That case sets the PLAN texts and
        // state.
        descriptionText = if (spanText.isEmpty()) {
            titleText = getString(R.string.ACTION_PLAN_TITLE_PLAN)
            spanText = getString(R.string.ACTION_PLAN_DESCRIPTION_PLAN_COLORED)
            questionState = QUESTIONSTATE.PLAN
            "${getString(R.string.ACTION_PLAN_DESCRIPTION_PLAN_COLORED)}${getString(R.string.ACTION_PLAN_DESCRIPTION_PLAN_NORMAL)}"
        } else {
            questionState = QUESTIONSTATE.REPAIR
            // The branch follows the number of selected questions: one ("4, "), two ("2, 5, ")
            // or more.
            spanText = when {
                // One entry: "4, " is trimmed to "4,", and removing commas leaves "4".
                filteredQuestions.size == 1 ->
                    spanText.trim().filterNot { it == ',' }

                // Two entries: "2, 5, " has length 6, and trimming gives "2, 5,". substring(0, 4)
                // gives "2, 5", and replacing the comma gives "2 <AND> 5".
                filteredQuestions.size == 2 -> spanText.trim().substring(0, spanText.length - 2).replace(",", " ${getString(R.string.AND)}")

                else -> {
                    goLower = true
                    // Three or more entries: "1, 2, 4, " has length 9, so after trimming,
                    // substring(0, 7) gives "1, 2, 4". replaceAfterLast then puts " <AND> " in
                    // place of the last number. That number is added back from the last selected
                    // question.
                    spanText.trim().substring(0, spanText.length - 2).replaceAfterLast(",", " ${getString(R.string.AND)} ") + "${filteredQuestions.last().sortOrder + 1L}"
                }
            }
            // Only the three-or-more branch needs this. "1, 2, <AND> 4" loses its last comma and
            // becomes "1, 2 <AND> 4".
            if (goLower) {
                spanText = spanText.substringBeforeLast(",") + spanText.substringAfterLast(",")
            }
            titleText = getString(R.string.ACTION_PLAN_TITLE_REPAIR)
            // The joined numbers are put into the colored repair template. The description is that
            // colored part followed by the normal repair text.
            spanText = String.format(Locale.getDefault(), getString(R.string.ACTION_PLAN_DESCRIPTION_REPAIR_COLORED), spanText)
            "${String.format(Locale.getDefault(), spanText)}${getString(R.string.ACTION_PLAN_DESCRIPTION_REPAIR_NORMAL)}"
        }
        // When viewing a saved log, its action is fetched off the main thread and handed to a
        // consumer on the main thread. The subscription is kept in compositeDisposable so
        // onDestroy cancels it.
        args.log?.let {
            Timber.i("Test fetching action")
            compositeDisposable.add(
                    it.fetchAction().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { throwable ->
                                Timber.e("Error in fetch $throwable")
                            }
                            .subscribe(ActionPlanFragmentInitTextsConsumer(it, this), ActionPlanFragmentInitTextsErrorHandler)
            )
        }
    }

    //Opens datepicker when clicked
    fun onDatePickerClicked() {
        // Saved logs cannot be edited, so the picker is not opened.
        if (args.log != null) return
        // The picker opens on today, and setMinDate keeps past days from being chosen.
        val now = Calendar.getInstance()

        DatePickerDialog.Builder(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        )
                .setMinDate(Calendar.getInstance()) // Min date
                .setAccentColor(ContextCompat.getColor(requireContext(), R.color.primaryBlueTextColor)) // Custom Accents
                .build().show(requireFragmentManager(), "")

    }

    //Interface
    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Calendar's indexed set takes year, zero-based month and day. The time of day stays the
        // current time of the call.
        val calendar = Calendar.getInstance()
        calendar[year, monthOfYear] = dayOfMonth
        date = calendar
        // The chosen day is shown in "dd MMMM yyyy" form, with the month name in the default
        // locale.
        date?.let { databinder.setFormatedDate(SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(calendar.time)) }
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
        // Date and no-trigger states finish as soon as a date is chosen, since they need nothing
        // else.
        dateIsSelected = true
        if (databinder.getState() == STATE.ONGOINGDATE) {
            databinder.setState(STATE.DONEDATE)
        } else if (databinder.getState() == STATE.ONGOINGNOTRIGGER) {
            databinder.setState(STATE.DONENOTRIGGER)
        } else {
            // In the email and description states, choosing a date finishes the state only if the
            // description field already has text, and in the email state the name too. If the
            // description is empty, the state goes back to ongoing.
            if (!requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text!!.isEmpty()) {
                if (databinder.getState() == STATE.ONGOINGEMAIL && !requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).text.isNullOrEmpty()) {
                    databinder.setState(STATE.DONEEMAIL)
                } else if (databinder.getState() == STATE.ONGOINGDESCRIPTION) {
                    databinder.setState(STATE.DONEDESCRIPTION)
                }
            } else {
                if (databinder.getState() == STATE.DONEEMAIL) {
                    databinder.setState(STATE.ONGOINGEMAIL)
                } else if (databinder.getState() == STATE.DONEDESCRIPTION) {
                    databinder.setState(STATE.ONGOINGDESCRIPTION)
                }
            }
        }
        // Several bound values changed, so the whole binding is refreshed instead of single
        // properties.
        databinder.notifyChange()
    }

    /**
     * Opens the action bottom sheet. The chosen action comes back through handleActionClicked.
     */
    fun onActionClicked() {
        if (args.log != null) return
        // The type passed follows the same rule as questionState: "repair" when any question is
        // selected, "plan" otherwise.
        ActionBottomSheetFragment.newInstance(if(args.assesmentQuestions.any{ it.state == RiskAssessmentQuestion.STATE.SELECTED }) "repair" else "plan").also {
            it.setListener(object : ActionBottomSheetFragment.Listener {
                override fun onActionSelected(action: Action) {
                    handleActionClicked(action)
                }

            })
        }.show(requireFragmentManager(), ActionBottomSheetFragment::class.java.simpleName)
    }

    /**
     * Applies a chosen action. It resets the screen, picks the new state from the action's trigger
     * or months, may fill the date itself, and writes the action title into the binding.
     */
    internal fun handleActionClicked(action: Action) {
        // The sheet's callback can arrive after the fragment is detached, and the rest of this
        // method uses requireView and the binding.
        if (!isAdded) {
            return
        }

        this.action = action
        databinder.setFormatedDate(null)
        // Picking an action again clears the previous entries, date and state, so old input is
        // not carried into the new trigger's fields.
        date = null
        // The state is reset before the fields are cleared. The watchers that fire on setText then
        // see START and leave the state alone.
        databinder.setState(STATE.START)
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).setText("")
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).setText("")
        // The optional email block is shown only for actions that allow it.
        databinder.setOptionalEmail(action.optionalEmail == true)

        // The when decides dateIsSelected. A trigger always needs a date to be picked. A months
        // value of 3 or 6 fills the date in and finishes at once. Any other months value except -1
        // leaves START with no date. Neither rule gives ONGOINGNOTRIGGER.
        dateIsSelected = when {
            action.trigger.isNotEmpty() -> {

                // Any other trigger value leaves the state at START but still needs a picked
                // date.
                when (action.trigger) {
                    "description" -> databinder.setState(STATE.ONGOINGDESCRIPTION)
                    "email" -> {
                        databinder.setState(STATE.ONGOINGEMAIL)
                        // Only the email trigger loads the history adapters, so only then is
                        // autocomplete offered on the name and description fields.
                        setupAutoCompleteSource(true)
                    }
                }
                false
            }
            // A months value of -1 means there is no date rule.
            action.months != -1 -> {
                when (action.months) {
                    3 -> {
                        // The date is computed, not picked. The state goes straight to DONEDATE,
                        // and date is set so createLog can use it.
                        databinder.setState(STATE.DONEDATE)
                        val calendar = Calendar.getInstance()
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).let {
                            // Calendar.add moves the month forward and clamps the day if the
                            // target month is shorter.
                            calendar.add(Calendar.MONTH, 3)
                            date = calendar
                            databinder.setFormatedDate(it.format(calendar.time))
                        }
                        true
                    }
                    6 -> {
                        databinder.setState(STATE.DONEDATE)
                        val calendar = Calendar.getInstance()
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).let {
                            calendar.add(Calendar.MONTH, 6)
                            date = calendar
                            databinder.setFormatedDate(it.format(calendar.time))
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> {
                databinder.setState(STATE.ONGOINGNOTRIGGER)
                false
            }
        }
        // Title keys are resolved through Lokalise resources, not the app's own string table.
        val lokalise = LokaliseResources(context)
        // With a date already known, the action text shows it in brackets. In view-only mode the
        // date comes from the saved plan, and otherwise it is the one just formatted.
        if (dateIsSelected) {
            if (args.log != null) {
                databinder.setActionText("${lokalise.getString(action.titleKey)} (${SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(args.log?.actionPlan?.date?.toDate())})")
            } else {
                databinder.setActionText(lokalise.getString(action.titleKey) + " (${databinder.getFormatedDate()})")
            }
        } else {
            databinder.setActionText(lokalise.getString(action.titleKey))
        }

        // The name field is focused after a short delay, so the layout changes started above have
        // time to settle first.
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).postDelayed({
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).requestFocus()
        }, 200)

        // A full refresh, as the state, action text, date and optional-email flag all changed.
        databinder.notifyChange()
    }


    //Save button is pressed, handle action plan here..
    fun onSaveButtonClicked() {
        if (args.log != null) return
        if (databinder.getState() == STATE.DONEEMAIL) {
            // In the email state the address is typed into the description field. It is trimmed
            // before the pattern check and stored trimmed.
            val valid: Boolean = Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text.toString().trim()).matches()
            if (valid) {
                // The logged Log is built by its own createLog(state) call, separate from the one
                // that is saved.
                Timber.i("Creating log with: ${createLog(databinder.getState()!!)}")
                createLog(createLog(databinder.getState()!!))
            } else {
                requireActivity().let { Toast.makeText(it, "Invalid email", Toast.LENGTH_SHORT).show() }
            }
        } else {
            createLog(createLog(databinder.getState()!!))
            Timber.i("Creating log with: ${createLog(databinder.getState()!!)}")
        }
    }

    /**
     * Sends two RISK_ASSESSMENT analytics events: one with the localised title of the picked
     * action, and one marking the assessment finished.
     */
    private fun logEvents() {
        val bundle = Bundle()
        val lokalise = LokaliseResources(requireContext())
        bundle.putString(AnalyticsController.PARAMETER_RISK_KEY_ACTION_PICKED, lokalise.getString(action.titleKey))
        AnalyticsController.instance.logEvent(AnalyticsController.Companion.Event.RISK_ASSESSMENT, bundle)
        val bundle2 = Bundle()
        bundle2.putString(AnalyticsController.PARAMETER_GENERAL_KEY_ACTION, AnalyticsController.PARAMETER_GENERAL_VALUE_FINISHED)
        AnalyticsController.instance.logEvent(AnalyticsController.Companion.Event.RISK_ASSESSMENT, bundle2)
    }

    /**
     * Writes a built Log to Firestore under a progress dialog, after sending the analytics events.
     */
    private fun createLog(log: Log) {
        // The dialog cannot be cancelled, so the user cannot leave while the write is running. It
        // is dismissed again on both success and error.
        val dialog = requireActivity().progressDialog(getString(R.string.CREATING_ACTION_PLAN))
        dialog.setCancelable(false)
        dialog.max = 1
        dialog.show()

        logEvents()
        var count = 0
        // count is raised before use, so answers are numbered from 1. With three questions and
        // only the second selected, the events carry NO for 1, YES for 2 and NO for 3.
        args.assesmentQuestions.forEach {
            count++
            val bundle = Bundle()
            if (it.state == RiskAssessmentQuestion.STATE.SELECTED) {
                bundle.putString(AnalyticsController.PARAMETER_RISK_KEY_ANSWERS, String.format(AnalyticsController.PARAMETER_RISK_VALUE_QUESTION_YES, count))
            } else {
                bundle.putString(AnalyticsController.PARAMETER_RISK_KEY_ANSWERS, String.format(AnalyticsController.PARAMETER_RISK_VALUE_QUESTION_NO, count))
            }
            AnalyticsController.instance.logEvent(AnalyticsController.Companion.Event.RISK_ASSESSMENT, bundle)
        }


        // The write path is users/<uid>/logs, and addDocument lets Firestore pick the document id.
        // The uid is unwrapped with !!, so a signed-in user is required.
        val db = FirebaseFirestore.getInstance()
        val usersRef = db.collection("users")
        val docRef = usersRef.document(FirebaseAuth.getInstance().uid!!)
        val logsRef = docRef.collection("logs")


        // The write runs on the io scheduler and its result is handled on the main thread. The
        // subscription is kept in compositeDisposable so onDestroy can cancel it.
        val disposable = RxFirestore.addDocument(logsRef, log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    dialog.dismiss()
                    requireActivity().let { it1 -> Toast.makeText(it1, "Error making risk assesment, ${it.message}", Toast.LENGTH_SHORT).show() }
                }
                .subscribe(ActionPlanFragmentCreateLogConsumer(this, dialog, log), { /* shown by doOnError */ })
        compositeDisposable.add(disposable)

    }

    /**
     * Builds a Log without writing it. type is "risk", and answers maps each question id to
     * whether it was selected; a repeated id keeps the last question's value.
     */
    private fun createLog(state: STATE): Log {
        val log = Log()
        log.type = "risk"
        log.answers = HashMap<String, Boolean>().apply {
            args.assesmentQuestions.forEach {
                this[it.id] = it.state == RiskAssessmentQuestion.STATE.SELECTED
            }
        }

        val actionPlan = ActionPlan().apply {
            this.action = this@ActionPlanFragment.action.id
            this.date = Timestamp(this@ActionPlanFragment.date!!.time)
            // In the email state the name comes from the name field and the address from the
            // description field. Both are also added to the history sets that savePrefs stores on
            // the next onStop.
            if (state == STATE.DONEEMAIL) {
                this.name = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).text.toString()

                this.email = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text.toString().trim()
                historyEmailSet.add(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text.toString().trim())
                historyFarmNameSet.add(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).text.toString().trim())
            } else if (state == STATE.DONEDESCRIPTION) {
                this.description = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).text.toString()
            }
            // Checked after the state branch, so a complete optional email block overwrites any
            // email and name set above.
            if (databinder.getOptionalEmailValid()) {
                this.email = requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_email).text.toString()
                this.name = requireView().findViewById<AppCompatEditText>(R.id.edittext_name_farm).text.toString()
            }
        }
        log.actionPlan = actionPlan
        return log
    }


    /**
     * A saved log closes straight back to the main screen. A plan in progress first shows a
     * confirmation alert.
     */
    fun onCloseButtonClicked() {
        if (args.log != null) {
            findNavController().popBackStack(R.id.mainFragment, false)
        } else {
            requireActivity().alert(ActionPlanFragmentCloseButtonAlert(this)).show()
        }
    }

    /**
     * Like close, but a saved log returns to the assessment screen. false keeps that destination
     * on the stack.
     */
    fun onBackButtonClicked() {
        if (args.log != null) {
            findNavController().popBackStack(R.id.makeRiskAssignmentFragment, false)
        } else {
            requireActivity().alert(ActionPlanFragmentBackButtonAlert(this)).show()
        }
    }


    /**
     * Cancels the pending fetch or write, so their handlers do not run after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * History is saved on every stop, not only after a successful save, so names and emails
     * already added survive the app going to the background.
     */
    override fun onStop() {
        super.onStop()
        savePrefs()
    }


    /**
     * The sets are added to the stored history, as they stay empty when no email action loaded it.
     */
    private fun savePrefs() {
        // The set plus operator makes a new set, so the stored one is not changed in place, and
        // duplicates fall away. Stored {"a"} plus {"a", "b"} becomes {"a", "b"}.
        Prefs.putStringSet(prefsEmailName, Prefs.getStringSet(prefsEmailName, mutableSetOf()) + historyEmailSet)
        Prefs.putStringSet(prefsFarmName, Prefs.getStringSet(prefsFarmName, mutableSetOf()) + historyFarmNameSet)
    }

    /**
     * Loads the stored history into the in-memory sets and attaches autocomplete adapters. It
     * replaces anything those sets held before.
     */
    private fun setupAutoCompleteSource(setEmail: Boolean) {

        /* Retrieving the previous name/farm combinations
            entered so far and adding them to an AutoComplete adapter
             Set -- Unique Values Only
         */
        // Copies, as the sets that preferences hand out must not be changed in place.
        historyFarmNameSet = Prefs.getStringSet(prefsFarmName, mutableSetOf()).toMutableSet()
        historyEmailSet = Prefs.getStringSet(prefsEmailName, mutableSetOf()).toMutableSet()

        // The adapters get a copy of the sets as arrays, so names and emails added later in this
        // visit are not suggested until the sets are loaded again.
        val nameadapter = ArrayAdapter(requireContext(),
                android.R.layout.simple_list_item_1, historyFarmNameSet.toTypedArray())
        requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_name).setAdapter(nameadapter)

        // When setEmail is true, past emails are suggested in the description field, which holds
        // the address in the email state.
        if (setEmail) {
            val emailadapter = ArrayAdapter(requireContext(),
                    android.R.layout.simple_list_item_1, historyEmailSet.toTypedArray())
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edittext_description).setAdapter(emailadapter)
        }

    }
}
