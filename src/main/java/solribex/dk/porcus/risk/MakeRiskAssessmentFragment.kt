/*
 * Shows risk assessment questions as a list where each can be answered yes or no, and keeps the
 * assessment's ONGOING, DONE or VIEW_ONLY state in the data binding. onCreateView picks the
 * starting state, and onActivityCreated then builds the adapter before observing the view model,
 * whose questions fill the adapter. Each answer handler updates one question, rechecks whether all
 * are answered and switches the state. The create button hands the log and all questions to the
 * action plan screen.
 */
package solribex.dk.porcus.risk

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.networkawareactivitylib.util.dp
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.FragmentMakeRiskAssignmentBinding
import solribex.dk.porcus.main.MainActivity
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.RiskAssessmentQuestion
import solribex.dk.porcus.utils.round
import solribex.dk.porcus.utils.setMargins
import org.jetbrains.anko.alert

/**
 * Preference key of the flag that opens a new assessment with its create button shown.
 */
const val SHOW_BUTTON = "showButton"

class MakeRiskAssessmentFragment : Fragment() {

    /**
     * The answer handlers switch only between ONGOING and DONE; VIEW_ONLY is set once, when a log
     * is passed.
     */
    enum class ASSESSMENTSTATE {
        DONE, ONGOING, VIEW_ONLY
    }

    private val args: MakeRiskAssessmentFragmentArgs by navArgs()
    private lateinit var viewModel: MakeRiskAssessmentViewModel
    private lateinit var adapter: RiskAssessmentAdapter
    /**
     * Limits the automatic scroll to one time per fragment instance, even if answers change after
     * all are given.
     */
    var didScrollToBottom = false

    lateinit var databinder :FragmentMakeRiskAssignmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        databinder = DataBindingUtil.inflate(inflater, R.layout.fragment_make_risk_assignment, container, false)
        databinder.presenter = this
        if (args.log  == null)
            // With no log, the persisted SHOW_BUTTON flag picks DONE or ONGOING; a passed log
            // always means VIEW_ONLY.
            databinder.state = if (Prefs.getBoolean(SHOW_BUTTON, false)) ASSESSMENTSTATE.DONE else ASSESSMENTSTATE.ONGOING
        else
            databinder.state = ASSESSMENTSTATE.VIEW_ONLY

        databinder.executePendingBindings()

        return databinder.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(MakeRiskAssessmentViewModel::class.java)

        // setupUI must run before the observation below, because the observer writes into adapter
        // and LiveData can deliver a value as soon as it is observed.
        setupUI()
        getRiskAssessmentQuestions(args.log)
    }

    private fun getRiskAssessmentQuestions(log: Log?) {
        this.viewModel.getRiskAssessmentQuestions(log == null).observe(this, Observer {
            if(log != null){
                // Only show the questions answered in the log, with their recorded answers
                val questions = it.filter {
                    log.answers!!.keys.contains(it.id)
                }
                for(question in questions){
                    // Example: a log answer of true for a question's id gives SELECTED and false
                    // gives NONSELECTED; questions absent from the log were dropped above.
                    question.state = if(log.answers!!.getValue(question.id)) RiskAssessmentQuestion.STATE.SELECTED else RiskAssessmentQuestion.STATE.NONSELECTED
                }


                adapter.items = questions
            }
            else
                adapter.items = it

            adapter.notifyDataSetChanged()
        })
    }

    private fun setupUI() {
        // Pads the top container by the status bar height and lifts the root above the navigation
        // bar. Both heights are read from the platform's dimension resources.
        val resourceId: Int = requireContext().resources.getIdentifier("status_bar_height", "dimen", "android")

        requireView().findViewById<ConstraintLayout>(R.id.container_top).setPadding(0, resources.getDimensionPixelSize(resourceId),0,0)

        val navigationBarHeightResourceId = requireContext().resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResourceId)
        requireView().findViewById<ConstraintLayout>(R.id.root).setMargins(0, 0, 0, navigationBarHeight)

        this.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        val items = ArrayList<RiskAssessmentQuestion>()
        val showAsInitialSlide = args.log != null
        adapter = RiskAssessmentAdapter(items, this, showAsInitialSlide)
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // With no item animator, the list does not animate row changes itself. The delayed
        // transition started in the answer handlers animates the layout instead.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        with(requireView().findViewById<AppCompatButton>(R.id.button_create)){
            this.round(this.resources.getInteger(R.integer.default_button_rounding).dp)
        }
    }

    fun onCloseButtonClicked(){
        // Asks for confirmation only while ONGOING with at least one answer given. For example,
        // two of five answered shows the dialog, while none answered, DONE or VIEW_ONLY leave at
        // once.
        if(databinder.state!! == ASSESSMENTSTATE.ONGOING && adapter.items.any { it.state != RiskAssessmentQuestion.STATE.NONE }){
            requireActivity().alert {
                title = getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_TITLE)
                message = getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_MESSAGE)

                positiveButton(getString(R.string.YES)){
                    findNavController().popBackStack()
                }
                negativeButton(getString(R.string.NO)){
                }
            }.show()
        } else
            findNavController().popBackStack()
    }

    fun onCreateButtonClicked(){
        // For a new assessment the log is null; the questions go over with their current answer
        // states.
        findNavController().navigate(MakeRiskAssessmentFragmentDirections.actionMakeRiskAssignmentFragmentToActionPlanFragment(args.log, adapter.items.toTypedArray()))
    }

    /**
     * Only new assessments, with no log, call the activity's scheduleAlert with the leave texts.
     * The cast requires this fragment to be hosted by MainActivity.
     */
    private fun scheduleAlert(){
        if(args.log == null) {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.scheduleAlert(
                getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_TITLE),
                getString(R.string.ALERT_LEAVE_RISK_ASSESSMENT_MESSAGE)
            )
        }
    }

    fun onYesButtonClicked(item: RiskAssessmentQuestion) {
        scheduleAlert()
        item.state = RiskAssessmentQuestion.STATE.SELECTED

        // Starting the transition before the row and state change lets those layout changes
        // animate.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
        // This is checked after the question's state is set, so the last answer flips the state.
        // With four questions and three answered, answering the fourth makes all true and gives
        // DONE. A question never goes back to NONE here, so once DONE, further taps keep DONE.
        val all = adapter.items.all { it.state != RiskAssessmentQuestion.STATE.NONE }
        // The row is found by sortOrder, which assumes sortOrder equals the question's index in
        // adapter.items.
        adapter.notifyItemChanged(item.sortOrder.toInt())

        if(all){
            databinder.state = ASSESSMENTSTATE.DONE
            // Reaching DONE also sets the SHOW_BUTTON preference, so a later assessment opened
            // without a log starts in DONE until MainFragment clears it.
            scrollToBottom()
        } else
            databinder.state = ASSESSMENTSTATE.ONGOING
    }

    private fun scrollToBottom(){
        Prefs.putBoolean(SHOW_BUTTON, true)

        if(!didScrollToBottom) {
            this.didScrollToBottom = true
            // Posted with a 300 ms delay, so the full scroll happens after the state change has
            // re-laid out the view.
            requireView().findViewById<NestedScrollView>(R.id.scrollview).postDelayed({
                requireView().findViewById<NestedScrollView>(R.id.scrollview).fullScroll(
                    View.FOCUS_DOWN
                )
            }, 300)
        }
    }

    /**
     * Same as onYesButtonClicked except that it records NONSELECTED, then recomputes DONE or
     * ONGOING the same way.
     */
    fun onNoButtonClicked(item: RiskAssessmentQuestion) {
        scheduleAlert()
        item.state = RiskAssessmentQuestion.STATE.NONSELECTED
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
        val all = adapter.items.all { it.state != RiskAssessmentQuestion.STATE.NONE }
        adapter.notifyItemChanged(item.sortOrder.toInt())

        if(all) {
            databinder.state = ASSESSMENTSTATE.DONE
            scrollToBottom()
        } else
            databinder.state = ASSESSMENTSTATE.ONGOING
    }
}
