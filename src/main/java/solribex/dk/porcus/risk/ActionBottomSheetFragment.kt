/*
 * Shows a bottom sheet dialog that lists the actions of one type and reports the chosen one to a
 * listener. The type comes from the arguments built by newInstance, or from saved state when the
 * fragment is recreated, and is written back in onSaveInstanceState. Once the activity exists, the
 * list gets an empty adapter and then observes the view model's actions for that type.
 * onActionClicked passes the chosen action on and closes the dialog.
 */
package solribex.dk.porcus.risk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_action_bottom_sheet.*
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.FragmentActionBottomSheetBinding
import solribex.dk.porcus.models.Action

/**
 * Bundle key shared by the creation arguments and the saved instance state.
 */
const val TYPE: String = "TYPE"

class ActionBottomSheetFragment: BottomSheetDialogFragment() {

    private lateinit var adapter: ChooseActionAdapter
    private lateinit var viewModel: MakeRiskAssessmentViewModel
    lateinit var type: String
    /**
     * Not saved with the instance state, so after recreation nothing is notified until setListener
     * is called again.
     */
    private var listener: Listener? = null
    lateinit var databinder: FragmentActionBottomSheetBinding

    companion object {
        fun newInstance(type: String): ActionBottomSheetFragment {
            // The Intent only carries the extras bundle, which becomes the fragment's arguments.
            val intent = Intent()
            intent.putExtra(TYPE, type)
            val fragment = ActionBottomSheetFragment()
            fragment.arguments = intent.extras
            return fragment
        }
    }

    fun setListener(l: Listener) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, and a missing argument gives an empty type.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString(TYPE) as String
        } else {
            type = arguments?.getString(TYPE) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        databinder = DataBindingUtil.inflate(inflater, R.layout.fragment_action_bottom_sheet, container, false)
        databinder.presenter = this
        databinder.executePendingBindings()
        return databinder.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the view model is not shared with the host activity.
        viewModel = ViewModelProviders.of(this).get(MakeRiskAssessmentViewModel::class.java)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // setupUI must run first because the observer in fetchActions writes to the lateinit
        // adapter.
        setupUI()
        fetchActions()
    }

    fun onActionClicked(action: Action) {
        listener?.onActionSelected(action)
        // The listener is told before the dialog closes, so it gets the action even though the
        // sheet goes away.
        dialog?.dismiss()
    }

    private fun fetchActions() {
        // The observer follows the fragment's lifecycle, and each emission replaces all items and
        // redraws the whole list.
        viewModel.getActions(type).observe(this, Observer { actions ->
            adapter.items = actions
            adapter.notifyDataSetChanged()
        })
    }

    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        val array = ArrayList<Action>()
        adapter = ChooseActionAdapter(array, this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TYPE, type)
    }

    interface Listener {
        fun onActionSelected(action: Action)
    }

}
