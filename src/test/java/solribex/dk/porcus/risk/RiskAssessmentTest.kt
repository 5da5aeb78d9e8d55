/*
 * Robolectric tests for the risk assessment flow. Questions are answered in
 * MakeRiskAssessmentFragment, and ActionPlanFragment builds its texts and states from the answers.
 * An action is picked in ActionBottomSheetFragment, a risk Log is saved and a mail goes to the
 * chosen address; a stored log can also be reopened read-only. Before each test, seed() writes
 * four questions and two actions to Firestore, whose title keys the screens display unchanged.
 * Each test signs in with its own number before launching MainActivity. newAssessment goes through
 * MainFragment and openPlan navigates straight to the plan with built questions. Firestore-backed
 * lists are awaited with waitFor.
 */
package solribex.dk.porcus.risk

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solribex.dk.porcus.R
import solribex.dk.porcus.currentFragment
import solribex.dk.porcus.idle
import solribex.dk.porcus.launchMain
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.main.MainFragment
import solribex.dk.porcus.models.Action
import solribex.dk.porcus.models.ActionPlan
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion
import solribex.dk.porcus.models.RiskAssessmentQuestion.STATE.NONSELECTED
import solribex.dk.porcus.models.RiskAssessmentQuestion.STATE.SELECTED
import solribex.dk.porcus.risk.ActionPlanFragment.STATE
import solribex.dk.porcus.signIn
import solribex.dk.porcus.startMailServer
import solribex.dk.porcus.waitFor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RiskAssessmentTest {
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        FirebaseAuth.getInstance().signOut()
        (0..3).forEach {
            // For it 0 to 3: t2q0, t2q1 and t2q2 are active with sort_order 2, 1 and 0, while t2q3
            // is inactive with 3. Active questions are therefore listed t2q2, t2q1, t2q0, and t2q3
            // is left out.
            db.collection("risk_assessment_questions").document("t2q$it").set(mapOf("active" to (it < 3),
                "sort_order" to if (it < 3) 2 - it else 3, "title_key" to "T2_TITLE_$it", "question_key" to "T2_QUESTION_$it"))
        }
        // A repair action with an email trigger and 3 months, and a plan action with no trigger
        // and 6 months.
        db.collection("actions").document("t2mail").set(action("repair", "email", 3))
        db.collection("actions").document("t2plan").set(action("plan", "", 6))
    }

    /**
     * The title key is T2_<type>_<trigger>, so action("repair", "email", 3) gets T2_repair_email.
     */
    private fun action(type: String, trigger: String, months: Int) =
        mapOf("title_key" to "T2_${type}_$trigger", "type" to type, "trigger" to trigger, "months" to months, "optional_email" to false, "sort_order" to 0)

    /**
     * Signs in before launching, so the activity starts with a user.
     */
    private fun start(number: String): MainActivity = signIn(number).let { launchMain().get() }

    private fun MainActivity.risk() = currentFragment() as MakeRiskAssessmentFragment
    private fun MainActivity.plan() = currentFragment() as ActionPlanFragment
    private fun View.click() = performClick().also { idle() }
    /**
     * Throws if the row at position i has not been laid out.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun newAssessment(activity: MainActivity): RecyclerView {
        (activity.currentFragment() as MainFragment).makeRiskAssesment()
        idle()
        // Waits for the three active questions from seed().
        return activity.risk().requireView().findViewById<RecyclerView>(R.id.recyclerView).also { list -> waitFor { list.childCount == 3 } }
    }

    @Test
    fun riskAssessmentToSavedActionPlan() {
        val server = startMailServer()
        val uid = signIn("+4520000101")
        val activity = launchMain().get()
        val list = newAssessment(activity)
        assertEquals(listOf("t2q2", "t2q1", "t2q0"), (list.adapter as RiskAssessmentAdapter).items.map { it.id })
        val create = activity.risk().requireView().findViewById<View>(R.id.button_create)
        // The create button stays hidden until every question is answered. Only row 1, t2q1, gets
        // yes.
        for (i in 0..2) {
            assertEquals(View.GONE, create.visibility)
            list.row(i).findViewById<View>(if (i == 1) R.id.button_yes else R.id.button_no).click()
        }
        assertEquals(View.VISIBLE, create.visibility)
        create.click()

        val plan = activity.plan()
        plan.requireView().findViewById<View>(R.id.edittext_describe_action).click()
        // The sheet is found by tag on the plan's parent fragment manager.
        val sheet = plan.parentFragmentManager.findFragmentByTag("ActionBottomSheetFragment") as ActionBottomSheetFragment
        val actions = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { actions.childCount > 0 }
        val listed = (actions.adapter as ChooseActionAdapter).items
        // With a yes answer the sheet lists only repair actions, so t2plan is absent.
        assertTrue(listed.all { it.type == "repair" })
        // Looked up by id because the order of equal sort_order actions is not fixed here.
        val row = actions.row(listed.indexOfFirst { it.id == "t2mail" })
        assertEquals("T2_repair_email", row.findViewById<TextView>(R.id.textview_title).text)
        row.click()
        // Advances the main looper clock by 200 ms so delayed tasks from the row click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(STATE.ONGOINGEMAIL, plan.databinder.state)
        val view = plan.requireView()
        view.findViewById<View>(R.id.edittext_pick_date).click()
        // Confirming the date picker with its positive button accepts the preset date.
        val picker = plan.parentFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
        (picker.dialog as android.app.DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).click()
        view.findViewById<TextView>(R.id.edittext_name).text = "Hans Supplier"
        // For an email action, the description field holds the recipient address.
        view.findViewById<TextView>(R.id.edittext_description).text = "hans@supplier.dk"
        idle()
        assertEquals(STATE.DONEEMAIL, plan.databinder.state)
        val highlight = mutableListOf<Boolean>()
        // Records, on each change of animateNewInfo, whether the key exists. Saving sets it, and
        // showing the new log in the list removes it, so the expected result is true then false.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key -> if (key == "animateNewInfo") highlight += prefs.contains(key) }
        Prefs.getPreferences().registerOnSharedPreferenceChangeListener(listener)
        view.findViewById<View>(R.id.button_save).click()

        // Waits both for the return to the main screen and for the one mail.
        waitFor { activity.currentFragment() is MainFragment && server.mails.size == 1 }
        val log = db.collection("users").document(uid).collection("logs").get().result.documents.single().toObject(Log::class.java)!!
        // Answers are keyed by question id: rows 0 to 2 are t2q2, t2q1 and t2q0, so only t2q1 is
        // true.
        assertEquals(hashMapOf("t2q0" to false, "t2q1" to true, "t2q2" to false), log.answers)
        assertEquals(listOf("risk", "t2mail", "Hans Supplier", "hans@supplier.dk"), log.run { listOf(type, actionPlan.action, actionPlan.name, actionPlan.email) })
        @Suppress("UNCHECKED_CAST")
        val to = (server.mails[0]["personalizations"] as List<Map<String, List<Map<String, String>>>>)[0]["to"]!![0]["email"]
        assertEquals("hans@supplier.dk", to)
        val logs = activity.currentFragment().requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { logs.childCount == 1 }
        assertEquals(listOf(true, false), highlight)
        server.stop()
    }

    @Test
    fun storedRiskLogOpensReadOnly() {
        val uid = signIn("+4520000102")
        val date = Calendar.getInstance().apply { set(2031, 0, 15) }.time
        // The stored answers include the inactive t2q3 and omit t2q1 and t2q2, so a stored log
        // shows exactly the questions it answered.
        db.collection("users").document(uid).collection("logs").document("old").set(Log(type = "risk",
            answers = hashMapOf("t2q0" to true, "t2q3" to false), actionPlan = ActionPlan("t2mail", Timestamp(date), "Old Farm", "old@farm.dk")))
        val activity = launchMain().get()
        val logs = activity.currentFragment().requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { logs.childCount == 1 }
        logs.row(0).click()
        val list = activity.risk().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 2 }
        assertEquals(MakeRiskAssessmentFragment.ASSESSMENTSTATE.VIEW_ONLY, activity.risk().databinder.state)
        // A true answer shows as SELECTED and a false one as NONSELECTED.
        assertEquals(listOf("t2q0" to SELECTED, "t2q3" to NONSELECTED), (list.adapter as RiskAssessmentAdapter).items.map { it.id to it.state })
        assertFalse(list.row(0).findViewById<View>(R.id.button_no).isEnabled)
        val open = activity.risk().requireView().findViewById<TextView>(R.id.button_create)
        // In view-only mode the create button opens the stored plan instead.
        assertEquals("Open action plan", open.text)
        open.click()

        val view = activity.plan().requireView()
        val name = view.findViewById<TextView>(R.id.edittext_name)
        // Plan fields are filled asynchronously from the stored log.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Old Farm", name.text.toString())
        assertEquals("old@farm.dk", view.findViewById<TextView>(R.id.edittext_description).text.toString())
        // The stored date is shown as two-digit day, full month name and year.
        assertEquals("15 January 2031", view.findViewById<TextView>(R.id.edittext_pick_date).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_save).visibility)
    }

    @Test
    fun leavingAnAssessmentAsksOnlyWithAnswers() {
        val activity = start("+4520000103")
        newAssessment(activity)
        activity.risk().onCloseButtonClicked()
        idle()
        assertTrue(activity.currentFragment() is MainFragment)
        assertNull(alert())

        val list = newAssessment(activity)
        list.row(0).findViewById<View>(R.id.button_yes).click()
        activity.risk().onCloseButtonClicked()
        alert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).click()
        assertTrue(activity.currentFragment() is MakeRiskAssessmentFragment)
        activity.onBackPressed()
        idle()
        assertEquals("Leave the risk assessment?", shadowOf(alert()!!).title)
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).click()
        assertTrue(activity.currentFragment() is MainFragment)
    }

    @Test
    fun finishedAssessmentStaysDoneUntilBackOnMain() {
        val activity = start("+4520000104")
        val list = newAssessment(activity)
        for (i in 0..2) list.row(i).findViewById<View>(R.id.button_yes).click()
        assertEquals(MakeRiskAssessmentFragment.ASSESSMENTSTATE.DONE, activity.risk().databinder.state)
        assertTrue(Prefs.getBoolean("showButton", false))
        activity.risk().onCreateButtonClicked()
        idle()
        activity.plan().onBackButtonClicked()
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).click()
        assertEquals(MakeRiskAssessmentFragment.ASSESSMENTSTATE.DONE, activity.risk().databinder.state)
        activity.risk().onCloseButtonClicked()
        idle()
        // The pref is removed, not merely set to false.
        assertFalse(Prefs.contains("showButton"))
        newAssessment(activity)
        assertEquals(MakeRiskAssessmentFragment.ASSESSMENTSTATE.ONGOING, activity.risk().databinder.state)
    }

    private fun openPlan(activity: MainActivity, vararg selected: Long): ActionPlanFragment {
        // Thirteen questions, q0 to q12, with the selected indexes marked SELECTED. The plan
        // numbers questions by position from 1, so selecting index 3 reads as 4.
        val questions = (0L..12L).map { RiskAssessmentQuestion("q$it", true, "", it, "", if (it in selected) SELECTED else NONSELECTED) }
        NavHostFragment.findNavController(activity.currentFragment())
            .navigate(R.id.actionPlanFragment, ActionPlanFragmentArgs(null, questions.toTypedArray()).toBundle())
        idle()
        return activity.plan()
    }

    @Test
    fun actionPlanTextsFromAnsweredQuestions() {
        val activity = start("+4520000105")
        Prefs.putStringSet("email", setOf("vet@farm.dk"))
        val none = openPlan(activity)
        // With nothing selected the plan is PLAN with keep-low texts; one selected question makes
        // it REPAIR.
        assertEquals(ActionPlanFragment.QUESTIONSTATE.PLAN, none.questionState)
        assertEquals(listOf("Keep the risk low", "No risk factors were found. ", "No risk factors were found. Choose an action that keeps it that way."),
            listOf(none.titleText, none.spanText, none.descriptionText))
        val one = openPlan(activity, 3)
        assertEquals(ActionPlanFragment.QUESTIONSTATE.REPAIR, one.questionState)
        assertEquals(listOf("Repair the risk factors", "Questions with risk: 4. ", "Questions with risk: 4. Choose an action that repairs it."),
            listOf(one.titleText, one.spanText, one.descriptionText))
        // Two numbers are joined with "and", and three as "a, b and c". For example, indexes 0, 1
        // and 3 give "1, 2 and 4".
        mapOf(longArrayOf(1, 4) to "2 and 5", longArrayOf(0, 1, 3) to "1, 2 and 4", longArrayOf(11) to "12",
            longArrayOf(2, 11) to "3 and 12", longArrayOf(0, 10, 11) to "1, 11 and 12").forEach { (selected, numbers) ->
            assertEquals("Questions with risk: $numbers. ", openPlan(activity, *selected).spanText)
        }
        // leaving plans without an email action keeps the stored history
        assertEquals(setOf("vet@farm.dk"), Prefs.getStringSet("email", null))
    }

    @Test
    fun actionsFollowTheLastTypeAsked() {
        // getActions hands back one LiveData whose query follows the last type asked. After
        // "repair" it holds only repair actions, and a later change to a plan action must not
        // bring plan actions back.
        val viewModel = MakeRiskAssessmentViewModel()
        val actions = viewModel.getActions("plan")
        viewModel.getActions("repair")
        waitFor { actions.value?.isNotEmpty() == true }
        db.collection("actions").document("t2plan").set(action("plan", "", 3))
        // About 400 ms of idling gives any stale plan listener a chance to fire.
        repeat(20) { idle(); Thread.sleep(20) }
        assertTrue(actions.value!!.all { it.type == "repair" })
    }

    @Test
    fun actionPlanStatesForTriggersMonthsAndDates() {
        val activity = start("+4520000106")
        val plan = openPlan(activity, 0)
        val view = plan.requireView()
        val save = view.findViewById<View>(R.id.button_save)
        val name = view.findViewById<TextView>(R.id.edittext_name)
        val text = view.findViewById<TextView>(R.id.edittext_description)
        // Opens the action sheet and feeds it an Action directly, with the given trigger and month
        // count.
        fun choose(trigger: String, months: Int) {
            plan.onActionClicked()
            idle()
            (plan.parentFragmentManager.findFragmentByTag("ActionBottomSheetFragment") as ActionBottomSheetFragment)
                .onActionClicked(Action("a", "T2_ACTION", "repair", trigger, months))
            idle()
        }
        // Idles first, so the state and the save button reflect the last change.
        fun expect(state: STATE, enabled: Boolean) {
            idle()
            assertEquals(state, plan.databinder.state)
            assertEquals(enabled, save.isEnabled)
        }
        val format = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // Expected dates are counted from today by adding whole months.
        fun inMonths(months: Int) = format.format(Calendar.getInstance().apply { add(Calendar.MONTH, months) }.time)

        choose("email", 3)
        expect(STATE.ONGOINGEMAIL, false)
        assertEquals(View.VISIBLE, name.visibility)
        // An email action starts with no date.
        assertNull(plan.databinder.formatedDate)
        text.text = "supplier@example.com"
        expect(STATE.ONGOINGEMAIL, false)
        plan.onDateSet(null, 2031, 0, 15)
        expect(STATE.ONGOINGEMAIL, false)
        name.text = "Supplier"
        // An email action needs an address, a date and a name before it is DONEEMAIL; clearing the
        // name undoes that.
        expect(STATE.DONEEMAIL, true)
        name.text = ""
        expect(STATE.ONGOINGEMAIL, false)

        choose("description", -1)
        // Choosing another action clears the text typed for the previous one.
        assertEquals("", text.text.toString())
        text.text = "Fix the fence"
        expect(STATE.ONGOINGDESCRIPTION, false)
        plan.onDateSet(null, 2031, 0, 15)
        // A description action needs text and a date.
        expect(STATE.DONEDESCRIPTION, true)
        text.text = ""
        expect(STATE.ONGOINGDESCRIPTION, false)

        // With no trigger and 3 or 6 months, the date is set that many months ahead and appended
        // to the action title.
        for (months in listOf(3, 6)) {
            choose("", months)
            expect(STATE.DONEDATE, true)
            assertEquals(inMonths(months), plan.databinder.formatedDate)
            assertEquals("T2_ACTION (${inMonths(months)})", plan.databinder.actionText)
        }
        // another month count leaves no date from the action before
        choose("", 12)
        // Twelve months gives START with save off, and the plan keeps no date.
        expect(STATE.START, false)
        assertNull(plan.date)

        choose("", -1)
        // With no trigger and -1 months, a date must be picked by hand before the state becomes
        // DONENOTRIGGER.
        expect(STATE.ONGOINGNOTRIGGER, false)
        assertNull(plan.databinder.formatedDate)
        plan.onDateSet(null, 2031, 0, 15)
        expect(STATE.DONENOTRIGGER, true)
        assertEquals("15 January 2031", plan.databinder.formatedDate)
        assertEquals(15, plan.date!!.get(Calendar.DAY_OF_MONTH))
    }
}
