/*
 * Home screen fragment that lists the user's logs, sends the user to the terms screen when their
 * acceptance predates the remotely configured terms date, and navigates to documentation or risk
 * assessment. onCreateView inflates the data-bound layout with this fragment as presenter.
 * onActivityCreated then gets MainViewModel, wires the views and starts observing the user and log
 * LiveData. setupUI must run before fetchLogs, because the log observer uses the adapter that
 * setupUI creates. A collapsible top panel grows or shrinks by moving a guideline inside an
 * animated transition, and navigation actions are logged to analytics before they navigate.
 */
package solribex.dk.porcus.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.pixplicity.easyprefs.library.Prefs
import dk.solribex.networkawareactivitylib.util.getDp
import solribex.dk.porcus.App
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.FragmentMainBinding
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.risk.SHOW_BUTTON
import solribex.dk.porcus.terms.TermsActivity
import solribex.dk.porcus.utils.AnalyticsController.Companion.Event.DOCUMENTATION
import solribex.dk.porcus.utils.AnalyticsController.Companion.Event.HOMEPAGE_VISITED
import solribex.dk.porcus.utils.AnalyticsController.Companion.Event.RISK_ASSESSMENT
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_GENERAL_KEY_ACTION
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_GENERAL_VALUE_OPENED
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_HOMEPAGE_KEY_HOMEPAGE_VISITED
import solribex.dk.porcus.utils.AnalyticsController.Companion.PARAMETER_HOMEPAGE_VALUE_YES
import solribex.dk.porcus.utils.AnalyticsController.Companion.instance
import solribex.dk.porcus.utils.round
import solribex.dk.porcus.utils.roundBottom
import solribex.dk.porcus.utils.setMargins
import timber.log.Timber

/**
 * Prefs key: when true, the next non-empty log delivery scrolls to and animates the first item,
 * and the key is removed so this happens only once.
 */
const val ANIMATE_NEW_INFO = "animateNewInfo"

class MainFragment : Fragment() {
    /**
     * Keeps the terms activity from being started more than once per fragment instance, even if
     * rxUser emits again.
     */
    var didOpenTerms = false
    /**
     * False means the top panel is collapsed; each toggleTopView call flips it before sizing the
     * panel.
     */
    private var isTopViewShowing = false
    /**
     * Created in setupUI; touching it earlier throws because it is lateinit.
     */
    lateinit var adapter: LogsRecyclerViewAdapter
    private lateinit var viewModel: MainViewModel
    lateinit var databinder: FragmentMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        databinder = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main,
            container,
            false
        )
        databinder.presenter = this
        // Starts false; fetchLogs sets it from each log delivery, and executePendingBindings
        // applies the bindings at once.
        databinder.isEmpty = false
        databinder.executePendingBindings()

        return databinder.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment, so it is kept across configuration changes of
        // the same fragment.
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        setupUI()
        fetchUser()
        fetchLogs()
        Prefs.remove(SHOW_BUTTON)

        (requireActivity() as MainActivity).setScheduleAlert(false)
    }

    private fun fetchUser() {
        viewModel.rxUser
            .observe(viewLifecycleOwner, Observer { user ->
                if (user.termsAcceptedAt < App.remoteConfig.termsUpdatedAt && !didOpenTerms) {
                    didOpenTerms = true
                    requireActivity().startActivity(
                        Intent(activity, TermsActivity::class.java)
                    )
                }
            })
    }

    private fun fetchLogs() {
        viewModel.logs
            .observe(viewLifecycleOwner, Observer { logs ->

                Timber.i("Test logs: $logs")
                // The whole list is replaced, so a full notifyDataSetChanged is used rather than
                // per-item updates.
                adapter.setItems(logs)
                adapter.notifyDataSetChanged()
                databinder.isEmpty = logs.isNullOrEmpty()

                logs?.let {
                    // Runs only when the flag is set and there is at least one log; a null or
                    // empty list leaves the flag for a later delivery.
                    if (Prefs.getBoolean(ANIMATE_NEW_INFO, false) && !it.isNullOrEmpty()) {
                        Timber.i("Test animate new info")
                        Prefs.remove(ANIMATE_NEW_INFO)
                        // Sets the animate flag on the first item before notifyItemInserted(0)
                        // rebinds position 0.
                        adapter.items[0].animate = true
                        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
                        recyclerView.scrollToPosition(0)
                        adapter.notifyItemInserted(0)
                    }
                }
            })
    }

    private fun setupUI() {
        val resources: Resources = requireContext().resources
        // Looks up the platform's navigation bar height resource so the button container gets a
        // bottom margin of that height.
        val navigationBarDimenId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val container = requireView().findViewById<ConstraintLayout>(R.id.container_button)
        val bottomMargin = getResources().getDimensionPixelSize(navigationBarDimenId)
        container.setMargins(0, 0, 0, bottomMargin)
        val visitPorcusButton = view!!.findViewById<AppCompatButton>(R.id.button_visit_porcus)
        visitPorcusButton.round(visitPorcusButton.resources.getInteger(R.integer.default_button_rounding).getDp())
        val topView = view!!.findViewById<ConstraintLayout>(R.id.top_view)
        topView.roundBottom(8.getDp())
        topView.setOnClickListener {
            toggleTopView()
        }

        val gradientView: View = requireView().findViewById(R.id.view_gradient)
        gradientView.roundBottom(8.getDp())

        // Tapping the scroll container or the full gradient also toggles the panel, so any of
        // these views can close it.
        requireView().findViewById<ConstraintLayout>(R.id.container_scrollview).setOnClickListener {
            toggleTopView()
        }

        view?.findViewById<View>(R.id.view_full_gradient)?.setOnClickListener {
            toggleTopView()
        }

        view?.findViewById<AppCompatButton>(R.id.button_sign_out)?.setOnClickListener {
            // Disposes the view model's subscriptions before the Firebase sign-out.
            viewModel.compositeDisposable.dispose()
            FirebaseAuth.getInstance().signOut()
        }

        view?.findViewById<AppCompatButton>(R.id.button_visit_porcus)?.setOnClickListener {
            val params = Bundle()
            params.putString(PARAMETER_HOMEPAGE_KEY_HOMEPAGE_VISITED, PARAMETER_HOMEPAGE_VALUE_YES)
            // Logs the homepage visit first, then opens the URL from the string resource through
            // an ACTION_VIEW intent.
            instance.logEvent(HOMEPAGE_VISITED, params)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        resources.getString(R.string.TOP_VIEW_INFO_BUTTON_URL)
                    )
                )
            )
        }

        // Starts with an empty list; fetchLogs fills it when logs arrive.
        adapter = LogsRecyclerViewAdapter(
            ArrayList(),
            this
        )
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }

    /**
     * Logs the documentation event with the opened action, then navigates to documentation without
     * a log.
     */
    fun documentTailBite() {
        val params = Bundle().apply {
            putString(PARAMETER_GENERAL_KEY_ACTION, PARAMETER_GENERAL_VALUE_OPENED)
        }
        instance.logEvent(DOCUMENTATION, params)
        findNavController().navigate(MainFragmentDirections.actionMainFragmentToDocumentationFragment())
    }

    /**
     * Same pattern as documentTailBite, but logs the risk assessment event and opens a new risk
     * assessment.
     */
    fun makeRiskAssesment() {
        val params = Bundle().apply {
            putString(PARAMETER_GENERAL_KEY_ACTION, PARAMETER_GENERAL_VALUE_OPENED)
        }
        instance.logEvent(RISK_ASSESSMENT, params)
        findNavController().navigate(MainFragmentDirections.actionMainFragmentToMakeRiskAssignmentFragment())
    }

    private fun toggleTopView() {
        // The 200 ms ChangeBounds transition on the root animates the guideline and visibility
        // changes made below.
        val changeBounds = ChangeBounds()
        changeBounds.duration = 200
        TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.root), changeBounds)

        isTopViewShowing = !isTopViewShowing

        // Sum of the four texts' heights, each as a percentage of screen height that already
        // includes 50dp of padding.
        val textViewHeight = getTextViewHeight(requireView().findViewById(R.id.textview_top_view_title_first)) +
                getTextViewHeight(requireView().findViewById(R.id.textview_top_view_description_first)) +
                getTextViewHeight(requireView().findViewById(R.id.textview_top_view_title_second)) +
                getTextViewHeight(requireView().findViewById(R.id.textview_top_view_description_second))

        // The expanded top view takes the texts' share of the screen, at most 75 %
        val guideLinePercent = if (textViewHeight < 75) {
            // For example, a total of 42.5 gives a guidePercent of 0.425, while 80 is capped at
            // 0.75.
            textViewHeight.toFloat() / 100
        } else {
            0.75F
        }

        val guideLine: Guideline = requireView().findViewById(R.id.guideline_top_view)
        val layoutParams = guideLine.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.guidePercent = if (isTopViewShowing) {
            guideLinePercent
        } else {
            // A collapsed panel always sits at 20 % of the height, whatever the text measures.
            20.toFloat() / 100
        }

        // The buttons and the full gradient show only when the panel is expanded, and the bottom
        // gradient only when it is collapsed.
        view?.findViewById<AppCompatButton>(R.id.button_visit_porcus)?.visibility = if (isTopViewShowing) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view?.findViewById<AppCompatButton>(R.id.button_sign_out)?.visibility = if (isTopViewShowing) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view?.findViewById<View>(R.id.view_gradient)?.visibility = if (isTopViewShowing) {
            View.GONE
        } else {
            View.VISIBLE
        }

        view?.findViewById<View>(R.id.view_full_gradient)?.visibility = if (isTopViewShowing) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // guidePercent was changed on the params object, so the params are reassigned and a layout
        // is requested to apply it.
        requireView().findViewById<Guideline>(R.id.guideline_top_view).layoutParams = layoutParams
        requireView().findViewById<ConstraintLayout>(R.id.top_view).requestLayout()
    }

    /**
     * Measured height of the text view plus 50dp, as a percentage of the screen height.
     */
    fun getTextViewHeight(textView: TextView): Double {
        val wm = textView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        // Measures with at most the screen width and an unbounded height, so the result reflects
        // the text wrapped to the screen width.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured height of 200 px plus 50dp at 150 px, on a 1750 px tall screen,
        // gives (350 / 1750) × 100 = 20.0.
        return textView.measuredHeight.plus(50.getDp()).toDouble() / height * 100
    }

    fun onLogClicked(log: Log) {
        // Logs of type "documentation" open the documentation screen with that log; every other
        // type opens the risk assessment screen with it.
        if (log.type == "documentation") {
            findNavController().navigate(MainFragmentDirections.actionMainFragmentToDocumentationFragment(log))
        } else {
            findNavController().navigate(MainFragmentDirections.actionMainFragmentToMakeRiskAssignmentFragment(log))
        }
    }
}
